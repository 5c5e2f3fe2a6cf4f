/*
 * Shows a report of orders fetched from a web service in a list, filtered by a date range and a
 * client, and opens a popup with the details of any row. onCreateView reads the user and account
 * ids from shared preferences and sets both dates to today. It fills the client autocomplete from
 * the local database and starts an initial load; the Search button starts a filtered load. Both
 * loads replace the shared array_list field, which the list adapter reads directly. A row's
 * Details button fetches that order's rows into the arr field, which the popup reads. The date
 * pickers write the static date fields and the static date views.
 */
package com.welvera.lightmob.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.R;
import com.welvera.lightmob.model.client_type;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;

@SuppressWarnings("deprecation")
public class OrderReportFragmentTwo extends Fragment {
	
	/**
	 * Static so the static DatePickerFragment can write into them; they hold the views of the most
	 * recently created instance of this fragment.
	 */
	static EditText edtTxtFromDate;
	static EditText edtTxtToDate;
	
	Button btnSearch;

	/**
	 * Kept as yyyy-MM-dd and sent to the service as the range; the views show the same day as
	 * dd-MM-yyyy.
	 */
	static String fromDate;
	static String toDate;

	ListView listViewStock;
	MyCustomAdapter dataAdapter;
	/**
	 * Replaced by each list task and read by position in MyCustomAdapter, so the list shows
	 * whatever the last finished load put here.
	 */
	ArrayList<HashMap<String, Object>> array_list;
	/**
	 * Report type sent by the search task; the initial load sends "0" instead.
	 */
	String Two = "2";
	/**
	 * Detail rows of the last tapped order, filled by bggetDetails, read by showPopup and emptied
	 * when the popup is cancelled.
	 */
	ArrayList<HashMap<String, Object>> arr;

	String uid;
	String utid;
	AutoCompleteTextView actClient;
	/**
	 * CT_Id of the client picked in the autocomplete; it is also stored under ClientPosition,
	 * which is where the search task reads it.
	 */
	String pos;
	String acid, sh_id;

	//to fill autocomplete edittext
	// Auto completion client List And dbhelper Object
	List<client_type> items = new ArrayList<client_type>();
	DatabaseHelperAddClient dh;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_order_report_fragment_two, container, false);
		initComponents(view);
		setListeners(view);

		// Auto Complete Text
		setAutoCompleteContentForClient(view);
		// The initial load sends type "0" and "0" for both dates and the client, so it does not
		// use today's dates set in initComponents.
		new bgrunner().execute("0");
		return view;
	}
	
	//AutoComplete Client Spinner... 
		public void setAutoCompleteContentForClient(View view) {
			// The list is cleared before refilling, so creating the view again does not duplicate
			// suggestions.
			dh = new DatabaseHelperAddClient(getActivity());

			items.clear();
			items.addAll(dh.searchClientForAutoCompleteView());

			ArrayAdapter<client_type> data = new ArrayAdapter<client_type>(
					getActivity(),
					android.R.layout.select_dialog_item,
					items);
			Log.i("spinner data n frag one", data + "");
			actClient.setAdapter(data);
	}

	private void initComponents(View v) {
		edtTxtFromDate = (EditText) v.findViewById(R.id.edtTxtFromDate);
		edtTxtToDate = (EditText) v.findViewById(R.id.edtTxtToDate);
		listViewStock = (ListView) v.findViewById(R.id.listViewStock);
		
		actClient= (AutoCompleteTextView) v.findViewById(R.id.spnOrderClient);
		// Suggestions appear after the first typed character.
		actClient.setThreshold(1);
		
		btnSearch = (Button) v.findViewById(R.id.btnSearch);

		// Each id falls back to "0" when the preference has never been written.
		uid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("uid", "0");
		utid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("utid", "0");
		acid = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("AC_id", "0");
		sh_id = getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).getString("Sh_id", "0");

		// The same moment is formatted twice, once for the service and once for display.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		fromDate = dateFormat.format(cal.getTime());
		toDate = dateFormat.format(cal.getTime());

		edtTxtFromDate.setText(dateFormat1.format(cal.getTime()));
		edtTxtToDate.setText(dateFormat1.format(cal.getTime()));
	}

	private void setListeners(View v) {
		edtTxtFromDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The argument picks the target field: 1 writes the from-date and 2 writes the
				// to-date in onDateSet.
				DialogFragment newFragment = new DatePickerFragment(1);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});

		edtTxtToDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragment(2);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});

		btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the static dates and the stored client id as they are at the moment of the
				// tap.
				new StockUpdateTask().execute();
			}
		});
		
		// Remember the selected client id
				actClient.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// ArrayAdapter shows each client_type through its toString, and the picked
						// item is the object itself.
						client_type itm = (client_type) parent.getItemAtPosition(position);
						pos = itm.getCT_Id();
						Log.i("client position",pos);
						// commit writes synchronously, so a search right after the pick reads the
						// new id. Until a client is picked, the search sends whatever was stored
						// earlier, or "0".
						getActivity().getSharedPreferences("com.welvera.pavizham", Context.MODE_PRIVATE).edit().putString("ClientPosition", pos).commit();

					}
				});

	}

	/**
	 * Initial load; param[0] is the report type passed to getOrderReportList.
	 */
	public class bgrunner extends AsyncTask<String, Void, ArrayList> {

		private ProgressDialog pDialog;
		Context context;

		@Override
		protected void onPostExecute(ArrayList result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// If the service call throws, doInBackground returns an empty list rather than null,
			// so the list is shown empty and no toast appears.
			if (result != null) {
				populateList();
			} else {
				Toast.makeText(getActivity(), "Try again!", Toast.LENGTH_LONG)
						.show();
			}
		}

		@Override
		protected ArrayList doInBackground(String... param) {
			// Set before the call so that an exception leaves an empty list rather than the
			// previous rows.
			array_list = new ArrayList<HashMap<String, Object>>();
			try {
				array_list = new WebService(context).getOrderReportList(param[0] ,"0","0",acid,"0",sh_id);
			} catch (Exception exx) {
				return array_list;
			}
			return array_list;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}
	}

	// Loads the report for the chosen dates and client
	public class StockUpdateTask extends AsyncTask<Void, Void, ArrayList> {

		private ProgressDialog pDialog;
		Context context;
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected ArrayList doInBackground(Void... arg0) {
			array_list = new ArrayList<HashMap<String, Object>>();
			// Read on the background thread, after the autocomplete listener has committed the
			// value.
			String ClientPosition = getActivity()
					.getSharedPreferences("com.welvera.pavizham",
							Context.MODE_PRIVATE).getString("ClientPosition",
							"0");
			try {
				// Argument order is type, from-date, to-date, account id, client id, Sh_id; the
				// dates are in yyyy-MM-dd.
				array_list = new WebService(context).getOrderReportList(Two,
						fromDate, toDate, acid, ClientPosition,sh_id);
			} catch (Exception exx) {
				return array_list;
			}
			return array_list;
		}

		@Override
		protected void onPostExecute(ArrayList result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			if (result != null) {
				populateList();
			} else {
				Toast.makeText(getActivity(), "Try again!", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * A new adapter is built after each load; it keeps no rows of its own and reads array_list
	 * directly.
	 */
	private void populateList() {
		dataAdapter = new MyCustomAdapter(getActivity());
		listViewStock.setAdapter(dataAdapter);
	}

	/**
	 * Passes no items to ArrayAdapter; getCount and getView are overridden to read array_list, so
	 * the row count always follows that field.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {

		Context mContext;

		public MyCustomAdapter(Context context) {
			super(context, R.layout.list_row_orderreportone);
			mContext = context;
		}

		@Override
		public int getCount() {
			return array_list.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;

			// Only an inflated new row looks up its child views; recycled rows reuse the holder
			// stored as the tag.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.list_row_orderreportone, null);
				holder = new ViewHolder();
				holder.txtSlNo = (TextView) convertView
						.findViewById(R.id.txtSlNo);
				holder.txtDate = (TextView) convertView
						.findViewById(R.id.txtDate);
				holder.txtClientName = (TextView) convertView
						.findViewById(R.id.txtClientName);
				holder.txtOrderTakenBy = (TextView) convertView
						.findViewById(R.id.txtOrderTakenBy);
				holder.txtStatus = (TextView) convertView
						.findViewById(R.id.txtStatus);
				holder.btnDetails = (Button) convertView
						.findViewById(R.id.btnDetails);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final HashMap<String, Object> map = array_list.get(position);
			String date = (String) map.get("ord_date");
			String clientName = (String) map.get("SH_Name");
			String orderTakenBy = (String) map.get("U_Fname");
			final String ord_id = (String) map.get("ord_id");

			final String ord_status = (String) map.get("ord_status");
			holder.txtSlNo.setText(Integer.toString(position + 1));
			// ord_date must have at least ten characters; only the first ten are shown.
			holder.txtDate.setText(date.substring(0, 10));
			holder.txtClientName.setText(clientName);
			holder.txtOrderTakenBy.setText(orderTakenBy);

			// Status codes "0", "1" and "2" are shown as Pending Approval, Approved and Rejected.
			if (ord_status.equals("0")) {
				holder.txtStatus.setText("Pending Approval");
			} else if (ord_status.equals("1")) {
				holder.txtStatus.setText("Approved");
			} else if (ord_status.equals("2")) {
				holder.txtStatus.setText("Rejected");
			}

			// Re-bound on every getView because rows are recycled; ord_id is captured for this row
			// only.
			holder.btnDetails.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// The tapped row index is kept in the preferences; the popup does not read it.
					getActivity()
							.getSharedPreferences("com.welvera.pavizham",
									Context.MODE_PRIVATE).edit()
							.putInt("setPosition", position).commit();
					new bggetDetails().execute(ord_id);
				}
			});

			return convertView;
		}

		/**
		 * Caches the child views of one row so getView does not search for them on each bind.
		 */
		private class ViewHolder {

			TextView txtSlNo;
			TextView txtDate;
			TextView txtClientName;
			TextView txtOrderTakenBy;
			TextView txtStatus;
			Button btnDetails;
			TextView txtRoute;
		}

	}

	/**
	 * Opens on today's date and writes the chosen day into the outer fragment's static fields,
	 * selected by i.
	 */
	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		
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
			// Saves i so the recreated picker still knows which field it writes.
			outState.putInt("i", i);
		}
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				i = savedInstanceState.getInt("i", i);
			}
		
			// The dialog always starts at today, not at the date already in the field.
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
					
			String m;
			String d;
			
			// month is zero-based, so one is added before formatting. Each part is padded to two
			// digits: month index 2 and day 7 give m "03" and d "07", while month index 10 and day
			// 15 take the first branch and give "11" and "15".
			if ((month+1) >= 10 && day >= 10) {
				d=String.valueOf(day);
				m=String.valueOf(month+1);
			} else {
				if ((month + 1) < 10) {
					m = "0" + (month + 1);
				}else {
					m=String.valueOf(month+1);
				}
				
				if (day < 10) {
					d = "0" + day;
				}else {
					d=String.valueOf(day);
				}
			}
			
			// Any other i, such as the default 0 of the no-argument constructor when nothing is
			// saved, changes neither date.
			if (i == 1) {
				fromDate = year + "-" + m + "-" + d;
				edtTxtFromDate.setText(d + "-" + m + "-" + year);
			} else if (i == 2) {
				toDate = year + "-" + m + "-" + d;
				edtTxtToDate.setText(d + "-" + m + "-" + year);
			}
		
		}
	}

	/**
	 * Adds nothing; menu items are handled by the parent class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Fetches the detail rows of one order; param[0] is its ord_id.
	 */
	public class bggetDetails extends AsyncTask<String, Void, ArrayList> {

		private ProgressDialog pDialog;
		Context context;

		@Override
		protected void onPostExecute(ArrayList result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// Non-empty is also required, because showPopup reads the first row of arr.
			if (result != null && !result.isEmpty()) {
				showPopup(getActivity());
			} else {
				Toast.makeText(getActivity(), "Try again!", Toast.LENGTH_LONG)
						.show();
			}
		}

		@Override
		protected ArrayList doInBackground(String... param) {
			// On exception the empty arr is returned, and onPostExecute shows the toast for it as
			// for a null result from the service.
			arr = new ArrayList<HashMap<String, Object>>();
			try {
				// Argument order is account id, order id, Sh_id.
				arr = new WebService(context).getOrderReportDetails(acid,
						param[0],sh_id);
			} catch (Exception exx) {
				return arr;
			}
			return arr;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}
	}

	
	//Pop up to get detailed order report
	public void showPopup(final Activity context) {
		
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popup_item, null);
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);

		int width = LinearLayout.LayoutParams.WRAP_CONTENT;
		int height = LinearLayout.LayoutParams.WRAP_CONTENT;

		popup.setWidth(width);
		popup.setHeight(height);
		popup.setFocusable(true);

		popup.showAtLocation(layout, Gravity.CENTER, 0, 0);

		TextView pdtname = (TextView) layout.findViewById(R.id.tvpdtname);

		TextView status = (TextView) layout.findViewById(R.id.tvstatus);

		TextView qty = (TextView) layout.findViewById(R.id.tvqty);

		TextView discountper = (TextView) layout.findViewById(R.id.EX_dp);

		TextView unitrate = (TextView) layout.findViewById(R.id.EX_ur);

		TextView discrate = (TextView) layout.findViewById(R.id.EX_dr);
		
		TextView totalwt = (TextView) layout.findViewById(R.id.EX_tw);

		// arr holds the detail rows of the tapped order only, so its first row is shown; the
		// order's place in the list is no index into them.
		HashMap<String, Object> map = arr.get(0);
		String s = (String) map.get("Pr_id");
		String PR_name = (String) map.get("PR_name");
		String ot_qty = (String) map.get("ot_qty");
		String ord_status = (String) map.get("ord_status");
		String ot_discount_per = (String) map.get("ot_discount_per");
		String ot_unit_rate = (String) map.get("ot_unit_rate");
		String ot_discount_rate = (String) map.get("ot_discount_rate");
		String ot_total_weight = (String) map.get("ot_total_weight");
		
		pdtname.setText(PR_name);
		
		if(ord_status.equals("0")) {
			status.setText("Pending Approval");
		}
		else if(ord_status.equals("1")) {
			status.setText("Approved");
		}
		else if(ord_status.equals("2")) {
			status.setText("Rejected");
		}
		qty.setText(ot_qty);
		discountper.setText(ot_discount_per);
		unitrate.setText(ot_unit_rate);
		discrate.setText(ot_discount_rate);
		totalwt.setText(ot_total_weight);
		
		// The add button is hidden, so cancel is the only button that gets an action here.
		Button add = (Button) layout.findViewById(R.id.btn_expense_Add);
		add.setVisibility(View.INVISIBLE);
		
		Button cancel = (Button) layout.findViewById(R.id.btn_expense_cancel);

		SimpleDateFormat dateFormat_db = new SimpleDateFormat("dd-MM-yyyy");

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Emptying arr here means the next Details tap works only with rows fetched for
				// that tap.
				arr.clear();
				popup.dismiss();

			}
		});

	}
}
