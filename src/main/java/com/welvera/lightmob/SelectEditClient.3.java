package com.welvera.lightmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.BasicPart1;
import com.welvera.lightmob.model.CM_Mob_ClientDetails;
import com.welvera.lightmob.model.ShowClients1;
import com.welvera.lightmob.model.image_client_mob;
import com.welvera.lightmob.model.image_clientlicense_mob;
import com.welvera.lightmob.model.image_clientpass_mob;
import com.welvera.lightmob.model.image_clientvisa_mob;
import com.welvera.lightmob.utils.SoapNetwork;
import java.util.ArrayList;

public class SelectEditClient extends AppCompatActivity 
{
	String AC_id;
	/**
	 * Compared with "0" to choose which edit screen opens from the list.
	 */
	String Sh_id;
	SQLiteDatabase db1; // database handle
	String client_id;

	// Hold the result of upload
	String attendance_request;
	/**
	 * SQL run by Labour_u. It must select every column read in doInBackground, including the image
	 * and document columns.
	 */
	String selectQuery_basic_detail;

	/**
	 * Background task that reads the client rows returned by selectQuery_basic_detail, turns them
	 * into CM_Mob_ClientDetails entries in AddNewClientStat.lk, and sends them through
	 * SoapNetwork. The result is then handled on the UI thread: when it is "1", the matching local
	 * rows are deleted.
	 */
	public class Labour_u extends AsyncTask<Void, Void, Void>
	{
		public  static final int GET         = 1;
		public  static final int POST        = 2;

		Context context ;

		// Progress Dialog
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(SelectEditClient.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try
			{

                ArrayList<BasicPart1> l_part1 = new ArrayList<BasicPart1>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();

                // The query must return every column read below. Cursor.getColumnIndex gives -1
                // for a missing column and getString(-1) throws, so the catch below is reached and
                // no upload call is made.
                Cursor cursor_basic = db1.rawQuery(selectQuery_basic_detail, null);
                // An empty result leaves l_part1 empty. Nothing is added to AddNewClientStat.lk,
                // but the upload call below still runs.
                if (cursor_basic.moveToFirst()) {
                    do {
                        // Collect one client record with its images
                        BasicPart1 bp = new BasicPart1();
                        bp.setSH_id(cursor_basic.getString(cursor_basic.getColumnIndex("_id")));
                        bp.setSH_Name(cursor_basic.getString(cursor_basic.getColumnIndex("party_name")));
                        bp.setSH_Owner(cursor_basic.getString(cursor_basic.getColumnIndex("owner_name")));
                        bp.setSH_Address(cursor_basic.getString(cursor_basic.getColumnIndex("address")));
                        bp.setC_name(cursor_basic.getString(cursor_basic.getColumnIndex("city")));
                        bp.setDi_id(cursor_basic.getString(cursor_basic.getColumnIndex("district_id")));
                        bp.setSH_pin(cursor_basic.getString(cursor_basic.getColumnIndex("pincode")));
                        bp.setSH_Phone(cursor_basic.getString(cursor_basic.getColumnIndex("phone_number")));
                        bp.setSH_Mobile(cursor_basic.getString(cursor_basic.getColumnIndex("owner_mobile")));
                        bp.setSH_Email(cursor_basic.getString(cursor_basic.getColumnIndex("email")));
                        bp.setSH_Website(cursor_basic.getString(cursor_basic.getColumnIndex("website")));
                        bp.setSH_Qrcode(cursor_basic.getString(cursor_basic.getColumnIndex("SH_Qrcode")));
                        bp.setSH_TinNo(cursor_basic.getString(cursor_basic.getColumnIndex("tin_no")));
                        bp.setSH_TanNo(cursor_basic.getString(cursor_basic.getColumnIndex("tan_no")));
                        bp.setSH_PanNo(cursor_basic.getString(cursor_basic.getColumnIndex("pan_no")));
                        bp.setSH_CstNo(cursor_basic.getString(cursor_basic.getColumnIndex("cst_no")));
                        bp.setSh_EccNo(cursor_basic.getString(cursor_basic.getColumnIndex("ecc_no")));
                        bp.setSH_Isinterstate(cursor_basic.getString(cursor_basic.getColumnIndex("is_interstate")));
                        bp.setSH_AccNo(cursor_basic.getString(cursor_basic.getColumnIndex("account_no")));
                        bp.setSH_BankName(cursor_basic.getString(cursor_basic.getColumnIndex("bank_name")));
                        bp.setSH_Branch(cursor_basic.getString(cursor_basic.getColumnIndex("branch_name")));
                        bp.setSH_Ifsc(cursor_basic.getString(cursor_basic.getColumnIndex("ifsc_code")));
                        bp.setCT_id(cursor_basic.getString(cursor_basic.getColumnIndex("CT_id")));
                        bp.setCC_Id(cursor_basic.getString(cursor_basic.getColumnIndex("CC_id")));
                        bp.setSH_distributer(cursor_basic.getString(cursor_basic.getColumnIndex("distributer")));
                        bp.setSH_CreditLimit(cursor_basic.getString(cursor_basic.getColumnIndex("credit_limit")));
                        bp.setSH_creditPeriod(cursor_basic.getString(cursor_basic.getColumnIndex("credit_period")));
                        bp.setpat_cheque_period(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_period")));
                        bp.setpat_cheque_date(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_date")));
                        bp.setpat_cheque_days(cursor_basic.getString(cursor_basic.getColumnIndex("cheque_days")));
                        bp.setSH_Sugestedby(cursor_basic.getString(cursor_basic.getColumnIndex("SH_Sugestedby")));
                        bp.setpm_id(cursor_basic.getString(cursor_basic.getColumnIndex("pm_id")));
                        bp.setSH_isdistributer(cursor_basic.getString(cursor_basic.getColumnIndex("isdistributer")));
                        bp.setSH_Addedby(cursor_basic.getString(cursor_basic.getColumnIndex("addedby")));
                        bp.setR_id(cursor_basic.getString(cursor_basic.getColumnIndex("rid")));
                        bp.setSH_GpsN(cursor_basic.getString(cursor_basic.getColumnIndex("gpsn")));
                        bp.setSH_GpsE(cursor_basic.getString(cursor_basic.getColumnIndex("gpse")));
                        bp.setFile1(cursor_basic.getString(cursor_basic.getColumnIndex("shop_image")));
                        bp.setlNumber(cursor_basic.getString(cursor_basic.getColumnIndex("i_number")));
                        bp.setlDetails(cursor_basic.getString(cursor_basic.getColumnIndex("i_details")));
                        bp.setlIssuedOn(cursor_basic.getString(cursor_basic.getColumnIndex("i_issuedate")));
                        bp.setlValidUpto(cursor_basic.getString(cursor_basic.getColumnIndex("i_validupto")));
                        bp.setFile2(cursor_basic.getString(cursor_basic.getColumnIndex("i_image")));
                        bp.setpNumber(cursor_basic.getString(cursor_basic.getColumnIndex("p_number")));
                        bp.setpDetails(cursor_basic.getString(cursor_basic.getColumnIndex("p_details")));
                        bp.setpIssuedOn(cursor_basic.getString(cursor_basic.getColumnIndex("p_issuedate")));
                        bp.setpValidUpto(cursor_basic.getString(cursor_basic.getColumnIndex("p_validupto")));
                        bp.setFile4(cursor_basic.getString(cursor_basic.getColumnIndex("p_image")));
                        bp.setvNumber(cursor_basic.getString(cursor_basic.getColumnIndex("v_number")));
                        bp.setvDetails(cursor_basic.getString(cursor_basic.getColumnIndex("v_details")));
                        bp.setvIssuedOn(cursor_basic.getString(cursor_basic.getColumnIndex("v_issuedate")));
                        bp.setvValidUpto(cursor_basic.getString(cursor_basic.getColumnIndex("v_validupto")));
                        bp.setFile3(cursor_basic.getString(cursor_basic.getColumnIndex("v_image")));
                        bp.setTaluk_id(cursor_basic.getString(cursor_basic.getColumnIndex("taluk_id")));
                        bp.setAC_id(AC_id);

                        // Each image list holds exactly one entry, built with ConvertImage from
                        // the stored value. File1 (shop_image) feeds shop, File2 (i_image) feeds
                        // license, File3 (v_image) feeds visa, and File4 (p_image) feeds pass.
                        ArrayList<image_client_mob> si = new ArrayList<image_client_mob>();
                        image_client_mob ic_tab = new image_client_mob();
                        ic_tab.set_shopimage(ConvertImage(bp.getFile1()));

                        si.add(ic_tab);
                        bp.setShop(si);

                        ArrayList<image_clientlicense_mob> li = new ArrayList<image_clientlicense_mob>();
                        image_clientlicense_mob icl_tab = new image_clientlicense_mob();
                        icl_tab.set_limage(ConvertImage(bp.getFile2()));
                        li.add(icl_tab);
                        bp.setlicense(li);

                        ArrayList<image_clientvisa_mob> vi = new ArrayList<image_clientvisa_mob>();
                        image_clientvisa_mob icv_tab = new image_clientvisa_mob();
                        icv_tab.set_visaimage(ConvertImage(bp.getFile3()));
                        vi.add(icv_tab);
                        bp.setvisa(vi);

                        ArrayList<image_clientpass_mob> pi = new ArrayList<image_clientpass_mob>();
                        image_clientpass_mob icp_tab = new image_clientpass_mob();
                        icp_tab.set_passimage(ConvertImage(bp.getFile4()));
                        pi.add(icp_tab);
                        bp.setpass(pi);

                        l_part1.add(bp);

                    }
                    while (cursor_basic.moveToNext());
                }

                // The fields from SH_id to SH_GpsN are dereferenced with toString(), so a null
                // from one of those getters throws and ends the batch. The fields after them are
                // passed through unchanged and may be null.
                for (int i = 0; i < l_part1.size(); i++) {

                    CM_Mob_ClientDetails lk1 = new CM_Mob_ClientDetails();

                    lk1.setSH_id(l_part1.get(i).getSH_id().toString());
                    lk1.setSH_Name(l_part1.get(i).getSH_Name().toString());
                    lk1.setSH_Owner(l_part1.get(i).getSH_Owner().toString());
                    lk1.setSH_Address(l_part1.get(i).getSH_Address().toString());
                    lk1.setC_name(l_part1.get(i).getC_name().toString());
                    lk1.setDi_id(l_part1.get(i).getDi_id().toString());
                    lk1.setSH_pin(l_part1.get(i).getSH_pin().toString());
                    lk1.setSH_Phone(l_part1.get(i).getSH_Phone().toString());
                    lk1.setSH_Mobile(l_part1.get(i).getSH_Mobile().toString());
                    lk1.setSH_Email(l_part1.get(i).getSH_Email().toString());
                    lk1.setSH_Website(l_part1.get(i).getSH_Website().toString());
                    lk1.setSH_Addedby(l_part1.get(i).getSH_Addedby().toString());
                    lk1.setR_id(l_part1.get(i).getR_id().toString());
                    lk1.setSH_GpsE(l_part1.get(i).getSH_GpsE().toString());
                    lk1.setSH_GpsN(l_part1.get(i).getSH_GpsN().toString());
                    lk1.setSH_Qrcode(l_part1.get(i).getSH_Qrcode());
                    lk1.setSH_TinNo(l_part1.get(i).getSH_TinNo());
                    lk1.setSH_TanNo(l_part1.get(i).getSH_TanNo());
                    lk1.setSH_PanNo(l_part1.get(i).getSH_PanNo());
                    lk1.setSH_CstNo(l_part1.get(i).getSH_CstNo());
                    lk1.setSh_EccNo(l_part1.get(i).getSh_EccNo());
                    lk1.setSH_Isinterstate(l_part1.get(i).getSH_Isinterstate());
                    lk1.setSH_AccNo(l_part1.get(i).getSH_AccNo());
                    lk1.setSH_BankName(l_part1.get(i).getSH_BankName());
                    lk1.setSH_Branch(l_part1.get(i).getSH_Branch());
                    lk1.setSH_Ifsc(l_part1.get(i).getSH_Ifsc());
                    lk1.setCT_id(l_part1.get(i).getCT_id());
                    lk1.setCC_Id(l_part1.get(i).getCC_Id());
                    lk1.setSH_distributer(l_part1.get(i).getSH_distributer());
                    lk1.setSH_CreditLimit(l_part1.get(i).getSH_CreditLimit());
                    lk1.setSH_creditPeriod(l_part1.get(i).getSH_creditPeriod());
                    lk1.setpat_cheque_period(l_part1.get(i).getpat_cheque_period());
                    lk1.setpat_cheque_date(l_part1.get(i).getpat_cheque_date());
                    lk1.setpat_cheque_days(l_part1.get(i).getpat_cheque_days());
                    lk1.setSH_Sugestedby(l_part1.get(i).getSH_Sugestedby());
                    lk1.setpm_id(l_part1.get(i).getpm_id());
                    lk1.setSH_isdistributer(l_part1.get(i).getSH_isdistributer());
                    lk1.setlNumber(l_part1.get(i).getlNumber());
                    lk1.setlDetails(l_part1.get(i).getlDetails());
                    lk1.setlIssuedOn(l_part1.get(i).getlIssuedOn());
                    lk1.setlValidUpto(l_part1.get(i).getlValidUpto());
                    lk1.setpNumber(l_part1.get(i).getpNumber());
                    lk1.setpDetails(l_part1.get(i).getpDetails());
                    lk1.setpIssuedOn(l_part1.get(i).getpIssuedOn());
                    lk1.setpValidUpto(l_part1.get(i).getpValidUpto());
                    lk1.setvNumber(l_part1.get(i).getvNumber());
                    lk1.setvDetails(l_part1.get(i).getvDetails());
                    lk1.setvIssuedOn(l_part1.get(i).getvIssuedOn());
                    lk1.setvValidUpto(l_part1.get(i).getvValidUpto());

                    lk1.setShop(l_part1.get(i).getShop());
                    lk1.setlicense(l_part1.get(i).getlicense());
                    lk1.setvisa(l_part1.get(i).getvisa());
                    lk1.setpass(l_part1.get(i).getpass());
                    lk1.setTaluk_id(l_part1.get(i).getTaluk_id());
                    lk1.setAC_id(l_part1.get(i).getAC_id());

                    // Records build up in the shared static list AddNewClientStat.lk, which
                    // onPostExecute clears whatever the outcome.
                    AddNewClientStat.lk.add(lk1);

                }

				SoapNetwork com = new SoapNetwork();

				 // from_tab picks the SOAP method here and also picks which rows are deleted after
				 // success in onPostExecute. The two branches must stay paired: insert goes with
				 // insert_type=1, update goes with insert_type=2.
				 if (AddNewClientStat.from_tab)
				 {
					 attendance_request = com.upload("InsertClientDetails");
					 Log.d("result", "result====" + attendance_request);
				 }
				 else
				 {
					 attendance_request = com.upload("updateClientDetails");
					 Log.d("result", "result====" + attendance_request);
				 }
				 }
			catch(Exception e)
			{
				Log.d("result","result====" + attendance_request);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Dismiss the progress dialog
			pDialog.dismiss();
            // This runs on the UI thread after every attempt. It clears the upload flag and the
            // shared lists even when the upload failed, so a retry has to rebuild them from the
            // local table.
            AddNewClientStat.upload = false;

            AddNewClientStat.lk.clear();
            AddNewClientStat.c_product.clear();
            AddNewClientStat.c_purchase_details.clear();


			// Check upload is success or not
			try
			{
				// Only a response equal to "1", ignoring case, counts as success. Any other value
				// leaves the local rows in place. If attendance_request was never assigned, this
				// call throws and the catch below runs.
				if (attendance_request.equalsIgnoreCase("1")) {
					// Delete the uploaded records from the table
					if (AddNewClientStat.from_tab)
					{
						// The insert path removes only rows with insert_type=1 that also have
						// isOrderTaken=0. Rows with an order taken stay in the table.
						db1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=1 and isOrderTaken=0");
					}
					else
					{
						// The update path removes every row with insert_type=2.
						db1.execSQL("delete from ADD_CLIENT_BASIC_INFO_TABLE where insert_type=2");
					}


					alertDialog("Data uploaded successfully");
				} else {
					// Output failure message
					alertDialog("Data uploading not successful");
				}
			}
			catch (Exception e)
			{
				// Any exception in this block closes the screen without showing an alert. When
				// execSQL is what threw, no rows have been deleted.
				finish();
			}


			// The handle is closed after every run, so db1 must be opened again before another
			// Labour_u runs or before any other use.
			db1.close();
		}
	}

	/**
	 * List adapter for Showclients rows. getView reads its own copy of the list, while the item
	 * count comes from the list given to super. Both must hold the same items, or a position can
	 * fall outside the copy.
	 */
	public class MyCustomAdapter extends ArrayAdapter<Showclients> {

		private ArrayList<Showclients> FileNeededList = new ArrayList<>();

		public MyCustomAdapter(Context context, int textViewResourceId,
							   ArrayList<Showclients> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);

		}

		private class ViewHolder {

			Button h_edit;


			TextView h_sl, h_sh_name, h_sh_owner, h_mobile;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// View-holder pattern: a row is inflated once and its views are kept in the tag. A
			// recycled convertView reuses them instead of calling findViewById again.
			ViewHolder holder = null;

			Log.v("ConvertView", String.valueOf(position));

			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// Inflating with a null parent means the layout params on the item's root are not
				// applied.
				convertView = vi.inflate(R.layout.addclientlistitem, null);


				holder = new ViewHolder();

				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sln);
				holder.h_sh_name = (TextView) convertView.findViewById(R.id.TXT_s_name);
				holder.h_sh_owner = (TextView) convertView.findViewById(R.id.TXT_o_name);
				holder.h_mobile = (TextView) convertView.findViewById(R.id.TXT_mob);

				holder.h_edit = (Button) convertView.findViewById(R.id.BTN_edit);


				convertView.setTag(holder);

			} else

				holder = (ViewHolder) convertView.getTag();

			final Showclients fileNeededList = FileNeededList.get(position);


			// The serial number is 1-based: position 0 shows "1".
			holder.h_sl.setText(Integer.toString(position+1));
			// Name, owner and mobile are dereferenced with toString(), so each row needs all three
			// non-null.
			holder.h_sh_name.setText(fileNeededList.getC_name().toString());
			holder.h_sh_owner.setText(fileNeededList.getC_owner().toString());
			holder.h_mobile.setText(fileNeededList.getC_mobile().toString());

			// The listener is set on every bind, so a recycled row always acts on the item
			// currently shown.
			holder.h_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					AddNewClientStat.edit_client=true;
					// Sh_id "0" opens Pavizham and any other value opens DistributorPavizham.
					// Sh_id must be non-null here. The chosen client travels through the static
					// AddNewClientStat.client_id rather than intent extras, so it is set before
					// the next screen starts.
					if(Sh_id.equals("0"))
					{
						Intent i = new Intent(SelectEditClient.this, Pavizham.class);
						AddNewClientStat.client_id=fileNeededList.getC_id().toString();
						// finish() before startActivity takes this screen off the back stack. The
						// new activity still starts.
						finish();
						startActivity(i);
					}
					else
					{
						Intent i = new Intent(SelectEditClient.this, DistributorPavizham.class);
						AddNewClientStat.client_id=fileNeededList.getC_id().toString();
						finish();
						startActivity(i);
					}

				}
			});

			return convertView;

		}

	}

	/**
	 * Plain holder for one row of MyCustomAdapter. c_status is stored but is not read by the
	 * adapter.
	 */
	class Showclients {

		String c_id;

		public Showclients() {
		}

		public String getC_name() {
			return c_name;
		}

		public void setC_name(String c_name) {
			this.c_name = c_name;
		}

		String c_name, c_owner, c_mobile, c_status;


		public String getC_id() {
			return c_id;
		}

		public void setC_id(String c_id) {
			this.c_id = c_id;
		}


		public String getC_owner() {
			return c_owner;
		}

		public void setC_owner(String c_owner) {
			this.c_owner = c_owner;
		}

		public String getC_mobile() {
			return c_mobile;
		}

		public void setC_mobile(String c_mobile) {
			this.c_mobile = c_mobile;
		}

		public String getC_status() {
			return c_status;
		}

		public void setC_status(String c_status) {
			this.c_status = c_status;
		}


	}

	/**
	 * Same layout, binding and edit navigation as MyCustomAdapter, but over ShowClients1 items.
	 * The same rules apply: the copied list must match the list given to super, and name, owner
	 * and mobile must be non-null.
	 */
	public class MyCustomAdaptertemp extends ArrayAdapter<ShowClients1> {

		private ArrayList<ShowClients1> FileNeededList = new ArrayList<>();

		public MyCustomAdaptertemp(Context context, int textViewResourceId,
								   ArrayList<ShowClients1> ad_list) {
			super(context, textViewResourceId, ad_list);
			FileNeededList.addAll(ad_list);

		}

		private class ViewHolder {

			Button h_edit;


			TextView h_sl, h_sh_name, h_sh_owner, h_mobile;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			Log.v("ConvertView", String.valueOf(position));

			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = vi.inflate(R.layout.addclientlistitem, null);


				holder = new ViewHolder();

				holder.h_sl = (TextView) convertView.findViewById(R.id.TXT_sln);
				holder.h_sh_name = (TextView) convertView.findViewById(R.id.TXT_s_name);
				holder.h_sh_owner = (TextView) convertView.findViewById(R.id.TXT_o_name);
				holder.h_mobile = (TextView) convertView.findViewById(R.id.TXT_mob);

				holder.h_edit = (Button) convertView.findViewById(R.id.BTN_edit);


				convertView.setTag(holder);

			} else

				holder = (ViewHolder) convertView.getTag();

			final ShowClients1 fileNeededList = FileNeededList.get(position);


			holder.h_sl.setText(Integer.toString(position+1));
			holder.h_sh_name.setText(fileNeededList.getC_name().toString());
			holder.h_sh_owner.setText(fileNeededList.getC_owner().toString());
			holder.h_mobile.setText(fileNeededList.getC_mobile().toString());

			holder.h_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					AddNewClientStat.edit_client=true;
					if(Sh_id.equals("0"))
					{
						Intent i = new Intent(SelectEditClient.this, Pavizham.class);
						AddNewClientStat.client_id=fileNeededList.getC_id().toString();
						finish();
						startActivity(i);
					}
					else
					{
						Intent i = new Intent(SelectEditClient.this, DistributorPavizham.class);
						AddNewClientStat.client_id=fileNeededList.getC_id().toString();
						finish();
						startActivity(i);
					}

				}
			});

			return convertView;

		}

	}

}
