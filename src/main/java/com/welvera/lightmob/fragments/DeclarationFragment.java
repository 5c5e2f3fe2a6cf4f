/*
 * Collects the shop's TIN for an order and, when the shop has none, a photographed declaration.
 * For a new order (Ord_id "0") the field is filled from the entry staged in AddNewClientStat; for
 * an existing order it comes from the stored order entry in the database. The shop's own TIN fills
 * the field only if that step left it empty. The capture button starts the camera, and
 * onActivityResult writes the returned image to a file whose location is kept in destinationFile.
 * Save copies the field and that location into AddNewClientStat statics and moves the host pager
 * to page 5.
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

import com.welvera.lightmob.OrderEntryConfirm;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DeclarationFragment extends Fragment {
    EditText tvtinno;
    Button btnsave;
    TextView notin;
    Button declaration;
    String Sh_id;
    RKRPavizhamSQLiteHelper dbm;
    ImageView ivimage;
    ArrayList<OrderEntry> oe;
    Bitmap bitmap;
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 104;
    /**
     * Location of the last declaration image written. It is null until a capture is saved and is
     * reset to null if writing fails.
     */
    File destinationFile;
    Button sign_btn;
    public static final int SIGNATURE_ACTIVITY = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_declaration,container,false);
        tvtinno=(EditText)view.findViewById(R.id.tvtinno);
        notin=(TextView) view.findViewById(R.id.tvnotin);
        btnsave=(Button)view.findViewById(R.id.btnsave);
        declaration=(Button)view.findViewById(R.id.btndeclaration);
        ivimage=(ImageView)view.findViewById(R.id.ivimage);

        // basic_for_order and pos are shared statics set before this page is shown. pos must index
        // an existing shop entry, or get throws.
        String tin=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_TinNo();
        oe = new ArrayList<OrderEntry>();
        Sh_id=AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

        // Ord_id "0" marks an order not yet stored, so the page restores whatever an earlier Save
        // staged in orderentry_arr_statfour, if anything.
        if(AddNewClientStat.Ord_id.equals("0")) {
            tvtinno.setText("");
            if (!AddNewClientStat.orderentry_arr_statfour.isEmpty()) {
                tvtinno.setText(AddNewClientStat.orderentry_arr_statfour.get(0).gettinno());

            }
        }
        else
        {
            // An existing order is read back by shop id and its first entry is used, so the query
            // must return at least one row.
            dbm = new RKRPavizhamSQLiteHelper(getActivity());
            oe=dbm.getOrderEntry(Sh_id);
            tvtinno.setText(oe.get(0).gettinno());
        }


        // The shop record's TIN fills the field only when nothing was restored above. Empty or
        // "0" shows "Nil" and the declaration capture controls.
        if(tin.equals("")||tin.equals("0"))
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

        // The camera intent gives no output location, so the result carries only the small bitmap
        // in its "data" extra.
        declaration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no image was saved, destinationFile is null, and String.valueOf stores the
                // text "null" as the location.
                AddNewClientStat.f_tinno=tvtinno.getText().toString();
                AddNewClientStat.f_ifnotin=String.valueOf(destinationFile);
                // Each save replaces the staged list with a single fresh entry. The Ord_id "0"
                // branch reads it back as element 0 when the page is rebuilt.
                AddNewClientStat.orderentry_arr_statfour = new ArrayList<OrderEntry>();
                OrderEntry o1=new OrderEntry();
                o1.settinno(tvtinno.getText().toString());

                o1.setifnotin(String.valueOf(destinationFile));
                AddNewClientStat.orderentry_arr_statfour.add(o1);
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("Saved successfully !!!");
                alert.setMessage("Please fill Signature");
                // The host activity must be an OrderEntryConfirm, because the cast fails
                // otherwise. Pressing OK moves its pager to page 5.
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ((OrderEntryConfirm)getActivity()).setCurrentItem(5,true);

                        dialog.cancel();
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


        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The image goes to a fixed name in the Kitex folder under external storage, so
                // each capture overwrites the one before. mkdirs does nothing when the folder
                // already exists.
                File filepath = Environment.getExternalStorageDirectory();


                File dir = new File(filepath.getAbsolutePath() + "/Kitex/");
                dir.mkdirs();
                destinationFile = new File(dir, "DeclarationImage.png");
                Log.i("filepath",String.valueOf(destinationFile));


                OutputStream output = null;
                try {
                    output = new FileOutputStream(destinationFile);

                    // Without extras, the bitmap kept from an earlier capture is written instead.
                    // If there is no bitmap at all, compress throws and the catch below clears
                    // destinationFile.
                    if (data.getExtras() != null) {
                        bitmap = (Bitmap) data.getExtras().get("data");
                        ivimage.setImageBitmap(bitmap);
                    }


                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

                    output.flush();
                } catch (Exception e) {
                    // A failed write leaves no file to point at, so a later Save records "null" as
                    // the location.
                    destinationFile = null;
                    e.printStackTrace();
                } finally {
                    // Closing happens in finally so the stream is released whether or not compress
                    // or flush threw.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }
}
