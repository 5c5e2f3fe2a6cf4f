/*
 * Shows and collects a client's visa fields (number, details, issue and valid-upto dates, image)
 * on one page of a ClientFormHost pager. onCreateView fills the form from an
 * ADD_CLIENT_BASIC_INFO_TABLE row when AddNewClientStat.edit_client is set, and otherwise from the
 * first KYCFormTwo in AddNewClientStat.KYCTwo_arr_stat. It makes the form read-only when the
 * preference "S" holds anything but "0". The nested DatePickerFragment writes chosen dates into
 * the static vissueDate/vvalidDate strings and the static date EditTexts, and onActivityResult
 * saves a camera thumbnail and points vFile at it. Save reads these shared values and replaces
 * KYCTwo_arr_stat with one KYCFormTwo, but only after basic details exist.
 */
package com.welvera.lightmob.fragments;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.welvera.lightmob.ClientFormHost;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.KYCFormTwo;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class KYCFragmentTwo extends Fragment {


    /**
     * Value of preference "S", defaulting to "0"; any other value makes the form read-only through
     * disableAll.
     */
    String SH_ID;
    String selectQuery_basic_detail = "";
    /**
     * Static so the static DatePickerFragment can write into them; they always refer to the views
     * of the most recently created view of this fragment.
     */
    static EditText et_visaIssueDate, et_visaValidUpto;
    ImageView ivvisa;
    EditText et_visadetails, et_visanumber;
    /**
     * bitmap keeps the last camera thumbnail; a camera result without extras leaves the previous
     * one in place.
     */
    Bitmap bitmap, location_image;
    /**
     * Image path that Save records; stays null until a stored path is loaded or a capture is
     * written.
     */
    File vFile;
    Button upload_visaimage;
    Button save, back;
    DatabaseHelperAddClient DBHelper_Retrieve1;
    /**
     * Ties the result in onActivityResult to the intent started by the upload button.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    SQLiteDatabase db1;
    /**
     * Dates as yyyy-MM-dd without a time part; Save appends " 00:00:00.000" before storing them.
     */
    static String vissueDate, vvalidDate;
    String visadir;
    Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_kycfragment_two, container, false);
        ivvisa = (ImageView) view.findViewById(R.id.iv_uploadvisa_image);
        et_visanumber = (EditText) view.findViewById(R.id.edit_visanumber);
        et_visadetails = (EditText) view.findViewById(R.id.edit_visadetails);
        upload_visaimage = (Button) view.findViewById(R.id.upload_visa_image);
        et_visaIssueDate = (EditText) view.findViewById(R.id.et_visaissueDate);
        et_visaValidUpto = (EditText) view.findViewById(R.id.et_visaValidUpto);

        save = (Button) view.findViewById(R.id.kyc_save_btn2);
        back = (Button) view.findViewById(R.id.btnBack);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat(
                "dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        // Both dates start as today, so Save stores today unless the user picks a date in this
        // view or an earlier saved entry is restored below.
        vissueDate = dateFormat.format(cal.getTime());
        vvalidDate = dateFormat.format(cal.getTime());
        SharedPreferences locationshare = getActivity().getSharedPreferences(
                "com.welvera.pavizham", Context.MODE_PRIVATE);
        SH_ID = locationshare.getString("S", "0");
        // Must run after the findViewById calls above, because both methods touch these fields and
        // buttons.
        if (!SH_ID.equals("0")) {
            disableAll();
        } else {
            enableAll();
        }
        visadir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/CrustAndCrumbPics/";

        setListeners();
        // Editing reads from the database; otherwise the form is restored from the in-memory entry
        // left by an earlier Save.
        if (AddNewClientStat.edit_client) {
            DBHelper_Retrieve1 = new DatabaseHelperAddClient(getActivity());
            db1 = DBHelper_Retrieve1.getWritableDatabase();
            // from_tab selects rows with insert_type 1, otherwise insert_type 2; client_id is
            // concatenated directly into the SQL text.
            if (AddNewClientStat.from_tab) {
                selectQuery_basic_detail = "SELECT * FROM " + "ADD_CLIENT_BASIC_INFO_TABLE" + " where client_id=" + AddNewClientStat.client_id + " and " + "insert_type" + "=" + 1;
            } else {
                selectQuery_basic_detail = "SELECT * FROM " + "ADD_CLIENT_BASIC_INFO_TABLE" + " where client_id=" + AddNewClientStat.client_id + " and " + "insert_type" + "=" + 2;
            }

            Cursor cursor_basic = db1.rawQuery(selectQuery_basic_detail, null);

            // Every matching row is applied in turn, so with several rows the last one's values
            // remain in the fields.
            if (cursor_basic.moveToFirst()) {
                do {

                    et_visanumber.setText(cursor_basic.getString(cursor_basic.getColumnIndex("v_number")));
                    et_visadetails.setText(cursor_basic.getString(cursor_basic.getColumnIndex("v_details")));
                    et_visaIssueDate.setText(cursor_basic.getString(cursor_basic.getColumnIndex("v_issuedate")));
                    et_visaValidUpto.setText(cursor_basic.getString(cursor_basic.getColumnIndex("v_validupto")));
                    if (cursor_basic.getString(cursor_basic.getColumnIndex("v_image")) != null) {
                        // Sets the field vFile, so a loaded image path is what Save writes unless
                        // a new photo is taken.
                        vFile = new File(cursor_basic.getString(cursor_basic.getColumnIndex("v_image")));
                        Log.i("file path", String.valueOf(vFile));

                        if (vFile.exists()) {


                            Bitmap myBitmap = BitmapFactory.decodeFile(vFile.getAbsolutePath());
                            ivvisa.setImageBitmap(myBitmap);

                        }
                    }


                } while (cursor_basic.moveToNext());
            }
            // The helper and database are opened on each view creation and closed here once the
            // cursor has been read.
            cursor_basic.close();
            db1.close();


        } else {
            // Save always leaves at most one entry, so index 0 is the only one read.
            if (!AddNewClientStat.KYCTwo_arr_stat.isEmpty()) {


                et_visanumber.setText(AddNewClientStat.KYCTwo_arr_stat.get(0).getV_Number());
                et_visadetails.setText(AddNewClientStat.KYCTwo_arr_stat.get(0).getV_Details());
                et_visaIssueDate.setText(AddNewClientStat.KYCTwo_arr_stat.get(0).getV_IsssueDate());
                et_visaValidUpto.setText(AddNewClientStat.KYCTwo_arr_stat.get(0).getV_ValidUpto());
                // Strips the suffix Save appends, turning "yyyy-MM-dd 00:00:00.000" back into
                // "yyyy-MM-dd" so a second Save does not double it.
                vissueDate = AddNewClientStat.KYCTwo_arr_stat.get(0).getV_IsssueDate().replace(" 00:00:00.000", "");
                vvalidDate = AddNewClientStat.KYCTwo_arr_stat.get(0).getV_ValidUpto().replace(" 00:00:00.000", "");
                // A path stored as "null" by Save just becomes a File named null; exists() decides
                // whether anything is decoded.
                vFile = new File(AddNewClientStat.KYCTwo_arr_stat.get(0).getV_Image());
                if (vFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(vFile.getAbsolutePath());
                    ivvisa.setImageBitmap(myBitmap);
                }
            }
        }

        // Returns the pager to index 3; the cast requires the hosting activity to be a
        // ClientFormHost.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ClientFormHost) getActivity()).setCurrentItem(3, true);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Saving is refused until the basic-details form has put an entry in
                // basic_info1_arr_stat.
                if (AddNewClientStat.basic_info1_arr_stat.isEmpty()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("Please save Basic Details");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int arg1) {
                            di.cancel();
                        }
                    });
                    alert.show();
                } else {

                    KYCFormTwo b2 = new KYCFormTwo();
                    // A fresh list on each save, so repeated saves replace rather than append and
                    // get(0) elsewhere sees the latest form.
                    AddNewClientStat.KYCTwo_arr_stat = new ArrayList<KYCFormTwo>();
                    // Empty inputs are stored as the placeholders "0" for the number and "none"
                    // for the details, not as empty strings.
                    if (!et_visanumber.getText().toString().equals("")) {
                        b2.setV_Number(et_visanumber.getText().toString());
                    } else {
                        b2.setV_Number("0");
                    }
                    if (!et_visadetails.getText().toString().equals("")) {
                        b2.setV_Details(et_visadetails.getText().toString());
                    } else {
                        b2.setV_Details("none");
                    }
                    b2.setV_IsssueDate(vissueDate + " 00:00:00.000");
                    b2.setV_ValidUpto(vvalidDate + " 00:00:00.000");
                    // String.valueOf gives "null" when no photo was captured or loaded in this view.
                    b2.setV_Image(String.valueOf(vFile));
                    AddNewClientStat.KYCTwo_arr_stat.add(b2);
                    Log.d("b2", AddNewClientStat.KYCTwo_arr_stat.get(0).getV_Image());


                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Warning !!!");
                    alert.setMessage("KYCForm Two saved succesfully");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int arg1) {
                            ((ClientFormHost) getActivity()).setCurrentItem(5, true);
                            di.cancel();
                        }
                    });
                    alert.show();

                }
            }
        });

        return view;


    }

    /**
     * Read-only mode: Back stays usable, while the disabled date fields no longer fire their click
     * listeners, so no date picker can open.
     */
    private void disableAll() {
        et_visanumber.setEnabled(false);
        et_visadetails.setEnabled(false);
        et_visaIssueDate.setEnabled(false);
        et_visaValidUpto.setEnabled(false);
        save.setVisibility(View.INVISIBLE);
        upload_visaimage.setVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart of disableAll, restoring editing and showing Save and the upload button again.
     */
    private void enableAll() {
        et_visanumber.setEnabled(true);
        et_visadetails.setEnabled(true);
        et_visaIssueDate.setEnabled(true);
        et_visaValidUpto.setEnabled(true);
        save.setVisibility(View.VISIBLE);
        upload_visaimage.setVisibility(View.VISIBLE);
    }

    /**
     * Date fields open a DatePickerFragment told which field to fill; the upload button starts the
     * camera, whose result arrives in onActivityResult.
     */
    private void setListeners() {

        et_visaIssueDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                // 1 selects the issue date field
                newFragment.i = 1;
                newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");

            }
        });
        et_visaValidUpto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                // 2 selects the valid-upto field
                newFragment.i = 2;
                newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
            }
        });
        upload_visaimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No EXTRA_OUTPUT is given, so the camera returns only a small thumbnail in the
                // "data" extra.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        });
    }

    /**
     * Acts only on a successful result carrying this fragment's request code; other results are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            File filepath = Environment.getExternalStorageDirectory();
            File dir = new File(filepath.getAbsolutePath() + "/CrustAndCrumb/");
            dir.mkdirs();
            // A fixed file name, so every capture overwrites the same VisaImage.png.
            File newFile = new File(dir, "VisaImage.png");
            OutputStream output = null;
            try {
                if (data.getExtras() != null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                    ivvisa.setImageBitmap(bitmap);
                }
                // Stops before opening a stream when no thumbnail has arrived in this or an
                // earlier capture.
                if (bitmap == null) {
                    return;
                }
                output = new FileOutputStream(newFile);
                // vFile moves to the new file only when the PNG write succeeds; otherwise Save
                // keeps the earlier path.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                    output.flush();
                    vFile = newFile;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream on every path, including after a failed compress or a caught
                // exception.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


        }
    }

    /**
     * Static so the fragment manager can recreate it after a configuration change; i survives that
     * through the saved state bundle.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        // which field to fill: 1 = issue date, 2 = valid upto
        int i;

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("i", i);
        }

        /**
         * The dialog always opens on today's date, not on a date already in the field.
         */
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                i = savedInstanceState.getInt("i", i);
            }
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * month arrives zero-based, so month 2 with day 5 gives m "03" and d "05"; the shared
         * string becomes year-03-05 and the field shows 05-03-year.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String d, m;
            // Both parts already have two digits here; the else branch pads each part below 10
            // with a leading zero.
            if ((month + 1) >= 10 && day >= 10) {
                d = String.valueOf(day);
                m = String.valueOf(month + 1);
            } else {
                if ((month + 1) < 10) {
                    m = "0" + (month + 1);
                } else {
                    m = String.valueOf(month + 1);
                }
                if (day < 10) {
                    d = "0" + day;
                } else {
                    d = String.valueOf(day);
                }
            }
            // Any other value of i leaves both dates untouched.
            if (i == 1) {
                vissueDate = year + "-" + m + "-" + d;
                et_visaIssueDate.setText(d + "-" + m + "-" + year);
            } else if (i == 2) {
                vvalidDate = year + "-" + m + "-" + d;
                et_visaValidUpto.setText(d + "-" + m + "-" + year);


            }

        }
    }


}
