package com.welvera.lightmob;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Shows the photos that TermsAndConditionFragment saved for the client being added, from the
 * Pictures/1/ folder (PRJ_ID "1") that SaveAddClientFragment stores with the client.
 */
public class ViewImages extends AppCompatActivity {

	LinearLayout images_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_images);
		images_layout = (LinearLayout) findViewById(R.id.images_layout);
		File[] listFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ "/1/").listFiles();
		if (listFile != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			for (File f : listFile) {
				ImageView iv = new ImageView(this);
				iv.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(), options));
				images_layout.addView(iv);
			}
		}
	}
}
