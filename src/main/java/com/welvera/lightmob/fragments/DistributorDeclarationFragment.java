/*
 * Shows the TIN for the current shop's order and, when the shop has no TIN, lets the user
 * photograph a declaration instead. When the view is built, the TIN field is filled from the list
 * the Save button keeps in AddNewClientStat, else from a saved database entry for the shop id,
 * else from the shop record. The camera button starts an image-capture activity. onActivityResult
 * shows the returned bitmap and writes it as a PNG on external storage, keeping that file in
 * destinationFile. Save copies the TIN text and the image path into AddNewClientStat, where the
 * next build of this view reads them first.
 */
package com.welvera.lightmob.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DistributorDeclarationFragment extends Fragment {
	EditText tvtinno;
	TextView notin;
	Button btnsave, declaration;
	String Sh_id;
	RKRPavizhamSQLiteHelper dbm;
	ArrayList<OrderEntry> oe;
	boolean isTrue;
	/**
	 * Assigned once a capture returns a bitmap, even if writing the file then fails; until then it
	 * is null.
	 */
	File destinationFile;
	Bitmap bitmap;
	ImageView ivimage;
	Button sign_btn;
	/**
	 * Matched in onActivityResult to pick out the camera result among other activity results.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 104;

	public static final int SIGNATURE_ACTIVITY = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_declaration, container,false);
		tvtinno = (EditText) view.findViewById(R.id.tvtinno);
		notin = (TextView) view.findViewById(R.id.tvnotin);
		btnsave = (Button) view.findViewById(R.id.btnsave);

		declaration = (Button) view.findViewById(R.id.btndeclaration);
		ivimage = (ImageView) view.findViewById(R.id.ivimage);

		// Both tin and Sh_id come from the shop entry at AddNewClientStat.pos in basic_for_order.
		final String tin = AddNewClientStat.basic_for_order
				.get(AddNewClientStat.pos).getSH_TinNo();
		oe = new ArrayList<OrderEntry>();
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos)
				.getSH_id();
		// A list stored by the Save button below takes priority over the database.
		if (!AddNewClientStat.orderentry_arr_statfour.isEmpty()) {
			tvtinno.setText(AddNewClientStat.orderentry_arr_statfour.get(0)
					.gettinno());
		} else {
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
				// The TIN of the first saved entry for this shop is shown.
				oe = dbm.getOrderEntry(Sh_id);
				tvtinno.setText(oe.get(0).gettinno());
			} else {
				tvtinno.setText("");
			}
		}
		// The shop record's TIN fills the field only when nothing was restored above. An empty
		// or "0" TIN shows "Nil" and enables photo capture.
		if (tin.equals("") || tin.equals("0")) {
			if (tvtinno.getText().length() == 0) tvtinno.setText("Nil");
			notin.setVisibility(View.VISIBLE);
			declaration.setVisibility(View.VISIBLE);
			ivimage.setVisibility(View.VISIBLE);
		} else {
			if (tvtinno.getText().length() == 0) tvtinno.setText(tin);
			declaration.setVisibility(View.INVISIBLE);
			notin.setVisibility(View.INVISIBLE);
			ivimage.setVisibility(View.INVISIBLE);
		}
		declaration.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No output URI is given, so the camera returns only a small bitmap in the "data"
				// extra, which onActivityResult reads.
				Intent image = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(image,
						CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
			}
		});

		btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AddNewClientStat.f_tinno = tvtinno.getText()
						.toString();
				// String.valueOf on a null destinationFile gives the text "null", so with no photo
				// that text is stored as the path.
				AddNewClientStat.f_ifnotin = String.valueOf(destinationFile);
				// A new list replaces the old one, so it holds exactly one entry, the one read
				// back with get(0) when the view is rebuilt.
				AddNewClientStat.orderentry_arr_statfour = new ArrayList<OrderEntry>();
				OrderEntry o1 = new OrderEntry();
				o1.settinno(tvtinno.getText().toString());
				o1.setifnotin(String.valueOf(destinationFile));
				AddNewClientStat.orderentry_arr_statfour.add(o1);

				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Signature");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface di, int arg1) {
								di.cancel();
							}
						});
				alert.show();

			}
		});

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {

			// If the result has no extras, bitmap keeps its earlier value. If nothing was ever
			// captured it is still null, and no file is written.
			if (data != null && data.getExtras() != null) {
				bitmap = (Bitmap) data.getExtras().get("data");
				ivimage.setImageBitmap(bitmap);
			}
			if (bitmap == null) {
				return;
			}
			File filepath = Environment.getExternalStorageDirectory();
			File dir = new File(filepath.getAbsolutePath() + "/Kitex/"); // Destination folder
			dir.mkdirs();
			// The file name is fixed, so each capture overwrites the previous image.
			destinationFile = new File(dir, "DeclarationImage.png");
			Log.i("filepath", String.valueOf(destinationFile));
			try {
				OutputStream output = new FileOutputStream(destinationFile);
				try {
					// PNG is lossless, so Android ignores the quality value of 100 for this
					// format.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
					output.flush();
				} finally {
					// The stream is closed even when compress or flush throws; the outer catch
					// only prints the stack trace.
					output.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
