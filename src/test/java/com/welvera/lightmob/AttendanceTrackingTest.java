package com.welvera.lightmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.Tracker.GPSTracker;
import com.welvera.lightmob.model.BasicPart1;
import com.welvera.stub.server.FakeServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** Punch in/out, punch and track upload, shop in/out, route clients on the map. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTrackingTest {

    private Activity home;
    private SharedPreferences tracker;
    private DatabaseHandler db;

    @Before
    public void setUp() {
        TestSupport.device();
        home = TestSupport.login("ravi", "ravi123");
        tracker = TestSupport.app().getSharedPreferences("Login_prefs", Context.MODE_PRIVATE);
        db = new DatabaseHandler(TestSupport.app());
    }

    private Button punchButton(String deviceId) {
        shadowOf(TestSupport.app().getSystemService(TelephonyManager.class)).setDeviceId(deviceId);
        return (Button) TestSupport.click(home, R.id.attendance).findViewById(R.id.punchin_btn);
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<String>();
        for (Intent i; (i = shadowOf((android.app.Application) TestSupport.app()).getNextStartedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    private int server(String sql) {
        return FakeServer.sql(sql).size();
    }

    @Test
    public void punchInWithARegisteredDeviceKeepsTheUserAndStartsTheTracker() {
        Button punch = punchButton("358240051111110");
        punch.performClick();
        TestSupport.settle();
        assertEquals("1", tracker.getString("userid", null));
        assertTrue(startedServices().contains(GPSTracker.class.getName()));
        assertEquals("Punch Out", punch.getText().toString());
        punch.performClick();
        assertFalse(tracker.getBoolean("islogin", true));
        assertEquals(GPSTracker.class.getName(), shadowOf((android.app.Application) TestSupport.app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void anUnregisteredDeviceIsToldSo() {
        punchButton("111111111111111").performClick();
        TestSupport.settle();
        assertEquals("You are not a registered user.. Please contact admin", ShadowToast.getTextOfLatestToast());
        assertFalse(tracker.getBoolean("islogin", false));
    }

    @Test
    public void eachTrackerFixIsSentAsAPunchAndMarkedSent() {
        tracker.edit().putString("userid", "1").putBoolean("islogin", true).commit();
        ServiceController<GPSTracker> service = Robolectric.buildService(GPSTracker.class).create().startCommand(0, 1);
        assertEquals(1, db.getPunchCount());
        Robolectric.buildService(DataSendService_punch.class).create().get().new SendPunchData().execute();
        assertEquals(0, db.getPunchCount());
        assertEquals(1, server("SELECT * FROM punch WHERE uid = 1 AND status = '1' AND pn_gpse = '10.0159'"));
        service.destroy();
        assertEquals("0", db.getPunchRow(db.getPunchLowestId()).get_status());
    }

    @Test
    public void aPunchFromAPlaceWithASpaceInItsNameIsSent() {
        TestSupport.DeviceGeocoder.here.get(0).setLocality("Fort Kochi");
        tracker.edit().putString("userid", "1").putBoolean("islogin", true).commit();
        Robolectric.buildService(GPSTracker.class).create().startCommand(0, 1);
        Robolectric.buildService(DataSendService_punch.class).create().get().new SendPunchData().execute();
        assertEquals(1, server("SELECT * FROM punch WHERE uid = 1 AND location = 'Fort Kochi'"));
    }

    @Test
    public void aPunchTheServerRefusesStaysUnsent() {
        db.addPunch(new PunchDetail(GPSTracker.PUNCH_URL, "nobody", "10.0159", "76.3419", "2026/01/05 10:00:00 AM", "", "0",
                "5.0", "80", "YOUR_TRACKER_KEY", "", "1", "0", "2026/01/05 10:00:00 AM"));
        Robolectric.buildService(DataSendService_punch.class).create().get().new SendPunchData().execute();
        assertEquals(1, db.getPunchCount());
        assertEquals(0, server("SELECT * FROM punch"));
    }

    @Test
    public void theRouteTrackerFixIsSentAsATrackRow() {
        Robolectric.buildService(GPSTracker2.class).create().startCommand(0, 1);
        assertEquals(1, db.getTrackCount());
        Robolectric.buildService(DataSendService_track.class).create().get().new SendTrackData().execute();
        assertEquals(0, db.getTrackCount());
        assertEquals(1, server("SELECT * FROM track WHERE uid = 1 AND tr_gpse = '10.0159'"));
    }

    @Test
    public void aClientTapRecordsTheShopInAndTheShopOutUploadsThePair() {
        Activity settings = TestSupport.click(home, R.id.settings_btn);
        TestSupport.click(settings, R.id.miscellaneous_btn);
        TestSupport.click(settings, R.id.client_download_btn);
        Activity route = TestSupport.click(home, R.id.order_button);
        ((Spinner) route.findViewById(R.id.spDistrict)).setSelection(1);
        TestSupport.settle();
        ListView clients = (ListView) route.findViewById(R.id.client_list_order);
        for (int i = 0; i < clients.getAdapter().getCount(); i++) {
            if (((BasicPart1) clients.getAdapter().getItem(i)).getSH_Name().equals("Green Mart")) {
                clients.getAdapter().getView(i, null, clients).findViewById(R.id.BTN_edit).performClick();
            }
        }
        Activity shop = TestSupport.next(route);
        assertTrue(startedServices().containsAll(Arrays.asList(GPSTracker2.class.getName(),
                DataSendService_track.class.getName(), DataSendService_punch.class.getName(), delete_track_rows.class.getName())));
        shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
        List<String> statuses = new ArrayList<String>();
        for (Map<String, String> visit : FakeServer.sql("SELECT status FROM shop_visit WHERE sh_id = 103 AND sv_time LIKE '____-__-__ %' ORDER BY sv_id")) {
            statuses.add(visit.get("status"));
        }
        assertEquals(Arrays.asList("0", "1"), statuses);
    }

    /** Picks the suggestion shown as name, as a tap on it in the drop-down does. */
    private void pick(AutoCompleteTextView field, String name) {
        ListView list = new ListView(TestSupport.app());
        list.setAdapter(field.getAdapter());
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (field.getAdapter().getItem(i).toString().equals(name)) {
                field.getOnItemClickListener().onItemClick(list, null, i, i);
            }
        }
    }

    @Test
    public void theMapShowsTheRouteClientsAsMarkers() {
        Activity settings = TestSupport.click(home, R.id.settings_btn);
        TestSupport.click(settings, R.id.miscellaneous_btn);
        TestSupport.click(settings, R.id.client_download_btn);
        ShowTracking screen = (ShowTracking) TestSupport.click(home, R.id.track_btn);
        pick(screen.actState, "Kerala");
        pick(screen.actDistrict, "Ernakulam");
        pick(screen.actRoute, "Kochi Central");
        TestSupport.click(screen, R.id.btn_search);
        String map = ((TextView) screen.getFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
        List<Map<String, String>> clients = FakeServer.sql("SELECT SH_Name FROM client WHERE R_id = 1 AND SH_Isdelete = '0'");
        assertEquals(clients.size() + 1, map.split("\n").length);
        for (Map<String, String> client : clients) {
            assertTrue(map, map.contains(client.get("SH_Name") + " ("));
        }
    }
}
