/*
 * Collects expense entries on one screen and then sends them to a web service or keeps them in the
 * local SQLite store. Heads come from the local database into a spinner, with a placeholder first.
 * Picking a head reads the amount stored for the user and that head, which either fixes the amount
 * or, as a rate per km, drives the distance calculator. Each save builds an ExpenseManager1 from
 * the head, the yyyy-MM-dd date, the text, the amount and the last captured bill image path, adds
 * it to exp_manager_list and recomputes the total. The final save either runs uploadData, which
 * puts a copy of every entry with a Base64 image into the shared AddNewClientStat.expense_arr
 * before calling the web service, or stores the list through add_Expense.
 */
package com.welvera.lightmob;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.ExpenseHead;
import com.welvera.lightmob.dao.ExpenseManager1;
import com.welvera.lightmob.model.CM_Expence_amount;
import com.welvera.lightmob.model.image_client_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

public class ExpenseActivity extends AppCompatActivity {

    /**
     * Request code passed with the camera intent; onActivityResult acts only on results that carry
     * it.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE =104 ;
    /**
     * Parallel to ex_head_name: the id at each index belongs to the name at the same index, and
     * index 0 holds the placeholder id "0". A head's id is found by looking up its name's index.
     */
    ArrayList<String> ex_head_id;
    ArrayList<String> ex_head_name;
    ArrayAdapter<String> dataAdapter;
    Spinner expense_head;
    Button save_btn, final_save_btn, btnupload;
    /**
     * Id of the head currently picked in the spinner, set in onItemSelected; it is "" until the
     * first selection and "0" for the placeholder.
     */
    String s_ex_head_id = "";
    ArrayList<ExpenseHead> expense_list;
    Bitmap bitmap;
    ListView list_expense;
    /**
     * Static so DatePickerFragment, a static nested class, can show the picked date here in
     * dd-MM-yyyy form.
     */
    static EditText e_date;
    EditText e_purpose, e_amount;
    String u_id, uname, utypeid;
    String ac_id;
    MyCustomAdapter dataAdapter1;
    /**
     * Entries saved on this screen and not yet uploaded or stored; the total, the list adapter,
     * uploadData and add_Expense all read it.
     */
    ArrayList<ExpenseManager1> exp_manager_list;
    TextView totexpense,tvsperkm;
    Button cal_btn_km ;
    EditText edttstkm,edttenkm,edttnetkm ;
    LinearLayout ltravel ;
    /**
     * Rate per km taken from the stored amount of the selected head; it is set only when the
     * Travel head has a stored amount.
     */
    Double prperkm ;
    private ProgressDialog pDialog;
    /**
     * Bill image written by the last camera capture; a save copies its path into the entry and
     * resets this to null.
     */
    File destinationFile ;
    ImageView iv;

    String server_date;
    /**
     * Sum of the amounts in exp_manager_list, recomputed from scratch after each add or remove.
     */
    double tot = 0.0;
    public static RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    public static SQLiteDatabase db;

    String knoxid;
    RKRPavizhamSQLiteHelper DBHelper;
    SQLiteDatabase db1, db2;
    /**
     * Result text of the last web service call, shared by both upload tasks; "1" counts as
     * success.
     */
    String upload_result = "";
    /**
     * Picked date in yyyy-MM-dd form, the form put into every saved entry; the screen shows the
     * same date as dd-MM-yyyy. Static so the date picker fragment can write it.
     */
    static String fromDate ;

    /**
     * Start and end km of the last distance calculation, appended to the description of entries
     * saved under head id "4".
     */
    String travelpurposrtext = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);

        btnupload = (Button) findViewById(R.id.btnupload);
        iv = (ImageView) findViewById(R.id.ivimage);
        expense_head = (Spinner) findViewById(R.id.sp_Exhead);
        e_purpose = (EditText) findViewById(R.id.EX_pur);
        e_amount = (EditText) findViewById(R.id.EX_amt);
        e_date = (EditText) findViewById(R.id.EX_dat);
        save_btn = (Button) findViewById(R.id.save_btn_expense);
        totexpense = (TextView) findViewById(R.id.totexpense);
        totexpense.setText("0.00");
        final_save_btn = (Button) findViewById(R.id.final_save_btn);
        list_expense = (ListView) findViewById(R.id.list_expense);

        tvsperkm = (TextView) findViewById(R.id.tvrsperkm);
        cal_btn_km = (Button) findViewById(R.id.cal_btn_km);
        edttstkm = (EditText) findViewById(R.id.edtstkm);
        edttenkm = (EditText) findViewById(R.id.edtenkm);
        edttnetkm = (EditText) findViewById(R.id.edtnetkm);

        ltravel= (LinearLayout) findViewById(R.id.ltravel);

        // Account id, user id and user name come from the app's shared preferences, each "0" when
        // never stored; u_id keys the per-head amount lookup.
        ac_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id","0");
        u_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid","0");
        uname = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("username","0");

        // The head lists must exist before getExpenseHead fills them and the adapters bind them.
        ex_head_id = new ArrayList<>();
        ex_head_name = new ArrayList<>();
        expense_list = new ArrayList<ExpenseHead>();
        exp_manager_list = new ArrayList<>();

        DBHelper = new RKRPavizhamSQLiteHelper(this);

        // Fills the spinner with the placeholder followed by every stored head.
        getExpenseHead();

        // Both formats are taken from the same Calendar instant, so the stored and shown dates
        // agree until the user picks another one.
        SimpleDateFormat dateFormt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        fromDate = dateFormt.format(cal.getTime());

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = dateFormat.format(cal.getTime());
        Log.d("date",""+formattedDate);
        e_date.setText(formattedDate);
        e_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 tells the picker to write the picked date into fromDate and e_date; with
                // any other value the pick changes nothing.
                DialogFragment newFragment = new DatePickerFragment(1);
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });
        btnupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no output location given, the camera app returns only a small bitmap in the
                // "data" extra, which onActivityResult writes to a file.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        });
        //travel calc
        cal_btn_km.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int startkm, endkm;
                // Empty or non-integer km text throws here and stops the calculation with a toast.
                try {
                    startkm = Integer.parseInt( edttstkm.getText().toString());
                    endkm = Integer.parseInt( edttenkm.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Enter valid start and end KM", Toast.LENGTH_SHORT).show();
                    return;
                }
                // End must be strictly above start; equal or lower readings only show the warning
                // and leave the amount untouched.
                if(endkm > startkm){

                    // Worked example: start 120 and end 150 give 30.0 km, and a rate of 3.5 gives
                    // an amount of 105.0.
                    double totkm =  endkm - startkm;
                    double totalamt = totkm * prperkm;

                    edttnetkm.setText(String.valueOf(totkm));
                    e_amount.setText(String.valueOf(totalamt));
                    // The amount field is locked so the saved amount is the one derived from the
                    // distance.
                    e_amount.setEnabled(false);

                    // Kept until the next calculation and added to the description when an entry
                    // with head id "4" is saved.
                    travelpurposrtext = "Start KM :"+ startkm +",:: End KM :"+ endkm;

                }else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            ExpenseActivity.this);
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Mismatch in your entry ");
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int arg1) {
                                    di.cancel();
                                }
                            });
                    alert.show();
                }
            }
        });
        //food uses the stored amount for its head, others are entered manually
        expense_head.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Every selection clears the amount and km fields so values from the previously
                // picked head don't carry over.
                e_amount.setText("");
                edttstkm.setText("");
                edttenkm.setText("");
                edttnetkm.setText("");
                tvsperkm.setText("");

                RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(ExpenseActivity.this);
                String ex = expense_head.getSelectedItem().toString();
                // The name's index in ex_head_name picks the id at the same index of ex_head_id;
                // the placeholder yields "0".
                int pos = ex_head_name.indexOf(expense_head.getSelectedItem().toString());
                s_ex_head_id = ex_head_id.get(pos);

                // Looks up the amount stored for this user and this head; a null amount means none
                // is assigned, which the Travel and Food branches report with a warning.
                CM_Expence_amount expamt = r_help.getAllGet_Expenseitem(u_id,s_ex_head_id);
                String amt = expamt.getEa_Amount();

                // The branch is chosen by the head's display name, not its id: "Travel" shows the
                // km calculator with the stored rate, "Food" fills and locks the stored amount,
                // and "Others" or any other name unlocks the amount for manual entry.
                if (ex.equals("Travel")) {
                    if(amt == null){

                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                ExpenseActivity.this);
                        alert.setTitle("Warning !!!");
                        alert.setMessage("Amount for this head is not assigned, contact administrator or download miscellaneous");
                        alert.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface di, int arg1) {
                                        di.cancel();
                                    }
                                });
                        alert.show();

                    }else{
                        ltravel.setVisibility(View.VISIBLE);
                        // The stored amount is the rate per km used by the calculator; text that
                        // is not a number throws here.
                        prperkm = Double.parseDouble(amt);
                        tvsperkm.setText("₹ "+amt);
                    }


                } else if (ex.equals("Food")) {
                    if(amt == null){

                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                ExpenseActivity.this);
                        alert.setTitle("Warning !!!");
                        alert.setMessage("Amount for this head is not assigned, contact administrator or download miscellaneous");
                        alert.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface di, int arg1) {
                                        di.cancel();
                                    }
                                });
                        alert.show();

                    }else{
                        ltravel.setVisibility(View.INVISIBLE);
                        // The stored amount is the fixed food amount, so the field is filled and
                        // locked against edits.
                        e_amount.setText(amt);
                        e_amount.setEnabled(false);
                    }


                }else if(ex.equals("Others")){

                    // These heads have no stored amount to apply, so the user types it.
                    ltravel.setVisibility(View.INVISIBLE);
                    e_amount.setEnabled(true);

                }else{

                    ltravel.setVisibility(View.INVISIBLE);
                    e_amount.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Three rules by head id: "4" needs amount and purpose and adds the km text to
                    // the description, "5" needs amount and purpose, and any other id needs a real
                    // head and an amount, with purpose optional.
                    if (s_ex_head_id.equals("4")) {
                        if (!e_amount.getText().toString().equalsIgnoreCase("") && (!e_amount.getText().toString().equalsIgnoreCase(null)) && !e_purpose.getText().toString().equalsIgnoreCase("")
                                && (!e_purpose.getText().toString().equalsIgnoreCase(null))) {
                            String user_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
                            // The parsed value is discarded; the call only rejects non-numeric
                            // amounts, whose exception jumps to the catch below before anything is
                            // added.
                            Double.parseDouble(e_amount.getText().toString());
                            ExpenseManager1 em1 = new ExpenseManager1();
                            em1.setExp_head_id(s_ex_head_id);
                            em1.setExp_added_by(user_id);
                            em1.setExp_amount(e_amount.getText().toString());
                            // The entry takes fromDate, so its date is in yyyy-MM-dd form whatever
                            // the field shows.
                            em1.setExp_date(fromDate);
                            em1.setExp_description(e_purpose.getText().toString()+"\n "+travelpurposrtext);
                          	// Each capture gets its own file name, and the path is cleared once
                          	// an entry takes it, so each entry keeps its own image, which is only
                          	// read at upload. With no capture since the last save, String.valueOf
                          	// gives the text "null".
                          	em1.setImage(String.valueOf(destinationFile));
                          	destinationFile = null;
                            exp_manager_list.add(em1);
                            iv.setImageDrawable(null);
                            e_purpose.setText("");
                            e_amount.setText("");

                            // The total is summed again over all entries rather than adding the
                            // new amount; entries of 105.0 and 50 give 155.0.
                            tot = 0.0;
                            for (int i = 0; i < exp_manager_list.size(); i++) {
                                double amt = Double.parseDouble(exp_manager_list.get(i).getExp_amount());
                                tot = tot + amt;
                            }
                            totexpense.setText(String.valueOf(tot));

                            // A new adapter is needed because MyCustomAdapter copies the list when
                            // built and draws rows only from that copy.
                            dataAdapter1 = new MyCustomAdapter(ExpenseActivity.this, R.layout.expense_list, exp_manager_list);
                            list_expense.setAdapter(dataAdapter1);
                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    ExpenseActivity.this);
                            alert.setTitle("Warning !!!");
                            alert.setMessage("All fields are mandatory to fill");
                            alert.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int arg1) {
                                            di.cancel();
                                        }
                                    });
                            alert.show();
                        }
                    } else if(s_ex_head_id.equals("5")){

                        if (!e_amount.getText().toString().equalsIgnoreCase("") && (!e_amount.getText().toString().equalsIgnoreCase(null)) && !e_purpose.getText().toString().equalsIgnoreCase("")
                                && (!e_purpose.getText().toString().equalsIgnoreCase(null))) {
                            String user_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
                            Double.parseDouble(e_amount.getText().toString());
                            ExpenseManager1 em1 = new ExpenseManager1();
                            em1.setExp_head_id(s_ex_head_id);
                            em1.setExp_added_by(user_id);
                            em1.setExp_amount(e_amount.getText().toString());
                            em1.setExp_date(fromDate);
                            // Head "5" entries keep only the typed purpose; no km text is added.
                            em1.setExp_description(e_purpose.getText().toString());
                            em1.setImage(String.valueOf(destinationFile));
                            destinationFile = null;
                            exp_manager_list.add(em1);
                            iv.setImageDrawable(null);
                            e_purpose.setText("");
                            e_amount.setText("");

                            tot = 0.0;
                            for (int i = 0; i < exp_manager_list.size(); i++) {
                                double amt = Double.parseDouble(exp_manager_list.get(i).getExp_amount());
                                tot = tot + amt;
                            }
                            totexpense.setText(String.valueOf(tot));

                            dataAdapter1 = new MyCustomAdapter(ExpenseActivity.this, R.layout.expense_list, exp_manager_list);
                            list_expense.setAdapter(dataAdapter1);
                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    ExpenseActivity.this);
                            alert.setTitle("Warning !!!");
                            alert.setMessage("All fields are mandatory to fill");
                            alert.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int arg1) {
                                            di.cancel();
                                        }
                                    });
                            alert.show();
                        }
                        } else {

                        // The placeholder id "0" fails this check, so a saved entry always names a
                        // real head.
                        if (!s_ex_head_id.equalsIgnoreCase("0") && !e_amount.getText().toString().equalsIgnoreCase("") && (!e_amount.getText().toString().equalsIgnoreCase(null))) {
                            String user_id = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
                            Double.parseDouble(e_amount.getText().toString());
                            ExpenseManager1 em1 = new ExpenseManager1();
                            em1.setExp_head_id(s_ex_head_id);
                            em1.setExp_added_by(user_id);
                            em1.setExp_amount(e_amount.getText().toString());
                            em1.setExp_date(fromDate);
                            // Purpose is optional for these heads, so an empty description can be
                            // saved.
                            em1.setExp_description(e_purpose.getText().toString());
                            em1.setImage(String.valueOf(destinationFile));
                            destinationFile = null;
                            exp_manager_list.add(em1);
                            iv.setImageDrawable(null);
                            e_purpose.setText("");
                            e_amount.setText("");

                            tot = 0.0;
                            for (int i = 0; i < exp_manager_list.size(); i++) {
                                double amt = Double.parseDouble(exp_manager_list.get(i).getExp_amount());
                                tot = tot + amt;
                            }
                            totexpense.setText(String.valueOf(tot));

                            dataAdapter1 = new MyCustomAdapter(ExpenseActivity.this, R.layout.expense_list, exp_manager_list);
                            list_expense.setAdapter(dataAdapter1);
                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    ExpenseActivity.this);
                            alert.setTitle("Warning !!!");
                            alert.setMessage("All fields are mandatory to fill");
                            alert.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int arg1) {
                                            di.cancel();
                                        }
                                    });
                            alert.show();
                        }

                    }
                } catch (Exception e) {
                    // Reached through the NumberFormatException from the amount parse in any
                    // branch, so an invalid amount adds no entry and clears no field.
                    Toast.makeText(getApplicationContext(), "Enter a valid amount", Toast.LENGTH_SHORT).show();
                }
            }

        });

        final_save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes uploads when there is a network and stores locally when there is none; No
                // stores locally at once and stays on this screen.
                AlertDialog.Builder alert = new AlertDialog.Builder(ExpenseActivity.this);
                alert.setTitle("Information");
                alert.setMessage("Do you want to upload?");
                alert.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int arg1) {
                                di.cancel();
                                // An empty list neither uploads nor stores anything; otherwise
                                // uploadData reads exp_manager_list directly, so the entries stay
                                // in it until the task ends.
                                if (exp_manager_list.isEmpty()) {
                                    Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_SHORT).show();
                                } else if (hasConnection()) {
                                    //uploading details
                                    new uploadData().execute();

                                } else {
                                    Toast.makeText(getApplicationContext(), "Check your network Connection..", Toast.LENGTH_SHORT).show();
                                    // Without a network the entries go to the local store, then
                                    // the activity closes and opens ExpenseListing.
                                    RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
                                    db.add_Expense(exp_manager_list);
                                    finish();
                                    Intent i = new Intent(ExpenseActivity.this, ExpenseListing.class);
                                    startActivity(i);
                                }
                            }
                        });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Stores the entries locally but stays on this screen, then empties
                        // exp_manager_list so the same entries are not stored or uploaded again.
                        RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
                        db.add_Expense(exp_manager_list);
                        exp_manager_list.clear();
                        tot = 0.0;
                        totexpense.setText(String.valueOf(tot));
                        dataAdapter1 = new MyCustomAdapter(ExpenseActivity.this, R.layout.expense_list, exp_manager_list);
                        list_expense.setAdapter(dataAdapter1);
                    }
                });

                alert.show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or another request code leaves destinationFile as it was.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // Images go in a folder under the root of external storage.
            File filepath = Environment.getExternalStorageDirectory();

            // Create a new folder in SD Card
            File dir = new File(filepath.getAbsolutePath()
                    + "/ExampleCorp/");
            // mkdirs does nothing when the folder already exists; the file name below carries the
            // current time in milliseconds, so each capture gets its own file and earlier entries
            // keep their images.
            dir.mkdirs();

            // Create a name for the saved image
            destinationFile = new File(dir, "BillImage_" + System.currentTimeMillis() + ".png");
            Log.i("filepath",String.valueOf(destinationFile));
            try {

                OutputStream output = new FileOutputStream(destinationFile);
                try {

                if (data.getExtras() != null) {
                    // The "data" extra holds the camera's small preview bitmap, which is also
                    // shown in the preview view.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    iv.setImageBitmap(bitmap);
                }

                // Compress into png format image at full quality
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.flush();
                } finally {
                    // Runs even when compressing throws, so the file stream is closed on every
                    // path.
                    output.close();
                }
            } catch (Exception e) {
                // Failures are only logged; the user sees no message.
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true when the active network is connected, and otherwise falls back to the mobile
     * network's state; it is false only when neither is connected.
     */
    public boolean hasConnection() {
        boolean connected = true;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Log.d("CON", "Active");
            // connected to the internet
        } else {
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null && mobile.isConnected()) {
                Log.d("CON", "Mobile");
            } else {
                connected = false;
            }
        }
        return connected;
    }

    /**
     * Sends every row of the local ADD_EXPENSE_TABLE to the web service and empties that table
     * when the service answers "1".
     */
    public class upload extends AsyncTask<Void, Void, String> {

        List<ExpenseManager1> plist = new ArrayList<ExpenseManager1>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is the activity's field, shared with uploadData, and is dismissed in
            // onPostExecute.
            pDialog = new ProgressDialog(ExpenseActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
            Log.e("pointing", "pre ");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
                db1 = db.getWritableDatabase();
                // Columns are read by position, 1 to 7, as id, head, date, description, amount,
                // added-by and image path; column 0 is not read, so the table's column order must
                // match these indexes.
                String selectQuery = "SELECT * FROM ADD_EXPENSE_TABLE";
                Cursor cursor = db1.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        ExpenseManager1 expenseRow = new ExpenseManager1();
                        expenseRow.setExp_id(cursor.getString(1));
                        expenseRow.setExp_head_id(cursor.getString(2));
                        expenseRow.setExp_date(cursor.getString(3));
                        expenseRow.setExp_description(cursor.getString(4));
                        expenseRow.setExp_amount(cursor.getString(5));
                        expenseRow.setExp_added_by(cursor.getString(6));
                        expenseRow.setImage(cursor.getString(7));

                        ArrayList<image_client_mob> si = new ArrayList<image_client_mob>();
                        image_client_mob ic_tab = new image_client_mob();
                        // Each row's image file becomes Base64 text wrapped in a one-item list,
                        // the form in which an entry carries its image.
                        ic_tab.set_shopimage(ConvertImage(expenseRow.getImage()));
                        si.add(ic_tab);
                        expenseRow.setShop(si);

                        // Rows are collected in the static AddNewClientStat.expense_arr, the list
                        // this batch is built in.
                        AddNewClientStat.expense_arr.add(expenseRow);

                    } while (cursor.moveToNext());
                }
                WebService com1 = new WebService(getApplicationContext());
                // The web service is called only when expense_arr holds rows.
                if (!AddNewClientStat.expense_arr.isEmpty()) {
                    upload_result = com1.upload_newexpense("insert_expense");
                } else {
                    Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.e("post error", e.toString());
            }
            return upload_result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog.isShowing()) {
                Log.e("Progress", "Enter");
                pDialog.dismiss();
            }
            // Reads the field rather than result; both hold the value doInBackground returned.
            if (upload_result.equals("1")) {
                Toast.makeText(getApplicationContext(), "Data Upload Success", Toast.LENGTH_LONG).show();

                RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
                // On success the local table is emptied so the same rows are not sent again.
                db.delete_expense_list();

            } else {
                Toast.makeText(getApplicationContext(), "Data uploading unsuccessfull", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Decodes the image at half width and half height (inSampleSize 2 turns 640x480 into
         * 320x240), re-encodes it as JPEG at quality 100 and returns Base64 text, which
         * Base64.DEFAULT wraps into lines. Any failure returns "0": an entry saved without a
         * capture has the path text "null", decodeFile returns null for it, and the compress call
         * then throws into the catch.
         */
        public String ConvertImage(String file) {
            String convertedImage = "0";

            try {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                options.inPurgeable = true;
                Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] array = baos.toByteArray();
                convertedImage = Base64.encodeToString(array, Base64.DEFAULT);
                Log.i("File", file);
            } catch (Exception e) {
                Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
            }
            return convertedImage;
        }

        /**
         * Same test as the activity's hasConnection.
         */
        public boolean hasConnection() {
            boolean connected = true;
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d("CON", "Active");
                // connected to the internet
            } else {
                NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    Log.d("CON", "Mobile");
                } else {
                    connected = false;
                }
            }
            return connected;
        }

    }

    /**
     * Uploads the entries currently listed on screen. The staging list is then cleared, and the
     * on-screen list too when the upload succeeds.
     */
    public class uploadData extends AsyncTask<Void, Void, String> {

        List<ExpenseManager1> plist = new ArrayList<ExpenseManager1>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ExpenseActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
            Log.e("pointing", "pre ");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Cleared first so a "1" left from an earlier run can't count as success if this call
            // throws.
            upload_result = "";
            try {
                for (int p = 0; p < exp_manager_list.size(); p++) {
                    ExpenseManager1 expenseRow = new ExpenseManager1();
                    // Every copy is sent with id "1"; the other fields come from the on-screen
                    // entry.
                    expenseRow.setExp_id("1");

                    expenseRow.setExp_head_id(exp_manager_list.get(p).getExp_head_id());
                    expenseRow.setExp_date(exp_manager_list.get(p).getExp_date());
                    expenseRow.setExp_description(exp_manager_list.get(p).getExp_description());
                    expenseRow.setExp_amount(exp_manager_list.get(p).getExp_amount());
                    expenseRow.setExp_added_by(exp_manager_list.get(p).getExp_added_by());
                    expenseRow.setImage(exp_manager_list.get(p).getImage());

                    ArrayList<image_client_mob> si = new ArrayList<image_client_mob>();
                    image_client_mob ic_tab = new image_client_mob();
                    // Each image is read from its file only now, at upload time.
                    ic_tab.set_shopimage(ConvertImage(expenseRow.getImage()));
                    si.add(ic_tab);
                    expenseRow.setShop(si);
                    // The copies go into the static list AddNewClientStat.expense_arr, next to
                    // anything already in it.
                    AddNewClientStat.expense_arr.add(expenseRow);
                }

                WebService com1 = new WebService(getApplicationContext());
                // One call covers the whole batch.
                upload_result = com1.upload_newexpense("insert_expense");
            } catch (Exception e) {
                // Any exception leaves upload_result empty, which onPostExecute treats as failure.
                Log.e("post error", e.toString());
            }
            return upload_result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog.isShowing()) {
                Log.e("Progress", "Enter");
                pDialog.dismiss();
            }

            // Anything but "1", including an empty result, counts as failure.
            if (!"1".equals(result)) {
                // Entries stay on screen so they can be uploaded again or stored locally.
                AddNewClientStat.expense_arr.clear();
                Toast.makeText(getApplicationContext(), "Data uploading unsuccessfull", Toast.LENGTH_LONG).show();
                return;
            }

            // Reloading the heads rebinds the spinner, which returns it to the placeholder.
            getExpenseHead();
            // Both lists are emptied so the uploaded entries are neither shown nor sent again.
            AddNewClientStat.expense_arr.clear();
            exp_manager_list.clear();
            dataAdapter1.notifyDataSetChanged();
            Toast.makeText(getApplicationContext(), "Data Upload Success", Toast.LENGTH_LONG).show();
        }

        /**
         * Same conversion as in upload: half-size decode, JPEG at quality 100, Base64 text, and
         * "0" on any failure.
         */
        public String ConvertImage(String file) {
            String convertedImage = "0";

            try {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                options.inPurgeable = true;
                Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] array = baos.toByteArray();
                convertedImage = Base64.encodeToString(array, Base64.DEFAULT);
                Log.i("File", file);
            } catch (Exception e) {
                Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
            }
            return convertedImage;
        }

        /**
         * Same test as the activity's hasConnection.
         */
        public boolean hasConnection() {
            boolean connected = true;
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d("CON", "Active");
                // connected to the internet
            } else {
                NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    Log.d("CON", "Mobile");
                } else {
                    connected = false;
                }
            }
            return connected;
        }

    }


    //get exp head
    public void getExpenseHead() {

        // Rebuilds the two parallel head lists from the local store: index 0 is always the
        // placeholder with id "0", then each stored head's id and name in the order returned, so a
        // name's index always finds its id.
        ex_head_id.clear();
        ex_head_name.clear();
        expense_list = new ArrayList<ExpenseHead>();
        RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(
                getApplicationContext());
        expense_list = (ArrayList<ExpenseHead>) db.getAllGet_ExpenseHead();
        Log.e("SIZE ", Integer.toString(expense_list.size()));
        ex_head_id.add("0");
        ex_head_name.add("Select Expense head");
        for (int i = 0; i < expense_list.size(); i++) {
            ex_head_id.add(expense_list.get(i).getLdg_id());
            ex_head_name.add(expense_list.get(i).getLdg_name());
        }

        // A new adapter is bound on every call, so the spinner's selection resets to the
        // placeholder.
        dataAdapter = new ArrayAdapter<String>(ExpenseActivity.this,
                android.R.layout.simple_spinner_item, ex_head_name);
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        expense_head.setAdapter(dataAdapter);
    }

    //calender
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        /**
         * Target selector: 1 sends the picked date to fromDate and e_date.
         */
        int i;

        public DatePickerFragment(int i) {
            this.i = i;
        }

        /**
         * The fragment manager recreates the picker through this constructor after a turn; i then
         * comes back from the saved state.
         */
        public DatePickerFragment() {
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Stored under "i" so onCreateDialog can restore it when the fragment is recreated.
            outState.putInt("i", i);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Restores the target from the saved state, falling back to the current value.
            if (savedInstanceState != null) {
                i = savedInstanceState.getInt("i", i);
            }
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // The picker always opens on today's date, not on the date already in the field.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * DatePickerDialog gives a 0-based month, hence month + 1, and both parts are padded to
         * two digits.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String m, d;

            // Example: month index 2 and day 7 fail this test and give m "03" and d "07"; month
            // index 10 and day 15 pass it and give "11" and "15" unchanged.
            if ((month + 1) >= 10 && day >= 10) {
                d = String.valueOf(day);
                m = String.valueOf((month + 1));
            } else {

                if ((month + 1) < 10) {

                    m = "0" + (month + 1);

                } else {

                    m = String.valueOf((month + 1));

                }
                if (day < 10) {

                    d = "0" + day;

                } else {
                    d = String.valueOf(day);

                }
            }

            // fromDate gets year-month-day for storage and e_date shows day-month-year, matching
            // the two formats set in onCreate.
            if (i == 1) {
                fromDate = year + "-" + m + "-" + d;
                e_date.setText(d + "-" + m + "-" + year);
            }
        }

    }


    /**
     * Shows the staged entries, each with a remove button, working from a copy of the list taken
     * when it is built.
     */
    public class MyCustomAdapter extends ArrayAdapter<ExpenseManager1> {

        /**
         * Copy of the entries at construction; rows are drawn from it, so later additions to
         * exp_manager_list appear only through a new adapter.
         */
        private ArrayList<ExpenseManager1> FileNeededList = new ArrayList<ExpenseManager1>();

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<ExpenseManager1> ad_list) {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);
        }

        /**
         * Holds a row's views so recycled rows skip the findViewById lookups.
         */
        private class ViewHolder {

            TextView h_sl, h_exp_head, h_exp_descrip, h_exp_date, h_ex_amount;
            Button h_remove;

        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder = null;
            // A null convertView means there is no row to recycle, so one is inflated and its
            // views cached in the tag; otherwise the cached holder is reused.
            if (convertView == null) {
                // getSystemService here is the activity's, reached from this inner class.
                LayoutInflater vi = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.expense_list, null);
                holder = new ViewHolder();

                holder.h_sl = (TextView) convertView.findViewById(R.id.expense_sl_no);
                holder.h_exp_head = (TextView) convertView.findViewById(R.id.exp_head);
                holder.h_exp_date = (TextView) convertView.findViewById(R.id.exp_exp_date);
                holder.h_exp_descrip = (TextView) convertView.findViewById(R.id.exp_description);
                holder.h_ex_amount = (TextView) convertView.findViewById(R.id.exp_amount);
                holder.h_remove = (Button) convertView.findViewById(R.id.btn_remove);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ExpenseManager1 fileNeededList = FileNeededList.get(position);
            Log.e("SETTEXT", "DD");

            // The head name is found through the entry's id index in ex_head_id, the reverse of
            // the lookup in onItemSelected.
            int n_pos = ex_head_id.indexOf(fileNeededList.getExp_head_id());
            final String exp_head = ex_head_name.get(n_pos);

            holder.h_exp_head.setText("" + exp_head);
            holder.h_exp_date.setText(fileNeededList.getExp_date());
            holder.h_exp_descrip.setText(fileNeededList.getExp_description());
            holder.h_ex_amount.setText(fileNeededList.getExp_amount());

            // Serial numbers start at 1.
            holder.h_sl.setText(Integer.toString(position + 1));

            // The listener is replaced on every bind, so position is the row's current position.
            holder.h_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same position is removed from both lists so the adapter's copy and
                    // exp_manager_list stay aligned.
                    exp_manager_list.remove(position);
                    FileNeededList.remove(position);
                    notifyDataSetChanged();
                    // Subtracting each amount and then negating gives the plain sum: remaining
                    // amounts 105.0 and 50 give -155.0, then 155.0.
                    tot = 0.0;
                    for (int i = 0; i < exp_manager_list.size(); i++) {
                        double amt = Double.parseDouble(exp_manager_list.get(i).getExp_amount());
                        tot = tot - amt;
                    }
                    tot = -tot;
                    totexpense.setText(String.valueOf(tot));
                }
            });


            return convertView;

        }
    }

}
