/*
 * Shows a remarks field for the current shop's order and saves the entered remark into the shared
 * static order state in AddNewClientStat. On creation, the field is prefilled from the first saved
 * order entry when one exists and the stored shop id equals the current shop's. Otherwise the
 * order entries for the shop are read from the SQLite helper into oe. Saving an empty remark shows
 * a warning; a non-empty one replaces the static entry list and then moves the host's pager to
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

public class CommentsFragment extends Fragment {
	EditText tvRemarks;
	Button btsave;
	RKRPavizhamSQLiteHelper dbm;
	String Sh_id;
	ArrayList<OrderEntry> oe;
	public CommentsFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_comments, container, false);
		 tvRemarks=(EditText)view.findViewById(R.id.tvRemarks);
		 btsave=(Button)view.findViewById(R.id.btsave);
		 oe=new ArrayList<OrderEntry>();
		  // Requires AddNewClientStat.pos to be a valid index into basic_for_order, or get()
		  // throws.
		  Sh_id=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();
		 Log.i("static ord", AddNewClientStat.Ord_id);
			if(!AddNewClientStat.orderentry_arr_stat.isEmpty() && AddNewClientStat.shopid_arr_stat.equals(Sh_id) ){
				tvRemarks.setText(AddNewClientStat.orderentry_arr_stat.get(0).getremarks());
				
				
			}	
				else{
					dbm=new RKRPavizhamSQLiteHelper(getActivity());
						oe=dbm.getOrderEntry(Sh_id);
				}
			
		
		btsave.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only a completely empty field is rejected; spaces alone count as a remark.
			if(tvRemarks.getText().toString().equals("")){
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Warning !!!");
				alert.setMessage("Please Enter a Remark");
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int which) {
						di.cancel();
					}
				});
				alert.show();

			}
			else{
				AddNewClientStat.f_remarks=tvRemarks.getText().toString();
				// A new list is created on each save, so it holds exactly one entry, and the
				// prefill in onCreateView reads index 0.
				AddNewClientStat.orderentry_arr_stat=new ArrayList<OrderEntry>();
				OrderEntry b1=new OrderEntry();
				b1.setremarks(tvRemarks.getText().toString());
				AddNewClientStat.orderentry_arr_stat.add(b1);
				
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Discounts if any");
				// The cast requires the hosting activity to be OrderEntryConfirm; OK calls its
				// setCurrentItem(1, true) before closing the dialog.
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int which) {
						((OrderEntryConfirm) getActivity()).setCurrentItem(1,true);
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
