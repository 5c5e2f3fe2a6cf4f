/*
 * Builds a form screen for a client being added or edited: two spinners filled from
 * PROMOTION_SCHEME_TABLE and SALES_SCHEME_PERIOD_TABLE, plus two lists of promotion schemes and
 * promotion activities. Both lists live in static fields of AddNewClientStat, so they outlive this
 * fragment and every add or delete writes straight into them. When a client is edited and a list
 * is still empty, it is rebuilt from the client's saved rows. Save accepts only once
 * sales_and_support_arr_stat1 holds data, stores period and target in sales_and_support_arr_stat2,
 * then closes the activity. The two inner adapters draw the lists and delete rows by position.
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
import com.welvera.lightmob.dao.PromotionActivity1;
import com.welvera.lightmob.dao.SalesAndSupport2;
import com.welvera.lightmob.model.CM_promotion_scheme_tab;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class SalesAndSupportFragmentTwo extends Fragment {
	Spinner promotion_scheme_period_et, promotion_scheme_et;
	EditText promotion_target_et, promotion_activity_et;
	Button promotion_activity_btn, save, promotion_scheme_btn;
	ListView promotion_activity_list, promotion_scheme_list;
	MyCustomAdapter dataAdapter;
	MyCustomAdapter2 dataAdapter2;
	ArrayAdapter<String> scheme_adapter, promotion_adapter;
	/**
	 * Parallel lists: the name at index i in a name list belongs to the id at the same index in
	 * its id list, so spinner positions can be mapped to ids.
	 */
	ArrayList<String> scheme_period_name_arr, scheme_period_id_arr,
	promotion_name_arr, promotion_id_arr;
	SQLiteDatabase db,db1;
	DatabaseHelperAddClient DBHelper_Retrieve1;
	Handler handler;
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;

	/**
	 * Id of the scheme currently selected in promotion_scheme_et, kept in step by the selection
	 * listener and copied into each newly added scheme entry.
	 */
	String promotion_id = "";
	String selectQuery_sales_support = "";
	String selectQuery_promotion_activity = "";
	String selectQuery_promotion_scheme = "";
	String selectQuery_scheme_period = "SELECT * FROM SALES_SCHEME_PERIOD_TABLE";
	

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_sales_and_other_support2, container, false);

		promotion_scheme_period_et = (Spinner) view.findViewById(R.id.promotion_scheme_period_edit_text);
		promotion_target_et = (EditText) view.findViewById(R.id.promotion_target_edit_text);
		promotion_activity_et = (EditText) view.findViewById(R.id.promotion_activity_edit_text);
		promotion_activity_btn = (Button) view.findViewById(R.id.promotion_activity_add_btn);
		promotion_activity_list = (ListView) view.findViewById(R.id.promotion_list);
		promotion_scheme_list = (ListView) view.findViewById(R.id.promotion_scheme_list);
		promotion_scheme_et = (Spinner) view.findViewById(R.id.promotion_scheme_edit_text);
		save = (Button) view.findViewById(R.id.sales_and_support2_save);
		promotion_scheme_btn = (Button) view.findViewById(R.id.promotion_scheme_add_btn);
		scheme_period_name_arr = new ArrayList<>();
		scheme_period_id_arr = new ArrayList<>();
		promotion_name_arr = new ArrayList<>();
		promotion_id_arr = new ArrayList<>();
		// The adapters wrap the name lists themselves, so adding to those lists and calling
		// notifyDataSetChanged is enough to refresh the spinners.
		scheme_adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, scheme_period_name_arr);
		promotion_adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, promotion_name_arr);
		promotion_scheme_period_et.setAdapter(scheme_adapter);
		promotion_scheme_et.setAdapter(promotion_adapter);

		String selectQuery_promotion_scheme1 = "SELECT * FROM PROMOTION_SCHEME_TABLE";
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
		// One connection serves both lookup queries and is closed before any listener runs, so the
		// listeners never touch this database.
		db = DBHelper_Retrieve.getWritableDatabase();
		Cursor cursor_promotion_scheme = db.rawQuery(selectQuery_promotion_scheme1, null);
		// Rows are deduplicated by name in column 2, keeping the id from column 1 of the first row
		// with that name; rows ("5","A") and ("7","A") give one spinner entry "A" with id "5".
		if (cursor_promotion_scheme.moveToFirst()) {
			do {
				if (!promotion_name_arr.contains(cursor_promotion_scheme.getString(2))) {
					promotion_name_arr.add(cursor_promotion_scheme.getString(2));
					promotion_id_arr.add(cursor_promotion_scheme.getString(1));
				}
			} while ((cursor_promotion_scheme.moveToNext()));
			Log.d("size", ""+ promotion_name_arr.size());

			promotion_adapter.notifyDataSetChanged();

		}
		cursor_promotion_scheme.close();

		// Same load and dedupe as the scheme list, for the period spinner.
		Cursor cursor_scheme_period = db.rawQuery(selectQuery_scheme_period, null);
		if (cursor_scheme_period.moveToFirst()) {
			do {
				if (!scheme_period_name_arr.contains(cursor_scheme_period.getString(2))) {
					scheme_period_name_arr.add(cursor_scheme_period.getString(2));
					scheme_period_id_arr.add(cursor_scheme_period.getString(1));
				}
			} while ((cursor_scheme_period.moveToNext()));
			Log.d("size", "" + scheme_period_name_arr.size());

			scheme_adapter.notifyDataSetChanged();


		}
		cursor_scheme_period.close();
		db.close();
		handler = new Handler();
		// The spinner reports its initial selection once laid out, so promotion_id normally holds
		// the first scheme's id before the add button is pressed.
		promotion_scheme_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Spinner position indexes promotion_id_arr directly because names and ids were
				// appended together.
				int position = promotion_scheme_et.getSelectedItemPosition();
				promotion_id = promotion_id_arr.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		promotion_scheme_btn.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				// The spinner has no selection when the scheme table is empty; returning here
				// keeps getSelectedItem().toString() from being called on null.
				if (promotion_scheme_et.getSelectedItem() == null) {
					return;
				}
				// Duplicates are judged by scheme name alone, so the same scheme with another
				// period or target is still rejected.
				final ArrayList<String> promotion_scheme_arr = new ArrayList<String>();
				for (int i = 0; i < AddNewClientStat.promotion_scheme_arr_stat.size(); i++) {
					promotion_scheme_arr.add(AddNewClientStat.promotion_scheme_arr_stat.get(i).getPsm_name());
				}
				if (promotion_scheme_arr.contains(promotion_scheme_et.getSelectedItem().toString())) {

					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert.setTitle("Warning !!!");
					alert.setMessage("Same Promotion Scheme Added already");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface di, int arg1) {
									di.cancel();
								}
							});

					alert.show();

				}
				else {
					// ps_id and SH_id are always "1"; a missing period becomes the empty string.
					CM_promotion_scheme_tab p1 = new CM_promotion_scheme_tab();
					p1.setPs_id("1");
					p1.setPs_promotion_period(promotion_scheme_period_et.getSelectedItem() != null
							? promotion_scheme_period_et.getSelectedItem().toString() : "");
					p1.setPs_promotion_target(promotion_target_et.getText()
							.toString());
					p1.setPsm_id(promotion_id);
					p1.setPsm_name(promotion_scheme_et.getSelectedItem()
							.toString());
					p1.setSH_id("1");
					AddNewClientStat.promotion_scheme_arr_stat.add(p1);
					// A new adapter is built because each adapter copies the list at construction
					// and would not show the new entry otherwise.
					dataAdapter2 = new MyCustomAdapter2(
							getActivity(),
							R.layout.promotion_scheme,
							AddNewClientStat.promotion_scheme_arr_stat);
					promotion_scheme_list.setAdapter(dataAdapter2);
				}
			}
		});

		// Load the saved data of the client being edited
		if (AddNewClientStat.edit_client) {
			// Client data comes from a second database through its own helper, separate from the
			// lookup tables above.
			DBHelper_Retrieve1 = new DatabaseHelperAddClient(getActivity());
			db1 = DBHelper_Retrieve1.getWritableDatabase();

			// Select All Query
			String selectQuery = "SELECT * FROM ADD_CLIENT_SALES_AND_SUPPORT_TABLE where client_id="
					+ AddNewClientStat.client_id;

			String selectQuery1 = "SELECT * FROM ADD_CLIENT_PROMOTION_ACTIVITY_TABLE where client_id="
					+ AddNewClientStat.client_id;

			String selectQuery2 = "SELECT * FROM ADD_CLIENT_PROMOTION_SCHEME_TABLE where client_id="
					+ AddNewClientStat.client_id;

			String selectQuery_sales_support;
			String selectQuery_promotion_activity;
			String selectQuery_promotion_scheme;

			// from_tab picks which saved rows to load: insert_type=1 when set, otherwise
			// insert_type=2, always limited to the current client_id.
			if (AddNewClientStat.from_tab) {
				selectQuery_sales_support = "SELECT * FROM ADD_CLIENT_SALES_AND_SUPPORT_TABLE where client_id="+ AddNewClientStat.client_id
						+ " and insert_type=1";


				selectQuery_promotion_activity = "SELECT * FROM ADD_CLIENT_PROMOTION_ACTIVITY_TABLE where client_id="
						+ AddNewClientStat.client_id + " and insert_type=1";

				selectQuery_promotion_scheme = "SELECT * FROM ADD_CLIENT_PROMOTION_SCHEME_TABLE where client_id="
						+ AddNewClientStat.client_id + " and insert_type=1";


			} else {
				selectQuery_sales_support = "SELECT * FROM ADD_CLIENT_SALES_AND_SUPPORT_TABLE where client_id="
						+ AddNewClientStat.client_id + " and insert_type=2";

				selectQuery_promotion_activity = "SELECT * FROM ADD_CLIENT_PROMOTION_ACTIVITY_TABLE where client_id="
						+ AddNewClientStat.client_id + " and insert_type=2";

				selectQuery_promotion_scheme = "SELECT * FROM ADD_CLIENT_PROMOTION_SCHEME_TABLE where client_id="
						+ AddNewClientStat.client_id + " and insert_type=2";
			}

			Cursor cursor_sales_support = null;
			cursor_sales_support = db1.rawQuery(selectQuery_sales_support, null);

			if (cursor_sales_support.moveToFirst()) {
				do {
					scheme_period_id_arr
							.indexOf(cursor_sales_support.getString(9));
				} while (cursor_sales_support.moveToNext());
			}
			cursor_sales_support.close();
			// Reloading only when the static list is empty keeps entries added or deleted earlier
			// in the session, and stops a rebuilt view from appending the saved rows a second
			// time.
			if(AddNewClientStat.promotion_scheme_arr_stat.isEmpty()){


			Cursor cursor_promotion_scheme_detail = db1.rawQuery(selectQuery_promotion_scheme, null);

			if (cursor_promotion_scheme_detail.moveToFirst()) {
				do {
					CM_promotion_scheme_tab p1 = new CM_promotion_scheme_tab();



					// Column 2 holds the scheme id; its name is found through the parallel lookup
					// lists, and columns 6 and 7 give period and target.
					int promotion_pos = promotion_id_arr.indexOf(cursor_promotion_scheme_detail
							.getString(2));

					String special_sale = promotion_name_arr
							.get(promotion_pos);

					p1.setPs_id("1");
					p1.setPs_promotion_period(cursor_promotion_scheme_detail.getString(6));
					p1.setPs_promotion_target(cursor_promotion_scheme_detail.getString(7));
					p1.setPsm_id(cursor_promotion_scheme_detail.getString(2));
					p1.setPsm_name(special_sale);
					p1.setSH_id("1");
					AddNewClientStat.promotion_scheme_arr_stat.add(p1);
				} while (cursor_promotion_scheme_detail.moveToNext());
				// The list adapter is set only when at least one saved row was found; an empty
				// result leaves the list without an adapter.
				dataAdapter2 = new MyCustomAdapter2(getActivity(),
						R.layout.promotion_scheme,
						AddNewClientStat.promotion_scheme_arr_stat);
				promotion_scheme_list.setAdapter(dataAdapter2);
			}
			cursor_promotion_scheme_detail.close();
			}
			else {
				// The static list already has entries, so it is shown as is instead of being read
				// again from the database.
				dataAdapter2 = new MyCustomAdapter2(getActivity(),
						R.layout.promotion_scheme,
						AddNewClientStat.promotion_scheme_arr_stat);
				promotion_scheme_list.setAdapter(dataAdapter2);
			}
			// Same reload-if-empty rule for promotion activities, whose text is column 2 of each
			// saved row.
			if(AddNewClientStat.promotion_activity_stat.isEmpty ()) {


			Cursor cursor_promotion_activity = db1.rawQuery(selectQuery_promotion_activity, null);

			if (cursor_promotion_activity.moveToFirst()) {
				do {
					PromotionActivity1 s1 = new PromotionActivity1();

					s1.setPromotion_activity(cursor_promotion_activity.getString(2));

					AddNewClientStat.promotion_activity_stat.add(s1);

				} while (cursor_promotion_activity.moveToNext());
				dataAdapter = new MyCustomAdapter(getActivity(),
						R.layout.main_products_handled_list_item,
						AddNewClientStat.promotion_activity_stat);
				promotion_activity_list.setAdapter(dataAdapter);
			}
			cursor_promotion_activity.close();
			}
			else {
				dataAdapter = new MyCustomAdapter(getActivity(),
						R.layout.main_products_handled_list_item,
						AddNewClientStat.promotion_activity_stat);
				promotion_activity_list.setAdapter(dataAdapter);
			}

			db1.close();


		} else {
			if (AddNewClientStat.sales_and_support_arr_stat2.isEmpty()) {
			}
			if (!AddNewClientStat.promotion_activity_stat.isEmpty()) {
				dataAdapter = new MyCustomAdapter(getActivity(),
						R.layout.main_products_handled_list_item,
						AddNewClientStat.promotion_activity_stat);
				promotion_activity_list.setAdapter(dataAdapter);
			}
			if (!AddNewClientStat.promotion_scheme_arr_stat.isEmpty()) {
				dataAdapter2 = new MyCustomAdapter2(getActivity(),
						R.layout.promotion_scheme,
						AddNewClientStat.promotion_scheme_arr_stat);
				promotion_scheme_list.setAdapter(dataAdapter2);
			}
		}
			// Saving depends on sales_and_support_arr_stat1 being non-empty; otherwise a warning
			// is shown and nothing is stored.
			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (AddNewClientStat.sales_and_support_arr_stat1.isEmpty()){

						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
						alert.setTitle("Warning !!!");
						alert.setMessage("Please save Sales and support one before saving Sales and support two");
						alert.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface di, int arg1) {
										di.cancel();
										handler.sendEmptyMessage(1);
									}
								});

						alert.show();
						}
					else{


						// A fresh list each time means the step-two data is always exactly one
						// record, and a repeated save replaces the earlier one.
						AddNewClientStat.sales_and_support_arr_stat2 = new ArrayList<SalesAndSupport2>();
						SalesAndSupport2 s2 = new SalesAndSupport2();

						s2.setPromotion_scheme_period(promotion_scheme_period_et.getSelectedItem().toString());
						s2.setPromotion_target(promotion_target_et.getText().toString());


						AddNewClientStat.sales_and_support_arr_stat2.add(s2);

						// The fragment's screen is closed only after the user confirms this
						// dialog, by finishing the host activity.
						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
						alert.setTitle("Warning !!!");
						alert.setMessage("Sales and support information saved succesfully");
						alert.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface di, int arg1) {
										di.cancel();
										getActivity().finish();
									}
								});

						alert.show();
					}

				}
			});

			promotion_activity_btn.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View v) {


						// equalsIgnoreCase(null) returns false, so the first test always passes
						// and the empty-string test alone decides; text made only of spaces is
						// accepted.
						if (!promotion_activity_et.getText().toString()
								.equalsIgnoreCase(null)
								&& !promotion_activity_et.getText().toString()
										.equalsIgnoreCase("")) {
							PromotionActivity1 s1 = new PromotionActivity1();
							s1.setPromotion_activity(promotion_activity_et
									.getText().toString());
							AddNewClientStat.promotion_activity_stat.add(s1);
							dataAdapter = new MyCustomAdapter(
									getActivity(),
									R.layout.main_products_handled_list_item,
									AddNewClientStat.promotion_activity_stat);
							promotion_activity_list
									.setAdapter(dataAdapter);
							// The field is cleared after each add so the next activity starts
							// blank.
							promotion_activity_et.setText("");
						} else {
							AlertDialog.Builder alert = new AlertDialog.Builder(
									getActivity());
							alert.setTitle("Warning !!!");
							alert.setMessage("Please enter any Promotion activity");
							alert.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface di, int arg1) {
											di.cancel();
										}
									});

							alert.show();
						}
					}


			});



		return view;
	}

	/**
	 * Draws promotion activities. The constructor copies ad_list into FileNeededList, so the
	 * adapter shows a fixed snapshot; callers build a new adapter after every change to the static
	 * list.
	 */
	public class MyCustomAdapter extends ArrayAdapter<PromotionActivity1> {

		private ArrayList<PromotionActivity1> FileNeededList = new ArrayList<PromotionActivity1>();



		public MyCustomAdapter(Context context, int textViewResourceId,
							   ArrayList<PromotionActivity1> ad_list) {
			super(context, textViewResourceId, ad_list);

			this.FileNeededList.addAll(ad_list);

		}

		/**
		 * Caches the row's views in the row's tag so recycled rows skip findViewById.
		 */
		private class ViewHolder {

			TextView h_product;
			ImageView h_edit;


		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;

			// Inflates only when no recycled row is offered; a recycled row already carries its
			// holder.
			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi
						.inflate(R.layout.main_products_handled_list_item, null);

				holder = new ViewHolder();
				holder.h_product = (TextView) convertView
						.findViewById(R.id.main_products_added_text_view);

				holder.h_edit = (ImageView) convertView
						.findViewById(R.id.main_products_del_button);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			// position indexes the snapshot, which matches the static list because a new adapter
			// is built after every change to it.
			PromotionActivity1 fileNeededList = FileNeededList.get(position);



			holder.h_product.setText(fileNeededList.getPromotion_activity());
			// The listener is set again on each bind so it holds this row's position, not that of
			// whatever item the recycled view showed before.
			holder.h_edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Removing by position from the static list and rebuilding the adapter keeps
					// the snapshot and the static list aligned for the next delete.
					if (!AddNewClientStat.promotion_activity_stat.isEmpty()) {

						AddNewClientStat.promotion_activity_stat.remove(position);

						dataAdapter = new MyCustomAdapter(getActivity(),
								R.layout.main_products_handled_list_item,
								AddNewClientStat.promotion_activity_stat);
						promotion_activity_list.setAdapter(dataAdapter);
					}

				}
			});

			return convertView;

		}

	}
	/**
	 * Draws promotion scheme entries with name, period and target, using the same
	 * snapshot-and-rebuild approach as MyCustomAdapter.
	 */
	public class MyCustomAdapter2 extends ArrayAdapter<CM_promotion_scheme_tab> {

		private ArrayList<CM_promotion_scheme_tab> FileNeededList = new ArrayList<CM_promotion_scheme_tab>();



		public MyCustomAdapter2(Context context, int textViewResourceId,
								ArrayList<CM_promotion_scheme_tab> ad_list) {
			super(context, textViewResourceId, ad_list);

			this.FileNeededList.addAll(ad_list);

		}

		private class ViewHolder {

			TextView h_product,h_target,h_period;
			ImageView h_edit;


		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;

			// Inflates the scheme row only when there is no recycled view, then stores its four
			// views in a holder.
			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi
						.inflate(R.layout.promotion_scheme, null);

				holder = new ViewHolder();
				holder.h_product = (TextView) convertView.findViewById(R.id.sales_scheme_text_view);
				holder.h_period = (TextView) convertView.findViewById(R.id.scheme_period_text_view);
				holder.h_target = (TextView) convertView.findViewById(R.id.sales_target_added_text_view);
				holder.h_edit = (ImageView) convertView
						.findViewById(R.id.sales_del_button);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			// Reads from the snapshot taken when this adapter was built.
			CM_promotion_scheme_tab fileNeededList = FileNeededList.get(position);



			holder.h_product.setText(fileNeededList.getPsm_name());

			holder.h_period.setText(fileNeededList.getPs_promotion_period());

			holder.h_target.setText(fileNeededList.getPs_promotion_target());

			// Deleting removes this position from the shared scheme list and installs a new
			// adapter, so the next delete sees matching indexes.
			holder.h_edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (!AddNewClientStat.promotion_scheme_arr_stat.isEmpty()) {

						AddNewClientStat.promotion_scheme_arr_stat.remove(position);

						dataAdapter2 = new MyCustomAdapter2(getActivity(),
								R.layout.promotion_scheme,
								AddNewClientStat.promotion_scheme_arr_stat);
						promotion_scheme_list.setAdapter(dataAdapter2);
					}

				}
			});

			return convertView;

		}

	}
}
