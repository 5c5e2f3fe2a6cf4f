/*
 * Shows the approval-details form for the client in AddNewClientStat. onCreate fills eight
 * spinners from lookup tables, restores earlier values, and wires the add-product, delete and save
 * buttons. Each lookup table feeds a pair of parallel name and id lists that back a spinner
 * adapter. Selection listeners copy the chosen id into string fields, which the save handler later
 * reads. Earlier values come from the add-client database when AddNewClientStat.edit_client is
 * true, and otherwise from static lists in AddNewClientStat. Saving writes no row here: it
 * replaces AddNewClientStat.approved_details_arr_stat with one ApprovedDetails1 and finishes the
 * activity, while finalized products live in AddNewClientStat.product_finalized_arr_stat and are
 * shown through MyCustomAdapter.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.ApprovedDetails1;
import com.welvera.lightmob.dao.Products1;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

/**
 * All form state lives in fields so that the anonymous listeners created in onCreate can read and
 * update it after onCreate returns.
 */
public class ApprovedDetails extends Activity {

	/**
	 * All eight are Spinners. Software and POS integration share the single yes/no adapter.
	 */
	Spinner product_finalized_spn, area_finalized_spn, damage_settlement_spn,
			return_Settlement_spn, price_level_et, vehicle_branding_et,
			software_intgration_et, pos_intgration_et;
	/**
	 * Each name list and its id list are filled in the same loop, so index i in one matches index
	 * i in the other. yn holds "yes" then "no" and backs both integration spinners.
	 */
	ArrayList<String> product_finalized_name, product_finalized_id,
			area_finalized_name, area_finalized_id, damage_Settlement_name,
			damage_Settlement_id, return_Settlement_name, return_settlement_id,
			yn, vehicle_brand_name_arr, vehicle_brand_id_arr,
			price_level_name_arr, price_level_id_arr;
	ArrayAdapter<String> productArrayAdapter, areaArrayAdapter,
			damageArrayAdapter, returnArrayAdapter, ynArrayAdapter,
			vbrandArrayAdapter, price_level_adapter;
	EditText remarks_et;
	RKRPavizhamSQLiteHelper DBHelper_Retrieve;
	DatabaseHelperAddClient DBHelper_Retrieve1;
	SQLiteDatabase db, db1;
	Button save;
	ListView main_product_list;
	MyCustomAdapter dataAdapter;
	Button main_product_btn;
	/**
	 * product_id holds the id of the product last picked in the product spinner and is attached to
	 * every product added with main_product_btn.
	 */
	String selectQuery_product = "SELECT * FROM PRODUCT_TABLE",
			product_id = "";

	/**
	 * Every lookup table is read by column position: column 1 is taken as the id and column 2 as
	 * the shown name.
	 */
	String selectQuery_area_finalized = "SELECT * FROM AREA_FINALIZED_TABLE",
			selectQuery_damage_settlement = "SELECT * FROM DAMAGE_SETTLEMENT_TABLE",
			selectQuery_return_settlement = "SELECT * FROM RETURN_SETTLEMENT_TABLE",
			selectQuery_vehicle_brand = "SELECT * FROM VEHICLE_TYPE_TABLE";
	String selectQuery_price_level = "SELECT * FROM PRICE_LEVEL_TABLE";
	/**
	 * Set only in the edit branch of onCreate, where the insert_type in the query depends on
	 * AddNewClientStat.from_tab.
	 */
	String selectQuery_main_product_detail = "";

	/**
	 * Ids copied from the id lists by the selection listeners. They stay empty until a listener
	 * runs, and save stores them as they are.
	 */
	String s_product_finalized_id = "", s_area_finalized_id = "",
			s_damage_Settlement_id = "", s_return_settlement_id = "";

	/**
	 * Built when the activity instance is constructed, so it uses AddNewClientStat.client_id as it
	 * stands at that moment, before onCreate runs.
	 */
	String selectQuery_approved_details = "SELECT * FROM ADD_CLIENT_APPROVED_DETAILS_TABLE where client_id="
			+ AddNewClientStat.client_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approved_details);

		product_finalized_spn = (Spinner) findViewById(R.id.product_finalized_spinner);
		area_finalized_spn = (Spinner) findViewById(R.id.area_finalized_spinner);
		damage_settlement_spn = (Spinner) findViewById(R.id.damage_settlement_spinner);
		return_Settlement_spn = (Spinner) findViewById(R.id.return_settlement_spinner);
		price_level_et = (Spinner) findViewById(R.id.price_level_edit_text);
		vehicle_branding_et = (Spinner) findViewById(R.id.vehicle_branding_edit_text);
		software_intgration_et = (Spinner) findViewById(R.id.software_integration_edit_text);
		pos_intgration_et = (Spinner) findViewById(R.id.pos_intergration_edit_text);
		remarks_et = (EditText) findViewById(R.id.remarks_edit_text);
		save = (Button) findViewById(R.id.approved_details_save_btn);

		main_product_list = (ListView) findViewById(R.id.product_finalized_list);
		main_product_btn = (Button) findViewById(R.id.final_product_add_btn);

		product_finalized_name = new ArrayList<String>();
		product_finalized_id = new ArrayList<String>();
		area_finalized_name = new ArrayList<String>();
		area_finalized_id = new ArrayList<String>();
		damage_Settlement_name = new ArrayList<String>();
		damage_Settlement_id = new ArrayList<String>();
		return_Settlement_name = new ArrayList<String>();
		return_settlement_id = new ArrayList<String>();
		yn = new ArrayList<String>();
		vehicle_brand_name_arr = new ArrayList<String>();
		vehicle_brand_id_arr = new ArrayList<String>();
		price_level_name_arr = new ArrayList<String>();
		price_level_id_arr = new ArrayList<String>();
		// Stored integration values are the item text, and restoring finds them with indexOf here,
		// so a saved value only matches if it is exactly "yes" or "no".
		yn.add("yes");
		yn.add("no");
		// The adapters wrap the lists themselves, so the lists can be filled afterwards and
		// notifyDataSetChanged makes the spinners show the new rows.
		productArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, product_finalized_name);
		areaArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, area_finalized_name);
		damageArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, damage_Settlement_name);
		returnArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, return_Settlement_name);
		ynArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, yn);
		vbrandArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, vehicle_brand_name_arr);
		price_level_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, price_level_name_arr);
		product_finalized_spn.setAdapter(productArrayAdapter);
		area_finalized_spn.setAdapter(areaArrayAdapter);
		damage_settlement_spn.setAdapter(damageArrayAdapter);
		return_Settlement_spn.setAdapter(returnArrayAdapter);
		software_intgration_et.setAdapter(ynArrayAdapter);
		pos_intgration_et.setAdapter(ynArrayAdapter);
		vehicle_branding_et.setAdapter(vbrandArrayAdapter);
		price_level_et.setAdapter(price_level_adapter);
		DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(this);
		// One connection serves all six lookup queries and is closed once they are done, before
		// the add-client database is opened.
		db = DBHelper_Retrieve.getWritableDatabase();
		product_finalized_name.clear();
		product_finalized_id.clear();
		Cursor cursor_product_finalized = db.rawQuery(selectQuery_product, null);
		if (cursor_product_finalized.moveToFirst()) {
			do {

				// Rows are deduplicated by name, and the first id for a name wins. For rows
				// ("5","Soap") and ("7","Soap") only "Soap" with id "5" is kept, so both lists
				// stay the same length.
				if (!product_finalized_name.contains(cursor_product_finalized.getString(2))) {
					product_finalized_name.add(cursor_product_finalized.getString(2));
					product_finalized_id.add(cursor_product_finalized.getString(1));
				}
			} while (cursor_product_finalized.moveToNext());
			// When the table has no rows the spinner stays empty, and its id field keeps its blank
			// starting value.
			productArrayAdapter.notifyDataSetChanged();
			Log.d("size", "" + product_finalized_name.size());

		}
		cursor_product_finalized.close();
		// area finalized
		Cursor cursor_area_finalized = db.rawQuery(selectQuery_area_finalized,
				null);
		if (cursor_area_finalized.moveToFirst()) {
			do {

				if (!area_finalized_name.contains(cursor_area_finalized
						.getString(2))) {
					area_finalized_name.add(cursor_area_finalized.getString(2));
					area_finalized_id.add(cursor_area_finalized.getString(1));
				}
			} while (cursor_area_finalized.moveToNext());
			areaArrayAdapter.notifyDataSetChanged();
			Log.d("size", "" + area_finalized_name.size());

		}
		cursor_area_finalized.close();
		// damage settlement
		Cursor cursor_damage_settlement = db.rawQuery(
				selectQuery_damage_settlement, null);
		if (cursor_damage_settlement.moveToFirst()) {
			do {

				if (!damage_Settlement_name
						.contains(cursor_damage_settlement.getString(2))) {
					damage_Settlement_name.add(cursor_damage_settlement
							.getString(2));
					damage_Settlement_id.add(cursor_damage_settlement
							.getString(1));
				}
			} while (cursor_damage_settlement.moveToNext());
			damageArrayAdapter.notifyDataSetChanged();
			Log.d("size", "" + damage_Settlement_name.size());

		}
		cursor_damage_settlement.close();
		// price level

		Cursor cursor_price_level = db.rawQuery(selectQuery_price_level, null);
		// Price levels are matched by id when restoring from memory or from sales-and-support
		// data, so both parallel lists are needed.
		if (cursor_price_level.moveToFirst()) {
			do {

				if (!price_level_name_arr
						.contains(cursor_price_level.getString(2))) {
					price_level_name_arr
							.add(cursor_price_level.getString(2));
					price_level_id_arr.add(cursor_price_level
							.getString(1));
				}
			} while (cursor_price_level.moveToNext());

			Log.d("size", "" + price_level_name_arr.size());

			price_level_adapter.notifyDataSetChanged();
		}
		cursor_price_level.close();

		// return settlement

		Cursor cursor_return_s = db.rawQuery(selectQuery_return_settlement,
				null);
		if (cursor_return_s.moveToFirst()) {
			do {

				if (!return_Settlement_name
						.contains(cursor_return_s.getString(2))) {
					return_Settlement_name
							.add(cursor_return_s.getString(2));
					return_settlement_id.add(cursor_return_s.getString(1));
				}
			} while (cursor_return_s.moveToNext());
			returnArrayAdapter.notifyDataSetChanged();
			Log.d("size", "" + return_Settlement_name.size());

		}
		cursor_return_s.close();

		// vehicle brandings

		Cursor cursor_vehicle_b = db.rawQuery(selectQuery_vehicle_brand, null);
		if (cursor_vehicle_b.moveToFirst()) {
			do {

				if (!vehicle_brand_name_arr
						.contains(cursor_vehicle_b.getString(2))) {
					vehicle_brand_name_arr
							.add(cursor_vehicle_b.getString(2));
					vehicle_brand_id_arr.add(cursor_vehicle_b.getString(1));
				}
			} while (cursor_vehicle_b.moveToNext());
			vbrandArrayAdapter.notifyDataSetChanged();
			Log.d("size", "" + vehicle_brand_name_arr.size());
		}
		cursor_vehicle_b.close();
		// Every lookup list is complete from here on, so the restoring code below can locate saved
		// values with indexOf.
		db.close();

		// preselect the price level from sales and support when no approval details exist yet
		if (!AddNewClientStat.approved_details_arr_stat.isEmpty())
			;
		else if (!AddNewClientStat.sales_and_support_arr_stat1
				.isEmpty()) {

			// indexOf returns -1 when the sales-and-support price level id is not among the ids
			// read from PRICE_LEVEL_TABLE.
			int price_pos = price_level_id_arr
					.indexOf(AddNewClientStat.sales_and_support_arr_stat1
							.get(0).getPrice_level_id());

			price_level_et.setSelection(price_pos);
		}

		product_finalized_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The current spinner position indexes the name list, which runs parallel
						// to the id list, so the id taken here belongs to the name on screen.
						int position = product_finalized_spn
								.getSelectedItemPosition();
						s_product_finalized_id = product_finalized_id
								.get(position).toString();

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		area_finalized_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						int position = area_finalized_spn
								.getSelectedItemPosition();
						s_area_finalized_id = area_finalized_id.get(
								position).toString();

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		damage_settlement_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						int position = damage_settlement_spn
								.getSelectedItemPosition();
						s_damage_Settlement_id = damage_Settlement_id
								.get(position).toString();

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		return_Settlement_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						int position = return_Settlement_spn
								.getSelectedItemPosition();
						s_return_settlement_id = return_settlement_id
								.get(position).toString();

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		// Besides the finalized id, this listener records product_id, which the add-product button
		// attaches to each new Products1.
		product_finalized_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						int position = product_finalized_spn
								.getSelectedItemPosition();
						product_id = product_finalized_id.get(position);
						s_product_finalized_id = product_id;

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		// Edit mode reads saved rows from the add-client database. Otherwise values come from what
		// this screen stored in AddNewClientStat earlier in the session.
		if (AddNewClientStat.edit_client == true) {

			DBHelper_Retrieve1 = new DatabaseHelperAddClient(this);
			db1 = DBHelper_Retrieve1.getWritableDatabase();

			// Rows with insert_type 1 are read when AddNewClientStat.from_tab is true, and rows
			// with insert_type 2 otherwise.
			if (AddNewClientStat.from_tab == true) {
				selectQuery_main_product_detail = "SELECT * FROM ADD_CLIENT_FINAL_PRODUCT_TABLE where client_id="
						+ AddNewClientStat.client_id + " and insert_type=1";
			} else {
				selectQuery_main_product_detail = "SELECT * FROM ADD_CLIENT_FINAL_PRODUCT_TABLE where client_id="
						+ AddNewClientStat.client_id + " and insert_type=2";
			}
			Cursor cursor_approved_details = db1.rawQuery(selectQuery_approved_details,
					null);

			// Each row re-applies every selection, so when a client has several rows the last
			// row's values are the ones left on screen.
			if (cursor_approved_details.moveToFirst()) {
				do {

					// Product, area, damage and return are matched by name in columns 2, 4, 6 and
					// 8. Vehicle branding is matched by id in column 11, price level against the
					// name list with column 10, and the integration flags against "yes"/"no" in
					// columns 12 and 13.
					int product_final_pos = product_finalized_name
							.indexOf(cursor_approved_details.getString(2));

					int area_final_pos = area_finalized_name
							.indexOf(cursor_approved_details.getString(4));

					int damage_Settlement_pos = damage_Settlement_name
							.indexOf(cursor_approved_details.getString(6));

					int return_settlement_pos = return_Settlement_name
							.indexOf(cursor_approved_details.getString(8));

					int soft_pos = yn.indexOf(cursor_approved_details.getString(12));
					int pos_pos = yn.indexOf(cursor_approved_details.getString(13));
					int vehicle_brand_pos = vehicle_brand_id_arr
							.indexOf(cursor_approved_details.getString(11));
					int price_level_pos = price_level_name_arr
							.indexOf(cursor_approved_details.getString(10));
					product_finalized_spn.setSelection(product_final_pos);
					area_finalized_spn.setSelection(area_final_pos);
					damage_settlement_spn
							.setSelection(damage_Settlement_pos);
					return_Settlement_spn
							.setSelection(return_settlement_pos);
					// Column 15 is stored in AddNewClientStat.approval_id. Nothing in this
					// activity reads it back.
					AddNewClientStat.approval_id = cursor_approved_details.getString(15);
					price_level_et.setSelection(price_level_pos);
					vehicle_branding_et.setSelection(vehicle_brand_pos);
					software_intgration_et.setSelection(soft_pos);
					pos_intgration_et.setSelection(pos_pos);
					// Column 14 holds the remarks text, restored as is.
					remarks_et.setText(cursor_approved_details.getString(14));

				} while (cursor_approved_details.moveToNext());
				db1.close();
			}
			// Products are loaded from the database only when the in-memory list is empty.
			// Products added or removed earlier in the session are therefore shown instead of
			// being reloaded.
			if (AddNewClientStat.product_finalized_arr_stat.isEmpty()) {

				DBHelper_Retrieve1 = new DatabaseHelperAddClient(this);
				db1 = DBHelper_Retrieve1.getWritableDatabase();
				Cursor cursor_product = db1.rawQuery(
						selectQuery_main_product_detail, null);
				if (cursor_product.moveToFirst()) {

					do {
						Products1 p1 = new Products1();
						// Column 3 holds a product id, which is turned into its name through the
						// parallel product lists. Column 1 becomes the id stored on the Products1.
						int prod_pos = product_finalized_id
								.indexOf(cursor_product.getString(3));
						String prod_name = product_finalized_name.get(prod_pos);
						p1.setProduct_name(prod_name);
						p1.setProduct_id(cursor_product.getString(1));
						AddNewClientStat.product_finalized_arr_stat.add(p1);
					} while (cursor_product.moveToNext());
					// The adapter is built after the loop because it copies the list when
					// constructed and would not see rows added later.
					dataAdapter = new MyCustomAdapter(this,
							R.layout.main_products_handled_list_item,
							AddNewClientStat.product_finalized_arr_stat);
					main_product_list.setAdapter(dataAdapter);
				}
				cursor_product.close();
				db1.close();
			} else {
				dataAdapter = new MyCustomAdapter(this,
						R.layout.main_products_handled_list_item,
						AddNewClientStat.product_finalized_arr_stat);
				main_product_list.setAdapter(dataAdapter);
			}
		} else {
			// Non-edit mode restores from the single ApprovedDetails1 that save placed at index 0.
			// Spinners with id lists are matched by id, and the integration flags by their
			// "yes"/"no" text.
			if (!AddNewClientStat.approved_details_arr_stat.isEmpty()) {
				int product_final_pos = product_finalized_id
						.indexOf(AddNewClientStat.approved_details_arr_stat
								.get(0).getC_product_finalized_id());

				int area_final_pos = area_finalized_id
						.indexOf(AddNewClientStat.approved_details_arr_stat
								.get(0).getC_area_finalized_id());

				int damage_Settlement_pos = damage_Settlement_id
						.indexOf(AddNewClientStat.approved_details_arr_stat
								.get(0).getC_damage_settlement_id());

				int return_settlement_pos = return_settlement_id
						.indexOf(AddNewClientStat.approved_details_arr_stat
								.get(0).getC_return_settlement_id());

				int soft_pos = yn
						.indexOf(AddNewClientStat.approved_details_arr_stat
								.get(0).getC_software_integration().toString());
				int pos_pos = yn
						.indexOf(AddNewClientStat.approved_details_arr_stat
								.get(0).getC_POS_integration().toString());
				int vehicle_pos = vehicle_brand_id_arr
						.indexOf(AddNewClientStat.approved_details_arr_stat
								.get(0).getC_vehicle_branding().toString());
				int price_level_pos = price_level_id_arr
						.indexOf(AddNewClientStat.approved_details_arr_stat
								.get(0).getC_price_level().toString());
				product_finalized_spn.setSelection(product_final_pos);
				area_finalized_spn.setSelection(area_final_pos);
				damage_settlement_spn.setSelection(damage_Settlement_pos);
				return_Settlement_spn.setSelection(return_settlement_pos);
				software_intgration_et.setSelection(soft_pos);
				pos_intgration_et.setSelection(pos_pos);
				price_level_et.setSelection(price_level_pos);
				vehicle_branding_et.setSelection(vehicle_pos);
				remarks_et
						.setText(AddNewClientStat.approved_details_arr_stat
								.get(0).getC_remarks().toString());

			}
			// Products kept from earlier in the session are shown again. An empty list leaves the
			// ListView without an adapter.
			if (!AddNewClientStat.product_finalized_arr_stat.isEmpty()) {
				dataAdapter = new MyCustomAdapter(this,
						R.layout.main_products_handled_list_item,
						AddNewClientStat.product_finalized_arr_stat);
				main_product_list.setAdapter(dataAdapter);
			}
		}
		main_product_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Duplicates are checked by product name: the text of the spinner's current item
				// is compared with every listed name, and the add is refused with a dialog if the
				// name is already present.
				ArrayList<String> product_arr = new ArrayList<String>();
				for (int i = 0; i < AddNewClientStat.product_finalized_arr_stat
						.size(); i++) {

					product_arr.add(AddNewClientStat.product_finalized_arr_stat
							.get(i).getProduct_name());
				}
				if (product_arr.contains(product_finalized_spn
						.getSelectedItem().toString())) {

					final AlertDialog.Builder alert = new AlertDialog.Builder(
							ApprovedDetails.this);
					alert.setTitle("Warning !!!");
					alert.setMessage("Same Product Added already");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface di,
										int arg1) {
									di.cancel();

								}

							});

					alert.show();

				} else {
					// The stored id comes from product_id, set by the product spinner's listener,
					// rather than being looked up from the name here.
					Products1 p1 = new Products1();
					p1.setProduct_name(product_finalized_spn.getSelectedItem()
							.toString());
					p1.setProduct_id(product_id);
					AddNewClientStat.product_finalized_arr_stat.add(p1);

					// A new adapter is made because MyCustomAdapter reads rows from its own copy
					// of the list, which would not show the new product.
					dataAdapter = new MyCustomAdapter(ApprovedDetails.this,
							R.layout.main_products_handled_list_item,
							AddNewClientStat.product_finalized_arr_stat);
					main_product_list.setAdapter(dataAdapter);

				}
			}
		});
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getSelectedItemPosition returns -1 (AdapterView.INVALID_POSITION) when a spinner
				// has no rows, and the ternaries below turn that into a blank value.
				int v_pos = vehicle_branding_et.getSelectedItemPosition();
				int price_pos = price_level_et.getSelectedItemPosition();
				ApprovedDetails1 a1 = new ApprovedDetails1();
				// The list is replaced rather than appended to, so it holds just this one entry.
				// Restoring in onCreate and the log below both read index 0.
				AddNewClientStat.approved_details_arr_stat = new ArrayList<ApprovedDetails1>();
				// A spinner whose list has no rows has no selection, and its value is saved blank.
				a1.setC_area_finalized(area_finalized_spn.getSelectedItem() == null ? "" : area_finalized_spn.getSelectedItem()
						.toString());
				a1.setC_area_finalized_id(s_area_finalized_id);
				a1.setC_damage_settlement(damage_settlement_spn.getSelectedItem() == null ? "" : damage_settlement_spn
						.getSelectedItem().toString());
				a1.setC_damage_settlement_id(s_damage_Settlement_id);
				// The integration spinners share the two-item yn list and are saved as their "yes"
				// or "no" text.
				a1.setC_POS_integration(pos_intgration_et.getSelectedItem()
						.toString());
				// Price level and vehicle branding are saved as ids from their parallel id lists.
				// The other spinners are saved as their shown text, next to the id a listener
				// stored.
				a1.setC_price_level(price_pos < 0 ? "" : price_level_id_arr
						.get(price_pos));
				a1.setC_product_finalized(product_finalized_spn.getSelectedItem() == null ? "" : product_finalized_spn
						.getSelectedItem().toString());
				a1.setC_product_finalized_id(s_product_finalized_id);
				a1.setC_remarks(remarks_et.getText().toString());
				a1.setC_return_settlement(return_Settlement_spn.getSelectedItem() == null ? "" : return_Settlement_spn
						.getSelectedItem().toString());
				a1.setC_return_settlement_id(s_return_settlement_id);
				a1.setC_software_integration(software_intgration_et
						.getSelectedItem().toString());
				a1.setC_vehicle_branding(v_pos < 0 ? "" : vehicle_brand_id_arr
						.get(v_pos));
				AddNewClientStat.approved_details_arr_stat.add(a1);
				Log.d("approved_details",
						""
								+ AddNewClientStat.approved_details_arr_stat
										.get(0).getC_remarks().toString());
				// OK closes the activity, leaving the saved values only in AddNewClientStat for
				// whichever screen reads them next.
				final AlertDialog.Builder alert = new AlertDialog.Builder(
						ApprovedDetails.this);
				alert.setTitle("Warning !!!");
				alert.setMessage("Approval Details saved succesfully");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface di, int arg1) {
								di.cancel();
								ApprovedDetails.this.finish();
							}

						});

				alert.show();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Save only dismisses the dialog and leaves the screen open. Cancel closes the activity
		// without touching AddNewClientStat, so values not yet saved with the save button are
		// dropped.
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Warning !!!");
		alert.setMessage("Save data");
		alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface di, int arg1) {
				di.cancel();

			}

		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface di, int arg1) {
						di.cancel();
						ApprovedDetails.this.finish();
					}

				});
		alert.show();
	}

	/**
	 * List adapter for finalized products. Each row shows a product name and an image that deletes
	 * that product when tapped.
	 */
	public class MyCustomAdapter extends ArrayAdapter<Products1> {

		/**
		 * Snapshot of the list taken in the constructor. getView reads rows from it, so a change
		 * to the source list shows only after a new adapter is built.
		 */
		private ArrayList<Products1> FileNeededList = new ArrayList<Products1>();

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<Products1> ad_list) {
			super(context, textViewResourceId, ad_list);
			this.FileNeededList.addAll(ad_list);
		}

		private class ViewHolder {
			TextView h_product;
			ImageView h_edit;

		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {

			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;

			// Rows are inflated once and then reused. The ViewHolder kept in the view's tag avoids
			// repeating findViewById on each reuse.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.main_products_handled_list_item, null);

				holder = new ViewHolder();

				holder.h_product = (TextView) convertView
						.findViewById(R.id.main_products_added_text_view);
				holder.h_edit = (ImageView) convertView
						.findViewById(R.id.main_products_del_button);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Products1 fileNeededList = FileNeededList.get(position);
			holder.h_product.setText(fileNeededList.getProduct_name());

			// removes the product at this row and rebuilds the list
			holder.h_edit.setOnClickListener(new View.OnClickListener() {

				// position is the row index captured in this getView call. It is used to index the
				// shared static list, which lines up with the snapshot because a new adapter is
				// built after every change.
				public void onClick(View v) {

					// The emptiness check keeps remove from being called on an empty list.
					if (!AddNewClientStat.product_finalized_arr_stat.isEmpty()) {
						AddNewClientStat.product_finalized_arr_stat
								.remove(position);
						dataAdapter = new MyCustomAdapter(ApprovedDetails.this,
								R.layout.main_products_handled_list_item,
								AddNewClientStat.product_finalized_arr_stat);
						main_product_list.setAdapter(dataAdapter);
					}

				}
			});

			return convertView;
		}

	}

}
