/*
 * Lets the user pick a visit note from a spinner and type optional remarks, then sends these to
 * WebService.UpdateVisitNote under the "Insert_Visit_Note" action. The request also carries the
 * user id, the SH_id of the client selected in AddNewClientStat and today's date. initComponents
 * reads the ids and the date once, when the screen is created. save checks the spinner selection
 * and connectivity before it starts UpdateVisitNoteTask, which shows the shared pDialog during the
 * call and closes the screen when a reply arrives.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.utils.AlertDialogManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import rkr.welvera.pavizham.model.WebService;

public class VisitNoteActivity extends AppCompatActivity {
    EditText editTextRemarks;
    Spinner spinnerNote;
    Button btnSave;
    /**
     * Created once and made non-cancelable, so the user cannot dismiss it while a request is
     * running. Every UpdateVisitNoteTask shows and dismisses this same instance.
     */
    private ProgressDialog pDialog;
    private String Note;
    private String Remarks;
    private String U_id,SH_id;
    String date;
    AlertDialogManager  alt= new AlertDialogManager();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_note);
        initComponents();
        setListeners();
    }
    private void initComponents() {
        editTextRemarks = (EditText) findViewById(R.id.editTextRemarks);
        spinnerNote=(Spinner)findViewById(R.id.spinnerNote);
        btnSave = (Button)findViewById(R.id.btnSave);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        SharedPreferences shared = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        U_id = (shared.getString("uid", "0"));

        // Requires AddNewClientStat.basic_for_order to hold an entry at AddNewClientStat.pos when
        // the activity is created, because the lookup happens in onCreate.
        SH_id=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        /**
         * Today's date
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                "dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();

        // Fixed when the screen is created, so a note saved later is still sent with the creation
        // day in yyyy-MM-dd form.
        date=dateFormat.format(cal.getTime());

    }

    private void setListeners() {
        spinnerNote.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
       // Note takes the spinner text even when the placeholder is selected, but in that case the
       // check below stops the request before Note is sent.
       Note=spinnerNote.getSelectedItem().toString();
       // Only an exactly empty field becomes "Nil". Whitespace-only remarks are not empty and are
       // sent unchanged.
       if(editTextRemarks.getText().toString().equals(""))
       {
           Remarks="Nil";
       }else{
           Remarks=editTextRemarks.getText().toString();
       }
        // The first spinner entry is the placeholder
        if(spinnerNote.getSelectedItemPosition()==0){
            alt.showAlertDialog(VisitNoteActivity.this, "Alert", "Please select Note", true);
        }else {
            // With no network, only a toast is shown and the user can press save again.
            if (hasConnection()) {
                new VisitNoteActivity.UpdateVisitNoteTask().execute();
            }else{
                Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks Wi-Fi first, then the active network, then mobile, and logs which one matched. It
     * returns false only when all three checks find no connected network.
     */
    public boolean hasConnection() {
        boolean isConnected = true;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (nInfo != null && nInfo.isConnected()) {
            Log.d("CON", "Wifi");

        } else {
            nInfo = cm.getActiveNetworkInfo();
            if (nInfo != null && nInfo.isConnected()) {
                Log.d("CON", "Active");

            } else {
                nInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (nInfo != null && nInfo.isConnected()) {
                    Log.d("CON", "Mobile");
                } else {
                    isConnected = false;
                }
            }
        }
        return isConnected;
    }

    public class UpdateVisitNoteTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Any exception from the web call is swallowed and leaves response null, so
            // onPostExecute shows "Try again!".
            String response = null;
            try {
                response = new WebService(VisitNoteActivity.this).UpdateVisitNote(SH_id, Remarks,Note,U_id,date,"Insert_Visit_Note");

            } catch (Exception e) {
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // Any non-null reply counts as success. Its content is not inspected, and the activity
            // finishes.
            if (result != null) {
                Toast.makeText(VisitNoteActivity.this, "Visit note updated successfully!", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(VisitNoteActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }

    }
}
