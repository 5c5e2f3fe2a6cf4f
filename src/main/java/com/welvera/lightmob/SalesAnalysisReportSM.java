package com.welvera.lightmob;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.salesmanager.Report_Sales_Analysis;
import com.welvera.lightmob.salesmanager.Sales_executives_list;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import rkr.welvera.pavizham.model.WebService;

/**
 * Sales analysis of one sales executive (DistributorReports#sales_report_btn for user type 7):
 * pick the executive and a date range, then the web service's rows are listed, as in
 * StockBasedReportSM. The manager's other day reports are this screen with their own layout, list
 * and rows (search()).
 */
public class SalesAnalysisReportSM extends Activity {

	ArrayList<Sales_executives_list> sales_activity_list;
	Spinner sales_execitives_spn;
	EditText from_dATE, to_date;
	Button get_client_btn;
	String user_id = "";
	int layout = R.layout.activity_sales_analysis_report_sm, list = R.id.sales_analysis_report_list;
	ListView report_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);

		report_list = (ListView) findViewById(list);
		from_dATE = (EditText) findViewById(R.id.from_date_edt);
		to_date = (EditText) findViewById(R.id.to_date_edt);
		sales_execitives_spn = (Spinner) findViewById(R.id.sales_exe_spn);

		Sales_executives_list s_mob = new Sales_executives_list(getApplicationContext());
		s_mob.open();
		sales_activity_list = (ArrayList<Sales_executives_list>) s_mob.getAllRows();
		sales_execitives_spn.setAdapter(new ArrayAdapter<Sales_executives_list>(
				this, android.R.layout.simple_list_item_1, sales_activity_list));
		sales_execitives_spn.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				user_id = sales_activity_list.get(position).getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// A touch opens a date picker whose date is written to the touched field as yyyy-MM-dd.
		OnTouchListener pickDate = new OnTouchListener() {
			@Override
			public boolean onTouch(final View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Calendar c = Calendar.getInstance();
					new DatePickerDialog(SalesAnalysisReportSM.this, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int month, int day) {
							((EditText) v).setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
				}
				return false;
			}
		};
		from_dATE.setOnTouchListener(pickDate);
		to_date.setOnTouchListener(pickDate);

		get_client_btn = (Button) findViewById(R.id.search_feedback_btn);
		get_client_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The web service is called off the UI thread, and the rows are listed once it answers.
				new AsyncTask<String, Void, ListAdapter>() {
					@Override
					protected ListAdapter doInBackground(String... dates) {
						return search(new WebService(getApplicationContext()), dates[0], dates[1]);
					}

					@Override
					protected void onPostExecute(ListAdapter adapter) {
						report_list.setAdapter(adapter);
					}
				}.execute(from_dATE.getText().toString(), to_date.getText().toString());
			}
		});
	}

	/** The executive's rows between the two dates, as the list shows them. */
	ListAdapter search(WebService ws, String from, String to) {
		return new MyCustomAdapter2(this, ws.get_Report_Sales_Analysis(user_id, from, to));
	}

	public class MyCustomAdapter2 extends ArrayAdapter<Report_Sales_Analysis> {

		public MyCustomAdapter2(Context context, ArrayList<Report_Sales_Analysis> ad_list) {
			super(context, R.layout.forsalesanalysisreportsm, ad_list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.forsalesanalysisreportsm, null);
			}
			Report_Sales_Analysis row = getItem(position);
			((TextView) convertView.findViewById(R.id.slNo)).setText(Integer.toString(position + 1));
			((TextView) convertView.findViewById(R.id.datee)).setText(row.getSaDate());
			((TextView) convertView.findViewById(R.id.tot_no_parties)).setText(row.getTotalNoParties());
			((TextView) convertView.findViewById(R.id.tot_no_of_parties_meet)).setText(row.getNoofPartiesMeet());
			((TextView) convertView.findViewById(R.id.no_of_parties_give_order)).setText(row.getNoofPartiesGiveOrder());
			((TextView) convertView.findViewById(R.id.no_of_new_prties)).setText(row.getNoofNewParties());
			((TextView) convertView.findViewById(R.id.no_of_order_categories)).setText(row.getNoofOrderCategories());
			((TextView) convertView.findViewById(R.id.no_of_non_order_categories)).setText(row.getNoofNonOrderCataegories());
			((TextView) convertView.findViewById(R.id.total_quantity)).setText(row.getTotalQTY());
			((TextView) convertView.findViewById(R.id.total_amount)).setText(row.getTotalAmount());
			return convertView;
		}
	}
}
