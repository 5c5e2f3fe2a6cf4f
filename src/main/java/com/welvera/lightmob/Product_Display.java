/*
 * Shows one product's details and steps through its stored images. The product id comes from the
 * shared AddNewClientStat.prid and is used to fetch both the description rows and the image rows
 * from the local database. The first description row fills the text views. Index i points at the
 * current entry in ImageArrayList; the next and previous buttons move it one step at a time within
 * the list bounds, and diplayimage decodes the Base64 data at i into a bitmap for the image view.
 */
package com.welvera.lightmob;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.CM_Mob_Products;
import com.welvera.lightmob.model.Product_Image;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class Product_Display extends ActionBarActivity {
	CM_Mob_Products cmpro;
	ArrayList<CM_Mob_Products> cmpr;
	String value;
	/**
	 * i starts at 0, the first image; both buttons and diplayimage read it.
	 */
	int i=0;
	TextView p_name,tv1,tv2,tv3,tv4,tv5;
	RKRPavizhamSQLiteHelper dbh;
	ImageView imgvw;
	ImageButton btnxt,btnprv;
	ArrayList<Product_Image> ImageArrayList;
	Product_Image proimg;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product__display);
		dbh = new RKRPavizhamSQLiteHelper(Product_Display.this);
		value=AddNewClientStat.prid;	
		cmpr = dbh.getProductDescription(value);
		cmpro = new CM_Mob_Products();
		p_name = (TextView) findViewById(R.id.txt_pd_name);	
		tv1 = (TextView) findViewById(R.id.txtAvailPacket);	
		tv2 = (TextView) findViewById(R.id.txtMrp);
		tv3 = (TextView) findViewById(R.id.txtStock);
		tv4 = (TextView) findViewById(R.id.txtDetails);
		tv5 = (TextView) findViewById(R.id.txtDiscription);
		// Only the first description row is used, and on an empty result the text views keep their
		// layout text; name and details both show the product name, while packet and stock are
		// cleared.
		if(!cmpr.isEmpty()){
			cmpro = cmpr.get(0);
			p_name.setText(cmpro.getPR_name());
			tv1.setText("");	
			tv2.setText(cmpro.getPR_MRP());
			tv3.setText("");
			tv4.setText(cmpro.getPR_name());
			tv5.setText(cmpro.getPR_Desc());		
		}
		ImageArrayList = dbh.getProductDImages(value);
		// The first image is shown at once only when the list has entries and the first entry's
		// data is not null.
		if(ImageArrayList.size()>0)
		{

			if(ImageArrayList.get(i).getPi_file() != null){
				diplayimage();
			}

		}
		btnxt =(ImageButton)findViewById(R.id.imgbtnxt);
		btnxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With 3 images, i can reach 2, and pressing next at i=2 shows the toast; on an
				// empty list size()-1 is -1, so i=0 also takes the toast branch.
				if(i>=ImageArrayList.size()-1){
				Toast.makeText(getApplicationContext(),"No More Images to show",Toast.LENGTH_SHORT).show();
				}else{
					i++;
					if(ImageArrayList.get(i).getPi_file() != null){
						diplayimage();
					}
				}
			}
		});
		btnprv =(ImageButton)findViewById(R.id.imgbtnprev);
		btnprv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// i never goes below 0.
				if(i==0){
					Toast.makeText(getApplicationContext(),"No More Images to show",Toast.LENGTH_SHORT).show();
				}else{
					i--;	
					// An entry with null data still moves i but leaves the previous picture on
					// screen.
					if(ImageArrayList.get(i).getPi_file() != null){
						diplayimage();
					}

				}

			}
		});
	}
	public void diplayimage(){
		proimg = new Product_Image();
		imgvw =  (ImageView) findViewById(R.id.imageView1);
		Bitmap productBitmap4 =null;
		byte [] imageBytes;
		try{
			if(ImageArrayList.get(i).getPi_file() != null){
				// image file is stored Base64-encoded
				imageBytes = Base64.decode(ImageArrayList.get(i).getPi_file(), Base64.DEFAULT);
				// decodeByteArray returns null for bytes that are not a decodable image, which
				// clears the view; invalid Base64 makes decode throw, and the catch only logs it.
				productBitmap4 = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				imgvw.setImageBitmap(productBitmap4);
			}
		}catch(Exception e){
			Log.e("Exception",""+e);
		}
	}
}
