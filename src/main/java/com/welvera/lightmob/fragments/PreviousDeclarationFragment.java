/*
 * Shows the declaration step of the previous-order wizard. It displays the selected client's TIN,
 * lets the user photograph a declaration when that TIN is empty or "0", and on save stores the TIN
 * text and the photo's file path in AddNewClientStat before moving to the signature page. The TIN
 * field is restored first, from orderentry_arr_statfour for a new order (Ord_id "0") or from the
 * stored order entry for Sh_id, and only then defaulted from the client record. The camera result
 * handler sets destinationFile, which the save handler reads later, so the saved path depends on
 * whether a capture has succeeded.
 */
package com.welvera.lightmob.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvera.lightmob.PreviousOrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PreviousDeclarationFragment extends Fragment{
	Button declaration,sign_btn,btnsave;
	EditText tvtinno;
	TextView notin;
	Bitmap bitmap;
	File destinationFile;
	ImageView ivimage;
	RKRPavizhamSQLiteHelper dbm;
	ArrayList<OrderEntry> oe;
	String Sh_id;
	public static final int SIGNATURE_ACTIVITY = 1;
	/**
	 * This request code is matched in onActivityResult to pick out the camera result.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 104;
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_declaration,  container, false);
			
			tvtinno=(EditText)view.findViewById(R.id.tvtinno);
			
			notin=(TextView)view.findViewById(R.id.tvnotin);
			
			btnsave=(Button)view.findViewById(R.id.btnsave);
			declaration=(Button)view.findViewById(R.id.btndeclaration);
			ivimage=(ImageView)view.findViewById(R.id.ivimage);
			
		// The TIN comes from the client record at AddNewClientStat.pos, not from any saved order.
		String tin=	AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_TinNo();
			oe = new ArrayList<OrderEntry>();
			Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();
			if(AddNewClientStat.Ord_id.equals("0"))
			{
				tvtinno.setText("");
				if(!AddNewClientStat.orderentry_arr_statfour.isEmpty()){
					tvtinno.setText(AddNewClientStat.orderentry_arr_statfour.get(0).gettinno());

				}
            }else{
            	// An existing order is restored from the database row for this client's Sh_id.
            	dbm = new RKRPavizhamSQLiteHelper(getActivity());
                oe = dbm.getOrderEntry(Sh_id);
                tvtinno.setText(oe.get(0).gettinno());

            }
			
			// tin is the selected client's own TIN and fills the field only when nothing was
			// restored above. An empty or "0" TIN shows "Nil" and the declaration capture
			// controls. Any other value is shown as is, and the controls are hidden.
			if(tin.equals(""))
			{
				// When the field is still empty, the empty-TIN case shows "Nil".
				if (tvtinno.getText().length() == 0) tvtinno.setText("Nil");
				notin.setVisibility(View.VISIBLE);
				
				declaration.setVisibility(View.VISIBLE);
				ivimage.setVisibility(View.VISIBLE);
			}else if(tin.equals("0"))
			{
				if (tvtinno.getText().length() == 0) tvtinno.setText("Nil");
				notin.setVisibility(View.VISIBLE);
				
				declaration.setVisibility(View.VISIBLE);
				ivimage.setVisibility(View.VISIBLE);
			}
			else
			{
				if (tvtinno.getText().length() == 0) tvtinno.setText(tin);
				declaration.setVisibility(View.INVISIBLE);
				notin.setVisibility(View.INVISIBLE);
				ivimage.setVisibility(View.INVISIBLE);
			}
			declaration.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// No output location is passed, so the camera returns only a small bitmap in
					// the "data" extra, which onActivityResult reads.
					Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
	                startActivityForResult(intent,CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE); 
				}
			});
			
			btnsave.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					AddNewClientStat.f_tinno = tvtinno.getText().toString();
					// String.valueOf on a null file gives the text "null". That is what gets
					// stored when no photo was taken or writing it failed.
					AddNewClientStat.f_ifnotin = String.valueOf(destinationFile);
					// A fresh one-element list replaces the previous one, and the new-order branch
					// above reads it back.
					AddNewClientStat.orderentry_arr_statfour = new ArrayList<OrderEntry>();
					OrderEntry o1 = new OrderEntry();
					o1.settinno(tvtinno.getText().toString());
					o1.setifnotin(String.valueOf(destinationFile));
						AddNewClientStat.orderentry_arr_statfour.add(o1);
					
							AlertDialog.Builder alert=new AlertDialog.Builder(PreviousDeclarationFragment.this.getActivity());
							alert.setTitle("Saved successfully !!!");
							alert.setMessage("Please fill Signature");
							alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface di, int arg1) {
										((PreviousOrderEntryConfirm)PreviousDeclarationFragment.this.getActivity()).setCurrentItem(5, true);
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
		        super.onActivityResult(requestCode,resultCode,data);
		        // Only the declaration camera request with RESULT_OK is handled. A cancelled
		        // capture leaves destinationFile unchanged.
		        if (requestCode==CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
		            if (resultCode == Activity.RESULT_OK) {
		                // save the captured image as a PNG on external storage
		                File filepath = Environment.getExternalStorageDirectory();
		                File dir = new File(filepath.getAbsolutePath() + "/Kitex/");
		                // The mkdirs result is ignored; it returns false when the directory
		                // already exists, which is the usual case after the first capture.
		                dir.mkdirs();
		                  // The file name is fixed, so each capture overwrites the previous
		                  // declaration image.
		                  destinationFile = new File(dir, "DeclarationImage.png");
		                  Log.i("filepath", String.valueOf( destinationFile));
				         
				        OutputStream output = null;
				        try{
				            output = new FileOutputStream( destinationFile);
				             // With no extras, the bitmap field still holds the previous capture,
				             // if any, and that is what gets written.
				             if(data.getExtras()!=null)
			                        {
				            	 bitmap = (Bitmap) data.getExtras().get("data");
			                            ivimage.setImageBitmap(bitmap);
			                        }
				         // PNG is lossless, so the quality value 100 has no effect on the output.
				         bitmap.compress(Bitmap.CompressFormat.PNG, 100,output);
				         output.flush();
				        }catch(Exception e){e.printStackTrace(); destinationFile = null;
				        }finally{
				            if(output!=null){ try{ output.close(); }catch(Exception ignored){} }
				        }
		            }
		        }
		    }
		}
