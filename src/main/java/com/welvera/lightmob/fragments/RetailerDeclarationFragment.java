/*
 * Records a retailer's TIN number and a photo of a declaration, then moves on to the delivery date
 * step. onCreateView fills the TIN field from the stage-four list in AddNewClientStat, else from
 * the stored order for the current shop id, else from the shop's own TIN or "Nil". Capture creates
 * an empty JPEG under the public Pictures directory and hands its Uri to the camera, and
 * onActivityResult either previews that file or discards it. The capture path in newfile survives
 * recreation through the saved state, and Save copies the TIN and path into AddNewClientStat
 * before asking the host activity to show item 4.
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

import com.welvera.lightmob.R;
import com.welvera.lightmob.RetailerConfirm;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class RetailerDeclarationFragment extends Fragment {
	
	/**
	 * Shop id of the selected entry in AddNewClientStat.basic_for_order, used as the key for the
	 * stored order lookup.
	 */
	String Sh_id;
	TextView notin;
	Button declaration, btnsave, back, sign_btn;
	ImageView ivimage;
	EditText tvtinno;
	public static final int SIGNATURE_ACTIVITY = 1;
	RKRPavizhamSQLiteHelper dbm;
	boolean isTrue;
	ArrayList<OrderEntry> oe;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring the path here means a camera result that arrives after the fragment is
		// recreated still finds the file it asked the camera to write.
		if (savedInstanceState != null && savedInstanceState.getString("newfile") != null) {
			newfile = new File(savedInstanceState.getString("newfile"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (newfile != null) {
			outState.putString("newfile", newfile.getAbsolutePath());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_declaration, container,
				false);

		tvtinno = (EditText) view.findViewById(R.id.tvtinno);
		notin = (TextView) view.findViewById(R.id.tvnotin);
		btnsave = (Button) view.findViewById(R.id.btnsave);

		declaration = (Button) view.findViewById(R.id.btndeclaration);
		ivimage = (ImageView) view.findViewById(R.id.ivimage);
		back = (Button) view.findViewById(R.id.btnBack);
		String tin = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_TinNo();
		oe = new ArrayList<OrderEntry>();
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();
		// Values saved this session win over the database: the stage-four list is only filled by
		// Save below.
		if (!AddNewClientStat.orderentry_arr_statfour.isEmpty()) {
			tvtinno.setText(AddNewClientStat.orderentry_arr_statfour.get(0)
					.gettinno());
		}

		else {

			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);

			if (isTrue) {
				oe = dbm.getOrderEntry(Sh_id);
				// Reading index 0 relies on getOrderEntry returning at least one entry whenever
				// If_row_alreadyExists is true.
				tvtinno.setText(oe.get(0).gettinno());
			} else {
				tvtinno.setText("");
			}
		}
		// The retailer's own TIN fills the field only when nothing was saved
		if (tin.equals("") || tin.equals("0")) {
			// Example: with the shop TIN "0" and nothing saved, the field shows "Nil"; a restored
			// value is never overwritten.
			if (tvtinno.getText().length() == 0) tvtinno.setText("Nil");
		} else {
			if (tvtinno.getText().length() == 0) tvtinno.setText(tin);
		}
		declaration.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Capture();

			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((RetailerConfirm) getActivity()).setPreviousItem(2, true);
			}
		});
		btnsave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddNewClientStat.f_tinno = tvtinno.getText().toString();
				// String.valueOf gives the text "null" when no photo was taken or the capture was
				// cancelled, so f_ifnotin is never a Java null.
				AddNewClientStat.f_ifnotin = String.valueOf(newfile);
				// The list is replaced, not appended to, so it always holds one entry, which
				// onCreateView reads at index 0.
				AddNewClientStat.orderentry_arr_statfour = new ArrayList<OrderEntry>();

				OrderEntry o1 = new OrderEntry();

				o1.settinno(tvtinno.getText().toString());
				o1.setifnotin(String.valueOf(newfile));

				AddNewClientStat.orderentry_arr_statfour.add(o1);
				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());
				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Delivery Date");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface di, int which) {
								((RetailerConfirm) getActivity())
										.setCurrentItem(4, true);
								di.cancel();
							}
						});
				alert.show();

			}
		});

		return view;
	}

	String dir, file;
	File newfile;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 104;
	Bitmap bitmap;
	File destinationFile;

	private void Capture() {

		// Every capture goes into the Kitex folder under the public Pictures directory, and mkdirs
		// creates it on first use.
		dir = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).toString()
				+ "/" + "Kitex" + "/";
		File newdir = new File(dir);
		newdir.mkdirs();

		// The millisecond timestamp keeps file names distinct between captures.
		file = "Kitex" + String.valueOf(System.currentTimeMillis()) + ".jpg";
		newfile = new File(dir + file);
		try {

			Log.i("file created", "1");
			// A failure to create the file is only logged, and the camera intent is still started
			// with that path.
			newfile.createNewFile();
			Log.i("file created", "1");
		} catch (IOException ex) {
			String s = ex.toString();
			Log.e("Ex", s);
		}
		Uri outputFileUri = Uri.fromFile(newfile);

		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// EXTRA_OUTPUT makes the camera write the full image to newfile instead of returning a
		// thumbnail in the result intent.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap myBitmap;
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {

			// The preview is shown only on RESULT_OK and only if the file exists. A cancelled
			// capture leaves the old preview, deletes the empty file and clears newfile.
			if (newfile.exists()) {

				// The picture is read back from the file through Util.decodeScaled, which is
				// passed the screen's display metrics.
				myBitmap = Util.decodeScaled(newfile.getAbsolutePath(), getResources().getDisplayMetrics());
				ivimage.setImageBitmap(myBitmap);

			}
		} else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && newfile != null) {
			newfile.delete();
			newfile = null;
		}

	}
}
