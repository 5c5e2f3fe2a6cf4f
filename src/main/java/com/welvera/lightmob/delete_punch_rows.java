/*
 * Service that trims the local punch table through DatabaseHandler. Whenever it counts more than
 * six rows, it deletes the row with the lowest id, one row per pass. onStartCommand runs a pass,
 * replaces any running Timer with one that repeats the pass every two hours, and returns
 * START_STICKY; onDestroy cancels the Timer. Binding is not offered.
 */
package com.welvera.lightmob;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class delete_punch_rows extends Service {
    private Timer timer;

    public delete_punch_rows() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        deletePunchData();
        // Cancelling the previous Timer keeps repeated starts from stacking several schedules.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The period is 1000*60*60*2 = 7,200,000 ms, which is 2 hours. A delay of 0 fires at once,
        // so each start runs the deletion twice. Each start replaces the previous Timer.
        timer.schedule(new delete_Punch(), 0,1000*60*60*2);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    public void deletePunchData(){
        DatabaseHandler db = new DatabaseHandler(
                getApplicationContext());
        int punch_total_rows=db.getPunchCount_delete();
        Log.d("Auto punch_total_rows: ", String.valueOf(punch_total_rows));
        // Only one row goes per pass. At 7 rows one pass leaves 6; at 10 rows it takes four passes
        // to get back down to 6.
        if(punch_total_rows>6){
            int total_rows_punching_lowestid_delete=db.getPunchLowestId_delete();
            Log.d("Lowest punch delete id:",String.valueOf(total_rows_punching_lowestid_delete));
            db.deletePunchRow(total_rows_punching_lowestid_delete);
            Log.d("row deleted punch table",String.valueOf(total_rows_punching_lowestid_delete));
        }
    }
    /**
     * run executes on the Timer's own background thread, not on the main thread.
     */
    class delete_Punch extends TimerTask {

        @Override
        public void run() {
            deletePunchData();
        }


    }
}
