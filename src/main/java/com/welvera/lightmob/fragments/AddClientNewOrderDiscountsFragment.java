/*
 * Collects an order's discounts and shows the running discount and grand total as the fields are
 * typed in. It passes the results to the rest of the order flow through static fields of
 * AddNewClientStat. Six percentage fields and one flat-amount field each have a TextWatcher, and
 * every watcher recomputes the shared sums from the order total copied into tot when the fragment
 * was built. onResume fills the fields from the saved OrderEntry in memory, else from the database
 * row for Sh_id, else with zeros, and those setText calls run the watchers. The save button turns
 * the fields into OrderConfirmDetails entries and one OrderEntry, and the confirm dialog then
 * moves the host AddClientDConfirm to item 2.
 */
package com.welvera.lightmob.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvera.lightmob.AddClientDConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderConfirmDetails;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.util.ArrayList;

/**
 * Input state lives in instance fields, so each watcher reads the values the other watchers last
 * stored. The host activity must be an AddClientDConfirm, because both buttons cast getActivity()
 * to it.
 */
public class AddClientNewOrderDiscountsFragment extends Fragment {

    EditText seasonal, scheme, quantity, additional, special, cash, discount,
            grandtotal, etDiscountAmount;
    /**
     * disc holds the last computed percentage discount and discamt the last computed grand total.
     * mytotal is the order total parsed once in the constructor, and only sessions and scheme read
     * it.
     */
    double disc, discamt, mytotal;
    Button btsave, back;
    /**
     * Read from AddNewClientStat when the instance is created, before the constructor body runs.
     * Later changes to grand_tot are not seen by the watchers, which all parse this copy.
     */
    String tot = AddNewClientStat.grand_tot;
    /**
     * Last parsed value of each discount field. mycshdis is the flat amount from etDiscountAmount,
     * the other six are percentages, and mytotall is the sum of those six percentages.
     */
    double mytotseasonal, mytotscheme, myquantity, myadditional, myspecial,
            mycash, mytotall, mycshdis;
    /**
     * Shop id read from shared preferences, where 0 means none is stored.
     */
    int id;
    RKRPavizhamSQLiteHelper dbm;
    boolean isTrue = false;
    /**
     * Rows read from the database in onResume, of which only the first is used.
     */
    ArrayList<OrderEntry> oe;
    /**
     * Key for the database lookup in onResume; it is set in onCreateView, which runs before
     * onResume.
     */
    String Sh_id;

    public AddClientNewOrderDiscountsFragment() {

        // Double.parseDouble throws if grand_tot is null or not a number, so the order total must
        // be set before this fragment is created.
        mytotal = Double.parseDouble(tot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discounts,
                container, false);

        btsave = (Button) rootView.findViewById(R.id.btsave);
        back = (Button) rootView.findViewById(R.id.btnBack);
        seasonal = (EditText) rootView.findViewById(R.id.tvseasonalD);
        scheme = (EditText) rootView.findViewById(R.id.tvschemeD);
        quantity = (EditText) rootView.findViewById(R.id.tvquantityD);
        additional = (EditText) rootView.findViewById(R.id.tvadditionalD);
        special = (EditText) rootView.findViewById(R.id.tvspecialD);
        cash = (EditText) rootView.findViewById(R.id.tvcashD);
        discount = (EditText) rootView.findViewById(R.id.etdiscount);
        etDiscountAmount = (EditText) rootView
                .findViewById(R.id.etDiscountAmount);
        grandtotal = (EditText) rootView.findViewById(R.id.etgrandtotal);
        // Shows the undiscounted order total at first; onResume replaces it when it refills the
        // fields.
        grandtotal.setText(AddNewClientStat.grand_tot);

        oe = new ArrayList<OrderEntry>();
        SharedPreferences itPrefs = getActivity().getSharedPreferences(
                "com.welvera.pavizham", Context.MODE_PRIVATE);
        id = itPrefs.getInt("id", 0);

        // A nonzero stored id wins. Otherwise the shop id comes from the basic_for_order entry at
        // pos, so that list and index must already be set.
        if (id != 0) {
            Sh_id = String.valueOf(id);
        } else {
            Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
                    .getSH_id();
        }

        // Asks the host to return to item 0; the cast throws if the fragment sits in any other
        // activity.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ((AddClientDConfirm) getActivity()).setPreviousItem(0, true);
            }
        });
        btsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new list is made on each save, so pressing save again replaces the entries
                // instead of adding duplicates.
                AddNewClientStat.order_confirm_arr = new ArrayList<OrderConfirmDetails>();
                // oc is the pending entry. It is added to the list only when a later nonzero field
                // needs a fresh object, or once after the last field, so no entry is added twice.
                OrderConfirmDetails oc = new OrderConfirmDetails();
                boolean discountExists = false;
                // Fields that are empty or "0" are skipped. Each other field, in the order
                // seasonal, scheme, quantity, additional, special, cash, gets its own entry with
                // ids 1 to 6. The test compares text, so "0.0" or "00" count as a discount here.
                if (!seasonal.getText().toString().equals("0") && !seasonal.getText().toString().equals("")) {
                    oc.setdiscountpercentage(seasonal.getText().toString());
                    oc.setdiscountid("1");
                    discountExists = true;

                }
                if (!scheme.getText().toString().equals("0") && !scheme.getText().toString().equals("")) {
                    // Example: seasonal "5", scheme "", quantity "2", the rest "0". Seasonal fills
                    // oc with id 1 and scheme is skipped. Quantity adds that oc and fills a new
                    // one with id 3, and the list ends as 5 under id 1, then 2 under id 3.
                    if (discountExists) {
                        AddNewClientStat.order_confirm_arr.add(oc);
                        oc = new OrderConfirmDetails();
                    }
                    oc.setdiscountpercentage(scheme.getText().toString());
                    oc.setdiscountid("2");
                    discountExists = true;

                }
                if (!quantity.getText().toString().equals("0") && !quantity.getText().toString().equals("")) {
                    if (discountExists) {
                        AddNewClientStat.order_confirm_arr.add(oc);
                        oc = new OrderConfirmDetails();
                    }
                    oc.setdiscountpercentage(quantity.getText().toString());
                    oc.setdiscountid("3");
                    discountExists = true;

                }

                if (!additional.getText().toString().equals("0") && !additional.getText().toString().equals("")) {
                    if (discountExists) {
                        AddNewClientStat.order_confirm_arr.add(oc);
                        oc = new OrderConfirmDetails();
                    }
                    oc.setdiscountpercentage(additional.getText().toString());
                    oc.setdiscountid("4");
                    discountExists = true;

                }
                if (!special.getText().toString().equals("0") && !special.getText().toString().equals("")) {
                    if (discountExists) {
                        AddNewClientStat.order_confirm_arr.add(oc);
                        oc = new OrderConfirmDetails();
                    }
                    oc.setdiscountpercentage(special.getText().toString());
                    oc.setdiscountid("5");
                    discountExists = true;

                }
                if (!cash.getText().toString().equals("0") && !cash.getText().toString().equals("")) {
                    if (discountExists) {
                        AddNewClientStat.order_confirm_arr.add(oc);
                        oc = new OrderConfirmDetails();
                    }
                    oc.setdiscountpercentage(cash.getText().toString());
                    oc.setdiscountid("6");
                    discountExists = true;
                }

                // With no discount the list holds one entry: percentage "0" under id "1".
                if (discountExists) {
                    AddNewClientStat.order_confirm_arr.add(oc);
                } else {
                    oc.setdiscountpercentage("0");
                    oc.setdiscountid("1");
                    AddNewClientStat.order_confirm_arr.add(oc);
                }

                // The raw texts are stored as typed, empty strings included, unlike the OrderEntry
                // below, which turns empty text into "0".
                AddNewClientStat.f_seasonal = seasonal.getText().toString();
                AddNewClientStat.f_scheme = scheme.getText().toString();
                AddNewClientStat.f_quantity = quantity.getText().toString();
                AddNewClientStat.f_additional = additional.getText().toString();
                AddNewClientStat.f_special = special.getText().toString();
                AddNewClientStat.f_cash = cash.getText().toString();
                AddNewClientStat.f_grandtot = grandtotal.getText().toString();
                AddNewClientStat.f_totaldiscount = discount.getText()
                        .toString();
                AddNewClientStat.f_discountinrs = etDiscountAmount.getText()
                        .toString();

                // A fresh one-entry list; onResume reads its first entry to refill the fields when
                // this fragment is shown again.
                AddNewClientStat.orderentry_arr_statOne = new ArrayList<OrderEntry>();
                OrderEntry orderEntry = new OrderEntry();

                if (!seasonal.getText().toString().equals(""))
                    orderEntry.setseasonalD(seasonal.getText().toString());
                else
                    orderEntry.setseasonalD("0");
                if (!scheme.getText().toString().equals(""))
                    orderEntry.setschemeD(scheme.getText().toString());
                else
                    orderEntry.setschemeD("0");

                if (!quantity.getText().toString().equals(""))
                    orderEntry.setquantityD(quantity.getText().toString());
                else
                    orderEntry.setquantityD("0");

                if (!additional.getText().toString().equals(""))
                    orderEntry.setadditionalD(additional.getText().toString());
                else
                    orderEntry.setadditionalD("0");

                if (!special.getText().toString().equals(""))
                    orderEntry.setspecialD(special.getText().toString());
                else
                    orderEntry.setspecialD("0");

                if (!cash.getText().toString().equals(""))
                    orderEntry.setcashD(cash.getText().toString());
                else
                    orderEntry.setcashD("0");

                // The grand total and discount texts are whatever the watchers last wrote, such as
                // "870.0", since String.valueOf on a double always adds a decimal part.
                if (!grandtotal.getText().toString().equals(""))
                    orderEntry.setgrandtotal(grandtotal.getText().toString());
                else
                    orderEntry.setgrandtotal("0");

                if (!discount.getText().toString().equals(""))
                    orderEntry.settotaldiscount(discount.getText().toString());
                else
                    orderEntry.settotaldiscount("0");

                if (!etDiscountAmount.getText().toString().equals(""))
                    orderEntry.setdiscountinRs(etDiscountAmount.getText()
                            .toString());
                else
                    orderEntry.setdiscountinRs("0");

                AddNewClientStat.orderentry_arr_statOne.add(orderEntry);

                // Only informs the user; every value is already stored in AddNewClientStat before
                // the dialog shows.
                AlertDialog.Builder alert = new AlertDialog.Builder(
                        getActivity());
                alert.setTitle("Saved successfully !!!");
                alert.setMessage("Please fill Mode Of Payment");

                alert.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            // OK moves the host to item 2 and then closes the dialog.
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                ((AddClientDConfirm) getActivity())
                                        .setCurrentItem(2, true);

                                dialog.cancel();
                            }
                        });
                alert.show();

            }
        });

        // Each of the six percentage watchers follows the same steps: store its own field's value,
        // sum all six stored percentages, and set the discount and grand-total fields.
        seasonal.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = seasonal.getText().toString();
                if (text.equals(""))
                {
                    mytotseasonal = 0;
                    // The recalculation below runs for empty text too, with this field counted as
                    // 0, and it sets the grand total again.
                    grandtotal.setText(String.valueOf(tot));
                }
                else if (!text.equals("")) {
                    // Text that is not a number, such as a lone "." or "-", counts as 0.
                    mytotseasonal = Util.parseDiscount(text);
                }
                        // Sums all six stored percentages, so the other fields keep the last
                        // values they parsed when this one changes.
                        mytotall = mytotseasonal + mytotscheme + myquantity
                                + mycash + myadditional + myspecial;

                        // Parsed again on every change from the fixed copy tot.
                        double mytot = Double.parseDouble(tot);
                        // Example: tot "1000", seasonal 5, scheme 3, flat amount 50. Then mytotall
                        // is 8 and disc is 80, the discount field shows 130.0 and the grand total
                        // 870.0.
                        disc = (mytot * mytotall) / 100;

                        // Percentages summing past 100, or a flat amount larger than the rest,
                        // give a negative grand total, which is shown as is.
                        discamt = mytot - (disc + mycshdis);
                        // The discount field shows the percentage part plus the flat amount
                        // mycshdis, which the grand total also subtracts.
                        discount.setText(String.valueOf(disc + mycshdis));
                        grandtotal.setText(String.valueOf(discamt));
                    }
            });
        // The same recalculation as the seasonal watcher, storing this field's value in
        // mytotscheme.
        scheme.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = scheme.getText().toString();
                if (text.equals("")) {
                    mytotscheme = 0;
                    grandtotal.setText(String.valueOf(tot));
                }else
                if (!text.equals("")) {
                    mytotscheme = Util.parseDiscount(text);
                }
                        mytotall = mytotseasonal + mytotscheme + myquantity
                                + mycash + myadditional + myspecial;

                        double mytot = Double.parseDouble(tot);
                        disc = (mytot * mytotall) / 100;

                        discamt = mytot - (disc + mycshdis);
                        discount.setText(String.valueOf(disc + mycshdis));
                        grandtotal.setText(String.valueOf(discamt));
                    }

            });
        // The same recalculation, storing this field's value in myquantity.
        quantity.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = quantity.getText().toString();
                if (text.equals("")) {
                    myquantity = 0;
                    grandtotal.setText(String.valueOf(tot));
                }else
                if (!text.equals("")) {
                    // Every percentage is taken of tot, not of an already reduced total, so
                    // discounts add rather than compound: 10 and 10 take 20 percent off.
                    myquantity = Util.parseDiscount(text);
                }
                        mytotall = mytotseasonal + mytotscheme + myquantity
                                + mycash + myadditional + myspecial;

                        double mytot = Double.parseDouble(tot);
                        disc = (mytot * mytotall) / 100;

                        discamt = mytot - (disc + mycshdis);
                        discount.setText(String.valueOf(disc + mycshdis));
                        grandtotal.setText(String.valueOf(discamt));
                    }

            });
        // The same recalculation, storing this field's value in myadditional.
        additional.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = additional.getText().toString();
                if (text.equals("")) {
                    myadditional = 0;
                    grandtotal.setText(String.valueOf(tot));
                }else
                if (!text.equals("")) {
                    myadditional = Util.parseDiscount(text);
                }
                       mytotall = mytotseasonal + mytotscheme + myquantity
                                + mycash + myadditional + myspecial;

                        double mytot = Double.parseDouble(tot);
                        disc = (mytot * mytotall) / 100;

                        discamt = mytot - (disc + mycshdis);
                        discount.setText(String.valueOf(disc + mycshdis));
                        grandtotal.setText(String.valueOf(discamt));
                    }

            });
        // The same recalculation, storing this field's value in myspecial.
        special.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = special.getText().toString();
                if (text.equals("")) {
                    myspecial = 0;
                    grandtotal.setText(String.valueOf(tot));
                }else
                if (!text.equals("")) {
                    myspecial = Util.parseDiscount(text);
                }
                        mytotall = mytotseasonal + mytotscheme + myquantity
                                + mycash + myadditional + myspecial;

                        double mytot = Double.parseDouble(tot);
                        disc = (mytot * mytotall) / 100;

                        discamt = mytot - (disc + mycshdis);
                        discount.setText(String.valueOf(disc + mycshdis));
                        grandtotal.setText(String.valueOf(discamt));
                    }

            });
        // The same recalculation, storing this field's value in mycash.
        cash.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = cash.getText().toString();
                if (text.equals("")) {
                    mycash = 0;
                    grandtotal.setText(String.valueOf(tot));
                }else
                if (!text.equals("")) {
                    // mycash is a percentage like the other five; the flat amount comes only from
                    // etDiscountAmount.
                    mycash = Util.parseDiscount(text);
                }

                        mytotall = mytotseasonal + mytotscheme + myquantity
                                + mycash + myadditional + myspecial;

                        double mytot = Double.parseDouble(tot);
                        disc = (mytot * mytotall) / 100;

                        discamt = mytot - (disc + mycshdis);
                        discount.setText(String.valueOf(disc + mycshdis));
                        grandtotal.setText(String.valueOf(discamt));
                    }

            });

        // mycshdis is read by every watcher, so the flat amount stays subtracted when a percentage
        // field changes later.
        etDiscountAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = etDiscountAmount.getText().toString();
                if (text.equals("")) {
                    mycshdis = 0;
                    grandtotal.setText(String.valueOf(tot));
                }else
                if (!text.equals("")) {
                    mycshdis = Util.parseDiscount(text);
                }
                        mytotall = mytotseasonal + mytotscheme + myquantity
                                + mycash + myadditional + myspecial;

                        double mytot = Double.parseDouble(tot);
                        disc = (mytot * mytotall) / 100;
                        // shown discount covers the percentages plus the flat amount
                        double discount_val = ((mytot * mytotall) / 100)
                                + mycshdis;
                        // disc holds only the percentage part, so discount_val and disc + mycshdis
                        // are the same sum.
                        discamt = mytot - (disc + mycshdis);
                        discount.setText(String.valueOf(discount_val));
                        grandtotal.setText(String.valueOf(discamt));
                    }
            });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // orderentry_arr_statOne must be non-null here, or isEmpty throws. Once save has filled
        // it, its values take precedence over the database.
        if (!AddNewClientStat.orderentry_arr_statOne.isEmpty()) {

            // Each setText runs that field's watcher, so the stored sums are rebuilt as the fields
            // fill. discount and grandtotal have no watchers and only take the text set on them.
            seasonal.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
                    .getseasonalD());
            scheme.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
                    .getschemeD());
            quantity.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
                    .getquantityD());
            additional.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
                    .getadditionalD());
            special.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
                    .getspecialD());
            cash.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
                    .getcashD());
            discount.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
                    .gettotaldiscount());
            grandtotal.setText(AddNewClientStat.orderentry_arr_statOne.get(0)
                    .getgrandtotal());
            // Set last, so its watcher recomputes discount and grand total from tot and all
            // restored fields, replacing the two values just restored above.
            etDiscountAmount.setText(AddNewClientStat.orderentry_arr_statOne
                    .get(0).getdiscountinRs());
        } else {
            // The database is checked only when nothing is held in memory, keyed by the Sh_id
            // chosen in onCreateView.
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            isTrue = dbm.If_row_alreadyExists(Sh_id);
            if (isTrue == true) {

                // Only the first returned row is read.
                oe = dbm.getOrderEntry(Sh_id);

                seasonal.setText(oe.get(0).getseasonalD());
                scheme.setText(oe.get(0).getschemeD());
                quantity.setText(oe.get(0).getquantityD());
                additional.setText(oe.get(0).getadditionalD());
                special.setText(oe.get(0).getspecialD());
                cash.setText(oe.get(0).getcashD());
                discount.setText(oe.get(0).gettotaldiscount());
                grandtotal.setText(oe.get(0).getgrandtotal());
                etDiscountAmount.setText(oe.get(0).getdiscountinRs());

            } else {
                // With no saved data every field starts at "0". The final setText on
                // etDiscountAmount runs its watcher, which recomputes the discount and grand total
                // from tot.
                seasonal.setText("0");
                scheme.setText("0");
                quantity.setText("0");
                additional.setText("0");
                special.setText("0");
                cash.setText("0");
                discount.setText("0");
                grandtotal.setText("0");
                etDiscountAmount.setText("0");
            }
        }

    }

    /**
     * Recomputes from the seasonal field alone: its percentage of grand_tot is added to whatever
     * the discount field already shows, and the grand total becomes mytotal minus that sum.
     * Example: seasonal 10, both totals 500, discount "20": disc is 50 + 20 = 70 and the grand
     * total shows 430.0.
     */
    void sessions() {

        double myseasonal, dis1, mytot;
        String tv1 = seasonal.getText().toString();
        String dis = discount.getText().toString();
        if (!tv1.equals("")) {
            // Double.parseDouble throws on text it cannot parse, such as ".", and nothing here
            // catches it.
            myseasonal = Double.parseDouble(tv1);

            String total = AddNewClientStat.grand_tot;
            Log.i("total,,,//", total);
            if (!total.equals("")) {
                mytot = Double.parseDouble(total);

                if (dis.equals("")) {

                    disc = (mytot * myseasonal) / 100;
                } else {

                    dis1 = Double.parseDouble(dis);
                    disc = (mytot * myseasonal) / 100;
                    disc += dis1;
                }

                // Subtracts from mytotal, the total parsed in the constructor, while the
                // percentage above used the freshly read grand_tot.
                discamt = mytotal - disc;
                discount.setText(String.valueOf(disc));

                grandtotal.setText(String.valueOf(discamt));
            }
        }
    }

    /**
     * The same steps as sessions, for the scheme field, but with the totals reversed: the
     * percentage is taken of mytotal, and the sum is subtracted from the freshly read grand_tot.
     */
    void scheme() {

        double myseasonal, dis1, mytot;
        String tv1 = scheme.getText().toString();
        grandtotal.getText().toString();
        String dis = discount.getText().toString();

        if (!tv1.equals("")) {
            myseasonal = Double.parseDouble(tv1);

            String total = AddNewClientStat.grand_tot;
            Log.i("total,,,//", total);
            if (!total.equals("")) {
                mytot = Double.parseDouble(total);

                // An empty discount field means only the scheme percentage counts. Otherwise the
                // shown discount is the base this percentage is added to.
                if (dis.equals("")) {

                    disc = (mytotal * myseasonal) / 100;
                } else {

                    dis1 = Double.parseDouble(dis);
                    disc = (mytotal * myseasonal) / 100;
                    disc += dis1;
                }
                // Example: scheme 5, both totals 400, discount "10": disc is 20 + 10 = 30 and the
                // grand total shows 370.0.
                discamt = mytot - disc;

                discount.setText(String.valueOf(disc));

                grandtotal.setText(String.valueOf(discamt));
            }
        }
    }
}
