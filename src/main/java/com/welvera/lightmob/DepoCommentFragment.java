/*
 * Collects the remarks, mobile number and email for the order being confirmed for the shop at
 * AddNewClientStat.pos. onCreateView pre-fills the fields from the first entry of the shared
 * AddNewClientStat.orderentry_arr_stat list when it holds one, otherwise from the database entry
 * for the shop id, and then replaces mobile and email with the shop's own contact values. The save
 * button validates the inputs, writes them into static AddNewClientStat fields and into a
 * one-entry list, and on the dialog's OK moves the host pager on. The host activity must be
 * DepoConfirm, as both listeners cast to it.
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

public class DepoCommentFragment extends Fragment {

	String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

	// the fragment initialization parameters
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;
	EditText tvRemarks, tvmobile, tvmailid;
	Button back, btsave;
	boolean isTrue;
	RKRPavizhamSQLiteHelper dbm;
	String Sh_id, phone, email;
	ArrayList<OrderEntry> oe;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @param param2
	 *            Parameter 2.
	 * @return A new instance of fragment comments.
	 */
	public static DepoCommentFragment newInstance(String param1, String param2) {
		DepoCommentFragment fragment = new DepoCommentFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public DepoCommentFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_comments, container,
				false);
		tvRemarks = (EditText) view.findViewById(R.id.tvRemarks);
		tvmobile = (EditText) view.findViewById(R.id.tvmobile);
		tvmailid = (EditText) view.findViewById(R.id.tvmailid);
		back = (Button) view.findViewById(R.id.btnBack);
		back.setVisibility(View.INVISIBLE);
		btsave = (Button) view.findViewById(R.id.btsave);
		oe = new ArrayList<OrderEntry>();

		// Shop contact values are read first and applied after the fields are filled, so they win
		// over saved or stored values; equals() is called on them below, so neither may be null.
		String mobile = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Mobile();
		String  eid = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Email();
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

		Log.i("static ord", AddNewClientStat.Ord_id);
		// A non-empty shared list means the user already saved on this page, so that entry is
		// shown instead of reading the database.
		if (!AddNewClientStat.orderentry_arr_stat.isEmpty()) {
			tvRemarks.setText(AddNewClientStat.orderentry_arr_stat.get(0)
					.getremarks());
			tvmobile.setText(AddNewClientStat.orderentry_arr_stat.get(0)
					.getmobile());
			tvmailid.setText(AddNewClientStat.orderentry_arr_stat.get(0)
					.getemail());
		} else {
			AddNewClientStat.orderentry_arr_stat.clear();
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			// When the row exists, getOrderEntry must return at least one entry, because index 0
			// is read without a size check.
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
		
		// "", "0" and "NIL" all count as no number and clear the field; for example a shop mobile
		// of "0" empties the field even when the saved entry held a number.
		if (!mobile.equals("") && !mobile.equals("0") && !mobile.equals("NIL"))
			tvmobile.setText(mobile);
		else
			tvmobile.setText("");

		// Same override for email.
		if (!eid.equals("") && !eid.equals("0") && !eid.equals("NIL"))
			tvmailid.setText(eid);
		else
			tvmailid.setText("");
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((DepoConfirm) getActivity()).setPreviousItem(0, true);

			}
		});
		btsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OrderEntry b1 = new OrderEntry();

				phone = tvmobile.getText().toString();
				email = tvmailid.getText().toString();
				
				// Empty inputs pass; a non-empty phone must be exactly ten digits, so "98765
				// 43210" fails on the space. Only the first failing field gets an error, and
				// nothing is stored until both pass.
				if ((!phone.equals("") && !phone.matches("[0-9]{10}")))
				{
					tvmobile.setError("Invalid mobile number");
				} else if ((!email.equals("") && !email.matches(emailPattern)))
				{
					tvmailid.setError("Invalid email");
				} else {
					// Each valid save replaces the list with a new one holding only this entry,
					// so get(0) above always sees the latest save.
					AddNewClientStat.orderentry_arr_stat = new ArrayList<OrderEntry>();

					// Empty fields are stored as "Nil" for remarks and "0" for mobile and email,
					// the same value going to the static f_ field and to b1 so both hold the saved
					// entry.
					if (tvRemarks.getText().toString().equals(""))
					{
						AddNewClientStat.f_remarks = "Nil";

						b1.setremarks("Nil");
					} else {
						AddNewClientStat.f_remarks = tvRemarks.getText()
								.toString();

						b1.setremarks(tvRemarks.getText().toString());
					}

					if (tvmobile.getText().toString().equals(""))
					{
						AddNewClientStat.f_mobile = "0";

						b1.setmobile("0");
					} else {
						AddNewClientStat.f_mobile = tvmobile.getText()
								.toString();

						b1.setmobile(tvmobile.getText().toString());
					}

					if (tvmailid.getText().toString().equals(""))
					{
						AddNewClientStat.f_email = "0";

						b1.setemail("0");
					} else {
						AddNewClientStat.f_email = tvmailid.getText()
								.toString();

						b1.setemail(tvmailid.getText().toString());
					}

					AddNewClientStat.orderentry_arr_stat.add(b1);

					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Saved successfully !!!");
					alert.setMessage("Please fill Discounts if any");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								// Page 1 is the Discounts page of DepoConfirm, matching the
								// dialog's prompt.
								public void onClick(DialogInterface di,
										int arg1) {
									((DepoConfirm) getActivity())
											.setCurrentItem(1, true);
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
