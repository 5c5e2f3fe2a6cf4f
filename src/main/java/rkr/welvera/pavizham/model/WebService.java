/*
 * Sends requests to a SOAP web service and turns the replies into maps, model objects or rows in
 * local tables. The static helpers connect, connect1 and connectforString build a fresh envelope
 * and transport on every call. The instance upload methods instead share the request, envelope and
 * transport fields: each assigns request, then calls SetEnvelope or SetEnvelope1 to wrap it.
 * Failures are mostly logged and swallowed. List readers return the rows parsed so far, uploads
 * return null or "0", and the sync loaders return early when a fetch gives null. Several methods
 * read or append to static lists on AddNewClientStat, so callers share that state with this class.
 */
package rkr.welvera.pavizham.model;

import android.R;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.CM_TempExpHistory_tab;
import com.welvera.lightmob.dao.Exp_appr_history;
import com.welvera.lightmob.dao.ExpenseManager1;
import com.welvera.lightmob.model.CM_Scheme_mob;
import com.welvera.lightmob.model.CM_Unit_Convert_mob;
import com.welvera.lightmob.model.Paymentreport_mob;
import com.welvera.lightmob.model.Performance;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.model.Secondary_Delivary_Report;
import com.welvera.lightmob.model.Target_mob;
import com.welvera.lightmob.model.expensereport_mob;
import com.welvera.lightmob.model.image_client_mob;
import com.welvera.lightmob.model.insert_site_image;
import com.welvera.lightmob.model.leavereport_mob;
import com.welvera.lightmob.model.visitnote_mob;
import com.welvera.lightmob.salesmanager.ReportTime;
import com.welvera.lightmob.salesmanager.Report_New_Parties;
import com.welvera.lightmob.salesmanager.Report_Sales_Analysis;
import com.welvera.lightmob.salesmanager.Report_Stock_Based;
import com.welvera.lightmob.salesmanager.Report_Target_Analysis;
import com.welvera.lightmob.salesmanager.Reportspecialproduct;
import com.welvera.lightmob.salesmanager.Sales_executives_list;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.xmlpull.v1.XmlPullParserException;

import rkr.welvera.pavizham.model.image.Download__image_shop;
import rkr.welvera.pavizham.model.image.Image_list_shop;
import rkr.welvera.pavizham.model.insert_order.CM_order_account_mob;
import rkr.welvera.pavizham.model.insert_order.ordermaster_tab;
import rkr.welvera.pavizham.model.insert_order.ordertrans_tab;
import rkr.welvera.pavizham.model.insert_order.scheme_applicable_tab;
import rkr.welvera.pavizham.model.order_scheme.CM_combo_product;
import rkr.welvera.pavizham.model.order_scheme.CM_order_scheme_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_client_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_limit_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_output_product_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_output_unit_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_product_mob;
import rkr.welvera.pavizham.model.order_scheme.CM_scheme_unit_mob;
import rkr.welvera.pavizham.model.order_scheme.Cm_scheme_type_mob;
import rkr.welvera.pavizham.model.order_scheme.Sales_activity_mob;
import rkr.welvera.pavizham.model.order_scheme.Target_settings_mob;
import rkr.welvera.pavizham.model.order_scheme.Time_Based;

/**
 * Keeps the Android context, which is used for the connectivity check and for opening every local
 * table helper during sync. It also keeps the SOAP fields reused by the instance upload methods,
 * so one instance carries mutable state from call to call.
 */
public class WebService {
	DatabaseHelperAddClient DBHelper_Retrieve1;
	/**
	 * SOAP 1.1 is the envelope version for the static helpers and the insert_* and
	 * upload_shop_image builders. SetEnvelope and SetEnvelope1 name SoapEnvelope.VER11 directly
	 * instead of this constant, so changing it does not affect them.
	 */
	private static final int SOAP_VERSION = SoapEnvelope.VER11;
	// Namespace of the Webservice - can be found in WSDL
	public static String Namespace = "http://tempuri.org/";
	// Webservice URL - WSDL File location
	public static String Url ="http://ws.example/service.asmx";


	/**
	 * SOAP_ACTION, request, envelope and androidHttpTransport are overwritten by every instance
	 * upload method. Each method sets SOAP_ACTION and request, then a SetEnvelope call wraps
	 * whatever request holds at that moment, so two such calls on one instance must not overlap.
	 */
	String SOAP_ACTION ;
	AndroidHttpTransport androidHttpTransport;
	SoapSerializationEnvelope envelope;
	/**
	 * The context is passed to every table helper created while syncing and is read by
	 * isConnectedToInternet. It must be non-null for those methods; only the static helpers work
	 * without it.
	 */
	Context context;
	/**
	 * This instance field is separate from the static Namespace. Methods that go through
	 * SetEnvelope build their SoapObjects with it, so assigning one of the two fields does not
	 * change the other.
	 */
	String namespace = "http://tempuri.org/";
	SoapObject request = null;
	List<SoapObject> myObject = new ArrayList<SoapObject>();
	SQLiteDatabase db1;
	/**
	 * The constructor only stores the context. envelope and androidHttpTransport stay null until
	 * SetEnvelope or SetEnvelope1 runs, so calling androidHttpTransport before either would fail.
	 */
	public WebService(Context context)
	{
		this.context=context;
	}

	/**
	 * Java field initialisers run during construction, so url1 is copied from the static Url when
	 * the instance is created. A later assignment to Url reaches connect and the insert_*
	 * builders, but not SetEnvelope on instances that already exist.
	 */
	private String url1 = Url;

	// ******************************************************************************
	// Method to connect WebService; on failure null is returned
	public static SoapObject connect(String methodName, Map<String, String> input) {
		// Each map entry becomes one string property, in the map's iteration order. Callers pass a
		// LinkedHashMap so the server receives the parameters in the order they were put. The SOAP
		// action is Namespace plus the method name. Any failure returns null: a network error, a
		// SOAP fault, a null input map or a reply that is not a SoapObject. List readers then hit
		// a NullPointerException inside their own try and return an empty list.
		SoapObject result = null;
		// Creating SOAP request
		SoapObject request = new SoapObject(Namespace, methodName);
		try {
			Iterator<String> itr = input.keySet().iterator();
			while (itr.hasNext()) {
				String name = itr.next();
				PropertyInfo iunit = new PropertyInfo();
				iunit.setName(name);
				iunit.setValue(input.get(name));
				iunit.setType(R.string.class);
				request.addProperty(iunit);
			}

			Log.i("Sending Request :", request.toString());
			// Creating SOAP envelope
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			// With dotNet set, ksoap2 shapes the envelope for a .NET service. The flag must match
			// on every call path, and every envelope built in this class sets it.
			envelope.dotNet = true;
			// Adding SOAP request to envelop
			envelope.setOutputSoapObject(request);
			// Creating HTTPTransport Object
			AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
					Url);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(Namespace + methodName, envelope);
			Log.i("Responce", "" + envelope.getResponse());
			// The cast demands a structured reply. A bare value reply throws ClassCastException,
			// is caught below, and this method returns null.
			result = (SoapObject) envelope.getResponse();
			Log.i("Soap result", "" + result);
		} catch (Exception ex) {
			Log.e("Exception", ex.getMessage() + "");
		}
		return result;
	}

	public static SoapObject connect1(String methodName) {
		// This follows the same flow as connect but adds no parameters, so the request body holds
		// only the method element. It also returns null on any failure, and the lookup loaders
		// check for that before touching their tables.
		SoapObject result = null;
		// Creating SOAP request
		SoapObject request = new SoapObject(Namespace, methodName);

		try {

			Log.i("Sending Request :", request.toString());
			// Creating SOAP envelope
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.dotNet = true;
			// Adding SOAP request to envelop
			envelope.setOutputSoapObject(request);
			// Creating HTTPTransport Object
			AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
					Url);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(Namespace + methodName, envelope);
			Log.i("Responce", "" + envelope.getResponse());
			result = (SoapObject) envelope.getResponse();
			Log.i("Soap result", "" + result);
		} catch (Exception ex) {
			Log.e("Exception", ex.getMessage() + "");
		}
		return result;
	}


	public static String connectforString(String methodName, Map<String, String> input) {
		// The reply is converted to text instead of being cast. Any failure returns the string "0"
		// instead of null. A null reply lands in the catch too, because calling toString on it
		// throws, so it also becomes "0". For that reason insertIME can call toString on the value
		// without a null check.
		String result = null;
		// Creating SOAP request
		SoapObject request = new SoapObject(Namespace, methodName);
		try {
			Iterator<String> itr = input.keySet().iterator();
			while (itr.hasNext()) {
				String name = itr.next();
				PropertyInfo iunit = new PropertyInfo();
				iunit.setName(name);
				iunit.setValue(input.get(name));
				iunit.setType(R.string.class);
				request.addProperty(iunit);
			}

			Log.i("Sending Request :", request.toString());
			// Creating SOAP envelope
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.dotNet = true;
			// Adding SOAP request to envelop
			envelope.setOutputSoapObject(request);
			// Creating HTTPTransport Object
			AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
					Url);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(Namespace + methodName, envelope);
			Log.i("Responce", "" + envelope.getResponse());
			result =   envelope.getResponse().toString();
		} catch (Exception ex) {
			Log.e("Exception", ex.getMessage() + "");
			result = "0";
		}
		return result;
	}

	// ********************************************************************************

	public boolean isConnectedToInternet() {
		// Returns true as soon as any network known to the ConnectivityManager is CONNECTED. It
		// returns false for a null manager, a null network array, or no connected entry. The
		// server is not contacted, so a true result says nothing about whether the SOAP calls will
		// succeed.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

				}

			}
		}
		return false;
	}

	// ********************************************************************************
	public ArrayList<HashMap<String, Object>> getBankDetailsList() {
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {
			// Each row is read by property name and converted with toString. If a row lacks one of
			// the four keys, the exception ends the loop and only the rows already added are
			// returned. The other map-building readers below behave the same way when a field is
			// missing.
			SoapObject result = connect1("get_bankdetails");
			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("BNK_id",obj.getProperty("BNK_id").toString());
				map.put("BNK_name", obj.getProperty("BNK_name").toString());
				map.put("BNK_isdeleted", obj.getProperty("BNK_isdeleted").toString());
				map.put("isvisible", obj.getProperty("isvisible").toString());
				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array_list;

	}
	// ********************************************************************************

	public ArrayList<HashMap<String, Object>> getShopDetailsOne(
			String frmdate, String todate, String acid, String uid, String SH_id) {
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {
			// Keys must match the service's parameter names exactly, including case. The
			// LinkedHashMap order here, u_id, sh_id, fromdate, todate, ac_id, is the order the
			// parameters are sent.
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("u_id", uid);
			input.put("sh_id", SH_id);
			input.put("fromdate", frmdate);
			input.put("todate", todate);
			input.put("ac_id", acid);

			SoapObject result = connect("shop_history", input);
			// Each child of the reply is one summary row. All values stay strings, so whoever
			// reads totalqty, paymentcollect or ProductiveCalls must parse them before doing
			// arithmetic.
			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("totalqty", obj.getProperty("totalqty").toString());
				map.put("totalshopvist", obj.getProperty("totalshopvist").toString());
				map.put("paymentcollect", obj.getProperty("paymentcollect").toString());
				map.put("ProductiveCalls", obj.getProperty("ProductiveCalls").toString());
				map.put("datess", obj.getProperty("datess").toString());
				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array_list;

	}
	// ********************************************************************************
	public ArrayList<HashMap<String, Object>> getShopHistoryDetailList(
			String uid, String sh_id, String dates,String acid) {
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {
			// This is a single-day version of getShopDetailsOne. The date argument goes out under
			// the key date. Each returned row is one ordered product line, with quantity, unit
			// rate and category names kept as strings.
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("u_id", uid);
			input.put("sh_id", sh_id);
			input.put("date", dates);
			input.put("ac_id", acid);


			SoapObject result = connect("shop_history_detail", input);
			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ot_qty", obj.getProperty("ot_qty").toString());
				map.put("PR_name", obj.getProperty("PR_name").toString());
				map.put("ot_unit_rate", obj.getProperty("ot_unit_rate").toString());
				map.put("SC_name", obj.getProperty("SC_name").toString());
				map.put("PC_name", obj.getProperty("PC_name").toString());
				map.put("ord_date", obj.getProperty("ord_date").toString());

				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array_list;


	}
	// Sums the expense amounts of the expense report
	public double getExpenseTotal(String fromdate, String todate, String uid, String ac_id) {
		// Calls the same Expense_Report operation as getExpenseReport and adds up exp_amount. For
		// example, rows of "120.50" and "79.50" give 200.0. If connect fails, the loop never runs
		// and 0.0 is returned. If an amount cannot be parsed, the NumberFormatException stops the
		// loop and the sum of the earlier rows is returned.
		double total=0.0d;
		try {

			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("fromdate", fromdate);
			input.put("todate", todate);
			input.put("acid", ac_id);
			input.put("uid", uid);
			Log.i("connect","calling connect");

			SoapObject soapserviceResult = connect("Expense_Report", input);

			for (int i = 0; i < soapserviceResult
					.getPropertyCount(); i++)
			{
				SoapObject propertyItr = (SoapObject) soapserviceResult
						.getProperty(i);

				expensereport_mob obj = new expensereport_mob();
				String k = propertyItr.getProperty(
						"exp_amount").toString();
				double hcomm = Double.valueOf(k);
				total= total + hcomm;
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("l",String.valueOf(total));
		return total;
	}
	// ********************************************************************************
	public String UpdateComplaint(String SH_id, String Remarks, String Note,
	                             String U_id, String VisitDate, String MethodName){
		String response1 = null;

		try{
			// SOAP_ACTION and request are assigned before SetEnvelope because SetEnvelope wraps
			// the current request field. The request carries one property, Vm, typed as
			// SoapObject. Vm holds a single VisitNote_mob whose V_id is always sent as "0",
			// together with the caller's fields. Any failure is logged and null is returned.
			SOAP_ACTION = namespace + MethodName;
			request = new SoapObject(namespace, MethodName);
			PropertyInfo propInfo0 = new PropertyInfo();

			SoapObject vm = new SoapObject(namespace,"Vm");
			SoapObject obj = new SoapObject(namespace, "VisitNote_mob");

			obj.addProperty("V_id", "0");
			obj.addProperty("SH_id", SH_id);
			obj.addProperty("Remarks", Remarks);
			obj.addProperty("Note", Note);
			obj.addProperty("U_id", U_id);
			obj.addProperty("VisitDate", VisitDate);
			vm.addProperty("VisitNote_mob", obj);

			propInfo0.setName("Vm");
			propInfo0.setValue(vm);
			propInfo0.setType(SoapObject.class);
			request.addProperty(propInfo0);
			Log.e("request", request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10));
			response1 = envelope.getResponse().toString();
			Log.e("response", response1);

		}catch(Exception e){
			Log.e("out putt res ", e.toString());

		}
		return response1;
	}


	public String UpdateVisitNote(String SH_id, String Remarks, String Note,
	                              String U_id, String VisitDate, String MethodName){
		// This builds exactly the same Vm/VisitNote_mob request as UpdateComplaint. Only the
		// MethodName the caller passes decides which service operation receives it.
		String response1 = null;

		try{
			SOAP_ACTION = namespace + MethodName;
			request = new SoapObject(namespace, MethodName);
			PropertyInfo propInfo0 = new PropertyInfo();

			SoapObject vm = new SoapObject(namespace,"Vm");
			SoapObject obj = new SoapObject(namespace, "VisitNote_mob");

			obj.addProperty("V_id", "0");
			obj.addProperty("SH_id", SH_id);
			obj.addProperty("Remarks", Remarks);
			obj.addProperty("Note", Note);
			obj.addProperty("U_id", U_id);
			obj.addProperty("VisitDate", VisitDate);
			vm.addProperty("VisitNote_mob", obj);

			propInfo0.setName("Vm");
			propInfo0.setValue(vm);
			propInfo0.setType(SoapObject.class);
			request.addProperty(propInfo0);
			Log.e("request", request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10));
			response1 = envelope.getResponse().toString();
			Log.e("response", response1);

		}catch(Exception e){
			Log.e("out putt res ", e.toString());

		}
		return response1;
	}


	public String sendcomplaint(String SH_id, String AC_id, String PR_id,
	                            String Customer_feedback, String Remarks, List<insert_site_image> list, String MethodName){
		String response1 = null;

		try{
			SOAP_ACTION = namespace + MethodName;
			request = new SoapObject(namespace, MethodName);
			PropertyInfo propInfo0 = new PropertyInfo();

			SoapObject fb = new SoapObject(namespace,"fb");
			SoapObject obj = new SoapObject(namespace, "Feedback_Tab");

			fb.addProperty("Feedback_Tab", obj);

			propInfo0.setName("fb");
			propInfo0.setValue(fb);
			propInfo0.setType(SoapObject.class);
			request.addProperty(propInfo0);
			Log.e("request", request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10));
			response1 = envelope.getResponse().toString();
			Log.e("response", response1);

		}catch(Exception e){
			Log.e("out putt res ", e.toString());

		}
		return response1;
	}


	// ********************************************************************************
	public ArrayList<HashMap<String, Object>> getSecondary_delivery_product(
			String OrdID) {
		// Only the order id is sent. Each row gives the product name, the ordered quantity and the
		// two approval fields, oa_last_appr_case and ot_appr_status, all as strings.
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("ord_id", OrdID);

			SoapObject result = connect("Secondary_delivery_product", input);
			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("PR_name", obj.getProperty("PR_name").toString());
				map.put("ot_qty", obj.getProperty("ot_qty").toString());
				map.put("oa_last_appr_case",obj.getProperty("oa_last_appr_case").toString());
				map.put("ot_appr_status",obj.getProperty("ot_appr_status").toString());
				
				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array_list;


	}

	// ********************************************************************************
	public ArrayList<Secondary_Delivary_Report> getSecondaryDeliveryReport(String u_id,
	                                                                             String Fdate,String Tdate) {
		// The service keys Sh_id and Ord_addedby differ in case from the setter names. getProperty
		// looks properties up by exact name, so these strings must stay as the service returns
		// them.
		ArrayList<Secondary_Delivary_Report> list = new ArrayList<Secondary_Delivary_Report>();

		try {
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("fdate", Fdate);
			input.put("tdate", Tdate);
			input.put("uid", u_id);
			Log.i("connect","calling connect");

			SoapObject soapserviceResult = connect("Secondary_delivery_Report", input);

			for (int i = 0; i < soapserviceResult
					.getPropertyCount(); i++)
			{
				SoapObject propertyItr = (SoapObject) soapserviceResult
						.getProperty(i);

				// A new report object is filled for every row and added in reply order. A missing
				// field stops the loop, and the rows read before it are still returned.
				Secondary_Delivary_Report obj = new Secondary_Delivary_Report();

				obj.setOrd_id(propertyItr.getProperty("ord_id").toString());
				obj.setOrd_no(propertyItr.getProperty("ord_no").toString());


				obj.setOrd_date(propertyItr.getProperty("ord_date").toString());
				obj.setSh_id(propertyItr.getProperty("Sh_id").toString());
				obj.setSH_Name(propertyItr.getProperty("SH_Name").toString());
				obj.setOrd_addedby(propertyItr.getProperty("Ord_addedby").toString());
				obj.setU_Fname(propertyItr.getProperty("U_Fname").toString());
				obj.setTotalDiscAmt(propertyItr.getProperty("TotalDiscAmt").toString());
				obj.setTotalAmount(propertyItr.getProperty("TotalAmount").toString());
				obj.setDistName(propertyItr.getProperty("DistName").toString());

				list.add(obj);

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return list;


	}
	// ********************************************************************************
public String Feedback(String Fb_id, String SH_id, String AC_id,
			String U_id, String Marketing_status, String Customer_feedback,
			String Remarks, String Fb_date, String MethodName){
		// One Feedback_Tab carrying all eight caller fields is wrapped in an fb element and sent
		// as a SoapObject-typed property. Fb_id is forwarded exactly as given. The reply text is
		// returned, or null if building, sending or reading the reply fails.
		String response1 = null;

		try{
			SOAP_ACTION = namespace + MethodName;
			request = new SoapObject(namespace, MethodName);
			PropertyInfo propInfo0 = new PropertyInfo();

			SoapObject fb = new SoapObject(namespace,"fb");
			SoapObject obj = new SoapObject(namespace, "Feedback_Tab");

			obj.addProperty("Fb_id", Fb_id);
			obj.addProperty("SH_id", SH_id);
			obj.addProperty("AC_id", AC_id);
			obj.addProperty("U_id", U_id);
			obj.addProperty("Marketing_status", Marketing_status);
			obj.addProperty("Customer_feedback", Customer_feedback);
			obj.addProperty("Remarks", Remarks);
			obj.addProperty("Fb_date", Fb_date);
			fb.addProperty("Feedback_Tab", obj);

			propInfo0.setName("fb");
			propInfo0.setValue(fb);
			propInfo0.setType(SoapObject.class);
			request.addProperty(propInfo0);
			Log.e("request", request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10));
			response1 = envelope.getResponse().toString();
			Log.e("response", response1);

		}catch(Exception e){
			Log.e("out putt res ", e.toString());

		}
	return response1;
	}

	// ********************************************************************************
public String UpdatePaymentCollection(
			ArrayList<HashMap<String, Object>> array_list, String MethodName) {
		// Only the first map in array_list is read, and any further entries are not sent. An empty
		// list throws IndexOutOfBoundsException, and a value that is not a String throws
		// ClassCastException. Both are caught, so the method returns null without contacting the
		// service.
		String response1 = null;

		try {
			SOAP_ACTION = namespace + MethodName;
			Log.e("Name Space", namespace);
			Log.e("Method Name", MethodName);
			request = new SoapObject(namespace, MethodName);
			PropertyInfo propInfo0 = new PropertyInfo();
			SoapObject P_im = new SoapObject(namespace, "P_im");
			SoapObject obj = new SoapObject(namespace,
					"PaymentCollection_mob");

			HashMap<String, Object> map = array_list.get(0);
			String Pay_id = (String) map.get("Pay_id");
			String SH_id = (String) map.get("SH_id");
			String Amount = (String) map.get("Amount");
			String pm_id = (String) map.get("pm_id");
			String CT_id = (String) map.get("CT_id");
			String BNK_id = (String) map.get("BNK_id");
			String Branch_name = (String) map.get("Branch_name");
			String C_D_N_no = (String) map.get("C_D_N_no");
			String Pay_Date = (String) map.get("Pay_Date");
			String U_id = (String) map.get("U_id");
			String AC_id = (String) map.get("AC_id");

			obj.addProperty("Pay_id", Pay_id);
			obj.addProperty("SH_id", SH_id);
			obj.addProperty("Amount", Amount);
			obj.addProperty("pm_id", pm_id);
			obj.addProperty("CT_id", CT_id);
			obj.addProperty("BNK_id", BNK_id);
			obj.addProperty("Branch_name", Branch_name);
			obj.addProperty("C_D_N_no", C_D_N_no);
			obj.addProperty("Pay_Date", Pay_Date);
			obj.addProperty("U_id", U_id);
			obj.addProperty("AC_id", AC_id);
			// The PaymentCollection_mob object is nested inside P_im, and the request property is
			// also named P_im. The service therefore receives a collection holding this one
			// payment.
			P_im.addProperty("PaymentCollection_mob", obj);
			propInfo0.setName("P_im");
			propInfo0.setValue(P_im);
			propInfo0.setType(SoapObject.class);
			request.addProperty(propInfo0);
			Log.e("request", request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10));
			String result = envelope.getResponse().toString();
			Log.e("res", result);
			response1 = envelope.getResponse().toString();
			Log.e("final response1", response1);

		} catch (Exception e) {
			Log.e("out putt res ", e.toString());

		}
		return response1;
	}
	// ********************************************************************************

	public ArrayList<Paymentreport_mob> getPaymentReport(String u_id, String Fdate,String Tdate) {

		// Parameters are sent as u_id, Fdate, Tdate in that order. Each row becomes a
		// Paymentreport_mob whose fields all stay strings, including the amount.
		ArrayList<Paymentreport_mob> list = new ArrayList<Paymentreport_mob>();

		try {
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("u_id", u_id);
			input.put("Fdate", Fdate);
			input.put("Tdate", Tdate);
			Log.i("connect","calling connect");

			SoapObject soapserviceResult = connect("Get_Payment_Report", input);

			for (int i = 0; i < soapserviceResult
					.getPropertyCount(); i++)
			{
				SoapObject propertyItr = (SoapObject) soapserviceResult
						.getProperty(i);

				Paymentreport_mob obj = new Paymentreport_mob();
				obj.setShop_name(propertyItr.getProperty("shop_name").toString());
				obj.setAmount(propertyItr.getProperty("amount").toString());
				obj.setShop_type(propertyItr.getProperty("shop_type").toString());
				obj.setPayment_mode(propertyItr.getProperty("payment_mode").toString());
				obj.set_date(propertyItr.getProperty("_date").toString());
				obj.setRemarks(propertyItr.getProperty("remarks").toString());

				list.add(obj);

			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return list;


	}
	// ********************************************************************************

	public ArrayList<HashMap<String, Object>> getpaymenthistorylist(
			String frmdate, String todate, String SH_id) {
		// This filters by shop id, sent as Shid, rather than by user. Each map also carries
		// addedby, which getPaymentReport does not read.
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("Fdate", frmdate);
			input.put("Tdate", todate);
			input.put("Shid", SH_id);

			SoapObject result = connect("Get_Payment_History", input);
			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("shop_name", obj.getProperty("shop_name").toString());
				map.put("shop_type", obj.getProperty("shop_type").toString());
				map.put("amount", obj.getProperty("amount").toString());
				map.put("payment_mode", obj.getProperty("payment_mode")
						.toString());
				map.put("addedby", obj.getProperty("addedby").toString());
				map.put("remarks", obj.getProperty("remarks").toString());
				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array_list;

	}

	// ********************************************************************************

public ArrayList<expensereport_mob> getExpenseReport(String fromdate, String todate, String uid, String ac_id) {
	// Reads the same Expense_Report rows that getExpenseTotal adds up. Here each row is kept as an
	// expensereport_mob with ledger name, date, amount and user name as strings, and no total is
	// computed.
	ArrayList<expensereport_mob> list = new ArrayList<expensereport_mob>();
	try {

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("fromdate", fromdate);
		input.put("todate", todate);
		input.put("acid", ac_id);
		input.put("uid", uid);
		Log.i("connect","calling connect");

		SoapObject soapserviceResult = connect("Expense_Report", input);

		for (int i = 0; i < soapserviceResult
				.getPropertyCount(); i++)
		{
			SoapObject propertyItr = (SoapObject) soapserviceResult
					.getProperty(i);

			expensereport_mob obj = new expensereport_mob();
			obj.setexpense(propertyItr.getProperty("ldg_name").toString());
			obj.setdate(propertyItr.getProperty("exp_date").toString());
			obj.setamount(propertyItr.getProperty("exp_amount").toString());
			obj.setexname(propertyItr.getProperty("U_Fname").toString());

			list.add(obj);

		}
	}
	catch (Exception e) {
		e.printStackTrace();
	}
return list;
}
	// ********************************************************************************

public ArrayList<leavereport_mob> getLeaveReport(String fromdate, String todate, String uid, String ac_id, String type, String value) {
	// Six parameters go out in a fixed order, U_id first and Acid last. type and value are passed
	// through untouched, so their meaning is settled between the caller and the service.
	ArrayList<leavereport_mob> list = new ArrayList<leavereport_mob>();
	try {

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("U_id", uid);
		input.put("FromDate", fromdate);
		input.put("Todate", todate);
		input.put("Type", type);
		input.put("value", value);
		input.put("Acid", ac_id);
		Log.i("connect","calling connect");

		SoapObject soapserviceResult = connect("Get_Leave_Report", input);

		for (int i = 0; i < soapserviceResult
				.getPropertyCount(); i++)
		{
			SoapObject propertyItr = (SoapObject) soapserviceResult
					.getProperty(i);

			leavereport_mob obj = new leavereport_mob();
			obj.setFromdate(propertyItr.getProperty("fromdate").toString());
			obj.setTodate(propertyItr.getProperty("todate").toString());
			obj.setLeavetype_name(propertyItr.getProperty("Leavetype_name").toString());
			obj.setLv_status(propertyItr.getProperty("lv_status").toString());
			obj.setLeave_added_date(propertyItr.getProperty("Leave_added_date").toString());
			obj.setRemark(propertyItr.getProperty("Remark").toString());
			list.add(obj);
		}
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return list;


}
	// ********************************************************************************

public ArrayList<visitnote_mob> getVisitNoteReport(String date, String uid) {


	// Only one date and the user id are sent, so the reply covers a single day. Each row becomes a
	// visitnote_mob holding the shop name and address, the employee name, the note and the
	// remarks.
	ArrayList<visitnote_mob> list = new ArrayList<visitnote_mob>();
	try {

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("date", date);
		input.put("uid", uid);
		Log.i("connect","calling connect");

		SoapObject soapserviceResult = connect("Visit_Note_Report", input);

		for (int i = 0; i < soapserviceResult
				.getPropertyCount(); i++)
		{
			SoapObject propertyItr = (SoapObject) soapserviceResult
					.getProperty(i);

			visitnote_mob obj = new visitnote_mob();
			obj.setshopname(propertyItr.getProperty("shop_name").toString());
			obj.setemp_name(propertyItr.getProperty("emp_name").toString());
			obj.setvisitnote(propertyItr.getProperty("visit_note").toString());
			obj.setdate(propertyItr.getProperty("_date").toString());
			obj.setremarks(propertyItr.getProperty("remarks").toString());
			obj.setshopaddr(propertyItr.getProperty("shop_adrs").toString());

			list.add(obj);

		}
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return list;

}
	// ********************************************************************************

	public List<Target_mob> getTargetReport(String ac_id, String uid, String monthyear) {
		// monthyear is forwarded as text without any format check. The target, balance, run-rate
		// and percentage figures arrive already computed by the service and are stored as strings
		// without recalculation.
		List<Target_mob> list = new ArrayList<Target_mob>();
		try {

			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("U_id", uid);
			input.put("ac_id", ac_id);
			input.put("monthyear", monthyear);
			Log.i("connect","calling connect");

			SoapObject soapserviceResult = connect("Get_Target_report", input);

			for (int i = 0; i < soapserviceResult
					.getPropertyCount(); i++)
			{
				SoapObject propertyItr = (SoapObject) soapserviceResult
						.getProperty(i);

				Target_mob obj = new Target_mob();
				obj.setscname(propertyItr.getProperty("SC_name").toString());
				obj.setufname(propertyItr.getProperty("U_fname").toString());
				obj.settarget(propertyItr.getProperty("Target_").toString());

				obj.setOrder_Taken(propertyItr.getProperty("Order_taken").toString());
				obj.setbalance(propertyItr.getProperty("BalanceQTY").toString());
				obj.setdaysremaining(propertyItr.getProperty("DayRemaining").toString());
				obj.setReqrunrate(propertyItr.getProperty("ReqRunRate").toString());
				obj.setachievementpercentage(propertyItr.getProperty("AchievedPercentage").toString());
				obj.setFdate(propertyItr.getProperty("Fdate").toString());
				obj.setTdate(propertyItr.getProperty("Tdate").toString());
				obj.setattendance(propertyItr.getProperty("Attendance").toString());
				obj.setshopvisit(propertyItr.getProperty("TotalShop").toString());
				obj.setTotalorder(propertyItr.getProperty("TotalOrder").toString());
				list.add(obj);

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// ********************************************************************************

public ArrayList<Performance> getPerformanceList( String frmdate, String todate, String acid, String uid, String stat) {

	// The reply is one object. Its top level holds the totals, and its Cat child holds one entry
	// per sub-category. The outer loop runs once per Cat entry, and each Performance it builds
	// copies the same top-level totals.
	ArrayList<Performance> list=new ArrayList<Performance>();
	// plist is created once, before the outer loop, and is never cleared. Each pass appends to
	// this one list, and every Performance added holds a reference to it.
	ArrayList<ProductStockDetail> plist=new ArrayList<ProductStockDetail>();
	try {


		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("Fdate", frmdate);
		input.put("Tdate", todate);
		input.put("Ac_id", acid);
		input.put("U_id", uid);
		input.put("status", stat);

		SoapObject result = connect("Get_Performance_report", input);
		// result is used without a null check. If connect failed, this line throws, and the method
		// returns an empty list through the catch below.
		Log.i("result count",String.valueOf( result.getPropertyCount()));

		SoapObject sobjCat=(SoapObject)result.getProperty("Cat");
		int catcount=sobjCat.getPropertyCount();
		for(int i=0;i<catcount;i++)

		{
			Performance obj = new Performance();
			obj.setTotal_Quantity(result.getProperty("Total_Quantity").toString());
			obj.setTotalCollPay(result.getProperty("TotalCollPay").toString());
			obj.setTotalOAmnt(result.getProperty("TotalOAmnt").toString());
			obj.setTotalONAmnt(result.getProperty("TotalONAmnt").toString());
			obj.setTotalOCAmnt(result.getProperty("TotalOCAmnt").toString());
			obj.setShopVisitedC(result.getProperty("ShopVisitedC").toString());
			obj.setOrder_Taken(result.getProperty("Order_Taken").toString());
			obj.setShopVisitedN(result.getProperty("ShopVisitedN").toString());
			obj.setShopVisitedT(result.getProperty("ShopVisitedT").toString());
			obj.setExistOrdAmt(result.getProperty("ExiCustomAmt").toString());


			//getting cpid and count

			SoapObject soapobjectCat = (SoapObject) result.getProperty("Cat"); //returns category object
			int cpcount=soapobjectCat.getPropertyCount();

			// Each sub-category entry supplies SC_Id_, SubCatName and Count_ as strings, which are
			// stored in a ProductStockDetail in reply order.
			for(int j=0;j<cpcount;j++)
			{
				SoapObject soapobjectsubCat=(SoapObject)soapobjectCat.getProperty(j);
				ProductStockDetail ps=new ProductStockDetail();
				ps.setSc_Id(soapobjectsubCat.getProperty("SC_Id_").toString());
				ps.setProduct(soapobjectsubCat.getProperty("SubCatName").toString());
				ps.setQuantity(soapobjectsubCat.getProperty("Count_").toString());

				plist.add(ps);



			}


			// AddNewClientStat.target_arr is a static list shared with other code. This method
			// only appends to it, so emptying it before a new report is up to the caller.
			AddNewClientStat.target_arr.addAll(plist);

			Log.i("size of tgt arr in ws", String.valueOf(AddNewClientStat.target_arr.size()));

			obj.setpsd(plist);
			list.add(obj);


		}

	} catch (Exception e) {
		e.printStackTrace();
	}

	return list;

}






	/*****************************gethistory_detailed_report class*********************/
	public ArrayList<HashMap<String, Object>> getOrderReport(String frmdate, String p_s_id, String acid, String uid) {
		// The parameters are date, uid, p_s_id and acid, in that order. Each row is one order of
		// the day, with shop name, totals, quantity and distributor name.
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("date", frmdate);
			input.put("uid", uid);
			input.put("p_s_id", p_s_id);
			input.put("acid", acid);

			SoapObject result = connect("Order_Report_P_S", input);
			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("SH_Name", obj.getProperty("SH_Name").toString());
				map.put("ord_total_amount", obj.getProperty("ord_total_amount").toString());
				map.put("ord_total_disc_amount", obj.getProperty("ord_total_disc_amount").toString());
				map.put("ord_id", obj.getProperty("ord_id").toString());
				map.put("total_qty", obj.getProperty("total_qty").toString());
				map.put("dist_name", obj.getProperty("dist_name").toString());

				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike most readers here, any exception returns null instead of the partial list,
			// including a failed connect. Callers must check for null before iterating.
			return null;
		}
		return array_list;


	}

	/*****************************OrderApproveList class*********************/
	public ArrayList<HashMap<String, Object>> getOrderApproveList( String utyp, String frmdate,
	                                                               String todate, String acid, String uid, String SH_id) {
		// This sends six filters, utyp first. Like getOrderReport, it returns null instead of a
		// list when anything fails. The ord_type read here is what getOrderApproveProductList
		// later expects as its types argument.
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("utyp", utyp);
			input.put("frmdate", frmdate);
			input.put("todate", todate);
			input.put("acid", acid);
			input.put("uid", uid);
			input.put("SH_id", SH_id);

			SoapObject result = connect("order_approve_list", input);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("toa_id",obj.getProperty("toa_id").toString());
				map.put("ord_id",obj.getProperty("ord_id").toString());

				map.put("ord_no",obj.getProperty("ord_no").toString());

				map.put("ord_date",obj.getProperty("ord_date").toString());
				map.put("SH_id", obj.getProperty("SH_id").toString());
				map.put("SH_Name", obj.getProperty("SH_Name").toString());
				map.put("ord_addedby", obj.getProperty("ord_addedby").toString());
				map.put("U_Fname",obj.getProperty("U_Fname").toString());

				map.put("ord_type", obj.getProperty("ord_type").toString());
				map.put("total_qty", obj.getProperty("total_qty").toString());

				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return array_list;


	}

	// Purchase dates for the brand report

	public ArrayList get_purchase_date(String ac_id, String shid) {
		// The method returns a raw ArrayList whose elements are HashMaps with the single key
		// pdates. Callers have to cast each element back to a map.
		ArrayList array_list = new ArrayList<HashMap<String, Object>>();

		try{

			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("ac_id", ac_id);
			input.put("shid", shid);


			SoapObject result = connect("Getpurchasedate",input);
			for(int i=0;i<result.getPropertyCount();i++)
			{

				SoapObject obj=(SoapObject)result.getProperty(i);
				HashMap<String, Object>map =new HashMap<String, Object>();
				map.put("pdates", obj.getProperty("pdates").toString());
				array_list.add(map);

			}



		}


			catch(Exception e){
				e.printStackTrace();
			}
			return array_list;


		}

		// Order ids for the brand report

		public ArrayList get_order_id(String ac_id, String shid, String DATES) {
			// Each element is a HashMap with the single key ordid. DATES is sent under that exact
			// upper-case key, after ac_id and shid.
			ArrayList array_list = new ArrayList<HashMap<String, Object>>();

			try{
				Map<String, String> input = new LinkedHashMap<String, String>();
				input.put("ac_id", ac_id);
				input.put("shid", shid);
				input.put("DATES", DATES);

				SoapObject result = connect("Getpurchaseordid ",input);
				for(int i=0;i<result.getPropertyCount();i++)
				{

					SoapObject obj=(SoapObject)result.getProperty(i);
					HashMap<String, Object>map =new HashMap<String, Object>();
					map.put("ordid", obj.getProperty("ordid").toString());
					array_list.add(map);

				}



			}
			catch(Exception e){
				e.printStackTrace();
			}
			return array_list;
			}


	/*****************************OrderReport class*********************/
	public ArrayList<HashMap<String, Object>> getOrderReportList(String val, String frmdate, String todate,
	                                                             String acid, String uid, String SH_id) {
		// The uid argument is sent under the key Cid, not U_id. val goes first, and the date range
		// and ids follow in that order.
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("val", val);
			input.put("Fdate", frmdate);
			input.put("Tdate", todate);
			input.put("AC_id", acid);
			input.put("Cid", uid);
			input.put("SH_id", SH_id);

			SoapObject result = connect("Get_Order_report", input);

			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ord_id", obj.getProperty("ord_id").toString());
				map.put("ord_no", obj.getProperty("ord_no").toString());
				map.put("ord_date", obj.getProperty("ord_date").toString());
				map.put("SH_Name", obj.getProperty("SH_Name").toString());
				map.put("U_Fname", obj.getProperty("U_Fname").toString());
				map.put("ord_total_amount", obj.getProperty("ord_total_amount").toString());
               map.put("ord_total_disc_amount", obj.getProperty("ord_total_disc_amount").toString());
                map.put("ord_status", obj.getProperty("ord_status").toString());

				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array_list;


	}
	/*****************************getClientDownload class*********************/
	public String getClientDownloads(String uid){
		ArrayList<HashMap<String,Object>> array_list=new ArrayList<HashMap<String,Object>>();
		try {
			Map<String,String> input=new LinkedHashMap<String,String>();
			input.put("uid", uid);
			SoapObject result=connect("getClientDetails", input);
			for(int i=0;i<result.getPropertyCount();i++){
				SoapObject getclientResObj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("SH_id", getclientResObj.getProperty("SH_id").toString());
				map.put("SH_Name", getclientResObj.getProperty("SH_Name").toString());
				map.put("SH_Owner", getclientResObj.getProperty("SH_Owner").toString());
				map.put("SH_Address", getclientResObj.getProperty("SH_Address").toString());
				map.put("C_name", getclientResObj.getProperty("C_name").toString());
				map.put("Di_id", getclientResObj.getProperty("Di_id").toString());
				map.put("SH_pin", getclientResObj.getProperty("SH_pin").toString());
				map.put("SH_Phone", getclientResObj.getProperty("SH_Phone").toString());
				map.put("SH_Addedby", getclientResObj.getProperty("SH_Addedby").toString());
				map.put("SH_Mobile", getclientResObj.getProperty("SH_Mobile").toString());
				map.put("SH_Email", getclientResObj.getProperty("SH_Email").toString());
				map.put("SH_Website", getclientResObj.getProperty("SH_Website").toString());
				map.put("SH_GpsN", getclientResObj.getProperty("SH_GpsN").toString());
				map.put("SH_GpsE", getclientResObj.getProperty("SH_GpsE").toString());
				map.put("SH_Qrcode", getclientResObj.getProperty("SH_Qrcode").toString());
				map.put("SH_TinNo", getclientResObj.getProperty("SH_TinNo").toString());
				map.put("SH_TanNo", getclientResObj.getProperty("SH_TanNo").toString());
				map.put("SH_PanNo", getclientResObj.getProperty("SH_PanNo").toString());
				map.put("SH_CstNo", getclientResObj.getProperty("SH_CstNo").toString());
				map.put("Sh_EccNo", getclientResObj.getProperty("Sh_EccNo").toString());
				map.put("SH_Isinterstate", getclientResObj
						.getProperty("SH_Isinterstate").toString());
				map.put("SH_AccNo", getclientResObj.getProperty("SH_AccNo").toString());
				map.put("SH_BankName",
						getclientResObj.getProperty("SH_BankName").toString());
				map.put("SH_Branch", getclientResObj.getProperty("SH_Branch").toString());
				map.put("SH_Ifsc", getclientResObj.getProperty("SH_Ifsc").toString());
				map.put("CT_id", getclientResObj.getProperty("CT_id").toString());
				map.put("CC_Id", getclientResObj.getProperty("CC_Id").toString());
				map.put("SH_distributer",
						getclientResObj.getProperty("SH_distributer").toString());
				map.put("SH_CreditLimit",
						getclientResObj.getProperty("SH_CreditLimit").toString());
				map.put("SH_creditPeriod",
						getclientResObj.getProperty("SH_creditPeriod").toString());
				map.put("pat_cheque_period",
						getclientResObj.getProperty("pat_cheque_period").toString());
				map.put("pat_cheque_date",
						getclientResObj.getProperty("pat_cheque_date").toString());
				map.put("pat_cheque_days",
						getclientResObj.getProperty("pat_cheque_days").toString());
				map.put("SH_Sugestedby",
						getclientResObj.getProperty("SH_Sugestedby").toString());
				map.put("R_id", getclientResObj.getProperty("R_id").toString());
				map.put("pm_id", getclientResObj.getProperty("pm_id").toString());

				map.put("SH_isdistributer",
						getclientResObj.getProperty("SH_isdistributer").toString());
				array_list.add(map);
			}
		}

		catch (Exception e){
			e.printStackTrace();
		}
		return "1";
	}

	// ********************************************************************************

	public ArrayList<HashMap<String, Object>> getClientDetailz(String uid) {

		// Calls getClientDetails and keeps one map of string fields per shop, with map keys equal
		// to the service's property names. Every field is required. A shop missing any one key
		// stops the loop, so later shops are dropped while those already read are returned.
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {

			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("uid", uid);
			SoapObject result = connect("getClientDetails", input);
			// The property count is read before the loop, so a null result from connect throws
			// here. The method then returns an empty list through the catch.
			Log.i("propertycount",String.valueOf(result.getPropertyCount()));

			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject getclientResObj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("SH_id", getclientResObj.getProperty("SH_id")
						.toString());
				map.put("SH_Name", getclientResObj.getProperty("SH_Name")
						.toString());
				map.put("SH_Owner", getclientResObj.getProperty("SH_Owner")
						.toString());
				map.put("SH_Address", getclientResObj.getProperty("SH_Address")
						.toString());
				map.put("C_name", getclientResObj.getProperty("C_name")
						.toString());
				map.put("Di_id", getclientResObj.getProperty("Di_id")
						.toString());
				map.put("SH_pin", getclientResObj.getProperty("SH_pin")
						.toString());
				map.put("SH_Phone", getclientResObj.getProperty("SH_Phone")
						.toString());
				map.put("SH_Addedby", getclientResObj.getProperty("SH_Addedby")
						.toString());
				map.put("SH_Mobile", getclientResObj.getProperty("SH_Mobile")
						.toString());
				map.put("SH_Email", getclientResObj.getProperty("SH_Email")
						.toString());
				map.put("SH_Website", getclientResObj.getProperty("SH_Website")
						.toString());
				map.put("SH_GpsN", getclientResObj.getProperty("SH_GpsN")
						.toString());
				map.put("SH_GpsE", getclientResObj.getProperty("SH_GpsE")
						.toString());
				map.put("SH_Qrcode", getclientResObj.getProperty("SH_Qrcode")
						.toString());
				map.put("SH_TinNo", getclientResObj.getProperty("SH_TinNo")
						.toString());
				map.put("SH_TanNo", getclientResObj.getProperty("SH_TanNo")
						.toString());
				map.put("SH_PanNo", getclientResObj.getProperty("SH_PanNo")
						.toString());
				map.put("SH_CstNo", getclientResObj.getProperty("SH_CstNo")
						.toString());
				map.put("Sh_EccNo", getclientResObj.getProperty("Sh_EccNo")
						.toString());
				map.put("SH_Isinterstate", getclientResObj
						.getProperty("SH_Isinterstate").toString());
				map.put("SH_AccNo", getclientResObj.getProperty("SH_AccNo")
						.toString());
				map.put("SH_BankName",
						getclientResObj.getProperty("SH_BankName").toString());
				map.put("SH_Branch", getclientResObj.getProperty("SH_Branch")
						.toString());
				map.put("SH_Ifsc", getclientResObj.getProperty("SH_Ifsc")
						.toString());
				map.put("CT_id", getclientResObj.getProperty("CT_id")
						.toString());
				map.put("CC_Id", getclientResObj.getProperty("CC_Id")
						.toString());
				map.put("SH_distributer",
						getclientResObj.getProperty("SH_distributer").toString());
				map.put("SH_CreditLimit",
						getclientResObj.getProperty("SH_CreditLimit").toString());
				map.put("SH_creditPeriod",
						getclientResObj.getProperty("SH_creditPeriod").toString());
				map.put("pat_cheque_period",
						getclientResObj.getProperty("pat_cheque_period").toString());
				map.put("pat_cheque_date",
						getclientResObj.getProperty("pat_cheque_date").toString());
				map.put("pat_cheque_days",
						getclientResObj.getProperty("pat_cheque_days").toString());
				map.put("SH_Sugestedby",
						getclientResObj.getProperty("SH_Sugestedby").toString());
				map.put("R_id", getclientResObj.getProperty("R_id")
						.toString());
				map.put("pm_id", getclientResObj.getProperty("pm_id")
						.toString());
				map.put("SH_isdistributer",getclientResObj.getProperty("SH_isdistributer").toString());
				array_list.add(map);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return array_list;

	}
	/*****************************Order_Report_D_P class*********************/
	public ArrayList<HashMap<String, Object>> getOrderReportDetails(
			 String acid, String ordrid,String SH_id) {
		// Rows describe the products of one order for one shop. The Log call casts PR_name back to
		// String, and that cast holds because every value put into this map is a String.
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {
			Map<String, String> input = new LinkedHashMap<String, String>();
			input.put("AC_id", acid);
			input.put("OrdID", ordrid);
			input.put("SH_id", SH_id);
			SoapObject result = connect("Get_Order_Product_Report", input);
			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("Pr_id", obj.getProperty("Pr_id").toString());
				map.put("PR_name", obj.getProperty("PR_name").toString());
				map.put("ot_qty", obj.getProperty("ot_qty").toString());
				map.put("ord_status", obj.getProperty("ord_status").toString());
				map.put("ot_discount_per", obj.getProperty(
						"ot_discount_per").toString());
				map.put("ot_unit_rate", obj.getProperty("ot_unit_rate").toString());
				map.put("ot_discount_rate", obj.getProperty("ot_discount_rate").toString());
				map.put("ot_total_weight", obj.getProperty("ot_total_weight").toString());
				Log.i("prname in hashmap",(String) map.get("PR_name"));


				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array_list;

	}
	

	public ArrayList<HashMap<String, Object>> getOrderReportDetailsList(String OrdID) {
		// Only the order id is sent. The service uses different keys from getOrderReportDetails,
		// product_name, qnty and prdunitrate, so the two results are not interchangeable.
		ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
		try {
			Map<String, String> input = new LinkedHashMap<String, String>();

			input.put("ordid", OrdID);
			SoapObject result = connect("Order_Report_P_S_Details", input);
			for (int i = 0; i < result.getPropertyCount(); i++) {
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("product_name", obj.getProperty("product_name").toString());
				map.put("qnty", obj.getProperty("qnty").toString());
				map.put("prdunitrate", obj.getProperty("prdunitrate").toString());


				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array_list;

	}






	// ********************************************************************************

	public ArrayList<HashMap<String, Object>> getOrderApproveProductList(
			String OrdID, String utyp, String acid, String uid, String types) {
		
		// These maps carry the ids and counters that updateStock reads back: PR_id, ord_id, oa_id,
		// ot_id, apprno, tapprno and oa_last_appr_case. updateStock also reads new_quantity,
		// status, comment, userid and acid, which this method does not set.
		ArrayList<HashMap<String, Object>> array_list=new ArrayList<HashMap<String,Object>>();
		try {
			Map<String, String> input =new LinkedHashMap<String, String>();
			input.put("OrdID", OrdID);
			input.put("utyp", utyp);
			input.put("acid", acid);
			input.put("uid", uid);
			input.put("ord_type", types);
			
			SoapObject result=connect("order_approve_prduct_list", input);
			for(int i=0;i<result.getPropertyCount();i++)
			{
				SoapObject obj = (SoapObject) result.getProperty(i);
				HashMap<String, Object> map=new HashMap<String, Object>();
				map.put("PR_id", obj.getProperty("PR_id").toString());
				map.put("PR_name", obj.getProperty("PR_name").toString());
				map.put("ord_id", obj.getProperty("ord_id").toString());
				map.put("oa_id",obj.getProperty("oa_id").toString());
				map.put("ot_id", obj.getProperty("ot_id").toString());
				map.put("ot_qty",obj.getProperty("ot_qty").toString());
				map.put("ot_unit_rate", obj.getProperty("ot_unit_rate").toString());
				map.put("oa_last_appr_case",obj.getProperty("oa_last_appr_case").toString());
				map.put("apprno",obj.getProperty("apprno").toString());
				map.put("tapprno",obj.getProperty("tapprno").toString());
				
				array_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array_list;
		
		
		
	}

	// *******************************************************************************
	
	/*****************************update stock class*********************/
	
	public String updateStock(ArrayList<HashMap<String, Object>> array_list,String MethodName) {
		String response1 = null;
		// AppCounts adds up the numeric status of every map. For example, statuses "1", "0" and
		// "1" give 2. A status that is missing or not an integer makes Integer.parseInt throw
		// before anything is sent, and the method returns null.
		int AppCounts = 0;

		try {
			SOAP_ACTION = namespace + MethodName;
			Log.e("Name Space", namespace);
			Log.e("Method Name", MethodName);
			request = new SoapObject(namespace, MethodName);
			PropertyInfo propInfo0 = new PropertyInfo();
			PropertyInfo propInfo1 = new PropertyInfo();
			int i;
			SoapObject et = new SoapObject(namespace, "oarp");
			// Each map becomes one temporderapproverejuct_tab element. The service property names
			// differ from the map keys: status is sent as selectedid, new_quantity as
			// approved_qunty, oa_last_appr_case as requsted_qunty, and ord_id as orderid.
			for (i = 0; i < array_list.size(); i++) {
				SoapObject obj = new SoapObject(namespace,"temporderapproverejuct_tab");
				HashMap<String, Object> map = array_list.get(i);
				String PR_id = (String) map.get("PR_id");
				String pr_name = (String) map.get("PR_name");
				String ord_id = (String) map.get("ord_id");
				String oa_id = (String) map.get("oa_id");
				String ot_id = (String) map.get("ot_id");
				String apprno = (String) map.get("apprno");
				String tapprno = (String) map.get("tapprno");
				String ot_isspecial = (String) map.get("ot_isspecial");
				String requsted_qunty = (String) map.get("oa_last_appr_case");
				String approved_qunty = (String) map.get("new_quantity");
				String ot_cutsize = (String) map.get("ot_cutsize");
				String selectedid = (String) map.get("status");
				String comment = (String) map.get("comment");
				String userid = (String) map.get("userid");
				String acid = (String) map.get("acid");

				AppCounts = AppCounts + Integer.parseInt(selectedid);



				obj.addProperty("selectedid", selectedid);
				obj.addProperty("comment", comment);
				obj.addProperty("orderid", ord_id);
				obj.addProperty("orderapproveid", oa_id);
				obj.addProperty("ordertranceid", ot_id);
				obj.addProperty("apprno", apprno);
				obj.addProperty("tapprno", tapprno);
				obj.addProperty("productid", PR_id);
				obj.addProperty("userid", userid);
				obj.addProperty("acid", acid);
				obj.addProperty("requsted_qunty", requsted_qunty);
				obj.addProperty("approved_qunty", approved_qunty);
				et.addProperty("temporderapproverejuct_tab", obj);
			}
			propInfo0.setName("oarp");
			propInfo0.setValue(et);
			propInfo0.setType(SoapObject.class);
			request.addProperty(propInfo0);
			// AppCounts is added as a second request property after the whole oarp collection. The
			// order of the two properties is the order the service receives them.
			propInfo1.setName("AppCounts");
			propInfo1.setValue(AppCounts);
			propInfo1.setType("String");
			request.addProperty(propInfo1);
			Log.e("request", request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10));
			String result = envelope.getResponse().toString();
			Log.e("res", result);
			response1 = envelope.getResponse().toString();
			Log.e("final response1", response1);

		} catch (Exception e) {
			Log.e("out putt res ", e.toString());

		}

		return response1;
	}


	// ********************************************************************************


	public Map<String,CM_order_scheme_mob> get_scheme(String U_id) {
		// Downloads the user's schemes and stores them in local tables. Each scheme row has four
		// child lists: scm, scmt, scom and scombo. Each child is inserted through its own helper,
		// and the inserted scheme is returned in a map keyed by os_id. A null fetch returns an
		// empty map.
		Map<String, String> input = new LinkedHashMap<String, String>();
		Map<String, CM_order_scheme_mob> list = new LinkedHashMap<String, CM_order_scheme_mob>();
		CM_order_scheme_mob cmsq;
		input.put("U_id", U_id);
		SoapObject result = connect("get_scheme", input);
		Log.i("Soap object", "" + result);
		if (result == null) {
			return list;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cmsq = new CM_order_scheme_mob(context);
			cmsq.open();
			cmsq.setOs_id(soapiterator.getProperty("os_id").toString());
			cmsq.setScht_id(soapiterator.getProperty("scht_id")
					.toString());

			// schu_id is read inside its own try, so a row without it is still stored, with
			// schu_id left unset. The other fields have no such guard, and an exception from them
			// leaves get_scheme entirely.
			try {
				cmsq.setSchu_id(soapiterator.getProperty("schu_id")
						.toString());
			} catch (Exception ex) {
				Log.e("Exception", "Webservice " + ex.getMessage());
			}

			cmsq.setOs_upper_limit(soapiterator
					.getProperty("os_upper_limit").toString());
			cmsq.setOs_lower_limit(soapiterator
					.getProperty("os_lower_limit").toString());
			cmsq.setSou_id(soapiterator.getProperty("sou_id").toString());
			cmsq.setSch_id(soapiterator.getProperty("sch_id").toString());
			// The value stored as Os_output comes from the st_ol_discount property, not from a
			// property named os_output.
			cmsq.setOs_output(soapiterator.getProperty("st_ol_discount")
					.toString());
			cmsq.setOs_fromdate(soapiterator.getProperty("os_fromdate")
					.toString());
			cmsq.setOs_todate(soapiterator.getProperty("os_todate")
					.toString());
			cmsq.setOs_isactive(soapiterator.getProperty("os_isactive")
					.toString());
			SoapObject scm = (SoapObject) soapiterator.getProperty("scm");
			for (int j = 0; j < scm.getPropertyCount(); j++) {
				CM_scheme_product_mob cmsqo = new CM_scheme_product_mob(
						context);
				cmsqo.open();
				SoapObject so = (SoapObject) scm.getProperty(j);
				cmsqo.setSp_id(so.getProperty("sp_id").toString());
				cmsqo.setOs_id(so.getProperty("os_id").toString());
				cmsqo.setPr_id(so.getProperty("pr_id").toString());
				cmsqo.setSp_output(so.getProperty("sp_output").toString());
				// A child is added to the scheme's in-memory list only when Insert succeeds. A
				// failed insert is logged and that child is skipped, while the scheme itself is
				// still stored.
				try {
					cmsq.getScm().add(cmsqo.Insert(cmsqo));
				} catch (Exception ex) {
					Log.e("Exception", "SQl Insert error 2 " + ex.getMessage());
				}
				cmsqo.close();
			}

			SoapObject scmt = (SoapObject) soapiterator.getProperty("scmt");
			for (int j = 0; j < scmt.getPropertyCount(); j++) {
				CM_scheme_client_mob cmsqo = new CM_scheme_client_mob(context);
				cmsqo.open();
				SoapObject so = (SoapObject) scmt.getProperty(j);
				cmsqo.setOs_id(so.getProperty("os_id").toString());
				cmsqo.setScl_id(so.getProperty("scl_id").toString());
				cmsqo.setSH_id(so.getProperty("SH_id").toString());
				try {
					cmsq.getScmt().add(cmsqo.Insert(cmsqo));
				} catch (Exception ex) {
					Log.e("Exception", "SQl Insert error 2 " + ex.getMessage());
				}
				cmsqo.close();
			}
			SoapObject scom = (SoapObject) soapiterator.getProperty("scom");
			for (int j = 0; j < scom.getPropertyCount(); j++) {
				CM_scheme_output_product_mob cmsqo = new CM_scheme_output_product_mob(
						context);
				cmsqo.open();
				SoapObject so = (SoapObject) scom.getProperty(j);
				cmsqo.setSop_id(so.getProperty("sop_id").toString());
				cmsqo.setPr_id(so.getProperty("pr_id").toString());
				cmsqo.setSop_no(so.getProperty("sop_no").toString());
				cmsqo.setos_id(so.getProperty("os_id").toString());
				try {
					cmsq.getScom().add(cmsqo.Insert(cmsqo));
				} catch (Exception ex) {
					Log.e("Exception", "SQl Insert error 3 " + ex.getMessage());
				}
				cmsqo.close();
			}

			SoapObject scomb = (SoapObject) soapiterator
					.getProperty("scombo");
			for (int j = 0; j < scomb.getPropertyCount(); j++) {
				CM_combo_product cmsqo = new CM_combo_product(context);
				cmsqo.open();
				SoapObject so = (SoapObject) scomb.getProperty(j);
				cmsqo.setCp_id(so.getProperty("cp_id").toString());
				cmsqo.setOs_id(so.getProperty("os_id").toString());
				cmsqo.setPr_id(so.getProperty("pr_id").toString());
				cmsqo.setCp_quantity(so.getProperty("cp_quantity")
						.toString());
				cmsqo.setCp_discount(so.getProperty("cp_discount")
						.toString());
				cmsqo.setIsPerkg(so.getProperty("isPerkg").toString());
				try {
					cmsq.getScomb().add(cmsqo.Insert(cmsqo));
				} catch (Exception ex) {
					Log.e("Exception", "SQl Insert error 3 " + ex.getMessage());
				}
				cmsqo.close();
			}

			// Children are written before their scheme, so a failed scheme insert leaves its
			// children in their tables while the scheme stays out of the map. The LinkedHashMap
			// keeps reply order. If two rows share an os_id, the later row replaces the earlier
			// entry.
			try {
				list.put(cmsq.getOs_id(), cmsq.Insert(cmsq));
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
			cmsq.close();
		}

		return list;
	}

	public void get_SchemeLimit() {
		CM_scheme_limit_mob cmsq;

		// This loader, and those for output units, types, units and unit conversions, insert each
		// downloaded row without clearing the table first. Each returns silently when the fetch
		// gives null.
		SoapObject result = connect1("Get_SchemeLimit");
		Log.i("Soap object", "" + result);
		if (result == null) {
			return;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			// A fresh helper is opened for each row and passed to its own Insert, so it serves as
			// both the record and the table handle.
			cmsq = new CM_scheme_limit_mob(context);
			cmsq.open();
			cmsq.setSchl_id(soapiterator.getProperty("schl_id").toString());
			cmsq.setSchl_name(soapiterator.getProperty("schl_name").toString());
			try {
				cmsq.Insert(cmsq);
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
		}

	}

	public void get_SchemeOutputunit() {
		CM_scheme_output_unit_mob cmsq;

		SoapObject result = connect1("Get_SchemeOutputUnit");
		Log.i("Soap object", "" + result);
		if (result == null) {
			return;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cmsq = new CM_scheme_output_unit_mob(context);
			cmsq.open();
			cmsq.setSou_id(soapiterator.getProperty("sou_id")
					.toString());
			cmsq.setSou_name(soapiterator.getProperty("sou_name")
					.toString());
			try {
				cmsq.Insert(cmsq);
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
		}

	}

	public void get_SchemeType() {
		Cm_scheme_type_mob cmsq;

		SoapObject result = connect1("Get_SchemeType");
		Log.i("Soap object", "" + result);
		if (result == null) {
			return;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cmsq = new Cm_scheme_type_mob(context);
			cmsq.open();
			cmsq.setScht_id(soapiterator.getProperty("scht_id").toString());
			cmsq.setScht_name(soapiterator.getProperty("scht_name").toString());
			try {
				cmsq.Insert(cmsq);
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
		}

	}

	public void get_SchemeUnit() {
		CM_scheme_unit_mob cmsq;

		SoapObject result = connect1("Get_SchemeUnit");
		Log.i("Soap object", "" + result);
		if (result == null) {
			return;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cmsq = new CM_scheme_unit_mob(context);
			cmsq.open();
			cmsq.setSchu_id(soapiterator.getProperty("schu_id").toString());
			cmsq.setSchu_name(soapiterator.getProperty("schu_name").toString());

			try {
				cmsq.Insert(cmsq);
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
		}

	}

	public void get_scheme_master() {
		// The scheme master table is cleared before the request is made. If connect1 then returns
		// null, the method returns with the table left empty.
		CM_Scheme_mob cmsq1=new CM_Scheme_mob(context);
		cmsq1.open();
		cmsq1.deleteAll();
		CM_Scheme_mob cmsq;

		SoapObject result = connect1("get_scheme_master");
		Log.i("Soap object", "" + result);
		if (result == null) {
			return;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cmsq = new CM_Scheme_mob(context);
			cmsq.open();
			cmsq.setSch_id(soapiterator.getProperty("sch_id").toString());
			cmsq.setSch_isdeleted(soapiterator.getProperty("sch_isdeleted")
					.toString());
			cmsq.setSch_ismult_limit(soapiterator
					.getProperty("sch_ismult_limit").toString());
			cmsq.setSch_name(soapiterator.getProperty("sch_name").toString());
			cmsq.setScht_id(soapiterator.getProperty("scht_id").toString());
			// The service property CT_id is stored through setCtid.
			cmsq.setCtid(soapiterator.getProperty("CT_id").toString());
			try {
				cmsq.Insert(cmsq);
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
		}

	}

	public void get_Unit_convert() {
		CM_Unit_Convert_mob cmsq;

		SoapObject result = connect1("get_Unit_convert");
		Log.i("Soap object", "" + result);
		if (result == null) {
			return;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cmsq = new CM_Unit_Convert_mob(context);
			cmsq.open();
			cmsq.setUC_id(soapiterator.getProperty("UC_id").toString());
			cmsq.setUC_From(soapiterator.getProperty("UC_From").toString());
			cmsq.setUC_To(soapiterator.getProperty("UC_To").toString());
			cmsq.setUC_value(soapiterator.getProperty("UC_value").toString());
			try {
				cmsq.Insert(cmsq);
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
		}

	}
	
	public String insert_order(List<ordermaster_tab> list) {

		try {
			// One request holds an op collection with one ordermaster_tab per order. Each order
			// nests its ot line items, its sa applied schemes and its oa account details, in that
			// order. Only SoapFault, XmlPullParserException and IOException are caught and turned
			// into "0". Runtime exceptions, such as a null child list, reach the caller.
			SoapObject request1 = new SoapObject(Namespace, "insert_order");
			SoapObject request2 = new SoapObject(Namespace, "op");

			Log.i("Size", "Size of list going to send : " + list.size());
			Iterator<ordermaster_tab> itrMain = list.iterator();

			while (itrMain.hasNext()) {
				ordermaster_tab op = itrMain.next();

				Log.i("SA", "SA size" + op.getSa().size() + " Sa :- " + op.getSa());
				SoapObject request3 = new SoapObject(Namespace, "ordermaster_tab");

				request3.addProperty("ord_id", op.getOrd_no());
				request3.addProperty("ord_no", op.getOrd_no());
				request3.addProperty("ord_date", op.getOrd_date());
				request3.addProperty("SH_id", op.getSH_id());
				request3.addProperty("ord_delv_date", op.getOrd_delv_date());
				request3.addProperty("ord_addedby", op.getOrd_addedby());
				request3.addProperty("ord_nature", op.getOrd_nature());
				request3.addProperty("ord_amount", op.getOrd_amount());
				request3.addProperty("ord_discount", op.getOrd_discount());
				request3.addProperty("ord_disc_amount", op.getOrd_disc_Amount());

				SoapObject request4 = new SoapObject(Namespace, "ot");

				// Each ordertrans_tab element carries one line's product, quantity, discount, unit
				// rate and weight. They are added inside ot in the order the order's list holds
				// them.
				Iterator<ordertrans_tab> itr = op.getOt().iterator();
				while (itr.hasNext()) {
					ordertrans_tab ot = itr.next();

					SoapObject request5 = new SoapObject(Namespace, "ordertrans_tab");

					request5.addProperty("ot_id", ot.getOt_id());
					request5.addProperty("ord_id", ot.getOrd_id());
					request5.addProperty("PR_id", ot.getPR_id());
					request5.addProperty("ot_qty", ot.getOt_qty());
					request5.addProperty("ot_discount", ot.getOt_discount());
					request5.addProperty("ot_unit_rate", ot.getOt_unit_rate());
					request5.addProperty("ot_total_weight", ot.getOt_total_weight());

					request4.addProperty("ordertrans_tab", request5);
				}
				request3.addProperty("ot", request4);
				
				
				
				SoapObject request6 = new SoapObject(Namespace, "sa");

				Log.i("SA list size", "Size :- " + op.getSa().size());
				Iterator<scheme_applicable_tab> itrsa = op.getSa().iterator();
				while (itrsa.hasNext()) {
					scheme_applicable_tab sa = itrsa.next();

					SoapObject request5 = new SoapObject(Namespace,
							"scheme_applicable_tab");

					request5.addProperty("sa_id", sa.getSa_id());
					request5.addProperty("ord_id", sa.getOrd_id());
					request5.addProperty("os_id", sa.getOs_id());

					request6.addProperty("scheme_applicable_tab", request5);
				}
				request3.addProperty("sa", request6);
				
				
				
				SoapObject request7 = new SoapObject(Namespace, "oa");

				Iterator<CM_order_account_mob> itroa = op.getOa().iterator();
				while (itroa.hasNext()) {
					CM_order_account_mob oa = itroa.next();

					SoapObject request8 = new SoapObject(Namespace, "CM_order_account_mob");

					request8.addProperty("oa_id", oa.getOa_id());
					request8.addProperty("ord_id", oa.getOrd_id());
					request8.addProperty("pm_id", oa.getPm_id());
					request8.addProperty("oa_advance", oa.getOa_advance());
					request8.addProperty("BT_id", oa.getBT_id());
					request8.addProperty("oa_bank", oa.getOa_bank());
					request8.addProperty("oa_branch", oa.getOa_branch());
					request8.addProperty("oa_chequeno", oa.getOa_chequeno());
					request8.addProperty("oa_delivery_date", oa.getOa_delivery_date());
					request8.addProperty("oa_delivery_place", oa.getOa_delivery_place());
					request8.addProperty("dh_id", oa.getDh_id());

					request7.addProperty("CM_order_account_mob", request8);
				}

				request3.addProperty("oa", request7);

				request2.addProperty("ordermaster_tab", request3);
			}

			PropertyInfo op = new PropertyInfo();
			op.setName("op");
			op.setValue(request2);
			op.setType(SoapObject.class);
			request1.addProperty(op);

			Log.i("Sending Request :", request1.toString());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request1);

			AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(Url);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(Namespace + "insert_order", envelope);
			Log.i("Result :", envelope.getResponse().toString());
			return  envelope.getResponse().toString();
		} catch (SoapFault e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "0";

	
	}
	
	
	public String insert_sales_activity(List<Sales_activity_mob> list) {

		try {
			// Each Sales_activity_mob becomes one sales_activity_mob element inside sam. The shop
			// id is sent under sa_party_name and the user id under sa_added_by.
			SoapObject request1 = new SoapObject(Namespace, "insert_sales_activity");
			SoapObject request2 = new SoapObject(Namespace, "sam");

			Log.i("Size", "Size of list going to send : " + list.size());
			Iterator<Sales_activity_mob> itrMain = list.iterator();

			while (itrMain.hasNext()) {
				Sales_activity_mob op = itrMain.next();
				
				SoapObject request3 = new SoapObject(Namespace, "sales_activity_mob");

				request3.addProperty("sa_party_name", op.getSH_id());
				request3.addProperty("sa_added_by", op.getU_id());
				request3.addProperty("sa_isOrder", op.getSa_isOrder());
				request3.addProperty("sa_mkt_act_status", op.getSa_mkt_act_status());
				request3.addProperty("sa_cust_complainant", op.getSa_cust_complainant());
				request3.addProperty("sa_Remarks", op.getSa_Remarks());
				request3.addProperty("sa_datetime", op.getSa_datetime());

				request2.addProperty("sales_activity_mob", request3);
			}

			PropertyInfo op = new PropertyInfo();
			op.setName("sam");
			op.setValue(request2);
			op.setType(SoapObject.class);
			request1.addProperty(op);

			Log.i("Sending Request :", request1.toString());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request1);

			AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(Url);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(Namespace + "insert_sales_activity", envelope);
			Log.i("Result :", envelope.getResponse().toString());
			return  envelope.getResponse().toString();
		} catch (SoapFault e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "0";

	
	}
	
	
	public String insert_time_based(List<Time_Based> list,String uid) {

		try {
			// The service operation is insert_time_report, not the Java method's name. The uid
			// argument is written into every time_report_mob. Longitude, latitude, order number
			// and time come from each Time_Based entry.
			SoapObject request1 = new SoapObject(Namespace, "insert_time_report");
			SoapObject request2 = new SoapObject(Namespace, "tr");

			Log.i("Size", "Size of list going to send : " + list.size());
			Iterator<Time_Based> itrMain = list.iterator();

			while (itrMain.hasNext()) {
				Time_Based op = itrMain.next();
				SoapObject request3 = new SoapObject(Namespace, "time_report_mob");


				request3.addProperty("SH_id", op.getSh_id());
				request3.addProperty("U_id", uid);
				request3.addProperty("Order_no", op.getOredr_no());
				request3.addProperty("tr_Longitude", op.getTr_longitude());
				request3.addProperty("tr_Latitude", op.getTr_latitude());
				request3.addProperty("tr_Datetime", op.getTime());
				

				request2.addProperty("time_report_mob", request3);
			}

			PropertyInfo op = new PropertyInfo();
			op.setName("tr");
			op.setValue(request2);
			op.setType(SoapObject.class);
			request1.addProperty(op);

			Log.i("Sending Request :", request1.toString());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request1);

			AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(Url);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(Namespace + "insert_time_report", envelope);
			Log.i("Result :", envelope.getResponse().toString());
			return  envelope.getResponse().toString();
		} catch (SoapFault e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "0";

	
	}

	public void Get_CM_Product_Filter() {

		CM_Product_Filter cpf;

		SoapObject result = connect1("Get_CM_Product_Filter");
		Log.i("Soap object", "" + result);
		if (result == null) {
			return;
		}
		// The product filter table is cleared only after a successful fetch, so a failed call
		// leaves the old rows in place.
		CM_Product_Filter cpfdbObj = new CM_Product_Filter(context);
		cpfdbObj.open();
		cpfdbObj.deleteAll();
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cpf = new CM_Product_Filter(context);
			cpf.open();

			// pf_date keeps only the text between its first and second hyphen, so "A-B-C" gives
			// "B". A value with no hyphen throws ArrayIndexOutOfBoundsException.
			cpf.setPf_date(soapiterator.getProperty("pf_date").toString().split("-")[1]);
			// The three ids are parsed as long outside any try, so a non-numeric id throws
			// NumberFormatException out of the method.
			cpf.setPf_id(Long.parseLong(soapiterator.getProperty("pf_id").toString()));
			cpf.setPr_id(Long.parseLong(soapiterator.getProperty("pr_id").toString()));
			cpf.setPrt_id(Long.parseLong(soapiterator.getProperty("prt_id").toString()));
			try {
				cpfdbObj.Insert(cpf);
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
			cpf.close();
		}
		cpfdbObj.close();
	}
	
	
	public void get_feedback(SoapObject result,String uid,String dat) {

		Sales_activity_mob cpf;
		// Works on a reply the caller has already fetched. It clears the local sales activity
		// table, then adds one row per shop with the given uid and dat. The order flag, status,
		// complaint and remarks are all set to "0".
		try {

		Log.i("Soap object", "" + result);
		Sales_activity_mob cpfdbObj = new Sales_activity_mob(context);
		cpfdbObj.open();
		// deleteAll runs before the property count is read. A null result therefore empties the
		// table and then throws, and the outer catch only logs it.
		cpfdbObj.deleteAll();
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cpf = new Sales_activity_mob(context);
			cpf.open();

			cpf.setSH_id(soapiterator.getProperty("SH_id").toString());
			cpf.setSH_name(soapiterator.getProperty("SH_Name").toString());
			cpf.setU_id(uid);
			cpf.setSa_isOrder("0");
			cpf.setSa_mkt_act_status("0");
			cpf.setSa_cust_complainant("0");
			cpf.setSa_Remarks("0");
			cpf.setSa_datetime(dat);

			try {
				cpfdbObj.Insert(cpf);
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
			cpf.close();
		}
		cpfdbObj.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	
	
	public void get_target_settings(String uid) {
		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("U_id", uid);
		SoapObject result = connect("get_target_settings", input);
		Log.i("Soap object", "" + result);
		if (result == null) {
			return;
		}
		// The target settings table is cleared only after a successful fetch. Each row's four
		// values are stored as strings through a separate helper, and the table helper is closed
		// after the loop.
		Target_settings_mob cpfdbObj = new Target_settings_mob(context);
		cpfdbObj.open();
		cpfdbObj.deleteAll();
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			Target_settings_mob cpf = new Target_settings_mob(context);
			cpf.open();
			cpf.setTs_id(soapiterator.getProperty("ts_id").toString());
			cpf.setTs_no_parties_to_visit(soapiterator.getProperty("ts_no_parties_to_visit").toString());
			cpf.setTs_sales_amount(soapiterator.getProperty("ts_sales_amount").toString());
			cpf.setTs_sales_qty(soapiterator.getProperty("ts_sales_qty").toString());
			try {
				cpfdbObj.Insert(cpf);
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
			cpf.close();
		}
		cpfdbObj.close();
	}

	// Uploads the pending expenses of AddNewClientStat.expense_arr with their images
	public String upload_newexpense(String MethodName) {
		String response1 = null;

		try {

			// Every expense in the static AddNewClientStat.expense_arr is sent, so the caller must
			// fill that list first. Each expense carries its own Eimg collection with one
			// Expenses_Image_mob per image string from getShop(). The namespace is written here as
			// a literal, while et and Expenses_Tab use the namespace field, and both hold the same
			// text.
			SOAP_ACTION = "http://tempuri.org/" + MethodName;
			Log.e("Name Space", "http://tempuri.org/");
			Log.e("Method Name", MethodName);
			request = new SoapObject("http://tempuri.org/", MethodName);
			DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			String formattedDate2 = dateFormat.format(cal.getTime());
			Log.d("date", "" + formattedDate2);
			PropertyInfo propInfo0 = new PropertyInfo();
			PropertyInfo propInfo1 = new PropertyInfo();
			SoapObject et = new SoapObject(namespace, "et");


			for (ExpenseManager1 obj : AddNewClientStat.expense_arr) {
				SoapObject Expenses_Tab = new SoapObject(namespace, "Expenses_Tab");
				Expenses_Tab.addProperty("exp_id", obj.getExp_id());
				Expenses_Tab.addProperty("Ldg_id", obj.getExp_head_id());
				Expenses_Tab.addProperty("exp_date", obj.getExp_date());
				Expenses_Tab.addProperty("exp_description", obj.getExp_description());
				Expenses_Tab.addProperty("exp_amount", obj.getExp_amount());
				Expenses_Tab.addProperty("exp_added_by", obj.getExp_added_by());

				SoapObject Eimg = new SoapObject("http://tempuri.org/", "Eimg");
				for (image_client_mob sObj : obj.getShop()) {
					SoapObject Expenses_Image_mob = new SoapObject("http://tempuri.org/", "Expenses_Image_mob");

					Expenses_Image_mob.addProperty("file", sObj.get_shopimage());
					Log.i("file1", sObj.get_shopimage());
					Eimg.addProperty("Expenses_Image_mob", Expenses_Image_mob);
				}
				Expenses_Tab.addProperty("Eimg", Eimg);
				et.addProperty("Expenses_Tab", Expenses_Tab);
			}
			propInfo0.setName("et");
			propInfo0.setValue(et);
			propInfo0.setType(SoapObject.class);
			request.addProperty(propInfo0);

			Log.e("request", request.toString());
			// SetEnvelope1 is used here instead of SetEnvelope. It also registers ExpenseManager1
			// under insert_expense and sends to its own endpoint rather than url1.
			SetEnvelope1();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10));
			String result =envelope.getResponse().toString();
			Log.e("res", result);
			Log.e("count", Integer.toString(10));

			response1 = envelope.getResponse().toString();
			Log.e("final response1", response1);

		} catch (Exception e) {
			Log.e("out putt res ", e.toString());

		}
		return response1;
	}
	
	public String upload_expense(List<ExpenseManager1> list, String MethodName) {
		String response1 = null;

		try {
			// This sends the given list instead of the static one, with no images. Every exp_date
			// is replaced by the current device time formatted as MM-dd-yyyy HH:mm:ss, not the
			// expense's own date.
			SOAP_ACTION = namespace + MethodName;
			Log.e("Name Space", namespace);
			Log.e("Method Name", MethodName);
			DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			String formattedDate2 = dateFormat.format(cal.getTime());
			Log.d("date", "" + formattedDate2);
			request = new SoapObject(namespace, MethodName);
			PropertyInfo propInfo0 = new PropertyInfo();
			PropertyInfo propInfo1 = new PropertyInfo();
			SoapObject et = new SoapObject(namespace, "et");
			for (int i = 0; i < list.size(); i++) {
				SoapObject Expenses_Tab = new SoapObject(namespace, "Expenses_Tab");
				Expenses_Tab.addProperty("exp_id", list.get(i).getExp_id());
				Expenses_Tab.addProperty("Ldg_id", list.get(i).getExp_head_id());
				Expenses_Tab.addProperty("exp_date", formattedDate2);
				Expenses_Tab.addProperty("exp_description", list.get(i).getExp_description());
				Expenses_Tab.addProperty("exp_amount", list.get(i).getExp_amount());
				Expenses_Tab.addProperty("exp_added_by", list.get(i).getExp_added_by());
				et.addProperty("Expenses_Tab", Expenses_Tab);
			}
			propInfo0.setName("et");
			propInfo0.setValue(et);
			propInfo0.setType(SoapObject.class);
			request.addProperty(propInfo0);


			Log.e("request", request.toString());
			SetEnvelope();
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10));
			String result =envelope.getResponse().toString();
			Log.e("res", result);
			SoapObject response = (SoapObject) envelope.getResponse();
			Log.e("count", Integer.toString(10));

			SoapObject response2 = (SoapObject) envelope.getResponse();
			response1 = envelope.getResponse().toString();
			Log.e("final response1", response1);

		} catch (Exception e) {
			Log.e("out putt res ", e.toString());

		}
		return response1;
	}

	/**
	 * Wraps the current request field in a new SOAP 1.1 envelope and creates a transport for url1.
	 * It must run after request is assigned and before androidHttpTransport.call. With debug set,
	 * ksoap2 keeps the last request and response text on the transport.
	 */
	protected void SetEnvelope() {
		try {
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			androidHttpTransport = new AndroidHttpTransport(url1);
			androidHttpTransport.debug = true;
		} catch (Exception exception) {
			// If building the envelope fails, the error is only printed, and the fields keep
			// whatever they held before.
			System.out.println((new StringBuilder("Soap Exception---->>>"))
					.append(exception.toString()).toString());
		}
	}

	/**
	 * Works like SetEnvelope, but also maps the insert_expense type to ExpenseManager1. It builds
	 * the transport from its own endpoint string instead of url1, so an assignment to Url does not
	 * affect it.
	 */
	protected void SetEnvelope1() {
		try {
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			envelope.addMapping("http://tempuri.org/", "insert_expense", ExpenseManager1.class);

			androidHttpTransport = new AndroidHttpTransport("http://ws.example/service.asmx");
			androidHttpTransport.debug = true;
		} catch (Exception exception) {
			System.out.println((new StringBuilder("Soap Exception---->>>"))
					.append(exception.toString()).toString());
		}
	}

	public ArrayList<Exp_appr_history> getExpenseApproval(String MethodName, String uid, String from_date, String to_date) {

		String response1 = null;

		ArrayList<Exp_appr_history> p_stock = new ArrayList<Exp_appr_history>();

		try {

			// Three string parameters, uid, fromdate and todate, are added in that order. The call
			// then goes through SetEnvelope, so it shares the instance fields with the upload
			// methods.
			SOAP_ACTION = namespace + MethodName;

			request = new SoapObject(namespace, MethodName);
			PropertyInfo propInfo = new PropertyInfo();
			propInfo.setName("uid");
			propInfo.setValue(uid);
			propInfo.setType(R.string.class);
			PropertyInfo propInfo1 = new PropertyInfo();
			propInfo1.setName("fromdate");
			propInfo1.setValue(from_date);
			propInfo1.setType(R.string.class);
			PropertyInfo propInfo3 = new PropertyInfo();
			propInfo3.setName("todate");
			propInfo3.setValue(to_date);
			propInfo3.setType(R.string.class);

			request.addProperty(propInfo);
			request.addProperty(propInfo1);
			request.addProperty(propInfo3);
			Log.e("count", Integer.toString(9));
			Log.e("Sending Request", request.toString());
			SetEnvelope();



			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.e("count", Integer.toString(10));
			String result = envelope.getResponse().toString();
			Log.e("String result", result);
			SoapObject response = (SoapObject) envelope.getResponse();
			SoapObject soapobject = (SoapObject) envelope.getResponse();

			response1 = envelope.getResponse().toString();
			int itemCount = soapobject.getPropertyCount();
			Log.e("count of Apppr", Integer.toString(itemCount));
			// Each reply row is one expense with its approval history nested under cmt. Each cmt
			// entry becomes a CM_TempExpHistory_tab, and the list is attached with setCmt. On any
			// exception the rows already built are returned, so a failure halfway gives a partial
			// list rather than an empty one.
			for (int i = 0; i < itemCount; i++) {
				SoapObject soapMedicinesDTO = (SoapObject) soapobject
						.getProperty(i);
				String ldg_name = soapMedicinesDTO.getProperty("ldg_name")
						.toString();
				String exp_id = soapMedicinesDTO.getProperty("exp_id")
						.toString();
				String exp_amount = soapMedicinesDTO.getProperty("exp_amount")
						.toString();
				String exp_date = soapMedicinesDTO.getProperty("exp_date")
						.toString();
				String exp_description = soapMedicinesDTO
						.getProperty("exp_description").toString();
				
				SoapObject soapMedicinesDTOs = (SoapObject) soapMedicinesDTO
						.getProperty("cmt");

				int statuss = soapMedicinesDTOs.getPropertyCount();
				ArrayList<CM_TempExpHistory_tab> ex_ap_his_sub = new ArrayList<CM_TempExpHistory_tab>();
				for (int j = 0; j < statuss; j++) {
					SoapObject soapMedicinesDTOst = (SoapObject) soapMedicinesDTOs
							.getProperty(j);
					String Ex_hID = soapMedicinesDTOst.getProperty("Ex_hID")
							.toString();
					String ExA_Date = soapMedicinesDTOst.getProperty("ExA_Date")
							.toString();
					String Ex_Status = soapMedicinesDTOst.getProperty(
							"Ex_Status").toString();
					String ExA_Status = soapMedicinesDTOst.getProperty(
							"ExA_Status").toString();

					String exp_id2 = soapMedicinesDTOst.getProperty("exp_id")
							.toString();

					CM_TempExpHistory_tab t_his = new CM_TempExpHistory_tab();
					t_his.setEx_hID(Ex_hID);
					t_his.setEx_Status(Ex_Status);
					t_his.setExA_Date(ExA_Date);
					t_his.setExA_Status(ExA_Status);
					t_his.setExp_id(exp_id2);
					
					ex_ap_his_sub.add(t_his);

				}
				Exp_appr_history ea1 = new Exp_appr_history();
				ea1.setExp_amount(exp_amount);
				ea1.setExp_date(exp_date);
				ea1.setExp_description(exp_description);
				ea1.setExp_id(exp_id);
				ea1.setLdg_name(ldg_name);
				ea1.setCmt(ex_ap_his_sub);
				p_stock.add(ea1);

			}
			}
		catch (Exception ex) {
			Log.e("EX",ex.toString());

		}
		return p_stock;

	}

	// ********************************************************************************
	public String insertIME(String MethodName, String regid,
	                        String imei,String uid) {

		// Sends the registration id, the IMEI and the user id, in that order. connectforString
		// gives "0" instead of null on failure, so the logged and returned value is either the
		// reply text or "0".
		String result = null;
		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("gcm_regid", regid);
		input.put("imeinumb", imei);
		input.put("U_id", uid);

		result = connectforString(MethodName, input);
		Log.i("Server reg id", result.toString());
		return result;
	}
	
	// ********************************************************************************

	/************************ fetch_Notification class************************** */
	public void fetch_notification_mob(String Uid,Context cont,String IMEI) {


		// Each notification is written to the local table through a Notification_fetch helper
		// opened on the passed context cont, not on the instance context. Uid is parsed as a long
		// for every row, so a non-numeric Uid throws NumberFormatException out of the method. A
		// failed fetch just returns.
		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("fuid", Uid);
		input.put("fimeiID",IMEI);

		SoapObject result = connect("fetch_notification_mob", input);
		Log.i("Soup Object", "" + result);
		if (result == null) {
			return;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);

		Notification_fetch obj=new Notification_fetch(cont);
			obj.setMessage(soapiterator.getProperty("message").toString());
			obj.setNotid(Long.parseLong(soapiterator.getProperty("notid").toString()));
			obj.setU_id(Long.parseLong(Uid));
			obj.open();
			obj.Insert(obj);
			obj.close();
		}
	}
	// ********************************************************************************

	/************************ notification response ************************** */
	public Integer  resp_notification_mob(List<Notification_fetch> att) throws IOException, XmlPullParserException{
		// Each notification in att goes back to the service as its own notification_resp element
		// carrying its NO_id. Transport and parse errors are declared rather than caught. The
		// reply must be an integer string, or Integer.parseInt throws NumberFormatException to the
		// caller.
		SoapObject request1 = new SoapObject(Namespace,"resp_notification_mob");
		SoapObject request2 = new SoapObject(Namespace, "NO_id");

		Iterator<Notification_fetch> itr=att.iterator();
		while (itr.hasNext())
		{
			Notification_fetch notification=itr.next();
		SoapObject request3 = new SoapObject(Namespace,"notification_resp");
			request3.addProperty("NO_id",notification.getNotid());

			request2.addProperty("notification_resp",request3);
		}
		PropertyInfo at = new PropertyInfo();
		at.setName("NO_id");
		at.setValue(request2);
		at.setType(SoapObject.class);
		request1.addProperty(at);

		Log.i("Sending Request :", request1.toString());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request1);

		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
				Url);
		androidHttpTransport.debug = true;
		androidHttpTransport.call(Namespace + "resp_notification_mob", envelope);
		Log.i("Result :", envelope.getResponse().toString());
		return  Integer.parseInt(envelope.getResponse().toString());
	}
	// ********************************************************************************

public String upload_shop_image(List<Download__image_shop> list){
	try {
		// The request nests one download__image_shop per shop inside site_img. Each entry holds
		// uid, SH_id and img_date, plus an img list with one image_list_shop per file string. As
		// in insert_order, only the three checked exception types become "0".
		SoapObject request1 = new SoapObject(Namespace, "upload_shop_image");
		SoapObject request2 = new SoapObject(Namespace, "site_img");

		Log.i("Size", "Size of list going to send : " + list.size());
		Iterator<Download__image_shop> itrMain = list.iterator();

		while (itrMain.hasNext()) {
			Download__image_shop op = itrMain.next();
			SoapObject request3 = new SoapObject(Namespace, "download__image_shop");

			request3.addProperty("uid", op.getUid());
			request3.addProperty("SH_id", op.getSH_id());
			request3.addProperty("img_date", op.getImg_date());

			SoapObject request4 = new SoapObject(Namespace, "img");

			Iterator<Image_list_shop> itr = op.getImg().iterator();
			while (itr.hasNext()) {
				Image_list_shop ot = itr.next();
				SoapObject request5 = new SoapObject(Namespace, "image_list_shop");
				request5.addProperty("file", ot.getFile());
				Log.i("shop file",ot.getFile());
				request4.addProperty("image_list_shop", request5);
			}
			request3.addProperty("img", request4);
			request2.addProperty("download__image_shop", request3);
		}

		PropertyInfo op = new PropertyInfo();
		op.setName("site_img");
		op.setValue(request2);
		op.setType(SoapObject.class);
		request1.addProperty(op);

		Log.i("Sending Request :", request1.toString());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request1);

		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(Url);
		androidHttpTransport.debug = true;
		androidHttpTransport.call(Namespace + "upload_shop_image", envelope);
		Log.i("Result :", envelope.getResponse().toString());
		return  envelope.getResponse().toString();
	} catch (SoapFault e) {
		e.printStackTrace();
	} catch (XmlPullParserException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	return "0";
}

// ********************************************************************************

	public void get_Sales_Executives_by_Mgr(String uid){
		Sales_executives_list cmsq;

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("U_id", uid);

		SoapObject result = connect("get_Sales_Executives_by_Mgr", input);
		Log.i("Soap object", "" + result);
		if (result == null) {
			return;
		}
		// The executives table is cleared only after a successful fetch. A single helper object is
		// used for every row: its id and name are overwritten and then inserted on each pass, and
		// it is closed once after the loop.
		cmsq = new Sales_executives_list(context);
		cmsq.open();
		cmsq.deleteAll();
		for (int i = 0; i < result.getPropertyCount(); i++) {
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cmsq.setId(soapiterator.getProperty("id").toString());
			cmsq.setName(soapiterator.getProperty("Name").toString());
			try {
				cmsq.Insert(cmsq);
			} catch (Exception ex) {
				Log.e("Exception", "SQl Insert error MAIN " + ex.getMessage());
			}
		}
		cmsq.close();
	}

// ***********************************************************************************

	public ArrayList<Sales_activity_mob> get_Sales_online_sales_activity_report(String uid, String from_date, String to_date) {
		Sales_activity_mob cmsq;

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("sdate", from_date);
		input.put("edate", to_date);
		input.put("usid", uid);
		// filterby is fixed at "1" here and in every report method below. Each sends sdate, edate,
		// usid and filterby in that order, and each returns an empty list when connect fails.
		input.put("filterby", "1");
		ArrayList<Sales_activity_mob> sales_arr= new ArrayList<Sales_activity_mob>();
		SoapObject result = connect("Report_Sales_Activity", input);
		Log.i("Soap object", "" + result);
		if (result == null) {
			return sales_arr;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			cmsq = new Sales_activity_mob(context);
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cmsq.setSH_name(soapiterator.getProperty("PartyName").toString());
			// replace turns every '0' character into a space, so a field of "0" shows as blank.
			// Zeros inside longer values change too, so "10" becomes "1 ".
			cmsq.setSa_isOrder(soapiterator.getProperty("OrderOrNot").toString().replace("0"," "));
			cmsq.setSa_mkt_act_status(soapiterator.getProperty("MarketingActivityStatus").toString().replace("0"," "));
			cmsq.setSa_Remarks((soapiterator.getProperty("Remarks").toString()).replace("0"," "));
			sales_arr.add(cmsq);
		}
		return sales_arr;
	}
	
	public ArrayList<Report_Stock_Based> get_stock_based_report(String uid,String from_date,String to_date) {
		Report_Stock_Based cmsq;

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("sdate", from_date);
		input.put("edate", to_date);
		input.put("usid", uid);
		input.put("filterby", "1");
		ArrayList<Report_Stock_Based> sales_arr= new ArrayList<Report_Stock_Based>();
		SoapObject result = connect("Report_Stock_Based", input);
		Log.i("Soap object", "" + result);
		if (result == null) {
			return sales_arr;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			cmsq = new Report_Stock_Based();
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			cmsq.setCatagoryName(soapiterator.getProperty("CatagoryName").toString());
			cmsq.setProductName(soapiterator.getProperty("ProductName").toString());
			cmsq.setQty(soapiterator.getProperty("Qty").toString());
			// replace removes a midnight time suffix, turning the date followed by T00:00:00 into
			// the date followed by a space. Any other time part is left untouched.
			cmsq.setSaDate(soapiterator.getProperty("SaDate").toString().replace("T00:00:00"," "));
			cmsq.setAmount(soapiterator.getProperty("Amount").toString());
			sales_arr.add(cmsq);
		}
		return sales_arr;
	}
	public ArrayList<Report_Sales_Analysis> get_Report_Sales_Analysis(String uid,String from_date,String to_date) {
		Report_Sales_Analysis cmsq;

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("sdate", from_date);
		input.put("edate", to_date);
		input.put("usid", uid);
		input.put("filterby", "1");
		ArrayList<Report_Sales_Analysis> sales_arr= new ArrayList<Report_Sales_Analysis>();
		SoapObject result = connect("Report_Sales_Analysis", input);
		Log.i("Soap object", "" + result);
		if (result == null) {
			return sales_arr;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			cmsq = new Report_Sales_Analysis();
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			// Each row is one day's summary. Its counts of parties and categories and its quantity
			// and amount totals are stored as the strings the service sends.
			cmsq.setSaDate(soapiterator.getProperty("SaDate").toString().replace("T00:00:00"," "));
			cmsq.setTotalNoParties(soapiterator.getProperty("TotalNoParties").toString());
			cmsq.setNoofPartiesMeet(soapiterator.getProperty("NoofPartiesMeet").toString());
			cmsq.setNoofPartiesGiveOrder(soapiterator.getProperty("NoofPartiesGiveOrder").toString());
			cmsq.setNoofNewParties(soapiterator.getProperty("NoofNewParties").toString());
			cmsq.setNoofOrderCategories(soapiterator.getProperty("NoofOrderCategories").toString());
			cmsq.setNoofNonOrderCataegories(soapiterator.getProperty("NoofNonOrderCataegories").toString());
			cmsq.setTotalQTY(soapiterator.getProperty("TotalQTY").toString());
			cmsq.setTotalAmount(soapiterator.getProperty("TotalAmount").toString());
			sales_arr.add(cmsq);
		}
		return sales_arr;
	}
	
	public ArrayList<Report_Target_Analysis> get_Report_Target_Analysis(String uid,String from_date,String to_date) {
		Report_Target_Analysis cmsq;

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("sdate", from_date);
		input.put("edate", to_date);
		input.put("usid", uid);
		input.put("filterby", "1");
		ArrayList<Report_Target_Analysis> sales_arr= new ArrayList<Report_Target_Analysis>();
		SoapObject result = connect("Report_Target_Analysis", input);
		Log.i("Soap object", "" + result);
		if (result == null) {
			return sales_arr;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			cmsq = new Report_Target_Analysis();
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			// Target, actual and variation values arrive already computed for parties, quantity
			// and amount. None of them is recomputed here.
			cmsq.setSaDate(soapiterator.getProperty("SaDate").toString().replace("T00:00:00"," "));
			cmsq.setTargetNoPartiestoVisit(soapiterator.getProperty("TargetNoPartiestoVisit").toString());
			cmsq.setActualParties(soapiterator.getProperty("ActualParties").toString());
			cmsq.setVariationParties(soapiterator.getProperty("VariationParties").toString());
			cmsq.setTargetofsalesQTY(soapiterator.getProperty("TargetofsalesQTY").toString());
			cmsq.setActualQty(soapiterator.getProperty("ActualQty").toString());
			cmsq.setVariationQty(soapiterator.getProperty("VariationQty").toString());
			cmsq.setTargetofsalesamount(soapiterator.getProperty("Targetofsalesamount").toString());
			cmsq.setAcualAmount(soapiterator.getProperty("AcualAmount").toString());
			cmsq.setVariationAmount(soapiterator.getProperty("VariationAmount").toString());
			sales_arr.add(cmsq);
		}
		return sales_arr;
	
}
	
	public ArrayList<Report_New_Parties> get_Report_New_Parties(String uid,String from_date,String to_date) {
		Report_New_Parties cmsq;

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("sdate", from_date);
		input.put("edate", to_date);
		input.put("usid", uid);
		input.put("filterby", "1");
		ArrayList<Report_New_Parties> sales_arr= new ArrayList<Report_New_Parties>();
		SoapObject result = connect("Report_New_Parties", input);
		Log.i("Soap object", "" + result);
		if (result == null) {
			return sales_arr;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			cmsq = new Report_New_Parties();
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			// Each row describes one new party and the quantity of its first order. SaDate gets
			// the same midnight-suffix trim as the other date-based reports.
			cmsq.setSaDate(soapiterator.getProperty("SaDate").toString().replace("T00:00:00"," "));
			cmsq.setName(soapiterator.getProperty("Name").toString());
			cmsq.setContactDetails(soapiterator.getProperty("ContactDetails").toString());
			cmsq.setTypeofpartycategory(soapiterator.getProperty("Typeofpartycategory").toString());
			cmsq.setTypeofParty(soapiterator.getProperty("TypeofParty").toString());
			cmsq.setCerditorcash(soapiterator.getProperty("cerditorcash").toString());
			cmsq.setFirstOrderQty(soapiterator.getProperty("FirstOrderQty").toString());
			sales_arr.add(cmsq);
		}
		return sales_arr;
	}
	
	
	
	public ArrayList<ReportTime> get_ReportTime(String uid,String from_date,String to_date) {
		ReportTime cmsq;

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("sdate", from_date);
		input.put("edate", to_date);
		input.put("usid", uid);
		input.put("filterby", "1");
		ArrayList<ReportTime> sales_arr= new ArrayList<ReportTime>();
		SoapObject result = connect("Report_Time", input);
		Log.i("Soap object", "" + result);
		if (result == null) {
			return sales_arr;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			cmsq = new ReportTime();
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			// The minute differences in Difference_Mints come computed from the service. Each row
			// keeps its serial number, party name and timestamp exactly as received.
			cmsq.setSNo(soapiterator.getProperty("SNo").toString());
			cmsq.setPartyName(soapiterator.getProperty("PartyName").toString());
			cmsq.setDtTime(soapiterator.getProperty("DtTime").toString());
			cmsq.setDifference_Mints(soapiterator.getProperty("Difference_Mints").toString());
			sales_arr.add(cmsq);
		}
		return sales_arr;
	}
	
	public ArrayList<Reportspecialproduct> get_Special_Product(String uid,String from_date,String to_date) {
		Reportspecialproduct cmsq;

		Map<String, String> input = new LinkedHashMap<String, String>();
		input.put("sdate", from_date);
		input.put("edate", to_date);
		input.put("usid", uid);
		input.put("filterby", "1");
		ArrayList<Reportspecialproduct> sales_arr= new ArrayList<Reportspecialproduct>();
		SoapObject result = connect("Report_Special_Product", input);
		Log.i("Soap object", "" + result);
		if (result == null) {
			return sales_arr;
		}
		for (int i = 0; i < result.getPropertyCount(); i++) {
			cmsq = new Reportspecialproduct();
			SoapObject soapiterator = (SoapObject) result.getProperty(i);
			// Unlike the other report methods, SaDate is stored exactly as received, without
			// removing a T00:00:00 suffix.
			cmsq.setSaDate(soapiterator.getProperty("SaDate").toString());
			cmsq.setProductId(soapiterator.getProperty("ProductId").toString());
			cmsq.setProductType(soapiterator.getProperty("ProductType").toString());
			cmsq.setProductName(soapiterator.getProperty("ProductName").toString());
			cmsq.setCOrderTaken(soapiterator.getProperty("COrderTaken").toString());
			cmsq.setCQuantity(soapiterator.getProperty("CQuantity").toString());
			sales_arr.add(cmsq);
		}
		return sales_arr;
	}

}
