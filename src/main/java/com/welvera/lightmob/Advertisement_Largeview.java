/*
 * Shows one advertisement image full size. It reads the "Image_id" extra, loads that id's Base64
 * text from the SQLite helper, decodes it to bytes and then to a bitmap, and sets it on the image
 * view.
 */
package com.welvera.lightmob;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.widget.ImageView;

import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.util.ArrayList;

public class Advertisement_Largeview extends ActionBarActivity {
	
	 ImageView imageView;
	 String imageString;
	 ArrayList<Advertise_fetch> advertise_arr= new ArrayList<Advertise_fetch>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.advertisement_lview);
		
		String value = getIntent().getExtras().getString("Image_id");
		RKRPavizhamSQLiteHelper DBHelper;
		DBHelper = new RKRPavizhamSQLiteHelper(this);
		imageString= DBHelper.getadvertisements_image(value);
		byte[] imageBytes = Base64.decode(imageString, Base64.DEFAULT);
		// BitmapFactory returns null when the bytes are not a readable image, and the view is then
		// left without a bitmap.
		Bitmap advertisementBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
		
	
		imageView = (ImageView)findViewById(R.id.imageView);
		
		imageView.setImageBitmap(advertisementBitmap);
		

	}


}
