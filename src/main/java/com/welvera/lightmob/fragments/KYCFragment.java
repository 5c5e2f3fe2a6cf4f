/*
 * Shows one step of a client form for identity documents: passport and ID card numbers, details,
 * issue and validity dates, and photos. When the view is built, the form is filled either from the
 * client table in SQLite (edit mode) or from the single entry kept in
 * AddNewClientStat.KYCOne_arr_stat. Dates live in static strings that the nested
 * DatePickerFragment writes, so picker results reach the fragment without a reference to it.
 * Camera results are saved as PNG files whose paths go into pFile and vFile. Save needs basic
 * details already stored, then replaces the shared list with one KYCFormOne and sends the host to
 * page 4.
 */
package com.welvera.lightmob.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.welvera.lightmob.ClientFormHost;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.KYCFormOne;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("ValidFragment")
public class KYCFragment extends Fragment {
	/**
	 * Static so the static DatePickerFragment can set their text; they point at the views of
	 * whichever instance ran onCreateView last.
	 */
	static EditText et_passIssueDate, et_passValidUpto, et_licenceissuedate,
			et_licencevalidUpto;
	EditText et_passnumber, et_passdetails, et_idnumber, et_iddetails;
	Button upload_passimage, upload_idcardimage,save,back;
	String dir;
	File pFile,vFile;
	ImageView ivpass,ivIdCard;
	Bitmap bitmap, location_image;
	/**
	 * Shared with DatePickerFragment and kept as yyyy-MM-dd; Save appends " 00:00:00.000" to each.
	 */
	static String pissueDate, pvalidDate, lissueDate, lvalidDate;
	/**
	 * The two request codes tell onActivityResult whether a photo belongs to the passport or the
	 * ID card.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100 ;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_TWO = 101 ;
	DatabaseHelperAddClient DBHelper_Retrieve1;
	SQLiteDatabase db1;
	Handler handler;
	/**
	 * Read from preference key "S" with default "0"; it decides below whether the form can be
	 * edited.
	 */
	String SH_ID;
	String Licencedir;
	String selectQuery_basic_detail = "";

	/**
	 * Views are looked up first because setListeners, enableAll and disableAll all use them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_kyc, container,
				false);
		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences("com.welvera.pavizham",
						Context.MODE_PRIVATE);
		SH_ID = sharedpreferences.getString("S", "0");

		ivpass = (ImageView) view.findViewById(R.id.ivupload_passimage);

		ivIdCard = (ImageView) view.findViewById(R.id.iv_idcard_image);

		et_passnumber = (EditText) view.findViewById(R.id.edit_passnumber);
		et_passdetails = (EditText) view.findViewById(R.id.edit_passdetails);

		et_idnumber = (EditText) view.findViewById(R.id.edit_idcardnumber);
		et_iddetails = (EditText) view.findViewById(R.id.edit_idcarddetails);

		et_passIssueDate = (EditText) view.findViewById(R.id.et_passIssueDate);
		et_passValidUpto = (EditText) view.findViewById(R.id.et_passValidUpto);

		et_licenceissuedate = (EditText) view
				.findViewById(R.id.et_licenceissuedate);
		et_licencevalidUpto = (EditText) view
				.findViewById(R.id.et_licencevalidUpto);

		upload_passimage = (Button) view.findViewById(R.id.upload_pass_image);
		upload_idcardimage = (Button) view
				.findViewById(R.id.upload_idcard_image);
		save = (Button) view.findViewById(R.id.kyc_save_btn1);
		back = (Button) view.findViewById(R.id.btnBack);
		// Same yyyy-MM-dd form that onDateSet writes, so a default and a picked date reach Save in
		// one shape.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");

		Calendar cal = Calendar.getInstance();
		// All four dates default to today, so saving without opening a picker stores today's date
		// unless an earlier saved entry is restored below.
		pissueDate = dateFormat.format(cal.getTime());
		pvalidDate = dateFormat.format(cal.getTime());
		lissueDate = dateFormat.format(cal.getTime());
		lvalidDate = dateFormat.format(cal.getTime());
		dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ "/CrustAndCrumbPics/";
		
		setListeners();
		
		// Any stored value other than "0" makes the form read-only
		if(!SH_ID.equals("0")){
			disableAll();
		}else{
			enableAll();
		}
		
		// Edit mode reads from the database; otherwise the form is restored from the in-memory
		// list filled by an earlier Save.
		if (AddNewClientStat.edit_client) {
			DBHelper_Retrieve1 = new DatabaseHelperAddClient(getActivity());
			db1 = DBHelper_Retrieve1.getWritableDatabase();
		
			// from_tab chooses between rows with insert_type 1 and rows with insert_type 2 for the
			// same client.
			if(AddNewClientStat.from_tab){
				selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id="+AddNewClientStat.client_id+" and insert_type=1";
			}else{
				selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id="+AddNewClientStat.client_id+" and insert_type=2";
			}

			Cursor cursor_basic = db1.rawQuery(selectQuery_basic_detail, null);

			// Every matching row overwrites the same fields, so with several rows the last one
			// read is what shows; the database is closed only inside this branch, after at least
			// one row.
			if (cursor_basic.moveToFirst()) {
				do {
					et_passnumber.setText(cursor_basic.getString(cursor_basic.getColumnIndex("p_number")));
					et_passdetails.setText(cursor_basic.getString(cursor_basic.getColumnIndex("p_details")));
					
					et_idnumber.setText(cursor_basic.getString(cursor_basic.getColumnIndex("i_number")));
					et_iddetails.setText(cursor_basic.getString(cursor_basic.getColumnIndex("i_details")));
		
					// These rows set only the text fields; the static date strings keep today's
					// value until a picker changes them.
					et_passIssueDate.setText(cursor_basic.getString(cursor_basic.getColumnIndex("p_issuedate")));
					et_passValidUpto.setText(cursor_basic.getString(cursor_basic.getColumnIndex("p_validupto")));
					
					et_licenceissuedate.setText(cursor_basic.getString(cursor_basic.getColumnIndex("i_issuedate")));
					et_licencevalidUpto.setText(cursor_basic.getString(cursor_basic.getColumnIndex("i_validupto")));
					
					if(cursor_basic.getString(cursor_basic.getColumnIndex("p_image"))!=null){
						// Sets the field pFile, so a loaded image path is what Save writes unless
						// a new photo is taken.
						pFile = new File(cursor_basic.getString(cursor_basic.getColumnIndex("p_image")));
						Log.i("file path",String.valueOf(pFile));
						if (pFile.exists()) {
							Bitmap myBitmap = BitmapFactory.decodeFile(pFile.getAbsolutePath());
							ivpass.setImageBitmap(myBitmap);
						}
					}
					
					if(cursor_basic.getString(cursor_basic.getColumnIndex("i_image"))!=null){
						vFile = new File(cursor_basic.getString(cursor_basic.getColumnIndex("i_image")));
						Log.i("file path",String.valueOf(vFile));
						if (vFile.exists()) {
							Bitmap myBitmap = BitmapFactory.decodeFile(vFile.getAbsolutePath());
							ivIdCard.setImageBitmap(myBitmap);
						}
					}
				} while (cursor_basic.moveToNext());
				db1.close();

			}
			
		} else {
			// Save always leaves exactly one entry in this list, so index 0 is the last saved
			// form.
			if (!AddNewClientStat.KYCOne_arr_stat.isEmpty()) {
				et_passnumber.setText(AddNewClientStat.KYCOne_arr_stat.get(0)
						.getP_Number());
				et_passdetails.setText(AddNewClientStat.KYCOne_arr_stat.get(0)
						.getP_Details());
				et_idnumber.setText(AddNewClientStat.KYCOne_arr_stat.get(0)
						.getV_Number());
				et_iddetails.setText(AddNewClientStat.KYCOne_arr_stat.get(0)
						.getV_Details());
				et_passIssueDate.setText(AddNewClientStat.KYCOne_arr_stat.get(0)
						.getP_IsssueDate());
				et_passValidUpto.setText(AddNewClientStat.KYCOne_arr_stat.get(0)
						.getP_ValidUpto());
				et_licenceissuedate.setText(AddNewClientStat.KYCOne_arr_stat.get(0)
						.getV_IsssueDate());
				et_licencevalidUpto.setText(AddNewClientStat.KYCOne_arr_stat.get(0)
						.getV_ValidUpto());
				// Strips the suffix Save appended, e.g. "Y-M-D 00:00:00.000" becomes "Y-M-D", so a
				// second Save does not append it twice.
				pissueDate = AddNewClientStat.KYCOne_arr_stat.get(0).getP_IsssueDate().replace(" 00:00:00.000", "");
				pvalidDate = AddNewClientStat.KYCOne_arr_stat.get(0).getP_ValidUpto().replace(" 00:00:00.000", "");
				lissueDate = AddNewClientStat.KYCOne_arr_stat.get(0).getV_IsssueDate().replace(" 00:00:00.000", "");
				lvalidDate = AddNewClientStat.KYCOne_arr_stat.get(0).getV_ValidUpto().replace(" 00:00:00.000", "");
				// If Save stored the text "null", this makes a file named "null", which normally
				// does not exist, so no image is shown.
				pFile = new File(AddNewClientStat.KYCOne_arr_stat.get(0)
						.getP_Image());
				if (pFile.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(pFile
							.getAbsolutePath());

					ivpass.setImageBitmap(myBitmap);
				}
				vFile = new File(AddNewClientStat.KYCOne_arr_stat.get(0).getV_Image());
				if (vFile.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(vFile
							.getAbsolutePath());

					ivIdCard.setImageBitmap(myBitmap);
				}
			}
		}
		
		// Back asks the host to show page 2.
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The host activity must be a ClientFormHost, or this cast throws ClassCastException.
				ClientFormHost mainActivity = (ClientFormHost) getActivity();
				mainActivity.setPreviousItem(2, true);
			}
		});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Basic details must be saved first; without them only a warning dialog opens and
				// nothing is stored.
				if (AddNewClientStat.basic_info1_arr_stat.isEmpty()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Warning !!!");
					alert.setMessage("Please save Basic Details");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.cancel();
								}
							});
					alert.show();
				} else {
					// A new list on each Save, so the list never holds more than one form.
					KYCFormOne kycFormOne = new KYCFormOne();
					AddNewClientStat.KYCOne_arr_stat = new ArrayList<KYCFormOne>();
					// Empty numbers are stored as "0" and empty details as "none" rather than as
					// empty strings.
					if(!et_passnumber.getText().toString().equals("")){
						kycFormOne.setP_Number(et_passnumber.getText().toString());
					}else{
						kycFormOne.setP_Number("0");
					}
					
					if(!et_passdetails.getText().toString().equals("")){
					kycFormOne.setP_Details(et_passdetails.getText().toString());}
					else{
						kycFormOne.setP_Details("none");
					}
					
					// The date string gains a midnight time part, e.g. "Y-M-D" becomes "Y-M-D
					// 00:00:00.000".
					kycFormOne.setP_IsssueDate(pissueDate+" 00:00:00.000");
					Log.i("date",pissueDate+" 00:00:00.000");
					
					kycFormOne.setP_ValidUpto(pvalidDate+" 00:00:00.000");
					// String.valueOf gives "null" when no passport photo was taken or loaded while
					// this fragment was open.
					kycFormOne.setP_Image(String.valueOf(pFile));
					
					if(!et_idnumber.getText().toString().equals("")){
						kycFormOne.setV_Number(et_idnumber.getText().toString());
					}else{
						kycFormOne.setV_Number("0");
					}
					
					if(!et_iddetails.getText().toString().equals("")){
						kycFormOne.setV_Details(et_iddetails.getText().toString());
					}else{
						kycFormOne.setV_Details("none");
					}
					
					kycFormOne.setV_IsssueDate(lissueDate+" 00:00:00.000");
					kycFormOne.setV_ValidUpto(lvalidDate+" 00:00:00.000");
					
					kycFormOne.setV_Image(String.valueOf(vFile));
					
					AddNewClientStat.KYCOne_arr_stat.add(kycFormOne);
					Log.d("b2", AddNewClientStat.KYCOne_arr_stat.get(0)
							.getP_Image());
					
					// The host moves to page 4 only when OK is pressed, not when the dialog first
					// appears.
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

					alert.setTitle("Warning !!!");
					alert.setMessage("KYCForm One saved succesfully.Please Fill KYCForm Two");		
					alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					ClientFormHost mainActivity = (ClientFormHost) getActivity();
					mainActivity.setCurrentItem(4, true);
					dialog.cancel();
					}
					});	
					
					alert.show();
				}
			}
		});

		return view;
	}

	/**
	 * Locks the fields and hides Save and both photo buttons; Back stays visible so the user can
	 * still move between pages.
	 */
	private void disableAll() {
		et_passnumber.setEnabled(false);
		et_passdetails.setEnabled(false);
		et_idnumber.setEnabled(false);
		et_iddetails.setEnabled(false);
		et_passIssueDate.setEnabled(false);
		et_passValidUpto.setEnabled(false);
		et_licenceissuedate.setEnabled(false);
		et_licencevalidUpto.setEnabled(false);
		save.setVisibility(View.INVISIBLE);
		upload_passimage.setVisibility(View.INVISIBLE);
		upload_idcardimage.setVisibility(View.INVISIBLE);
		
	}
	
/**
 * Undoes every change disableAll makes.
 */
private void enableAll() {
		
	et_passnumber.setEnabled(true);
	et_passdetails.setEnabled(true);
	et_idnumber.setEnabled(true);
	et_iddetails.setEnabled(true);
	et_passIssueDate.setEnabled(true);
	et_passValidUpto.setEnabled(true);
	et_licenceissuedate.setEnabled(true);
	et_licencevalidUpto.setEnabled(true);
	save.setVisibility(View.VISIBLE);
	upload_passimage.setVisibility(View.VISIBLE);
	upload_idcardimage.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Each date field opens a picker tagged 1 to 4, and onDateSet uses that tag to pick which
	 * static string and field to update.
	 */
	private void setListeners() {
		et_passIssueDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragment(1);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});
		et_passValidUpto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragment(2);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});
		et_licenceissuedate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragment(3);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});
		et_licencevalidUpto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragment(4);
				newFragment.show(getActivity().getSupportFragmentManager(),
						"datePicker");
			}
		});

		// The capture intent carries no output location, so the camera returns only a small bitmap
		// in the "data" extra, which onActivityResult reads.
		upload_passimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				
				startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
			}
		});
		upload_idcardimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				
				startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_TWO);
			}
		});

	}

	/**
	 * Results with other request codes or a result other than RESULT_OK are ignored, leaving pFile
	 * and vFile unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				// Written to the app's private files folder under a fixed name, so each new
				// passport photo overwrites the previous one.
				File filepath = getActivity().getFilesDir();
				File dir = new File(filepath.getAbsolutePath()+ "/CrustAndCrumb/");
				dir.mkdirs();
				pFile = new File(dir, "PassportImage.png");
				OutputStream output;
				try {
					output = new FileOutputStream(pFile);
					// With no extras, bitmap keeps whatever an earlier capture left in it; if that
					// is null, compress throws and the catch only prints the trace.
					if (data.getExtras() != null) {
						bitmap = (Bitmap) data.getExtras().get("data");
						ivpass.setImageBitmap(bitmap);
					}
					// PNG is lossless, so the quality value 100 has no effect on the output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
					output.flush();
					output.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_TWO) {
			if (resultCode == Activity.RESULT_OK) {
				File filepath = getActivity().getFilesDir();
				File dir = new File(filepath.getAbsolutePath() + "/CrustAndCrumb/");
				dir.mkdirs();
				vFile = new File(dir, "LicenceImage.png");
				OutputStream output;
				try {
					output = new FileOutputStream(vFile);
					if (data.getExtras() != null) {
						bitmap = (Bitmap) data.getExtras().get("data");
						ivIdCard.setImageBitmap(bitmap);
					}
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
					output.flush();
					output.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A dialog that picks one date and writes it straight into the outer fragment's static fields,
	 * chosen by fieldType.
	 */
	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		/**
		 * 1 passport issue, 2 passport validity, 3 ID card issue, 4 ID card validity; any other
		 * value makes onDateSet change nothing.
		 */
		int fieldType;

		public DatePickerFragment(int i) {
			fieldType = i;
		}

		/**
		 * The fragment manager recreates the picker through this constructor after a turn;
		 * fieldType then comes back from the saved state.
		 */
		public DatePickerFragment() {
		}

		/**
		 * Saved so the no-argument constructor path can restore which field this picker serves.
		 */
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("fieldType", fieldType);
		}

		/**
		 * The dialog always opens on today's date, not on the date already in the field.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				fieldType = savedInstanceState.getInt("fieldType", fieldType);
			}
			final Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		/**
		 * month is zero-based and both parts are padded to two digits: month 2 and day 7 give m
		 * "03" and d "07", so the stored value is "year-03-07" and the field shows "07-03-year".
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {
			String m = null, d = null;
			// When month and day are both two-digit neither needs padding, so both are converted
			// directly.
			if (month + 1 >= 10 && day >= 10) {
				d = String.valueOf(day);
				m = String.valueOf(month + 1);
			} else {
				if (month + 1 < 10) {
					m = "0" + (month + 1);
				} else {
					m = String.valueOf(month + 1);
				}
				if (day < 10) {
					d = "0" + (day);
				} else {
					d = String.valueOf(day);
				}
			}

			// The static string gets the yyyy-MM-dd form Save reads, while the field shows
			// dd-MM-yyyy.
			if (fieldType == 1) {
				pissueDate = year + "-" + m + "-" + d;
				et_passIssueDate.setText(
						new StringBuilder().append(d).append("-").append(m)
								.append("-").append(year));
			} else if (fieldType == 2) {
				pvalidDate = year + "-" + m + "-" + d;
				et_passValidUpto.setText(
						new StringBuilder().append(d).append("-").append(m)
								.append("-").append(year));
			} else if (fieldType == 3) {
				lissueDate = year + "-" + m + "-" + d;
				et_licenceissuedate.setText(
						new StringBuilder().append(d).append("-").append(m)
								.append("-").append(year));
			} else if (fieldType == 4) {
				lvalidDate = year + "-" + m + "-" + d;
				et_licencevalidUpto.setText(
						new StringBuilder().append(d).append("-").append(m)
								.append("-").append(year));
			}

		}
	}
}
