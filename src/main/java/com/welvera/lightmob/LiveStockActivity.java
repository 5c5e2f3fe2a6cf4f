/*
 * Shows a list of stock rows from the local SQLite helper and lets the user narrow it to one
 * product through a search box with suggestions. onCreate loads all live-stock rows into sd_arr
 * and binds them, and the sync button reloads that same local list. Each query change rebuilds a
 * MatrixCursor of matching products for the suggestion dropdown, and choosing a suggestion
 * replaces sd_arr with that product's rows. sd_arr is the list that setList wraps in a new adapter
 * each time; the bgrunner task can also replace it from the web service and write each row back to
 * the database.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.adapters.StockDetailReportListAdapter;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.utils.AlertDialogManager;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Webservice;

import java.util.ArrayList;
import java.util.List;

public class LiveStockActivity extends AppCompatActivity {
    ListView companyList;
    /**
     * Rows currently shown; setList must be called after any change because each call builds a
     * fresh adapter over this list.
     */
    List<ProductStockDetail> sd_arr;
    Webservice ws;
    com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper DBHelper;
    ProgressDialog pd;
    com.welvera.lightmob.adapters.StockDetailReportListAdapter dataAdapter;
    Button sync;
    /**
     * Products matching the last search; suggestion positions index into this list, so it must
     * stay in step with the cursor built from it.
     */
    ArrayList<ProductCat_mob> prod_cat_arr = new ArrayList<ProductCat_mob>();
    AlertDialogManager alt = new AlertDialogManager();
    SearchView shopNameSearch;
    /**
     * Read from preferences in onCreate with default "0", then passed to the web service by
     * bgrunner.
     */
    String AC_id;
    RKRPavizhamSQLiteHelper dbtemp;
    Spinner pdt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stock);
        companyList = (ListView) findViewById(R.id.listView1);
        sd_arr = new ArrayList<ProductStockDetail>();
        DBHelper = new RKRPavizhamSQLiteHelper(this);
        // Filled before setList so the first adapter already has rows.
        sd_arr.addAll(DBHelper.getLiveStockList());
        setList();

        sync = (Button) findViewById(R.id.btsync);
        sync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reloads from the local database only; no network call is made here.
                sd_arr.clear();
                sd_arr.addAll(DBHelper.getLiveStockList());
                setList();
            }
        });
        ws = new com.welvera.lightmob.utils.Webservice();
        pd = new ProgressDialog(this);
        // The same preferences file and AC_id key that Login writes after sign-in.
        SharedPreferences settings = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        AC_id = settings.getString("AC_id", "0");
        SearchManager manager = (SearchManager) getSystemService(
                Context.SEARCH_SERVICE);
        shopNameSearch = (SearchView) findViewById(R.id.svReceiptPdtNameSearch);
        shopNameSearch.setSearchableInfo(
                manager.getSearchableInfo(getComponentName()));
        shopNameSearch.setQueryHint("Search Product Name");

        shopNameSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                loadSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke rebuilds the suggestions, so each character runs a database
                // query.
                loadSearch(newText);

                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void exitByBackKeyOne() {

        Intent i = new Intent(LiveStockActivity.this, Home.class);
        startActivity(i);
        finish();
    }

    private void loadSearch(String query) {
        // Below Honeycomb the method does nothing, so no suggestions appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            DBHelper = new RKRPavizhamSQLiteHelper(this);
            prod_cat_arr = DBHelper.getProductForSearchView(query);
            String[] columns = new String[]{"_id", "text"};
            // One array is reused for every row; addRow copies the values into the cursor, so
            // overwriting them on the next pass is fine.
            Object[] temp = new Object[]{0, "default"};
            MatrixCursor cursor = new MatrixCursor(columns);


            for (int i = 0; i < prod_cat_arr.size(); i++) {
                // The _id column gets the product id and the text column its name; for example,
                // three matches give a three-row cursor at positions 0 to 2.
                temp[0] = prod_cat_arr.get(i).getPC_id();
                temp[1] = prod_cat_arr.get(i).getPC_name();

                cursor.addRow(temp);

            }
            Log.i("pdt arr", String.valueOf(prod_cat_arr.size()));
            SearchManager manager = (SearchManager) getSystemService(
                    Context.SEARCH_SERVICE);
            shopNameSearch = (SearchView) findViewById(R.id.svReceiptPdtNameSearch);
            shopNameSearch.setSearchableInfo(
                    manager.getSearchableInfo(getComponentName()));

            // The adapter receives both the cursor and the list; bindView takes its text from the
            // list by cursor position, not from the cursor columns.
            shopNameSearch.setSuggestionsAdapter(new SearchViewAdapter(this,
                    cursor, prod_cat_arr));

            shopNameSearch.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

                @Override
                public boolean onSuggestionSelect(int position) {
                    // position matches an index in prod_cat_arr because the cursor was built in
                    // list order. Clearing the query afterwards fires onQueryTextChange with an
                    // empty string, which runs loadSearch again.
                    download(prod_cat_arr.get(position).getPC_name(), prod_cat_arr.get(position).getPC_id());
                    shopNameSearch.setQuery("", false);
                    return false;
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    download(prod_cat_arr.get(position).getPC_name(), prod_cat_arr.get(position).getPC_id());
                    shopNameSearch.setQuery("", false);
                    return false;
                }
            });

        }
    }

    /**
     * pr_name is not used; the rows are filtered by pr_id alone.
     */
    private void download(String pr_name, String pr_id) {
        sd_arr.clear();
        sd_arr.addAll(DBHelper.getLiveStockProduct(pr_id));
        setList();
    }

    /**
     * Builds a new adapter on each call rather than notifying the old one.
     */
    private void setList() {

        dataAdapter = new StockDetailReportListAdapter(this, R.layout.stockdetailreport_listitem, sd_arr);
        companyList.setAdapter(dataAdapter);
    }

    /**
     * Replaces prod_cat_arr with the full category list from the database.
     */
    public void getAllProductCategory() {
        DBHelper = new RKRPavizhamSQLiteHelper(this);

        prod_cat_arr = DBHelper.getProductCategory();


    }

    /**
     * Suggestion adapter that shows each row's text from the held list, indexed by the cursor's
     * current position.
     */
    public class SearchViewAdapter extends CursorAdapter {
        private TextView text;
        /**
         * The toString of each item is what appears in the dropdown.
         */
        private List prod_cat_arr;

        public SearchViewAdapter(Context context, Cursor cursor,
                                 List prod_cat_arr) {
            super(context, cursor, false);
            this.prod_cat_arr = prod_cat_arr;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Recycled rows need their own TextView, not the last inflated one
            text = (TextView) view.findViewById(R.id.text);
            text.setText(prod_cat_arr.get(cursor.getPosition()).toString());

        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // newView only inflates R.layout.item; bindView fills it for each position.
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(
                    R.layout.item, parent, false);

            text = (TextView) view.findViewById(R.id.text);
            return view;
        }

    }

    public class bgrunner extends AsyncTask<String, String, String> {

        /**
         * Fetches the stock list from the web service off the UI thread; status becomes 1 only
         * when the call returned without throwing.
         */
        @Override
        public String doInBackground(String... params) {
            String status = "0";
            try {
                // Assigns sd_arr directly on the background thread, replacing the list instance.
                sd_arr = ws.getlivestock(AC_id, LiveStockActivity.this);
                Log.i("sucess", "in Fragment One");
                status = "1";
            } catch (Exception e) {
                Log.e("Execption", "Sync Error : " + e.getMessage());
            }
            return status;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);


            // result is not checked, so the list is rebound and written to the database whatever
            // the status.
            setList();

            dbtemp = new RKRPavizhamSQLiteHelper(LiveStockActivity.this);
            for (int g = 0; g < sd_arr.size(); g++) {

                String s_product = sd_arr.get(g).getProduct();

                String s_quantity = sd_arr.get(g).getQuantity();

                String s_sc_id = sd_arr.get(g).getSc_Id();
                String s_pr_id = sd_arr.get(g).getPr_Id();

                // Each row's four fields are passed to insertlivestock in this order, one insert
                // per row.
                dbtemp.insertlivestock(s_product, s_quantity, s_sc_id, s_pr_id);
            }
            // Dismissed only after all inserts, so the dialog also covers the database writes.
            pd.dismiss();

        }


        @Override
        public void onPreExecute() {
            // The dialog is not cancelable, so it blocks input until onPostExecute dismisses it.
            pd.show();
            pd.setMessage("Loading Data..Please wait");
            pd.setCancelable(false);
            super.onPreExecute();
        }

    }
}
