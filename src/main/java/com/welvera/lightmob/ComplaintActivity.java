/*
 * Collects a shop complaint on the device and uploads it. The user picks a category and
 * subcategory from local SQLite tables, picks a product from autocomplete suggestions, and
 * photographs one or more images. Each photo is written to a timestamped file, recorded under the
 * current shop id and product id, and shown in the grid. On submit the complaint row is saved
 * locally; the upload task then gathers every complaint row for the shop with its images as Base64
 * JPEG, passes them on through the static AddNewClientStat.comp_arr, and deletes the shop's rows
 * when the reply is "0". Sh_id is read once in onCreate from AddNewClientStat.basic_for_order at
 * AddNewClientStat.pos, so that list and index must be set before this activity starts.
 */
package com.welvera.lightmob;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.CompCat;
import com.welvera.lightmob.model.Complaint_Tab;
import com.welvera.lightmob.model.Declaration_mob;
import com.welvera.lightmob.model.ProductCat_mob;
import com.welvera.lightmob.model.insert_site_image;
import com.welvera.lightmob.utils.AlertDialogManager;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.lightmob.utils.SoapNetwork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ComplaintActivity extends AppCompatActivity {
	Spinner spcat, spsubcat;
	Button submit,declaration;
	GridView gridView;
	ImageView ivimage;
	private ProgressDialog pDialog;
	EditText edtTxt_content, desc;
	/**
	 * DBHelper only opens db1, the writable database that Labour_u reads and deletes from and then
	 * closes at the end of its onPostExecute; rk is a second helper used for the category, product
	 * and image lookups and inserts.
	 */
	RKRPavizhamSQLiteHelper DBHelper;
	SQLiteDatabase db1;
	ArrayList<CompCat> comcat;
	ArrayAdapter<CompCat> comcatadapter;
	ArrayList<CompCat> comsubcat;
	ArrayAdapter<CompCat> comsubcatadapter;
	/**
	 * Ids of the current category and subcategory selections, "0" while a placeholder row is
	 * chosen; item and subcatitem hold their names, and save1 passes all four to insertComplaint.
	 */
	String catpos, subcatpos;
	String item, subcatitem;
	RKRPavizhamSQLiteHelper rk;
	String[] arraySpinner;
	AutoCompleteTextView product_name_text;
	/**
	 * posP is also the product id stored with each photo and used to reload the grid, so a photo
	 * taken before any suggestion is picked is stored with whatever posP holds then, null at
	 * first.
	 */
	String posP;
	String positem;

	// Dialog Box Objects
	ProgressDialog progress;

	// String Declarations
	String mytime;
	String u_id, upload_reply;
	String Fb_id, SH_id, AC_id, U_id, Fb_date, Customer_feedback, Remarks;
	SharedPreferences prefs;
	ImageButton imageBtn_from_date, imageBtn_to_date;
	String knoxid, line, utypeid, leave_id, Sh_id;
	ProgressDialog pd;
	ProgressDialog p;
	/**
	 * ac_id defaults to "0" when the preference is absent; dir and file are set by Capture and
	 * read back in onActivityResult to rebuild the stored path of the photo just taken, which
	 * newfile also points at.
	 */
	String ac_id, file, dir;
	File newfile;
	/**
	 * Request code that ties the camera result back to this activity in onActivityResult.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 104;
	AlertDialogManager alt = new AlertDialogManager();
	/**
	 * Images for the current shop and product as last read by getFromSdcard; the grid shows this
	 * list and submit refuses while it is empty, so it starts empty on every onCreate until a
	 * photo is taken here.
	 */
	List<insert_site_image> imagelist = new ArrayList<insert_site_image>();
    /**
     * Backing list for the product autocomplete, filled once from the database in
     * setAutoCompleteContentForProduct.
     */
    ArrayList<ProductCat_mob> prod_cat_arr = new ArrayList<ProductCat_mob>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint);
		gridView = (GridView) findViewById(R.id.Cgrid_view);
		DBHelper = new RKRPavizhamSQLiteHelper(this);
		db1 = DBHelper.getWritableDatabase();
		comcat = new ArrayList<CompCat>();
		comsubcat = new ArrayList<CompCat>();
		desc = (EditText) findViewById(R.id.desc);
		spcat = (Spinner) findViewById(R.id.spcat);
		spsubcat = (Spinner) findViewById(R.id.spsubcat);
		ivimage = (ImageView) findViewById(R.id.ivimage);
		submit = (Button) findViewById(R.id.btn_submit);
		rk = new RKRPavizhamSQLiteHelper(this);

		product_name_text = (AutoCompleteTextView) findViewById(R.id.et_pdtname);
		// A threshold of 1 shows suggestions as soon as one character is typed.
		product_name_text.setThreshold(1);
		setAutoCompleteContentForProduct();
		product_name_text.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				posP = null;
				positem = null;
			}

			public void afterTextChanged(Editable s) {
			}
		});
		declaration = (Button) findViewById(R.id.btndeclaration);
		// Placeholder at index 0 with id "0"; submit rejects spinner position 0, so a real
		// category must be chosen.
		CompCat dt = new CompCat();
		dt.setCat_name("Select Category");
		dt.setCat_Id("0");
		comcat.add(0, dt);

		comcat.addAll(rk.getcomplaintcategory());
		comcatadapter = new ArrayAdapter<CompCat>(this, android.R.layout.simple_spinner_item, comcat);
		comcatadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spcat.setAdapter(comcatadapter);

		// The subcategory adapter starts over an empty list and is filled in place by the category
		// listener, since it holds comsubcat itself.
		comsubcatadapter = new ArrayAdapter<CompCat>(this, android.R.layout.simple_spinner_item, comsubcat);
		comsubcatadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spsubcat.setAdapter(comsubcatadapter);

		prefs = getSharedPreferences("Login_prefs", MODE_PRIVATE);
		p = new ProgressDialog(this);
		pd = new ProgressDialog(this);


		ac_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
		u_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");

		// Shop id taken from the shared static list at the shared index; every complaint row and
		// photo in this screen is stored and uploaded under it.
		Sh_id = AddNewClientStat.basic_for_order.get(AddNewClientStat.pos).getSH_id();

		initComponents();
		setListeners();

		// Rebuilds comsubcat in place so the adapter bound to it sees the change, then re-inserts
		// the placeholder at index 0. For example, choosing a category with two subcategories
		// gives three rows: the placeholder, then the two. Setting the adapter again returns the
		// spinner to its first row, so a subcategory must be chosen again after each category
		// change.
		spcat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				catpos = comcat.get(position).getCat_Id();
				item = comcat.get(position).getCat_name();
				Log.i("cid", "" + catpos);
				// The placeholder is recognised by its name, not by its id "0".
				if (!item.equals("Select Category")) {
					comsubcat.clear();

					comsubcat.addAll(rk.getcomplaintsubcat(catpos));

					CompCat ct = new CompCat();
					ct.setCat_name("Select SubCategory");
					ct.setCat_Id("0");
					comsubcat.add(0, ct);

					comsubcatadapter.notifyDataSetChanged();
					spsubcat.setAdapter(comsubcatadapter);

				} else {
					comsubcat.clear();
					CompCat c = new CompCat();
					c.setCat_name("Select SubCategory");
					c.setCat_Id("0");
					comsubcat.add(0, c);
					spsubcat.setAdapter(comsubcatadapter);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		spsubcat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Reads comsubcat by position, so this list must stay in the same order as the
				// adapter's rows.
				subcatpos = comsubcat.get(position).getCat_Id();
				subcatitem = comsubcat.get(position).getCat_name();
				Log.i("sid", "" + subcatpos);
			}


			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

        product_name_text
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long idd) {

                        // The item comes from the adapter's current filtered list, so its position
                        // need not match an index in prod_cat_arr.
                        ProductCat_mob item = (ProductCat_mob) parent
                                .getItemAtPosition(position);
                        long index = parent.getItemIdAtPosition(position);
                        // posP and positem are set only when a suggestion is picked. Typed text
                        // clears them.
                        posP = item.getPC_id();
						positem = item.getPC_name();
                        Log.i("pdt id", ""
                                + posP);
                        Log.i("item name", ""
                                + item);
                        Log.i("...id", ""
                                + index);

                    }

                });
		// The declaration button launches the camera; the photo is recorded only once the result
		// comes back.
		declaration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Capture();
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.complaint, menu);
		return true;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Starts a fresh instance of this activity on top of the current one.
		case R.id.add_comp:
			Intent i = new Intent(ComplaintActivity.this, ComplaintActivity.class);
			startActivity(i);
			break;
		// Uploads only when the local complaint list is non-empty and a network is present;
		// Labour_u still selects only the rows stored under this screen's Sh_id.
		case R.id.upload_comp:
			RKRPavizhamSQLiteHelper db = new RKRPavizhamSQLiteHelper(getApplicationContext());
			boolean val = !db.getComplaintList().isEmpty();
			if (val) {
				if (!hasConnection()) {
					Toast.makeText(getApplicationContext(), "Check Connection..", Toast.LENGTH_SHORT).show();
				} else {
					new Labour_u().execute();
				}
			} else {
				Toast.makeText(getApplicationContext(), "No Data to upload", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		// Every item, handled or not, is also passed to the superclass.
		return super.onOptionsItemSelected(item);

	}
	/**
	 * Appends to prod_cat_arr, so calling this twice would list each product twice; the adapter
	 * shows each ProductCat_mob through its toString.
	 */
	public void setAutoCompleteContentForProduct() {
        prod_cat_arr.addAll(rk.getProductForAutoCompleteView());
        ArrayAdapter<ProductCat_mob> data = new ArrayAdapter<ProductCat_mob>(
                ComplaintActivity.this, android.R.layout.select_dialog_item, prod_cat_arr);
        Log.i("spinner data n frag one", String.valueOf(data));
        product_name_text.setAdapter(data);
    }
	/**
	 * On RESULT_OK the path dir + file, the same file Capture handed to the camera, is stored with
	 * the current posP and Sh_id and the grid is reloaded; on any other result the empty file
	 * Capture created beforehand is deleted.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				insert_site_image insmg = new insert_site_image();
				insmg.setlink(dir + file);
				Log.i("Inserting path", dir + file);
				insmg.setimagefile(newfile);
				insmg.setPr_id(posP);
				insmg.setsh_id(Sh_id);
				rk.insertcomplaintimage(insmg);
				Log.i("Inserting image", "" + newfile);
				UpdateGrid();
			} else if (newfile != null) {
				newfile.delete();
			}
		}

	}

	/**
	 * imagelist must be reloaded before a new adapter is set, because the adapter reads the field
	 * directly.
	 */
	private void UpdateGrid() {
		getFromSdcard();
		gridView.setAdapter(new ImageAdapter1(this));
	}

	/**
	 * imagelist is replaced only when the photo directory exists; otherwise, or if the lookup
	 * throws, it keeps its previous contents and the exception is only logged.
	 */
	public void getFromSdcard() {

		try {
			File file = new File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Kitex/");

			if (file.isDirectory()) {

				imagelist = rk.getAllimageWithshid(Sh_id, posP);
			}
		} catch (Exception e) {
			Log.e("Exception", "file read : " + e.getLocalizedMessage());
		}
	}

	/**
	 * Grid adapter over the activity's imagelist; getItem returns the position rather than the
	 * image record.
	 */
	public class ImageAdapter1 extends BaseAdapter {
		private Context mContext;

		public ImageAdapter1(Context c) {
			mContext = c;
		}

		public int getCount() {
			return imagelist.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View grid;
			// Recycles convertView when the grid supplies one and inflates a new cell only
			// otherwise.
			if (convertView == null) {

				grid = inflater.inflate(R.layout.cameragrid, null);
			} else {
				grid = convertView;
			}
			{
				TextView textView = (TextView) grid.findViewById(R.id.Cgrid_text);
				ImageView imageView = (ImageView) grid.findViewById(R.id.Cgrid_image);
				// the file name segment of the stored image path
				textView.setText(new File(imagelist.get(position).getlink()).getName());
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Decodes at one eighth of the width and height, so a 4000x3000 photo becomes
					// a 500x375 thumbnail with one sixty-fourth of the pixels; if decoding fails
					// decodeFile returns null and the cell's image is cleared.
					options.inSampleSize = 8;
					Bitmap bm = BitmapFactory.decodeFile(
							new File(imagelist.get(position).getlink()).getAbsolutePath(), options);
					imageView.setImageBitmap(bm);
				} catch (Exception e) {
					Log.i("Exception", "Ayyo poyeeeee" + e.getMessage());
				}
			}
			return grid;
		}
	}

	/**
	 * Makes the photo directory under the public Pictures folder, names the file by the current
	 * millisecond time and creates it empty before the camera writes to its Uri. An IOException
	 * from createNewFile is only logged and the camera is still launched; the result arrives in
	 * onActivityResult under CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
	 */
	private void Capture() {

		dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Kitex/";
		File newdir = new File(dir);
		newdir.mkdirs();
		file = "Kitex" + String.valueOf(System.currentTimeMillis()) + ".jpg";
		newfile = new File(dir + file);
		try {
			Log.i("file created", "1");
			newfile.createNewFile();
			Log.i("file created", "1");
		} catch (IOException e) {
			Log.e("Ex", e.toString());

		}

		Uri outputFileUri = Uri.fromFile(newfile);

		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

		startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

	}

	/**
	 * Sets the shared static fromDate and toDate to today in yyyy-MM-dd, and mytime to the current
	 * local time in 12-hour form with an AM/PM marker.
	 */
	private void initComponents() {
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		SimpleDateFormat dateFormat_from_to_dates = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		fromDate = dateFormat_from_to_dates.format(cal.getTime());
		toDate = dateFormat_from_to_dates.format(cal.getTime());

		mytime = DateFormat.format("yyyy/MM/dd hh:mm:ss a", new Date()).toString();
	}

	private void setListeners() {
		// Checks run in a fixed order (category, subcategory, product, image) and the first
		// failure shows its alert and stops; only when all pass is the upload question asked.
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (spcat.getSelectedItemPosition() == 0) {
					alt.showAlertDialog(ComplaintActivity.this, "Alert", "Please select Category", true);
				}
				else if (spsubcat.getSelectedItemPosition() == 0) {
					alt.showAlertDialog(ComplaintActivity.this, "Alert", "Please select SubCategory", true);
				}
				else if  (spsubcat.getSelectedItemPosition() == 0) {
						alt.showAlertDialog(ComplaintActivity.this, "Alert", "Please select SubCategory", true);
				}
				else if (product_name_text.getText().toString().equals("") || posP == null) {
					alt.showAlertDialog(ComplaintActivity.this, "Alert", "Please add Product", true);
				}
				else if (imagelist.isEmpty()) {
					alt.showAlertDialog(ComplaintActivity.this, "Alert", "Please add Image", true);
				}
				else{
					// Both answers save the complaint locally first. Yes then uploads when a
					// network is present, or stays on this screen with a toast while the row
					// remains saved; No opens ComplaintListing and finishes.
					AlertDialog.Builder alert = new AlertDialog.Builder(ComplaintActivity.this);
					alert.setTitle("Information");
					alert.setMessage("Do you want to upload?");

					alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int which) {
							di.cancel();
							save1();
							if (hasConnection()) {
								new Labour_u().execute();
							} else {
								Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!",
										Toast.LENGTH_SHORT).show();

							}

						}
					});
					alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int which) {
							di.cancel();
							save1();
							Intent i = new Intent(ComplaintActivity.this, ComplaintListing.class);
							startActivity(i);
							finish();
						}
					});
					alert.show();
				}
			}
		});

	}

	/**
	 * A blank description is stored as "Nil"; the other values are the current selections, product
	 * and shop id, taken as they stand when submit passes its checks.
	 */
	private void save1() {
		String description;
		if (!desc.getText().toString().equals("")) {
			description = desc.getText().toString();
		} else {
			description = "Nil";
		}
		
		rk.insertComplaint(catpos, item, subcatpos, subcatitem, description, posP,positem, Sh_id);

	}

	/**
	 * Builds the upload payload off the UI thread from db1 and sends it through SoapNetwork; the
	 * result is left in the activity's upload_reply field for onPostExecute.
	 */
	public class Labour_u extends AsyncTask<Void, Void, Void> {

		public static final int GET = 1;
		public static final int POST = 2;
		Context context;
		private ProgressDialog pDialog;

		/**
		 * The dialog cannot be cancelled, which blocks the screen until onPostExecute dismisses
		 * it.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ComplaintActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			Cursor cursor_basic = null;
			try {
				Log.d("hai2", "hai");
				// Columns are read by index (1 category id, 3 subcategory id, 5 description, 6
				// product id, 8 shop id), so changing the table's column order changes what is
				// sent.
				cursor_basic = db1.rawQuery("SELECT * FROM COMPLAINT_TABLE where sh_id=?",
						new String[] { String.valueOf(Sh_id) });
				if (cursor_basic.moveToFirst()) {
					do {

						Complaint_Tab main_tab = new Complaint_Tab();
						main_tab.set_SH_id(cursor_basic.getString(8));
						// Account and user ids come from preferences rather than the row, and
						// sdate is the upload day rather than the day the complaint was saved.
						main_tab.set_AC_id(ac_id);
						main_tab.setPr_id(cursor_basic.getString(6));
						main_tab.setu_id(u_id);
						main_tab.setcategory_id(cursor_basic.getString(1));
						main_tab.setsubcat_id(cursor_basic.getString(3));
						main_tab.setdesc(cursor_basic.getString(5));
						main_tab.setsdate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
						ArrayList<Declaration_mob> tt = new ArrayList<Declaration_mob>();
						// Images are looked up by shop and by the complaint's product, the pair
						// each image was stored with, so a complaint goes up with its own images.
						Cursor cursor_trans = db1
								.rawQuery("SELECT * FROM COMPLAINT_IMAGE_TABLE where SH_ID=? and pr_id=?",
										new String[] { String.valueOf(Sh_id), cursor_basic.getString(6) });
						if (cursor_trans.moveToFirst()) {
							do {

								// Column 2 holds the image path; an image that cannot be read is
								// sent as "0". set_img is called with the same growing list after
								// each image, so a complaint with no images never has set_img
								// called.
								Declaration_mob trans_tab = new Declaration_mob();
								trans_tab.setdeclaration_file(ConvertImage(cursor_trans.getString(2)));
								tt.add(trans_tab);
								main_tab.set_img(tt);
							} while (cursor_trans.moveToNext());
						}
						cursor_trans.close();
						// Complaints collect in the static AddNewClientStat.comp_arr, which
						// onPostExecute clears after every run, whether it succeeded or not.
						AddNewClientStat.comp_arr.add(main_tab);

					} while (cursor_basic.moveToNext());

				}
				Log.d("hai4", "hai");

				SoapNetwork com = new SoapNetwork();
				upload_reply = com.uploadComplaint("Insert_Compalint");
				Log.d("result", upload_reply);

			} catch (Exception e) {
				// On any exception the task returns early, leaving upload_reply as it was; onPostExecute
				// still runs.
				return null;
			} finally {
				if (cursor_basic != null)

				{
					cursor_basic.close();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			AddNewClientStat.comp_arr.clear();
			try {
				// Only the reply "0" counts as success. If upload_reply is null, equals throws, and the
				// catch below still leaves for OrderRouteClients.
				if (upload_reply.equals("0")) {
					// Only this shop's complaint and image rows are deleted; the image files on
					// storage are left in place by this code.
					db1.execSQL("delete from COMPLAINT_TABLE where sh_id=?", new Object[] { Sh_id });
					db1.execSQL("delete from COMPLAINT_IMAGE_TABLE where SH_id=?", new Object[] { Sh_id });
					AlertDialog.Builder alert = new AlertDialog.Builder(ComplaintActivity.this);
					alert.setTitle("Information");
					alert.setMessage("Data uploaded successfully");
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int which) {
							di.cancel();
							Intent i = new Intent(ComplaintActivity.this, OrderRouteClients.class);
							finish();
							startActivity(i);
						}
					});
					alert.show();
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(ComplaintActivity.this);
					alert.setTitle("Information");
					alert.setMessage("Uploading not successfull");
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int which) {
							di.cancel();
							Intent i = new Intent(ComplaintActivity.this, OrderRouteClients.class);
							finish();
							startActivity(i);
						}
					});
					alert.show();
				}

			} catch (Exception e) {
				Intent i = new Intent(ComplaintActivity.this, OrderRouteClients.class);
				finish();
				startActivity(i);
			}
			db1.close();

		}
	}

	/**
	 * Decodes at half width and height (inSampleSize 2, so 3000x2000 becomes 1500x1000),
	 * re-encodes as JPEG at quality 100 and returns Base64 with the DEFAULT flag, which wraps
	 * lines. A failed decode gives a null bitmap, and the exception from compress is caught, so
	 * the result stays "0".
	 */
	public String ConvertImage(String file) {
		String convertedImage = "0";
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			options.inPurgeable = true;
			Bitmap myBitmap = BitmapFactory.decodeFile(file, options);
			myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imageAsBytes = baos.toByteArray();
			convertedImage = Base64.encodeToString(imageAsBytes, Base64.DEFAULT);
			Log.i("File", file);
		} catch (Exception e) {
			Log.e("Exception", "Ayyo poye  : " + e.getLocalizedMessage());
		}
		return convertedImage;
	}

	/**
	 * Copies the shop, account and user ids and mytime into fields, then starts
	 * Send_customr_feedbak_task only when a network is present.
	 */
	private void save() {

		Fb_id = "0";
		SH_id = Sh_id;
		AC_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("AC_id", "0");
		U_id = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
		Fb_date = mytime;

		if (hasConnection()) {
			new Send_customr_feedbak_task().execute();
		} else {
			Toast.makeText(getApplicationContext(), "Please check your internet Connectivity!!!", Toast.LENGTH_SHORT)
					.show();

		}
	}

	/**
	 * onPreExecute hides submit; a non-null result shows success and finishes the activity, while
	 * null shows a retry toast and leaves submit hidden.
	 */
	private class Send_customr_feedbak_task extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			p.setMessage("Loading...");
			p.setCancelable(false);
			p.show();
			submit.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			p.dismiss();
			if (result != null) {

				Toast.makeText(ComplaintActivity.this, "Feedback send successfully!", Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(ComplaintActivity.this, "Try again!", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Tries Wi-Fi, then the active network, then mobile data, and returns true as soon as one of
	 * them reports connected.
	 */
	public boolean hasConnection() {
		boolean connected;
		ConnectivityManager connec = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifi != null && wifi.isConnected()) {
			connected = true;
			Log.d("CON", "Wifi");
		} else {
			NetworkInfo nw = connec.getActiveNetworkInfo();
			if (nw != null && nw.isConnected()) {
				connected = true;
				Log.d("CON", "Active");
			} else {
				NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobile != null && mobile.isConnected()) {
					connected = true;
					Log.d("CON", "Mobile");
				} else
					connected = false;
			}
		}
		return connected;
	}

	/**
	 * Opens Home and finishes this activity, so Back does not return here.
	 */
	protected void exitByBackKeyOne() {

		Intent i = new Intent(ComplaintActivity.this, Home.class);
		startActivity(i);
		finish();

	}

	/**
	 * Shows a picker opened at today's date and writes the chosen date into the activity's static
	 * fields: dateType 1 writes fromDate, 2 writes toDate, and any other value, including the
	 * default 0, writes neither.
	 */
	public static class DatePickerFragment extends DialogFragment
			implements DatePickerDialog.OnDateSetListener {
		int dateType;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			String m;
			String d;
			// DatePicker months are 0-based, hence month + 1; month index 2 and day 5 give m "03"
			// and d "05", which become year-03-05.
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

			if (dateType == 1)
				fromDate = year + "-" + m + "-" + d;
			else if (dateType == 2)
				toDate = year + "-" + m + "-" + d;
		}
	}

	/**
	 * Static, so both values are shared by every instance and by the picker fragment;
	 * initComponents resets both to today on each onCreate.
	 */
	static String fromDate, toDate;
}
