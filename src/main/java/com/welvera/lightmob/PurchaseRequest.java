/*
 * Lists purchase request stock details for the shop currently selected in AddNewClientStat.
 * onCreate reads the shop id and starts bgrunner. bgrunner shows a blocking progress dialog,
 * fetches the list from Webservice.getPurchaseRequest off the main thread, and then binds it to
 * the ListView through PurchaseRequestAdapter.
 */
package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.welvera.lightmob.adapters.PurchaseRequestAdapter;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Webservice;

import java.util.ArrayList;
import java.util.List;

public class PurchaseRequest extends AppCompatActivity {
       ListView companyList;
    PurchaseRequestAdapter dataAdapter;
    RKRPavizhamSQLiteHelper dbtemp;
    /**
     * Starts as an empty list in onCreate and is replaced by the web service result; setList binds
     * whatever it holds.
     */
    List<ProductStockDetail>sd_arr;
    String Sh_id;
    Webservice ws;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_request);
        companyList=(ListView)findViewById(R.id.listView1);
        sd_arr=new ArrayList<ProductStockDetail>();
        ws=new Webservice();
        pd=new ProgressDialog(PurchaseRequest.this);
        // The shop id is read once here, so the request uses the shop that was selected when the
        // screen opened.
        Sh_id= AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        new bgrunner().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_purchase_request, menu);
        return true;
    }
    public class bgrunner extends AsyncTask<String,String,String>{
        @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        setList();
        pd.dismiss();
    }
    @Override
    public String doInBackground(String... params) {
        // Returns "1" on success and "0" on failure, but onPostExecute binds the list in both
        // cases; after an exception, sd_arr keeps its previous value, which on first load is the
        // empty list from onCreate.
        String res="0";
        try {
            sd_arr =ws.getPurchaseRequest(Sh_id,"1",PurchaseRequest.this);
            Log.i("sucess","in Fragment One");
            res="1";
        } catch (Exception e1) {
            Log.e("Execption","Sync Error : "+e1.getMessage());
            res="0";
        }
        return res;
    }
    @Override
    public void onPreExecute(){
        // The user cannot cancel the dialog, and it is dismissed in onPostExecute after the list
        // is set.
        pd.show();
        pd.setMessage("Loading Data..Please wait");
        pd.setCancelable(false);
        super.onPreExecute();
    }
}
    private void setList() {
        dataAdapter = new PurchaseRequestAdapter(PurchaseRequest.this, R.layout.purchaserequestlistitem, sd_arr);
        companyList.setAdapter(dataAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
