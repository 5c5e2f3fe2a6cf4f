/*
 * Loads a monthly target report from a web service and shows it as a list with a shared summary
 * area. StockUpdateTask runs once when the activity is created and again on each press of the
 * search button. It sends acid, uid and the static monthyear to WebService.getTargetReport, and on
 * success stores the rows in array_list and calls populateList. The date picker writes monthyear
 * and the date field's text, so the next search uses the chosen month. MyCustomAdapter binds each
 * row and also writes the summary views, adding each row into the activity's running totals that
 * populateList resets.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.model.Target_mob;
import com.welvera.lightmob.model.Total_mob;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rkr.welvera.pavizham.model.WebService;

public class TargetReportActivity extends AppCompatActivity
{
    ListView listtarget;
    MyCustomAdapter dataAdapter;
    Button btnSearch , btn_search_date;
    /**
     * Rows of the current report. Each successful load replaces it, and MyCustomAdapter reads it
     * directly for both the row count and row data.
     */
    List<Target_mob> array_list;
    /**
     * The adapter writes the report period into these views.
     */
    TextView tvfrom, tvto;
    TextView orderdate;
    TextView et1;
    /**
     * Summary views shared by all rows. getView rewrites them on every bind, so they show values
     * from the most recently drawn row or the running totals.
     */
    TextView shopvisitint_period, totalorderrecievedshops, totaltargetqty, totalachievedqty, achievementpercentage;
    TextView tottarget,totorderfrom,totbalance,totpercent,totreqrunrate;
    String uid, utid, acid;
    String ac_id;
    /**
     * Static so DatePickerFragment can set it without an activity reference. It is a yyyy-MM-dd
     * string sent to the web service: initComponents sets it to today, and the picker sets it to
     * the first day of the chosen month.
     */
    static String monthyear;
    /**
     * Both are set to today's date in yyyy-MM-dd form by initComponents.
     */
    static String fromDate, toDate;
     EditText edt_date;
    /**
     * Holds the dialog of the most recently started task so onDestroy can close it.
     */
    ProgressDialog progressDialog;

    /**
     * array_size is refreshed by getCount. count is reset to 1 with the totals on each load, so
     * together they limit how many getView calls add to the totals.
     */
    int array_size,count=1;
    /**
     * Running totals over the rows drawn so far, zeroed by populateList. tot_per is recomputed
     * from tot_orderfrom and tot_target each time rather than summed.
     */
    double tot_target=0,tot_orderfrom=0,tot_balance=0,tot_reqrunrate=0,tot_per=0;

    String sh_id;
    ArrayList<Total_mob> tot;

    Calendar myCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);

        // initComponents must run first: it finds edt_date and btn_search_date, which get
        // listeners below, and it reads acid, uid and monthyear, which the first task sends.
        initComponents();
        setListeners();

        array_list = new ArrayList<>();
        tot=new ArrayList<>();

        SharedPreferences pref = getSharedPreferences("com.welvera.pavizham", Activity.MODE_PRIVATE);
        ac_id = pref.getString("AC_id", "0");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Only "1", "2" and "3" pick an icon; any other value, including the default "0", keeps
        // the action bar's default icon.
        if(ac_id.equals("1"))
            getSupportActionBar().setIcon(R.drawable.kitex);
        else if(ac_id.equals("2"))
            getSupportActionBar().setIcon(R.drawable.saras);
        else if(ac_id.equals("3"))
            getSupportActionBar().setIcon(R.drawable.anna);


        // First load, for today's date, before the user has picked a month.
        StockUpdateTask stockTask = new StockUpdateTask();
        stockTask.execute();

        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fragment, not the date listener below, handles picks from this field and
                // fixes the day to 01.
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");

            }
        });

        // create an OnDateSetListener
        myCalendar = Calendar.getInstance();

        // Unlike the fragment, this listener keeps the picked day of month and writes the full
        // date through updateLabel.
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        btn_search_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press starts a new task with the current monthyear; whichever task finishes
                // last with a non-null result sets the list.
                StockUpdateTask stockTask = new StockUpdateTask();
                stockTask.execute();
            }
        });
    }

    DatePickerDialog.OnDateSetListener date;
    /**
     * Static, so it writes the static monthyear and the edt_date of its current activity. The
     * activity must have run initComponents before this dialog is shown.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private static final String TAG = "DatePickerFragment";

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // The picker opens on today's date and reports the pick back to this fragment's
            // onDateSet.
            DatePickerDialog dpd = new DatePickerDialog(getActivity(), this, year, month, day);

            return hideyearCalendar(dpd);

        }

        // Hides the day field of the picker via reflection so only month and year can be chosen
        private Dialog hideyearCalendar(DatePickerDialog dpd) {
            try {
                // Looks for the dialog's private field named mDatePicker, then hides the picker's
                // day view, found under either of two field names.
                Field[] datePickerDialogFields = dpd.getClass().getDeclaredFields();
                for (Field datePickerDialogField : datePickerDialogFields) {
                    if (datePickerDialogField.getName().equals("mDatePicker")) {
                        datePickerDialogField.setAccessible(true);
                        DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);
                        Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
                        for (Field datePickerField : datePickerFields) {
                            if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName())) {
                                datePickerField.setAccessible(true);
                                Object dayPicker = new Object();
                                dayPicker = datePickerField.get(datePicker);
                                ((View) dayPicker).setVisibility(View.GONE);
                            }
                        }
                    }
                }
                dpd.setTitle("Select Month and Year");
                dpd.getDatePicker().setCalendarViewShown(false);
            } catch (Exception ex) {
                Log.e(TAG, "EROOR" + ex);
            }
            return dpd;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // month is zero-based, so 1 is added, and the day is always "01". For month index 2
            // and year Y, m is "03", the field shows 01-03-Y and monthyear becomes Y-03-01.
            String m,d;
            if((month+1)<10)
            {
                if((month+1)<10){
                    m="0"+(month+1);
                }else {
                    m=String.valueOf(month+1);
                }
                d="01";
            }
            else
            {
                d="01";
                m=String.valueOf(month+1);
            }
            ((TargetReportActivity) getActivity()).edt_date.setText(""+d+"-"+m +"-"+year);

            monthyear = ""+year+"-"+m +"-"+d;

        }
    }

    private void initComponents()
    {
        listtarget=(ListView)findViewById(R.id.listtarget);
        tvfrom=(TextView)findViewById(R.id.tvfrom);
        tvto=(TextView)findViewById(R.id.tvto);

        shopvisitint_period=(TextView)findViewById(R.id.tvshopvisitint_period);
        totalorderrecievedshops=(TextView)findViewById(R.id.tvtotalorderrecievedshops);
        totaltargetqty=(TextView)findViewById(R.id.tvtotaltargetqty);
        totalachievedqty=(TextView)findViewById(R.id.tvtotalachievedqty);
        achievementpercentage=(TextView)findViewById(R.id.tvachievementpercentage);
        orderdate=(TextView)findViewById(R.id.tvorderdate);

        tottarget=(TextView)findViewById(R.id.tvtottarget);
        totorderfrom=(TextView)findViewById(R.id.tvtotorderfrom);
        totbalance=(TextView)findViewById(R.id.tvtotbalance);
        totpercent=(TextView)findViewById(R.id.tvtotpercent);

        et1=(TextView)findViewById(R.id.et1);

        edt_date=(EditText)findViewById(R.id.edt_date);
        btn_search_date=(Button)findViewById(R.id.btn_search_date);

        // Each value defaults to "0" when the preference is absent.
        uid = getSharedPreferences("com.welvera.pavizham", Activity.MODE_PRIVATE).getString("uid", "0");
        utid = getSharedPreferences("com.welvera.pavizham", Activity.MODE_PRIVATE).getString("utid", "0");
        acid = getSharedPreferences("com.welvera.pavizham", Activity.MODE_PRIVATE).getString("AC_id", "0");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");

        Calendar cal = Calendar.getInstance();
        // All three dates start as today, so the first load asks for the current date's period.
        fromDate=dateFormat.format(cal.getTime());
        toDate=dateFormat.format(cal.getTime());
        monthyear=dateFormat.format(cal.getTime());
    }

    private void setListeners()
    {

    }

    /**
     * Totals and count are reset before the new adapter is set, so a reload starts from zero and
     * the new adapter's getView calls rebuild the sums.
     */
    private void populateList()
    {
        count=1;
        tot_target=0;
        tot_orderfrom=0;
        tot_balance=0;
        tot_reqrunrate=0;
        tot_per=0;
        dataAdapter = new MyCustomAdapter(this);
        listtarget.setAdapter(dataAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that is still showing when the activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public class MyCustomAdapter extends ArrayAdapter<String>
    {
        Context mContext;

        public MyCustomAdapter(Context context) {
            // No items are passed to the superclass; getCount and getView work from array_list
            // instead.
            super(context, R.layout.list_row_targetreport);

            mContext = context;
        }

        @Override
        public int getCount() {
            // Records the size for the totals check in getView.
            array_size = array_list.size();
            return array_list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;

            // Rows are recycled: a new view is inflated only when the list has none to reuse, and
            // its ViewHolder is kept as the tag.
            if (convertView == null)
            {
                LayoutInflater vi = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = vi.inflate(R.layout.list_row_targetreport, null);

                holder = new ViewHolder();

                holder.subcategory = (TextView) convertView.findViewById(R.id.tvsubcat);
                holder.target = (TextView) convertView.findViewById(R.id.tvtarget);
                holder.orderfrom = (TextView) convertView.findViewById(R.id.tvorderfrom);
                holder.balanceqty = (TextView) convertView.findViewById(R.id.tvbalanceqty);
                holder.daysremaining = (TextView) convertView.findViewById(R.id.tvdaysremaining);
                holder.percent = (TextView) convertView.findViewById(R.id.tvpercent);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            Target_mob cpr = array_list.get(position);

            String subcat=cpr.getscname();
            String target=cpr.gettarget();
            String orderfrom=cpr.getOrder_Taken();
            String balance=cpr.getbalance();
            String daysremaining=cpr.getdaysremaining();
            String reqrunrate=cpr.getReqrunrate();
            String percentage=cpr.getachievementpercentage();
            String fdate=cpr.getFdate();
            String tdate=cpr.getTdate();

            String attendance_intperiod=cpr.getattendance();
            String shopvisit_intperiod=cpr.getshopvisit();
            String totalorder=cpr.getTotalorder();

            holder.subcategory.setText(subcat);
            holder.target.setText(target);
            holder.orderfrom.setText(orderfrom);
            holder.balanceqty.setText(balance);
            holder.daysremaining.setText(daysremaining);
            holder.percent.setText(percentage);

            // Every row writes the shared period views, so they end up with the dates of the last
            // row bound.
            tvfrom.setText(fdate);
            tvto.setText(tdate);

            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd MMM yyyy");
            Calendar cal = Calendar.getInstance();
            String currentdate=dateFormat1.format(cal.getTime());
            // For example, a row with fdate "01 Mar" gives "ORDER FROM 01 Mar TO " followed by
            // today's date in dd MMM yyyy form.
            String concat = "ORDER FROM "+fdate+" TO "+currentdate;
            orderdate.setText(concat);

            shopvisitint_period.setText(shopvisit_intperiod);
            totalorderrecievedshops.setText(totalorder);

            // Accumulate the totals only once per row
            if (count<=array_size && position == count-1)
            {
                // Each of the four values must parse as a number; a non-numeric string throws
                // NumberFormatException inside getView.
                tot_target = tot_target + Double.parseDouble(target);
                tot_orderfrom = tot_orderfrom + Double.parseDouble(orderfrom);
                tot_balance = tot_balance + Double.parseDouble(balance);
                tot_reqrunrate = tot_reqrunrate + Double.parseDouble(reqrunrate);
                // For example, target 200 and orders 50 give 25.0. A zero target gives Infinity,
                // or NaN when orders are also zero.
                tot_per = (tot_orderfrom / tot_target) * 100;

                DecimalFormat threeZeroes = new DecimalFormat("#0.00");
                threeZeroes.format(tot_reqrunrate);

                // Totals are written as raw doubles, so 250 shows as "250.0".
                tottarget.setText(String.valueOf(tot_target));
                totorderfrom.setText(String.valueOf(tot_orderfrom));
                totbalance.setText(String.valueOf(tot_balance));
                totaltargetqty.setText(String.valueOf(tot_target));
                totalachievedqty.setText(String.valueOf(tot_orderfrom));
                achievementpercentage.setText(String.valueOf(tot_per));
                totpercent.setText(String.valueOf(tot_per));
                count++;
            }

            return convertView;
        }

        private class ViewHolder
        {
            TextView subcategory;
            TextView target;
            TextView orderfrom;
            TextView balanceqty;
            TextView daysremaining;
            TextView reqrunrate;
            TextView percent;
            TextView txtSlNo;
            Button btnDetails;
        }

    }

    public class StockUpdateTask extends AsyncTask<Void, Void, List>
    {
        private ProgressDialog pDialog;
        Context context;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pDialog = new ProgressDialog(TargetReportActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            progressDialog = pDialog;
        }

        @Override
        protected List doInBackground(Void... params)
        {
            // If an exception occurs, null is returned and treated as a failed load.
            List<Target_mob> list = null;
            try
            {
                // Runs off the main thread and reads acid, uid and monthyear as they are when the
                // background work starts.
                list = new WebService(context).getTargetReport(acid,uid,monthyear);
            }
            catch (Exception ex)
            {
            }
            return list;
        }

        @Override
        protected void onPostExecute(List result)
        {
            super.onPostExecute(result);
            // The dialog is dismissed before the result is checked, so it closes on both outcomes.
            pDialog.dismiss();
            // The toast appears when the load failed or the service returned null. An empty list
            // still builds an empty adapter.
            if (result != null)
            {
                array_list = result;
                populateList();
            }
            else
            {
                Toast.makeText(TargetReportActivity.this, "Try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void updateLabel() {

        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits ASCII whatever the device locale; the same yyyy-MM-dd string
        // goes to both the field and monthyear.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edt_date.setText(sdf.format(myCalendar.getTime()));
        monthyear = sdf.format(myCalendar.getTime()).toString();
    }
}
