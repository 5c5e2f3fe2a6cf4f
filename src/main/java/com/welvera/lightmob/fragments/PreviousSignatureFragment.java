/*
 * Final signature and save step for an order. When Ord_id is not "0", it loads the stored order
 * entry for the shop, shows its saved signature image and reveals the confirm button. onResume
 * shows the image at AddNewClientStat.f_sig once that path is non-empty. Confirming asks the user,
 * then save() gathers the AddNewClientStat values into an ordermaster_tab with discount and line
 * children. That order replaces any order already stored for the shop, and the order-id counter in
 * SharedPreferences is advanced. save() also inserts or updates OrderDetails rows and marks the
 * shop's sales activity. After saving, SubRetailerShop starts as a fresh task.
 */
package com.welvera.lightmob.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvera.lightmob.CaptureSignature;
import com.welvera.lightmob.R;
import com.welvera.lightmob.SubRetailerShop;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import rkr.welvera.pavizham.model.insert_order.Discount_mob;
import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;

public class PreviousSignatureFragment extends Fragment {
    ImageView iv;
    ArrayList<ordermaster_tab> order_master_arr;
    RKRPavizhamSQLiteHelper dbtemp;

    public int count = 1;
    File mypath;

    public String current = null;
    Bitmap bitmap;
    /**
     * Request code for the signature capture screen, matched in onActivityResult.
     */
    public static final int SIGNATURE_ACTIVITY = 1;
    private Bitmap mBitmap;
    String Sh_id;
    View mView;
    LinearLayout mContent;
    Button mGetSign, mClear,sign_btn, mCancel,btnconfirm;

    RKRPavizhamSQLiteHelper dbm;
    ArrayList<OrderEntry> oe;
    public static String tempDir;
    private String uniqueId;
    private EditText yourName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signature, container, false);
        sign_btn = (Button)view.findViewById(R.id.sign_btn);
        iv = (ImageView)view.findViewById(R.id.ivimage);
        btnconfirm = (Button) view.findViewById(R.id.btnconfirm);
        order_master_arr = new ArrayList<ordermaster_tab>();
        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());

        // Confirm stays hidden until a signature exists, either from a stored order below or from
        // f_sig in onResume.
        btnconfirm.setVisibility(View.INVISIBLE);

        oe = new ArrayList<OrderEntry>();
        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        if (!AddNewClientStat.Ord_id.equals("0")) {
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            oe = dbm.getOrderEntry(Sh_id);
            btnconfirm.setVisibility(View.VISIBLE);
            // oe.get(0) assumes at least one stored entry for the shop. If the saved signature
            // path names no file, the image stays empty.
            File imgFile = new File(oe.get(0).getSignature());
            Log.i("file path",String.valueOf(imgFile));
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                iv.setImageBitmap(myBitmap);
            }
        }
        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHelperAddClient dba = new DatabaseHelperAddClient(getActivity());
                Double disc_am = Double.parseDouble("0");
                final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("Message");
                alert.setMessage("Do you want to save the order?");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        // save runs before the new activity starts. NEW_TASK together with
                        // CLEAR_TASK clears the back stack, so Back cannot return into this order
                        // flow.
                        save();
                        di.cancel();
                        Intent i = new Intent(getActivity(), SubRetailerShop.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.cancel();
                    }
                });
                alert.show();
            }
        });
        sign_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CaptureSignature.class);
                // The request is started through the activity, so the result goes to the activity.
                // This screen reads the captured signature path from AddNewClientStat.f_sig in
                // onResume.
                getActivity().startActivityForResult(i, SIGNATURE_ACTIVITY);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty f_sig means no signature yet. Otherwise f_sig is a file path, decoded as
        // ARGB_8888.
        if (!AddNewClientStat.f_sig.equals("")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(AddNewClientStat.f_sig, options);
            iv.setImageBitmap(bitmap);
            btnconfirm.setVisibility(View.VISIBLE);
            Log.i("signature", AddNewClientStat.f_sig);
        }
    }

    private void save() {
        SharedPreferences pref;
        Editor edit;
        // order id increment
        int myordid;
        pref = getActivity().getSharedPreferences("com.welvera.pavizham", getActivity().MODE_PRIVATE);
        edit = pref.edit();
        // The counter defaults to 0, so the first order saved gets id 1.
        myordid = pref.getInt("ord_id", 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String formattedDate2 = dateFormat.format(c.getTime());
        // For example, a stored counter of 41 gives 42, used as Ord_id, Ord_no and the order id of
        // every line below.
        myordid=myordid+1;

        OrderConfirmDetails o = new OrderConfirmDetails();
        ordermaster_tab o1 = new ordermaster_tab(getActivity());
        o1.setOrd_id(myordid + "");
        o1.setOrd_no(myordid + "");
        o1.setOrd_date(formattedDate2);
        o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        o1.setOrd_delv_date(formattedDate2);
        pref = getActivity().getSharedPreferences("com.welvera.pavizham", getActivity().MODE_PRIVATE);
        String uid = pref.getString("uid", "0");
        o1.setOrd_addedby(uid);
        o1.setOrd_nature("11");
        o1.setOrd_amount(AddNewClientStat.ord_amount);
        o1.setOrd_discount("0");
        o1.setOrd_disc_Amount(AddNewClientStat.ord_discount);
        o1.setremarks(AddNewClientStat.f_remarks);
        o1.setseasonalD(AddNewClientStat.f_seasonal);
        o1.setschemeD(AddNewClientStat.f_scheme);
        o1.setquantityD(AddNewClientStat.f_quantity);
        o1.setadditionalD(AddNewClientStat.f_additional);
        o1.setspecialD(AddNewClientStat.f_special);
        o1.setcashD(AddNewClientStat.f_cash);
        o1.setgrandtotal(AddNewClientStat.f_grandtot);
        o1.settotaldiscount(AddNewClientStat.f_totaldiscount);
        o1.setdiscountinRs(AddNewClientStat.f_discountinrs);
        o1.setfromdate(AddNewClientStat.f_fromdate);
        o1.settodate(AddNewClientStat.f_todate);
        o1.setpaymentmode(AddNewClientStat.f_paymentmode);
        o1.settinno(AddNewClientStat.f_tinno);
        o1.setifnotin(AddNewClientStat.f_ifnotin);
        if (!AddNewClientStat.f_distributer.equals("0")) {
            o1.setDistributor(AddNewClientStat.f_distributer);
        } else {
            o1.setDistributor("0");
        }
        o1.setMaxCredit(AddNewClientStat.f_maxcredit);
        o1.setSignature(AddNewClientStat.f_sig);
        o1.setSignatureName(AddNewClientStat.f_signame);
        // Net totals are written only when ordersum_arr_stat has entries, and only its first entry
        // is used.
        if(!AddNewClientStat.ordersum_arr_stat.isEmpty()){
            dbtemp.insertnetvalues(AddNewClientStat.ordersum_arr_stat.get(0).getSh_id()
                    ,AddNewClientStat.ordersum_arr_stat.get(0).getsc_id()
                    ,String.valueOf(myordid)
                    ,AddNewClientStat.ordersum_arr_stat.get(0).getNetTotal()
                    ,AddNewClientStat.ordersum_arr_stat.get(0).getNetGrandTotal()
                    ,AddNewClientStat.ordersum_arr_stat.get(0).getNetQuantity());
        }
        // Stores the flat order entry under the new id and the shop id. This is the record that
        // getOrderEntry(Sh_id) reads back when an order is reopened.
        dbtemp.insertOrderEntry(String.valueOf(myordid), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme,
                AddNewClientStat.f_quantity, AddNewClientStat.f_additional, AddNewClientStat.f_special, AddNewClientStat.f_cash, AddNewClientStat.f_grandtot,
                AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate, AddNewClientStat.f_todate,
                AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode,AddNewClientStat.f_maxcredit,
                AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin, AddNewClientStat.f_signame, AddNewClientStat.f_sig, Sh_id,AddNewClientStat.f_mobile,AddNewClientStat.f_email);
        // Discount children get 1-based ids by position: "1", "2", and so on. They have no order
        // id of their own.
        for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {

            Discount_mob ot1 = new Discount_mob(getActivity());
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setdis_percentage(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage());
            ot1.setdis_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
            o1.getD().add(ot1);
        }
        // Each line item carries the new order id and a 1-based line id, so two lines give Ot_id
        // "1" and "2" under order 42.
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            ordertrans_tab ot1 = new ordertrans_tab(getActivity());
            ot1.setOrd_id(myordid + "");
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setOt_qty(AddNewClientStat.order_det_arr.get(i).getQuantity());
            ot1.setPR_id(AddNewClientStat.order_det_arr.get(i).getPr_id());
            ot1.setOt_discount_percent(AddNewClientStat.order_det_arr.get(i).getDiscountPercent());
            ot1.setOt_unit_rate(AddNewClientStat.order_det_arr.get(i).getUnit_rate());
            ot1.setOt_total_weight(AddNewClientStat.order_det_arr.get(i).getTot_weight());
            ot1.setSc_id(AddNewClientStat.order_det_arr.get(i).getSc_id());
            ot1.setSh_id(AddNewClientStat.order_det_arr.get(i).getSh_id());
            ot1.setTotalSum(AddNewClientStat.order_det_arr.get(i).getTotal());
            o1.getOt().add(ot1);
        }
        order_master_arr.add(o1);
        o1.open();
        Log.i("Call", "Insert ");
        // The edited order replaces the one stored for the shop: its master, lines and discounts go
        // first, as in the other signature screens.
        if (o1.If_SH_ID_alreadyExists(o1.getSH_id())) {
            o1.deleteRowwithshid(o1);
            ordertrans_tab o2 = new ordertrans_tab(getActivity());
            o2.setSh_id(o1.getSH_id());
            o2.open();
            o2.deletewithshid(o2);
            o2.close();
            Discount_mob mb = new Discount_mob(getActivity());
            mb.open();
            mb.deletewithshid(o1.getSH_id());
            mb.close();
        }
        o1.Insert(o1);
        o1.close();
        // The counter is written only after the insert. If an earlier step throws, the next save
        // reuses the same id.
        edit.putInt("ord_id", myordid);
        edit.commit();

        OrderDetails to = new OrderDetails(getActivity());
        // Each product is keyed by its product id and sc id. An existing row is updated, with one
        // toast per update; otherwise the row is inserted. The existence check runs before open().
        for (OrderDetails to_t : AddNewClientStat.order_det_arr) {

            OrderDetails o2 = new OrderDetails(getActivity());
            boolean val = o2.If_PR_ID_alreadyExists(to_t.getPr_id(),to_t.getSc_id());
            o2.open();
            Log.i("bool",String.valueOf(val));
            if(val){
                o2.updateAll(to_t);
                Toast.makeText(getActivity(),"Data Updated Successfully",Toast.LENGTH_LONG).show();
            }
            else {
                o2.Insert(to_t);
            }
            o2.close();
        }
        Sales_activity_mob s_mob = new Sales_activity_mob(getActivity());
        s_mob.open();
        // The shop is identified by its id and name, and its order flag is set to "1".
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        s_mob.setSa_isOrder("1");
        s_mob.Update_order_status_det(s_mob);
        s_mob.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only SIGNATURE_ACTIVITY is handled. The "data" extra, when extras exist, is kept in the
        // bitmap field, and the toast appears only when the status extra equals "done", ignoring
        // case.
        switch (requestCode) {
            case SIGNATURE_ACTIVITY:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (data.getExtras() != null) {
                        bitmap = (Bitmap) data.getExtras().get("data");
                    }
                    if (extras != null && "done".equalsIgnoreCase(extras.getString("status"))) {
                        Toast toast = Toast.makeText(getActivity(),
                                "Signature capture successful!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 105, 50);
                        toast.show();
                    }
                }
        }
    }
}
