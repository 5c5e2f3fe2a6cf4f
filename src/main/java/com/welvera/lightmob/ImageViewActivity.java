package com.welvera.lightmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvera.lightmob.core.AddNewClientStat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rkr.welvera.pavizham.model.WebService;
import rkr.welvera.pavizham.model.image.Download__image_shop;
import rkr.welvera.pavizham.model.image.Image_list_shop;

/**
 * Photos of the shop opened in a shop screen (AddNewClientStat.SH_ID). A photo taken with the
 * camera is stored as Base64 in Download__image_shop / Image_list_shop and shown below the
 * buttons; upload sends every stored photo through WebService.upload_shop_image and deletes the
 * local rows when the server answers "1".
 */
public class ImageViewActivity extends AppCompatActivity {

	final int TAKE_PHOTO_CODE = 0;
	Button take_photo_btn, upload_btn;
	LinearLayout images_layout;
	String uid, Sh_id, result;
	File newfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_view);
		take_photo_btn = (Button) findViewById(R.id.take_image_button);
		upload_btn = (Button) findViewById(R.id.upload_image_button);
		images_layout = (LinearLayout) findViewById(R.id.images_layout);
		uid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
		Sh_id = AddNewClientStat.SH_ID;
		if (savedInstanceState != null && savedInstanceState.getString("newfile") != null) {
			newfile = new File(savedInstanceState.getString("newfile"));
		}
		showImages();

		take_photo_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				dir.mkdirs();
				newfile = new File(dir, System.currentTimeMillis() + ".jpg");
				try {
					newfile.createNewFile();
				} catch (IOException e) {
				}
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newfile));
				startActivityForResult(cameraIntent, TAKE_PHOTO_CODE);
			}
		});
		upload_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Upload().execute();
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (newfile != null) {
			outState.putString("newfile", newfile.getAbsolutePath());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			Bitmap bm = BitmapFactory.decodeFile(newfile.getAbsolutePath(), options);
			if (bm == null) {
				return;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			Image_list_shop img = new Image_list_shop(this);
			img.setUid(uid);
			img.setSH_id(Sh_id);
			img.setFile(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
			List<Image_list_shop> imgs = new ArrayList<Image_list_shop>();
			imgs.add(img);
			Download__image_shop dis = new Download__image_shop(this);
			dis.setUid(uid);
			dis.setSH_id(Sh_id);
			dis.setImg_date(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
			dis.setImg(imgs);
			dis.open();
			dis.Insert(dis);
			dis.close();
			showImages();
		}
	}

	/** Shows the stored photos of this shop. */
	void showImages() {
		images_layout.removeAllViews();
		Image_list_shop ils = new Image_list_shop(this);
		ils.open();
		for (Image_list_shop img : ils.getAllRows(uid, Sh_id)) {
			byte[] b = Base64.decode(img.getFile(), Base64.DEFAULT);
			ImageView iv = new ImageView(this);
			iv.setImageBitmap(BitmapFactory.decodeByteArray(b, 0, b.length));
			images_layout.addView(iv);
		}
		ils.close();
	}

	public class Upload extends AsyncTask<Void, Void, Void> {

		List<Download__image_shop> list;

		@Override
		protected Void doInBackground(Void... arg0) {
			Download__image_shop dis = new Download__image_shop(ImageViewActivity.this);
			dis.open();
			list = dis.getAllRows();
			result = list.isEmpty() ? "0" : new WebService(ImageViewActivity.this).upload_shop_image(list);
			if (result.equals("1")) {
				for (Download__image_shop d : list) {
					dis.deleteRow(d);
				}
			}
			dis.close();
			return null;
		}

		@Override
		protected void onPostExecute(Void r) {
			showImages();
			new AlertDialog.Builder(ImageViewActivity.this)
					.setTitle("Information")
					.setMessage(list.isEmpty() ? "No Data to Upload"
							: result.equals("1") ? "Data uploaded successfully" : "Uploading not successfull")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int arg1) {
							di.cancel();
						}
					}).show();
		}
	}
}
