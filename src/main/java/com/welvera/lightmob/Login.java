/*
 * Signs a user in against a remote login service and routes them to a start screen based on stored
 * preferences. On create, a saved login flag sends the user straight on: to
 * DistributorStockistActivity when setSh_id is true, else to SalesExecutive when utid is 10, or to
 * Home otherwise. The login button checks both fields and connectivity, then LoginTask sends the
 * credentials, reads the response body into line, and onPostExecute parses the JSON, stores the
 * user fields in the shared preferences file and picks the next screen by SH_id. A second button
 * opens a stored APK file with the package installer.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class Login extends Activity {
    Button login, btn_apk_install;
    EditText Username1;
    EditText Password1;
    /**
     * Copied from the text fields on each click; LoginTask reads these fields rather than its
     * arguments.
     */
    String Username = "",Password = "";
    /**
     * Shared by doInBackground and onPostExecute; it starts empty, holds the trimmed response body
     * after a read, and keeps its last value when a request fails.
     */
    String line = "";
    Boolean getpinbBoolean1 = false,getDistributorStockistBoolean=false;
    String USERTYPE,USERTYPENAME;
    String link_front = "http://distribution.example/TrackService/Login";
    Context context;
    String respons = "";
    String UID="",UTID;
    ProgressDialog pb;
    JSONObject UserDetails = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        login = (Button) findViewById(R.id.Login);
        login = (Button) findViewById(R.id.Login);
        Username1 = (EditText) findViewById(R.id.UserName);
        Password1 = (EditText) findViewById(R.id.Password);
        btn_apk_install  = (Button) findViewById(R.id.btn_apk_install);

        // Get Value
        SharedPreferences settings1 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        // Both flags are written by LoginTask.onPostExecute after a successful sign-in.
        getpinbBoolean1 = settings1.getBoolean("login", false);
        getDistributorStockistBoolean = settings1.getBoolean("setSh_id", false);
        // A saved session skips the form: finish is called before startActivity, and the target
        // follows the same rule as a fresh login.
        if (getpinbBoolean1 == true) {
            Log.d("Login", "logged");
            if (getDistributorStockistBoolean == true) {
                Intent a = new Intent(Login.this, DistributorStockistActivity.class);
                finish();
                startActivity(a);
            } else {
                Intent a = new Intent(Login.this,
                        settings1.getString("utid", "0").equals("10") ? SalesExecutive.class : Home.class);
                finish();
                startActivity(a);


            }
        }

        login.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Username = Username1.getText().toString();
                Password= Password1.getText().toString();

                // getText().toString() gives a non-null string, so the empty-string check is what
                // rejects a blank field.
                if (Username.equals(null) || Username.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "Please type your Username!!!", Toast.LENGTH_SHORT)
                            .show();
                } else if (Password.equals(null) || Password.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please type your Password!!!",
                            Toast.LENGTH_SHORT).show();
                } else{
                    // No request is sent without a connected network; see hasConnection.
                    if (hasConnection()) {


                        LoginTask task = new LoginTask();
                        // The null argument is ignored; doInBackground reads Username and Password
                        // from the activity.
                        task.execute((String) null);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btn_apk_install.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // It gets the application context, which is why the install intent carries
                // FLAG_ACTIVITY_NEW_TASK.
                UpdateApp atualizaApp = new UpdateApp();
                atualizaApp.setContext(getApplicationContext());
                atualizaApp.execute();

            }
        });



    }

    public class UpdateApp extends AsyncTask<Void, Void, Void> {
        private Context context;

        public void setContext(Context contextf) {
            context = contextf;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Opens this fixed file path with the package-archive MIME type so the system
                // installer handles it.
                File apkFile = new File("/sdcard/Download/kitex.apk.apk");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Started from doInBackground; any exception is only logged.
                context.startActivity(intent);


            } catch (Exception e) {
                Log.e("UpdateAPP", "Update error! " + e.getMessage());
            }
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity window.
        if (pb != null && pb.isShowing()) {
            pb.dismiss();
            pb = null;
        }
    }

    /**
     * Runs one login request: onPreExecute shows the shared spinner, doInBackground fetches the
     * body, and onPostExecute interprets it.
     */
    class LoginTask extends AsyncTask<String, Void, String> {

        TextView tv;

        @Override
        protected String doInBackground(String... urls) {
            try {
                Log.d("hai", "hai");

                // Both credentials are URL-encoded as UTF-8 and sent as GET query parameters.
                String req = "http://tracking.example/TrackService/Login" + "?Uname=" + URLEncoder.encode(Username, "UTF-8")
                        + "&&Password=" + URLEncoder.encode(Password, "UTF-8");
                HttpClient client = new DefaultHttpClient();
                Log.d("hai1", "hai1");
                HttpGet request = new HttpGet(req);
                HttpResponse response = client.execute(request);



                // Only a 200 status reads the body; any other status leaves line unchanged.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                    BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuilder str = new StringBuilder();
                    // line doubles as the loop variable, so it is null after the loop until the
                    // trimmed text replaces it.
                    while ((line = rd.readLine()) != null) {
                        str.append(line + "\n");
                    }
                    line = str.toString()
                            .trim();
                    Log.d("hai1", "hai1");
                    Log.d("result", line);

                    Log.d("wrote................", line);
                    Log.d("line", "" + line);


                } else {
                    Toast.makeText(getApplicationContext(), "Connection Error..", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception ex) {
                // Exceptions are only printed and line is still returned, so a failure before any
                // read yields its previous value, which is empty on the first attempt.
                System.out.print(ex);
            }
            return line;

        }

        @Override
        protected void onPostExecute(String result) {
            // isFinishing keeps the dialog from being dismissed after the activity has been
            // closed.
            if (!isFinishing()) { //check for death of activity
                if (pb != null && pb.isShowing()) {
                    pb.dismiss();
                }
            }
            try {
                // A body of 0 is its own reply and an empty body means nothing was read; anything
                // else is parsed as JSON. For example, {"User":"0"} gives the
                // incorrect-credentials toast, while {"User":{...}} goes on to store the fields.
                if (result.equals("0")) {
                    Toast.makeText(getApplicationContext(), "USER NOT ASSAIGNED FOR TODAY",
                            Toast.LENGTH_SHORT).show();
                } else if (result.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "Error connecting to server!!! Please contact administrator",
                            Toast.LENGTH_SHORT).show();

                } else {

                    // Parses line rather than result; both hold the same text here.
                    JSONObject jsonObj = new JSONObject(line);
                    // getString on a nested object returns its JSON text, so only a literal 0
                    // value counts as rejected.
                    if (jsonObj.getString("User").equals("0")) {
                        Toast.makeText(getApplicationContext(),
                                "INCORRECT USERNAME OR PASSWORD", Toast.LENGTH_SHORT).show();

                    } else {
                        // Every key read below must exist; a missing one throws JSONException
                        // before anything is stored, and the outer catch leaves the user on this
                        // screen.
                        UserDetails = jsonObj.getJSONObject("User");
                        Log.i("json data", String.valueOf(UserDetails));

                        String user_id = UserDetails.getString("U_id");
                        Log.e("UID",user_id);
                        String UT_id = UserDetails.getString("UT_id");
                        Log.e("UTID",UT_id);


                        String user_type = UserDetails.getString("UT_type");
                        Log.e("UID", user_type);
                        USERTYPE= user_type;
                        UTID= UT_id;
                        Log.e("usertype",USERTYPE);
                        String user_typename = UserDetails.getString("U_Fname");
                        Log.e("typename", user_typename);
                        USERTYPENAME= user_typename;
                        Log.e("usertype",USERTYPENAME);
                        String dat = UserDetails.getString("dat");
                        Log.e("dat", dat);
                        String AC_id = UserDetails.getString("AC_id");
                        Log.e("ac_id", AC_id);
                        String sh_id = UserDetails.getString("SH_id");
                        Log.e("sh_id", String.valueOf(sh_id));
                        // Static holder for the user id, and also the value stored under uid.
                        AddNewClientStat.u_id=user_id;
                        //store
                        SharedPreferences preferences1 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                        // Each key is committed with its own editor on the same preferences file;
                        // the keys match what onCreate and LiveStockActivity read.
                        Editor editor1 = preferences1.edit();
                        editor1.putString("uid", AddNewClientStat.u_id);
                        editor1.commit();
                        SharedPreferences preferences2 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                        Editor editor2 = preferences2.edit();
                        editor2.putString("dat", dat);
                        editor2.commit();
                        SharedPreferences preferences3 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                        Editor editor3 = preferences3.edit();
                        editor3.putString("usertype", USERTYPE);
                        editor3.commit();
                        SharedPreferences preferences4 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                        Editor editor4 = preferences4.edit();
                        editor4.putString("username", user_typename);
                        editor4.commit();
                        SharedPreferences preferences5 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                        Editor editor5 = preferences5.edit();
                        editor5.putString("utid", UT_id );
                        editor5.commit();
                        SharedPreferences preferences6 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                        Editor editor6 = preferences6.edit();
                        editor6.putString("AC_id", AC_id);
                        editor6.commit();
                        SharedPreferences preferences7 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                        Editor editor7 = preferences7.edit();
                        // The login flag is committed after the user fields, so a set flag means
                        // they were stored.
                        editor7.putBoolean("login", true);
                        editor7.commit();
                        Username1.setText("");
                        Password1.setText("");
                        // SH_id 0 sets setSh_id false and S to 0, then uses the same utid routing
                        // as onCreate. Any other value, for example 12, sets setSh_id true, stores
                        // 12 under both Sh_id and S, and opens DistributorStockistActivity.
                        if (sh_id.equals("0")) {
                            SharedPreferences preferences_shid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                            Editor editor_shid = preferences_shid.edit();
                            editor_shid.putBoolean("setSh_id", false);
                            editor_shid.commit();
                            SharedPreferences preferences_sh_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                            Editor editor_sh_id = preferences_sh_id.edit();
                            editor_sh_id.putString("S", "0");
                            editor_sh_id.commit();

                            Intent a = new Intent(Login.this,
                                    UT_id.equals("10") ? SalesExecutive.class : Home.class);
                            finish();
                            startActivity(a);
                        }else {
                            SharedPreferences preferences_shid = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                            Editor editor_shid = preferences_shid.edit();
                            editor_shid.putBoolean("setSh_id", true);
                            editor_shid.commit();
                            SharedPreferences preferences_sh_id1 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                            Editor editor_sh_id1 = preferences_sh_id1.edit();
                            editor_sh_id1.putString("Sh_id", sh_id);
                            editor_sh_id1.commit();

                            SharedPreferences preferences_sh_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
                            Editor editor_sh_id = preferences_sh_id.edit();
                            editor_sh_id.putString("S", sh_id);
                            editor_sh_id.commit();

                            Intent a = new Intent(Login.this,
                                    DistributorStockistActivity.class);
                            finish();
                            startActivity(a);


                        }
                    }
                }
            } catch (Exception e) {
                // Parsing and missing-key errors are only logged, and the form stays open.
                System.out.print(e);
                Log.i("err", String.valueOf(e.getMessage()));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built once and reused across attempts until onDestroy clears it.
            if (pb == null) {
                pb = new ProgressDialog(Login.this);
                pb.setMessage("Loading...");
                pb.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pb.setIndeterminate(true);
                pb.setCancelable(false);
            }
            pb.show();
        }

    }
    /**
     * Checks Wi-Fi, then the active network, then mobile, and returns true at the first connected
     * one; for example, mobile data with Wi-Fi off passes at the active-network check.
     */
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);


        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            Log.d("CON", "Wifi");
            return true;

        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Log.d("CON", "Active");
            return true;

        }
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            Log.d("CON", "Mobile");
            return true;

        }

        return false;
    }
    @Override
    public void onBackPressed() {
        // Sends the user to the home screen and then ends the process with System.exit.
        Intent backIntent = new Intent(Intent.ACTION_MAIN);
        backIntent.addCategory(Intent.CATEGORY_HOME);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(backIntent);
        System.exit(0);

        finish();
    }
}
