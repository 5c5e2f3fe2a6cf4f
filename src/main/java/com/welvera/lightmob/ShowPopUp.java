/*
 * Shows a pop-up in the centre of the screen that lists schemes through SchemeListAdapter. Its
 * Close button is visible only when AddNewClientStat.scheme_i equals "1", ignoring case, and it
 * leads on to PurchaseOrderEntryConfirm. Cancel only dismisses the pop-up.
 */
package com.welvera.lightmob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welvera.lightmob.core.AddNewClientStat;

import rkr.welvera.pavizham.model.order_scheme.SchemeListAdapter;

public class ShowPopUp {

	public void showPopup(final Activity context) {
		LayoutInflater layoutInflater;

		final PopupWindow popup;

		final LinearLayout viewGroup = (LinearLayout) context
				.findViewById(R.id.PopUpWindow);

		// Inflating the Popup using xml file
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popup, viewGroup);

		// creating the popup
		popup = new PopupWindow(context);
		popup.setContentView(layout);
		// A fixed width in pixels, so the pop-up's share of the screen changes with display
		// density.
		popup.setWidth(1000);
		popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);

		// displaying the popup in the centre of the screen
		popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
		
		final ListView scheme=(ListView) layout.findViewById(R.id.SchemeListView);
		SchemeListAdapter adapter = new SchemeListAdapter(context);
		scheme.setAdapter(adapter);

		// getting a hold on the button and setting up the click event
		final Button close = (Button) layout
				.findViewById(R.id.Close);

		final Button cancel=(Button) layout
				.findViewById(R.id.Cancel);
		// Any other value hides Close, leaving Cancel as the only button that acts.
		if(AddNewClientStat.scheme_i.equalsIgnoreCase("1")){
			close.setVisibility(View.VISIBLE);
		}
		else close.setVisibility(View.GONE);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context,
						PurchaseOrderEntryConfirm.class);
				// Dismisses before starting the next activity so the pop-up is not left attached
				// to this window.
				popup.dismiss();
				context.startActivity(i);

			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		
	}

}
