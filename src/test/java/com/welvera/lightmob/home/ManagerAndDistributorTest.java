package com.welvera.lightmob.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.welvera.lightmob.AdvertiseActivity;
import com.welvera.lightmob.AttendanceActivity;
import com.welvera.lightmob.CategoryFragmentpro;
import com.welvera.lightmob.CustomerOutstanding;
import com.welvera.lightmob.DistributorDirectSaleForm;
import com.welvera.lightmob.DistributorOrderMainForm;
import com.welvera.lightmob.DistributorReports;
import com.welvera.lightmob.DistributorSStockReturnForm;
import com.welvera.lightmob.DistributorStockUpdateActivity;
import com.welvera.lightmob.ExpenseListing;
import com.welvera.lightmob.FeedBack;
import com.welvera.lightmob.HelpActivity;
import com.welvera.lightmob.Leave_Appoinment;
import com.welvera.lightmob.LiveStockActivity;
import com.welvera.lightmob.Notifications;
import com.welvera.lightmob.OrderRouteClients;
import com.welvera.lightmob.R;
import com.welvera.lightmob.Reports;
import com.welvera.lightmob.SelectEditClient;
import com.welvera.lightmob.SettingsActivity;
import com.welvera.lightmob.ShowTracking;
import com.welvera.lightmob.TestSupport;
import com.welvera.lightmob.ViewOrderActivity;
import com.welvera.lightmob.salesmanager.Sales_executives_list;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.stub.server.FakeServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The hubs' buttons, the distributor home and the manager hub: its team download and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ManagerAndDistributorTest {

    @Before
    public void setUp() {
        TestSupport.device();
    }

    /** Taps each button (id, screen, id, screen...) of the hub the user lands on and checks the screen asked for. */
    private static void buttonsOpen(String user, Object... pairs) {
        Class<? extends Activity> hubScreen = TestSupport.login(user, user + "123").getClass();
        for (int i = 0; i < pairs.length; i += 2) {
            Activity hub = TestSupport.open(hubScreen);
            if (pairs[i] instanceof Integer) {
                hub.findViewById((Integer) pairs[i]).performClick();
            } else {
                hub.onOptionsItemSelected(new RoboMenuItem(((int[]) pairs[i])[0]));
            }
            Intent started = shadowOf(hub).getNextStartedActivity();
            assertEquals(((Class<?>) pairs[i + 1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void everyHubButtonOpensItsScreen() {
        buttonsOpen("ravi", R.id.attendance, AttendanceActivity.class, R.id.order_button, OrderRouteClients.class,
                R.id.add_client_btn, SelectEditClient.class, R.id.edit_client_btn, SelectEditClient.class,
                R.id.expensemanager, ExpenseListing.class, R.id.everyday_update_btn, Reports.class,
                R.id.settings_btn, SettingsActivity.class, R.id.livestock_btn, LiveStockActivity.class,
                R.id.track_btn, ShowTracking.class, R.id.customer_outstanding_btn, CustomerOutstanding.class,
                R.id.product_btn, CategoryFragmentpro.class, R.id.viewadvertisement_btn, AdvertiseActivity.class,
                R.id.helpact_btn, HelpActivity.class, R.id.everydayleave_ent, Leave_Appoinment.class,
                R.id.vieworder, ViewOrderActivity.class);
        buttonsOpen("sunrise", R.id.neworder_btn, DistributorOrderMainForm.class,
                R.id.stockreturn_btn, DistributorSStockReturnForm.class, R.id.directsale_button, DistributorDirectSaleForm.class,
                R.id.stockupdat_btn, DistributorStockUpdateActivity.class, R.id.everyday_update_btn, DistributorReports.class,
                R.id.settings_btn, SettingsActivity.class,
                R.id.edit_client_btn, SelectEditClient.class, R.id.product_btn, CategoryFragmentpro.class,
                new int[] {R.id.notification}, Notifications.class);
        buttonsOpen("meera", R.id.order_button, OrderRouteClients.class, R.id.add_client_btn, SelectEditClient.class,
                R.id.edit_client_btn, SelectEditClient.class, R.id.feedback_btn, FeedBack.class,
                R.id.stock_button, ExpenseListing.class, R.id.everyday_update_btn, DistributorReports.class,
                R.id.customer_outstanding_btn, CustomerOutstanding.class, R.id.track_btn, ShowTracking.class,
                R.id.product_btn, CategoryFragmentpro.class, new int[] {R.id.notification}, Notifications.class);
    }

    @Test
    public void managerDownloadStoresTeamClientsActivityRowsAndExecutives() {
        FakeServer.sql("UPDATE users SET U_mgr = 6 WHERE U_id IN (1, 2)");
        Activity hub = TestSupport.login("meera", "meera123");
        TestSupport.click(hub, R.id.client_download_btn);
        assertEquals("Pollachi Agencies", HomeTest.one(new DatabaseHelperAddClient(hub),
                "SELECT party_name FROM ADD_CLIENT_BASIC_INFO_TABLE WHERE client_id = ?", "107"));
        assertEquals("Pollachi Agencies", HomeTest.one(new RKRPavizhamSQLiteHelper(hub),
                "SELECT SH_name FROM Sales_Activity WHERE SH_id = ?", "107"));
        Sales_executives_list team = new Sales_executives_list(hub);
        team.open();
        assertEquals("[Ravi Kumar, Anu Joseph]", team.getAllRows().toString());
        team.close();
    }

    @Test
    public void feedbackForARouteClientIsStored() {
        Activity hub = TestSupport.login("meera", "meera123");
        TestSupport.click(hub, R.id.client_download_btn);
        // the hub's download stores no routes: Back from its expense screen opens Home, whose Settings download does
        Activity expenses = TestSupport.click(hub, R.id.stock_button);
        expenses.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.settle();
        TestSupport.click(TestSupport.click(TestSupport.next(expenses), R.id.settings_btn), R.id.client_download_btn);

        Activity feedback = TestSupport.click(hub, R.id.feedback_btn);
        TestSupport.click(feedback, R.id.search_feedback_btn);
        ListView clients = (ListView) feedback.findViewById(R.id.feedback_report_order);
        android.view.View row = clients.getAdapter().getView(0, null, clients);
        ((EditText) row.findViewById(R.id.TXT_remarks)).setText("Wants weekly visits");
        row.findViewById(R.id.BTN_edit).performClick();
        assertEquals("Wants weekly visits", HomeTest.one(new RKRPavizhamSQLiteHelper(hub),
                "SELECT sa_Remarks FROM Sales_Activity WHERE SH_id = ?", "107"));
    }

    /** A leave request the server refuses says so and keeps the remark on the form. */
    @Test
    public void leaveTheServerRefusesIsNotShownAsSent() {
        FakeServer.sql("ALTER TABLE leave ADD CONSTRAINT refuse CHECK (Remark <> 'Fever')");
        Activity leave = TestSupport.click(TestSupport.login("ravi", "ravi123"), R.id.everydayleave_ent);
        TestSupport.type(leave, R.id.edtTxt_content, "Fever");
        TestSupport.click(leave, R.id.btn_submit);
        assertEquals("Connection Error.. Fever", ShadowToast.getTextOfLatestToast() + " "
                + ((EditText) leave.findViewById(R.id.edtTxt_content)).getText());
    }
}
