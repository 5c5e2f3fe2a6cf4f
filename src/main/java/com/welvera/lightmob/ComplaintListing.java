/*
 * Shows the complaints kept in the local database as a list and, from the options menu, opens the
 * complaint entry screen or sends every stored complaint to a SOAP service. The upload task runs
 * in three steps. onPreExecute shows a progress dialog. doInBackground reads COMPLAINT_TABLE and
 * its images into the static AddNewClientStat.comp_arr and calls SoapNetwork. onPostExecute clears
 * that list, empties both tables on a "0" reply and rebuilds the list. The db1 field carries the
 * writable database from the background step to the final step.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.ComplaintManager;
import com.welvera.lightmob.dao.ExpenseHead;
import com.welvera.lightmob.model.Complaint_Tab;
import com.welvera.lightmob.model.Declaration_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the stored complaints and lets the user add a complaint or upload them. The
 * list is reloaded from the database in onCreate, in onResume and after each upload.
 */
public class ComplaintListing extends AppCompatActivity
{
    ListView listview;
    List<ComplaintManager> list;
    RKRPavizhamSQLiteHelper db;
    /**
     * Assigned in upload.doInBackground and used again in upload.onPostExecute to delete rows, so
     * that step depends on the background step having set it.
     */
    SQLiteDatabase db1;
    final int upload_expense = 1;
    final int add_expense = 2;
    final int expense_approval_history = 3;
    TextView expense;
    Button SaveAndContinueBt;
    ArrayList<String> ex_head_id;
    ArrayList<String> ex_head_name;
    ArrayList<ExpenseHead> expense_list;
    /**
     * Created in upload.onPreExecute and dismissed in upload.onPostExecute.
     */
    private ProgressDialog pDialog;
    /**
     * Reset to null at the start of each upload and left null when an exception is thrown, which
     * onPostExecute treats as a failed upload.
     */
    String upload_result;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_listing);
        db = new RKRPavizhamSQLiteHelper(getApplicationContext());
        ex_head_id=new ArrayList<String>();
        ex_head_name=new ArrayList<String>();
        expense_list = new ArrayList<ExpenseHead>();
        listview = (ListView) findViewById(R.id.complaint_list);
        setlistdata();
        // The cast needs getComplaintList to return an ArrayList; any other List type throws
        // ClassCastException here. Because onResume also runs after onCreate, the list is loaded
        // and an adapter built twice on first display.
        adapter = new MyCustomAdapter(getApplicationContext(),R.layout.complaint_list, (ArrayList<ComplaintManager>) list);
        listview.setAdapter(adapter);
    }

    public void setlistdata()
    {
        // Only replaces the field; the adapter keeps its own copy of the rows, so callers must
        // build a new adapter to show the reloaded data.
        list = db.getComplaintList();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.complaint, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.add_comp:

                // FLAG_ACTIVITY_CLEAR_TOP means that if a ComplaintActivity is already in this
                // task, the activities above it are closed and it is brought forward instead of
                // being stacked again.
                Intent i = new Intent(this, ComplaintActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
            case R.id.upload_comp:
                RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());

                // An upload starts only when the complaint table has a row and a network is
                // connected. Otherwise a toast explains why.
                boolean val=!db.getComplaintList().isEmpty();
                if(val)
                {
                    if(hasConnection())
                    {
                        new upload().execute();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Check Connection..",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(),"No Data to upload",Toast.LENGTH_SHORT).show();
                }

                break;
        }
        // Both handled items still fall through to the superclass result rather than returning
        // true themselves.
        return super.onOptionsItemSelected(item);
    }
    protected void exitByBackKeyOne()
    {
        // Replaces this screen with Home: the new activity is started first, then this one is
        // finished.
        Intent i = new Intent(this,Home.class);
        startActivity(i);
        finish();
    }
    MyCustomAdapter adapter = null;

    public class MyCustomAdapter extends ArrayAdapter<ComplaintManager>
    {
        /**
         * Filled once from the list passed to the constructor, so later changes to the caller's
         * list are not shown by this adapter.
         */
        private ArrayList<ComplaintManager> FileNeededList = new ArrayList<>();
        int i = 0;
        int slno = 1;

        public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<ComplaintManager> ad_list)
        {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);
        }

        private class ViewHolder
        {
            TextView h_sl;
            TextView h_cat;
            TextView h_subcat;
            TextView h_pdtname;
            TextView h_desc;
            TextView h_ex_added_by;
            Button h_remove;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder = null;

            // A fresh row is inflated and its views looked up only when there is no recycled view
            // to reuse.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.complaint_list, null);

                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView.findViewById(R.id.sl_no);
                holder.h_cat = (TextView) convertView.findViewById(R.id.cat);
                holder.h_subcat=(TextView) convertView.findViewById(R.id.subcat);
                holder.h_pdtname = (TextView) convertView.findViewById(R.id.pdtname);
                holder.h_desc = (TextView) convertView.findViewById(R.id.desc);

                // Keep the holder with the view so recycled rows can reuse it
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ComplaintManager fileNeededList = FileNeededList.get(position);


            Log.e("SETTEXT", "DD");
            // The shown serial number is the row position plus one, so position 0 shows "1" and
            // position 4 shows "5".
            holder.h_sl.setText(Integer.toString(position + 1));
            holder.h_cat.setText(fileNeededList.getCategory());
            holder.h_subcat.setText(fileNeededList.getSubcategory());
            holder.h_pdtname.setText(fileNeededList.getProduct());
            holder.h_desc.setText(fileNeededList.getDesc());

            slno = slno + 1;


            return convertView;
        }
   }

    public class upload extends AsyncTask<Void, Void, String> {

        /**
         * Not filled in the shown code; rows are collected in the static AddNewClientStat.comp_arr
         * instead.
         */
        List<ComplaintManager> plist = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The missing connection only raises a toast; the task still goes on to show the
            // dialog and run doInBackground.
            if (!hasConnection()) {
                Toast.makeText(getApplicationContext(), "Check Connection", Toast.LENGTH_LONG).show();
            }

            pDialog = new ProgressDialog(ComplaintListing.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
            Log.e("pointing", "pre ");

        }

        @Override
        protected String doInBackground(Void... param) {

            upload_result = null;
            try

            {
                RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
                db1 = db.getWritableDatabase();
                // Rows are read as ComplaintActivity.Labour_u reads them (1 category id, 3
                // subcategory id, 5 description, 6 product id, 8 shop id), each with the images
                // stored for its shop and product.
                Cursor cursor = db1.rawQuery("SELECT * FROM COMPLAINT_TABLE", null);
                if (cursor.moveToFirst()) {
                    do {
                        Complaint_Tab complaintRow = new Complaint_Tab();
                        complaintRow.set_SH_id(cursor.getString(8));
                        // The account id and user id come from the shared preferences file and
                        // default to "0" when those keys are absent.
                        complaintRow.set_AC_id(getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0"));
                        complaintRow.setPr_id(cursor.getString(6));
                        complaintRow.setu_id(getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0"));
                        complaintRow.setcategory_id(cursor.getString(1));
                        complaintRow.setsubcat_id(cursor.getString(3));
                        complaintRow.setdesc(cursor.getString(5));
                        // Every row is stamped with the device's current local date in
                        // year-month-day form, not a date read from the table.
                        complaintRow.setsdate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

                        ArrayList<Declaration_mob> si = new ArrayList<Declaration_mob>();
                        // Images are matched to the complaint by the same shop id and product id,
                        // and column 2 of each image row is passed to ConvertImage as a file path.
                        // A complaint with no image rows gets an empty list.
                        Cursor images = db1.rawQuery("SELECT * FROM COMPLAINT_IMAGE_TABLE where SH_ID=? and pr_id=?", new String[] { cursor.getString(8), cursor.getString(6) });
                        while (images.moveToNext()) {
                            Declaration_mob ic_tab = new Declaration_mob();
                            ic_tab.setdeclaration_file(ConvertImage(images.getString(2)));
                            si.add(ic_tab);
                        }
                        images.close();
                        complaintRow.set_img(si);
                        AddNewClientStat.comp_arr.add(complaintRow);
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // Nothing is passed directly. The rows reach the service only through the static
                // AddNewClientStat.comp_arr filled above, so this call must come after the loop.
                upload_result = new SoapNetwork().uploadComplaint("Insert_Compalint");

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
            // Cleared on success and on failure alike, so a later upload starts from an empty list
            // and does not send these rows twice.
            AddNewClientStat.comp_arr.clear();
            // "0" is the complaint service's success reply; only then are the stored complaints
            // removed.
            if ("0".equals(result)) {
                Toast.makeText(getApplicationContext(), "Data Upload Success", Toast.LENGTH_LONG).show();
                // Both tables are emptied only after a successful reply, so on failure the
                // complaints and their images remain to be uploaded again.
                db1.execSQL("delete from COMPLAINT_TABLE");
                db1.execSQL("delete from COMPLAINT_IMAGE_TABLE");
            } else {
                Toast.makeText(getApplicationContext(), "Uploading not successfull", Toast.LENGTH_LONG).show();
            }

            // After a successful upload the tables are empty, so this rebuild shows an empty list;
            // after a failure it shows the same rows again.
            setlistdata();
            listview = (ListView) findViewById(R.id.complaint_list);
            adapter = new MyCustomAdapter(getApplicationContext(),R.layout.complaint_list, (ArrayList<ComplaintManager>) list);
            listview.setAdapter(adapter);

        }

        public String ConvertImage(String file) {

            // Returned unchanged when decoding or encoding fails, so a failed image is sent as "0"
            // instead of Base64 data.
            String convertedImage = "0";

            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 decodes at half the width and height, so a 4000 by 3000 photo
                // is read as 2000 by 1500. This is a quarter of the pixels.
                options.inSampleSize = 2;
                options.inPurgeable = true;
                Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
                // JPEG quality 100 keeps the most detail; the smaller size comes from the
                // subsampling above, not from compression.
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Base64.DEFAULT breaks the output into lines, so the string holds newline
                // characters.
                convertedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                Log.i("File", file);

            } catch (Exception e) {
                Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
            }


            return convertedImage;
        }
        /**
         * Same check as the activity's hasConnection, declared again inside the task.
         */
        public boolean hasConnection() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d("CON", "Active");
                return true;
            }

            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null && mobile.isConnected()) {
                Log.d("CON", "Mobile");
                return true;
            }

            return false;
        }
    }

    public void getExpenseHead()
    {
        // The id and name lists are cleared and refilled together so that the same index refers to
        // the same head in both.
        ex_head_id.clear();
        ex_head_name.clear();
        expense_list = new ArrayList<ExpenseHead>();

        RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
        expense_list = (ArrayList<ExpenseHead>) db.getAllGet_ExpenseHead();

        Log.e("SIZE ", Integer.toString(expense_list.size()));
        // Index 0 holds a placeholder with id "0", so head i of expense_list sits at index i + 1.
        // With two heads both lists end up with three entries.
        ex_head_id.add("0");
        ex_head_name.add("Select Expense head");
        for (int i = 0; i < expense_list.size(); i++) {
            ex_head_id.add(expense_list.get(i).getLdg_id());
            ex_head_name.add(expense_list.get(i).getLdg_name());
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to this screen, for example after adding a complaint in
        // ComplaintActivity, so new rows appear without restarting the activity.
        setlistdata();
        listview = (ListView) findViewById(R.id.complaint_list);
        adapter = new MyCustomAdapter(getApplicationContext(), R.layout.complaint_list, (ArrayList<ComplaintManager>) list);
        listview.setAdapter(adapter);
    }
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is checked first. The mobile network is checked only when the active
        // network is missing or not connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Log.d("CON", "Active");
            return true;
        }
        // getNetworkInfo with TYPE_MOBILE returns null on devices without mobile data, which the
        // null check treats as no connection.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null && mobile.isConnected()) {
            Log.d("CON", "Mobile");
            return true;
        }
        return false;
    }
}
