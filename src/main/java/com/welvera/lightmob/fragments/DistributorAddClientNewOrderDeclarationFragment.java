/*
 * Declaration page of the add-client order flow hosted by AddClientConfirm: it shows the client's
 * TIN and, when none is known, lets the user photograph a declaration. The shop id and TIN come
 * from the "id" preference or from AddNewClientStat.basic_for_order at AddNewClientStat.pos. The
 * TIN field is prefilled from an earlier Save, else from an order entry stored for the shop.
 * Capture creates an empty file for the camera, onActivityResult shows or discards the photo, and
 * the file path survives recreation through the instance state. Save copies the TIN and photo path
 * into AddNewClientStat and moves the host to page 5.
 */
package com.welvera.lightmob.fragments;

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

import com.welvera.lightmob.AddClientConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DistributorAddClientNewOrderDeclarationFragment extends Fragment {
	
	Button back, btnsave, declaration, sign_btn;
	EditText tvtinno;
	RKRPavizhamSQLiteHelper dbm;
	ArrayList<OrderEntry> oe; 
	boolean isTrue;
	TextView notin;
	int id;
	String Sh_id,tin;
	ImageView ivimage;
	String file,dir;
	File destinationFile;
	public static final int SIGNATURE_ACTIVITY = 1;
	Bitmap bitmap;
	
	//-------- For taking picture from camera---------
		private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 104;
		/**
		 * Photo file for the current capture; null until Capture runs and again after a cancelled
		 * capture.
		 */
		File newfile;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the capture file so onActivityResult still finds it when the activity was
		// recreated while the camera was open.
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
		View v = inflater.inflate(R.layout.fragment_declaration, container,
				false);
		tvtinno = (EditText) v.findViewById(R.id.tvtinno);
		notin = (TextView) v.findViewById(R.id.tvnotin);
		btnsave = (Button) v.findViewById(R.id.btnsave);
	
		back = (Button) v.findViewById(R.id.btnBack);
		declaration = (Button) v.findViewById(R.id.btndeclaration);
				
		ivimage = (ImageView) v.findViewById(R.id.ivimage);
		
		id=this.getActivity().getSharedPreferences("com.welvera.pavizham", getActivity().MODE_PRIVATE).getInt("id", 0);
		// A nonzero stored id selects that shop with tin "0", which leads into the no-TIN branch
		// below.
		if (id!=0){
		
			Sh_id=String.valueOf(id);
			tin="0";
		}else{
			
			Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
			tin= AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_TinNo();
		}
		oe = new ArrayList<OrderEntry>();

		// Save replaces this list with one entry, so a page rebuilt after Save shows the TIN typed
		// then rather than the database value.
		if (!AddNewClientStat.orderentry_arr_statfour.isEmpty()) {
			tvtinno.setText(AddNewClientStat.orderentry_arr_statfour.get(0)
					.gettinno());
		} else {
			dbm = new RKRPavizhamSQLiteHelper(getActivity());
			// With nothing saved yet, an order entry already stored for the shop supplies the TIN.
			isTrue = dbm.If_row_alreadyExists(Sh_id);
			if (isTrue) {
				oe = dbm.getOrderEntry(Sh_id);
				tvtinno.setText(oe.get(0).gettinno());
			} else {
				tvtinno.setText("");
			}
		}
		
		// Both branches fill the field only when nothing was loaded above. An empty or "0" tin
		// shows "Nil" and offers the photo declaration.
		if(tin.equals("") || tin.equals("0")){
			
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
				Capture();
			}
		});

		// Casting to AddClientConfirm ties this page to that activity; any other host throws
		// ClassCastException.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((AddClientConfirm) getActivity()).setPreviousItem(3, true);
			}
		});

		btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddNewClientStat.f_tinno = tvtinno.getText().toString();
				
				// String.valueOf gives the photo's path, or the text "null" when no photo was
				// taken or it was cancelled.
				AddNewClientStat.f_ifnotin=String.valueOf(newfile);
				
				// A new list on every save, so repeated saves leave a single entry.
				AddNewClientStat.orderentry_arr_statfour = new ArrayList<OrderEntry>();
				OrderEntry o1 = new OrderEntry();
				o1.settinno(tvtinno.getText().toString());
				o1.setifnotin(String.valueOf(newfile));
				AddNewClientStat.orderentry_arr_statfour.add(o1);
				AlertDialog.Builder alert = new AlertDialog.Builder(
                        getActivity());
                alert.setTitle("Saved successfully !!!");
                alert.setMessage("Please fill Signature");
                alert.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                ((AddClientConfirm) getActivity())
                                        .setCurrentItem(5, true);
                                dialog.cancel();
                            }
                        });
                alert.show();

			}
		});

		
		return v;

	}
	
	
	/**
	 * Makes Pictures/Kitex if needed and a new file named from the current time, so each capture
	 * gets its own file and replaces newfile.
	 */
	private void Capture(){
		
		
		dir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ "/Kitex/";
		File newdir = new File(dir);
		
		  newdir.mkdirs();
		file = "Kitex"
				+ String.valueOf(System.currentTimeMillis()) + ".jpg";
		newfile= new File(dir + file);

		try {
			Log.i("file created", "1");
			// A failure here is only logged; the camera is still started with this file's URI.
			newfile.createNewFile();
			Log.i("file created", "1");
		} catch (IOException e) {
			Log.e("Ex", e.toString());
		}

		Uri outputFileUri = Uri.fromFile(newfile);
		//Intent to capture image from device camera
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		// The camera writes the full picture to outputFileUri, so onActivityResult reads the file,
		// not the returned Intent.
		startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	 @Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if(requestCode==CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE){
				 if(resultCode == this.getActivity().RESULT_OK){ 
				// On success the photo is shown in ivimage, and newfile keeps pointing at it for
				// Save.
				if(newfile.exists()){
					
					Bitmap myBitmap = Util.decodeScaled(newfile.getAbsolutePath(), getResources().getDisplayMetrics()); 
			   
				   ivimage.setImageBitmap(myBitmap);
				   
				   
			   }
			   
				} else if (newfile != null) {
					newfile.delete();
					newfile = null;
				}
			}
		}
	
}
