/*
 * Builds the list of order schemes that apply to the client currently selected in AddNewClientStat
 * and shows each one as a row with scheme type, name, unit, limits, products and discount details.
 * The constructor does all the filtering once. It loads every scheme, keeps those whose client
 * entries match the selected SH_id, and, when the order already has products, keeps only schemes
 * that have product entries, one per distinct product-entry os_id. getView then looks up display
 * names through the SQLite helper for each row it draws.
 */
package rkr.welvera.pavizham.model.order_scheme;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchemeListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	/**
	 * Keyed by os_id and keeps insertion order, but a later scheme with the same os_id replaces
	 * the earlier value.
	 */
	Map<String, CM_order_scheme_mob> MapAll = new LinkedHashMap<String, CM_order_scheme_mob>();
	/**
	 * Can hold the same os_id more than once when several client entries match the selected
	 * client.
	 */
	List<String> os_ids = new ArrayList<String>();
	List<String> pr_list = new ArrayList<String>();
	List<CM_order_scheme_mob> listALL;
	List<CM_order_scheme_mob> list = new ArrayList<CM_order_scheme_mob>();
	List<CM_order_scheme_mob> list_temp = new ArrayList<CM_order_scheme_mob>();

	/**
	 * Needs AddNewClientStat.basic_for_order to have an entry at AddNewClientStat.pos, and needs
	 * every scheme client entry to have a non-null SH_id, or the comparison throws.
	 */
	public SchemeListAdapter(Context context) {
		this.context = context;
		CM_order_scheme_mob dbobj = new CM_order_scheme_mob(this.context);
		dbobj.open();
		this.listALL = dbobj.getAllRows();
		dbobj.close();
		for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
			pr_list.add(AddNewClientStat.order_det_arr.get(i).getPr_id());
		}
		for (CM_order_scheme_mob cosm : this.listALL) {
			// map stored from os_id as key to cm_order_scheme_mob obj as value
			MapAll.put(cosm.getOs_id(), cosm);
			// Check for shid in each object of scmt list
			for (CM_scheme_client_mob cscm : cosm.getScmt()) {
				Log.i("SHID", "From tab :- "
						+ AddNewClientStat.basic_for_order
								.get(AddNewClientStat.pos).getSH_id()
						+ " from scheme :- " + cscm.getSH_id());
				// The match ignores case, so SH_id "a1" on the client and "A1" on the scheme count
				// as equal.
				if (AddNewClientStat.basic_for_order
						.get(AddNewClientStat.pos)
						.getSH_id()
						.equalsIgnoreCase(
								cscm.getSH_id().toString())) {
					Log.i("Entering", "Enterd If OS_id :- " + cscm.getOs_id());
					os_ids.add(cscm.getOs_id());
				}

			}
		}

		// to get Arraylist of CM_order_scheme_mob from map with respect to os_id
		Iterator<String> itrMain = os_ids.iterator();
		// Turns the collected os_ids into scheme objects in collection order; an os_id with no map
		// entry adds null.
		while (itrMain.hasNext()) {
			String os_id = itrMain.next();
			list_temp.add(MapAll.get(os_id));
		}

		ArrayList<String> os_idsww = new ArrayList<>();

		// When the current order has no products, every matching scheme is shown, duplicates
		// included.
		if (AddNewClientStat.order_det_arr.isEmpty()) {
			Log.d("haiiiii1111", list_temp.size() + "");
			list = list_temp;
		} else {
			for (int i = 0; i < list_temp.size(); i++) {
				List<CM_scheme_product_mob> scm = list_temp.get(i).getScm();
				Log.d("haiiii", scm.size() + "");

				for (int j = 0; j < scm.size(); j++) {

					// A scheme is added the first time one of its product entries shows an os_id
					// not seen yet. Schemes with no product entries are dropped, and a scheme
					// whose entries carry an os_id already seen is skipped; for example, two
					// copies of scheme 5 yield one row.
					if (!os_idsww
							.contains(scm.get(j).getOs_id())) {
						list.add(list_temp.get(i));
						os_idsww
								.add(scm.get(j).getOs_id());
						Log.d("haiiiii2222", list_temp.size() + "");
					}
				}
			}

		}
	}

	@Override
	public int getCount() {
		// The count comes from the filtered list, so the positions passed to getView index into
		// that list.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row view on each call; convertView is not read.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.scheme_list_view_adapter,
				parent, false);

		TextView sl_no_t = (TextView) itemView.findViewById(R.id.sch_sl);
		TextView type_t = (TextView) itemView.findViewById(R.id.sch_type);
		TextView scheme_name_t = (TextView) itemView.findViewById(R.id.sch_name);
		TextView unit_t = (TextView) itemView.findViewById(R.id.sch_unit);
		TextView upper_limit_t = (TextView) itemView
				.findViewById(R.id.sch_upper_limit);
		TextView lower_limit_t = (TextView) itemView
				.findViewById(R.id.sch_lower_limit);
		TextView discount_type_t = (TextView) itemView
				.findViewById(R.id.sch_discount);
		TextView details_t = (TextView) itemView.findViewById(R.id.sch_details);

		CM_order_scheme_mob obj = list.get(position);
		sl_no_t.setText("" + (position + 1));
		RKRPavizhamSQLiteHelper r_help = new RKRPavizhamSQLiteHelper(context);

		String type = r_help.getSchemetype(obj.getScht_id());

		String scheme_name = r_help.getschemenamet(obj.getSch_id());
		type_t.setText(type);
		scheme_name_t.setText(scheme_name);
		String scheme_unit = r_help.getschemeunit(obj.getSchu_id());
		upper_limit_t.setText(obj.getOs_upper_limit());
		lower_limit_t.setText(obj.getOs_lower_limit());
		String discount_type = r_help.getdiscounttype(obj.getSou_id());
		unit_t.setText(scheme_unit + "/" + discount_type);
		try {
			RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(context);

			for (CM_scheme_product_mob itr : list.get(position).getScm()) {
				ArrayList<CM_Mob_Products> prd = db
						.getProductDescription(itr.getPr_id().toString());

				// Each product of the scheme adds its name to the discount column and a "name :
				// price type" line to the details; for example, products A and B give two lines in
				// each column.
				discount_type_t.append(prd.get(0).getPR_name() + "," + "\n");
				RKRPavizhamSQLiteHelper rhelp = new RKRPavizhamSQLiteHelper(
						context);
				details_t.append(prd.get(0).getPR_name()
						+ " : "
						+ rhelp.getProductDiscountPrice(prd.get(0).getPr_id(),
								obj.getOs_id()) + " " + discount_type + ","
						+ "\n");
			}
			// When sou_id is "3", the price lines are cleared and replaced by output-product lines
			// of the form "name : sop_no".
			if (obj.getSou_id().equalsIgnoreCase("3")) {
				details_t.setText("");
				Log.i("Else Case", "Sou_id :- " + obj.getSou_id() + " - "
						+ obj.getSou_id());
				for (CM_scheme_output_product_mob prdObj : list.get(position)
						.getScom()) {
					ArrayList<CM_Mob_Products> prd = db
							.getProductDescription(prdObj.getPr_id()
									.toString());
					details_t.append(prd.get(0).getPR_name() + " : "
							+ prdObj.getSop_no() + "," + "\n");
				}

			} else {
				Log.i("Else Case", "Sou_id :- " + obj.getSou_id() + " - "
						+ obj.getSou_id());
			}

		} catch (Exception e) {
			// Any failure, such as a product with no description row, stops filling this row;
			// fields already set keep their values and the row is still returned.
			Log.e("Exception", "No Product Data" + e.getMessage());
		}
		return itemView;
	}

}
