package com.welvera.lightmob.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.welvera.lightmob.BasicInformationActivity;
import com.welvera.lightmob.DeliveryDetails;
import com.welvera.lightmob.DepoShop;
import com.welvera.lightmob.DistributorPavizham;
import com.welvera.lightmob.PartyDetailsActivity;
import com.welvera.lightmob.PaymentTerms;
import com.welvera.lightmob.PurchaseDetailsActivity;
import com.welvera.lightmob.R;
import com.welvera.lightmob.RetailerShop;
import com.welvera.lightmob.SalesAndSupportActivity;
import com.welvera.lightmob.ShopDetailsOrder;
import com.welvera.lightmob.SubRetailerShop;
import com.welvera.lightmob.TestSupport;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.fragments.BasicInfoFragmentOne;
import com.welvera.lightmob.fragments.BasicInfoFragmentTwo;
import com.welvera.lightmob.fragments.HrFragment;
import com.welvera.lightmob.fragments.InfrastructureFragment;
import com.welvera.lightmob.fragments.KYCFragment;
import com.welvera.lightmob.fragments.KYCFragmentTwo;
import com.welvera.lightmob.fragments.KnowYourCustomerFragment;
import com.welvera.lightmob.fragments.PartyDetailsFragmentOne;
import com.welvera.lightmob.fragments.PurchaseDetailsFragmentOne;
import com.welvera.lightmob.fragments.SalesAndSupportFragmentTwo;
import com.welvera.lightmob.fragments.SaveAddClientFragment;
import com.welvera.lightmob.fragments.TermsAndConditionFragment;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.stub.server.FakeServer;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The jobs of the clients part, from the app's start (login as a sales executive). */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

    @Before
    public void setUp() {
        TestSupport.device();
    }

    /** Logs in, downloads the master data and the user's clients in Settings, and comes back to Home. */
    private Activity home() {
        return home("ravi", "ravi123");
    }

    private Activity home(String user, String password) {
        Activity settings = TestSupport.click(TestSupport.login(user, password), R.id.settings_btn);
        TestSupport.click(settings, R.id.miscellaneous_btn);
        TestSupport.click(settings, R.id.client_download_btn);
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.settle();
        return TestSupport.next(settings);
    }

    private static void select(Activity a, int spinner, String item) {
        TestSupport.select(a.getWindow().getDecorView(), spinner, item);
    }

    private static View row(Activity a, int list, int position) {
        ListView l = (ListView) a.findViewById(list);
        return l.getAdapter().getView(position, null, l);
    }

    /** Home#order_button, then district Ernakulam and route Kochi Central. */
    private Activity routeList() {
        Activity route = TestSupport.click(home(), R.id.order_button);
        select(route, R.id.spDistrict, "Ernakulam");
        select(route, R.id.route_name_list_order, "Kochi Central");
        return route;
    }

    /**
     * The chosen route lists the server's clients of that route; a tap opens the shop screen of the client's type.
     * District and Taluk (Ernakulam / Kochi) lists the clients of that taluk on the user's routes.
     */
    @Test
    public void routeListOpensTheShopScreenOfEachClientType() {
        Activity route = routeList();

        List<Map<String, String>> server = FakeServer.sql(
                "SELECT SH_Name, CT_id FROM client WHERE R_id = 1 AND Di_id = 1 ORDER BY SH_Name");
        assertEquals(server.size(), ((ListView) route.findViewById(R.id.client_list_order)).getAdapter().getCount());
        for (int i = 0; i < server.size(); i++) {
            View r = row(route, R.id.client_list_order, i);
            assertEquals(server.get(i).get("SH_Name"), ((TextView) r.findViewById(R.id.TXT_sname)).getText().toString());
            r.findViewById(R.id.BTN_edit).performClick();
            Activity shop = TestSupport.next(route);
            String type = server.get(i).get("CT_id");
            Class<?> expected = type.equals("1004") ? ShopDetailsOrder.class : type.equals("1003") ? RetailerShop.class
                    : type.equals("1007") ? SubRetailerShop.class : DepoShop.class;
            assertEquals(expected, shop.getClass());
            assertEquals(server.get(i).get("SH_Name"), ((TextView) shop.findViewById(R.id.party_name_edit_text)).getText().toString());
        }

        route.findViewById(R.id.rbDISTTALUK).performClick();
        select(route, R.id.spDistrictone, "Ernakulam");
        select(route, R.id.taluk_spn, "Kochi");
        List<Map<String, String>> kochi = FakeServer.sql("SELECT SH_Name FROM client WHERE Taluk_id = 1 AND R_id IN (1, 2) ORDER BY SH_Name");
        assertEquals(kochi.size(), ((ListView) route.findViewById(R.id.client_list_order)).getAdapter().getCount());
        for (int i = 0; i < kochi.size(); i++) {
            assertEquals(kochi.get(i).get("SH_Name"), ((TextView) row(route, R.id.client_list_order, i).findViewById(R.id.TXT_sname)).getText().toString());
        }
    }

    /** Picking a route client rests on Play services: without them a tap opens no shop screen and asks for an update. */
    @Test
    public void withoutPlayServicesNoShopScreenOpens() {
        Activity route = routeList();
        shadowOf(route.getPackageManager()).deletePackage("com.google.android.gms");
        row(route, R.id.client_list_order, 0).findViewById(R.id.BTN_edit).performClick();
        TestSupport.settle();
        assertNull(shadowOf(route).getNextStartedActivity());
        assertEquals("Update Play Services", TestSupport.message());
    }

    /** Fills the first page of the add-client form, all but the owner's name. */
    private static View basicInfoOne(Activity form) {
        View one = TestSupport.page(form, BasicInfoFragmentOne.class);
        TestSupport.type(one, R.id.party_name_edit_text, "Lotus Stores");
        TestSupport.type(one, R.id.owner_mobile_name_edit_text, "9847001234");
        TestSupport.type(one, R.id.address_edit_text, "Convent Road, Kochi");
        TestSupport.type(one, R.id.recomendedby_name_edit_text, "Ravi");
        TestSupport.select(one, R.id.spinnerClientType, "Retailer");
        TestSupport.select(one, R.id.spinnerCategory, "Grocery");
        return one;
    }

    /** Home#add_client_btn, then the client list's menu "Add New Client". */
    public static Activity addClientForm(Activity list) {
        shadowOf(list).clickMenuItem(2);
        return TestSupport.next(list);
    }

    /** Enters a new retailer page by page and saves it; returns once "stored" is acknowledged. */
    public static void enterNewClient(Activity form) {
        View one = basicInfoOne(form);
        TestSupport.type(one, R.id.owner_name_edit_text, "Asha Menon");
        TestSupport.press(one, R.id.basic_info_save_bt1);
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);

        View two = TestSupport.page(form, BasicInfoFragmentTwo.class);
        TestSupport.select(two, R.id.state_spinner, "Kerala");
        TestSupport.select(two, R.id.district_spinner, "Ernakulam");
        TestSupport.select(two, R.id.sptaluk, "Kochi");
        TestSupport.select(two, R.id.route_spinner, "Kochi Central");
        TestSupport.type(two, R.id.edit_text_city, "Kochi");
        TestSupport.type(two, R.id.pincode_edit_text, "682016");
        TestSupport.press(two, R.id.basic_info_save_bt2);
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);

        TestSupport.press(TestSupport.page(form, PurchaseDetailsFragmentOne.class), R.id.accounts_purchase_save_bt1);
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        TestSupport.press(TestSupport.page(form, SaveAddClientFragment.class), R.id.save_clent_information_btn);
        assertEquals("Client Details stored successfully", TestSupport.message());
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
    }

    private static List<Map<String, String>> serverLotus() {
        return FakeServer.sql("SELECT * FROM client WHERE SH_Name = 'Lotus Stores'");
    }

    /** A new client entered page by page is stored and uploaded; the server holds it. */
    @Test
    public void newClientIsStoredAndUploaded() {
        enterNewClient(addClientForm(TestSupport.click(home(), R.id.add_client_btn)));
        assertEquals("Do you want to take Order?", TestSupport.message());
        TestSupport.answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Data uploaded successfully", TestSupport.message());
        assertEquals(1, serverLotus().size());
        assertEquals("Asha Menon", serverLotus().get(0).get("SH_Owner"));
        assertEquals("682016", serverLotus().get(0).get("SH_pin"));
        // The device's position: latitude as SH_GpsE, longitude as SH_GpsN.
        assertEquals("10.0159", serverLotus().get(0).get("SH_GpsE"));
        assertEquals("76.3419", serverLotus().get(0).get("SH_GpsN"));
    }

    /** A client saved offline stays on the device until the client list's Upload sends it. */
    @Test
    public void clientSavedOfflineIsUploadedFromTheList() {
        Activity list = TestSupport.click(home(), R.id.add_client_btn);
        TestSupport.online(false);
        enterNewClient(addClientForm(list));
        assertEquals(0, serverLotus().size());
        TestSupport.online(true);
        shadowOf(list).clickMenuItem(1);
        TestSupport.settle();
        assertEquals(1, serverLotus().size());
        assertEquals(0, DatabaseUtils.queryNumEntries(new DatabaseHelperAddClient(list).getReadableDatabase(),
                "ADD_CLIENT_BASIC_INFO_TABLE", "insert_type = 1"));
    }

    /** Adding a client: the first page refuses an empty required field and keeps nothing. */
    @Test
    public void missingOwnerNameIsRefused() {
        Activity form = addClientForm(TestSupport.click(home(), R.id.add_client_btn));
        TestSupport.press(basicInfoOne(form), R.id.basic_info_save_bt1);
        assertEquals("All the details are mandatory to fill", TestSupport.message());
        assertTrue(AddNewClientStat.basic_info1_arr_stat.isEmpty());
    }

    /** The row of the client list (SelectEditClient) that shows the shop. */
    private static View clientRow(Activity list, String shop) {
        ListView l = (ListView) list.findViewById(R.id.list1);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View r = l.getAdapter().getView(i, null, l);
            if (((TextView) r.findViewById(R.id.TXT_s_name)).getText().toString().equals(shop)) {
                return r;
            }
        }
        throw new AssertionError(shop + " not listed");
    }

    /** A distributor user's edit form of Green Mart: Home#edit_client_btn, state, district and route, the row's Edit. */
    private Activity distributorForm() {
        Activity list = TestSupport.click(home("sunrise", "sunrise123"), R.id.edit_client_btn);
        select(list, R.id.spState, "Kerala");
        select(list, R.id.spDistrict, "Ernakulam");
        select(list, R.id.route_list, "Kochi Central");
        clientRow(list, "Green Mart").findViewById(R.id.BTN_edit).performClick();
        return TestSupport.next(list);
    }

    /** Taps the tab at position of the screen's MaterialTabHost. */
    private static void tab(Activity a, int position) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(position).performClick();
        TestSupport.settle();
    }

    /** Editing a client as a distributor user (DistributorPavizham): the edit goes through every page to the save page and is uploaded as an update. */
    @Test
    public void distributorEditIsUploadedAsAnUpdate() {
        Activity form = distributorForm();
        assertTrue(form instanceof DistributorPavizham);

        View one = TestSupport.page(form, BasicInfoFragmentOne.class);
        assertEquals("Green Mart", ((EditText) one.findViewById(R.id.party_name_edit_text)).getText().toString());
        TestSupport.type(one, R.id.owner_name_edit_text, "Joseph Mani");
        TestSupport.press(one, R.id.basic_info_save_bt1);
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        View two = TestSupport.page(form, BasicInfoFragmentTwo.class);
        TestSupport.select(two, R.id.sptaluk, "Kochi");
        TestSupport.press(two, R.id.basic_info_save_bt2);
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        TestSupport.press(TestSupport.page(form, PurchaseDetailsFragmentOne.class), R.id.accounts_purchase_save_bt1);
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        TestSupport.press(TestSupport.page(form, KYCFragment.class), R.id.kyc_save_btn1);
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        TestSupport.press(TestSupport.page(form, KYCFragmentTwo.class), R.id.kyc_save_btn2);
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        TestSupport.press(TestSupport.page(form, SaveAddClientFragment.class), R.id.save_clent_information_btn);
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        TestSupport.answer(AlertDialog.BUTTON_NEGATIVE);

        assertEquals("Data uploaded successfully", TestSupport.message());
        assertEquals("Joseph Mani", FakeServer.sql("SELECT SH_Owner FROM client WHERE SH_id = 103").get(0).get("SH_Owner"));
        assertEquals(1, FakeServer.sql("SELECT * FROM client WHERE SH_Name = 'Green Mart'").size());
    }

    /** The KYC and terms menus (pages of the distributor's client form) open their screens; what is entered there is kept. */
    @Test
    public void kycPagesKeepWhatWasEntered() {
        Activity form = distributorForm();
        tab(form, 6);
        View kyc = TestSupport.page(form, KnowYourCustomerFragment.class);
        int[] buttons = {R.id.basic_info_button, R.id.party_details_button, R.id.acc_and_purchase_details_button};
        Class<?>[] screens = {BasicInformationActivity.class, PartyDetailsActivity.class, PurchaseDetailsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            kyc.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], TestSupport.next(form).getClass());
        }
        kyc.findViewById(R.id.infrastructure_hr_button).performClick();
        Activity infrastructure = TestSupport.next(form);
        tab(infrastructure, 1);
        View hr = TestSupport.page(infrastructure, HrFragment.class);
        TestSupport.type(hr, R.id.no_of_drivers_edit_text, "3");
        TestSupport.type(hr, R.id.no_of_office_staff_edit_text, "2");
        TestSupport.type(hr, R.id.no_of_field_staff_edit_text, "5");
        TestSupport.press(hr, R.id.hr_fragment_save_btn);
        assertEquals("Infrastructure and hr details saved succesfully", TestSupport.message());
        assertEquals("5", AddNewClientStat.hr_details_arr_stat.get(0).getC_no_field_staff());

        tab(form, 7);
        View terms = TestSupport.page(form, TermsAndConditionFragment.class);
        buttons = new int[] {R.id.sales_support_button, R.id.payment_terms_button, R.id.delivery_details_button};
        screens = new Class<?>[] {SalesAndSupportActivity.class, PaymentTerms.class, DeliveryDetails.class};
        for (int i = 0; i < buttons.length; i++) {
            terms.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], TestSupport.next(form).getClass());
        }
    }

    /** The save buttons of the party, infrastructure and sales-support pages, and their dialogs, leave the app running. */
    @Test
    public void kycDetailPagesSave() {
        Activity form = distributorForm();
        tab(form, 6);
        View kyc = TestSupport.page(form, KnowYourCustomerFragment.class);
        kyc.findViewById(R.id.party_details_button).performClick();
        TestSupport.press(TestSupport.page(TestSupport.next(form), PartyDetailsFragmentOne.class), R.id.party_details_one_add_btn);
        assertEquals("Party details one saved succesfully. Please fill party details two", TestSupport.message());
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        kyc.findViewById(R.id.infrastructure_hr_button).performClick();
        TestSupport.press(TestSupport.page(TestSupport.next(form), InfrastructureFragment.class), R.id.fragment_save_btn);

        tab(form, 7);
        TestSupport.page(form, TermsAndConditionFragment.class).findViewById(R.id.sales_support_button).performClick();
        TestSupport.press(TestSupport.page(TestSupport.next(form), SalesAndSupportFragmentTwo.class), R.id.sales_and_support2_save);
        assertEquals("Please save Sales and support one before saving Sales and support two", TestSupport.message());
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** The shop screen of a client of route Kochi Central, opened from the route list. */
    private Activity shop(String name) {
        Activity route = routeList();
        ListView l = (ListView) route.findViewById(R.id.client_list_order);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View r = row(route, R.id.client_list_order, i);
            if (((TextView) r.findViewById(R.id.TXT_sname)).getText().toString().equals(name)) {
                r.findViewById(R.id.BTN_edit).performClick();
                return TestSupport.next(route);
            }
        }
        throw new AssertionError(name + " not on the route");
    }

    /** Searching a shop by name shows its outstanding bills from the server. */
    @Test
    public void outstandingBillsOfTheChosenShop() {
        Activity outstanding = TestSupport.click(home(), R.id.customer_outstanding_btn);
        SearchView search = (SearchView) outstanding.findViewById(R.id.svReceiptShopNameSearch);
        search.setQuery("Green", false);
        TestSupport.settle();
        AutoCompleteTextView field = (AutoCompleteTextView) search.findViewById(
                search.getResources().getIdentifier("search_src_text", "id", "android"));
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TestSupport.settle();
        View bill = row(outstanding, R.id.listhome, 0);
        assertEquals(1, ((ListView) outstanding.findViewById(R.id.listhome)).getAdapter().getCount());
        assertEquals("B-1001", ((TextView) bill.findViewById(R.id.txtbillNumber)).getText().toString());
        assertEquals("4000.00", ((TextView) bill.findViewById(R.id.txtbalence)).getText().toString());
    }

    /** A photo taken at the shop is kept on the device, shown, and uploaded to the server. */
    @Test
    public void shopPhotoIsShownAndUploaded() throws Exception {
        Activity photos = TestSupport.click(shop("Green Mart"), R.id.BtnImage);
        photos.findViewById(R.id.take_image_button).performClick();
        Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, ((ViewGroup) photos.findViewById(R.id.images_layout)).getChildCount());

        TestSupport.press(photos.getWindow().getDecorView(), R.id.upload_image_button);
        assertEquals("Data uploaded successfully", TestSupport.message());
        assertEquals(1, FakeServer.sql("SELECT * FROM shop_image i JOIN shop_image_file f ON f.si_id = i.si_id"
                + " WHERE i.SH_id = 103").size());
        assertEquals(0, ((ViewGroup) photos.findViewById(R.id.images_layout)).getChildCount());
    }

    /** The shop's history for today from the server, then the order lines of that day. */
    @Test
    public void shopHistoryAndItsDetails() {
        Activity history = TestSupport.click(shop("Green Mart"), R.id.btn_shop_history);
        TestSupport.click(history, R.id.btnSearch);
        View day = row(history, R.id.listViewStock, 0);
        assertEquals("30", ((TextView) day.findViewById(R.id.totalqty)).getText().toString());
        assertEquals("1", ((TextView) day.findViewById(R.id.ProductiveCalls)).getText().toString());
        day.findViewById(R.id.btnDetails).performClick();
        Activity details = TestSupport.next(history);
        ListView lines = (ListView) details.findViewById(R.id.listViewStock);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("Leaf Tea 250g", ((TextView) row(details, R.id.listViewStock, 0).findViewById(R.id.PR_name)).getText().toString());
    }

    private static Activity back(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.settle();
        return TestSupport.next(a);
    }

    /** A client saved offline goes up as a new client from Home's upload even after another Home screen was opened;
     * the downloaded clients stay on the device. */
    @Test
    public void clientSavedOfflineIsUploadedFromHomeAfterOutstanding() {
        Activity list = TestSupport.click(home(), R.id.add_client_btn);
        TestSupport.online(false);
        enterNewClient(addClientForm(list));
        TestSupport.online(true);
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        Activity home = back(TestSupport.click(TestSupport.next(list), R.id.customer_outstanding_btn));
        long downloaded = DatabaseUtils.queryNumEntries(new DatabaseHelperAddClient(home).getReadableDatabase(),
                "ADD_CLIENT_BASIC_INFO_TABLE", "insert_type = 2");

        home.onOptionsItemSelected(new RoboMenuItem(R.id.datatobeuploaded));
        TestSupport.settle();
        assertEquals(1, serverLotus().size());
        assertEquals(downloaded, DatabaseUtils.queryNumEntries(new DatabaseHelperAddClient(home).getReadableDatabase(),
                "ADD_CLIENT_BASIC_INFO_TABLE", "insert_type = 2"));
    }
}
