/*
 * Lists the expenses saved in the local SQLite database with a running total, and uploads them to
 * a web service from the action bar. onCreate loads expense heads into two parallel id/name lists,
 * then loads the expense rows and sums their amounts. onResume repeats the load and sum, so rows
 * added in the expense entry screen appear on return. The upload task reads every row of the
 * expense table in the background, attaches a Base64 JPEG of each row's image, and collects the
 * rows in the shared static AddNewClientStat.expense_arr for the service call. On a "1" reply it
 * deletes the local rows and rebuilds the list, and the back key always leads to the Home screen.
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
import android.view.KeyEvent;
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
import com.welvera.lightmob.dao.ExpenseHead;
import com.welvera.lightmob.dao.ExpenseManager1;
import com.welvera.lightmob.model.image_client_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

public class ExpenseListing extends AppCompatActivity {

    ListView listview;
    /**
     * Replaced, not changed in place, by each setlistdata call; the adapter setup casts it to
     * ArrayList, so the helper must return an ArrayList.
     */
    List<ExpenseManager1> list;
    private ProgressDialog pDialog;
    final int upload_expense = 1;
    final int add_expense = 2;
    final int expense_approval_history = 3;
    Button SaveAndContinueBt;
    /**
     * Opened in the upload task's background thread and closed in that task's finally block.
     */
    SQLiteDatabase  db1;
    /**
     * Written by the upload task's background step; onPostExecute treats only "1" as success.
     */
    String upload_result;
    /**
     * Parallel to ex_head_name: the id at index i names the head at the same index, and index 0
     * holds a placeholder pair.
     */
    ArrayList<String> ex_head_id;
    ArrayList<String> ex_head_name;
    /**
     * Raw expense heads from the database, rebuilt by getExpenseHead.
     */
    ArrayList<ExpenseHead> expense_list;

    /**
     * Rebuilt on every reload, because each adapter copies the list it is given.
     */
    MyCustomAdapter adapter = null;
    TextView expense;
    /**
     * Summed in onCreate, and summed again in onResume from the reloaded list.
     */
    double tot=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_listing);
        expense = (TextView) findViewById(R.id.tvExpense);
        ex_head_id =new ArrayList<String>();
        ex_head_name =new ArrayList<String>();
        expense_list =new ArrayList<ExpenseHead>();
        // Must run before the adapter is set, because getView looks up head names in the two
        // parallel lists.
        getExpenseHead();
        setlistdata();

        // Amounts are stored as strings and parsed here; for example "120.50" and "79.50" give tot
        // 200.0, shown as "200.0". A non-numeric amount throws NumberFormatException.
        for(int i=0;i<list.size();i++){
            double amt= Double.parseDouble(list.get(i).getExp_amount());
            tot =tot+amt;
        }
        // An empty list shows "0.00" rather than the "0.0" that String.valueOf(0.0) would give.
        if(!list.isEmpty()){
            expense.setText(String.valueOf(tot));
        }
        else{
            expense.setText("0.00");
        }
        listview = (ListView) findViewById(R.id.main_expense_list);
        // The adapter copies list into its own FileNeededList, so later reloads show only after a
        // new adapter is set.
        adapter = new MyCustomAdapter(getApplicationContext(),R.layout.expense_list,(ArrayList<ExpenseManager1>) list);
        listview.setAdapter(adapter);

    }
    /**
     * Reloads list from the database through getExpensedata.
     */
    public void setlistdata(){

        RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
        list = getExpensedata();
    }

    /**
     * Returns whatever getExpenseDetails produces; the ArrayList created first is replaced by that
     * result.
     */
    public List<ExpenseManager1> getExpensedata() {

        List<ExpenseManager1> list = new ArrayList<ExpenseManager1>();

        RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
        list = db.getExpenseDetails();

        for (int i = 0; i < list.size(); i++) {
        }
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.expense, menu);

        return true;
    }

    /**
     * Add opens the expense entry screen; upload starts the task only when the table has rows and
     * a network is connected, and shows a toast otherwise. Every path ends in the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.add_expense:
                Intent i = new Intent(this, ExpenseActivity.class);
                startActivity(i);
                break;
            case R.id.upload_expense:
                RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
                boolean val = db.IfRowexistsinExpenseTable();
                if (val == true) {
                    if (hasConnection()) {
                        new upload().execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "Check Connection..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Data to upload", Toast.LENGTH_SHORT).show();
                }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The back key is consumed and true is returned, so the default back handling does not also
     * run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        boolean handled = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exitByBackKeyOne();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    /**
     * Starts Home first, then finish() removes this screen from the back stack.
     */
    protected void exitByBackKeyOne(){
        Intent i=new Intent(ExpenseListing.this,Home.class);
        startActivity(i);
        finish();
    }
    /**
     * Renders one expense row per item, mapping the row's head id to its head name.
     */
    public class MyCustomAdapter extends ArrayAdapter<ExpenseManager1> {

        /**
         * slno grows on each getView call, but the shown serial comes from position, so view
         * recycling does not change it.
         */
        int index = 0, slno = 1;
        /**
         * Copy of the list passed to the constructor; getView reads rows from here.
         */
        private ArrayList<ExpenseManager1> FileNeededList = new ArrayList<ExpenseManager1>();

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<ExpenseManager1> ad_list) {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);
        }

        /**
         * Caches the row's child views in the view's tag, so findViewById runs only when a row is
         * first inflated.
         */
        private class ViewHolder {
            TextView h_sl, h_exp_head, h_exp_date, h_exp_descrip, h_ex_amount, h_ex_added_by;
            Button h_remove;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));

            // A row view is inflated only when the ListView has none to recycle; otherwise its
            // holder comes back from the tag.
            if (convertView == null) {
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
            // The head name is found by position in the parallel lists; with ids ["0","5","9"] and
            // names ["Select Expense head","Fuel","Food"], head id "9" gives index 2 and "Food".
            int n_pos= ex_head_id.indexOf(fileNeededList.getExp_head_id());
            String exp_head = ex_head_name.get(n_pos);
            // Serial numbers are one-based: position 0 shows "1".
            holder.h_sl.setText(Integer.toString(position + 1));
            holder.h_exp_head.setText(exp_head);
            holder.h_exp_date.setText(fileNeededList.getExp_date());
            holder.h_exp_descrip.setText(fileNeededList.getExp_description());
            holder.h_ex_amount.setText(fileNeededList.getExp_amount());
            slno++;
            holder.h_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return convertView;
        }

    }

    /**
     * Uploads all local expense rows: a progress dialog on the UI thread, the table read and
     * service call in the background, then cleanup and list refresh back on the UI thread.
     */
    public class upload extends AsyncTask<Void, Void, String> {

        List<ExpenseManager1> plist = new ArrayList<ExpenseManager1>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (!hasConnection()) {
                Toast.makeText(getApplicationContext(), "Check Connection", Toast.LENGTH_LONG).show();
            }

            // Stored in the activity field so onPostExecute can dismiss it.
            pDialog = new ProgressDialog(ExpenseListing.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();

            Log.e("pointing", "pre ");
        }

        @Override
        protected String doInBackground(Void... arg0) {

            // Reset first so a run that fails or sends nothing returns null, not an earlier
            // result.
            upload_result = null;
            Cursor cursor = null;
            try {
                RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
                db1 = db.getWritableDatabase();
                // Columns are read by index 1 to 7, so this code depends on the table's column
                // order; column 0 is not read.
                cursor = db1.rawQuery("SELECT * FROM ADD_EXPENSE_TABLE", null);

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

                        // Each row gets a one-element list holding its image as Base64 JPEG, or
                        // "0" when ConvertImage fails.
                        ArrayList<image_client_mob> si = new ArrayList<image_client_mob>();
                        image_client_mob ic_tab = new image_client_mob();
                        ic_tab.set_shopimage(ConvertImage(expenseRow.getImage()));
                        si.add(ic_tab);
                        expenseRow.setShop(si);

                        // Rows go to the static shared list, not to the service call's arguments;
                        // onPostExecute clears that list after every run.
                        AddNewClientStat.expense_arr.add(expenseRow);

                    } while (cursor.moveToNext());
                }


                WebService com1 = new WebService(getApplicationContext());

                // The service is called only if at least one row was collected.
                if (!AddNewClientStat.expense_arr.isEmpty()) {

                    upload_result = com1.upload_newexpense("insert_expense");
                } else {
                    Toast.makeText(getApplicationContext(), "No Data to Upload", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                // Any exception is logged and leaves upload_result null, which onPostExecute
                // reports as a failure.
                Log.e("post error", e.toString());
            } finally {
                // Cursor and database are closed whether or not the query or upload succeeded.
                if (cursor != null) {
                    cursor.close();
                }
                if (db1 != null && db1.isOpen()) {
                    db1.close();
                }
            }


            // Holds the value from this run's service call, or null if it was not made or
            // failed.
            return upload_result;
        }

        /**
         * Runs on the UI thread with the background result; any value other than "1", null
         * included, leaves the local rows in place.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (pDialog.isShowing()) {
                Log.e("Progress", "Enter");
                pDialog.dismiss();
            }
            // Cleared before the result check, so rows are not sent again on the next run after
            // either success or failure.
            AddNewClientStat.expense_arr.clear();
            if (!"1".equals(result)) {
                Toast.makeText(getApplicationContext(), "Data Upload Failed", Toast.LENGTH_LONG).show();
                return;
            }
            // Runs only when the service answered "1". The local table is then deleted.
            Toast.makeText(getApplicationContext(), "Data Upload Success", Toast.LENGTH_LONG).show();
            // After the rows are deleted, list is reloaded and a new adapter is set so the screen
            // shows the emptied table.
            RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
            db.delete_expense_list();

            setlistdata();
            listview = (ListView) findViewById(R.id.main_expense_list);
            adapter = new MyCustomAdapter(getApplicationContext(), R.layout.expense_list, (ArrayList<ExpenseManager1>) list);
            listview.setAdapter(adapter);
        }

        /**
         * Decodes the file at half width and height (inSampleSize 2 turns 1000x800 into 500x400),
         * re-encodes it as JPEG at quality 100, then Base64. If decoding yields null, compress
         * throws, and any exception returns "0".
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
                byte[] imageBytes = baos.toByteArray();
                convertedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                Log.i("File", file);
            } catch (Exception e) {
                Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
            }
            return convertedImage;
        }

        /**
         * True if the active network is connected, or failing that if the mobile network is
         * connected.
         */
        public boolean hasConnection() {
            boolean wifiAvailable = false;
            boolean mobileAvailable = false;
            ConnectivityManager cm = (ConnectivityManager) getSystemService(
                    CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d("CON", "Active");
                wifiAvailable = true;
            } else {
                NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    Log.d("CON", "Mobile");
                    mobileAvailable = true;


                }
            }
            if (wifiAvailable || mobileAvailable) {
                return true;
            }
            return false;


        }
    }


    /**
     * Clears and rebuilds the parallel id/name lists; the placeholder pair takes index 0, so real
     * heads start at index 1.
     */
    public void getExpenseHead() {

        ex_head_id.clear();
        ex_head_name.clear();
        expense_list= new ArrayList<ExpenseHead>();
        RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
        // The cast requires the helper to return an ArrayList.
        expense_list = (ArrayList<ExpenseHead>) db.getAllGet_ExpenseHead();
        Log.e("SIZE ", Integer.toString(expense_list.size()));
        ex_head_id.add("0");
        ex_head_name.add("Select Expense head");
        for (int i = 0; i < expense_list.size(); i++) {

            ex_head_id.add(expense_list.get(i).getLdg_id());
            ex_head_name.add(expense_list.get(i).getLdg_name());
        }
    }
    /**
     * Also runs right after onCreate, so on first start the list is loaded and summed twice; tot
     * is reset so sums do not build up across resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setlistdata();
        tot=0;
        for(int i=0;i<list.size();i++){
            tot =tot+Double.parseDouble(list.get(i).getExp_amount());
        }
        if(!list.isEmpty()){
            expense.setText(String.valueOf(tot));
        }
        else{
            expense.setText("0.00");
        }
        listview = (ListView) findViewById(R.id.main_expense_list);
        adapter = new MyCustomAdapter(getApplicationContext(),R.layout.expense_list,(ArrayList<ExpenseManager1>) list);
        listview.setAdapter(adapter);
    }
    /**
     * Same check as the upload task's: true if the active network is connected, else if the mobile
     * network is connected.
     */
    public boolean hasConnection() {
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Log.d("CON", "Active");
            wifiAvailable = true;
        } else {
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null && mobile.isConnected()) {
                Log.d("CON", "Mobile");
                mobileAvailable = true;
            }
        }
        return wifiAvailable || mobileAvailable;
    }
}
