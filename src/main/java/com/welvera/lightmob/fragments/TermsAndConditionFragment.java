/*
 * Shows a page of buttons that open the terms-related screens, plus optional buttons to take and
 * view photos. The photo buttons are visible only when the static AddNewClientStat flags say the
 * page came from a tab and is not editing a client. The approved-details screen opens only when
 * AddNewClientStat.distributer is true. Taking a photo creates an empty file under the public
 * Pictures folder, hands its Uri to the camera, and remembers it in photoFile. onActivityResult
 * then either reports the save or deletes the file if it is still empty.
 */
package com.welvera.lightmob.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.welvera.lightmob.ApprovedDetails;
import com.welvera.lightmob.DeliveryDetails;
import com.welvera.lightmob.PaymentTerms;
import com.welvera.lightmob.R;
import com.welvera.lightmob.SalesAndSupportActivity;
import com.welvera.lightmob.ViewImages;
import com.welvera.lightmob.core.AddNewClientStat;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TermsAndConditionFragment extends Fragment {

	Button salesAndSupportBtn,paymentTermsBtn,DeliveryDetilsBtn,ApprovedDetailsBtn,HelpBtn,view_ImageBtn,take_picBtn;
	
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	int TAKE_PHOTO_CODE = 0;
	/**
	 * Used as the folder name under Pictures and shown in the toast.
	 */
	String PRJ_ID = "1";
	/**
	 * Kept between launching the camera and onActivityResult so the empty file can be found and
	 * removed. Null when no capture has been started in this instance.
	 */
	File photoFile;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_terms_and_conditions,null);
		
		salesAndSupportBtn = (Button) view.findViewById(R.id.sales_support_button);
        paymentTermsBtn=(Button)view.findViewById(R.id.payment_terms_button);
        DeliveryDetilsBtn=(Button)view.findViewById(R.id.delivery_details_button);
        ApprovedDetailsBtn=(Button)view.findViewById(R.id.approved_details_button);
        take_picBtn = (Button)view.findViewById(R.id.take_image_button);
        view_ImageBtn = (Button)view.findViewById(R.id.view_image_button);

       Log.d("haiii","hai"+ AddNewClientStat.distributer);

		// from_tab true with edit_client false shows both photo buttons. Every other combination
		// hides them.
		if (AddNewClientStat.from_tab){
			if(!AddNewClientStat.edit_client) {
				take_picBtn.setVisibility(View.VISIBLE);
				view_ImageBtn.setVisibility(View.VISIBLE);

			}else{
				take_picBtn.setVisibility(View.GONE);
				view_ImageBtn.setVisibility(View.GONE);
			}
		}else {
			take_picBtn.setVisibility(View.GONE);
			view_ImageBtn.setVisibility(View.GONE);
		}


		
        salesAndSupportBtn.setOnClickListener(new View.OnClickListener() {
                  @Override
                   public void onClick(View view) {

                     startActivity(new Intent(getActivity(),SalesAndSupportActivity.class));
                   }
               });
        paymentTermsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),PaymentTerms.class));
            }
        });
        DeliveryDetilsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),DeliveryDetails.class));
            }
        });
        ApprovedDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// When distributer is false the button does nothing.
				if(AddNewClientStat.distributer)
					{startActivity(new Intent(getActivity(),ApprovedDetails.class));}

            }
        });
		take_picBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				/*** Image Capture ***/
				Log.e("Prj id Before creating Folder", PRJ_ID);



				Toast.makeText(getActivity(), "image_activity" + PRJ_ID,
						Toast.LENGTH_SHORT).show();
				// With PRJ_ID "1" this is the Pictures directory followed by "/1/". mkdirs creates
				// any missing folders and does nothing if they exist.
				String dir = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
						+ "/" + PRJ_ID + "/";

				File newdir = new File(dir);
				newdir.mkdirs();
				SimpleDateFormat sdf = new SimpleDateFormat(
						"MM-dd-yyyy HH:mm:ss");
				Calendar cal = Calendar.getInstance();

				// The file name is the current time in milliseconds, so a capture at 12345 ms is
				// written to ".../Pictures/1/12345.jpg".
				String formattedDate2 = String.valueOf(System.currentTimeMillis());

				Log.d("date", "" + formattedDate2);
				String file = formattedDate2 + ".jpg";

				File newfile = new File(dir + file);
				photoFile = newfile;
				try {
					Log.e("file created", "1");
					// A failure here is only logged, and the camera is still launched with this
					// Uri.
					newfile.createNewFile();
					Log.e("file created", "1");
				} catch (IOException e) {
					Log.e("Ex", e.toString());
				}

				Uri outputFileUri = Uri.fromFile(newfile);
				Intent cameraIntent = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT tells the camera app to write the full image to this file instead
				// of returning a thumbnail.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

				startActivityForResult(cameraIntent, TAKE_PHOTO_CODE);


			}
		});
		view_ImageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(),ViewImages.class));
			}
		});

		return view;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK with request code 0 is reported as saved. Otherwise the empty file is
		// removed.
		if (requestCode == TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
			Log.e("CameraDemo", "Pic saved");
			Toast.makeText(getActivity(), "Pic Saved ",
					Toast.LENGTH_LONG).show();
		} else {
			Log.d("CameraDemo", "Pics Not Saved ");
			// Only a zero-length file is deleted, so a file the camera has already written into is
			// kept even when the result is not RESULT_OK.
			if (requestCode == TAKE_PHOTO_CODE && photoFile != null && photoFile.length() == 0) {
				photoFile.delete();
			}
		}
	}


}
