/*
 * Shows a form for a client's delivery details, with six spinners filled from lookup tables and
 * seven text fields, and saves the entered values only into a shared static list on
 * AddNewClientStat. On creation it loads each lookup table into a pair of parallel name and id
 * lists. Each spinner's selection listener then copies the id at the chosen position into a String
 * field. The form is prefilled from ADD_CLIENT_DELIVERY_DETAILS_TABLE when
 * AddNewClientStat.edit_client is set, and otherwise from the first record of
 * AddNewClientStat.delivery_detais_arr_stat. Pressing save builds one DeliveryDetails1 from the
 * views and those id fields, replaces the shared list with it and closes the screen after a
 * dialog; pressing back asks before leaving.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.DeliveryDetails1;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

/**
 * All form state is kept in instance fields, so the anonymous listeners created in onCreate read
 * and write it directly.
 */
public class DeliveryDetails extends Activity {

	// Declaration for spinner with their adapters
	Spinner delivery_type_spn, delivery_through_spn, delivery_period_spn,
			delivery_time_spn, unloading_terms_spn, delivery_order_spn;
	ArrayAdapter<String> delivery_type_adapter, delivery_through_adapter,
			delivery_period_adapter, delivery_time_adapter, unloading_adapter,
			delivery_order_adapter;
	/**
	 * Each name list and its id list are filled in the same step in onCreate, so index i of a name
	 * list always pairs with index i of the matching id list. The name lists back the adapters,
	 * and the id lists turn a spinner position into an id.
	 */
	ArrayList<String> delivery_type_name_arr, delivery_type_id_arr,
			delivery_through_name_arr, delivery_through_id_arr,
			delivery_period_name_arr, delivery_period_id_arr,
			delivery_time_name_arr, delivery_time_id_arr, unloading_name_arr,
			unloading_id_arr, delivery_order_name_arr, delivery_order_id_arr;

	/**
	 * Ids of the current spinner choices. They stay empty strings until the matching selection
	 * listener runs, and save copies whatever they hold into the record.
	 */
	String delivery_type_id = "", delivery_through_id = "",
			delivery_period_id = "", delivery_time_id = "",
			unloading_terms_id = "", delivery_order_id = "";

	// declaration for edit text
	EditText union_rate_et, delivery_place_et, delivery_address_et,
			nearest_shop_et, nearest_shop_distance_et, nearest_city_et,
			nearest_city_distance_et;

	Button save;

	// database declaration
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	/**
	 * Created only in edit mode, to read the stored delivery row of the client being edited.
	 */
	DatabaseHelperAddClient DBHelper_Retrieve1;

	/**
	 * db serves the lookup tables and is closed once they are read; db1 is opened and closed
	 * inside the edit branch.
	 */
	SQLiteDatabase db, db1;

	/**
	 * Lookup tables are read by column position: column 1 gives the id and column 2 the display
	 * name, as the loops in onCreate use them.
	 */
	String selectQuery_delivery_type = "SELECT * FROM DELIVERY_TYPE_TABLE";
	String selectQuery_delivery_through = "SELECT * FROM DELIVERY_THROUGH_TABLE";
	String selectQuery_delivery_period = "SELECT * FROM DELIVERY_PERIOD_TABLE";
	String selectQuery_delivery_time = "SELECT * FROM DELIVERY_TIME_TABLE";
	String selectQuery_unloading_terms = "SELECT * FROM DELIVERY_TERMS_TABLE";
	String selectQuery_delivery_order = "SELECT * FROM DELIVERY_ORDER_TABLE";
	/**
	 * Built in onCreate from AddNewClientStat.client_id and an insert_type when a client is
	 * edited; it stays empty otherwise.
	 */
	String selectQuery_delivery_details = "";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would find no views.
		setContentView(R.layout.activity_delivery_details);

		// finding views
		union_rate_et = (EditText) findViewById(R.id.union_rate_edit_text);
		delivery_place_et = (EditText) findViewById(R.id.delivery_place_edit_text);
		delivery_address_et = (EditText) findViewById(R.id.delivery_address_edit_text);
		nearest_shop_et = (EditText) findViewById(R.id.nearest_Shop_edit_text);
		nearest_shop_distance_et = (EditText) findViewById(R.id.distance_nearest_shop_edit_text);
		nearest_city_et = (EditText) findViewById(R.id.nearest_city_edit_text);
		nearest_city_distance_et = (EditText) findViewById(R.id.distance_nearest_city_edit_text);

		delivery_type_spn = (Spinner) findViewById(R.id.delivery_type_spinner);
		delivery_through_spn = (Spinner) findViewById(R.id.delivery_through_spinner);
		delivery_period_spn = (Spinner) findViewById(R.id.delivery_period_spinner);
		delivery_time_spn = (Spinner) findViewById(R.id.delivery_time_spinner);
		unloading_terms_spn = (Spinner) findViewById(R.id.unloading_terms_spinner);
		delivery_order_spn = (Spinner) findViewById(R.id.delivery_order_spinner);
		save = (Button) findViewById(R.id.delivery_details_save_bt);

		// arraylist initialize
		delivery_type_name_arr = new ArrayList<String>();
		delivery_type_id_arr = new ArrayList<String>();
		delivery_through_name_arr = new ArrayList<String>();
		delivery_through_id_arr = new ArrayList<String>();
		delivery_period_name_arr = new ArrayList<String>();
		delivery_period_id_arr = new ArrayList<String>();
		delivery_time_name_arr = new ArrayList<String>();
		delivery_time_id_arr = new ArrayList<String>();
		unloading_name_arr = new ArrayList<String>();
		unloading_id_arr = new ArrayList<String>();
		delivery_order_name_arr = new ArrayList<String>();
		delivery_order_id_arr = new ArrayList<String>();

		// adapter initialize
		delivery_type_adapter = new ArrayAdapter<String>(
				DeliveryDetails.this, android.R.layout.simple_list_item_1,
				delivery_type_name_arr);
		// Each adapter wraps its name list itself, so rows added later by the cursor loops show up
		// once notifyDataSetChanged is called.
		delivery_through_adapter = new ArrayAdapter<String>(
				DeliveryDetails.this, android.R.layout.simple_list_item_1,
				delivery_through_name_arr);
		delivery_period_adapter = new ArrayAdapter<String>(
				DeliveryDetails.this, android.R.layout.simple_list_item_1,
				delivery_period_name_arr);
		delivery_time_adapter = new ArrayAdapter<String>(DeliveryDetails.this,
				android.R.layout.simple_list_item_1, delivery_time_name_arr);
		unloading_adapter = new ArrayAdapter<String>(DeliveryDetails.this,
				android.R.layout.simple_list_item_1, unloading_name_arr);
		delivery_order_adapter = new ArrayAdapter<String>(
				DeliveryDetails.this, android.R.layout.simple_list_item_1,
				delivery_order_name_arr);

		// Adapters are attached while the lists are still empty; the loops below fill those same
		// lists in place.
		delivery_type_spn.setAdapter(delivery_type_adapter);
		delivery_through_spn.setAdapter(delivery_through_adapter);
		delivery_period_spn.setAdapter(delivery_period_adapter);
		delivery_time_spn.setAdapter(delivery_time_adapter);
		unloading_terms_spn.setAdapter(unloading_adapter);
		delivery_order_spn.setAdapter(delivery_order_adapter);

		// data base object
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(DeliveryDetails.this);
		// One writable handle serves all six lookup queries below.
		db = DBHelper_Retrieve.getWritableDatabase();

		// The basic-info address is copied in only when no delivery details were saved yet, so a
		// saved delivery address is not replaced. The edit branch further down can still overwrite
		// this text.
		if (AddNewClientStat.delivery_detais_arr_stat.isEmpty()
				&& !AddNewClientStat.basic_info1_arr_stat.isEmpty()) {
			delivery_address_et
					.setText(AddNewClientStat.basic_info1_arr_stat.get(0)
							.getC_address());
		}

		// get data from database for delivery type
		Cursor cursor_delivery_type = db.rawQuery(selectQuery_delivery_type, null);
		// moveToFirst returns false for an empty table, which leaves both lists and the spinner
		// empty and skips the notify call.
		if (cursor_delivery_type.moveToFirst()) {
			do {
				// Duplicate names are skipped, keeping the id of the first row with that name. For
				// example, rows (id 5, Door) and (id 7, Door) give a single entry Door with id 5.
				// Adding the name and id together keeps the two lists aligned.
				if (delivery_type_name_arr
						.contains(cursor_delivery_type.getString(2)) == false) {
					delivery_type_name_arr.add(cursor_delivery_type.getString(2));
					delivery_type_id_arr.add(cursor_delivery_type.getString(1));
				}
			} while (cursor_delivery_type.moveToNext());
			Log.d("size", "" + delivery_type_name_arr.size());
			delivery_type_adapter.notifyDataSetChanged();
		}
		// Each lookup cursor is closed as soon as its list is built.
		cursor_delivery_type.close();

		// get data from database for delivery through
		Cursor cursor_delivery_through = db.rawQuery(selectQuery_delivery_through,
				null);
		// Same load and name de-duplication as for delivery type, for the delivery-through table.
		if (cursor_delivery_through.moveToFirst()) {
			do {
				if (delivery_through_name_arr.contains(cursor_delivery_through
						.getString(2)) == false) {
					delivery_through_name_arr.add(cursor_delivery_through
							.getString(2));
					delivery_through_id_arr.add(cursor_delivery_through.getString(1));
				}
			} while (cursor_delivery_through.moveToNext());
			Log.d("size", "" + delivery_through_name_arr.size());
			delivery_through_adapter.notifyDataSetChanged();
		}
		cursor_delivery_through.close();

		// get data from database for delivery period
		Cursor cursor_delivery_period = db.rawQuery(selectQuery_delivery_period,
				null);
		// Same pattern for the delivery-period table.
		if (cursor_delivery_period.moveToFirst()) {
			do {
				if (delivery_period_name_arr.contains(cursor_delivery_period
						.getString(2)) == false) {
					delivery_period_name_arr
							.add(cursor_delivery_period.getString(2));
					delivery_period_id_arr.add(cursor_delivery_period.getString(1));
				}
			} while (cursor_delivery_period.moveToNext());
			Log.d("size", "" + delivery_period_name_arr.size());
			delivery_period_adapter.notifyDataSetChanged();
		}
		cursor_delivery_period.close();

		// get data from database for delivery time
		Cursor cursor_delivery_time = db.rawQuery(selectQuery_delivery_time,
				null);
		// Same pattern for the delivery-time table.
		if (cursor_delivery_time.moveToFirst()) {
			do {
				if (delivery_time_name_arr.contains(cursor_delivery_time
						.getString(2)) == false) {
					delivery_time_name_arr
							.add(cursor_delivery_time.getString(2));
					delivery_time_id_arr.add(cursor_delivery_time.getString(1));
				}
			} while (cursor_delivery_time.moveToNext());
			Log.d("size", "" + delivery_time_name_arr.size());
			delivery_time_adapter.notifyDataSetChanged();
		}
		cursor_delivery_time.close();

		// get data from database for unloading terms
		Cursor cursor_delivery_terms = db.rawQuery(selectQuery_unloading_terms,
				null);
		// Same pattern for DELIVERY_TERMS_TABLE, which feeds the unloading terms spinner.
		if (cursor_delivery_terms.moveToFirst()) {
			do {
				if (unloading_name_arr.contains(cursor_delivery_terms
						.getString(2)) == false) {
					unloading_name_arr.add(cursor_delivery_terms.getString(2));
					unloading_id_arr.add(cursor_delivery_terms.getString(1));
				}
			} while (cursor_delivery_terms.moveToNext());

			Log.d("size", "" + unloading_name_arr.size());
			unloading_adapter.notifyDataSetChanged();
		}
		cursor_delivery_terms.close();

		// get data from database for delivery order
		Cursor cursor_delivery_order = db.rawQuery(selectQuery_delivery_order,
				null);
		// Same pattern for the delivery-order table.
		if (cursor_delivery_order.moveToFirst()) {
			do {
				if (delivery_order_name_arr.contains(cursor_delivery_order
						.getString(2)) == false) {
					delivery_order_name_arr.add(cursor_delivery_order
							.getString(2));
					delivery_order_id_arr.add(cursor_delivery_order.getString(1));
				}
			} while (cursor_delivery_order.moveToNext());

			Log.d("size", "" + delivery_order_name_arr.size());
			delivery_order_adapter.notifyDataSetChanged();
		}
		cursor_delivery_order.close();
		// All six lookup queries are done, so the lookup database is closed here. The listeners
		// below only use the in-memory lists.
		db.close();

		// selecting items from delivery type spinner
		delivery_type_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// The selected position indexes the id list, which is aligned with the shown
				// names. For example, choosing the third name stores delivery_type_id_arr.get(2).
				int position = delivery_type_spn.getSelectedItemPosition();
				delivery_type_id = delivery_type_id_arr.get(position)
						.toString();
			}

			// When nothing is selected, the previous id is kept.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// selecting items from delivery through spinner
		delivery_through_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Maps the chosen position to the delivery-through id, in the same way as
						// for delivery type.
						int position = delivery_through_spn
								.getSelectedItemPosition();
						delivery_through_id = delivery_through_id_arr.get(
								position).toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// selecting items from delivery period spinner
		delivery_period_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Maps the chosen position to the delivery-period id.
						int position = delivery_period_spn
								.getSelectedItemPosition();
						delivery_period_id = delivery_period_id_arr
								.get(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// selecting items from delivery time spinner
		delivery_time_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Maps the chosen position to the delivery-time id.
						int position = delivery_time_spn
								.getSelectedItemPosition();
						delivery_time_id = delivery_time_id_arr.get(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// selecting items from unloading spinner
		unloading_terms_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Maps the chosen position to the unloading-term id from unloading_id_arr.
						int position = unloading_terms_spn
								.getSelectedItemPosition();
						unloading_terms_id = unloading_id_arr.get(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// selecting items from delivery order spinner
		delivery_order_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Maps the chosen position to the delivery-order id.
						int position = delivery_order_spn
								.getSelectedItemPosition();
						delivery_order_id = delivery_order_id_arr.get(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// if an existing client is being edited
		if (AddNewClientStat.edit_client) {
			// In edit mode, the stored row is read through DatabaseHelperAddClient, a separate
			// helper from the lookup database.
			DBHelper_Retrieve1 = new DatabaseHelperAddClient(
					DeliveryDetails.this);
			db1 = DBHelper_Retrieve1.getWritableDatabase();
			// from_tab selects insert_type 1 and otherwise insert_type 2. For example, with
			// client_id 12 and from_tab true, the query ends in where client_id=12 and
			// insert_type=1.
			if (AddNewClientStat.from_tab) {
				selectQuery_delivery_details = "SELECT * FROM ADD_CLIENT_DELIVERY_DETAILS_TABLE where client_id="
						+ AddNewClientStat.client_id + " and insert_type=1";
			} else {
				selectQuery_delivery_details = "SELECT * FROM ADD_CLIENT_DELIVERY_DETAILS_TABLE where client_id="
						+ AddNewClientStat.client_id + " and insert_type=2";
			}
			Cursor cursor_delivery_details = db1.rawQuery(selectQuery_delivery_details,
					null);
			// If several rows match, each one overwrites the views in turn, so the last row's
			// values remain. If no row matches, the form keeps what was set above.
			if (cursor_delivery_details.moveToFirst()) {
				do {
					// Stored rows hold display names, so positions are found by name in the name
					// lists. Column 2 holds the type, 4 the through value, 6 the period, 8 the
					// time, 20 the unloading term and 11 the order.
					int delivery_type_pos = delivery_type_name_arr
							.indexOf(cursor_delivery_details.getString(2));
					int delivery_th_pos = delivery_through_name_arr
							.indexOf(cursor_delivery_details.getString(4));
					int delivery_per_pos = delivery_period_name_arr
							.indexOf(cursor_delivery_details.getString(6));
					int delivery_time_pos = delivery_time_name_arr
							.indexOf(cursor_delivery_details.getString(8));
					int unloading_term_pos = unloading_name_arr
							.indexOf(cursor_delivery_details.getString(20));
					int delivery_order_pos = delivery_order_name_arr
							.indexOf(cursor_delivery_details.getString(11));

					// Positions found by name are applied to the spinners; the id fields are taken
					// from the id lists at these positions through the listeners above.
					delivery_type_spn.setSelection(delivery_type_pos);
					delivery_through_spn.setSelection(delivery_th_pos);
					delivery_period_spn.setSelection(delivery_per_pos);
					delivery_time_spn.setSelection(delivery_time_pos);
					unloading_terms_spn.setSelection(unloading_term_pos);
					delivery_order_spn.setSelection(delivery_order_pos);

					// Text fields read fixed columns: 10 union rate, 13 place, 14 address, 15
					// nearest shop, 16 its distance, 17 nearest city and 18 its distance.
					union_rate_et.setText(cursor_delivery_details.getString(10));
					delivery_place_et.setText(cursor_delivery_details.getString(13));
					delivery_address_et.setText(cursor_delivery_details.getString(14));
					nearest_shop_et.setText(cursor_delivery_details.getString(15));
					nearest_shop_distance_et.setText(cursor_delivery_details.getString(16));
					nearest_city_et.setText(cursor_delivery_details.getString(17));
					nearest_city_distance_et.setText(cursor_delivery_details.getString(18));
					// Column 21 of the row is stored in the shared static state, outside this
					// activity.
					AddNewClientStat.delivery_id = cursor_delivery_details.getString(21);
				} while (cursor_delivery_details.moveToNext());
			}
			cursor_delivery_details.close();
			// The edit database is closed after its single query.
			db1.close();
		} else {
			// Outside edit mode, a record saved earlier is shown again. Only its first element is
			// read, matching save, which stores exactly one.
			if (!AddNewClientStat.delivery_detais_arr_stat.isEmpty()) {
				// Here positions are looked up by id in the id lists, unlike the edit branch,
				// which matches by name.
				int delivery_type_pos = delivery_type_id_arr
						.indexOf(AddNewClientStat.delivery_detais_arr_stat.get(
								0).getC_delivery_type_id().toString());
				int delivery_through_pos = delivery_through_id_arr
						.indexOf(AddNewClientStat.delivery_detais_arr_stat.get(
								0).getC_delivery_through_id().toString());
				int delivery_period_pos = delivery_period_id_arr
						.indexOf(AddNewClientStat.delivery_detais_arr_stat.get(
								0).getC_delivery_period_id().toString());
				int delivery_time_pos = delivery_time_id_arr
						.indexOf(AddNewClientStat.delivery_detais_arr_stat.get(
								0).getC_delivery_time_id().toString());
				int unloading_pos = unloading_id_arr
						.indexOf(AddNewClientStat.delivery_detais_arr_stat.get(
								0).getC_unloading_term_id().toString());
				int delivery_order_pos = delivery_order_id_arr
						.indexOf(AddNewClientStat.delivery_detais_arr_stat.get(
								0).getC_delivery_order_id().toString());

				delivery_type_spn.setSelection(delivery_type_pos);
				delivery_through_spn.setSelection(delivery_through_pos);
				delivery_period_spn.setSelection(delivery_period_pos);
				delivery_time_spn.setSelection(delivery_time_pos);
				unloading_terms_spn.setSelection(unloading_pos);
				delivery_order_spn.setSelection(delivery_order_pos);

				// Text fields are restored from the same first record.
				union_rate_et
						.setText(AddNewClientStat.delivery_detais_arr_stat
								.get(0).getC_union_rate().toString());
				delivery_place_et
						.setText(AddNewClientStat.delivery_detais_arr_stat
								.get(0).getC_delivery_place().toString());
				delivery_address_et
						.setText(AddNewClientStat.delivery_detais_arr_stat
								.get(0).getC_delivery_address().toString());
				nearest_shop_et
						.setText(AddNewClientStat.delivery_detais_arr_stat
								.get(0).getC_nearest_shop().toString());
				nearest_shop_distance_et
						.setText(AddNewClientStat.delivery_detais_arr_stat
								.get(0).getC_nearest_shop_distance().toString());
				nearest_city_et
						.setText(AddNewClientStat.delivery_detais_arr_stat
								.get(0).getC_nearest_city().toString());
				nearest_city_distance_et
						.setText(AddNewClientStat.delivery_detais_arr_stat
								.get(0).getC_nearest_city_distance().toString());
			}
		}

		// save data to arraylist
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh list replaces the shared one, so each save discards the earlier record
				// and the list holds only this one.
				AddNewClientStat.delivery_detais_arr_stat = new ArrayList<DeliveryDetails1>();
				DeliveryDetails1 d1 = new DeliveryDetails1();
				// Display names come from the spinners' selected items, while ids come from the
				// fields set by the selection listeners, so both are stored for each choice.
				d1.setC_delivery_address(delivery_address_et.getText()
						.toString());
				d1.setC_delivery_order(delivery_order_spn.getSelectedItem()
						.toString());
				d1.setC_delivery_order_id(delivery_order_id);
				d1.setC_delivery_period(delivery_period_spn.getSelectedItem()
						.toString());
				d1.setC_delivery_period_id(delivery_period_id);
				d1.setC_delivery_place(delivery_place_et.getText().toString());
				d1.setC_delivery_through(delivery_through_spn.getSelectedItem()
						.toString());
				d1.setC_delivery_through_id(delivery_through_id);
				d1.setC_delivery_time(delivery_time_spn.getSelectedItem()
						.toString());
				d1.setC_delivery_time_id(delivery_time_id);
				d1.setC_delivery_type(delivery_type_spn.getSelectedItem()
						.toString());
				d1.setC_delivery_type_id(delivery_type_id);
				d1.setC_nearest_city(nearest_city_et.getText().toString());
				d1.setC_nearest_city_distance(nearest_city_distance_et.getText()
						.toString());
				d1.setC_nearest_shop(nearest_shop_et.getText().toString());
				d1.setC_nearest_shop_distance(nearest_shop_distance_et.getText()
						.toString());
				d1.setC_union_rate(union_rate_et.getText().toString());
				d1.setC_unloading_term(unloading_terms_spn.getSelectedItem()
						.toString());
				d1.setC_unloading_term_id(unloading_terms_id);
				// Nothing is written to a database here; the record exists only in
				// AddNewClientStat.delivery_detais_arr_stat.
				AddNewClientStat.delivery_detais_arr_stat.add(d1);

				Log.d("delivery_det",
						""
								+ AddNewClientStat.delivery_detais_arr_stat
										.get(0).getC_delivery_place().toString());
				// The activity finishes only after OK is pressed on this confirmation dialog.
				AlertDialog.Builder alert = new AlertDialog.Builder(
						DeliveryDetails.this);
				alert.setTitle("Warning !!!");
				alert.setMessage("Delivery Details saved succesfully");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								finish();
							}
						});
				alert.show();
			}
		});
	}

	/**
	 * super.onBackPressed is never called, so back by itself does not leave the screen; only the
	 * dialog's Cancel button finishes it.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alert = new AlertDialog.Builder(
				DeliveryDetails.this);
		alert.setTitle("Warning !!!");
		alert.setMessage("Save data");
		// Save only closes the dialog and keeps the activity open, so the form is still saved
		// through the save button.
		alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// Cancel closes the activity without touching the shared list, so values not yet saved are
		// dropped.
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();
					}
				});
		alert.show();
	}
}
