package com.welvera.lightmob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;

/**
 * Shop screen of a sub retailer, opened from OrderRouteClients like its siblings RetailerShop and
 * DepoShop. The shop is the entry of AddNewClientStat.basic_for_order at AddNewClientStat.pos. New
 * order opens OrderMainForm, view order opens the stored orders in PreviousOrderMainForm; both
 * chains return here after saving.
 */
public class SubRetailerShop extends AppCompatActivity {

	Button new_order_btn, view_order;
	TextView sh_name, sh_no, sh_type, sh_owner_name, sh_owner_no, sh_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_retailer_shop);

		new_order_btn = (Button) findViewById(R.id.new_oredr_btn);
		view_order = (Button) findViewById(R.id.view_oredr_btn);
		sh_name = (TextView) findViewById(R.id.party_name_edit_text);
		sh_no = (TextView) findViewById(R.id.owner_name_edit_text);
		sh_type = (TextView) findViewById(R.id.owner_dob_name_edit_text);
		sh_owner_name = (TextView) findViewById(R.id.recomendedby_name_edit_text);
		sh_owner_no = (TextView) findViewById(R.id.date_of_joining_edit_text);
		sh_address = (TextView) findViewById(R.id.building_no_edit_text);

		AddNewClientStat.SH_ID = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		sh_name.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Name());
		sh_no.setText(AddNewClientStat.SH_ID);
		sh_type.setText("Sub Retailer");
		sh_owner_name.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Owner());
		sh_owner_no.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Phone());
		sh_address.setText(AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_Address());

		new_order_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddNewClientStat.view_order = false;
				Intent i = new Intent(SubRetailerShop.this, OrderMainForm.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		view_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddNewClientStat.view_order = false;
				Intent i = new Intent(SubRetailerShop.this, PreviousOrderMainForm.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
	}
}
