/*
 * Collects remarks, a mobile number and an email for the record at AddNewClientStat.pos in
 * basic_for_order, as a page hosted by PurchaseConfirm. On creation the fields are first filled
 * from the shared orderentry_arr_stat, or, if that list is empty, from a saved order entry in the
 * local database for Sh_id. The record's own mobile and email then override or blank those two
 * fields. Save validates the mobile and email, writes one OrderEntry into a new shared list and
 * into the f_remarks, f_mobile and f_email statics, and the dialog's OK asks PurchaseConfirm for
 * item 1.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class PurchaseCommentsFragment extends Fragment {
	Button back,btsave;
	EditText tvRemarks,tvmobile,tvmailid;
	ArrayList<OrderEntry> oe;
	String phone;
	RKRPavizhamSQLiteHelper dbm;
	String Sh_id;
	boolean isTrue;
	String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
	String email;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_comments, container,
				false);
		tvRemarks = (EditText) view.findViewById(R.id.tvRemarks);
		tvmobile = (EditText) view.findViewById(R.id.tvmobile);
		tvmailid = (EditText) view.findViewById(R.id.tvmailid);
		back = (Button) view.findViewById(R.id.btnBack);
		// Back stays hidden, so its listener below cannot be reached by tapping while the button
		// is invisible.
		back.setVisibility(View.INVISIBLE);
		btsave = (Button) view.findViewById(R.id.btsave);
		oe = new ArrayList<OrderEntry>();
		// mobile, eid and Sh_id all come from the entry at pos, so pos must be a valid index into
		// basic_for_order.
		String mobile = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Mobile();
		String eid = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Email();
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		Log.i("static ord", AddNewClientStat.Ord_id);
		if(!AddNewClientStat.orderentry_arr_stat.isEmpty()){
			tvRemarks.setText(AddNewClientStat.orderentry_arr_stat.get(0).getremarks());
			tvmobile.setText(AddNewClientStat.orderentry_arr_stat.get(0).getmobile());
			tvmailid.setText(AddNewClientStat.orderentry_arr_stat.get(0).getemail());
		}else {
			AddNewClientStat.orderentry_arr_stat.clear();
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			// When a stored row exists for Sh_id, the fields are filled from the first entry that
			// getOrderEntry returns.
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
				oe = dbm.getOrderEntry(Sh_id);
				tvRemarks.setText(oe.get(0).getremarks());
				tvmobile.setText(oe.get(0).getmobile());
				tvmailid.setText(oe.get(0).getemail());
			} else {
				tvRemarks.setText("");
				tvmobile.setText("");
				tvmailid.setText("");
			}
		}
		// This runs after both loading branches, so the mobile field always ends up holding the
		// record's value or staying empty.
		if(!mobile.equals("") && !mobile.equals("0") && !mobile.equals("NIL")){
			tvmobile.setText(mobile);
		}else {
			tvmobile.setText("");
		}

		// Same rule as mobile.
		if(!eid.equals("") && !eid.equals("0") && !eid.equals("NIL")){
			tvmailid.setText(eid);
		}else {
			tvmailid.setText("");
		}


		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				((PurchaseConfirm) getActivity()).setPreviousItem(0, true);
			}
		});
		// Click action for save button
		btsave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				OrderEntry b1 = new OrderEntry();
				phone = tvmobile.getText().toString();
				email = tvmailid.getText().toString();
				// An empty phone is allowed; otherwise it must be exactly ten digits, so
				// "9876543210" passes and "+919876543210" fails. The mobile is checked first, so
				// an email error shows only once the mobile is valid.
				if (!phone.equals("") && !phone.matches("[0-9]{10}")) {
					tvmobile.setError("Invalid mobile number");
				}else if(!email.equals("") && !email.matches(emailPattern)) {
					tvmailid.setError("Invalid email");
				}else {
						// The static list is replaced only once validation passes.
						AddNewClientStat.orderentry_arr_stat = new ArrayList<OrderEntry>();
						if (tvRemarks.getText().toString().equals("")){
							AddNewClientStat.f_remarks = "Nil";
							b1.setremarks("Nil");
						} else {
							AddNewClientStat.f_remarks = tvRemarks.getText().toString();
							b1.setremarks(tvRemarks.getText().toString());
						}
						// Empty fields are stored as placeholders: "Nil" for remarks and "0" for
						// mobile and email, the same "0" the load step treats as empty.
						if (tvmobile.getText().toString().equals("")){
							AddNewClientStat.f_mobile = "0";
							b1.setmobile("0");
						} else {
							AddNewClientStat.f_mobile = tvmobile.getText().toString();
							b1.setmobile(tvmobile.getText().toString());
						}
						if (tvmailid.getText().toString().equals("")){
							AddNewClientStat.f_email = "0";
							b1.setemail("0");
						} else {
							AddNewClientStat.f_email = tvmailid.getText().toString();
							b1.setemail(tvmailid.getText().toString());
						}
						// The shared list holds just this one entry, so reopening the fragment
						// reads it back through the non-empty branch above.
						AddNewClientStat.orderentry_arr_stat.add(b1);

					// setting values in dialog
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert.setTitle("Saved successfully !!!");
					alert.setMessage("Please fill Discounts if any");
					alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int arg1) {
							((PurchaseConfirm) getActivity()).setCurrentItem(1, true);
							// The dialog is dismissed after the parent is told to move to item 1;
							// the cast needs the host activity to be PurchaseConfirm.
							di.cancel();
						}
					});

					alert.show();
				}
			}
		});
		return view;
	}


}
