package com.welvera.lightmob.orders;

import static com.welvera.lightmob.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.DepoDeliveryFragment;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.fragments.AddClientNewOrderDeclarationFragment;
import com.welvera.lightmob.fragments.BasicInfoFragmentOne;
import com.welvera.lightmob.fragments.BasicInfoFragmentTwo;
import com.welvera.lightmob.fragments.PurchaseDetailsFragmentOne;
import com.welvera.lightmob.fragments.SaveAddClientFragment;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.stub.server.FakeServer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Orders, from the route list, the shop screens and the new-client form through the confirm wizard to the upload. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void start() {
        device();
    }

    /** Logs in and downloads clients, products, prices and lookups from the hub's Settings screen; returns the hub. */
    private static Activity hub(String user) {
        Activity hub = login(user, user + "123");
        Activity settings = click(hub, R.id.settings_btn);
        for (int b : new int[] {R.id.client_download_btn, R.id.product_btn, R.id.productprice_download_btn, R.id.miscellaneous_btn}) {
            press(settings.getWindow().getDecorView(), b);
        }
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // what the downloads asked to open is not looked at
        }
        return hub;
    }

    /** Home#order_button, district, route, then the client's row: its shop screen. */
    public static Activity shop(String name) {
        Activity route = routeList();
        press(row((ListView) route.findViewById(R.id.client_list_order), name), R.id.BTN_edit);
        return next(route);
    }

    private static Activity routeList() {
        Activity route = click(hub("ravi"), R.id.order_button);
        ((Spinner) route.findViewById(R.id.spDistrict)).setSelection(1);
        settle();
        ((Spinner) route.findViewById(R.id.route_name_list_order)).setSelection(1);
        settle();
        return route;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The row of the list that shows the text (the first row for null). */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text == null || shows(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** In an order form: opens the first category, then types each product's quantity in its row (as a user focusing it) and adds it. */
    private static void lines(Activity form, String... nameQty) {
        View category = row((ListView) form.findViewById(R.id.category_list_order), null);
        press(category, category.findViewById(R.id.prod_cat) != null ? R.id.prod_cat : R.id.prod_catd);
        for (int i = 0; i < nameQty.length; i += 2) {
            View row = row((ListView) form.findViewById(R.id.sub_category_list_oredr), nameQty[i]);
            EditText qty = (EditText) row.findViewById(R.id.TXT_quantity);
            if (qty.getOnFocusChangeListener() != null) {
                qty.getOnFocusChangeListener().onFocusChange(qty, true);
            }
            qty.setText(nameQty[i + 1]);
            press(row, R.id.BTN_add);
        }
    }

    /** Re-creates a started screen under a controller, so that it can be paused and resumed. */
    private static ActivityController<? extends Activity> controller(Activity started) {
        started.finish();
        return Robolectric.buildActivity(started.getClass(), started.getIntent()).setup();
    }

    private static View current(ViewPager pager) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Signs on the pad that the sign button opens and comes back to the screen. */
    private static void sign(ActivityController<? extends Activity> screen, View page) {
        press(page, R.id.sign_btn);
        Activity pad = next(screen.get());
        press(pad.getWindow().getDecorView(), R.id.save_signature);
        shadowOf(screen.get()).receiveResult(pad.getIntent(), Activity.RESULT_OK, shadowOf(pad).getResultIntent());
        screen.pause().resume();
        settle();
    }

    /**
     * The confirm wizard: back to its discounts page when it opens further on, then each page saved in turn (a remark, a 5% cash discount,
     * delivery dates picked where empty), the signature, and the confirm button.
     */
    private static void wizard(ActivityController<? extends Activity> w) {
        ViewPager pager = (ViewPager) w.get().findViewById(R.id.pager);
        while (pager.getCurrentItem() > 0 && current(pager).findViewById(R.id.tvcashD) == null) {
            press(current(pager), R.id.btnBack);
        }
        for (int step = 0; current(pager).findViewById(R.id.sign_btn) == null; step++) {
            assertTrue("wizard stuck on page " + pager.getCurrentItem(), step < 6);
            View page = current(pager);
            if (page.findViewById(R.id.tvRemarks) != null) {
                type(page, R.id.tvRemarks, "Before noon");
            }
            if (page.findViewById(R.id.tvcashD) != null) {
                type(page, R.id.tvcashD, "5");
            }
            for (int date : new int[] {R.id.edtTxtFromDate, R.id.edtTxtToDate}) {
                if (page.findViewById(date) != null && ((EditText) page.findViewById(date)).getText().length() == 0) {
                    press(page, date);
                    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    settle();
                }
            }
            press(page, page.findViewById(R.id.btsave) != null ? R.id.btsave : R.id.btnsave);
            answer(AlertDialog.BUTTON_POSITIVE);
        }
        sign(w, current(pager));
        press(current(pager), R.id.btnconfirm);
    }

    /** Through the order form's save, its entry confirm screen (none: 0) and the wizard; returns the screen the wizard opens. */
    private static Activity order(Activity form, int entryContinue, String... nameQty) {
        lines(form, nameQty);
        Activity entry = click(form, R.id.save_and_cont_cat_order);
        ActivityController<? extends Activity> w = controller(entryContinue == 0 ? entry : click(entry, entryContinue));
        wizard(w);
        return next(w.get());
    }

    /** Confirms the order on its summary screen. */
    private static void confirm(Activity summary) {
        press(summary.getWindow().getDecorView(), R.id.continuebtn);
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    private static int local(String table, String where) {
        return (int) DatabaseUtils.queryNumEntries(new RKRPavizhamSQLiteHelper(app()).getReadableDatabase(), table, where);
    }

    private static List<Map<String, String>> server(String sql, Object... args) {
        return FakeServer.sql(sql, args);
    }

    /** The lines the server holds for the new orders of the shop, as "PR_id x qty". */
    public static String serverLines(int shop) {
        StringBuilder s = new StringBuilder();
        for (Map<String, String> l : server("SELECT l.PR_id, l.ot_qty FROM order_line l JOIN orders o ON o.ord_id = l.ord_id"
                + " WHERE o.SH_id = ? AND o.ord_id >= 1000 ORDER BY l.ot_id", shop)) {
            s.append(l.get("PR_id")).append(" x ").append(l.get("ot_qty")).append("; ");
        }
        return s.toString();
    }

    private static Activity retailerOrderSummary() {
        return order(click(shop("Green Mart"), R.id.new_oredr_btn), R.id.continuebtn, "Leaf Tea 250g", "3", "Dust Tea 500g", "2");
    }

    /** A retailer order: three packs of leaf tea and two of dust tea for the retailer Green Mart. */
    @Test
    public void aRetailerOrderReachesTheServerWithItsLinesAndIsClearedLocally() {
        confirm(retailerOrderSummary());
        assertEquals("1 x 72; 2 x 24; ", serverLines(103));
        Map<String, String> o = server("SELECT * FROM orders WHERE SH_id = 103 AND ord_id >= 1000").get(0);
        assertEquals("11760.00", o.get("ord_amount"));
        assertEquals("11172.00", o.get("grandtotal"));
        assertEquals(0, local("ordermaster_tab", "SH_id = 103") + local("ordertrans_tab", "sh_id = 103"));
    }

    /**
     * Green Mart visited, left by Back and a shop-out, and scrolled to in its route list: drawing its row, shown as visited, tells
     * the list of no change to its data (which makes a list bind every row again). On the default 320x470dp screen the list has no height.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aVisitedClientsRowIsDrawnWithoutReportingAChange() {
        Activity shop = shop("Green Mart");
        shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(AlertDialog.BUTTON_POSITIVE);
        Activity route = next(shop);
        ((Spinner) route.findViewById(R.id.spDistrict)).setSelection(1);
        settle();
        ((Spinner) route.findViewById(R.id.route_name_list_order)).setSelection(1);
        settle();
        ListView list = (ListView) route.findViewById(R.id.client_list_order);
        list.setSelection(2); // Green Mart, the route's third client
        final int[] changes = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, changes[0]);
        assertTrue(shows(row(list, "Green Mart"), "visited"));
    }

    /** A retailer order carries the device's latitude and longitude, each in its own field. */
    @Test
    public void aRetailerOrderCarriesWhereItWasTaken() {
        confirm(retailerOrderSummary());
        Map<String, String> o = server("SELECT lat, lon FROM orders WHERE SH_id = 103 AND ord_id >= 1000").get(0);
        assertEquals("10.0159 76.3419", o.get("lat") + " " + o.get("lon"));
    }

    /** Green Mart's confirm screen turned (re-created) after its lines were looked at: the order goes up with the amount of its lines. */
    @Test
    public void aRetailerOrderKeepsItsAmountWhenItsConfirmScreenIsTurned() {
        Activity form = click(shop("Green Mart"), R.id.new_oredr_btn);
        lines(form, "Leaf Tea 250g", "3", "Dust Tea 500g", "2");
        ActivityController<? extends Activity> entry = controller(click(form, R.id.save_and_cont_cat_order));
        row((ListView) entry.get().findViewById(R.id.order_entry_confirm_list), "Dust Tea 500g");
        entry.recreate();
        ActivityController<? extends Activity> w = controller(click(entry.get(), R.id.continuebtn));
        wizard(w);
        confirm(next(w.get()));
        assertEquals("11760.00", server("SELECT ord_amount FROM orders WHERE SH_id = 103 AND ord_id >= 1000").get(0).get("ord_amount"));
    }

    @Test
    public void anOrderNeedsAProductAQuantityAndADeliveryDate() {
        Activity form = click(shop("Green Mart"), R.id.new_oredr_btn);
        assertNull(click(form, R.id.save_and_cont_cat_order));
        lines(form, "Leaf Tea 250g", "0");
        assertEquals("Enter a valid Quantity", message());
        lines(form, "Leaf Tea 250g", "3");
        Activity wizard = click(click(form, R.id.save_and_cont_cat_order), R.id.continuebtn);
        ViewPager pager = (ViewPager) wizard.findViewById(R.id.pager);
        type(current(pager), R.id.edtTxtFromDate, "");
        press(current(pager), R.id.btsave);
        assertEquals("Please Select Delivery Date", message());
        assertEquals(4, pager.getCurrentItem());
    }

    /** A refused upload keeps the order with its lines and discount; the route list's upload menu sends it later. */
    @Test
    public void aRefusedOrderStaysUntilTheUploadMenuSendsIt() {
        server("ALTER TABLE orders ADD CONSTRAINT refuse CHECK (ord_id < 1000)");
        confirm(retailerOrderSummary());
        assertEquals("Uploading not successfull", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, local("ordermaster_tab", "SH_id = 103"));
        assertEquals(2, local("ordertrans_tab", "sh_id = 103"));
        assertEquals(1, local("Discount_mob", "Sh_id = 103 AND dis_id = '6' AND dis_percentage = '5'"));
        server("ALTER TABLE orders DROP CONSTRAINT refuse");
        Activity route = routeList();
        shadowOf(route).clickMenuItem(R.id.itemupload);
        settle();
        assertEquals("1 x 72; 2 x 24; ", serverLines(103));
        assertEquals(0, local("ordermaster_tab", "SH_id = 103"));
    }

    /** A refused retailer order goes up from Green Mart's own upload menu with its signature's name. */
    @Test
    public void aRefusedOrderGoesUpFromTheShopsUploadMenuWithItsSignature() {
        refusedOrderGoesUpFromTheShopsMenu(retailerOrderSummary(), 103, 0);
    }

    /** The same for a purchase order, from Sunrise Traders' own upload menu. */
    @Test
    public void aRefusedPurchaseOrderGoesUpFromTheShopsUploadMenuWithItsSignature() {
        refusedOrderGoesUpFromTheShopsMenu(order(click(shop("Sunrise Traders"), R.id.purchaserequest_btn), R.id.order_entry_confirm_btn,
                "Leaf Tea 250g", "1"), 101, 0);
    }

    /** The same from the upload menu of Green Mart's order form, with where the order was taken. */
    @Test
    public void aRefusedOrderGoesUpFromTheOrderFormsUploadMenuWithItsSignatureAndPlace() {
        refusedOrderGoesUpFromTheShopsMenu(retailerOrderSummary(), 103, R.id.new_oredr_btn);
    }

    /** After a refused upload, the upload menu of the shop screen (or of the form its button opens): the order goes up with its sign name and position. */
    private static void refusedOrderGoesUpFromTheShopsMenu(Activity summary, int shop, int form) {
        server("ALTER TABLE orders ADD CONSTRAINT refuse CHECK (ord_id < 1000)");
        confirm(summary);
        assertEquals("Uploading not successfull", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        server("ALTER TABLE orders DROP CONSTRAINT refuse");
        shadowOf(form == 0 ? next(summary) : click(next(summary), form)).clickMenuItem(R.id.itemupload);
        settle();
        List<Map<String, String>> sig = server("SELECT f.name FROM order_file f JOIN orders o ON o.ord_id = f.ord_id"
                + " WHERE o.SH_id = ? AND o.ord_id >= 1000 AND f.kind = 'signature'", shop);
        assertEquals(1, sig.size());
        assertTrue(String.valueOf(sig.get(0).get("name")), String.valueOf(sig.get(0).get("name")).startsWith("signature_"));
        Map<String, String> o = server("SELECT lat, lon FROM orders WHERE SH_id = ? AND ord_id >= 1000", shop).get(0);
        assertEquals("10.0159 76.3419", o.get("lat") + " " + o.get("lon"));
    }

    /** The depot's order through the depot wizard to the summary and the upload, then back to the depot's screen. */
    @Test
    public void aDepotOrderReachesTheServer() {
        Activity summary = order(click(shop("Kochi Depot"), R.id.new_oredr_btn), R.id.continuebtn, "Leaf Tea 250g", "4", "Dust Tea 500g", "1");
        confirm(summary);
        assertEquals("1 x 96; 2 x 12; ", serverLines(109));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(next(summary) instanceof com.welvera.lightmob.DepoShop);
    }

    /** Once a new client has been added (its id kept in the preferences), the depot's order still opens its confirm screen and goes up. */
    @Test
    public void aDepotOrderAfterANewClientReachesTheServer() {
        newClientOrderForm("Retailer");
        confirm(order(click(shop("Kochi Depot"), R.id.new_oredr_btn), R.id.continuebtn, "Leaf Tea 250g", "4"));
        assertEquals("1 x 96; ", serverLines(109));
    }

    /** The depot's confirm screen, its lines looked at, left with back and opened again: the order goes up with the amount of its lines. */
    @Test
    public void aDepotOrderKeepsItsAmountWhenItsConfirmScreenIsOpenedAgain() {
        confirmScreenOpenedAgain(click(shop("Kochi Depot"), R.id.new_oredr_btn), "Leaf Tea 250g", "4", "Dust Tea 500g", "1");
        assertEquals("11286.00", server("SELECT ord_amount FROM orders WHERE SH_id = 109 AND ord_id >= 1000").get(0).get("ord_amount"));
    }

    /** The lines entered, their confirm screen opened and its rows looked at, the screen left with back, then the order sent through it again. */
    private static void confirmScreenOpenedAgain(Activity form, String... nameQty) {
        lines(form, nameQty);
        Activity entry = click(form, R.id.save_and_cont_cat_order);
        row((ListView) entry.findViewById(R.id.order_entry_confirm_list), nameQty[nameQty.length - 2]);
        entry.onBackPressed();
        confirm(order(form, R.id.continuebtn));
    }

    /** Every discount set on the depot's discounts page is stored with the order (kept after a refused upload); the discount shown includes the amount off in rupees. */
    @Test
    public void aDepotOrderKeepsEachDiscount() {
        keepsEachDiscount("Kochi Depot", 109);
    }

    /** The same on the retailer's discounts page. */
    @Test
    public void aRetailerOrderKeepsEachDiscount() {
        keepsEachDiscount("Green Mart", 103);
    }

    private static void keepsEachDiscount(String shop, int id) {
        Activity form = click(shop(shop), R.id.new_oredr_btn);
        lines(form, "Leaf Tea 250g", "4");
        ActivityController<? extends Activity> w = controller(click(click(form, R.id.save_and_cont_cat_order), R.id.continuebtn));
        ViewPager pager = (ViewPager) w.get().findViewById(R.id.pager);
        while (current(pager).findViewById(R.id.tvcashD) == null) {
            press(current(pager), R.id.btnBack);
        }
        View page = current(pager);
        double total = Double.parseDouble(((EditText) page.findViewById(R.id.etgrandtotal)).getText().toString());
        type(page, R.id.etDiscountAmount, "30");
        type(page, R.id.tvseasonalD, ".");
        type(page, R.id.tvseasonalD, "2");
        assertEquals(total, Double.parseDouble(((EditText) page.findViewById(R.id.etdiscount)).getText().toString())
                + Double.parseDouble(((EditText) page.findViewById(R.id.etgrandtotal)).getText().toString()), 0.001);
        wizard(w);
        server("ALTER TABLE orders ADD CONSTRAINT refuse CHECK (ord_id < 1000)");
        confirm(next(w.get()));
        assertEquals(1, local("Discount_mob", "Sh_id = " + id + " AND dis_id = '1' AND dis_percentage = '2'"));
        assertEquals(1, local("Discount_mob", "Sh_id = " + id + " AND dis_id = '6' AND dis_percentage = '5'"));
    }

    /** A purchase order for the distributor Sunrise Traders, from its shop screen's purchase request button. */
    @Test
    public void aDistributorsPurchaseOrderReachesTheServer() {
        confirm(order(click(shop("Sunrise Traders"), R.id.purchaserequest_btn), R.id.order_entry_confirm_btn,
                "Leaf Tea 250g", "10", "Dust Tea 500g", "5"));
        assertEquals("1 x 240; 2 x 60; ", serverLines(101));
    }

    /** The purchase order goes up with the device's position, latitude as lat and longitude as lon. */
    @Test
    public void aPurchaseOrderGoesUpWithThePosition() {
        confirm(order(click(shop("Sunrise Traders"), R.id.purchaserequest_btn), R.id.order_entry_confirm_btn, "Leaf Tea 250g", "1"));
        Map<String, String> o = server("SELECT lat, lon FROM orders WHERE SH_id = 101 AND ord_id >= 1000").get(0);
        assertEquals("10.0159 76.3419", o.get("lat") + " " + o.get("lon"));
    }

    /**
     * The distributor's own order to the company, from its home screen through the signature screen, refilled from his last order
     * (25 dust tea), with ten leaf tea added; a second order in the same run carries its own line only.
     */
    @Test
    public void aDistributorsOwnOrderReachesTheServer() {
        Activity hub = hub("sunrise");
        ownOrder(reorder(click(hub, R.id.neworder_btn)), "Leaf Tea 250g", "10");
        assertEquals("2 x 25; 1 x 10; ", serverLines(101));
        Activity entry = ownOrder(click(hub, R.id.neworder_btn), "Dust Tea 500g", "2");
        assertEquals("2 x 25; 1 x 10; 2 x 2; ", serverLines(101));
        assertEquals("Quantity \n24", ((TextView) entry.findViewById(R.id.TXT_total_quantity)).getText().toString());
    }

    /** The distributor's own form refilled from his last order (25 dust tea) shows that order's totals. */
    @Test
    public void aDistributorsReorderShowsThePastOrdersTotals() {
        Activity form = reorder(click(hub("sunrise"), R.id.neworder_btn));
        assertEquals("25.0", ((TextView) form.findViewById(R.id.total_quantity_sum)).getText().toString());
    }

    /** The distributor's own order, kept after a refused upload, holds the device's latitude and longitude. */
    @Test
    public void aDistributorsOwnOrderKeepsItsPosition() {
        server("ALTER TABLE orders ADD CONSTRAINT refuse CHECK (ord_id < 1000)");
        distributorsOwnOrder();
        assertEquals(1, local("ordermaster_tab", "SH_id = 101 AND ord_lat = '10.0159' AND ord_lon = '76.3419'"));
    }

    /** Sunrise's order of ten leaf tea and four dust tea, placed from its home; returns the home. */
    public static Activity distributorsOwnOrder() {
        Activity hub = hub("sunrise");
        ownOrder(click(hub, R.id.neworder_btn), "Leaf Tea 250g", "10", "Dust Tea 500g", "4");
        return hub;
    }

    /** The lines entered on the distributor's own order form, then its confirm and signature screens; returns the confirm screen. */
    private static Activity ownOrder(Activity form, String... nameQty) {
        lines(form, nameQty);
        Activity entry = click(form, R.id.save_and_cont_cat_order);
        press(entry.getWindow().getDecorView(), R.id.order_entry_confirm_btn);
        answer(AlertDialog.BUTTON_POSITIVE);
        ActivityController<? extends Activity> signature = controller(next(entry));
        sign(signature, signature.get().getWindow().getDecorView());
        press(signature.get().getWindow().getDecorView(), R.id.btnconfirm);
        answer(AlertDialog.BUTTON_POSITIVE);
        return entry;
    }

    /** Home#add_client_btn, the client list's "Add New Client", the client's pages, Save, and "take order?" Yes. */
    private static Activity newClientOrderForm(String type) {
        return newClientOrderForm("ravi", type, "Ernakulam", "Kochi", "Kochi Central");
    }

    /** The same for the user's new client, filed in the district, taluk and route. */
    private static Activity newClientOrderForm(String user, String type, String district, String taluk, String route) {
        Activity list = click(hub(user), R.id.add_client_btn);
        shadowOf(list).clickMenuItem(2);
        Activity form = next(list);
        View one = page(form, BasicInfoFragmentOne.class);
        type(one, R.id.party_name_edit_text, "Lotus Stores");
        type(one, R.id.owner_name_edit_text, "Asha Menon");
        type(one, R.id.owner_mobile_name_edit_text, "9847001234");
        type(one, R.id.address_edit_text, "Convent Road, Kochi");
        type(one, R.id.recomendedby_name_edit_text, "Ravi");
        select(one, R.id.spinnerClientType, type);
        select(one, R.id.spinnerCategory, "Grocery");
        press(one, R.id.basic_info_save_bt1);
        answer(AlertDialog.BUTTON_POSITIVE);
        View two = page(form, BasicInfoFragmentTwo.class);
        select(two, R.id.state_spinner, "Kerala");
        select(two, R.id.district_spinner, district);
        select(two, R.id.sptaluk, taluk);
        select(two, R.id.route_spinner, route);
        type(two, R.id.edit_text_city, "Kochi");
        type(two, R.id.pincode_edit_text, "682016");
        press(two, R.id.basic_info_save_bt2);
        answer(AlertDialog.BUTTON_POSITIVE);
        press(page(form, PurchaseDetailsFragmentOne.class), R.id.accounts_purchase_save_bt1);
        answer(AlertDialog.BUTTON_POSITIVE);
        press(page(form, SaveAddClientFragment.class), R.id.save_clent_information_btn);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Do you want to take Order?", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        return next(form);
    }

    /** A new client of the type and its first order of two teas go up together; the server ties the order to the client. */
    private static void newClientOrder(String type, String lines) {
        confirm(order(newClientOrderForm(type), R.id.continuebtn, "Leaf Tea 250g", "3", "Dust Tea 500g", "2"));
        List<Map<String, String>> client = server("SELECT SH_id FROM client WHERE SH_Name = 'Lotus Stores'");
        assertEquals(1, client.size());
        assertEquals(lines, serverLines(Integer.parseInt(client.get(0).get("SH_id"))));
        assertEquals(0, local("ordermaster_tab", null));
        Map<String, String> o = server("SELECT lat, lon FROM orders WHERE SH_id = ?", client.get(0).get("SH_id")).get(0);
        assertEquals("10.0159 76.3419", o.get("lat") + " " + o.get("lon"));
    }

    /** A new retailer's first order (the AddClientConfirm wizard). */
    @Test
    public void aNewRetailersFirstOrderGoesUpWithTheClient() {
        newClientOrder("Retailer", "1 x 72; 2 x 24; ");
    }

    /** A new distributor's first order (the AddClientDConfirm wizard). */
    @Test
    public void aNewDistributorsFirstOrderGoesUpWithTheClient() {
        newClientOrder("Distributor", "1 x 72; 2 x 24; ");
    }

    /** A new distributor's confirm screen, its lines looked at, left with back and opened again: the order goes up with the amount of its lines, 349.60 + 117.76 rounded once. */
    @Test
    public void aNewDistributorsOrderKeepsItsAmountWhenItsConfirmScreenIsOpenedAgain() {
        confirmScreenOpenedAgain(newClientOrderForm("Distributor"), "Dust Tea 500g", "2", "Filter Coffee 200g", "1");
        assertEquals("467.00", server("SELECT o.ord_amount FROM orders o JOIN client c ON c.SH_id = o.SH_id WHERE c.SH_Name = 'Lotus Stores'")
                .get(0).get("ord_amount"));
    }

    /** In a new distributor's first order, the declaration photo taken while the wizard is re-created (the screen turned while the camera was open) is shown on its page. */
    @Test
    public void aDeclarationPhotoIsShownAfterTheWizardIsRecreated() throws Exception {
        Activity form = newClientOrderForm("Distributor");
        lines(form, "Leaf Tea 250g", "3");
        ActivityController<? extends Activity> w = controller(click(click(form, R.id.save_and_cont_cat_order), R.id.continuebtn));
        ((ViewPager) w.get().findViewById(R.id.pager)).setCurrentItem(3);
        settle();
        press(page(w.get(), AddClientNewOrderDeclarationFragment.class), R.id.btndeclaration);
        Intent camera = shadowOf(w.get()).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        w.recreate();
        shadowOf(w.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) page(w.get(), AddClientNewOrderDeclarationFragment.class).findViewById(R.id.ivimage)).getDrawable());
    }

    /** A refused upload of a new distributor's first order, then the order form's upload menu: the client and its lines go up once, with the position. */
    @Test
    public void aRefusedNewClientOrderGoesUpOnceFromTheUploadMenu() {
        refusedNewClientOrderGoesUpOnce("Distributor");
    }

    /** The same for a new retailer's first order (the AddClientOrderMainForm upload menu). */
    @Test
    public void aRefusedNewRetailerOrderGoesUpOnceFromTheUploadMenu() {
        refusedNewClientOrderGoesUpOnce("Retailer");
    }

    private static void refusedNewClientOrderGoesUpOnce(String type) {
        server("ALTER TABLE orders ADD CONSTRAINT refuse CHECK (ord_id < 1000)");
        Activity summary = order(newClientOrderForm(type), R.id.continuebtn, "Leaf Tea 250g", "3", "Dust Tea 500g", "2");
        confirm(summary);
        assertEquals("Uploading not successfull", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        server("ALTER TABLE orders DROP CONSTRAINT refuse");
        Activity form = next(summary);
        shadowOf(form).clickMenuItem(R.id.itemupload);
        settle();
        List<Map<String, String>> client = server("SELECT SH_id FROM client WHERE SH_Name = 'Lotus Stores'");
        assertEquals(1, client.size());
        assertEquals("1 x 72; 2 x 24; ", serverLines(Integer.parseInt(client.get(0).get("SH_id"))));
        Map<String, String> o = server("SELECT lat, lon FROM orders WHERE SH_id = ?", client.get(0).get("SH_id")).get(0);
        assertEquals("10.0159 76.3419", o.get("lat") + " " + o.get("lon"));
    }

    /** Previous orders of a form's shop: the first date, its first order; returns the form it opens. */
    private static Activity reorder(Activity form) {
        Activity dates = click(form, R.id.btnsync);
        press(row((ListView) dates.findViewById(R.id.listViewStock), null), R.id.btnDetails);
        Activity orders = next(dates);
        press(row((ListView) orders.findViewById(R.id.listViewStock), null), R.id.btnDetails);
        Activity again = next(orders);
        press(row((ListView) again.findViewById(R.id.category_list_order), null), R.id.prod_cat);
        return again;
    }

    private static String quantity(Activity form, String product) {
        return ((EditText) row((ListView) form.findViewById(R.id.sub_category_list_oredr), product).findViewById(R.id.TXT_quantity)).getText().toString();
    }

    /** Green Mart's last order (20 leaf tea, 10 biscuits) refills the retailer form, and the order reaches the server with those lines. */
    @Test
    public void aReorderFillsTheFormWithThePastOrdersLines() {
        Activity form = reorder(click(shop("Green Mart"), R.id.new_oredr_btn));
        assertEquals("20", quantity(form, "Leaf Tea 250g"));
        confirm(order(form, R.id.continuebtn));
        assertEquals("1 x 20; 5 x 10; ", serverLines(103));
    }

    /** The same from the distributor's purchase form (its last order: 25 dust tea), up to the server. */
    @Test
    public void aPurchaseReorderFillsThePurchaseForm() {
        Activity form = reorder(click(shop("Sunrise Traders"), R.id.purchaserequest_btn));
        assertEquals("25", quantity(form, "Dust Tea 500g"));
        confirm(order(form, R.id.order_entry_confirm_btn));
        assertEquals("2 x 25; ", serverLines(101));
    }

    /** Corner Stores' shop screen once its order of two leaf tea and one dust tea is stored (without upload). */
    public static Activity subRetailerOrderStored() {
        Activity shop = shop("Corner Stores");
        order(click(shop, R.id.new_oredr_btn), 0, "Leaf Tea 250g", "2", "Dust Tea 500g", "1");
        assertEquals("Do you want to save the order?", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        return next(shop);
    }

    /** The sub-retailer Corner Stores' order is stored with its lines; its order form's upload menu sends it. */
    @Test
    public void aSubRetailerOrderIsStoredAndUploadedFromItsForm() {
        Activity shop = subRetailerOrderStored();
        assertEquals(1, local("ordermaster_tab", "SH_id = 108"));
        assertEquals(2, local("ordertrans_tab", "sh_id = 108"));
        assertEquals(2, local("orderdetails_tab", "vat = '0'"));
        Activity form = click(shop, R.id.new_oredr_btn);
        shadowOf(form).clickMenuItem(R.id.itemupload);
        settle();
        assertEquals("1 x 2; 2 x 1; ", serverLines(108));
        assertEquals(0, local("ordermaster_tab", "SH_id = 108"));
    }

    /** The discounts page of a new sub-retailer order opens on its total; a discount saved there still counts when the wizard is left and opened again. */
    @Test
    public void aSavedDiscountCountsWhenTheWizardIsOpenedAgain() {
        Activity form = click(shop("Corner Stores"), R.id.new_oredr_btn);
        lines(form, "Leaf Tea 250g", "2", "Dust Tea 500g", "1");
        Activity wizard = click(form, R.id.save_and_cont_cat_order);
        ((ViewPager) wizard.findViewById(R.id.pager)).setCurrentItem(1);
        View page = current((ViewPager) wizard.findViewById(R.id.pager));
        String total = ((EditText) wizard.findViewById(R.id.grand_total_order)).getText().toString();
        assertEquals(total, ((EditText) page.findViewById(R.id.etgrandtotal)).getText().toString());
        type(page, R.id.tvseasonalD, "2");
        press(page, R.id.btsave);
        answer(AlertDialog.BUTTON_POSITIVE);
        wizard.onBackPressed();
        ActivityController<? extends Activity> w = controller(click(form, R.id.save_and_cont_cat_order));
        wizard(w);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, local("ordermaster_tab", "SH_id = 108 AND seasonalD = '2' AND cashD = '5' AND ABS(grandtotal - " + total + " * 0.93) < 0.01"));
    }

    /** The stored order, opened from the shop's view order button, edited (five leaf tea) and stored in its place; the dust tea line keeps its one. */
    @Test
    public void aStoredOrderIsEditedAndStoredInItsPlace() {
        Activity edit = click(subRetailerOrderStored(), R.id.view_oredr_btn);
        order(edit, 0, "Leaf Tea 250g", "5");
        assertEquals("Do you want to save the order?", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, local("ordermaster_tab", "SH_id = 108"));
        assertEquals(1, local("ordertrans_tab", "sh_id = 108 AND PR_id = 1 AND ot_qty = '5'"));
        assertEquals(1, local("ordertrans_tab", "sh_id = 108 AND PR_id = 2 AND ot_qty = '1'"));
        assertEquals(2, local("ordertrans_tab", "sh_id = 108"));
        assertEquals(1, local("orderdetails_tab", "pr_id = 1 AND quantity = '5' AND vat = '0'"));
    }

    /** A retailer order after Settings' scheme download: two packs of leaf tea (48 in the scheme's count) lie in Tea Festival's 10 to 100 slab; the confirm screen shows its 5 % off, 10 rupees. */
    @Test
    public void aRetailerOrderInASchemesSlabGetsTheSchemesDiscount() {
        click(click(login("ravi", "ravi123"), R.id.settings_btn), R.id.scheme_btn);
        Activity form = click(shop("Green Mart"), R.id.new_oredr_btn);
        lines(form, "Leaf Tea 250g", "2");
        Activity entry = click(form, R.id.save_and_cont_cat_order);
        View line = row((ListView) entry.findViewById(R.id.order_entry_confirm_list), "Leaf Tea 250g");
        assertEquals("5 10", ((TextView) line.findViewById(R.id.TXT_Discount)).getText() + " "
                + ((EditText) entry.findViewById(R.id.grand_discount_order)).getText());
    }

    /** Picks the date in the picker that a delivery page's date field opens. */
    private static void pickDate(View page, int field, int year, int month, int day) {
        press(page, field);
        pick(LocalDate.of(year, month + 1, day));
    }

    /** On the wizard's delivery page: both dates picked (15 January 2031), the mode chosen, and saved. */
    private static void delivery(View page, String mode) {
        pickDate(page, R.id.edtTxtFromDate, 2031, 0, 15);
        pickDate(page, R.id.edtTxtToDate, 2031, 0, 20);
        select(page, R.id.spDeliveryMode, mode);
        press(page, R.id.btsave);
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** The wizard that the button opens, shown at its delivery page. */
    private static Activity deliveryPage(Activity from, int button) {
        Activity wizard = click(from, button);
        ViewPager pager = (ViewPager) wizard.findViewById(R.id.pager);
        for (int p = 0; current(pager).findViewById(R.id.edtTxtFromDate) == null; p++) {
            pager.setCurrentItem(p);
            settle();
        }
        return wizard;
    }

    /**
     * Delivery through a distributor and two picked dates, saved; the wizard left and opened again, its pages saved as they are shown,
     * and the order confirmed (the upload refused, so that the order stays on the device).
     */
    private static void deliveryKeptWhenTheWizardIsOpenedAgain(Activity from, int button) {
        server("ALTER TABLE orders ADD CONSTRAINT refuse CHECK (ord_id < 1000)");
        Activity wizard = deliveryPage(from, button);
        delivery(current((ViewPager) wizard.findViewById(R.id.pager)), "Through Distributor");
        wizard.onBackPressed();
        ActivityController<? extends Activity> w = controller(click(from, button));
        wizard(w);
        Activity summary = next(w.get());
        if (summary != null) {
            confirm(summary);
        } else {
            answer(AlertDialog.BUTTON_POSITIVE);
        }
    }

    /** Green Mart's order through Sunrise Traders keeps its picked dates and its distributor. */
    @Test
    public void aRetailerOrderKeepsItsDeliveryWhenItsWizardIsOpenedAgain() {
        Activity form = click(shop("Green Mart"), R.id.new_oredr_btn);
        lines(form, "Leaf Tea 250g", "3");
        deliveryKeptWhenTheWizardIsOpenedAgain(click(form, R.id.save_and_cont_cat_order), R.id.continuebtn);
        assertEquals(1, local("INSERTORDERENTRY_TABLE", "Sh_id = 103 AND fromdate = '2031-01-15' AND todate = '2031-01-20' AND distributor = '101'"));
    }

    /** The sub-retailer Corner Stores' order through the distributor shown, Sunrise Traders, keeps that distributor. */
    @Test
    public void aSubRetailerOrderKeepsItsDistributorWhenItsWizardIsOpenedAgain() {
        Activity form = click(shop("Corner Stores"), R.id.new_oredr_btn);
        lines(form, "Leaf Tea 250g", "2");
        deliveryKeptWhenTheWizardIsOpenedAgain(form, R.id.save_and_cont_cat_order);
        assertEquals(1, local("ordermaster_tab", "SH_id = 108 AND fromdate = '15-01-2031' AND distributer = '101'"));
    }

    private static void newClientsDeliveryKept(String type) {
        Activity form = newClientOrderForm(type);
        lines(form, "Leaf Tea 250g", "3");
        deliveryKeptWhenTheWizardIsOpenedAgain(click(form, R.id.save_and_cont_cat_order), R.id.continuebtn);
        assertEquals(1, local("INSERTORDERENTRY_TABLE", "fromdate = '2031-01-15' AND todate = '2031-01-20' AND distributor = '101'"));
    }

    /** The same for a new retailer's first order (the AddClientConfirm wizard). */
    @Test
    public void aNewRetailersFirstOrderKeepsItsDeliveryWhenItsWizardIsOpenedAgain() {
        newClientsDeliveryKept("Retailer");
    }

    /** The same for a new distributor's first order (the AddClientDConfirm wizard). */
    @Test
    public void aNewDistributorsFirstOrderKeepsItsDeliveryWhenItsWizardIsOpenedAgain() {
        newClientsDeliveryKept("Distributor");
    }

    /** Anu's routes have no distributor: her new retailer's delivery page, set to Through Distributor with none to pick, is still saved. */
    @Test
    public void aNewRetailersDeliveryIsSavedWhenNoDistributorIsListed() {
        Activity form = newClientOrderForm("anu", "Retailer", "Thrissur", "Chalakudy", "Thrissur Round");
        lines(form, "Leaf Tea 250g", "3");
        ViewPager pager = (ViewPager) deliveryPage(click(form, R.id.save_and_cont_cat_order), R.id.continuebtn).findViewById(R.id.pager);
        delivery(current(pager), "Through Distributor");
        assertEquals(3, pager.getCurrentItem());
    }

    /** The depot wizard turns while its delivery page's to-date picker is open; the date then picked is shown in the to-date field. */
    @Test
    public void aDepotDeliveryDatePickedAcrossATurnIsShown() {
        Activity form = click(shop("Kochi Depot"), R.id.new_oredr_btn);
        lines(form, "Leaf Tea 250g", "4");
        Activity wizard = deliveryPage(click(form, R.id.save_and_cont_cat_order), R.id.continuebtn);
        press(current((ViewPager) wizard.findViewById(R.id.pager)), R.id.edtTxtToDate);
        wizard.recreate();
        settle();
        View delivery = page(pick(LocalDate.of(2031, 1, 20)), DepoDeliveryFragment.class);
        assertEquals("20-01-2031", ((EditText) delivery.findViewById(R.id.edtTxtToDate)).getText().toString());
    }

    /** A depot order sent through a new distributor (added first, listed before Sunrise Traders) still shows it when the wizard is left and opened again. */
    @Test
    public void aDepotOrdersDistributorIsShownWhenTheWizardIsOpenedAgain() {
        newClientOrderForm("Distributor");
        Activity form = click(shop("Kochi Depot"), R.id.new_oredr_btn);
        lines(form, "Leaf Tea 250g", "4");
        Activity entry = click(form, R.id.save_and_cont_cat_order);
        Activity wizard = click(entry, R.id.continuebtn);
        View delivery = current((ViewPager) wizard.findViewById(R.id.pager));
        select(delivery, R.id.spDeliveryMode, "Through Distributor");
        select(delivery, R.id.spDistributor, "Lotus Stores");
        press(delivery, R.id.btsave);
        answer(AlertDialog.BUTTON_POSITIVE);
        wizard.onBackPressed();
        delivery = current((ViewPager) click(entry, R.id.continuebtn).findViewById(R.id.pager));
        assertEquals("Lotus Stores", ((Spinner) delivery.findViewById(R.id.spDistributor)).getSelectedItem().toString());
    }

    /** Green Mart's order, then Sunrise Traders' purchase order, each go up with the discount set in its wizard (5 % cash, discount 6). */
    @Test
    public void anOrderGoesUpWithTheDiscountsSetInItsWizard() {
        confirm(retailerOrderSummary());
        confirm(order(click(shop("Sunrise Traders"), R.id.purchaserequest_btn), R.id.order_entry_confirm_btn, "Leaf Tea 250g", "1"));
        StringBuilder s = new StringBuilder();
        for (Map<String, String> d : server("SELECT o.SH_id, d.discount_id, d.discount_per FROM order_discount d JOIN orders o ON o.ord_id = d.ord_id"
                + " WHERE o.ord_id >= 1000 ORDER BY d.od_id")) {
            s.append(d.get("SH_id")).append(' ').append(d.get("discount_id")).append(' ').append(d.get("discount_per")).append("; ");
        }
        assertEquals("103 6 5; 101 6 5; ", s.toString());
    }

    /**
     * Daily Needs' individual scheme (Coffee Combo, 1000 packs and up), given two free packs of leaf tea in the back office: an
     * order of 1000 packs opens its confirm screen, where the line keeps its 1000 packs and its discount notes the 2 free.
     */
    @Test
    public void anOrderWithAnIndividualSchemesExtraQuantityIsConfirmed() {
        FakeServer.sql("INSERT INTO scheme_product VALUES (3, 2, 1, '2')");
        click(click(login("ravi", "ravi123"), R.id.settings_btn), R.id.scheme_btn);
        Activity form = click(shop("Daily Needs"), R.id.new_oredr_btn);
        lines(form, "Leaf Tea 250g", "1000");
        View line = row((ListView) click(form, R.id.save_and_cont_cat_order).findViewById(R.id.order_entry_confirm_list), null);
        String discount = AddNewClientStat.order_det_arr.get(0).getDiscount();
        assertEquals("1000.0 2.0", ((TextView) line.findViewById(R.id.TXT_totalwt)).getText() + " " + discount.substring(discount.lastIndexOf('\n') + 1));
    }
}
