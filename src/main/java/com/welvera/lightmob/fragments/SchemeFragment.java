/*
 * Shows the locally stored schemes in a list. onCreateView opens a writable database through
 * RKRPavizhamSQLiteHelper and reads every sch_id from the CM_Scheme_mob table. Each id is resolved
 * to a full CM_Scheme_mob object, and the resulting list goes to the inner adapter, which draws
 * one numbered row per scheme. The database handle opened in onCreateView is kept in a field and
 * closed again in onDestroyView, so each view creation pairs with one close.
 */
package com.welvera.lightmob.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.model.CM_Scheme_mob;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class SchemeFragment extends Fragment {

    ListView stock_report_list;
    RKRPavizhamSQLiteHelper DBHelper_Retrieve;
    SQLiteDatabase db;

    /**
     * Rebuilt on every onCreateView with a fresh copy of listcpf.
     */
    MyCustomAdapter2 dataAdapter2 = null;

    ArrayList<CM_Scheme_mob> listcpf = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_schemefragment, container, false);

        stock_report_list = (ListView) view.findViewById(R.id.stock_report_order);
        DBHelper_Retrieve = new RKRPavizhamSQLiteHelper(getActivity());
        db = DBHelper_Retrieve.getWritableDatabase();

        // Every scheme row stored by Settings' scheme download. The fragment keeps its fields when
        // only its view is recreated, so listcpf is cleared first.
        listcpf.clear();
        CM_Scheme_mob csmdbObj = new CM_Scheme_mob(getActivity());
        csmdbObj.open();
        // The ids come from this fragment's own handle while the objects come from csmdbObj, which
        // is opened separately; both must stay open for the loop below.
        Cursor cursor = db.rawQuery("SELECT sch_id FROM CM_Scheme_mob", null);
        while (cursor.moveToNext()) {
            listcpf.add(csmdbObj.getWithSch_id(cursor.getString(0)));
        }
        cursor.close();
        // The cursor is closed before csmdbObj; the object list stays usable after both are
        // closed.
        csmdbObj.close();

        dataAdapter2 = new MyCustomAdapter2(getActivity().getApplicationContext(),
                R.layout.schemelistitem, listcpf);
            stock_report_list.setAdapter(dataAdapter2);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because db is only set once onCreateView has run.
        if (db != null) {
            db.close();
        }
    }

    /**
     * Binds CM_Scheme_mob objects to rows of R.layout.schemelistitem and reuses recycled row
     * views.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<CM_Scheme_mob> {
        private ArrayList<CM_Scheme_mob> FileNeededList = new ArrayList<>();

        public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<CM_Scheme_mob> ad_list) {
            super(context, textViewResourceId, ad_list);

            // Rows are read from this private copy, so later changes to listcpf do not show until
            // a new adapter is built.
            FileNeededList.addAll(ad_list);
        }

        /**
         * Holds the row's TextViews in the row's tag, so findViewById runs only when a row is
         * first inflated.
         */
        private class ViewHolder {
            TextView h_sl, h_category, h_quantity, h_prod_name, h_amount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder = null;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.schemelistitem, null);
                holder = new ViewHolder();
                holder.h_sl = (TextView) convertView.findViewById(R.id.slNo);
                holder.h_category = (TextView) convertView
                        .findViewById(R.id.cat_name);
                holder.h_prod_name = (TextView) convertView
                        .findViewById(R.id.prod_name);
                holder.h_quantity = (TextView) convertView
                        .findViewById(R.id.quantity);
                holder.h_amount = (TextView) convertView.findViewById(R.id.amount);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // position is a zero-based index into FileNeededList; with three schemes it runs from
            // 0 to 2.
            CM_Scheme_mob fileNeededList = FileNeededList.get(position);

            // The serial number is one-based: position 0 shows "1".
            holder.h_sl.setText(Integer.toString(position + 1));
            // The scheme fields land in views named for other data: sch_id in cat_name, sch_name
            // in prod_name, scht_id in quantity and sch_isdeleted in amount.
            holder.h_category.setText(fileNeededList.getSch_id());
            holder.h_prod_name.setText(fileNeededList.getSch_name());
            holder.h_quantity.setText(fileNeededList.getScht_id());
            holder.h_amount.setText(fileNeededList.getSch_isdeleted());

            return convertView;

        }
    }
}
