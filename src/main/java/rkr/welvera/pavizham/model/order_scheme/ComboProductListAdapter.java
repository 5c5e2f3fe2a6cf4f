/*
 * Feeds a list view with one text entry per element of listcosm, and each position indexes four
 * parallel lists. For each position, getView builds a message from the ordered quantities, the
 * sp_output values of that position's CM_scheme_product_mob rows, and the discount and quantity of
 * its CM_combo_product rows. Every product name is looked up through the database helper. The
 * helper and its writable database are static, so all adapter instances share the one most
 * recently opened.
 */
package rkr.welvera.pavizham.model.order_scheme;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.fragments.PurchaseCategoryFragment;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComboProductListAdapter extends BaseAdapter{
Context context;
LayoutInflater inflater;
/**
 * Static and shared across instances. Each new adapter closes the previous helper before replacing
 * it, so an older adapter then uses the newly created helper too.
 */
static RKRPavizhamSQLiteHelper DBHelper; 
static SQLiteDatabase db ;
List<CM_order_scheme_mob> listcosm = new ArrayList<CM_order_scheme_mob>();
List<List<CM_scheme_product_mob>> list2cspm = new ArrayList<List<CM_scheme_product_mob>>();
List<List<CM_combo_product>> list2ccp = new ArrayList<List<CM_combo_product>>();
List<List<OrderDetails>> list2od = new ArrayList<List<OrderDetails>>();
/**
 * The lists must be parallel: getCount uses the size of listcosm, and getView indexes the other
 * three by the same position, so each needs at least as many entries. The fragment argument is not
 * stored.
 */
public ComboProductListAdapter(Activity context,List<CM_order_scheme_mob> listcosm,List<List<CM_scheme_product_mob>> list2cspm, List<List<CM_combo_product>> list2ccp, List<List<OrderDetails>> list2od,PurchaseCategoryFragment classobj) {
	this.context = context;
	this.listcosm=listcosm;
	this.list2cspm=list2cspm;
	this.list2ccp=list2ccp;
	this.list2od=list2od;
	if (DBHelper != null) {
		DBHelper.close();
	}
	DBHelper = new RKRPavizhamSQLiteHelper(context);
	db = DBHelper.getWritableDatabase();
}

@Override
public int getCount() {
	return listcosm.size();
}

/**
 * Returns null and 0 regardless of position, because entries are built only from the parallel
 * lists inside getView.
 */
@Override
public Object getItem(int position) {
	return null;
}

@Override
public long getItemId(int position) {
	return 0;
}

@Override
public View getView(final int position, View convertView, ViewGroup parent) {
	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View itemView = inflater.inflate(R.layout.combo_product_list_view_adapter, parent, false);
	// ordered quantities keyed by product id
	Map<String, OrderDetails> orderMap = new LinkedHashMap<String, OrderDetails>();
	Iterator<OrderDetails> itrlistOd = list2od.get(position).iterator();
	while (itrlistOd.hasNext()) {
		OrderDetails od = itrlistOd.next();
		// A later OrderDetails with the same pr_id replaces the earlier one, so only the last
		// quantity is shown.
		orderMap.put(od.getPr_id(), od);
	}
	TextView message = (TextView) itemView.findViewById(R.id.listappendtext);
	// Entries are numbered from 1, so position 0 shows "(1)".
	message.setText("  ("+(position+1)+")\n You Purchased :\n");
	Iterator<CM_scheme_product_mob> itrschemePrd = list2cspm.get(position).iterator();
	while (itrschemePrd.hasNext()) {
		Log.i("Iterator", "listcspm in PopUp has next");
		CM_scheme_product_mob cspm =  itrschemePrd.next();
		// Each name comes from the first result of getProductDescription, and the quantity from
		// orderMap under the same pr_id.
		message.append("\t\t\t"+DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name()+" : "+ orderMap.get(cspm.getPr_id()).getQuantity()  + "\n");
	}
	message.append("\n Offer : Get free \n");
	Iterator<CM_scheme_product_mob> itrschemePrdforOutput = list2cspm.get(position).iterator();
	while (itrschemePrdforOutput.hasNext()) {
		Log.i("Iterator", "listcspm in PopUp has next");
		CM_scheme_product_mob cspm =  itrschemePrdforOutput.next();
		// This is a second pass over the same scheme products, printing sp_output instead of the
		// ordered quantity.
		message.append("\t\t\t"+DBHelper.getProductDescription(cspm.getPr_id()).get(0).getPR_name()+" : "+ cspm.getSp_output() + "\n");
		
	}
	// The combo products are walked twice: first with cp_discount under the free-offer heading,
	// then with cp_quantity under the purchase heading.
	Iterator<CM_combo_product> itrcomboPrdfree = list2ccp.get(position).iterator();
	while (itrcomboPrdfree.hasNext()) {
		Log.i("Iterator", "listComboPrd in PopUp has next");
		CM_combo_product ccp = itrcomboPrdfree.next();
		message.append("\t\t\t"+DBHelper.getProductDescription(ccp.getPr_id()).get(0).getPR_name()+" : "+ ccp.getCp_discount()+ "\n");
	}
	message.append("\n\n On purchase of \n");
	Iterator<CM_combo_product> itrcomboPrd = list2ccp.get(position).iterator();
	while (itrcomboPrd.hasNext()) {
		Log.i("Iterator", "listComboPrd in PopUp has next");
		CM_combo_product ccp = itrcomboPrd.next();
		// The quantity is printed with a fixed "KG" suffix.
		message.append("\t\t\t"+DBHelper.getProductDescription(ccp.getPr_id()).get(0).getPR_name()+" : "+ ccp.getCp_quantity() + " KG \n");
	}
	
	
	return itemView;
}

}
