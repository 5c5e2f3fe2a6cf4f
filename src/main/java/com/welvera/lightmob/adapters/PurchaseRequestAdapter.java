/*
 * Lists ProductStockDetail records as rows, each showing product, quantity, code, price, shop name
 * and a running number. Rows reuse recycled views: a ViewHolder is attached to each new row
 * through its tag and read back when the list passes that row in again. As a result, the lookups
 * by id run only once per row view.
 */
package com.welvera.lightmob.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.model.ProductStockDetail;

import java.util.List;

public class PurchaseRequestAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    List<ProductStockDetail> list;

    /**
     * The int argument is not stored, because the row layout is fixed in getView. A null list
     * throws NullPointerException at the size call in the log line.
     */
    public PurchaseRequestAdapter(Context context, int customer_outstanding_listitem, List<ProductStockDetail> list) {
        this.context = context;
        this.list = list;
        Log.i("list", list + "size" + list.size());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Caches the row's child views so that a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView pdtname, price, qty, code, shopname, slno;
        Button recipt;


    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // A null view means no recycled row is available, so one is inflated and its holder is
        // filled.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.purchaserequestlistitem, null);
            holder.pdtname = (TextView) view.findViewById(R.id.product);
            holder.qty = (TextView) view.findViewById(R.id.Quantity);
            holder.code = (TextView) view.findViewById(R.id.code);
            holder.price = (TextView) view.findViewById(R.id.Price);
            holder.shopname = (TextView) view.findViewById(R.id.shop);
            holder.slno = (TextView) view.findViewById(R.id.sl_no);


            view.setTag(holder);
        } else {
            // Recycled rows already carry the holder that was set when they were first inflated.
            holder = (ViewHolder) view.getTag();
        }
        ProductStockDetail cpr = list.get(position);
        Log.i("pdt name in ala", cpr.getProduct());


        holder.pdtname.setText(cpr.getProduct());
        // Concatenation turns each value into text, and a null value shows as "null".
        holder.qty.setText("" + cpr.getQuantity());
        holder.code.setText("" + cpr.getCode());
        holder.price.setText("" + cpr.getPrice());
        holder.shopname.setText("" + cpr.getShopName());
        // Position is zero-based, so the first row shows 1.
        holder.slno.setText(Integer.toString(position + 1));


        return view;


    }


}
