/*
 * Sends SOAP 1.1 requests through ksoap2 to one fixed .asmx endpoint and copies the answers into
 * the app's local SQLite store. Every public method follows the same path: set SOAP_ACTION to
 * namespace plus the method name, build a fresh request object, call SetEnvelope or SetEnvelope1
 * to wrap that request in a new envelope and transport, make the blocking call, then walk the
 * response's child objects. Most download methods clear one table and refill it inside a single
 * transaction. The client and product refresh methods insert, update or delete one record at a
 * time through helper classes and return a status string, and UP uploads images and returns the
 * raw response. Because request, SOAP_ACTION, envelope and transport are instance fields shared by
 * all methods, two calls running at once on one instance would overwrite each other's state.
 */
package com.welvera.lightmob.utils;

import android.R;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvera.lightmob.Route_fetch_ids;
import com.welvera.lightmob.model.Product_fetch_ids;
import com.welvera.lightmob.model.insert_site_image;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/*WebserviceCall Class
 * %%% ALL HTTP REQUEST TO WEBSERVICE CLASS %%%
 * */
public class WebserviceCall {

	//local variables
	Context context;
	/**
	 * Replaced by SetEnvelope or SetEnvelope1 on every call. After androidHttpTransport.call
	 * returns, the same object holds the parsed response that getResponse reads.
	 */
	SoapSerializationEnvelope envelope;
	/**
	 * Also rebuilt on every call. It points at the fixed endpoint URL set in SetEnvelope and
	 * SetEnvelope1, so there is no per-call choice of server.
	 */
	AndroidHttpTransport androidHttpTransport;
	//variable declaration
	String namespace = "http://tempuri.org/";//Need to change according the webservice
	/**
	 * Stays null until a public method assigns it. SetEnvelope copies this reference into the
	 * envelope at the moment it runs, so each method must assign the request before calling
	 * SetEnvelope, or the previous call's request would be sent.
	 */
	SoapObject request = null;
	/**
	 * Built as namespace + MethodName. For example, MethodName "GetTaluk" gives the namespace
	 * string with "GetTaluk" appended, which ksoap2 sends as the SOAPAction header.
	 */
	String SOAP_ACTION;
	
	//constructure declare
	public WebserviceCall(Context c) {
		
		// Kept only so the methods can open the SQLite helper classes, which need a Context to
		// locate the database.
		context = c;
	}
	
	/*constructure initialize section*/
	
	protected void SetEnvelope() {
		
		// Creates a new envelope and transport per request, so no response data carries over from
		// a previous call. If construction throws, the exception is only printed, and the fields
		// keep whatever objects they held before.
		try{
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// In ksoap2, dotNet = true writes the parameter elements qualified with the method's
			// namespace, which is the form .NET ASMX services expect when binding parameters by
			// name.
			envelope.dotNet = true;
			// Binds whatever request currently refers to; later reassignment of request does not
			// change this envelope.
			envelope.setOutputSoapObject(request);
			
			String url = "http://service.example/service.asmx";

			// The transport posts the serialized envelope over HTTP to this URL when call is
			// invoked.
			androidHttpTransport = new AndroidHttpTransport(url);
			// With debug on, ksoap2 keeps the raw request and response XML on the transport object
			// after each call.
			androidHttpTransport.debug = true;
			} catch (Exception e) {
				System.out.println("Soap Exception---->>>" + e.toString());

				}
		}

	
	//current stock
public void getCurrentStock(String MethodName,String ac_id){
	// Downloads the live stock list for one account and replaces every row of LIVESTOCK_TABLE with
	// it. Any failure, whether network, SOAP fault or missing element, is logged and the method
	// returns normally, so the caller cannot tell success from failure.
	try {
		SOAP_ACTION = namespace + MethodName;
		// LinkedHashMap keeps insertion order, so the properties are added to the request in the
		// order they were put. This matters for the two-parameter methods further down that reuse
		// this pattern.
		Map<String, String> input = new LinkedHashMap<String, String>();
		// The key becomes the XML element name exactly as written, and ASMX binding is
		// case-sensitive. Other methods spell the account parameter "ACid", "acid", "ACID" or
		// "ac_id", each matching its own service method.
		input.put("AC_id", ac_id);
		
		request = new SoapObject(namespace, MethodName);
		 Iterator<String> itr = input.keySet().iterator();
	        
	        // Turns each map entry into a named PropertyInfo on the request. With one entry, the
	        // loop adds a single AC_id element carrying ac_id.
	        while(itr.hasNext())
	        {
	            //Generate PropertyInfo Object
	            String name = itr.next();
	            PropertyInfo propInfo = new PropertyInfo();

	            //Assign name
	            propInfo.setName(name);

	            //Assign value
	            propInfo.setValue(input.get(name));

	            //Set dataType.
	            propInfo.setType(R.string.class);

	            //add the property to request object
	            request.addProperty(propInfo);


	        }

		// The "count" logs with 9 and 10 mark before and after the network call, so a log showing
		// 9 without 10 places the failure inside the call.
		Log.e("count", Integer.toString(9));
		Log.e("Sending Request",request.toString());
		// Must run after request is built above, because SetEnvelope captures the current request
		// reference.
		SetEnvelope();
		// Blocks until the server answers or the connection fails. Android throws when network
		// access happens on the main thread, and that exception would land in the outer catch.
		androidHttpTransport.call(SOAP_ACTION, envelope);
		// getResponse throws a SoapFault when the server returned a fault, which skips all
		// database work below and leaves the old table contents intact.
		Log.e("count", Integer.toString(10)); String result = envelope
				.getResponse().toString();

		Log.e("String result", result);

		// The response is expected to be a complex object whose children are the rows. A primitive
		// response makes this cast throw before the table is touched.
		SoapObject soapobject = (SoapObject) envelope.getResponse();
		
		// The helper is opened only after the response has parsed, so a failed download never
		// opens the database.
		RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        // The delete and all inserts commit together. If anything throws inside the loop,
        // setTransactionSuccessful is skipped and endTransaction rolls back, so the old stock list
        // survives.
        db.beginTransaction();
        try {
	        // Null where-clause and arguments delete every row, so the table ends up holding
	        // exactly the rows in this response.
	        db.delete("LIVESTOCK_TABLE", null, null);
	        // One row is inserted per child. For example, a response with 3 product entries yields
	        // 3 rows, and an empty response leaves the table empty.
	        int clientResultItemCount = soapobject.getPropertyCount();
			for (int i = 0; i < clientResultItemCount; i++) {
				// Each child must itself be a complex object; a plain value would throw
				// ClassCastException and roll back.
				SoapObject propertyItr =  (SoapObject) soapobject.getProperty(i);
				ContentValues values = new ContentValues();
				// Maps response element names to column names: ProductName goes to Product,
				// Quantity to companyquantity, and SubCategory to Sc_id. ksoap2's
				// getProperty(String) throws when the element is missing, which aborts the whole
				// refresh.
				values.put("Product", propertyItr.getProperty("ProductName").toString());
				values.put("companyquantity", propertyItr.getProperty("Quantity").toString());
				values.put("Pr_id", propertyItr.getProperty("Pr_id").toString());
				values.put("Sc_id", propertyItr.getProperty("SubCategory").toString());
				// insert reports a rejected row by returning -1 rather than throwing, so such a
				// row does not abort the transaction.
				db.insert("LIVESTOCK_TABLE", null, values);

			
			}
        	// Marks the transaction for commit only after every child has been inserted.
        	db.setTransactionSuccessful();
        } finally {
        	// Runs on success and on failure. It commits or rolls back, and then the connection is
        	// closed.
        	db.endTransaction();
        	db.close();
        }
	} catch (Exception ex) {
		// Swallows every exception after logging its text under tag "EX".
		Log.e("EX", ex.toString());
	}

		}

	//getting  client refreshing
		public String getclient_refresh_update	(List<Route_fetch_ids> array_list,String  MethodName,String ac_id, String u_id,String Last_Date) {
			// Returned unchanged when the response has no rows, or when every row falls into a
			// branch that writes nothing, such as a new client already flagged deleted.
			String respose="No client for refresh";
			try{
				// Sends the route ids, account, user and last-sync date, then applies each
				// returned client to the local client table. It returns "Success" if at least one
				// row was written, or "Fail" on any exception. Rows are written one by one without
				// a shared transaction, so a failure midway keeps the rows already applied and
				// still returns "Fail".
				SOAP_ACTION=namespace+MethodName;
				Log.e("Name Space", namespace);
				Log.e("Method Name", MethodName);
				request = new SoapObject(namespace, MethodName);
				PropertyInfo propInfo0 = new PropertyInfo();

				PropertyInfo propInfo1 = new PropertyInfo();
				PropertyInfo propInfo2 = new PropertyInfo();
				PropertyInfo propInfo3 = new PropertyInfo();

				// Builds a nested array parameter. A list of two ids produces a Root_id element
				// holding two RefreshRoot elements, each with one R_Id child. An empty list sends
				// an empty Root_id.
				SoapObject et =new SoapObject(namespace, "Root_id");
				for (int i = 0; i < array_list.size(); i++) {

					SoapObject obj = new SoapObject(namespace, "RefreshRoot");
					// Uses the element's toString as the id text, so the id value depends on how
					// that class renders itself.
					String R_Id=array_list.get(i).toString();
					obj.addProperty("R_Id", R_Id);
					et.addProperty("RefreshRoot", obj);
				}

				// Properties go on in the order Root_id, AC_ID, U_id, Last_Date. Their names must
				// match the service method's parameter names exactly, including case.
				propInfo0.setName("Root_id");
				propInfo0.setValue(et);
				propInfo0.setType(SoapObject.class);
				request.addProperty(propInfo0);



				propInfo1.setName("AC_ID");
				propInfo1.setValue(ac_id);
				propInfo1.setType("String");
				request.addProperty(propInfo1);

				propInfo2.setName("U_id");
				propInfo2.setValue(u_id);
				propInfo2.setType("String");
				request.addProperty(propInfo2);

				// The date string is sent exactly as the caller formatted it; nothing here parses
				// or checks it.
				propInfo3.setName("Last_Date");
				propInfo3.setValue(Last_Date);
				propInfo3.setType("String");
				request.addProperty(propInfo3);

				Log.e("request", request.toString());

				SetEnvelope();
				androidHttpTransport.call(SOAP_ACTION, envelope);
				Log.e("count", Integer.toString(10)); String result = envelope
						.getResponse().toString();

				Log.e("result_updte", result);
				// Each child is one client record. A non-complex response or child throws and
				// turns the result into "Fail".
				SoapObject soapobject = (SoapObject) envelope.getResponse();
				int clientResultItemCount = soapobject.getPropertyCount();
				// Each iteration reads every field before touching the database, so a missing
				// element in one record stops that record and all later ones.
				for (int i = 0; i < clientResultItemCount; i++) {

					SoapObject getclientResObj = (SoapObject) soapobject
							.getProperty(i);



					// SH_id is the key used below to decide between insert, update and delete.
					String SH_id = getclientResObj
							.getProperty("SH_id").toString();

					String SH_Name = getclientResObj.getProperty("SH_Name")
							.toString();




					String SH_Owner = getclientResObj
							.getProperty("SH_Owner").toString();





					String SH_Address = getclientResObj
							.getProperty("SH_Address").toString();


					String C_name = getclientResObj.getProperty("C_name")
							.toString();



					String Di_id = getclientResObj.getProperty("Di_id")
							.toString();

					String SH_pin = getclientResObj
							.getProperty("SH_pin").toString();


					String SH_Phone = getclientResObj
							.getProperty("SH_Phone").toString();


					String SH_Addedby = getclientResObj
							.getProperty("SH_Addedby").toString();



					String SH_Mobile = getclientResObj
							.getProperty("SH_Mobile").toString();


					String SH_Email = getclientResObj
							.getProperty("SH_Email").toString();



					String SH_Website = getclientResObj
							.getProperty("SH_Website").toString();

					String SH_GpsN = getclientResObj
							.getProperty("SH_GpsN").toString();


					String SH_GpsE = getclientResObj
							.getProperty("SH_GpsE").toString();


					String SH_Qrcode = getclientResObj
							.getProperty("SH_Qrcode").toString();

					String SH_TinNo = getclientResObj
							.getProperty("SH_TinNo").toString();


					String SH_TanNo = getclientResObj
							.getProperty("SH_TanNo").toString();


					String SH_PanNo = getclientResObj
							.getProperty("SH_PanNo").toString();



					String SH_CstNo = getclientResObj
							.getProperty("SH_CstNo").toString();


					String Sh_EccNo = getclientResObj
							.getProperty("Sh_EccNo").toString();



					String SH_Isinterstate = getclientResObj
							.getProperty("SH_Isinterstate").toString();

					String SH_AccNo = getclientResObj
							.getProperty("SH_AccNo").toString();



					String SH_BankName = getclientResObj
							.getProperty("SH_BankName").toString();


					String SH_Branch = getclientResObj
							.getProperty("SH_Branch").toString();


					String SH_Ifsc = getclientResObj
							.getProperty("SH_Ifsc").toString();


					// SH_Isdelete drives the branch below: only the exact strings "0" and "1" lead
					// to a write.
					String SH_Isdelete = getclientResObj
							.getProperty("SH_Isdelete").toString();


					String CT_id = getclientResObj
							.getProperty("CT_id").toString();

					String CC_Id = getclientResObj.getProperty("CC_Id")
							.toString();
					String SH_distributer = getclientResObj.getProperty("SH_distributer")
							.toString();


					String SH_CreditLimit = getclientResObj.getProperty("SH_CreditLimit")
							.toString();



					String SH_creditPeriod = getclientResObj.getProperty("SH_creditPeriod")
							.toString();


					String pat_cheque_period = getclientResObj.getProperty("pat_cheque_period")
							.toString();

					String pat_cheque_date = getclientResObj.getProperty("pat_cheque_date")
							.toString();

					String pat_cheque_days = getclientResObj.getProperty("pat_cheque_days")
							.toString();

					String SH_Sugestedby = getclientResObj.getProperty("SH_Sugestedby")
							.toString();


					String R_id = getclientResObj.getProperty("R_id")
							.toString();
					String pm_id = getclientResObj.getProperty("pm_id")
							.toString();

					String SH_isdistributer = getclientResObj.getProperty("SH_isdistributer")
							.toString();
					// These three elements are read under names that differ from their local
					// variables: ParentName, Taluk_id and the lowercase sh_location. Element
					// lookup is case-sensitive.
					String parent = getclientResObj.getProperty("ParentName")
							.toString();
					String taluk = getclientResObj.getProperty("Taluk_id")
							.toString();
					String SH_Location = getclientResObj.getProperty("sh_location")
							.toString();

					// A new helper is created for every record; it is the only path by which this
					// method writes client rows.
					DatabaseHelperAddClient db1 = new DatabaseHelperAddClient(context);

					// Decision table: count 0 with flag "0" inserts; count 0 with flag "1" writes
					// nothing; count above 0 with flag "0" updates; count above 0 with flag "1"
					// deletes. Any other flag value writes nothing, and in every write case the
					// result becomes "Success".
					int client_count = db1.get_client_exist(SH_id,"0");//0 when the client is not stored yet
					if(client_count==0)
					{
						if(SH_Isdelete.equals("0")){

							// Arguments are positional and must match the helper's parameter
							// order. Note that SH_GpsE is passed before SH_GpsN here, the reverse
							// of the order they were read.
							db1.add_clientfromServer(SH_id,SH_Name,SH_Owner,SH_Address,C_name,Di_id,SH_pin,SH_Phone,SH_Addedby,
									SH_Mobile,SH_Email,SH_Website,SH_GpsE,SH_GpsN,SH_Qrcode,SH_TinNo,SH_TanNo,SH_PanNo,SH_CstNo,Sh_EccNo,
									SH_Isinterstate,SH_AccNo,SH_BankName,SH_Branch,SH_Ifsc,CT_id,CC_Id,SH_distributer,
									SH_CreditLimit,SH_creditPeriod,pat_cheque_period,pat_cheque_date,pat_cheque_days,SH_Sugestedby,R_id,pm_id,
									SH_isdistributer,parent,taluk,SH_Isdelete,SH_Location);
							respose="Success";
						}
					}

					else
					{
						if(SH_Isdelete.equals("0")){
							// Overwrites the stored client with the server's copy using the same
							// argument order as the insert.
							db1.update_client_exist(SH_id,SH_Name,SH_Owner,SH_Address,C_name,Di_id,SH_pin,SH_Phone,SH_Addedby,
									SH_Mobile,SH_Email,SH_Website,SH_GpsE,SH_GpsN,SH_Qrcode,SH_TinNo,SH_TanNo,SH_PanNo,SH_CstNo,Sh_EccNo,
									SH_Isinterstate,SH_AccNo,SH_BankName,SH_Branch,SH_Ifsc,CT_id,CC_Id,SH_distributer,
									SH_CreditLimit,SH_creditPeriod,pat_cheque_period,pat_cheque_date,pat_cheque_days,SH_Sugestedby,R_id,pm_id,SH_isdistributer,parent,taluk,
									SH_Isdelete,SH_Location);
							respose="Success";
						}
						else
						{

							// This branch is reached only for an already stored client. A delete
							// flag of "1" removes it locally, so server-side deletions propagate
							// to the device.
							if(client_count>0&&SH_Isdelete.equals("1"))
							{
								db1.delete_client_exist(SH_id);
								respose="Success";

							}

						}

					}



				}

			} catch (Exception ex) {
				// Any exception replaces a previous "Success" with "Fail", even though rows
				// handled earlier in this call stay written.
				Log.e("out putt res ", ex.toString());
				respose="Fail";
			}
			// Callers receive one of three strings: the default message, "Success" or "Fail".
			return respose;

		}
	 //retailer request
public void getRetailerRequest(String MethodName,String ac_id,String uid){
	// Downloads pending purchase requests for one account and user and replaces
	// PURCHASEREQUEST_TABLE with them in one transaction. It follows the same flow and failure
	// handling as getCurrentStock.
	try {
		SOAP_ACTION = namespace + MethodName;
		Map<String, String> input = new LinkedHashMap<String, String>();
		// Two entries, added in order ACid then U_id, become two request elements in that order.
		input.put("ACid", ac_id);
		input.put("U_id", uid);

		request = new SoapObject(namespace, MethodName);
		 Iterator<String> itr = input.keySet().iterator();
	        
	        while(itr.hasNext())
	        {
	            //Generate PropertyInfo Object
	            String name = itr.next();
	            PropertyInfo propInfo = new PropertyInfo();

	            //Assign name
	            propInfo.setName(name);

	            //Assign value
	            propInfo.setValue(input.get(name));

	            //Set dataType.
	            propInfo.setType(R.string.class);

	            //add the property to request object
	            request.addProperty(propInfo);


	        }

		Log.e("count", Integer.toString(9));
		Log.e("Sending Request",request.toString());
		SetEnvelope();
		androidHttpTransport.call(SOAP_ACTION, envelope);
		Log.e("count", Integer.toString(10)); String result = envelope
				.getResponse().toString();

		Log.e("String result", result);

		SoapObject soapobject = (SoapObject) envelope.getResponse();
		
		RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
	        // Clears all rows first, so after a commit the table mirrors exactly this response.
	        db.delete("PURCHASEREQUEST_TABLE", null, null);
	        int clientResultItemCount = soapobject.getPropertyCount();
			for (int i = 0; i < clientResultItemCount; i++) {
				SoapObject propertyItr =  (SoapObject) soapobject.getProperty(i);
				ContentValues values = new ContentValues();
				// Maps Pr_id, sh_id, Stock and Quantity to the lowercase columns pr_id, sh_id,
				// stock and qty. A missing element rolls back the refresh and keeps the old rows.
				values.put("pr_id", propertyItr.getProperty("Pr_id").toString());
				values.put("sh_id", propertyItr.getProperty("sh_id").toString());
				values.put("stock", propertyItr.getProperty("Stock").toString());
				values.put("qty", propertyItr.getProperty("Quantity").toString());

				db.insert("PURCHASEREQUEST_TABLE", null, values);
			
			}
        	// Committed only when every row in the response has been processed.
        	db.setTransactionSuccessful();
        } finally {
        	db.endTransaction();
        	db.close();
        }
	} catch (Exception ex) {
		Log.e("EX", ex.toString());
	}

		}

//taluk
public void getTaluk(String MethodName,String ac_id){
	// Downloads the taluk list for an account into TALUK_TABLE, replacing all earlier rows within
	// one transaction.
	try {
		SOAP_ACTION = namespace + MethodName;
		Map<String, String> input = new LinkedHashMap<String, String>();
		// The parameter is spelled "acid" in lowercase for this service method.
		input.put("acid", ac_id);
		

		request = new SoapObject(namespace, MethodName);
		 Iterator<String> itr = input.keySet().iterator();
	        
	        while(itr.hasNext())
	        {
	            //Generate PropertyInfo Object
	            String name = itr.next();
	            PropertyInfo propInfo = new PropertyInfo();

	            //Assign name
	            propInfo.setName(name);

	            //Assign value
	            propInfo.setValue(input.get(name));

	            //Set dataType.
	            propInfo.setType(R.string.class);

	            //add the property to request object
	            request.addProperty(propInfo);


	        }

		Log.e("count", Integer.toString(9));
		Log.e("Sending Request",request.toString());
		SetEnvelope();
		androidHttpTransport.call(SOAP_ACTION, envelope);
		Log.e("count", Integer.toString(10)); String result = envelope
				.getResponse().toString();

		Log.e("String result", result);

		SoapObject soapobject = (SoapObject) envelope.getResponse();
		
		RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
	        // Wipes the table inside the transaction, so a rollback restores the previous list.
	        db.delete("TALUK_TABLE", null, null);
	        int clientResultItemCount = soapobject.getPropertyCount();
			for (int i = 0; i < clientResultItemCount; i++) {
				SoapObject propertyItr =  (SoapObject) soapobject.getProperty(i);
				ContentValues values = new ContentValues();
				// Taluk_id becomes T_id and Taluk_Name becomes T_name. Di_id links each taluk to a
				// row of DISTRICT_TABLE filled by getdistrict.
				values.put("T_id", propertyItr.getProperty("Taluk_id").toString());
				values.put("T_name", propertyItr.getProperty("Taluk_Name").toString());
				values.put("Di_id", propertyItr.getProperty("Di_id").toString());
				db.insert("TALUK_TABLE", null, values);
			
			}
        	db.setTransactionSuccessful();
        } finally {
        	db.endTransaction();
        	db.close();
        }
	} catch (Exception ex) {
		Log.e("EX", ex.toString());
	}

		}
//complaint subcategory
public void getcomplaintsubcategory(String MethodName,String ac_id){
	// Downloads complaint subcategories into COMPLAINT_SUBCATEGORY_TABLE with the same replace-all
	// transaction as the other list downloads.
	try {
		SOAP_ACTION = namespace + MethodName;
		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("AC_id", ac_id);
		

		request = new SoapObject(namespace, MethodName);
		 Iterator<String> itr = input.keySet().iterator();
	        
	        while(itr.hasNext())
	        {
	            //Generate PropertyInfo Object
	            String name = itr.next();
	            PropertyInfo propInfo = new PropertyInfo();

	            //Assign name
	            propInfo.setName(name);

	            //Assign value
	            propInfo.setValue(input.get(name));

	            //Set dataType.
	            propInfo.setType(R.string.class);

	            //add the property to request object
	            request.addProperty(propInfo);


	        }

		Log.e("count", Integer.toString(9));
		Log.e("Sending Request",request.toString());
		SetEnvelope();
		androidHttpTransport.call(SOAP_ACTION, envelope);
		Log.e("count", Integer.toString(10)); String result = envelope
				.getResponse().toString();

		Log.e("String result", result);

		SoapObject soapobject = (SoapObject) envelope.getResponse();
		
		RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
	        // All old subcategories are removed before the new ones are inserted, in the same
	        // transaction.
	        db.delete("COMPLAINT_SUBCATEGORY_TABLE", null, null);
	        int clientResultItemCount = soapobject.getPropertyCount();
			for (int i = 0; i < clientResultItemCount; i++) {
				SoapObject propertyItr =  (SoapObject) soapobject.getProperty(i);
				ContentValues values = new ContentValues();
				// Cat_id carries the parent Category_id, which matches the Cat_id stored by
				// getcomplaintcategory.
				values.put("Sc_id", propertyItr.getProperty("SubCategory_id").toString());
				values.put("Cat_id", propertyItr.getProperty("Category_id").toString());
				values.put("SubCat_name", propertyItr.getProperty("SubCategory_name").toString());
				values.put("SubCat_code", propertyItr.getProperty("SubCategory_code").toString());

				db.insert("COMPLAINT_SUBCATEGORY_TABLE", null, values);
			
			}
        	db.setTransactionSuccessful();
        } finally {
        	db.endTransaction();
        	db.close();
        }
	} catch (Exception ex) {
		Log.e("EX", ex.toString());
	}

		}
//complaint category
public void getcomplaintcategory(String MethodName,String ac_id){
	// Downloads complaint categories into COMPLAINT_CATEGORY_TABLE, replacing the previous set in
	// one transaction.
	try {
		SOAP_ACTION = namespace + MethodName;
		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("AC_id", ac_id);
		

		request = new SoapObject(namespace, MethodName);
		 Iterator<String> itr = input.keySet().iterator();
	        
	        while(itr.hasNext())
	        {
	            //Generate PropertyInfo Object
	            String name = itr.next();
	            PropertyInfo propInfo = new PropertyInfo();

	            //Assign name
	            propInfo.setName(name);

	            //Assign value
	            propInfo.setValue(input.get(name));

	            //Set dataType.
	            propInfo.setType(R.string.class);

	            //add the property to request object
	            request.addProperty(propInfo);


	        }

		Log.e("count", Integer.toString(9));
		Log.e("Sending Request",request.toString());
		SetEnvelope();
		androidHttpTransport.call(SOAP_ACTION, envelope);
		Log.e("count", Integer.toString(10)); String result = envelope
				.getResponse().toString();

		Log.e("String result", result);

		SoapObject soapobject = (SoapObject) envelope.getResponse();
		
		RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
	        // Deletes every stored category before refilling; a failure before commit keeps the
	        // old ones.
	        db.delete("COMPLAINT_CATEGORY_TABLE", null, null);
	        int clientResultItemCount = soapobject.getPropertyCount();
			for (int i = 0; i < clientResultItemCount; i++) {
				SoapObject propertyItr =  (SoapObject) soapobject.getProperty(i);
				ContentValues values = new ContentValues();
				// Three columns per category: Category_id, Category_name and Category_code map to
				// Cat_id, Cat_name and Cat_code.
				values.put("Cat_id", propertyItr.getProperty("Category_id").toString());
				values.put("Cat_name", propertyItr.getProperty("Category_name").toString());
				values.put("Cat_code", propertyItr.getProperty("Category_code").toString());
			

				db.insert("COMPLAINT_CATEGORY_TABLE", null, values);
			
			}
        	db.setTransactionSuccessful();
        } finally {
        	db.endTransaction();
        	db.close();
        }
	} catch (Exception ex) {
		Log.e("EX", ex.toString());
	}

		}
//get distributer
public void getdistributer(String MethodName,String ac_id){
	// Downloads the distributor list into DISTRIBUTORLIST_TABLE, replacing it in one transaction.
	try {
		SOAP_ACTION = namespace + MethodName;
		Map<String, String> input = new LinkedHashMap<String, String>();
		// This service method takes the account id under the upper-case name ACID.
		input.put("ACID", ac_id);
		

		request = new SoapObject(namespace, MethodName);
		 Iterator<String> itr = input.keySet().iterator();
	        
	        while(itr.hasNext())
	        {
	            //Generate PropertyInfo Object
	            String name = itr.next();
	            PropertyInfo propInfo = new PropertyInfo();

	            //Assign name
	            propInfo.setName(name);

	            //Assign value
	            propInfo.setValue(input.get(name));

	            //Set dataType.
	            propInfo.setType(R.string.class);

	            //add the property to request object
	            request.addProperty(propInfo);


	        }

		Log.e("count", Integer.toString(9));
		Log.e("Sending Request",request.toString());
		SetEnvelope();
		androidHttpTransport.call(SOAP_ACTION, envelope);
		Log.e("count", Integer.toString(10)); String result = envelope
				.getResponse().toString();

		Log.e("String result", result);

		SoapObject soapobject = (SoapObject) envelope.getResponse();
		
		RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
	        // The table is cleared and refilled in one step, so readers never see a mix of old and
	        // new distributors after commit.
	        db.delete("DISTRIBUTORLIST_TABLE", null, null);
	        int clientResultItemCount = soapobject.getPropertyCount();
			for (int i = 0; i < clientResultItemCount; i++) {
				SoapObject propertyItr =  (SoapObject) soapobject.getProperty(i);
				ContentValues values = new ContentValues();
				// Only id and name are kept per distributor; the column names match the response
				// element names.
				values.put("Distributer_id", propertyItr.getProperty("Distributer_id").toString());
				values.put("Distributer_name", propertyItr.getProperty("Distributer_name").toString());
			

				db.insert("DISTRIBUTORLIST_TABLE", null, values);
			
			}
        	db.setTransactionSuccessful();
        } finally {
        	db.endTransaction();
        	db.close();
        }
	} catch (Exception ex) {
		Log.e("EX", ex.toString());
	}

		}
		/// product refresh
		public String product_refresh_update	(List<Product_fetch_ids> array_list,String  MethodName) {
			// Returned when the response is empty or no row is written. Otherwise the result
			// becomes "Success", or "Fail" on any exception.
			String respose="no product for refresh";
			try{
				// Sends the product ids the device holds and applies each returned product to the
				// local product table through the SQLite helper, one record at a time without a
				// shared transaction. Products already handled stay written if a later one throws.
				SOAP_ACTION=namespace+MethodName;
				Log.e("Name Space", namespace);
				Log.e("Method Name", MethodName);
				request = new SoapObject(namespace, MethodName);
				PropertyInfo propInfo0 = new PropertyInfo();

				// The same nested array shape as the client refresh: a Product_ids element holding
				// one RefreshProduct per id, each with a PR_Id child. Here each id again comes
				// from the element's toString.
				SoapObject et =new SoapObject(namespace, "Product_ids");
				for (int i = 0; i < array_list.size(); i++) {

					SoapObject obj = new SoapObject(namespace, "RefreshProduct");
					String PR_Id=array_list.get(i).toString();
					obj.addProperty("PR_Id", PR_Id);
					et.addProperty("RefreshProduct", obj);
				}

				// This is the only parameter, so the service receives nothing but the id list.
				propInfo0.setName("Product_ids");
				propInfo0.setValue(et);
				propInfo0.setType(SoapObject.class);
				request.addProperty(propInfo0);
				
				Log.e("request", request.toString());
				SetEnvelope();
				androidHttpTransport.call(SOAP_ACTION, envelope);
				Log.e("count", Integer.toString(10)); String result = envelope
						.getResponse().toString();

				Log.e("result_updte", result);
				SoapObject soapobject = (SoapObject) envelope.getResponse();
				// Each child is one product record. A non-complex response or child throws and
				// yields "Fail".
				int productResultItemCount = soapobject.getPropertyCount();
				for (int i = 0; i < productResultItemCount; i++) {

					SoapObject soapProductResObj = (SoapObject) soapobject.getProperty(i);
					
					// Pr_id is the key for the existence check below. Note that element names mix
					// cases, such as Pr_id, PR_name and pr_Basicamount, and lookups are
					// case-sensitive.
					String prId = soapProductResObj.getProperty("Pr_id").toString();
						
					String prName = soapProductResObj.getProperty("PR_name").toString();
						
					
					String PR_code = soapProductResObj.getProperty("PR_code").toString();
						
					
					String pr_Basicamount =soapProductResObj.getProperty("pr_Basicamount").toString();
						
				
					String PR_MRP = soapProductResObj.getProperty("PR_MRP").toString();
						
					
					String PR_instamount = soapProductResObj.getProperty("PR_instamount").toString();
						
					
					String PR_Duedate = soapProductResObj.getProperty("PR_Duedate").toString();
					
					String PR_Discount = soapProductResObj.getProperty("PR_Discount").toString();
						
				
					String PR_creditlimit = soapProductResObj.getProperty("PR_creditlimit").toString();
						
					
					String PR_Paymenyperiod = soapProductResObj.getProperty("PR_Paymenyperiod").toString();
						
					
					String AC_id = soapProductResObj.getProperty("AC_id").toString();
						
				
					String UN_id =soapProductResObj.getProperty("UN_id").toString();
						
				
					String PR_Kvat = soapProductResObj.getProperty("PR_Kvat").toString();
						
					
					String PR_dimension = soapProductResObj.getProperty("PR_dimension").toString();
						
					
					String SC_id = soapProductResObj.getProperty("SC_id").toString();
						
				
					String PR_Conversion = soapProductResObj.getProperty("PR_Conversion").toString();
						
					
					// PR_isdelete drives the write decision; only "0" and "1" lead to a change.
					String PR_isdelete = soapProductResObj.getProperty("PR_isdelete").toString();
						
					// The description is not read from the response; the same fixed literal is
					// stored for every product.
					String PR_Desc = "haii";
					//adding it to sqlite
					

				RKRPavizhamSQLiteHelper DBHelper1 = new RKRPavizhamSQLiteHelper(context);

				// Same decision table as the client refresh: a new product with flag "0" is
				// inserted, an existing product with "0" is updated, an existing product with "1"
				// is deleted, and anything else writes nothing.
				int product_count = DBHelper1.get_product_exist(prId,"0");

				if(product_count==0)
				{
					if(PR_isdelete.equals("0")){

						// Arguments are positional and must match the helper's parameter order,
						// with PR_Desc third.
						DBHelper1.add_productfromServer(prId,prName,PR_Desc,PR_code,pr_Basicamount,PR_MRP,
								PR_instamount,PR_Duedate,PR_Discount,PR_creditlimit,PR_Paymenyperiod,AC_id,UN_id,PR_Kvat,PR_dimension,SC_id,
								PR_Conversion,PR_isdelete);
						respose="Success";
					}
				}

				else
				{
					if(PR_isdelete.equals("0")){
						DBHelper1.update_product_exist(prId,prName,PR_Desc,PR_code,pr_Basicamount,PR_MRP,
								PR_instamount,PR_Duedate,PR_Discount,PR_creditlimit,PR_Paymenyperiod,AC_id,UN_id,PR_Kvat,PR_dimension,SC_id,
								PR_Conversion,PR_isdelete);
						respose="Success";
					}
					else
					{

						if(product_count>0&&PR_isdelete.equals("1"))
						{
							// Removes a product the server has flagged deleted, so server-side
							// deletions reach the device.
							DBHelper1.delete_product_exist(prId);
							respose="Success";

						}

					}

				}
					
						
							
						

				}

			} catch (Exception ex) {
				Log.e("out putt res ", ex.toString());
				// Overrides any earlier "Success"; rows already written in this call remain.
				respose="Fail";
			}
			return respose;

		}


		 /**
		  * Uploads a batch of images for one shop and returns the service's raw response text, or
		  * null when the call or response handling throws. Exceptions while building the request
		  * are outside the inner try, so they reach the caller.
		  */
		 public   String UP(String MethodName,String datetime,String uid,String prjid,List<insert_site_image> list) throws IOException {

		        //create request
			 String r=null;
		        SOAP_ACTION = namespace+MethodName;
		        Log.i("Name Space",namespace);
		        Log.i("Method Name",MethodName);
		        request = new SoapObject(namespace, MethodName);
		        PropertyInfo propInfo0 = new PropertyInfo();
		        // Builds the nesting site_img, then download__image_shop, which holds uid, SH_id,
		        // img_date and img. The img element in turn holds one image_list_shop element per
		        // file.
		        SoapObject site_img=new SoapObject(namespace,"site_img");
		        SoapObject download__image_site=new SoapObject(namespace,"download__image_shop");

		        PropertyInfo propInfo = new PropertyInfo();
		        propInfo.setName("uid");
		        propInfo.setValue(uid);
		        propInfo.setType(String.class);
		        download__image_site.addProperty(propInfo);
		        Log.i("UID + PRJID",uid+prjid);

		        PropertyInfo propInfo1 = new PropertyInfo();
		        // The prjid argument is sent under the element name SH_id.
		        propInfo1.setName("SH_id");
		        propInfo1.setValue(prjid);
		        propInfo1.setType(String.class);
		        download__image_site.addProperty(propInfo1);
		        Log.i("UID + PRJID1",uid+prjid);

		        PropertyInfo propInfo2 = new PropertyInfo();
		        // The datetime string is sent unchanged as img_date.
		        propInfo2.setName("img_date");
		        propInfo2.setValue(datetime);
		        propInfo2.setType(String.class);
		        download__image_site.addProperty(propInfo2);
		        Log.i("UID + PRJID2",uid+prjid);

		        PropertyInfo propInfo3 = new PropertyInfo();
		        propInfo3.setName("download__image_shop");
		        propInfo3.setValue(download__image_site);
		        propInfo3.setType(SoapObject.class);
		        Log.i("UID + PRJID3",uid+datetime);
		        Log.i("List Size",Integer.toString(list.size()));
		        SoapObject img=new SoapObject(namespace,"img");
		        Log.i("request",request.toString());
		        // Each list entry contributes one image_list_shop with a single file child holding
		        // its getfilestring value. With three entries, img holds three image_list_shop
		        // elements; an empty list sends an empty img element.
		        for (int i = 0; i < list.size(); i++) {

		        	SoapObject image_list_site=new SoapObject(namespace,"image_list_shop");
		        	String filestring=list.get(i).getfilestring();
		            Log.i("Tem in loop",list.get(i).getprjid());
		            image_list_site.addProperty("file",list.get(i).getfilestring());
		            img.addProperty("image_list_shop", image_list_site);
		        }
		        // The img block is added after uid, SH_id and img_date, so it serializes last
		        // inside download__image_shop.
		        PropertyInfo propInfo4 = new PropertyInfo();
		        propInfo4.setName("img");
		        propInfo4.setValue(img);
		        propInfo4.setType(SoapObject.class);
		        download__image_site.addProperty(propInfo4);



		        site_img.addProperty("download__image_shop", download__image_site);
		        // Only the outer site_img is attached to the request; everything else reaches the
		        // server through it.
		        request.addProperty("site_img", site_img);
		        Log.i("req",request.toString());
		        // Must follow the request assembly above, because the envelope captures the
		        // request at this point.
		        SetEnvelope1();
		        try {
		            // A failure here is logged and r stays null, which is how callers can detect
		            // that the upload did not complete.
		            androidHttpTransport.call(SOAP_ACTION, envelope);
		            Log.i("count", Integer.toString(10));
		            String result = envelope
		                    .getResponse().toString();

		            Log.i("String result", result);
		            // Returns the response as text; no structure is parsed from it.
		            r=result;

		            	 envelope.getResponse();
				            Log.i("count", Integer.toString(10));

		            // Clears the caller's own list, and only after a successful call. After a
		            // failure the list keeps its entries and can be sent again.
		            list.clear();


		        } catch (Exception e) {
		            Log.e("catch", e.toString());
		        }
			// The result is null if the call failed, and otherwise the response text.
			return r;



		    }
		
		 /**
		  * Builds the envelope and transport exactly as SetEnvelope does, with the same endpoint
		  * and settings.
		  */
		 protected void SetEnvelope1() {

		        try {
		            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		            envelope.dotNet = true;
		            envelope.setOutputSoapObject(request);

		            String url = "http://service.example/service.asmx";
		            androidHttpTransport = new AndroidHttpTransport(url);
		            androidHttpTransport.debug = true;
		            } catch (Exception e) {
		                System.out.println("Soap Exception---->>>" + e.toString());

		    }
		 }
		
		
		//state
	public void getstate(String MethodName,String ac_id,String uid){
		// Downloads the state list for an account and user into STATE_TABLE, replacing all rows in
		// one transaction.
		try {
			SOAP_ACTION = namespace + MethodName;
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("ac_id", ac_id);
			input.put("U_id", uid);

			request = new SoapObject(namespace, MethodName);
			 Iterator<String> itr = input.keySet().iterator();
		        
		        while(itr.hasNext())
		        {
		            //Generate PropertyInfo Object
		            String name = itr.next();
		            PropertyInfo propInfo = new PropertyInfo();

		            //Assign name
		            propInfo.setName(name);

		            //Assign value
		            propInfo.setValue(input.get(name));

		            //Set dataType.
		            propInfo.setType(R.string.class);

		            //add the property to request object
		            request.addProperty(propInfo);


		        }

			Log.e("count", Integer.toString(9));
			Log.e("Sending Request",request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10)); String result = envelope
					.getResponse().toString();

			Log.e("String result", result);

			SoapObject soapobject = (SoapObject) envelope.getResponse();
			
			RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
	        SQLiteDatabase db = DBHelper.getWritableDatabase();
	        db.beginTransaction();
	        try {
		        // Clears the table first inside the transaction, so a rollback keeps the earlier
		        // states.
		        db.delete("STATE_TABLE", null, null);
		        int clientResultItemCount = soapobject.getPropertyCount();
				for (int i = 0; i < clientResultItemCount; i++) {
					SoapObject propertyItr =  (SoapObject) soapobject.getProperty(i);
					ContentValues values = new ContentValues();
					// The response's ST_id is stored in column SE_id, and CY_id is kept as the
					// parent key.
					values.put("SE_id", propertyItr.getProperty("ST_id").toString());
					values.put("SE_name", propertyItr.getProperty("SE_name").toString());
					values.put("CY_id", propertyItr.getProperty("CY_id").toString());

					db.insert("STATE_TABLE", null, values);
				
				}
	        	db.setTransactionSuccessful();
	        } finally {
	        	db.endTransaction();
	        	db.close();
	        }
		} catch (Exception ex) {
			Log.e("EX", ex.toString());
		}

			}
	
	//expense
	public void getexpenceamt(String MethodName,String ac_id,String uid){
		// Downloads the user's expense amounts into USER_EXPENCE_TABLE_NAME, replacing every row
		// in one transaction.
		try {
			SOAP_ACTION = namespace + MethodName;
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("ac_id", ac_id);
			input.put("U_id", uid);
			

			request = new SoapObject(namespace, MethodName);
			 Iterator<String> itr = input.keySet().iterator();
		        
		        while(itr.hasNext())
		        {
		            //Generate PropertyInfo Object
		            String name = itr.next();
		            PropertyInfo propInfo = new PropertyInfo();

		            //Assign name
		            propInfo.setName(name);

		            //Assign value
		            propInfo.setValue(input.get(name));

		            //Set dataType.
		            propInfo.setType(R.string.class);

		            //add the property to request object
		            request.addProperty(propInfo);


		        }

			Log.e("count", Integer.toString(9));
			Log.e("Sending Request",request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10)); String result = envelope
					.getResponse().toString();

			Log.e("String result", result);

			SoapObject soapobject = (SoapObject) envelope.getResponse();
			
			RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
	        SQLiteDatabase db = DBHelper.getWritableDatabase();
	        db.beginTransaction();
	        try {
		        // The literal here is the table's actual name as passed to SQLite, so it must
		        // match the name used when the table was created.
		        db.delete("USER_EXPENCE_TABLE_NAME", null, null);
		        int clientResultItemCount = soapobject.getPropertyCount();
				for (int i = 0; i < clientResultItemCount; i++) {
					SoapObject propertyItr =  (SoapObject) soapobject.getProperty(i);
					ContentValues values = new ContentValues();
					// Four columns are copied with the same names as the response elements: ea_id,
					// U_id, ea_amount and ldg_id.
					values.put("ea_id", propertyItr.getProperty("ea_id").toString());
					values.put("U_id", propertyItr.getProperty("U_id").toString());
					values.put("ea_amount", propertyItr.getProperty("ea_amount").toString());
					values.put("ldg_id", propertyItr.getProperty("ldg_id").toString());

					db.insert("USER_EXPENCE_TABLE_NAME", null, values);
				
				}
	        	db.setTransactionSuccessful();
	        } finally {
	        	db.endTransaction();
	        	db.close();
	        }
		} catch (Exception ex) {
			Log.e("EX", ex.toString());
		}

			}
	
	//district
	public void getdistrict(String MethodName,String ac_id,String uid){
		// Downloads districts into DISTRICT_TABLE, replacing the previous rows in one transaction.
		try {
			SOAP_ACTION = namespace + MethodName;
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("ac_id", ac_id);
			input.put("U_id", uid);
			

			request = new SoapObject(namespace, MethodName);
			 Iterator<String> itr = input.keySet().iterator();
		        
		        while(itr.hasNext())
		        {
		            //Generate PropertyInfo Object
		            String name = itr.next();
		            PropertyInfo propInfo = new PropertyInfo();

		            //Assign name
		            propInfo.setName(name);

		            //Assign value
		            propInfo.setValue(input.get(name));

		            //Set dataType.
		            propInfo.setType(R.string.class);

		            //add the property to request object
		            request.addProperty(propInfo);


		        }

			Log.e("count", Integer.toString(9));
			Log.e("Sending Request",request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10)); String result = envelope
					.getResponse().toString();

			Log.e("String result", result);

			SoapObject soapobject = (SoapObject) envelope.getResponse();
			
			RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
	        SQLiteDatabase db = DBHelper.getWritableDatabase();
	        db.beginTransaction();
	        try {
		        // All districts are removed before the response is inserted; a failure restores
		        // them.
		        db.delete("DISTRICT_TABLE", null, null);
		        int clientResultItemCount = soapobject.getPropertyCount();
				for (int i = 0; i < clientResultItemCount; i++) {
					SoapObject propertyItr =  (SoapObject) soapobject.getProperty(i);
					ContentValues values = new ContentValues();
					values.put("Di_id", propertyItr.getProperty("Di_id").toString());
					values.put("Di_name", propertyItr.getProperty("Di_name").toString());
					// The response's ST_id goes into column SE_id, the same column that getstate
					// fills, so districts join to states on it.
					values.put("SE_id", propertyItr.getProperty("ST_id").toString());

					db.insert("DISTRICT_TABLE", null, values);
				
				}
	        	db.setTransactionSuccessful();
	        } finally {
	        	db.endTransaction();
	        	db.close();
	        }
		} catch (Exception ex) {
			Log.e("EX", ex.toString());
		}

			}
//server date
	public void getserver(String MethodName){
		// Fetches the server's current time and stores it as the single row of SERVER_DATE.
		try {
			SOAP_ACTION = namespace + MethodName;
			// The map stays empty, so the loop below never runs and the request carries no
			// parameters.
			Map<String, String> input = new LinkedHashMap<String, String>();
			
			

			request = new SoapObject(namespace, MethodName);
			 Iterator<String> itr = input.keySet().iterator();
		        
		        while(itr.hasNext())
		        {
		            //Generate PropertyInfo Object
		            String name = itr.next();
		            PropertyInfo propInfo = new PropertyInfo();

		            //Assign name
		            propInfo.setName(name);

		            //Assign value
		            propInfo.setValue(input.get(name));

		            //Set dataType.
		            propInfo.setType(R.string.class);

		            //add the property to request object
		            request.addProperty(propInfo);


		        }

			Log.e("count", Integer.toString(9));
			Log.e("Sending Request",request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10)); String result = envelope
					.getResponse().toString();

			// The response is used as plain text and never cast to a complex object.
			Log.e("String result", result);

			
			RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
	        // No transaction here: the delete and the insert are separate steps. If the insert
	        // fails, the table is left empty rather than holding the old time.
	        SQLiteDatabase db = DBHelper.getWritableDatabase();
	        // Removing every row first keeps at most one server time stored.
	        db.delete("SERVER_DATE", null, null);
	        
				ContentValues values = new ContentValues();
				values.put("server_time", result.toString());
				

				// Stores the response text exactly as received in column server_time.
				db.insert("SERVER_DATE", null, values);
				db.close();
			
		} catch (Exception ex) {
			Log.e("EX", ex.toString());
		}

			}
//route
	public void getroute(String MethodName,String ac_id,String uid){
		// Downloads routes for an account and user into ROUTE_TABLE, replacing all rows in one
		// transaction.
		try {
			SOAP_ACTION = namespace + MethodName;
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("ac_id", ac_id);
			input.put("U_id", uid);
			
			
			request = new SoapObject(namespace, MethodName);
			 Iterator<String> itr = input.keySet().iterator();
		        
		        while(itr.hasNext())
		        {
		            //Generate PropertyInfo Object
		            String name = itr.next();
		            PropertyInfo propInfo = new PropertyInfo();

		            //Assign name
		            propInfo.setName(name);

		            //Assign value
		            propInfo.setValue(input.get(name));

		            //Set dataType.
		            propInfo.setType(R.string.class);

		            //add the property to request object
		            request.addProperty(propInfo);


		        }

			Log.e("count", Integer.toString(9));
			Log.e("Sending Request",request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10)); String result = envelope
					.getResponse().toString();

			Log.e("String result", result);

			SoapObject soapobject = (SoapObject) envelope.getResponse();
			
			RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
	        SQLiteDatabase db = DBHelper.getWritableDatabase();
	        db.beginTransaction();
	        try {
		        // The old routes are cleared inside the transaction, so they reappear if any row
		        // fails.
		        db.delete("ROUTE_TABLE", null, null);
		        int clientResultItemCount = soapobject.getPropertyCount();
				for (int i = 0; i < clientResultItemCount; i++) {
					SoapObject propertyItr =  (SoapObject) soapobject.getProperty(i);
					ContentValues values = new ContentValues();
					// R_Id, R_name and Di_id are kept with the same names as the response, and
					// Di_id links each route to a district.
					values.put("R_Id", propertyItr.getProperty("R_Id").toString());
					values.put("R_name", propertyItr.getProperty("R_name").toString());
					values.put("Di_id", propertyItr.getProperty("Di_id").toString());

					db.insert("ROUTE_TABLE", null, values);
				
				}
	        	db.setTransactionSuccessful();
	        } finally {
	        	db.endTransaction();
	        	db.close();
	        }
		} catch (Exception ex) {
			Log.e("EX", ex.toString());
		}

			}
	
//client download
	  public void getclient(String MethodName,String uid)
	    {
	      // Downloads all clients for a user and inserts each one through the client helper.
	      // Unlike getclient_refresh_update, it makes no existence check and no decision on the
	      // delete flag: every returned record goes to add_clientfromServer, including its
	      // SH_Isdelete value. Rows are inserted one at a time, so a failure partway keeps the
	      // earlier ones and is only logged.
	      try
	      { 
	        SOAP_ACTION = namespace +MethodName;
	        
	        request = new SoapObject(namespace, MethodName);
	        // The only parameter is uid; no account id is sent.
	        PropertyInfo propInfo = new PropertyInfo();
	        propInfo.setName("uid");
	        propInfo.setValue(uid);
	        propInfo.setType(R.string.class);
	        request.addProperty(propInfo);
	        
	                  
	      Log.e("count", Integer.toString(9));
				Log.e("Sending Request",request.toString());
				SetEnvelope();
				androidHttpTransport.call(SOAP_ACTION, envelope);
				Log.e("count", Integer.toString(10)); String result = envelope
						.getResponse().toString();

				Log.e("String result", result);

				SoapObject soapobject = (SoapObject) envelope.getResponse();
				

			 // One insert per child record. An empty response inserts nothing and leaves existing
			 // clients untouched.
			 int clientResultItemCount = soapobject.getPropertyCount();
			 for (int i = 0; i < clientResultItemCount; i++) {
			   SoapObject getclientResObj = (SoapObject) soapobject
					   .getProperty(i);
			   // Every field must be present in each record, because a missing element throws and
			   // stops all remaining records.
			   String SH_id = getclientResObj
					   .getProperty("SH_id").toString();

			   String SH_Name = getclientResObj.getProperty("SH_Name")
					   .toString();




			   String SH_Owner = getclientResObj
					   .getProperty("SH_Owner").toString();





			   String SH_Address = getclientResObj
					   .getProperty("SH_Address").toString();


			   String C_name = getclientResObj.getProperty("C_name")
					   .toString();



			   String Di_id = getclientResObj.getProperty("Di_id")
					   .toString();

			   String SH_pin = getclientResObj
					   .getProperty("SH_pin").toString();


			   String SH_Phone = getclientResObj
					   .getProperty("SH_Phone").toString();


			   String SH_Addedby = getclientResObj
					   .getProperty("SH_Addedby").toString();



			   String SH_Mobile = getclientResObj
					   .getProperty("SH_Mobile").toString();


			   String SH_Email = getclientResObj
					   .getProperty("SH_Email").toString();



			   String SH_Website = getclientResObj
					   .getProperty("SH_Website").toString();

			   String SH_GpsN = getclientResObj
					   .getProperty("SH_GpsN").toString();


			   String SH_GpsE = getclientResObj
					   .getProperty("SH_GpsE").toString();


			   String SH_Qrcode = getclientResObj
					   .getProperty("SH_Qrcode").toString();

			   String SH_TinNo = getclientResObj
					   .getProperty("SH_TinNo").toString();


			   String SH_TanNo = getclientResObj
					   .getProperty("SH_TanNo").toString();


			   String SH_PanNo = getclientResObj
					   .getProperty("SH_PanNo").toString();



			   String SH_CstNo = getclientResObj
					   .getProperty("SH_CstNo").toString();


			   String Sh_EccNo = getclientResObj
					   .getProperty("Sh_EccNo").toString();



			   String SH_Isinterstate = getclientResObj
					   .getProperty("SH_Isinterstate").toString();

			   String SH_AccNo = getclientResObj
					   .getProperty("SH_AccNo").toString();



			   String SH_BankName = getclientResObj
					   .getProperty("SH_BankName").toString();


			   String SH_Branch = getclientResObj
					   .getProperty("SH_Branch").toString();


			   String SH_Ifsc = getclientResObj
					   .getProperty("SH_Ifsc").toString();


			   String SH_Isdelete = getclientResObj
					   .getProperty("SH_Isdelete").toString();


			   String CT_id = getclientResObj
					   .getProperty("CT_id").toString();

			   String CC_Id = getclientResObj.getProperty("CC_Id")
					   .toString();
			   String SH_distributer = getclientResObj.getProperty("SH_distributer")
					   .toString();


			   String SH_CreditLimit = getclientResObj.getProperty("SH_CreditLimit")
					   .toString();



			   String SH_creditPeriod = getclientResObj.getProperty("SH_creditPeriod")
					   .toString();


			   String pat_cheque_period = getclientResObj.getProperty("pat_cheque_period")
					   .toString();

			   String pat_cheque_date = getclientResObj.getProperty("pat_cheque_date")
					   .toString();

			   String pat_cheque_days = getclientResObj.getProperty("pat_cheque_days")
					   .toString();

			   String SH_Sugestedby = getclientResObj.getProperty("SH_Sugestedby")
					   .toString();


			   String R_id = getclientResObj.getProperty("R_id")
					   .toString();
			   String pm_id = getclientResObj.getProperty("pm_id")
					   .toString();

			   String SH_isdistributer = getclientResObj.getProperty("SH_isdistributer")
					   .toString();
			   // ParentName, sh_location and Taluk_id are read under names that differ from their
			   // variables, and lookups are case-sensitive.
			   String parent = getclientResObj.getProperty("ParentName")
					   .toString();
			   String SH_Location = getclientResObj.getProperty("sh_location")
	        .toString();
			   String taluk = getclientResObj.getProperty("Taluk_id")
					   .toString();
			   // A new helper is created for each record. Argument order matches the refresh
			   // method's insert, with SH_GpsE before SH_GpsN and SH_Isdelete second to last.
			   new DatabaseHelperAddClient(context).add_clientfromServer(SH_id,SH_Name,SH_Owner,SH_Address,C_name,Di_id,SH_pin,SH_Phone,SH_Addedby,
					   SH_Mobile,SH_Email,SH_Website,SH_GpsE,SH_GpsN,SH_Qrcode,SH_TinNo,SH_TanNo,SH_PanNo,SH_CstNo,Sh_EccNo,
					   SH_Isinterstate,SH_AccNo,SH_BankName,SH_Branch,SH_Ifsc,CT_id,CC_Id,SH_distributer,
					   SH_CreditLimit,SH_creditPeriod,pat_cheque_period,pat_cheque_date,pat_cheque_days,SH_Sugestedby,R_id,pm_id,
					   SH_isdistributer,parent,taluk,SH_Isdelete,SH_Location);

		     }
	      }
	      catch(Exception exception)
	      {
	        // All failures end here after the log line; the method returns normally either way.
	        Log.e("EX", exception.toString());
	      }
	  }
}
