/*
 * Sets up a screen that reads the user, account and name values from the "com.welvera.pavizham"
 * preferences, stores today's date in the static fromDate and toDate, and picks an action-bar icon
 * by account id. onCreate calls initComponents and setListeners before it creates array_list. When
 * populateList is called, it hands array_list to MyCustomAdapter, which inflates a
 * list_row_expensereport row for each position and fills in its expense, date and amount text from
 * the matching expensereport_mob.
 */
package com.welvera.lightmob;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.model.expensereport_mob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lists expensereport_mob rows from array_list. User and account ids come from the
 * "com.welvera.pavizham" preferences file.
 */
public class ViewOrderActivity extends AppCompatActivity {
    ListView listViewStock;
    MyCustomAdapter dataAdapter ;
    ArrayList<expensereport_mob> array_list;
    /**
     * Static, so every instance of this activity shares the same two values, each overwritten in
     * initComponents.
     */
    static String fromDate;
    static String toDate;
    String acid,ac_id;
    String uid;
    String sh_id,utid;
    double tot_target=0;
    int array_size;
    int count=1;
    String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vieworder);
        initComponents();
        setListeners();
        array_list = new ArrayList<expensereport_mob>();

        SharedPreferences shared = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        // A missing "AC_id" key yields "0", which matches none of the icon branches below.
        ac_id = (shared.getString("AC_id", "0"));
        /**
         * Action Bar
         */
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Only the ids "1", "2" and "3" set an icon; any other value leaves the action bar without
        // one set here.
        if(ac_id.equals("1"))
        {
            getSupportActionBar().setIcon(R.drawable.kitex);
        }
        else if(ac_id.equals("2"))
        {
            getSupportActionBar().setIcon(R.drawable.saras);
        }
        else if(ac_id.equals("3"))
        {
            getSupportActionBar().setIcon(R.drawable.anna);
        }
    }

    private void initComponents() {
        listViewStock=(ListView)findViewById(R.id.listViewStock);
        SharedPreferences shared = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE);
        uid = (shared.getString("uid", "0"));
        utid = (shared.getString("utid", "0"));
        acid = (shared.getString("AC_id", "0"));
        username = (shared.getString("username", ""));
        /**
         * Today's date
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                "dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        // Both bounds become the same day in yyyy-MM-dd form, so the range covers only the day the
        // screen was created.
        fromDate=dateFormat.format(cal.getTime());

        toDate=dateFormat.format(cal.getTime());

    }

    private void setListeners() {



    }

    // Method to populate list
    private void populateList() {
            // A new adapter is built on every call, so the list view always shows whatever list
            // array_list refers to at that moment.
            dataAdapter = new MyCustomAdapter(this, array_list);
            listViewStock.setAdapter(dataAdapter);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    public class MyCustomAdapter extends ArrayAdapter<expensereport_mob> {

        Context mContext;

        private ArrayList<expensereport_mob> perf;

        public MyCustomAdapter(Context context, ArrayList<expensereport_mob> perfone) {
            // The list is not passed to super, so ArrayAdapter's own storage stays empty and the
            // rows come only from the getCount and getView overrides.
            super(context, R.layout.list_row_expensereport);
            mContext = context;
            perf = perfone;
        }

        @Override
        public int getCount() {
            // The count is read from the activity's array_list rather than from perf and is also
            // stored in array_size. When populateList builds the adapter, both names refer to the
            // same list.
            array_size=array_list.size();
            return array_list.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means a fresh row is needed. Recycled rows carry their ViewHolder
            // in the tag, so the findViewById lookups run once per inflated row.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_row_expensereport, null);
                holder = new ViewHolder();

                holder.expenses=(TextView)convertView.findViewById(R.id.tvexpenses);
                holder.date=(TextView)convertView.findViewById(R.id.tvdate);
                holder.amount=(TextView)convertView.findViewById(R.id.tvamount);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

                // Each value is read from perf at the row's position, so the position must be
                // below perf.size().
                String exname=perf.get(position).getexpense();
                String date=perf.get(position).getdate();
                String exc_name=perf.get(position).getexname();
                String amount=perf.get(position).getamount();


                holder.expenses.setText(exname);
                holder.date.setText(date);
                holder.amount.setText(amount);


            return convertView;

        }


        private class ViewHolder {
            TextView expenses,date,amount,txtSlNo;
            Button btnDetails;
        }
    }
}
