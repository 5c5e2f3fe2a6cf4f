/*
 * Service that trims the local track table through DatabaseHandler, deleting the row with the
 * lowest id on each pass while any rows remain. onStartCommand runs a pass, replaces any running
 * Timer with one that repeats the pass every 450,000 ms, and returns START_STICKY; onDestroy
 * cancels the Timer.
 */
package com.welvera.lightmob;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class delete_track_rows extends Service {
    private Timer timer;

    public delete_track_rows() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        deleteTrackData();
        // Cancelling the old Timer keeps repeated starts from running several schedules at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // 450,000 ms is 7.5 minutes. A delay of 0 fires at once, so a start runs the deletion
        // twice in quick succession.
        timer.schedule(new delete_Track(), 0,450000);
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

    public void deleteTrackData(){
        DatabaseHandler db = new DatabaseHandler(
                getApplicationContext());
        int track_total_rows=db.getTrackCount_delete();
        Log.d("Auto track_total_rows: ", String.valueOf(track_total_rows));
        // Any non-zero count triggers a delete of one row, so 3 rows are gone after three passes.
        if(track_total_rows>0){
            int total_rows_tracking_lowestid_delete=db.getTrackLowestId_delete();
            Log.d("Lowest track delete id:",String.valueOf(total_rows_tracking_lowestid_delete));
            db.deleteTrackRow(total_rows_tracking_lowestid_delete);
            Log.d("row deleted track table",String.valueOf(total_rows_tracking_lowestid_delete));
        }
    }
    class delete_Track extends TimerTask {

        @Override
        public void run() {
            deleteTrackData();
        }


    }
}
