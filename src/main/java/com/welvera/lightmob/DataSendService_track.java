package com.welvera.lightmob;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.welvera.lightmob.Tracker.HttpRequestClass;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends the stored GPS track rows to the server, the lowest unsent row every 5 minutes, and marks
 * a row sent on a "Success" reply (the track twin of DataSendService_punch).
 */
public class DataSendService_track extends Service {

    private Timer t;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (t != null) {
            t.cancel();
        }
        t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                new SendTrackData().execute();
            }
        }, 0, 300000);
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (t != null) {
            t.cancel();
            t = null;
        }
        super.onDestroy();
    }

    public class SendTrackData extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
            if (db.getTrackCount() == 0) {
                return "No track data for sending";
            }
            PunchDetail trackRow = db.getTrackRow(db.getTrackLowestId());
            String result = null;
            try {
                result = new HttpRequestClass().getsingleinformation(trackRow.get_url() + "uid=" + trackRow.get_uid() + "&&pn_gpse=" + trackRow.get_lats() + "&&pn_gpsn=" + trackRow.get_longs() + "&&pn_date=" + trackRow.get_mytime().replace(" ", "%20") + "&&location=" + URLEncoder.encode(String.valueOf(trackRow.get_place()), "UTF-8").replace("+", "%20") + "&&distance=" + trackRow.get_dist() + "&&accurancy=" + trackRow.get_accur() + "&&battery=" + trackRow.get_batlevels() + "&&md5=" + trackRow.get_md5() + "&&pin=" + trackRow.get_pin().replace(" ", "%20") + "&&status=" + trackRow.get_status());
                if (result != null && result.replaceAll("\"", "").equals("Success")) {
                    db.updateTrackRow(trackRow.get_id(), 1);
                }
            } catch (Exception e) {
                Log.e("DataSendService_track", e.toString());
            }
            return result;
        }
    }
}
