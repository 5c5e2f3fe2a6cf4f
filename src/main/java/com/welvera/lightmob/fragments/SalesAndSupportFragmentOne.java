/*
 * Builds a client form screen whose four dropdowns are filled from lookup tables in a local SQLite
 * database, each backed by a display list of names and a matching list of ids. Selection listeners
 * copy the id at the chosen position into string fields, which the save and add buttons read. In
 * edit mode the client's stored rows are read from a second database to preselect dropdowns and
 * fill the special-sales list. Otherwise earlier in-memory entries are restored. All entries are
 * kept in static fields of AddNewClientStat, so they outlive this view and are reused when it is
 * created again; the inner adapter shows the special-sales entries and removes them on tap.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.SalesAndSupport1;
import com.welvera.lightmob.model.CM_special_sales_scheme_tab;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

/**
 * Fragment for the first sales-and-support step: dropdown choices, a sales target, and a list of
 * special sales schemes.
 */
public class SalesAndSupportFragmentOne extends Fragment {
	/**
	 * The fields ending in _et are spinners too. Each bound one shows the names from one of the
	 * adapters below.
	 */
	Spinner price_level_spn, sales_discount_scheme_spn, special_sales_scheme_et, sales_scheme_period_et,
			promotion_scheme_et;
	/**
	 * sales_target_et supplies the target text both on save and when a special sales scheme is
	 * added.
	 */
	EditText rack_amount_et, sales_target_et;
	/**
	 * Two helpers: the first opens the database with the lookup tables, the second the database
	 * with the client's stored rows.
	 */
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	DatabaseHelperAddClient DBHelper_Retrieve1;
	SQLiteDatabase db, db1;
	/**
	 * Name and id lists are parallel. Index i in a name list and index i in its id list come from
	 * the same lookup row. The spinner shows the name list, so a spinner position is also an index
	 * into the id list.
	 */
	ArrayList<String> price_level_name_arr, price_level_id_arr, sales_discount_name_arr,
			sales_discount_id_arr, special_sales_name_arr, special_sales_id_arr, scheme_period_name_arr,
			scheme_period_id_arr;
	ArrayAdapter<String> price_level_adapter, sales_discount_adapter, special_sales_adapter, scheme_adapter;
	/**
	 * Ids of the current spinner choices. They stay empty until the matching selection listener
	 * runs.
	 */
	String  price_level_id = "", sales_discount_id = "", special_sales_id = "", promotion_id = "",
			scheme_period_id = "";
	/**
	 * Each lookup table is read as id in column 1 and display name in column 2.
	 */
	String selectQuery_price_level = "SELECT * FROM PRICE_LEVEL_TABLE",
			selectQuery_sales_discount = "SELECT * FROM DISCOUNT_SCHEME_TABLE",
			selectQuery_sales_scheme1 = "SELECT * FROM SALES_SCHEME_TABLE",
			selectQuery_scheme_period = "SELECT * FROM SALES_SCHEME_PERIOD_TABLE",
			selectQuery_sales_support = "", selectQuery_special_sales = "";
	Button special_sales_scheme_btn, save;
	ListView special_sales_scheme_list, promotion_scheme_list;
	/**
	 * Rebuilt after every change to the special-sales list, because the adapter keeps its own copy
	 * of the rows.
	 */
	MyCustomAdapter dataAdapter;
	Handler handler;

	/**
	 * The order matters here. The lookup lists must be filled before the restore code, because
	 * that code finds spinner positions with indexOf on those lists.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sales_and_other_support1, container, false);


		// --------------------------------------------initializations---------------------------------------------------------//


		price_level_spn = (Spinner) view.findViewById(R.id.price_level_spinner);
		sales_discount_scheme_spn = (Spinner) view.findViewById(R.id.sales_discount_scheme_spinner);
		special_sales_scheme_et = (Spinner) view.findViewById(R.id.special_sales_scheme_edit_text);
		sales_scheme_period_et = (Spinner) view.findViewById(R.id.sales_scheme_period_edit_text);
		sales_target_et = (EditText) view.findViewById(R.id.sales_target_edit_text);
		special_sales_scheme_btn = (Button) view.findViewById(R.id.special_sales_scheme_add_btn);
		special_sales_scheme_list = (ListView) view.findViewById(R.id.special_salese_scheme_list);
		save = (Button) view.findViewById(R.id.sales_and_support_save);
		price_level_name_arr = new ArrayList<String>();
		price_level_id_arr = new ArrayList<String>();
		sales_discount_name_arr = new ArrayList<String>();
		sales_discount_id_arr = new ArrayList<String>();
		special_sales_name_arr = new ArrayList<String>();
		special_sales_id_arr = new ArrayList<String>();
		scheme_period_name_arr = new ArrayList<String>();
		scheme_period_id_arr = new ArrayList<String>();
		price_level_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				price_level_name_arr);
		sales_discount_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				sales_discount_name_arr);
		special_sales_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				special_sales_name_arr);
		scheme_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				scheme_period_name_arr);
		price_level_spn.setAdapter(price_level_adapter);
		sales_discount_scheme_spn.setAdapter(sales_discount_adapter);
		special_sales_scheme_et.setAdapter(special_sales_adapter);
		sales_scheme_period_et.setAdapter(scheme_adapter);
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		db = DBHelper_Retrieve.getWritableDatabase();
		// Rows whose name is already listed are skipped, and both lists are added to together, so
		// they stay the same length. Rows (1, Retail), (2, Retail), (3, Wholesale) give names
		// [Retail, Wholesale] and ids [1, 3].
		Cursor cursor_price_level = db.rawQuery(selectQuery_price_level, null);
		if (cursor_price_level.moveToFirst()) {
			do {
				if (!price_level_name_arr.contains(cursor_price_level.getString(2))) {
					price_level_name_arr.add(cursor_price_level.getString(2));
					price_level_id_arr.add(cursor_price_level.getString(1));
				}
			} while (cursor_price_level.moveToNext());
			Log.d("size", "" + price_level_name_arr.size());
			// Runs only when the table had at least one row. An empty table leaves the spinner
			// with no item, which the save and add guards check for.
			price_level_adapter.notifyDataSetChanged();
		}
		cursor_price_level.close();
		// Same pattern as the price levels, for discount schemes.
		Cursor cursor_discount_scheme = db.rawQuery(selectQuery_sales_discount, null);
		if (cursor_discount_scheme.moveToFirst()) {
			do {
				if (!sales_discount_name_arr.contains(cursor_discount_scheme.getString(2))) {
					sales_discount_name_arr.add(cursor_discount_scheme.getString(2));
					sales_discount_id_arr.add(cursor_discount_scheme.getString(1));
				}
			} while (cursor_discount_scheme.moveToNext());
			Log.d("size", "" + sales_discount_name_arr.size());
			sales_discount_adapter.notifyDataSetChanged();
		}
		cursor_discount_scheme.close();
		// Same pattern again, for special sales schemes. This list's ids are later used to look up
		// stored special-sales rows.
		Cursor cursor_special_sales = db.rawQuery(selectQuery_sales_scheme1, null);
		if (cursor_special_sales.moveToFirst()) {
			do {
				if (!special_sales_name_arr.contains(cursor_special_sales.getString(2))) {
					special_sales_name_arr.add(cursor_special_sales.getString(2));
					special_sales_id_arr.add(cursor_special_sales.getString(1));
				}
			} while (cursor_special_sales.moveToNext());
			Log.d("size", "" + special_sales_name_arr.size());
			special_sales_adapter.notifyDataSetChanged();
		}
		cursor_special_sales.close();
		// Same pattern again, for scheme periods.
		Cursor cursor_scheme_period = db.rawQuery(selectQuery_scheme_period, null);
		if (cursor_scheme_period.moveToFirst()) {
			do {
				if (!scheme_period_name_arr.contains(cursor_scheme_period.getString(2))) {
					scheme_period_name_arr.add(cursor_scheme_period.getString(2));
					scheme_period_id_arr.add(cursor_scheme_period.getString(1));
				}
			} while (cursor_scheme_period.moveToNext());
			Log.d("size", "" + scheme_period_name_arr.size());
			scheme_adapter.notifyDataSetChanged();
		}
		cursor_scheme_period.close();
		// The helper's database is closed once the lookup tables are read.
		db.close();
		// Created on the thread running onCreateView, so its messages go to that thread's looper.
		// The save dialog sends it message 0.
		handler = new Handler();


		// ----------------------------------------on item listener---------------------------------------------//


		price_level_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The position in the name-backed spinner indexes the parallel id list. Price
				// level at position 1 in the example above gives id "3".
				int position = price_level_spn.getSelectedItemPosition();
				price_level_id = price_level_id_arr.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Same position-to-id mapping for the discount scheme.
		sales_discount_scheme_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				int position = sales_discount_scheme_spn.getSelectedItemPosition();
				sales_discount_id = sales_discount_id_arr.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Same mapping for the special sales scheme. Its id becomes Ssm_id of entries added with
		// the button.
		special_sales_scheme_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				int position = special_sales_scheme_et.getSelectedItemPosition();
				special_sales_id = special_sales_id_arr.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Same mapping for the scheme period. The id is stored in scheme_period_id only; the
		// entries use the displayed name.
		sales_scheme_period_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				int position = sales_scheme_period_et.getSelectedItemPosition();
				scheme_period_id = scheme_period_id_arr.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});



		// --------------------edit client event----------------------------------------------------------------------------------------//

		if (AddNewClientStat.edit_client) {

			// Edit mode: the client's stored rows come from the second database, selected by
			// AddNewClientStat.client_id.
			DBHelper_Retrieve1 = new DatabaseHelperAddClient(getActivity());
			db1 = DBHelper_Retrieve1.getWritableDatabase();
			String selectQuery = "SELECT * FROM ADD_CLIENT_SALES_AND_SUPPORT_TABLE where client_id=" + AddNewClientStat.client_id;
			String selectQuerySpecial = "SELECT * FROM ADD_CLIENT_SPECIAL_SALES_DETAILS_TABLE where client_id=" + AddNewClientStat.client_id;
			String selectQuery_sales_support;
			String selectQuery_special_sales;

			//--------------------------------- tab delivery ------------------------------------------------------------//

			if (AddNewClientStat.from_tab) {
				// from_tab picks which stored rows are read: insert_type 1 when true, 2 otherwise.
				// The client id is concatenated into the SQL text.
				selectQuery_sales_support = "SELECT * FROM ADD_CLIENT_SALES_AND_SUPPORT_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=1";
				selectQuery_special_sales = "SELECT * FROM ADD_CLIENT_SPECIAL_SALES_DETAILS_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=1";
			} else {

				//--------------------------------- non tab delivery ------------------------------------------------------------//



				selectQuery_sales_support = "SELECT * FROM ADD_CLIENT_SALES_AND_SUPPORT_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=2";
				selectQuery_special_sales = "SELECT * FROM ADD_CLIENT_SPECIAL_SALES_DETAILS_TABLE where client_id=" + AddNewClientStat.client_id + " and insert_type=2";
			}
			Cursor cursor_sales_support = db1.rawQuery(selectQuery_sales_support, null);
			if (cursor_sales_support.moveToFirst()) {
				do {

					// Stored rows hold names (columns 2, 4 and 6), so they are matched against the
					// name lists, not the id lists. If several rows match, the last one's
					// selection and sales_id remain.
					int price_level_pos = price_level_name_arr.indexOf(cursor_sales_support.getString(2));
					int sales_discount_pos = sales_discount_name_arr.indexOf(cursor_sales_support.getString(4));
					int scheme_period_pos = scheme_period_name_arr.indexOf(cursor_sales_support.getString(6));
					sales_scheme_period_et.setSelection(scheme_period_pos);
					price_level_spn.setSelection(price_level_pos);
					sales_discount_scheme_spn.setSelection(sales_discount_pos);
					// Column 11 of the last matching row is kept in the shared
					// AddNewClientStat.sales_id.
					AddNewClientStat.sales_id = cursor_sales_support.getString(11);
				} while (cursor_sales_support.moveToNext());
			}
			cursor_sales_support.close();
			// Stored special-sales rows are loaded only when the shared list is empty. Entries
			// already present, from an earlier load or added by hand, are shown as they are and
			// not added twice.
			if (AddNewClientStat.special_sales_arr_stat.isEmpty()) {
				Cursor cursor_special_sales_detail = db1.rawQuery(selectQuery_special_sales, null);
				if (cursor_special_sales_detail.moveToFirst()) {
					do {
						CM_special_sales_scheme_tab s1 = new CM_special_sales_scheme_tab();
						// Unlike the sales rows above, special-sales rows store the scheme id in
						// column 2. It is matched against the id list, and the display name is
						// taken from the same index of the name list.
						int sale_pos = special_sales_id_arr.indexOf(cursor_special_sales_detail.getString(2));
						String special_sale = special_sales_name_arr.get(sale_pos);
						s1.setSH_id(cursor_special_sales_detail.getString(1));
						// Loaded entries get Ssc_id "1". SH_id comes from column 1, period from
						// column 6 and target from column 7.
						s1.setSsc_id("1");
						s1.setSsc_scheme_period(cursor_special_sales_detail.getString(6));
						s1.setSsc_target(cursor_special_sales_detail.getString(7));
						s1.setSsm_id(cursor_special_sales_detail.getString(2));
						s1.setSsm_name(special_sale);
						AddNewClientStat.special_sales_arr_stat.add(s1);

					} while (cursor_special_sales_detail.moveToNext());
					// The list gets an adapter here only when at least one stored row was found.
					dataAdapter = new MyCustomAdapter(getActivity(), R.layout.promotion_scheme,
							AddNewClientStat.special_sales_arr_stat);
					special_sales_scheme_list.setAdapter(dataAdapter);

				}
				cursor_special_sales_detail.close();
			} else {
				dataAdapter = new MyCustomAdapter(getActivity(), R.layout.promotion_scheme,
						AddNewClientStat.special_sales_arr_stat);
				special_sales_scheme_list.setAdapter(dataAdapter);
			}

			// Both result cursors are closed before this, so the second database can be closed
			// here.
			db1.close();

		}

		else {

			// New-client mode: the last in-memory save is restored by id, not by name. Only the
			// price level and discount spinners are reselected; the period and target are not.
			if (AddNewClientStat.sales_and_support_arr_stat1.isEmpty() == false) {
				int price_level_pos = price_level_id_arr.indexOf(AddNewClientStat.sales_and_support_arr_stat1.get(0).getPrice_level_id().toString());
				int discount_scheme_pos = sales_discount_id_arr.indexOf(AddNewClientStat.sales_and_support_arr_stat1.get(0).getSales_discount_Scheme_id().toString());
				price_level_spn.setSelection(price_level_pos);
				sales_discount_scheme_spn.setSelection(discount_scheme_pos);
			}
			// Entries added earlier in this session are shown again when the view is recreated.
			if (AddNewClientStat.special_sales_arr_stat.isEmpty() == false) {
				dataAdapter = new MyCustomAdapter(getActivity(), R.layout.promotion_scheme,
						AddNewClientStat.special_sales_arr_stat);
				special_sales_scheme_list.setAdapter(dataAdapter);
			}
		}


		//--------------------------------------------------------- save button---------------------------------------------------------------//

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns silently when any of the three spinners has no item, which happens when
				// its lookup table was empty.
				if (price_level_spn.getSelectedItem() == null || sales_scheme_period_et.getSelectedItem() == null
						|| sales_discount_scheme_spn.getSelectedItem() == null) {
					return;
				}
				SalesAndSupport1 s1 = new SalesAndSupport1();
				// A fresh list replaces the old one, so after each save it holds exactly one
				// entry: the latest.
				AddNewClientStat.sales_and_support_arr_stat1 = new ArrayList<SalesAndSupport1>();
				s1.setPrice_level(price_level_spn.getSelectedItem().toString());
				// Names are read from the spinners at save time, while ids come from the fields
				// the selection listeners set.
				s1.setPrice_level_id(price_level_id);
				// The rack amount is always saved as "1"; no input is read for it.
				s1.setRck_amount("1");
				s1.setSales_scheme_period(sales_scheme_period_et.getSelectedItem().toString());
				s1.setSales_target(sales_target_et.getText().toString());
				s1.setSales_discount_scheme(sales_discount_scheme_spn.getSelectedItem().toString());
				s1.setSales_discount_Scheme_id(sales_discount_id);
				AddNewClientStat.sales_and_support_arr_stat1.add(s1);
				// Pressing OK closes the dialog and then sends message 0 to the handler.
				new AlertDialog.Builder(getActivity())
						.setTitle("Warning !!!")
						.setMessage("Sales and support one saved succesfully. Please fill Sales and support two details")
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int arg1) {
								di.cancel();
								handler.sendEmptyMessage(0);
							}
						}).show();
			}
		});

		//-----------------------------------------------on clicks---------------------------------------------------------------//


		special_sales_scheme_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no special scheme available there is nothing to add.
				if (special_sales_scheme_et.getSelectedItem() == null) {
					return;
				}
				// Duplicates are checked by display name, so the names of the current entries are
				// gathered first.
				ArrayList<String> special_sales_arr = new ArrayList<>();
				for (int i = 0; i < AddNewClientStat.special_sales_arr_stat.size(); i++) {
					special_sales_arr.add(AddNewClientStat.special_sales_arr_stat.get(i).getSsm_name());
				}

				//--------------------------------------- validation for special sales -------------------------------------------------//

				if (special_sales_arr.contains(special_sales_scheme_et.getSelectedItem().toString())) {
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert.setTitle("Warning !!!");
					alert.setMessage("Same Special sales Added already");
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int arg1) {
							di.cancel();
						}
					});
					alert.show();
				} else {

					//---------------------------------- adding special sales ------------------------------------------------------//

					CM_special_sales_scheme_tab s1 = new CM_special_sales_scheme_tab();
					// Entries added by hand get SH_id "1", whereas entries loaded in edit mode
					// take it from the stored row.
					s1.setSH_id("1");
					s1.setSsc_id("1");
					// The period is the displayed name, or an empty string when the period spinner
					// has no item.
					s1.setSsc_scheme_period(sales_scheme_period_et.getSelectedItem() != null
							? sales_scheme_period_et.getSelectedItem().toString() : "");
					s1.setSsc_target(sales_target_et.getText().toString());
					s1.setSsm_id(special_sales_id);
					s1.setSsm_name(special_sales_scheme_et.getSelectedItem().toString());
					AddNewClientStat.special_sales_arr_stat.add(s1);
					// A new adapter is set instead of calling notifyDataSetChanged, because
					// MyCustomAdapter reads from the copy it took when it was built.
					dataAdapter = new MyCustomAdapter(getActivity(), R.layout.promotion_scheme,
							AddNewClientStat.special_sales_arr_stat);
					special_sales_scheme_list.setAdapter(dataAdapter);
				}

			}
		});

		return view;
	}


	/**
	 * Shows special-sales entries as rows of period, target and a delete icon. Rows come from a
	 * copy made in the constructor, so later changes to the shared list appear only after a new
	 * adapter is set.
	 */
	public class MyCustomAdapter extends ArrayAdapter<CM_special_sales_scheme_tab> {
		/**
		 * Snapshot of the list given to the constructor. getView reads only from this, never from
		 * the shared list.
		 */
		private ArrayList<CM_special_sales_scheme_tab> FileNeededList = new ArrayList<CM_special_sales_scheme_tab>();

		public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<CM_special_sales_scheme_tab> ad_list) {
			super(context, textViewResourceId, ad_list);
			this.FileNeededList.addAll(ad_list);
		}

		/**
		 * Caches a row's child views in the row's tag, so findViewById runs only when a row is
		 * first inflated.
		 */
		private class ViewHolder {
			TextView h_product, h_period, h_target;
			ImageView h_edit;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder;

			// A new row is inflated only when the list has none to recycle. A recycled row reuses
			// the holder stored in its tag.
			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.promotion_scheme, null);

				holder = new ViewHolder();
				holder.h_product = (TextView) convertView.findViewById(R.id.sales_scheme_text_view);
				holder.h_period = (TextView) convertView.findViewById(R.id.scheme_period_text_view);
				holder.h_target = (TextView) convertView.findViewById(R.id.sales_target_added_text_view);
				holder.h_edit = (ImageView) convertView.findViewById(R.id.sales_del_button);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// position indexes the snapshot. It also matches the shared list, because every change
			// in this class is followed by a fresh adapter.
			CM_special_sales_scheme_tab fileNeededList = FileNeededList.get(position);
			holder.h_product.setText(fileNeededList.getSsm_name());
			holder.h_period.setText(fileNeededList.getSsc_scheme_period());
			holder.h_target.setText(fileNeededList.getSsc_target());
			// Delete removes the entry at this row's position from the shared list and rebuilds
			// the adapter. With three entries, tapping the middle row removes index 1 and two rows
			// remain.
			holder.h_edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The emptiness check keeps remove from running on an empty shared list.
					if (AddNewClientStat.special_sales_arr_stat.isEmpty() == false) {
						AddNewClientStat.special_sales_arr_stat.remove(position);
						dataAdapter = new MyCustomAdapter(getActivity(), R.layout.promotion_scheme,
								AddNewClientStat.special_sales_arr_stat);
						special_sales_scheme_list.setAdapter(dataAdapter);
					}

				}
			});
			// The same row view is returned whether it was newly inflated or recycled, now showing
			// this position's entry.
			return convertView;
		}

	}

}
