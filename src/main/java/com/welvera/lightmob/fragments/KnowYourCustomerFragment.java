/*
 * Shows four buttons, each starting one activity (BasicInformationActivity, PartyDetailsActivity,
 * PurchaseDetailsActivity, InfrastructureHrDetailsActivity) with a plain intent carrying no
 * extras; the fragment holds no data of its own.
 */
package com.welvera.lightmob.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welvera.lightmob.BasicInformationActivity;
import com.welvera.lightmob.InfrastructureHrDetailsActivity;
import com.welvera.lightmob.PartyDetailsActivity;
import com.welvera.lightmob.PurchaseDetailsActivity;
import com.welvera.lightmob.R;

public class KnowYourCustomerFragment extends Fragment {

	Button BasicInfoBt;
	Button PartyDetailBt;
	Button AccountsAndPurchaseBt;
	Button InfraStructureBt;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		
		// Inflated with a null root, so the layout_ attributes on the XML root element are
		// ignored.
		View view = inflater.inflate(R.layout.fragment_know_your_customer,null);
		
		BasicInfoBt = (Button) view.findViewById(R.id.basic_info_button);
		PartyDetailBt = (Button) view.findViewById(R.id.party_details_button);
		AccountsAndPurchaseBt = (Button) view.findViewById(R.id.acc_and_purchase_details_button);
		InfraStructureBt = (Button) view.findViewById(R.id.infrastructure_hr_button);
		
		// Each button only launches its activity; the host activity stays beneath it and is shown
		// again on return.
		BasicInfoBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(),BasicInformationActivity.class));
				
			}
		});
		
		PartyDetailBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),PartyDetailsActivity.class));
				
			}
		});
		
		AccountsAndPurchaseBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),PurchaseDetailsActivity.class));
				
			}
		});
		
		InfraStructureBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),InfrastructureHrDetailsActivity.class));
				
			}
		});
		
		
		return view;
	}

}
