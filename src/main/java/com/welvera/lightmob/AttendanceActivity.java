package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.welvera.lightmob.Tracker.GPSTracker;
import com.welvera.lightmob.Tracker.HttpRequestClass;

/**
 * Punch in and out (Home#attendance). Punch in asks the tracker server whether this device is
 * registered (check_ime); with a user id it keeps the id in Login_prefs, starts the tracker, the
 * punch sender and the punch trimmer, and the button becomes "Punch Out". Punch out stops the
 * tracker.
 */
public class AttendanceActivity extends AppCompatActivity {

    Button punchin_btn;
    SharedPreferences prefs;
    ProgressDialog pd;
    String imeno;
    String url1 = "http://tracker.example/TrackService/check_ime?ime=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        punchin_btn = (Button) findViewById(R.id.punchin_btn);
        prefs = getSharedPreferences("Login_prefs", MODE_PRIVATE);
        imeno = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        pd = new ProgressDialog(this);
        if (prefs.getBoolean("islogin", false)) {
            punchin_btn.setText("Punch Out");
        }

        punchin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prefs.getBoolean("islogin", false)) {
                    prefs.edit().putBoolean("islogin", false).commit();
                    stopService(new Intent(getApplicationContext(), GPSTracker.class));
                    punchin_btn.setText("Punch In");
                } else {
                    new AsyLogin().execute();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(AttendanceActivity.this, Home.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class AsyLogin extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Punching....Please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                return new HttpRequestClass().getsingleinformation(url1 + imeno + "&&" + "md5=YOUR_TRACKER_KEY");
            } catch (Exception e) {
                Log.e("AttendanceActivity", e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // The server answers with a quoted string: "0" for a device that is not registered,
            // else the tracker user id.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_LONG).show();
            } else if (result.equals("\"0\"")) {
                Toast.makeText(getApplicationContext(), "You are not a registered user.. Please contact admin", Toast.LENGTH_LONG).show();
            } else {
                prefs.edit().putString("userid", result.replace("\"", "")).putBoolean("islogin", true).commit();
                startService(new Intent(getApplicationContext(), GPSTracker.class));
                startService(new Intent(getApplicationContext(), DataSendService_punch.class));
                startService(new Intent(getApplicationContext(), delete_punch_rows.class));
                punchin_btn.setText("Punch Out");
            }
        }
    }
}
