/*
 * Collects a tin value and an optional declaration photo for the selected order on one page of a
 * DepoConfirm pager. onCreateView prefills the tin field and wires three buttons: declaration,
 * back and save. Capture creates an empty file with a timestamp in its name and hands it to the
 * camera. onActivityResult then shows the photo, or deletes the file when the capture was
 * cancelled. newfile is the state these steps share, and it survives recreation through the saved
 * instance state. Save copies the tin text and the photo path into AddNewClientStat and moves the
 * pager forward.
 */
package com.welvera.lightmob;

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

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DepoDeclerationFragment extends Fragment {

	EditText tvtinno;
	TextView notin;
	Button declaration, btnsave, back;
	ImageView ivimage;
	/**
	 * Request code that onActivityResult checks to tell this camera result apart from other
	 * results delivered to the fragment.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 104;
	Bitmap bitmap;
	public static final int SIGNATURE_ACTIVITY = 1;
	String dir, file;
	/**
	 * newfile is the camera target made by Capture; it stays null until a capture starts and is
	 * set back to null on cancel.
	 */
	File newfile, destinationFile;
	String Sh_id;
	ArrayList<OrderEntry> oe;
	boolean isTrue;
	RKRPavizhamSQLiteHelper dbm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
		// Restores the camera target path written by onSaveInstanceState, so a result arriving
		// after the fragment was recreated can still find the file.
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

		// Reads the client chosen by the shared pos index; its tin is used below only as a
		// fallback.
		String tin = AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_TinNo();

		oe = new ArrayList<OrderEntry>();
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();

		// Prefill order: the in-memory saved entry first, then the database row for Sh_id. The
		// block below fills the field only when neither gave a value.
		if (!AddNewClientStat.orderentry_arr_statfour.isEmpty()) {
			tvtinno.setText(AddNewClientStat.orderentry_arr_statfour.get(0)
					.gettinno());
		} else {
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			// The database is consulted only when no in-memory entry was saved for this page;
			// Sh_id is the lookup key.
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
				oe = dbm.getOrderEntry(Sh_id);
				tvtinno.setText(oe.get(0).gettinno());

			} else {
				tvtinno.setText("");
			}
		}

		// The tin from basic_for_order fills the field only when the prefill above left it empty.
		// An empty value or "0" is shown as "Nil".
		if (tin.equals("") || tin.equals("0")) {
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
		// Back asks the host DepoConfirm to move to item 2.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((DepoConfirm) getActivity()).setPreviousItem(2, true);
			}
		});

		btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AddNewClientStat.f_tinno = tvtinno.getText().toString();
				// String.valueOf turns a null newfile into the text "null", so with no photo both
				// photo path fields hold "null" rather than an empty string.
				AddNewClientStat.f_ifnotin = String.valueOf(newfile);

				// A fresh single-entry list replaces any earlier save, so repeated saves keep
				// exactly one entry, which the prefill reads back at index 0.
				AddNewClientStat.orderentry_arr_statfour = new ArrayList<OrderEntry>();
				OrderEntry o1 = new OrderEntry();
				o1.settinno(tvtinno.getText().toString());
				o1.setifnotin(String.valueOf(newfile));
				AddNewClientStat.orderentry_arr_statfour.add(o1);

				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());
				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Delivery Date");

				// OK moves the host DepoConfirm pager to item 4.
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface di, int arg1) {
								((DepoConfirm) getActivity()).setCurrentItem(4,
										true);
								di.cancel();

							}
						});
				alert.show();

			}
		});

		return view;

	}

	private void Capture() {
		// Photos go into a fixed subfolder of the public Pictures directory; the result of mkdirs
		// is ignored, which also covers a folder that already exists.
		dir = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).toString()
				+ "/Kitex/";
		File newdir = new File(dir);
		newdir.mkdirs();
		// The current time in milliseconds keeps file names distinct across captures.
		file = "Kitex" + String.valueOf(System.currentTimeMillis()) + ".jpg";
		newfile = new File(dir + file);
		try {
			Log.i("file created", "1");
			// The empty file is created before the camera starts; an IOException is only logged,
			// and the intent is still sent.
			newfile.createNewFile();
			Log.i("file created", "1");
		} catch (IOException e) {
			Log.e("Ex", e.toString());
		}

		Uri outputFileUri = Uri.fromFile(newfile);

		Intent cameraIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

		// EXTRA_OUTPUT asks the camera app to write the full image to this Uri instead of
		// returning it in the result.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

		startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The image is read from newfile, not from data, because
		// EXTRA_OUTPUT told the camera where to write it. A cancelled capture deletes the empty
		// file and clears newfile.
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {
			// The file exists even when the camera wrote nothing, because Capture created it
			// beforehand.
			if (newfile.exists()) {
				Bitmap myBitmap = Util.decodeScaled(newfile.getAbsolutePath(), getResources().getDisplayMetrics());
				ivimage.setImageBitmap(myBitmap);

			}
		} else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && newfile != null) {
			newfile.delete();
			newfile = null;
		}
	}

}
