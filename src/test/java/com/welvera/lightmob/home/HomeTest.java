package com.welvera.lightmob.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.welvera.lightmob.AdvertiseActivity;
import com.welvera.lightmob.Advertisement_Largeview;
import com.welvera.lightmob.CategoryFragmentpro;
import com.welvera.lightmob.HelpActivity;
import com.welvera.lightmob.Home;
import com.welvera.lightmob.Notifications;
import com.welvera.lightmob.Product_Display;
import com.welvera.lightmob.R;
import com.welvera.lightmob.SettingsActivity;
import com.welvera.lightmob.TestSupport;
import com.welvera.lightmob.clients.ClientsTest;
import com.welvera.lightmob.orders.OrdersTest;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.stub.server.FakeServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home's jobs: refresh, upload of pending data, notifications, push registration,
 * advertisements, help, product catalogue. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    Home home;

    @Before
    public void setUp() {
        TestSupport.device();
        home = (Home) TestSupport.login("ravi", "ravi123");
    }

    /** Home → Settings → a download button, then back on a fresh Home. */
    private void download(int... buttons) {
        Activity settings = TestSupport.click(home, R.id.settings_btn);
        assertTrue(settings instanceof SettingsActivity);
        for (int b : buttons) {
            TestSupport.click(settings, b);
        }
        home = TestSupport.open(Home.class);
    }

    static String one(SQLiteOpenHelper db, String sql, String... args) {
        Cursor c = db.getReadableDatabase().rawQuery(sql, args);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /** The text of each row's view {@code cell}, joined with "|". */
    static String rows(Activity a, int list, int cell) {
        ListView lv = (ListView) a.findViewById(list);
        ListAdapter ad = lv.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ad.getCount(); i++) {
            sb.append(i == 0 ? "" : "|").append(((TextView) ad.getView(i, null, lv).findViewById(cell)).getText());
        }
        return sb.toString();
    }

    private Activity menu(int item) {
        home.onOptionsItemSelected(new RoboMenuItem(item));
        TestSupport.settle();
        return TestSupport.next(home);
    }

    @Test
    public void refreshBringsChangedClientsAndProducts() {
        download(R.id.client_download_btn, R.id.product_btn);
        FakeServer.sql("UPDATE client SET SH_Name = 'Green Mart Hypermarket', SH_updated = CURRENT_DATE + 1 WHERE SH_id = 103");
        FakeServer.sql("UPDATE product SET PR_name = 'Leaf Tea 250g New' WHERE Pr_id = 1");
        menu(R.id.refresh);
        assertEquals("Green Mart Hypermarket", one(new DatabaseHelperAddClient(home),
                "SELECT party_name FROM ADD_CLIENT_BASIC_INFO_TABLE WHERE client_id = ?", "103"));
        assertEquals("Leaf Tea 250g New", one(new RKRPavizhamSQLiteHelper(home),
                "SELECT PR_name FROM PRODUCT_TABLE WHERE Pr_id = ?", "1"));
    }

    @Test
    public void notificationsAreListedFromTheServerAndAnswered() {
        Activity list = menu(R.id.notification);
        assertTrue(list instanceof Notifications);
        assertEquals("Tea Festival scheme starts today|Meet at the Kochi office on Friday",
                rows(list, R.id.ListNotifications, R.id.ContentElearnTextV));
        assertEquals("2", FakeServer.sql("SELECT COUNT(*) AS n FROM notification_resp").get(0).get("n"));
    }

    /** The first Home registers with the push service; the next one sends that id to the server. */
    @Test
    public void pushIdIsRegisteredOnTheServerOnTheNextStart() {
        String regId = GCMRegistrar.getRegistrationId(home);
        home = TestSupport.open(Home.class);
        assertEquals("1", FakeServer.sql("SELECT U_id FROM gcm_user WHERE gcm_regid = ?", regId).get(0).get("U_id"));
        assertTrue(GCMRegistrar.isRegisteredOnServer(home));
    }

    @Test
    public void advertisementsAndHelpShowTheDownloadedRows() {
        download(R.id.advertise_download_btn, R.id.miscellaneous_btn);
        Activity ads = TestSupport.click(home, R.id.viewadvertisement_btn);
        assertTrue(ads instanceof AdvertiseActivity);
        assertEquals("Tea Festival offer|New: Filter Coffee", rows(ads, R.id.listView2, R.id.advertise_title));
        ListView adList = (ListView) ads.findViewById(R.id.listView2);
        adList.performItemClick(null, 1, 1);
        Activity large = TestSupport.next(ads);
        assertTrue(large instanceof Advertisement_Largeview);
        assertTrue(((BitmapDrawable) ((ImageView) large.findViewById(R.id.imageView)).getDrawable()).getBitmap() != null);
        home = TestSupport.open(Home.class);
        Activity help = TestSupport.click(home, R.id.helpact_btn);
        assertTrue(help instanceof HelpActivity);
        assertEquals(2, ((ListView) help.findViewById(R.id.help_list)).getAdapter().getCount());
    }

    @Test
    public void catalogueShowsADownloadedProduct() {
        download(R.id.product_btn, R.id.product_img_download_btn);
        Activity cat = TestSupport.click(home, R.id.product_btn);
        assertTrue(cat instanceof CategoryFragmentpro);
        ListView cats = (ListView) cat.findViewById(R.id.category_list_order);
        cats.getAdapter().getView(0, null, cats).findViewById(R.id.prod_cat).performClick();
        assertEquals("Dust Tea 500g|Leaf Tea 250g", rows(cat, R.id.sub_category_list_oredr, R.id.TXT_product_name));
        ListView products = (ListView) cat.findViewById(R.id.sub_category_list_oredr);
        products.getAdapter().getView(0, null, products).findViewById(R.id.BTN_add).performClick();
        Activity shown = TestSupport.next(cat);
        assertTrue(shown instanceof Product_Display);
        assertEquals("Dust Tea 500g", ((TextView) shown.findViewById(R.id.txt_pd_name)).getText().toString());
    }

    /** Home#expensemanager, add_expense: a Food expense of 45, kept on the device (the form's upload answered No). */
    public static void storedExpense(Activity home, String purpose) {
        Activity listing = TestSupport.click(home, R.id.expensemanager);
        shadowOf(listing).clickMenuItem(R.id.add_expense);
        Activity form = TestSupport.next(listing);
        TestSupport.select(form.getWindow().getDecorView(), R.id.sp_Exhead, "Food");
        TestSupport.type(form, R.id.EX_amt, "45");
        TestSupport.type(form, R.id.EX_pur, purpose);
        TestSupport.click(form, R.id.save_btn_expense);
        TestSupport.click(form, R.id.final_save_btn);
        TestSupport.answer(DialogInterface.BUTTON_NEGATIVE);
    }

    /** The upload of pending data with an order, a client added offline from Home and an expense kept on the device; a second upload later in the run
     * sends only the new expense. */
    @Test
    public void pendingOrdersClientsAndExpensesAreUploadedAndCleared() {
        OrdersTest.subRetailerOrderStored();
        Activity list = TestSupport.click(home, R.id.add_client_btn);
        TestSupport.online(false);
        ClientsTest.enterNewClient(ClientsTest.addClientForm(list));
        TestSupport.online(true);
        storedExpense(home, "Lunch at Aluva");

        menu(R.id.datatobeuploaded);
        storedExpense(home, "Tea at Kochi");
        menu(R.id.datatobeuploaded);

        assertEquals("1 x 2; 2 x 1; ", OrdersTest.serverLines(108));
        assertEquals("[{exp_amount=45.00}]", FakeServer.sql("SELECT exp_amount FROM expense WHERE exp_description = 'Lunch at Aluva'").toString());
        assertEquals("Asha Menon", FakeServer.sql("SELECT SH_Owner FROM client WHERE SH_Name = 'Lotus Stores'").get(0).get("SH_Owner"));
        assertEquals("0", one(new RKRPavizhamSQLiteHelper(home), "SELECT COUNT(*) FROM ordermaster_tab"));
        assertEquals("0", one(new RKRPavizhamSQLiteHelper(home), "SELECT COUNT(*) FROM ADD_EXPENSE_TABLE"));
        assertEquals("0", one(new DatabaseHelperAddClient(home), "SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE WHERE insert_type = 1"));
    }

    /** A client added offline that the server refuses stays on the device, though the expense uploaded after it goes up. */
    @Test
    public void aClientTheServerRefusesStaysThoughTheExpenseGoesUp() {
        download(R.id.client_download_btn, R.id.miscellaneous_btn);
        Activity list = TestSupport.click(home, R.id.add_client_btn);
        TestSupport.online(false);
        ClientsTest.enterNewClient(ClientsTest.addClientForm(list));
        TestSupport.online(true);
        storedExpense(home, "Lunch at Aluva");
        FakeServer.sql("ALTER TABLE client ADD CONSTRAINT refuse CHECK (SH_Name <> 'Lotus Stores')");
        menu(R.id.datatobeuploaded);
        assertEquals("[{exp_amount=45.00}]", FakeServer.sql("SELECT exp_amount FROM expense WHERE exp_description = 'Lunch at Aluva'").toString());
        assertEquals("1", one(new DatabaseHelperAddClient(home), "SELECT COUNT(*) FROM ADD_CLIENT_BASIC_INFO_TABLE WHERE insert_type = 1"));
    }

    /** Two orders kept on the device go up together; the upload clears the lines of both, not only of the last one. */
    @Test
    public void twoPendingOrdersAreClearedWithAllTheirLines() {
        OrdersTest.subRetailerOrderStored();
        OrdersTest.subRetailerOrderStored();
        assertEquals("2", one(new RKRPavizhamSQLiteHelper(home), "SELECT COUNT(*) FROM ordermaster_tab"));
        menu(R.id.datatobeuploaded);
        assertEquals("0", one(new RKRPavizhamSQLiteHelper(home), "SELECT COUNT(*) FROM ordertrans_tab"));
    }

    @Test
    public void anOrderTheServerRefusesStaysForLater() {
        OrdersTest.subRetailerOrderStored();
        FakeServer.sql("ALTER TABLE orders ADD CONSTRAINT refuse CHECK (ord_id < 1000)");
        menu(R.id.datatobeuploaded);
        assertEquals("Uploading not successfull", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("1", one(new RKRPavizhamSQLiteHelper(home), "SELECT COUNT(*) FROM ordermaster_tab"));
    }
}
