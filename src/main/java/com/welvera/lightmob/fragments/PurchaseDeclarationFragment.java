/*
 * Drives one page of a paged purchase flow, where the user confirms the shop's TIN and may
 * photograph a declaration. Saving copies both into static fields of AddNewClientStat and then
 * moves the pager to page 4. The TIN field is filled from an entry saved earlier in this flow,
 * else from a stored order entry for the shop, else from the shop record. The camera writes to a
 * file created in Capture, and onActivityResult keeps it as destinationFile only when the capture
 * succeeded. Both file paths survive instance-state save and restore, so a result can still be
 * matched if the fragment is recreated while the camera runs.
 */
package com.welvera.lightmob.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvera.lightmob.PurchaseConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PurchaseDeclarationFragment extends Fragment {
	public static final int SIGNATURE_ACTIVITY = 1;
	/**
	 * Request code that onActivityResult checks to recognise the camera's result.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 104;
	EditText tvtinno;
	TextView notin;
	Button btnsave,back,declaration,sign_btn;
	String dir, file, Sh_id;
	/**
	 * newfile is the target handed to the camera, and destinationFile is set only after a
	 * successful capture; saving records destinationFile.
	 */
	File newfile, destinationFile;
	ImageView ivimage;
	Bitmap bitmap;
	RKRPavizhamSQLiteHelper dbm;
	boolean isTrue;
	ArrayList<OrderEntry> oe;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the paths written in onSaveInstanceState, so a capture result that arrives
		// after recreation still finds its file.
		if (savedInstanceState != null) {
			String path = savedInstanceState.getString("newfile");
			if (path != null) newfile = new File(path);
			path = savedInstanceState.getString("destinationFile");
			if (path != null) destinationFile = new File(path);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (newfile != null) outState.putString("newfile", newfile.getAbsolutePath());
		if (destinationFile != null) outState.putString("destinationFile", destinationFile.getAbsolutePath());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_declaration, container, false);
		tvtinno = (EditText) view.findViewById(R.id.tvtinno);
		notin = (TextView) view.findViewById(R.id.tvnotin);
		btnsave = (Button) view.findViewById(R.id.btnsave);
		back=(Button)view.findViewById(R.id.btnBack);
		declaration=(Button)view.findViewById(R.id.btndeclaration);
		ivimage=(ImageView)view.findViewById(R.id.ivimage);
		
		// AddNewClientStat.pos must index the chosen shop in basic_for_order, since both the shop
		// TIN and the shop id are read from that entry.
		String tin = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_TinNo();
		oe = new ArrayList<>();
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
		// An entry already saved by this page takes precedence over the database.
		if (!AddNewClientStat.orderentry_arr_statfour.isEmpty()) {
			tvtinno.setText(AddNewClientStat.orderentry_arr_statfour.get(0).gettinno());
		}else{
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
				// When a row exists for the shop, the TIN of the first stored entry is shown.
				oe = dbm.getOrderEntry(Sh_id);
				tvtinno.setText(oe.get(0).gettinno());
			} else {
				tvtinno.setText("");
			}
		}
		// Only when nothing was set above: the shop record's TIN, and "" or "0" shows "Nil".
		if (!tin.equals("") && !tin.equals("0")) {
			if (tvtinno.getText().length() == 0) tvtinno.setText(tin);
		} else {
			if (tvtinno.getText().length() == 0) tvtinno.setText("Nil");
		}

		declaration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Capture();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((PurchaseConfirm)getActivity()).setPreviousItem(2, true);
			}
		});

		btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AddNewClientStat.f_tinno = tvtinno.getText().toString();
				// With no photo taken, destinationFile is null and "null" is stored.
				AddNewClientStat.f_ifnotin = String.valueOf(destinationFile);

				// Replaces the list with a single entry, so saving twice keeps only the latest TIN
				// and photo path. The non-empty list also makes the next view start from these
				// values.
				AddNewClientStat.orderentry_arr_statfour = new ArrayList<OrderEntry>();
				OrderEntry o1 = new OrderEntry();
				o1.settinno(tvtinno.getText().toString());
				o1.setifnotin(String.valueOf(destinationFile));
				AddNewClientStat.orderentry_arr_statfour.add(o1);

				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Delivery Date");
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int arg1) {
						((PurchaseConfirm)getActivity()).setCurrentItem(4, true);
					    di.cancel();
					}
				});
				alert.show();
			}
		});

		return view;
	}
	private void Capture() {
		// Files go under the public Pictures folder in OrderPhotos, and the millisecond timestamp
		// in the name gives each capture its own file.
		dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/OrderPhotos/";
		File newdir = new File(dir);
		newdir.mkdirs();
		file = "OrderPhotos" + String.valueOf(System.currentTimeMillis()) + ".jpg";
		newfile = new File(dir + file);

		try {
			Log.i("file created", "1");
			// Creating the empty file first gives the camera a concrete target; a failure is only
			// logged, and the intent is still sent.
			newfile.createNewFile();
			Log.i("file created", "1");
		} catch (IOException e) {
			Log.e("Ex", e.toString());
		}

		Uri outputFileUri = Uri.fromFile(newfile);
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				// The file must exist before it is kept, and the preview is decoded through
				// Util.decodeScaled using the display metrics.
				if (newfile != null && newfile.exists()) {
					destinationFile = newfile;
					Bitmap myBitmap = Util.decodeScaled(newfile.getAbsolutePath(), getResources().getDisplayMetrics());
					ivimage.setImageBitmap(myBitmap);
				}
			} else if (newfile != null) {
				// On cancel or failure the placeholder created in Capture is removed, while
				// destinationFile keeps any earlier successful photo.
				newfile.delete();
			}
		}
	}
}
