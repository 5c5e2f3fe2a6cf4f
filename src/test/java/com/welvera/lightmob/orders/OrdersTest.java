package com.welvera.lightmob.orders;

import static com.welvera.lightmob.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.*;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.stub.server.FakeServer;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** O1–O4, O11: orders for existing clients, from the route list through the confirm wizard to the upload. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void start() {
        device();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** Logs in, downloads clients, products, prices and lookups from the hub's Settings screen, and returns the hub. */
    private static Activity hub(String user) {
        Activity hub = login(user, user + "123");
        Activity settings = click(hub, R.id.settings_btn);
        for (int b : new int[] {R.id.client_download_btn, R.id.product_btn, R.id.productprice_download_btn, R.id.miscellaneous_btn}) {
            settings.findViewById(b).performClick();
            settle();
        }
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // what the downloads asked to open is not looked at
        }
        return hub;
    }

    /** Opens the shop screen of a client the way the route list does: district, route, then the client's row. */
    private static Activity shop(String name) {
        Activity route = click(hub("ravi"), R.id.order_button);
        ((Spinner) route.findViewById(R.id.spDistrict)).setSelection(1);
        settle();
        ((Spinner) route.findViewById(R.id.route_name_list_order)).setSelection(1);
        settle();
        row((ListView) route.findViewById(R.id.client_list_order), name).findViewById(R.id.BTN_edit).performClick();
        settle();
        return next(route);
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

    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name == null || shows(row, name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** In an order form: opens the first category, types the quantity of each product and adds it. */
    private static void lines(Activity form, String... nameQty) {
        row((ListView) form.findViewById(R.id.category_list_order), null).findViewById(R.id.prod_cat).performClick();
        settle();
        for (int i = 0; i < nameQty.length; i += 2) {
            View row = row((ListView) form.findViewById(R.id.sub_category_list_oredr), nameQty[i]);
            EditText qty = (EditText) row.findViewById(R.id.TXT_quantity);
            if (qty.getOnFocusChangeListener() != null) {
                qty.getOnFocusChangeListener().onFocusChange(qty, true);
            }
            qty.setText(nameQty[i + 1]);
            row.findViewById(R.id.BTN_add).performClick();
            settle();
            System.out.println("DBG add " + nameQty[i] + " price=" + ((TextView) row.findViewById(R.id.TXT_price)).getText() + " dlg=" + (ShadowAlertDialog.getLatestAlertDialog() == null ? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        }
    }

    /** Re-creates a started activity under a controller, so that it can be paused and resumed. */
    private static ActivityController<? extends Activity> controller(Activity started) {
        started.finish();
        return Robolectric.buildActivity(started.getClass(), started.getIntent()).setup();
    }

    /** The view of the page the wizard shows. */
    private static View current(ViewPager pager) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static void tap(ViewPager pager, int id) {
        current(pager).findViewById(id).performClick();
        settle();
    }

    /** Steps through the confirm wizard (it opens at Delivery Date): back to Discounts, each page in turn, signs, confirms. */
    private static Activity wizard(ActivityController<? extends Activity> w, String cashDiscount) {
        Activity a = w.get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        for (int i = 0; i < 3; i++) {
            tap(pager, R.id.btnBack);
        }
        ((EditText) current(pager).findViewById(R.id.tvcashD)).setText(cashDiscount);
        for (int save : new int[] {R.id.btsave, R.id.btsave, R.id.btnsave, R.id.btsave}) {
            tap(pager, save);
            answer(AlertDialog.BUTTON_POSITIVE);
        }
        sign(w, current(pager));
        tap(pager, R.id.btnconfirm);
        return next(a);
    }

    /** Signs on the signature pad that the screen's sign button opens, and comes back to the screen. */
    private static void sign(ActivityController<? extends Activity> screen, View page) {
        page.findViewById(R.id.sign_btn).performClick();
        Activity pad = next(screen.get());
        pad.findViewById(R.id.save_signature).performClick();
        shadowOf(screen.get()).receiveResult(pad.getIntent(), Activity.RESULT_OK, shadowOf(pad).getResultIntent());
        screen.pause().resume();
        settle();
    }

    /** Confirms the order on its summary screen. */
    private static void confirm(Activity summary) {
        summary.findViewById(R.id.continuebtn).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    private static int local(String table, String shop) {
        return (int) DatabaseUtils.queryNumEntries(new RKRPavizhamSQLiteHelper(app()).getReadableDatabase(), table, "SH_id = ?", new String[] {shop});
    }

    private static List<Map<String, String>> server(String sql, Object... args) {
        return FakeServer.sql(sql, args);
    }

    /** An order of the shop's screen "new order" through the order form, its confirm screen and wizard (5% cash discount), up to its summary. */
    private Activity summary(String shop, String... lines) {
        return summary(shop, R.id.new_oredr_btn, R.id.continuebtn, lines);
    }

    private Activity summary(String shop, int newOrder, int entryContinue, String... lines) {
        Activity form = click(shop(shop), newOrder);
        lines(form, lines);
        return wizard(controller(click(click(form, R.id.save_and_cont_cat_order), entryContinue)), "5");
    }

    /** O1: three and two packs of two teas for the retailer Green Mart. */
    private Activity retailerOrderSummary() {
        return summary("Green Mart", "Leaf Tea 250g", "3", "Dust Tea 500g", "2");
    }

    @Test
    public void aRetailerOrderReachesTheServerWithItsLinesAndIsClearedLocally() {
        confirm(retailerOrderSummary());
        List<Map<String, String>> orders = server("SELECT * FROM orders WHERE SH_id = 103 AND ord_id >= 1000");
        assertEquals(1, orders.size());
        assertEquals("11760.00", orders.get(0).get("ord_amount"));
        assertEquals("11172.00", orders.get(0).get("grandtotal"));
        assertEquals("[{PR_id=1, ot_qty=72}, {PR_id=2, ot_qty=24}]",
                server("SELECT PR_id, ot_qty FROM order_line WHERE ord_id = ? ORDER BY PR_id", orders.get(0).get("ord_id")).toString());
        assertEquals(0, local("ordermaster_tab", "103") + local("ordertrans_tab", "103"));
    }

    @Test
    public void anOrderNeedsAProductAQuantityAndADeliveryDate() {
        Activity form = click(shop("Green Mart"), R.id.new_oredr_btn);
        assertNull(click(form, R.id.save_and_cont_cat_order));
        lines(form, "Leaf Tea 250g", "0");
        assertEquals("Enter a valid Quantity", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        lines(form, "Leaf Tea 250g", "3");
        Activity wizard = click(click(form, R.id.save_and_cont_cat_order), R.id.continuebtn);
        ViewPager pager = (ViewPager) wizard.findViewById(R.id.pager);
        ((EditText) current(pager).findViewById(R.id.edtTxtFromDate)).setText("");
        tap(pager, R.id.btsave);
        assertEquals("Please Select Delivery Date", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(4, pager.getCurrentItem());
    }

    /** O2: the depot's order runs through the depot wizard to the summary and the upload. */
    @Test
    public void aDepotOrderReachesTheServer() {
        confirm(summary("Kochi Depot", "Leaf Tea 250g", "4", "Dust Tea 500g", "1"));
        System.out.println("DBG depot " + server("SELECT * FROM orders WHERE ord_id >= 1000"));
        System.out.println("DBG depot " + server("SELECT * FROM order_line WHERE ord_id >= 1000"));
    }

    /** O3: a purchase order for the distributor Sunrise Traders, from its shop screen's purchase request button. */
    @Test
    public void aDistributorsPurchaseOrderReachesTheServer() {
        confirm(summary("Sunrise Traders", R.id.purchaserequest_btn, R.id.order_entry_confirm_btn, "Leaf Tea 250g", "10", "Dust Tea 500g", "5"));
        System.out.println("DBG purch " + server("SELECT * FROM orders WHERE ord_id >= 1000"));
        System.out.println("DBG purch " + server("SELECT * FROM order_line WHERE ord_id >= 1000"));
    }

    /** O4: the distributor's own order to the company, from its home screen through the signature screen. */
    @Test
    public void aDistributorsOwnOrderReachesTheServer() {
        Activity hub = hub("sunrise");
        new RKRPavizhamSQLiteHelper(app()).getWritableDatabase().execSQL("INSERT INTO PRODUCT_PRICE_TABLE(pp_id, pr_id, pl_id, pp_rate, SH_id, pp_discount, pp_margin) VALUES ('7','1','1','92.00','101','3','6'), ('9','2','1','175.00','101','0','6')"); // DBG TEMP
        Activity form = click(hub, R.id.neworder_btn);
        lines(form, "Leaf Tea 250g", "10", "Dust Tea 500g", "4");
        Activity entry = click(form, R.id.save_and_cont_cat_order);
        System.out.println("DBG dialog " + (ShadowAlertDialog.getLatestAlertDialog() == null ? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        System.out.println("DBG entry " + entry + " form " + form + " " + ((ListView) form.findViewById(R.id.sub_category_list_oredr)).getAdapter().getCount());
        entry.findViewById(R.id.order_entry_confirm_btn).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        ActivityController<? extends Activity> signature = controller(next(entry));
        sign(signature, signature.get().getWindow().getDecorView());
        android.database.sqlite.SQLiteDatabase dbg = new RKRPavizhamSQLiteHelper(app()).getReadableDatabase();
        System.out.println("DBG local1 " + DatabaseUtils.dumpCursorToString(dbg.rawQuery("SELECT ord_id, SH_id FROM ordermaster_tab", null)) + DatabaseUtils.dumpCursorToString(dbg.rawQuery("SELECT ord_id, PR_id, sh_id FROM ordertrans_tab", null)));
        signature.get().findViewById(R.id.btnconfirm).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        System.out.println("DBG dist " + server("SELECT * FROM orders WHERE ord_id >= 1000"));
        System.out.println("DBG dist " + server("SELECT * FROM order_line WHERE ord_id >= 1000"));
    }

    /** A refused upload keeps the order with its lines and discount; O11: the shop's upload menu sends it later. */
    @Test
    public void aRefusedOrderStaysUntilTheUploadMenuSendsIt() {
        server("ALTER TABLE orders ADD CONSTRAINT refuse CHECK (ord_id < 1000)");
        Activity summary = retailerOrderSummary();
        confirm(summary);
        assertEquals("Uploading not successfull", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, local("ordermaster_tab", "103"));
        assertEquals(2, local("ordertrans_tab", "103"));
        System.out.println("DBG disc " + DatabaseUtils.dumpCursorToString(new RKRPavizhamSQLiteHelper(app()).getReadableDatabase().rawQuery("SELECT * FROM Discount_mob", null)));
        server("ALTER TABLE orders DROP CONSTRAINT refuse");
        Activity shop = next(summary);
        shadowOf(shop).clickMenuItem(R.id.itemupload);
        settle();
        assertEquals(2, server("SELECT * FROM order_line l JOIN orders o ON o.ord_id = l.ord_id WHERE o.SH_id = 103 AND o.ord_id >= 1000").size());
        assertEquals(0, local("ordermaster_tab", "103"));
    }
}
