/*
 * Collects the order's tin number and, when the shop has no tin, lets the user photograph a
 * declaration with the camera. onCreateView takes the shop id and tin either from the stored
 * preference id or from basic_for_order at pos. It then fills the field from the saved step list,
 * or from the database row for that shop. Capture and onActivityResult handle the photo in
 * newfile, whose path is kept in the saved state. Save puts the tin and photo path into the shared
 * static fields and list, then moves the pager on.
 */
package com.welvera.lightmob.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvera.lightmob.AddClientDConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import static com.welvera.lightmob.core.AddNewClientStat.*;

public class AddClientNewOrderDeclarationFragment extends Fragment
{
	EditText tvtinno;
	Button btnsave;
	Button back;

	TextView notin;
	Button declaration;
	ImageView ivimage;
	
	 public static final int SIGNATURE_ACTIVITY = 1;
	 Bitmap bitmap;
	 private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 104;
	 String dir;
	 String file;
	 /**
	  * Photo target file: set by Capture, cleared after a cancelled capture, and used as the
	  * declaration path on save.
	  */
	 File newfile;
	 File destinationFile;
	String tin;
	 String Sh_id;
	  int id;
	   RKRPavizhamSQLiteHelper dbm;
	  boolean isTrue;
	  ArrayList<OrderEntry> oe;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring the path lets onActivityResult find the photo after the activity was recreated
		// while the camera app was open.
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
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_declaration, container, false);
		tvtinno=(EditText)view.findViewById(R.id.tvtinno);
		notin=(TextView)view.findViewById(R.id.tvnotin);
		btnsave=(Button)view.findViewById(R.id.btnsave);
		back=(Button)view.findViewById(R.id.btnBack);
		declaration=(Button)view.findViewById(R.id.btndeclaration);
		ivimage=(ImageView)view.findViewById(R.id.ivimage);
		
		// The key defaults to 0 when absent; a non-zero id sets tin to "0", so the no-tin controls
		// are shown.
		id=getActivity().getSharedPreferences("com.welvera.pavizham",Context.MODE_PRIVATE).getInt("id", 0);
		if(id!=0)
		{
			Sh_id=String.valueOf(id);
			tin="0";
		}
		else
		{
			Sh_id=basic_for_order.get(pos).getSH_id();
		tin=basic_for_order.get(pos).getSH_TinNo();
		}
		oe= new ArrayList<OrderEntry>();
		 // A tin saved earlier in this flow wins over the database copy; the list is filled by the
		 // save button below.
		 if(!orderentry_arr_statfour.isEmpty())
		 {
			 tvtinno.setText(orderentry_arr_statfour.get(0).gettinno());
		 }
		 else
			{
		dbm = new RKRPavizhamSQLiteHelper(getActivity());
		 // Only when a row exists for Sh_id is the stored entry read, and its first element
		 // supplies the tin.
		 isTrue=dbm.If_row_alreadyExists(Sh_id);
		 if(isTrue)
			{
			 oe=dbm.getOrderEntry(Sh_id);
			 tvtinno.setText(oe.get(0).gettinno());
			}
		 else
		 {
			 tvtinno.setText("");
		 }
			}
		// Fills the field only when nothing was restored above; with no tin the field reads
		// "Nil".
		if(tin.equals("")||tin.equals("0"))
		{
				if (tvtinno.getText().length() == 0) tvtinno.setText("Nil");
				notin.setVisibility(View.VISIBLE);
				declaration.setVisibility(View.VISIBLE);
				ivimage.setVisibility(View.VISIBLE);
		}
		
		else{
			if (tvtinno.getText().length() == 0) tvtinno.setText(tin);
			declaration.setVisibility(View.INVISIBLE);
			notin.setVisibility(View.INVISIBLE);
			ivimage.setVisibility(View.INVISIBLE);
		}
		declaration.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Capture();
				
				
			}
		});

		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((AddClientDConfirm) getActivity()).setPreviousItem(2, true);
				
				
			}
		});
		btnsave.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				f_tinno=tvtinno.getText().toString();
				// String.valueOf gives the text "null" when no photo was taken, otherwise the file
				// path.
				f_ifnotin=String.valueOf(newfile);
				// The list is replaced rather than appended to, so it always holds exactly this
				// one entry, which onCreateView reads back.
				orderentry_arr_statfour=new ArrayList<OrderEntry>();
				OrderEntry o1= new OrderEntry();
				o1.settinno(tvtinno.getText().toString());
				o1.setifnotin(String.valueOf(newfile));
				orderentry_arr_statfour.add(o1);
				
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Saved successfully !!!");
				alert.setMessage("Please fill Delivery Date");
				// OK moves the pager to page 4, the delivery date step named in the message.
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,int whichButton) {
						((AddClientDConfirm) getActivity()).setCurrentItem(4, true);
						dialog.cancel();
					}
				});
				alert.show();
				
			}
		});
		return view;
	}

	/**
	 * Makes an empty timestamped file under Pictures/Kitex and has the camera app write into it
	 * via EXTRA_OUTPUT. If capture is cancelled, the file is deleted and newfile is cleared.
	 */
	private void Capture() {

		dir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Kitex/";
		File newdir = new File(dir);
		newdir.mkdirs();
		// The millisecond timestamp gives each capture its own file name.
		file = "Kitex" + String.valueOf(System.currentTimeMillis())+ ".jpg";
		newfile = new File(dir + file);
		try {
			Log.i("file created","1");
			// A failure here is only logged; the camera intent is still sent with the same URI.
			newfile.createNewFile();
			Log.i("file created","1");
		} catch (IOException e1) {
			Log.e("Ex", e1.toString());
		}
		Uri outputFileUri = Uri.fromFile(newfile);
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		startActivityForResult(cameraIntent,
				CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes are ignored.
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode != Activity.RESULT_OK) {
				newfile.delete();
				newfile = null;
			} else {
				if (newfile.exists()) {
					Bitmap myBitmap = Util.decodeScaled(newfile.getAbsolutePath(), getResources().getDisplayMetrics());
					ivimage.setImageBitmap(myBitmap);
					
				}
			}
		
		}
	}

}
