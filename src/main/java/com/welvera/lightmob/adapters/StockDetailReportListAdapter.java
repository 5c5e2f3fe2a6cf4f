/*
 * Lists ProductStockDetail records as rows showing a running number, product name and quantity.
 * Each new row gets a ViewHolder stored in the view's tag, and recycled rows read it back. Child
 * views are therefore looked up once per row view, and later calls only rebind the text.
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

public class StockDetailReportListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    List<ProductStockDetail> list;

    /**
     * The int argument is not stored, because the layout is fixed in getView. The log call reads
     * list.size(), so the list must not be null.
     */
    public StockDetailReportListAdapter(Context context, int customer_outstanding_listitem, List<ProductStockDetail> list) {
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
     * Holds the row's child views so that rebinding a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView pdtname, qty, slno;
        Button recipt;


    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // A null view means there is nothing to recycle, so a row is inflated and its holder is
        // filled and tagged.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.stockdetailreport_listitem, null);
            holder.pdtname = (TextView) view.findViewById(R.id.tvPdtName);
            holder.qty = (TextView) view.findViewById(R.id.tvQuantity);
            holder.slno = (TextView) view.findViewById(R.id.tvSlNo);


            view.setTag(holder);
        } else {
            // A recycled row already carries the holder tagged on it when it was first inflated.
            holder = (ViewHolder) view.getTag();
        }
        ProductStockDetail cpr = list.get(position);
        Log.i("pdt name in ala", cpr.getProduct());


        holder.pdtname.setText(cpr.getProduct());
        // String concatenation converts the quantity to text whatever its type.
        holder.qty.setText("" + cpr.getQuantity());
        // Position is zero-based, so the third row, at position 2, shows 3.
        holder.slno.setText(Integer.toString(position + 1));


        return view;


    }


}
