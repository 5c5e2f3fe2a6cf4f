/*
 * Shows a centred, focusable pop-up listing combo products. The list is built by
 * ComboProductListAdapter from the scheme, scheme product, combo product and order detail lists
 * together with the calling PurchaseCategoryFragment. The layout is inflated into the activity's
 * PopUpWindow container and shown before its list and buttons are wired. The No button only
 * dismisses the pop-up.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.fragments.PurchaseCategoryFragment;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.List;

import rkr.welvera.pavizham.model.order_scheme.CM_combo_product;
import rkr.welvera.pavizham.model.order_scheme.CM_order_scheme_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_product_mob;
import rkr.welvera.pavizham.model.order_scheme.ComboProductListAdapter;

public class ShowComboProductPopUp {
    static RKRPavizhamSQLiteHelper DBHelper;
    static SQLiteDatabase db;
    public static void showPopup(final Activity context, List<CM_order_scheme_mob> listcosm, List<List<CM_scheme_product_mob>> list2cspm, List<List<CM_combo_product>> list2ccp, List<List<OrderDetails>> list2od, final PurchaseCategoryFragment classObj) {
        Log.i("Method", "Popup Called");
        final PopupWindow popup;
        final LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.PopUpWindow);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null container, inflate attaches the layout to it and returns the container,
        // so the lookups below search from that view.
        View layout = layoutInflater.inflate(R.layout.combo_product_popup, viewGroup);

        popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable so the pop-up takes key input such as back while it is showing.
        popup.setFocusable(true);
        popup.showAtLocation(layout, Gravity.CENTER, 0, 0);

        ListView listCombo = (ListView) layout.findViewById(R.id.listCombo);
        ComboProductListAdapter adapter = new ComboProductListAdapter(context, listcosm, list2cspm, list2ccp, list2od,classObj);
        // The list is filled after the pop-up is already on screen, so the adapter's rows appear
        // in the shown window.
        listCombo.setAdapter(adapter);


        final Button Yes = (Button) layout
                .findViewById(R.id.Yes);

        Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();

                Intent i = new Intent(context,
                        PurchaseCategoryFragment.class);

                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(i);
            }
        });

        Button No = (Button) layout
                .findViewById(R.id.No);

        No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without starting anything, leaving the current screen as it was.
                popup.dismiss();
            }
        });

    }

}
