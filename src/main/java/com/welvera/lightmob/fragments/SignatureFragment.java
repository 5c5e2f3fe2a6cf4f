/*
 * Shows a customer signature and, once it is confirmed, saves the order held in AddNewClientStat
 * to the local database. Order data is not passed in but read from static fields of
 * AddNewClientStat, with the current shop picked from basic_for_order at index pos; those fields
 * must be filled before this fragment's view is created. The signature is captured by
 * CaptureSignature, and onResume displays the image whose file path is held in
 * AddNewClientStat.f_sig. The confirm button appears only once a signature path is set or an
 * existing order is opened. Confirming runs save(), which writes the order master with its
 * discount and line rows, the order entry, the per-product order details and the shop's sales
 * status, then opens SubRetailerShop as a fresh task.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class SignatureFragment extends Fragment {
    Button mClear, sign_btn, btnconfirm;
    File mypath;
    private String uniqueId;
    private EditText yourName;
    public static String tempDir;
    private Bitmap mBitmap;
    View mView;
    LinearLayout mContent;
    public int count = 1;
    Bitmap bitmap;
    ImageView iv;
    public String current = null;
    Button mGetSign, mCancel;
    String Sh_id;
    RKRPavizhamSQLiteHelper dbm, dbtemp;
    ArrayList<OrderEntry> oe;
    ArrayList<ordermaster_tab> order_master_arr;

    /**
     * Request code for the CaptureSignature launch, matched again in onActivityResult.
     */
    public static final int SIGNATURE_ACTIVITY = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_signature, container, false);


        sign_btn = (Button) view.findViewById(R.id.sign_btn);
        iv = (ImageView) view.findViewById(R.id.ivimage);
        btnconfirm = (Button) view.findViewById(R.id.btnconfirm);
        order_master_arr = new ArrayList<ordermaster_tab>();
        dbtemp = new RKRPavizhamSQLiteHelper(getActivity());
        // Stays hidden until there is a signature to confirm; see the Ord_id check below and
        // onResume.
        btnconfirm.setVisibility(View.INVISIBLE);


        oe = new ArrayList<OrderEntry>();

        Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
        // An Ord_id other than "0" means an order is already open, so the shop's stored entry is
        // loaded and the confirm button is shown straight away.
        if (!AddNewClientStat.Ord_id.equals("0")) {
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            oe = dbm.getOrderEntry(Sh_id);
            btnconfirm.setVisibility(View.VISIBLE);

            // Takes the signature path from the first OrderEntry for the shop, so that list must
            // not be empty; get(0) on an empty list throws IndexOutOfBoundsException. If the file
            // is missing, the image stays blank.
            File imgFile = new File(oe.get(0).getSignature());
            Log.i("file path", String.valueOf(imgFile));
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                iv.setImageBitmap(myBitmap);
            }
        }

        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final DatabaseHelperAddClient dbproductlist = new DatabaseHelperAddClient(getActivity());
                String qtytot = "0";
                double qtyfinal = Double.parseDouble(qtytot);

                new AlertDialog.Builder(getActivity())
                        .setTitle("Message")
                        .setMessage("Do you want to save the order?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // save() runs fully on this thread before the next screen is
                                // started.
                                save();
                                dialog.cancel();
                                Intent i = new Intent(getActivity(), SubRetailerShop.class);
                                // NEW_TASK combined with CLEAR_TASK empties the back stack, so
                                // Back cannot return to the order screens.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        }).show();

            }
        });

        sign_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CaptureSignature.class);
                // Started through the host activity, so the result goes to the activity's
                // onActivityResult; this fragment's onActivityResult only runs if the activity
                // passes it on. The image itself is shown in onResume from AddNewClientStat.f_sig.
                getActivity().startActivityForResult(i, SIGNATURE_ACTIVITY);
            }
        });
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty f_sig means there is no signature yet, so the image and the confirm button are
        // left as they are.
        if (!AddNewClientStat.f_sig.equals("")) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 decodes the signature at full colour depth.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bitmap = BitmapFactory.decodeFile(AddNewClientStat.f_sig, options);
            iv.setImageBitmap(bitmap);
            btnconfirm.setVisibility(View.VISIBLE);

            Log.i("signature", AddNewClientStat.f_sig);
        }
    }


    /**
     * Saves the order built up in AddNewClientStat under a new local order number. The steps run
     * in a fixed order: build the master row with its discount and line children and insert it,
     * store the new number in preferences, update or insert each order detail, then mark the
     * shop's sales activity as ordered. The preference is written only after the insert, so an
     * exception in the insert leaves the counter where it was.
     */
    private void save() {

        // Last used order number; it is 0 when none is stored, so the first order saved gets 1.
        int ord_id = getActivity().getSharedPreferences("com.welvera.pavizham", getActivity().MODE_PRIVATE).getInt("ord_id", 0);


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Today's date as yyyy-MM-dd, used for both the order date and the delivery date.
        String formattedDate2 = dateFormat.format(c.getTime());

        ord_id = ord_id + 1;

        OrderConfirmDetails oc = new OrderConfirmDetails();

        //inserting ordermaster_tab into database
        ordermaster_tab o1 = new ordermaster_tab(getActivity());

        // The same incremented value serves as order id and order number.
        o1.setOrd_id("" + ord_id);
        o1.setOrd_no("" + ord_id);
        o1.setOrd_date(formattedDate2);
        o1.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        o1.setIsNewClient("0");
        o1.setOrd_delv_date(formattedDate2);
        String uid = getActivity().getSharedPreferences("com.welvera.pavizham", getActivity().MODE_PRIVATE).getString("uid", "0");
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
        // Any distributor other than "0" is copied as it is; "0" is stored as "0".
        if (!AddNewClientStat.f_distributer.equals("0")) {
            o1.setDistributor(AddNewClientStat.f_distributer);
        } else {
            o1.setDistributor("0");
        }
        o1.setMaxCredit(AddNewClientStat.f_maxcredit);
        o1.setSignature(AddNewClientStat.f_sig);
        o1.setSignatureName(AddNewClientStat.f_signame);

        // Net totals come only from the first order summary entry, and this step is skipped when
        // there is none.
        if (!AddNewClientStat.ordersum_arr_stat.isEmpty()) {
            dbtemp.insertnetvalues(AddNewClientStat.ordersum_arr_stat.get(0).getSh_id(),
                    AddNewClientStat.ordersum_arr_stat.get(0).getsc_id(), String.valueOf(ord_id),
                    AddNewClientStat.ordersum_arr_stat.get(0).getNetTotal(), AddNewClientStat.ordersum_arr_stat.get(0).getNetGrandTotal(),
                    AddNewClientStat.ordersum_arr_stat.get(0).getNetQuantity());
        }
        // Writes the order entry, with its footer fields, signature path and shop, keyed by the
        // new order number.
        dbtemp.insertOrderEntry(String.valueOf(ord_id), AddNewClientStat.f_remarks, AddNewClientStat.f_seasonal, AddNewClientStat.f_scheme, AddNewClientStat.f_quantity, AddNewClientStat.f_additional,
                AddNewClientStat.f_special, AddNewClientStat.f_cash, AddNewClientStat.f_grandtot, AddNewClientStat.f_totaldiscount, AddNewClientStat.f_discountinrs, AddNewClientStat.f_fromdate,
                AddNewClientStat.f_todate, AddNewClientStat.f_deliverymodeid, AddNewClientStat.f_distributer, AddNewClientStat.f_paymentmode, AddNewClientStat.f_maxcredit, AddNewClientStat.f_tinno, AddNewClientStat.f_ifnotin,
                AddNewClientStat.f_signame, AddNewClientStat.f_sig, Sh_id, AddNewClientStat.f_mobile, AddNewClientStat.f_email);


        // One discount child per confirmed discount, numbered from 1 in list order.
        for (int i = 0; i < AddNewClientStat.order_confirm_arr.size(); i++) {
            Discount_mob ot1 = new Discount_mob(getActivity());
            ot1.setOt_id(Integer.toString(i + 1));
            ot1.setdis_percentage(AddNewClientStat.order_confirm_arr.get(i).getdiscountpercentage());
            ot1.setdis_id(AddNewClientStat.order_confirm_arr.get(i).getdiscountid());
            o1.getD().add(ot1);
        }
        //inserting oredrertrans_tab into database
        for (int i = 0; i < AddNewClientStat.order_det_arr.size(); i++) {
            ordertrans_tab ot1 = new ordertrans_tab(getActivity());
            ot1.setOrd_id("" + ord_id);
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
        // order_master_arr collects each saved master for as long as the fragment lives.
        order_master_arr.add(o1);
        o1.open();
        Log.i("Call", "Insert ");
        // At this point o1 already holds its discount and line children in getD() and getOt().
        o1.Insert(o1);
        o1.close();


        //Updating Max Order No start

        getActivity().getSharedPreferences("com.welvera.pavizham", getActivity().MODE_PRIVATE).edit()
                .putInt("ord_id", ord_id).commit();

        OrderDetails to1 = new OrderDetails(getActivity());
        boolean val;
        for (OrderDetails to_t : AddNewClientStat.order_det_arr) {
            OrderDetails o2 = new OrderDetails(getActivity());
            // The existence check runs before o2.open() and matches on product id plus sc_id; a
            // matching row is updated in place and any other detail is inserted.
            val = o2.If_PR_ID_alreadyExists(to_t.getPr_id(), to_t.getSc_id());
            o2.open();
            Log.i("bool", String.valueOf(val));
            if (val == true) {
                o2.updateAll(to_t);
                // One toast is shown per updated detail, so several matches give several toasts.
                Toast.makeText(getActivity(), "Data Updated Successfully",
                        Toast.LENGTH_LONG).show();
            } else {
                o2.Insert(to_t);

            }
            o2.close();
        }

        // Marks the current shop's sales activity as ordered by setting Sa_isOrder to "1".
        Sales_activity_mob s_mob = new Sales_activity_mob(getActivity());
        s_mob.open();
        s_mob.setSH_id(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id());
        s_mob.setSH_name(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
        s_mob.setSa_isOrder("1");
        s_mob.Update_order_status_det(s_mob);
        s_mob.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the CaptureSignature request is handled; other request codes are ignored.
        switch (requestCode) {
            case SIGNATURE_ACTIVITY:
                if (resultCode == getActivity().RESULT_OK) {
                    // bitmap keeps any "data" extra returned, and a "done" status, in any letter
                    // case, shows a confirmation toast near the top of the screen.
                    Bundle bundle = data.getExtras();
                    if (data.getExtras() != null) {
                        bitmap = (Bitmap) data.getExtras().get("data");
                    }
                    // bundle holds the same extras read above; this line needs the result to carry
                    // extras with a "status" string.
                    String status = bundle.getString("status");
                    if (status.equalsIgnoreCase("done")) {
                        Toast toast = Toast.makeText(getActivity(), "Signature capture successful!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 105, 50);
                        toast.show();
                    }
                }
                break;
        }
    }
}
