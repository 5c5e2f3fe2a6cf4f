package com.welvera.lightmob.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.TestSupport;
import com.welvera.lightmob.fragments.NewProductFragmentAnalysis;
import com.welvera.lightmob.fragments.OrderReportFragmentOne;
import com.welvera.lightmob.fragments.OrderReportFragmentTwo;
import com.welvera.lightmob.fragments.SchemeFragment;
import com.welvera.lightmob.orders.OrdersTest;
import com.welvera.stub.server.FakeServer;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The report screens, opened from the report menus. Rows come from the server stand-in's seed (dates
 * relative to today; user 1 Ravi is a sales executive, 3 Suresh his manager, 4 the distributor Sunrise Traders, shop 101)
 * or, for the local reports, from the app's own tables.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    static final String TODAY = LocalDate.now().toString();

    @Before
    public void setUp() {
        TestSupport.device();
    }

    /**
     * Logs in (password: the name + "123"), taps the home screen's reports button (Reports for a sales
     * executive, DistributorReports for a distributor) and then the report's button.
     */
    private static Activity report(String user, int button) {
        return report(TestSupport.login(user, user + "123"), button);
    }

    private static Activity report(Activity home, int button) {
        return TestSupport.click(TestSupport.click(home, R.id.everyday_update_btn), button);
    }

    /**
     * A sales-manager report for executive Ravi, opened from manager Suresh's home (user type 7, the distributor home
     * of shop 101) after its Settings client download: searched for dates in 2001, its list shows nothing in
     * {@code cell}; returned searched for today.
     */
    private static Activity managerReport(Activity home, int button, int list, int cell) {
        Activity a = report(home, button);
        TestSupport.select(a.getWindow().getDecorView(), R.id.sales_exe_spn, "Ravi Kumar");
        for (String day : new String[] {"2001-11-15", TODAY}) {
            assertEquals("", column(a, list, cell));
            TestSupport.type(a, R.id.from_date_edt, day);
            TestSupport.type(a, R.id.to_date_edt, day);
            TestSupport.click(a, R.id.search_feedback_btn);
        }
        return a;
    }

    /** Taps a date field and picks the date in the picker it opens. */
    private static void pickDate(Activity a, int field, LocalDate date) {
        a.findViewById(field).performClick();
        TestSupport.settle();
        TestSupport.pick(date);
    }

    /** The cells of one column of the list {@code list} under {@code root}, joined by "|". */
    private static String column(View root, int list, int cell) {
        ListView lv = (ListView) root.findViewById(list);
        ListAdapter ad = lv.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            View row = ad.getView(i, null, lv);
            sb.append(i == 0 ? "" : "|").append(((TextView) row.findViewById(cell)).getText());
        }
        return sb.toString();
    }

    private static String column(Activity a, int list, int cell) {
        return column(a.getWindow().getDecorView(), list, cell);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the button {@code id} in row {@code row} of a list. */
    private static Activity tapInRow(Activity a, int list, int row, int id) {
        ListView lv = (ListView) a.findViewById(list);
        lv.getAdapter().getView(row, null, lv).findViewById(id).performClick();
        TestSupport.settle();
        return TestSupport.next(a);
    }

    /** Logs in and runs Settings' client download, which stores the user's routes and clients; returns home. */
    private static Activity withClients(String user) {
        Activity home = TestSupport.login(user, user + "123");
        TestSupport.click(TestSupport.click(home, R.id.settings_btn), R.id.client_download_btn);
        return home;
    }

    /** Picks the suggestion {@code name} of an auto-complete field; returns the page holding the field. */
    private static View pick(Activity a, int field, String name) {
        AutoCompleteTextView f = (AutoCompleteTextView) a.findViewById(field);
        ListView suggestions = new ListView(a);
        suggestions.setAdapter(f.getAdapter());
        int i = 0;
        while (!String.valueOf(f.getAdapter().getItem(i)).equals(name)) {
            i++;
        }
        f.getOnItemClickListener().onItemClick(suggestions, null, i, i);
        TestSupport.settle();
        return (View) f.getParent();
    }

    @Test
    public void targetReportListsTheMonthsTargetsWithTotals() {
        Activity a = report("ravi", R.id.targetreport_btn);
        assertEquals("Tea|Coffee", column(a, R.id.listtarget, R.id.tvsubcat));
        assertEquals("45|0", column(a, R.id.listtarget, R.id.tvorderfrom));
        assertEquals("450.0 45.0 405.0 10.0", text(a, R.id.tvtottarget) + " " + text(a, R.id.tvtotorderfrom) + " "
                + text(a, R.id.tvtotbalance) + " " + text(a, R.id.tvtotpercent));
        pickDate(a, R.id.edt_date, LocalDate.of(2001, 11, 15));
        TestSupport.click(a, R.id.btn_search_date);
        assertEquals("", column(a, R.id.listtarget, R.id.tvsubcat));
    }

    @Test
    public void expenseReportListsTheDaysExpensesAndTheirTotal() {
        Activity a = report("ravi", R.id.expensereport_btn);
        assertEquals("Travel|Food", column(a, R.id.listViewStock, R.id.tvexpenses));
        assertEquals("120.00|90.00", column(a, R.id.listViewStock, R.id.tvamount));
        assertEquals("210.0", text(a, R.id.texpense));
        pickDate(a, R.id.edtTxtFromDate, LocalDate.of(2001, 11, 15));
        pickDate(a, R.id.edtTxtToDate, LocalDate.of(2001, 11, 16));
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("", column(a, R.id.listViewStock, R.id.tvexpenses));
    }

    // The expense report's screen turns while the from-date picker is open; the date then picked is the one searched
    @Test
    public void expenseReportSearchesTheDatePickedAcrossATurn() {
        Activity a = report("ravi", R.id.expensereport_btn);
        a.findViewById(R.id.edtTxtFromDate).performClick();
        TestSupport.settle();
        a.recreate();
        TestSupport.settle();
        a = TestSupport.pick(LocalDate.now().minusDays(7));
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("60.00|120.00|90.00", column(a, R.id.listViewStock, R.id.tvamount));
    }

    @Test
    public void stockDetailReportListsTheCompanysStockAndAClientsStock() {
        Activity a = report(withClients("ravi"), R.id.stockbased_btn);
        ListView company = (ListView) a.findViewById(R.id.listView1);
        assertEquals("Leaf Tea 250g|Dust Tea 500g|Instant Coffee 100g|Cream Biscuit 150g",
                column((View) company.getParent(), R.id.listView1, R.id.tvPdtName));
        assertEquals("132|80|60|365", column((View) company.getParent(), R.id.listView1, R.id.tvQuantity));
        View clientPage = pick(a, R.id.spnOrderClient, "Green Mart");
        assertEquals("12|40", column(clientPage, R.id.listView1, R.id.tvQuantity));
    }

    @Test
    public void visitNoteReportListsTheDaysNotes() {
        Activity a = report("ravi", R.id.visitnotereport_btn);
        assertEquals("Green Mart", column(a, R.id.listViewStock, R.id.tvshopname));
        assertEquals("Asked for the new tea scheme", column(a, R.id.listViewStock, R.id.tvvisitnote));
        pickDate(a, R.id.edtTxtFromDate, LocalDate.of(2001, 11, 15));
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("", column(a, R.id.listViewStock, R.id.tvshopname));
    }

    @Test
    public void performanceReportsShowPrimaryAndSecondaryOrdersPerSubCategory() {
        Activity a = report("ravi", R.id.performancereport_btn);
        assertEquals("Tea", column(a, R.id.listViewStock, R.id.tvsubcategory));
        assertEquals("25", column(a, R.id.listViewStock, R.id.tvquantity));
        a = report("ravi", R.id.secondaryperformance_report);
        assertEquals("Tea|Biscuits", column(a, R.id.listViewStock, R.id.tvsubcategory));
        assertEquals("20|40", column(a, R.id.listViewStock, R.id.tvquantity));
        pickDate(a, R.id.edtTxtFromDate, LocalDate.of(2001, 11, 15));
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("", column(a, R.id.listViewStock, R.id.tvsubcategory));
    }

    @Test
    public void primaryOrderReportListsTheDaysOrdersAndAnOrdersLines() {
        Activity a = report("ravi", R.id.orderreport_btn);
        assertEquals("Sunrise Traders", column(a, R.id.listViewStock, R.id.txtshname));
        Activity d = tapInRow(a, R.id.listViewStock, 0, R.id.btnDetails);
        assertEquals("Dust Tea 500g", column(d, R.id.listViewStock, R.id.txtProductName));
        assertEquals("25", column(d, R.id.listViewStock, R.id.txtProductQuantity));
    }

    @Test
    public void secondaryOrderReportListsTheDaysOrdersAndAnOrdersLines() {
        Activity a = report("ravi", R.id.secorderreport_btn);
        assertEquals("Green Mart|Daily Needs", column(a, R.id.listViewStock, R.id.txtshname));
        assertEquals("Sunrise Traders|Sunrise Traders", column(a, R.id.listViewStock, R.id.txtdistName));
        Activity d = tapInRow(a, R.id.listViewStock, 0, R.id.btnDetails);
        assertEquals("Leaf Tea 250g|Cream Biscuit 150g", column(d, R.id.listViewStock, R.id.txtProductName));
        pickDate(a, R.id.edtTxtFromDate, LocalDate.of(2001, 11, 15));
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("", column(a, R.id.listViewStock, R.id.txtshname));
    }

    @Test
    public void secondaryDeliveryReportListsTheDaysDeliveriesAndTheirLines() {
        Activity a = report("ravi", R.id.secondary_delivery_report_btn);
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("Green Mart|Daily Needs", column(a, R.id.listViewStock, R.id.SH_Name));
        Activity d = tapInRow(a, R.id.listViewStock, 0, R.id.btnDetails);
        assertEquals("Leaf Tea 250g|Cream Biscuit 150g", column(d, R.id.listViewStock, R.id.PR_name));
        assertEquals("20|10", column(d, R.id.listViewStock, R.id.ot_qty));
    }

    @Test
    public void complaintReportListsTheComplaintsOfAStatus() {
        Activity a = report("ravi", R.id.complaint_btn);
        pickDate(a, R.id.edtTxtFromDate, LocalDate.now().minusDays(7));
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(2);
        TestSupport.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_status).getVisibility());
        ((Spinner) a.findViewById(R.id.spinner_status)).setSelection(1);
        TestSupport.settle();
        assertEquals("Five packets torn", column(a, R.id.listViewStock, R.id.Comp_description));
        ((Spinner) a.findViewById(R.id.spinner_status)).setSelection(2);
        TestSupport.settle();
        assertEquals("Delivered two days late", column(a, R.id.listViewStock, R.id.Comp_description));
    }

    // Pending complaints of today: none; Search after the from-date is moved a week back lists yesterday's
    @Test
    public void complaintReportsSearchFetchesTheNewDates() {
        Activity a = report("ravi", R.id.complaint_btn);
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(2);
        TestSupport.settle();
        ((Spinner) a.findViewById(R.id.spinner_status)).setSelection(1);
        TestSupport.settle();
        assertEquals("", column(a, R.id.listViewStock, R.id.Comp_description));
        pickDate(a, R.id.edtTxtFromDate, LocalDate.now().minusDays(7));
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("Five packets torn", column(a, R.id.listViewStock, R.id.Comp_description));
    }

    @Test
    public void leaveReportListsTheLeavesInTheDates() {
        Activity a = report("ravi", R.id.leavereport_btn);
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("", column(a, R.id.listViewStock, R.id.Leavetype_name));
        pickDate(a, R.id.edtTxtToDate, LocalDate.now().plusDays(5));
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("Casual Leave", column(a, R.id.listViewStock, R.id.Leavetype_name));
    }

    @Test
    public void paymentReportListsTheDaysPayments() {
        Activity a = report("ravi", R.id.paymentreport_btn);
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("Green Mart", column(a, R.id.listViewStock, R.id.shop_name));
        assertEquals("4000.00", column(a, R.id.listViewStock, R.id.amount));
        pickDate(a, R.id.edtTxtFromDate, LocalDate.of(2001, 11, 15));
        pickDate(a, R.id.edtTxtToDate, LocalDate.of(2001, 11, 16));
        TestSupport.click(a, R.id.btnSearch);
        assertEquals("", column(a, R.id.listViewStock, R.id.shop_name));
    }

    // The distributor's local reports over the lines of its own order (240 leaf tea at 92,
    // 48 dust tea at 175, no VAT), placed on the order screens
    @Test
    public void localReportsShowTheDistributorsOwnOrder() {
        Activity home = OrdersTest.distributorsOwnOrder();
        TestSupport.click(TestSupport.click(home, R.id.settings_btn), R.id.scheme_btn);
        Activity a = report(home, R.id.stock_report_btn);
        assertEquals("Beverages|Beverages Leaf Tea 250g|Dust Tea 500g 240.0|48.0 22080.0|8400.0",
                column(a, R.id.stock_report_order, R.id.cat_name) + " " + column(a, R.id.stock_report_order, R.id.prod_name)
                + " " + column(a, R.id.stock_report_order, R.id.quantity) + " " + column(a, R.id.stock_report_order, R.id.amount));
        a = report(home, R.id.sales_report_btn);
        assertEquals("6 0 1 288.0 30480.0", text(a, R.id.tot_no_parties) + " " + text(a, R.id.no_of_new_prties) + " "
                + text(a, R.id.no_of_order_categories) + " " + text(a, R.id.total_quantity) + " " + text(a, R.id.total_amount));
        a = report(home, R.id.target_report_btn);
        assertEquals("50 288.0 -238.0 5000.0 30480.0 -25480.0", text(a, R.id.target_of_sales_quantity) + " "
                + text(a, R.id.actual_sales_quantity) + " " + text(a, R.id.variation_sales_quantity) + " "
                + text(a, R.id.target_sales_amount) + " " + text(a, R.id.actual_sales_Amount) + " " + text(a, R.id.variation_sales_amount));
        a = report(home, R.id.special_product_report_btn);
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        TestSupport.settle();
        View newProducts = TestSupport.page(a, NewProductFragmentAnalysis.class);
        assertEquals("Dust Tea 500g 1 48.0", column(newProducts, R.id.filtered_list_order, R.id.prdName) + " "
                + column(newProducts, R.id.filtered_list_order, R.id.PrdCode) + " "
                + column(newProducts, R.id.filtered_list_order, R.id.PrdPrice));
    }

    /** Before Settings' scheme download has stored a target, the target report opens without one. */
    @Test
    public void targetReportOpensBeforeAnyTargetIsStored() {
        Activity a = report("sunrise", R.id.target_report_btn);
        assertEquals("", text(a, R.id.target_sales_amount));
    }

    @Test
    public void distributorStockDetailReportListsOwnStockAndARetailersStock() {
        Activity a = report(withClients("sunrise"), R.id.stock_detailreport_btn);
        ListView own = (ListView) a.findViewById(R.id.listView1);
        assertEquals("Leaf Tea 250g|Instant Coffee 100g|Cream Biscuit 150g",
                column((View) own.getParent(), R.id.listView1, R.id.tvPdtName));
        View retailer = pick(a, R.id.spnOrderClient, "Green Mart");
        assertEquals("Leaf Tea 250g|Cream Biscuit 150g", column(retailer, R.id.listView1, R.id.tvPdtName));
        assertEquals("12|40", column(retailer, R.id.listView1, R.id.tvQuantity));
    }

    @Test
    public void distributorOrderReportListsItsOrdersAndAnOrdersLine() {
        Activity a = report(withClients("sunrise"), R.id.orderreport_btn);
        ListView dates = (ListView) a.findViewById(R.id.listViewStock);
        View page = (View) dates.getParent();
        assertEquals("Green Mart|Daily Needs|Sunrise Traders|Green Mart|Sunrise Traders",
                column(page, R.id.listViewStock, R.id.txtClientName));
        page.findViewById(R.id.btnSearch).performClick();
        TestSupport.settle();
        assertEquals("Green Mart|Daily Needs|Sunrise Traders", column(page, R.id.listViewStock, R.id.txtClientName));
        assertEquals("Pending Approval|Approved|Pending Approval", column(page, R.id.listViewStock, R.id.txtStatus));
        dates.getAdapter().getView(0, null, dates).findViewById(R.id.btnDetails).performClick();
        TestSupport.settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Leaf Tea 250g", ((TextView) popup.findViewById(R.id.tvpdtname)).getText().toString());
        View clientPage = pick(a, R.id.spnOrderClient, "Green Mart");
        clientPage.findViewById(R.id.btnSearch).performClick();
        TestSupport.settle();
        assertEquals("Green Mart", column(clientPage, R.id.listViewStock, R.id.txtClientName));
    }

    // Ravi's visits of two shops (shop-in from the route list, Back and shop-out), then the time report on the device
    @Test
    public void timeReportListsTheShopVisits() {
        for (String shop : new String[] {"Green Mart", "Daily Needs"}) {
            OrdersTest.shop(shop).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        }
        Activity a = report("sunrise", R.id.time_report_btn);
        assertEquals("Green Mart|Daily Needs", column(a, R.id.time_report_list, R.id.party_name));
        assertEquals("0|0", column(a, R.id.time_report_list, R.id.time_difference));
        assertTrue(column(a, R.id.time_report_list, R.id.time).matches(TODAY + " [0-9:]{8}\\|" + TODAY + " [0-9:]{8}"));
    }

    // The team reports in their sales-manager form: stock-based sales, sales analysis, target analysis, new parties,
    // time, sales activity and special products
    @Test
    public void managersReportsListTheTeamsFiguresAfterTheClientDownload() {
        Activity home = withClients("suresh");
        Activity a = managerReport(home, R.id.stock_report_btn, R.id.stock_report_order, R.id.prod_name);
        assertEquals("Leaf Tea 250g|Dust Tea 500g|Cream Biscuit 150g", column(a, R.id.stock_report_order, R.id.prod_name));
        assertEquals("20|25|40", column(a, R.id.stock_report_order, R.id.quantity));
        a = managerReport(home, R.id.sales_report_btn, R.id.sales_analysis_report_list, R.id.tot_no_parties);
        assertEquals("6 3 3 85 8000.00", column(a, R.id.sales_analysis_report_list, R.id.tot_no_parties) + " "
                + column(a, R.id.sales_analysis_report_list, R.id.tot_no_of_parties_meet) + " "
                + column(a, R.id.sales_analysis_report_list, R.id.no_of_parties_give_order) + " "
                + column(a, R.id.sales_analysis_report_list, R.id.total_quantity) + " "
                + column(a, R.id.sales_analysis_report_list, R.id.total_amount));
        a = managerReport(home, R.id.target_report_btn, R.id.target_analysis_report_list, R.id.actaul_parties);
        assertEquals("3 3 0 18 85 67", column(a, R.id.target_analysis_report_list, R.id.target_no_parties_visit) + " "
                + column(a, R.id.target_analysis_report_list, R.id.actaul_parties) + " "
                + column(a, R.id.target_analysis_report_list, R.id.variation_parties) + " "
                + column(a, R.id.target_analysis_report_list, R.id.target_of_sales_quantity) + " "
                + column(a, R.id.target_analysis_report_list, R.id.actual_sales_quantity) + " "
                + column(a, R.id.target_analysis_report_list, R.id.variation_sales_quantity));
        a = managerReport(home, R.id.new_parties_report_btn, R.id.new_party_report, R.id.name);
        assertEquals("Aluva Bakers", column(a, R.id.new_party_report, R.id.name));
        assertEquals("Retailer Bakery Cash", column(a, R.id.new_party_report, R.id.party_type) + " "
                + column(a, R.id.new_party_report, R.id.party_subtype) + " " + column(a, R.id.new_party_report, R.id.cash_credit));
        a = managerReport(home, R.id.time_report_btn, R.id.time_report_list, R.id.party_name);
        assertEquals("Green Mart|Daily Needs", column(a, R.id.time_report_list, R.id.party_name));
        assertEquals("0|75", column(a, R.id.time_report_list, R.id.time_difference));
        a = managerReport(home, R.id.sales_activity_report, R.id.feedback_report_order, R.id.TXT_shop_name);
        assertEquals("Green Mart|Aluva Bakers", column(a, R.id.feedback_report_order, R.id.TXT_shop_name));
        assertEquals("Poster put up| ", column(a, R.id.feedback_report_order, R.id.TXT_marketing_activity_status));
        a = managerReport(home, R.id.special_product_report_btn, R.id.special_product_list, R.id.product_name);
        assertEquals("Dust Tea 500g Tea 1 25", column(a, R.id.special_product_list, R.id.product_name) + " "
                + column(a, R.id.special_product_list, R.id.product_type) + " "
                + column(a, R.id.special_product_list, R.id.oredr_taken) + " " + column(a, R.id.special_product_list, R.id.quantity));
    }

    @Test
    public void viewOrderShowsAnEmptyList() {
        Activity a = TestSupport.click(TestSupport.login("ravi", "ravi123"), R.id.vieworder);
        assertNull(((ListView) a.findViewById(R.id.listViewStock)).getAdapter());
    }

    @Test
    public void distributorOrderReportsClientPageFirstListsEveryOrder() {
        Activity a = report("sunrise", R.id.orderreport_btn);
        assertEquals("Green Mart|Daily Needs|Sunrise Traders|Green Mart|Sunrise Traders",
                column(TestSupport.page(a, OrderReportFragmentTwo.class), R.id.listViewStock, R.id.txtClientName));
    }

    // Details on the second order's row (Daily Needs, one line of cream biscuits) shows that order's line
    @Test
    public void distributorOrderReportShowsTheLineOfALaterRowsOrder() {
        Activity a = report("sunrise", R.id.orderreport_btn);
        ListView dates = (ListView) TestSupport.page(a, OrderReportFragmentOne.class).findViewById(R.id.listViewStock);
        dates.getAdapter().getView(1, null, dates).findViewById(R.id.btnDetails).performClick();
        TestSupport.settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Cream Biscuit 150g 30", ((TextView) popup.findViewById(R.id.tvpdtname)).getText() + " "
                + ((TextView) popup.findViewById(R.id.tvqty)).getText());
    }

    // Settings' scheme download, then a shop's order form: its last page lists the schemes
    @Test
    public void orderFormsSchemePageListsTheDownloadedSchemes() {
        TestSupport.click(TestSupport.click(TestSupport.login("ravi", "ravi123"), R.id.settings_btn), R.id.scheme_btn);
        Activity form = TestSupport.click(OrdersTest.shop("Green Mart"), R.id.new_oredr_btn);
        ((ViewPager) form.findViewById(R.id.pager)).setCurrentItem(5);
        TestSupport.settle();
        assertEquals("Tea Festival|Coffee Combo",
                column(TestSupport.page(form, SchemeFragment.class), R.id.stock_report_order, R.id.prod_name));
    }

    // The server fails to read the order's lines: Details says so instead of opening on no line
    @Test
    public void distributorOrderReportsDetailsSaysTryAgainWhenTheLinesCannotBeRead() {
        Activity a = report("sunrise", R.id.orderreport_btn);
        FakeServer.sql("ALTER TABLE order_line RENAME TO order_line_gone");
        ListView dates = (ListView) TestSupport.page(a, OrderReportFragmentOne.class).findViewById(R.id.listViewStock);
        dates.getAdapter().getView(0, null, dates).findViewById(R.id.btnDetails).performClick();
        TestSupport.settle();
        assertEquals("Try again!", ShadowToast.getTextOfLatestToast());
    }

    // The server fails to read the day's orders on the first load: the secondary order report says so, not an empty report
    @Test
    public void secondaryOrderReportSaysTryAgainWhenTheOrdersCannotBeRead() {
        Activity home = TestSupport.login("ravi", "ravi123");
        FakeServer.sql("ALTER TABLE orders RENAME TO orders_gone");
        report(home, R.id.secorderreport_btn);
        assertEquals("Try again!", ShadowToast.getTextOfLatestToast());
    }

    // The distributor's order report turns while its from-date picker is open; the date then picked is the one searched
    @Test
    public void distributorOrderReportSearchesTheDatePickedAcrossATurn() {
        Activity a = report("sunrise", R.id.orderreport_btn);
        TestSupport.page(a, OrderReportFragmentOne.class).findViewById(R.id.edtTxtFromDate).performClick();
        TestSupport.settle();
        a.recreate();
        TestSupport.settle();
        View page = TestSupport.page(TestSupport.pick(LocalDate.now().minusDays(2)), OrderReportFragmentOne.class);
        page.findViewById(R.id.btnSearch).performClick();
        TestSupport.settle();
        assertEquals("Green Mart|Daily Needs|Sunrise Traders|Sunrise Traders", column(page, R.id.listViewStock, R.id.txtClientName));
    }
}
