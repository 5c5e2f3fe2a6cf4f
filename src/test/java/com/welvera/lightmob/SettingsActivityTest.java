package com.welvera.lightmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.stub.server.FakeServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each download button of the Settings screen (Home#settings_btn) fills its local table. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity settings;

    @Before
    public void openSettings() {
        TestSupport.device();
        settings = (SettingsActivity) TestSupport.click(TestSupport.login("ravi", "ravi123"), R.id.settings_btn);
    }

    /** Taps the button twice: a second download must replace the rows, not add to them. */
    private void tapTwice(int button) {
        TestSupport.click(settings, button);
        TestSupport.click(settings, button);
    }

    private long local(String table) {
        return local(new RKRPavizhamSQLiteHelper(settings), table);
    }

    private long local(SQLiteOpenHelper helper, String table) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
    }

    private long server(String sql) {
        return FakeServer.sql(sql).size();
    }

    @Test
    public void routesAndClientsOfTheUser() {
        tapTwice(R.id.client_download_btn);
        assertEquals(server("SELECT * FROM user_route WHERE U_id = 1"), local("ROUTE_TABLE"));
        assertEquals(server("SELECT * FROM client WHERE SH_Isdelete = '0' AND R_id IN (SELECT R_Id FROM user_route WHERE U_id = 1)"),
                local(new DatabaseHelperAddClient(settings), "ADD_CLIENT_BASIC_INFO_TABLE"));
        assertEquals(1, local("SERVER_DATE"));
    }

    @Test
    public void productsWithCategories() {
        tapTwice(R.id.product_btn);
        assertEquals(server("SELECT * FROM product WHERE PR_isdelete = '0'"), local("PRODUCT_TABLE"));
        assertEquals(server("SELECT * FROM product_cat"), local("PRODUCT_CAT_TABLE"));
        assertEquals(server("SELECT * FROM product_sub_cat"), local("PRODUCT_SUB_CAT_TABLE"));
    }

    @Test
    public void priceList() {
        tapTwice(R.id.productprice_download_btn);
        assertEquals(server("SELECT * FROM product_price"), local("PRODUCT_PRICE_TRANS_TABLE"));
        assertEquals(server("SELECT * FROM product_price"), local("PRODUCT_PRICE_TABLE"));
    }

    @Test
    public void productImages() {
        tapTwice(R.id.product_img_download_btn);
        assertEquals(server("SELECT * FROM product_img"), local("SUB_PRODUCT_IMAGE_TABLE"));
    }

    @Test
    public void advertisements() {
        tapTwice(R.id.advertise_download_btn);
        assertEquals(server("SELECT * FROM advert"), local("ADD_ADVERTISEMENT_TABLE"));
    }

    @Test
    public void schemesOfTheUser() {
        tapTwice(R.id.scheme_btn);
        assertEquals(server("SELECT * FROM order_scheme WHERE U_id = 0 OR U_id = 1"), local("CM_order_scheme_mob"));
        assertEquals(server("SELECT * FROM scheme_master"), local("CM_Scheme_mob"));
    }

    @Test
    public void miscellaneousLookups() {
        tapTwice(R.id.miscellaneous_btn);
        assertEquals(server("SELECT * FROM country"), local("COUNTRY_TABLE"));
        assertEquals(server("SELECT * FROM state"), local("STATE_TABLE"));
        assertEquals(server("SELECT * FROM district"), local("DISTRICT_TABLE"));
        assertEquals(server("SELECT * FROM taluk"), local("TALUK_TABLE"));
        assertEquals(server("SELECT * FROM client_type"), local("CLIENT_TABLE"));
        assertEquals(server("SELECT * FROM client_cat"), local("CLIENT_CATEGORY_TABLE"));
        assertEquals(server("SELECT * FROM payment_mode"), local("PAYMENT_MODE_TABLE"));
        assertEquals(server("SELECT * FROM expense_head"), local("EXPENSE_MANAGER_TABLE"));
        assertEquals(server("SELECT * FROM expense_amount WHERE U_id = 1"), local("USER_EXPENCE_TABLE_NAME"));
        assertEquals(server("SELECT * FROM complaint_cat"), local("COMPLAINT_CATEGORY_TABLE"));
        assertEquals(server("SELECT * FROM help"), local(new DatabaseHelperAddClient(settings), "ADD_CLIENT_HELP_TABLE"));
    }

    /** The retailers' purchase request download as the distributor (sunrise), whose retailers have requests on the server. */
    @Test
    public void retailersPurchaseRequests() {
        settings = (SettingsActivity) TestSupport.click(TestSupport.login("sunrise", "sunrise123"), R.id.settings_btn);
        tapTwice(R.id.retailer_btn);
        long requests = server("SELECT * FROM purchase_request WHERE Dist_id = (SELECT SH_id FROM users WHERE U_login = 'sunrise')");
        assertTrue(requests > 0);
        assertEquals(requests, local("PURCHASEREQUEST_TABLE"));
    }

    @Test
    public void companyStock() {
        tapTwice(R.id.stock_btn);
        assertEquals(server("SELECT * FROM stock WHERE SH_id = 0"), local("LIVESTOCK_TABLE"));
    }

    @Test
    public void withoutConnectionTheScreenSaysSoAndKeepsTheRows() {
        tapTwice(R.id.stock_btn);
        long rows = local("LIVESTOCK_TABLE");
        TestSupport.online(false);
        tapTwice(R.id.stock_btn);
        assertEquals("Please check your internet Connectivity!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, local("LIVESTOCK_TABLE"));
    }

    /** The product download also refreshes states, districts and credit periods; when the server fails those calls the cached rows stay. */
    @Test
    public void aFailedMasterDataCallKeepsTheCachedRows() {
        TestSupport.click(settings, R.id.product_btn);
        long states = local("STATE_TABLE"), districts = local("DISTRICT_TABLE"), periods = local("MAXCREDITLIST_TABLE");
        assertTrue(states > 0 && districts > 0 && periods > 0);
        FakeServer.sql("DROP TABLE state, district, credit_period");
        TestSupport.click(settings, R.id.product_btn);
        assertEquals(states, local("STATE_TABLE"));
        assertEquals(districts, local("DISTRICT_TABLE"));
        assertEquals(periods, local("MAXCREDITLIST_TABLE"));
    }

    /** The scheme download also refreshes the product filter (product of the month, new, seasonal) and the targets; failed calls keep the cached rows. */
    @Test
    public void failedFilterAndTargetCallsKeepTheCachedRows() {
        TestSupport.click(settings, R.id.scheme_btn);
        long filter = local("CM_Product_Filter"), targets = local("Target_settings");
        assertTrue(filter > 0 && targets > 0);
        FakeServer.sql("DROP TABLE product_filter, target");
        TestSupport.click(settings, R.id.scheme_btn);
        assertEquals(filter, local("CM_Product_Filter"));
        assertEquals(targets, local("Target_settings"));
    }
}
