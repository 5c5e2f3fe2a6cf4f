/*
 * A started service that, on each start command, schedules a repeating timer to send one stored
 * punch row per run to the server. SendPunchData reads the punch rows from DatabaseHandler and
 * logs them, then loads the row with the id returned by getPunchLowestId. It appends that row's
 * fields to the row's stored URL and calls HttpRequestClass.getsingleinformation. A "Success"
 * reply, with any double quotes stripped, makes updatePunchRow set the row's flag to 1.
 * deletePunchData removes at most one row per call once the delete count passes six.
 */
package com.welvera.lightmob;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends the stored GPS punching data of the local database to the server.
 */

public class DataSendService_punch extends Service {

    /**
     * t is the service's only timer. It is replaced on each start command and cancelled in
     * onDestroy.
     */
    private Timer t;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs right away and then every 300000 ms, which is 5 minutes. With the execute below,
        // two sends are queued at start. Each new start command replaces the previous Timer.
        if (t != null) {
            t.cancel();
        }
        t = new Timer();
        // Set the schedule function and rate
        t.schedule(new send_Punch(),
                //Set how long before to start calling the TimerTask (in milliseconds)
                0,
                //Set the amount of time between each execution (in milliseconds)
                300000);
        new SendPunchData().execute();

        // START_STICKY asks the system to recreate the service after it is killed. The start
        // command then runs again and reschedules the timer.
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
    class send_Punch extends TimerTask {
        /**
         * The timer calls this on its own thread, and each call starts a separate SendPunchData
         * task.
         */
        public void run() {

            new SendPunchData().execute();
        }
    }
    /**
     * Counts rows with getPunchCount_delete and, when there are more than 6, deletes only the row
     * at getPunchLowestId_delete. For example, 9 rows drop to 8 per call, so it takes three calls
     * to reach 6.
     */
    public void deletePunchData() {

        DatabaseHandler db = new DatabaseHandler(getApplicationContext());

        int punch_total_rows = db.getPunchCount_delete();
        Log.d("Auto punch_total_rows: ", String.valueOf(punch_total_rows));

        if (punch_total_rows > 6) {
            int total_rows_punching_lowestid_delete = db.getPunchLowestId_delete();
            Log.d("Lowest punch delete id:", String.valueOf(total_rows_punching_lowestid_delete));
            db.deletePunchRow(total_rows_punching_lowestid_delete);
            Log.d("row deleted punch table", String.valueOf(total_rows_punching_lowestid_delete));
        }
    }
    public class SendPunchData extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... Void) {

            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
            int punch_total_rows = db.getPunchCount();
            Log.d("Auto punch_total_rows: ", String.valueOf(punch_total_rows));
            String formresulti = null;
            // With no rows, nothing is sent and the returned message says so.
            if (punch_total_rows > 0) {
                Log.d("Reading: ", "Reading all punching details..");
                List<PunchDetail> punchDetails = db.getAllPunchDatas();

                // The loop only logs every stored row. Only one row is sent per run.
                for (PunchDetail punchdet : punchDetails) {
                    String log = "Id: " + punchdet.get_id() + " ,URL: " + punchdet.get_url() + " ,UID: "
                            + punchdet.get_uid() + " ,Lattitude: " + punchdet.get_lats() + " ,Longitude: "
                            + punchdet.get_longs() + " ,MyTime: " + punchdet.get_mytime()
                            + " ,Place: " + punchdet.get_place() + " ,Distance: " + punchdet.get_dist()
                            + " ,Accuracy: " + punchdet.get_accur() + " ,BatteryLevels: " + punchdet.get_batlevels()
                            + " ,MD5: " + punchdet.get_md5() + " ,PIN: " + punchdet.get_pin()
                            + " ,Status: " + punchdet.get_status() + " ,ISSend: " + punchdet.get_issend()
                            + " ,PunchDate: " + punchdet.get_punchdate();
                    // Writing punch details to log
                    Log.d("Name: ", log);
                }

                int total_rows_punching_lowestid = db.getPunchLowestId();
                Log.d("ttlSQLDb punch Lwst_id:", String.valueOf(total_rows_punching_lowestid));

                PunchDetail punchRow = new PunchDetail();
                punchRow = db.getPunchRow(total_rows_punching_lowestid);

                String logPunch = "Id: " + punchRow.get_id() + " ,URL: " + punchRow.get_url() + " ,UID: "
                        + punchRow.get_uid() + " ,Lattitude: " + punchRow.get_lats() + " ,Longitude: "
                        + punchRow.get_longs() + " ,MyTime: " + punchRow.get_mytime()
                        + " ,Place: " + punchRow.get_place() + " ,Distance: " + punchRow.get_dist()
                        + " ,Accuracy: " + punchRow.get_accur() + " ,BatteryLevels: " + punchRow.get_batlevels()
                        + " ,MD5: " + punchRow.get_md5() + " ,PIN: " + punchRow.get_pin() + " ,Status: "
                        + punchRow.get_status() + " ,ISSend: " + punchRow.get_issend()
                        + " ,Punchdate: " + punchRow.get_punchdate();

                Log.d("Lwst punch detils red: ", logPunch);

                // The first 10 characters of this format are the yyyy/MM/dd part, which is counted
                // against stored punch dates. The count is only logged.
                String mytime = DateFormat.format("yyyy/MM/dd hh:mm:ss a", new java.util.Date()).toString();
                String mytimeSubpart = mytime.substring(0, 10);
                Log.d("mytime1_subpart:", mytimeSubpart);
                int get_rows_punchdates = db.getPunchCounts(mytimeSubpart);
                Log.d("Punch date equal count:", String.valueOf(get_rows_punchdates));


                com.welvera.lightmob.Tracker.HttpRequestClass h1 = new com.welvera.lightmob.Tracker.HttpRequestClass();

                try {
                    // Parameters are joined with "&&". Only the time and the pin have their spaces
                    // replaced by %20; the place is URL-encoded and the other values are appended as they are.
                    formresulti = h1.getsingleinformation(punchRow.get_url() + "uid=" + punchRow.get_uid() + "&&pn_gpse=" + punchRow.get_lats() + "&&pn_gpsn=" + punchRow.get_longs() + "&&pn_date=" + punchRow.get_mytime().replace(" ", "%20") + "&&location=" + URLEncoder.encode(String.valueOf(punchRow.get_place()), "UTF-8").replace("+", "%20") + "&&distance=" + punchRow.get_dist() + "&&accurancy=" + punchRow.get_accur() + "&&battery=" + punchRow.get_batlevels() + "&&md5=" + punchRow.get_md5() + "&&pin=" + punchRow.get_pin().replace(" ", "%20") + "&&status=" + punchRow.get_status());
                    if (formresulti != null)
                    {

                        // A quoted reply such as "\"Success\"" becomes Success here before the
                        // comparison.
                        String formresulti_trim = formresulti.replaceAll("\"", "");

                        if (formresulti_trim.equals("Success")) {
                            // Only this reply updates the row. Any other reply leaves it
                            // unchanged, so the next run picks the same lowest-id row again.
                            db.updatePunchRow(punchRow.get_id(), 1);
                        }
                    }
                    if (formresulti == null) {
                        formresulti = "No internet connection available punch";
                    }
                    Log.d("back matic rslt punch: ", formresulti);

                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {


                formresulti = "No Punch data for sending";
            }
            return formresulti;
        }

        @Override
        protected void onPostExecute(final String result) {

        }
    }
}
