package com.welvera.lightmob.stock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.TestSupport;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.stub.server.FakeServer;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Stock counts, returns and direct sales uploaded, live stock, order approval, purchase requests. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    @Before
    public void setUp() {
        TestSupport.device();
    }

    /** Logs in, runs the Settings downloads that stock screens need, and returns the home screen of the login. */
    static Activity home(String user, String password) {
        Activity home = TestSupport.login(user, password);
        Activity settings = TestSupport.click(home, R.id.settings_btn);
        for (int d : new int[] {R.id.miscellaneous_btn, R.id.client_download_btn, R.id.product_btn, R.id.stock_btn}) {
            TestSupport.click(settings, d);
        }
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.settle();
        return home;
    }

    /** Row i of a list as shown on screen (rows are built by the list itself, as for a user). */
    static View row(Activity a, int list, int i) {
        ListView l = (ListView) a.findViewById(list);
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 480, 4000);
        return l.getChildAt(i - l.getFirstVisiblePosition());
    }

    static int count(Activity a, int list) {
        return ((ListView) a.findViewById(list)).getAdapter().getCount();
    }

    /** Opens the shop screen of a client of the route Kochi Central from the route list. */
    static Activity shop(Activity home, String name) {
        Activity route = TestSupport.click(home, R.id.order_button);
        select((Spinner) route.findViewById(R.id.spDistrict), "Ernakulam");
        select((Spinner) route.findViewById(R.id.route_name_list_order), "Kochi Central");
        for (int i = 0; i < count(route, R.id.client_list_order); i++) {
            View r = row(route, R.id.client_list_order, i);
            if (((TextView) r.findViewById(R.id.TXT_sname)).getText().toString().equals(name)) {
                r.findViewById(R.id.BTN_edit).performClick();
                return TestSupport.next(route);
            }
        }
        throw new AssertionError(name);
    }

    static void select(Spinner s, String item) {
        for (int i = 0; i < s.getCount(); i++) {
            if (String.valueOf(s.getItemAtPosition(i)).equals(item)) {
                s.setSelection(i);
                TestSupport.settle();
                return;
            }
        }
        throw new AssertionError(item);
    }

    static void addProducts(Activity form, String... quantities) {
        addProducts(form, 0, quantities);
    }

    /**
     * Taps a category of a stock screen, then enters the quantities of its first products, each with
     * Add; on a return screen each is returned as the second return type (Expired).
     */
    static void addProducts(Activity form, int category, String... quantities) {
        row(form, R.id.category_list_order, category).findViewById(R.id.prod_cat).performClick();
        TestSupport.settle();
        for (int i = 0; i < quantities.length; i++) {
            View r = row(form, R.id.sub_category_list_oredr, i);
            ((EditText) r.findViewById(R.id.TXT_quantity)).setText(quantities[i]);
            Spinner type = (Spinner) r.findViewById(R.id.TXT_stock_defect);
            if (type.getAdapter() != null) {
                type.setSelection(1);
                type.getOnItemSelectedListener().onItemSelected(type, null, 1, 1);
            }
            r.findViewById(R.id.BTN_add).performClick();
            TestSupport.settle();
        }
    }

    static void upload(Activity form) {
        shadowOf(form).clickMenuItem(R.id.upload);
        TestSupport.settle();
        assertEquals("Data uploaded successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    static long local(Activity a, String table, String shop) {
        return DatabaseUtils.queryNumEntries(new RKRPavizhamSQLiteHelper(a).getReadableDatabase(), table, "SH_id=?", new String[] {shop});
    }

    /** The category ids of a local table's rows, in the order stored. */
    static String categories(Activity a, String table) {
        return DatabaseUtils.stringForQuery(new RKRPavizhamSQLiteHelper(a).getReadableDatabase(), "SELECT group_concat(PC_id, ' ') FROM " + table, null);
    }

    /** The rows of a query on the server's data: values separated by spaces, rows by commas. */
    static String server(String sql) {
        StringBuilder b = new StringBuilder();
        for (Map<String, String> r : FakeServer.sql(sql)) {
            b.append(b.length() == 0 ? "" : ", ").append(String.join(" ", r.values()));
        }
        return b.toString();
    }

    /** ShopDetailsOrder#direct_sales_btn (current stock) stores two counts and uploads them; local rows go. */
    @Test
    public void currentStockOfTwoProductsReachesTheServer() {
        Activity form = TestSupport.click(shop(home("ravi", "ravi123"), "Sunrise Traders"), R.id.direct_sales_btn);
        addProducts(form, "7", "9");
        assertEquals(2, local(form, "CURRENTSTOCK_TABLE", "101"));
        upload(form);
        assertEquals("1 7, 2 9", server("SELECT Pr_id, Qty FROM stock WHERE SH_id = 101 AND Pr_id IN (1, 2) ORDER BY Pr_id"));
        assertEquals(0, local(form, "CURRENTSTOCK_TABLE", "101"));
    }

    /** A current stock count is stored under the category tapped (Beverages 1, then Snacks 2), not the last category row drawn. */
    @Test
    public void currentStockIsStoredUnderTheTappedCategory() {
        Activity form = TestSupport.click(shop(home("ravi", "ravi123"), "Sunrise Traders"), R.id.direct_sales_btn);
        addProducts(form, "7");
        addProducts(form, 1, "2");
        assertEquals("1 2", categories(form, "CURRENTSTOCK_TABLE"));
    }

    /** A quantity left empty is refused: nothing is stored. */
    @Test
    public void emptyQuantityIsRefused() {
        Activity form = TestSupport.click(shop(home("ravi", "ravi123"), "Sunrise Traders"), R.id.direct_sales_btn);
        addProducts(form, "");
        assertEquals("Enter a valid Quantity", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(0, local(form, "CURRENTSTOCK_TABLE", "101"));
    }

    /**
     * A stock return at a shop (ShopDetailsOrder#btnStockReturn) of two teas and, from Snacks, a biscuit, each with its
     * return type; the teas' category opened again after Add shows their saved lines, and the first is changed.
     */
    @Test
    public void stockReturnAtAShopReachesTheServer() {
        Activity form = TestSupport.click(shop(home("ravi", "ravi123"), "Sunrise Traders"), R.id.btnStockReturn);
        addProducts(form, "3", "4");
        addProducts(form, 1, "2");
        addProducts(form, "5");
        upload(form);
        assertEquals("101 1 5 2, 101 2 4 2, 101 5 2 2",
                server("SELECT r.SH_id, l.PR_id, l.Srtn_qnty, l.Srt_id FROM stock_return r JOIN stock_return_line l ON l.Srm_id = r.Srm_id ORDER BY l.PR_id"));
        assertEquals(0, local(form, "PRODUCTSTOCKRETURN_TABLE", "101"));
    }

    /** Returns that the distributor and then the executive record at the same shop on one device go up once each, with their own lines. */
    @Test
    public void stockReturnsOfTwoUsersAtOneShopAreEachSentOnce() {
        addProducts(TestSupport.click(home("sunrise", "sunrise123"), R.id.stockreturn_btn), "5");
        Activity form = TestSupport.click(shop(home("ravi", "ravi123"), "Sunrise Traders"), R.id.btnStockReturn);
        addProducts(form, 1, "2");
        upload(form);
        assertEquals("4 1 5, 1 5 2", server("SELECT r.Srm_added_by, l.PR_id, l.Srtn_qnty FROM stock_return r JOIN stock_return_line l ON l.Srm_id = r.Srm_id ORDER BY l.Srtn_id"));
    }

    /** Returns recorded at two shops go up with one upload, and neither shop's lines stay behind to be sent again. */
    @Test
    public void stockReturnsAtTwoShopsAreAllClearedAfterTheUpload() {
        Activity home = home("ravi", "ravi123");
        addProducts(TestSupport.click(shop(home, "Green Mart"), R.id.btnStockReturn), "3");
        Activity form = TestSupport.click(shop(home, "Sunrise Traders"), R.id.btnStockReturn);
        addProducts(form, 1, "2");
        upload(form);
        assertEquals("103 1 3, 101 5 2", server("SELECT r.SH_id, l.PR_id, l.Srtn_qnty FROM stock_return r JOIN stock_return_line l ON l.Srm_id = r.Srm_id ORDER BY l.Srtn_id"));
        assertEquals(0, local(form, "PRODUCTSTOCKRETURN_TABLE", "103"));
    }

    /** A returned line is stored under the category tapped. */
    @Test
    public void stockReturnIsStoredUnderTheTappedCategory() {
        Activity form = TestSupport.click(shop(home("ravi", "ravi123"), "Sunrise Traders"), R.id.btnStockReturn);
        addProducts(form, "3");
        addProducts(form, 1, "2");
        assertEquals("1 2", categories(form, "PRODUCTSTOCKRETURN_TABLE"));
    }

    /** The distributor's own stock return (DistributorStockistActivity#stockreturn_btn). */
    @Test
    public void distributorsStockReturnReachesTheServer() {
        Activity form = TestSupport.click(home("sunrise", "sunrise123"), R.id.stockreturn_btn);
        addProducts(form, "5", "6");
        upload(form);
        assertEquals("101 1 5, 101 2 6",
                server("SELECT r.SH_id, l.PR_id, l.Srtn_qnty FROM stock_return r JOIN stock_return_line l ON l.Srm_id = r.Srm_id ORDER BY l.PR_id"));
        assertEquals(0, local(form, "PRODUCTSTOCKRETURN_TABLE", "101"));
    }

    /** The distributor's returned line is stored under the category tapped. */
    @Test
    public void distributorsStockReturnIsStoredUnderTheTappedCategory() {
        Activity form = TestSupport.click(home("sunrise", "sunrise123"), R.id.stockreturn_btn);
        addProducts(form, "5");
        addProducts(form, 1, "2");
        assertEquals("1 2", categories(form, "PRODUCTSTOCKRETURN_TABLE"));
    }

    /** A direct sale at a retailer (RetailerShop#btnDirectSale). */
    @Test
    public void directSaleAtAShopReachesTheServer() {
        Activity form = TestSupport.click(shop(home("ravi", "ravi123"), "Green Mart"), R.id.btnDirectSale);
        addProducts(form, "2", "8");
        upload(form);
        assertEquals("103 1 2, 103 2 8", server("SELECT SH_id, Pr_id, Qty FROM direct_sale ORDER BY Pr_id"));
        assertEquals(0, local(form, "DIRECTSALE_TABLE", "103"));
    }

    /** A direct sale line is stored under the category tapped. */
    @Test
    public void directSaleIsStoredUnderTheTappedCategory() {
        Activity form = TestSupport.click(shop(home("ravi", "ravi123"), "Green Mart"), R.id.btnDirectSale);
        addProducts(form, "2");
        addProducts(form, 1, "3");
        assertEquals("1 2", categories(form, "DIRECTSALE_TABLE"));
    }

    /** The distributor's direct sale (DistributorStockistActivity#directsale_button). */
    @Test
    public void distributorsDirectSaleReachesTheServer() {
        Activity form = TestSupport.click(home("sunrise", "sunrise123"), R.id.directsale_button);
        addProducts(form, "1", "2");
        upload(form);
        assertEquals("101 1 1, 101 2 2", server("SELECT SH_id, Pr_id, Qty FROM direct_sale ORDER BY Pr_id"));
        assertEquals(0, local(form, "DIRECTSALE_TABLE", "101"));
    }

    /** The distributor's direct sale line is stored under the category tapped. */
    @Test
    public void distributorsDirectSaleIsStoredUnderTheTappedCategory() {
        Activity form = TestSupport.click(home("sunrise", "sunrise123"), R.id.directsale_button);
        addProducts(form, "1");
        addProducts(form, 1, "2");
        assertEquals("1 2", categories(form, "DIRECTSALE_TABLE"));
    }

    /** Home#livestock_btn lists the company stock downloaded from the server. */
    @Test
    public void liveStockListsTheServersStock() {
        Activity live = TestSupport.click(home("ravi", "ravi123"), R.id.livestock_btn);
        List<Map<String, String>> stock = FakeServer.sql("SELECT p.PR_name, s.Qty FROM stock s JOIN product p ON p.Pr_id = s.Pr_id WHERE s.SH_id = 0 ORDER BY p.Pr_id");
        assertEquals(stock.size(), count(live, R.id.listView1));
        View first = row(live, R.id.listView1, 0);
        assertEquals(stock.get(0).get("PR_name") + " " + stock.get(0).get("Qty"),
                ((TextView) first.findViewById(R.id.tvPdtName)).getText() + " " + ((TextView) first.findViewById(R.id.tvQuantity)).getText());
    }

    /** Approves line 1 with a processed quantity, rejects line 2, and submits the order of the list's first row. */
    static void approveFirstOrder(Activity list) {
        TestSupport.click(list, R.id.btnSearch);
        assertEquals(1, count(list, R.id.listViewStock));
        row(list, R.id.listViewStock, 0).findViewById(R.id.btnDetails).performClick();
        Activity details = TestSupport.next(list);
        View line = row(details, R.id.listViewStock, 0);
        line.findViewById(R.id.radioButton1).performClick();
        ((EditText) line.findViewById(R.id.edtTxtProcessedQuantity)).setText("15");
        row(details, R.id.listViewStock, 1).findViewById(R.id.radioButton2).performClick();
        TestSupport.click(details, R.id.btnSubmit);
        assertEquals("1 1, 2 3", server("SELECT ot_id, status FROM order_approval ORDER BY ot_id"));
        assertEquals("20 15", server("SELECT requested, approved FROM order_approval WHERE ot_id = 1"));
    }

    /** Stock update at the distributor's shop screen: an order's lines approved; the order leaves the list. */
    @Test
    public void approvalOfAnOrderIsSentAndTheListReflectsIt() {
        Activity list = TestSupport.click(shop(home("ravi", "ravi123"), "Sunrise Traders"), R.id.btnStokeUpdate);
        approveFirstOrder(list);
        TestSupport.click(list, R.id.btnSearch);
        assertEquals(0, count(list, R.id.listViewStock));
    }

    /** The server fails to read the orders: the stock update's search says so instead of listing no orders. */
    @Test
    public void stockUpdateSaysTryAgainWhenTheOrdersCannotBeRead() {
        Activity list = TestSupport.click(shop(home("ravi", "ravi123"), "Sunrise Traders"), R.id.btnStokeUpdate);
        FakeServer.sql("ALTER TABLE orders RENAME TO orders_gone");
        TestSupport.click(list, R.id.btnSearch);
        assertEquals("Try again!", ShadowToast.getTextOfLatestToast());
    }

    /** A processed quantity typed into a line is still what is sent after the line is scrolled out of sight and back. */
    @Test
    public void aTypedProcessedQuantityOutlivesScrolling() {
        Activity list = TestSupport.click(shop(home("ravi", "ravi123"), "Sunrise Traders"), R.id.btnStokeUpdate);
        TestSupport.click(list, R.id.btnSearch);
        row(list, R.id.listViewStock, 0).findViewById(R.id.btnDetails).performClick();
        Activity details = TestSupport.next(list);
        View line = row(details, R.id.listViewStock, 0);
        line.findViewById(R.id.radioButton1).performClick();
        ((EditText) line.findViewById(R.id.edtTxtProcessedQuantity)).setText("15");
        row(details, R.id.listViewStock, 1).findViewById(R.id.radioButton2).performClick();
        ListView l = (ListView) details.findViewById(R.id.listViewStock);
        for (int i : new int[] {1, 0}) {
            l.setSelection(i);
            l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(line.getHeight(), View.MeasureSpec.EXACTLY));
            l.layout(0, 0, 480, line.getHeight());
        }
        TestSupport.click(details, R.id.btnSubmit);
        assertEquals("20 15", server("SELECT requested, approved FROM order_approval WHERE ot_id = 1"));
    }

    /** The distributor's stock update (DistributorStockistActivity#stockupdat_btn), back to its list after submit. */
    @Test
    public void distributorsApprovalIsSent() {
        Activity list = TestSupport.click(home("sunrise", "sunrise123"), R.id.stockupdat_btn);
        approveFirstOrder(list);
    }

    /** ShopDetailsOrder#view_oredr_btn lists the retailers' purchase requests to that distributor. */
    @Test
    public void purchaseRequestsListTheServersRows() {
        Activity requests = TestSupport.click(shop(home("ravi", "ravi123"), "Sunrise Traders"), R.id.view_oredr_btn);
        List<Map<String, String>> rows = FakeServer.sql("SELECT Quantity FROM purchase_request WHERE Dist_id = 101 ORDER BY pq_id");
        assertEquals(rows.size(), count(requests, R.id.listView1));
        assertEquals(String.valueOf(rows.get(0).get("Quantity")), ((TextView) row(requests, R.id.listView1, 0).findViewById(R.id.Quantity)).getText().toString());
    }
}
