/*
 * Shows a stock detail report in a list, loaded from a web service either for a chosen client or
 * for a client and product. On start it fills two auto-complete fields from local database helpers
 * and runs bgrunner with the value stored under "S". Picking a client saves its id as
 * "ClientPosition" in shared preferences and runs bgrunner again with that id. Picking a product
 * runs bgrunnerTwo, which reads "ClientPosition" back and asks for that client's report for the
 * product. Both tasks replace the sd_arr field, and their onPostExecute builds a new list adapter
 * from it.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.adapters.StockDetailReportListAdapter;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.model.client_type;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Webservice;

import java.util.ArrayList;
import java.util.List;

public class DistributorStockDetailReport extends AppCompatActivity
{
    DatabaseHelperAddClient dh;
    ProgressDialog pd;
    AutoCompleteTextView actClient,actProduct;
    Spinner pdt;
    ListView clientList;
    /**
     * posC is the last chosen client id and posP the last chosen product category id. Sh_id is
     * read from the "S" preference key.
     */
    String posC,posP,Sh_id,AC_id,u_id;
    /**
     * Each task replaces this list with its result, and the adapter is built from whatever it
     * holds when the task finishes.
     */
    List<ProductStockDetail> sd_arr;
    SearchView shopNameSearch;
    ArrayList<ProductCat_mob> prod_cat_arr = new ArrayList<ProductCat_mob>();
    Webservice ws;
    /**
     * items and prod_cat_arr are appended to, not replaced, by the setAutoComplete methods, which
     * onCreate calls once each.
     */
    List<client_type> items = new ArrayList<client_type>();
    StockDetailReportListAdapter dataAdapter;
    RKRPavizhamSQLiteHelper DBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_stock_detail_report);

        sd_arr=new ArrayList<ProductStockDetail>();

        // One dialog is shared by both tasks. Each task shows it in onPreExecute and dismisses it
        // in onPostExecute.
        pd=new ProgressDialog(this);

        actClient=(AutoCompleteTextView)findViewById(R.id.spnOrderClient);
        actProduct=(AutoCompleteTextView)findViewById(R.id.spnOrderProduct);

        // A threshold of 1 makes suggestions appear after the first typed character.
        actClient.setThreshold(1);
        actProduct.setThreshold(1);

        setAutoCompleteContentForClient();
        setAutoCompleteContentForProduct();

        clientList=(ListView)findViewById(R.id.listView1);

        SharedPreferences f19 = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        AC_id = f19.getString("AC_id", "0");


        SharedPreferences f = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
        // With no stored value, the first report is requested for "0".
        Sh_id = f.getString("S", "0");

        bgrunner mTasks=new bgrunner();
        mTasks.execute(Sh_id);

        actClient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                client_type itm = (client_type)parent.getItemAtPosition(position);
                posC=itm.getCT_Id();
                Log.i("client position", posC);
                // commit() writes at once, so the id is stored before a later product pick reads
                // it in bgrunnerTwo.
                getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putString("ClientPosition",posC).commit();
                bgrunner bg3=new bgrunner();
                bg3.execute(posC);
            }
        });

        actProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ProductCat_mob item = (ProductCat_mob)parent.getItemAtPosition(position);
                long itemstr=parent.getItemIdAtPosition(position);
                posP=item.getPC_id();
                Log.i("pdt id","" + posP);
                Log.i("item name",""+item);
                Log.i("...id",""+ itemstr);

                // The product report uses the client id saved in preferences rather than posC. If
                // no client has ever been chosen, it sends "0".
                bgrunnerTwo bg5=new bgrunnerTwo();
                bg5.execute(posP);
            }
        });
    }


    /**
     * Each call builds a new adapter over the current sd_arr, so the list shows the latest task
     * result.
     */
    private void setListForClient()
    {
        dataAdapter = new StockDetailReportListAdapter(this, R.layout.stockdetailreport_listitem,sd_arr);
        clientList.setAdapter(dataAdapter);
    }

    private void setListForProduct()
    {
        dataAdapter = new StockDetailReportListAdapter(this, R.layout.stockdetailreport_listitem,sd_arr);
        clientList.setAdapter(dataAdapter);
        dataAdapter.notifyDataSetChanged();
    }

    public void setAutoCompleteContentForClient()
    {
        dh=new DatabaseHelperAddClient(this);
        // Suggestions show each client_type's toString value through the stock ArrayAdapter.
        items.addAll(dh.searchClientForAutoCompleteView());
        ArrayAdapter dataAdapter1 = new ArrayAdapter(this,  android.R.layout.select_dialog_item, items);
        Log.i("spinner data n frag one", String.valueOf(dataAdapter1));
        actClient.setAdapter(dataAdapter1);
    }

    public void setAutoCompleteContentForProduct()
    {
        DBHelper=new RKRPavizhamSQLiteHelper(this);
        prod_cat_arr.addAll(DBHelper.getProductForAutoCompleteView());
        ArrayAdapter dataAdapter1 = new ArrayAdapter(this, android.R.layout.select_dialog_item, prod_cat_arr);
        Log.i("spinner data n frag one",String.valueOf(dataAdapter1));
        actProduct.setAdapter(dataAdapter1);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_distributor_stock_detail_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_settings)
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public class bgrunner extends AsyncTask<String, String, String> {


        /**
         * Runs on the main thread after doInBackground, which is why the list is rebound here and
         * not in the background.
         */
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            if (result == null || "0".equals(result)) {
                Toast.makeText(getApplicationContext(), "Sorry Could'nt connect to Server.please try again : ", Toast.LENGTH_LONG).show();
            } else {
                // Rebinds only for "1". A "0" result shows the message above instead.
                setListForClient();

            }
        }

        @Override
        public String doInBackground(String... params)
        {
            // Any exception from the web service call becomes "0", which onPostExecute shows as a
            // connection message. sd_arr then keeps its previous contents.
            String str="";

            try {
                sd_arr = ws.getDistributorStockDetailReportforclient(params[0],AC_id,DistributorStockDetailReport.this);
                Log.i("sucess", "in detail report");
                str = "1";
            }

            catch (Exception ex)
            {
                Log.e("Execption", "Sync Error : " + ex.getMessage());
                str = "0";
            }
            return str;
        }


        @Override
        public void onPreExecute() {
            pd.show();
            pd.setMessage("Loading Data..Please wait");
            pd.setCancelable(false);
            super.onPreExecute();
        }

    }

    /**
     * Binds each cursor row to the entry at the same position in items, so items needs at least as
     * many entries as the cursor has rows.
     */
    public class SearchViewAdapter extends CursorAdapter
    {
        private TextView text;
        private List items;

        public SearchViewAdapter(Context context, Cursor cursor, List items)
        {
            super(context, cursor, false);
            this.items = items;
        }

        public void bindView(View view, Context context, Cursor cursor)
        {
            ((TextView)view.findViewById(R.id.text)).setText(items.get(cursor.getPosition()).toString());
        }

        public View newView(Context context, Cursor cursor, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item, parent, false);
            // text keeps only the TextView of the last inflated view, while bindView looks the
            // TextView up again for each row.
            text = (TextView)view.findViewById(R.id.text);
            return view;
        }
    }

    public class bgrunnerTwo extends AsyncTask<String, String, String> {


        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            if (result == null || "0".equals(result)) {
                Toast.makeText(getApplicationContext(), "Sorry Could'nt connect to Server.please try again : ", Toast.LENGTH_LONG).show();
            } else {
                setListForProduct();

            }
        }

        @Override
        public String doInBackground(String... params)
        {
            String str="";
            // Preferences are read each time the task runs, so the client from the latest pick is
            // used.
            SharedPreferences f = getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE);
            String ClientPosition = f.getString("ClientPosition", "0");
            try {
                // Arguments are client id, product category id and AC_id, in that order, with the
                // same AC_id as the client report.
                sd_arr = ws.getDistributorStockDetailReport(ClientPosition,params[0],AC_id,DistributorStockDetailReport.this);
                Log.i("sucess", "in detail report");
                str = "1";
            }

            catch (Exception ex)
            {
                Log.e("Execption", "Sync Error : " + ex.getMessage());
                str = "0";
            }
            return str;
        }


        @Override
        public void onPreExecute() {
            pd.show();
            pd.setMessage("Loading Data..Please wait");
            pd.setCancelable(false);
            super.onPreExecute();
        }

    }
}
