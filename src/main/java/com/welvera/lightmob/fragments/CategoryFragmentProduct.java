/*
 * Shows product categories and sub-categories as two lists with a continue button. onCreateView
 * inflates the layout, keeps the two ListViews and the button in fields, and creates two empty
 * lists typed for the two row models. The two inner ArrayAdapter subclasses build row views with
 * the view-holder pattern. A row inflated for the first time stores its looked-up child views in
 * its tag, and a recycled row reads them back instead of searching again.
 */
package com.welvera.lightmob.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.model.CM_Product_sub_Cat_mob;
import com.welvera.lightmob.model.ProductCat_mob;

import java.util.ArrayList;

public class CategoryFragmentProduct extends Fragment {
    MyCustomAdapter dataAdapter = null;
    MyCustomAdapter2 dataAdapter2 = null;
    ListView cat_list,sub_cat_list;
    Button save_and_cont_btn;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_category_fragment_product,container,false);
        cat_list=(ListView)view.findViewById(R.id.category_list_order) ;
        sub_cat_list=(ListView)view.findViewById(R.id.sub_category_list_oredr) ;
        save_and_cont_btn=(Button)view.findViewById(R.id.save_and_cont_cat_order);
        final ArrayList<ProductCat_mob> cm_l=new ArrayList<ProductCat_mob>();
        final ArrayList<CM_Product_sub_Cat_mob> cm_l2=new ArrayList<CM_Product_sub_Cat_mob>();

        return view;
    }

    /**
     * Adapter for sub-category rows. It inflates rows through the enclosing fragment's activity,
     * so it can only build views while that fragment is attached.
     */
    public class MyCustomAdapter2 extends ArrayAdapter<CM_Product_sub_Cat_mob> {

        /**
         * Private list that getView reads by position. The ArrayAdapter base keeps the list passed
         * to the constructor, and the row count comes from that list.
         */
        private ArrayList<CM_Product_sub_Cat_mob> FileNeededList= new ArrayList<CM_Product_sub_Cat_mob>();

        public MyCustomAdapter2(Context context, int textViewResourceId,
                                ArrayList<CM_Product_sub_Cat_mob> ad_list) {
            super(context, textViewResourceId, ad_list);
            // addAll copies the element references when the adapter is built. Adding to or
            // removing from the caller's list afterwards changes the base adapter's count but not
            // this copy.
            this.FileNeededList.addAll(ad_list);

        }

        /**
         * Caches the child views of one inflated row, so findViewById runs once per row view
         * rather than on every bind.
         */
        private class ViewHolder {
            TextView h_branding,h_type,h_tonnage;
            ImageView h_delete;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            MyCustomAdapter2.ViewHolder holder = null;


            Log.v("ConvertView", String.valueOf(position));

            // A null convertView means no recycled row is available, so one is inflated and a new
            // holder is attached as its tag. Otherwise the tag set on an earlier call is that
            // row's holder.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.vehicle_handled_list_item, null);
                holder = new MyCustomAdapter2.ViewHolder();
                holder.h_type = (TextView) convertView.findViewById(R.id.type_text);
                holder.h_tonnage = (TextView) convertView.findViewById(R.id.tonnage_text);
                holder.h_branding = (TextView) convertView.findViewById(R.id.branding_text);
                holder.h_delete = (ImageView) convertView.findViewById(R.id.main_products_del_button);
                convertView.setTag(holder);
            } else {
                holder = (MyCustomAdapter2.ViewHolder) convertView.getTag();
            }

            CM_Product_sub_Cat_mob distlist = FileNeededList.get(position);

            return convertView;

        }
    }
    /**
     * Adapter for category rows. It uses the same copy-and-holder scheme as the sub-category
     * adapter and binds the category name into a single TextView.
     */
    public class MyCustomAdapter extends ArrayAdapter<ProductCat_mob> {

        private ArrayList<ProductCat_mob> FileNeededList= new ArrayList<ProductCat_mob>();

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<ProductCat_mob> ad_list) {
            super(context, textViewResourceId, ad_list);
            this.FileNeededList.addAll(ad_list);

        }

        private class ViewHolder {
            TextView h_cat_name;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            MyCustomAdapter.ViewHolder holder = null;


            Log.v("ConvertView", String.valueOf(position));

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.godown_handled_list_item, null);

                holder = new MyCustomAdapter.ViewHolder();
                holder.h_cat_name = (TextView) convertView.findViewById(R.id.address_text);

                convertView.setTag(holder);
            } else {
                holder = (MyCustomAdapter.ViewHolder) convertView.getTag();
            }

            // The row's model comes from the private copy made at construction, indexed by the
            // list position.
            ProductCat_mob distlist = FileNeededList.get(position);


            // The name is written on every bind because a recycled row still shows the text of the
            // row it last held.
            holder.h_cat_name.setText(distlist.getPC_name());

            return convertView;

        }
    }
}
