/*
 * Fetches data from a SOAP 1.1 service and either rewrites local SQLite tables with it or turns it
 * into model lists for the caller. Three static helpers build a request for a named operation,
 * wrap it in an envelope with the .NET flag set, post it and unwrap the reply. Most instance
 * methods go through connect or connectWithoutProperty and then walk the reply's child properties,
 * each child being one record read field by field. Failures never reach the caller as exceptions:
 * the helpers return null or "0", table refreshes return early or roll back, and list methods
 * return whatever they built before the error, often an empty list.
 */
package com.welvera.lightmob.utils;

import android.R;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.util.Log;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderDetails;
import com.welvera.lightmob.model.Complaint_details;
import com.welvera.lightmob.model.ProductStockDetail;
import com.welvera.lightmob.model.Tally_customer_outstanding_mob;
import com.welvera.lightmob.model.TrackClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.xmlpull.v1.XmlPullParserException;

public class Webservice {
    /**
     * Every transport in this class posts to this endpoint. It is static and shared, so changing
     * it moves every call at once.
     */
    private static String url = "http://soap-host.example/service.asmx";

    /**
     * Nothing is kept from the context. Each instance method that needs one receives it as a
     * parameter, so both constructors give equivalent objects.
     */
    public Webservice(Context context) {

    }

    /**
     * Namespace of each request element and the prefix of every SOAPAction header built below.
     */
    private static String namespace = "http://tempuri.org/";

    public Webservice() {
    }

    /**
     * Calls an operation that takes no arguments and returns the reply body as a SoapObject. It
     * returns null when any step of the round trip throws, including a reply that is not a complex
     * object and so fails the cast.
     */
    public static SoapObject connectWithoutProperty(String functionName) {
        // StrictMode is to make network connection on main activity
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        // This replaces the calling thread's policy for the rest of that thread's life, not just
        // for this call.
        StrictMode.setThreadPolicy(policy);

        SoapObject request = new SoapObject(namespace, functionName);
        try {
            Log.i("Sending Request :", request.toString());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // The .NET flag changes how ksoap2 writes the request and reads the reply. Every
            // helper here sets it, so all calls share one encoding.
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);
            AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
                    url);
            androidHttpTransport.debug = true;

            // The SOAPAction is the namespace followed by the operation name, so Get_State posts
            // with namespace + "GetState". The name must match the service's operation exactly.
            androidHttpTransport.call(namespace + functionName, envelope);
            Log.i("Response", envelope.getResponse() + "");

            // getResponse gives the first element of the reply body. The cast expects a record or
            // a list of records, not a primitive value.
            request = (SoapObject) envelope.getResponse();

            Log.i("Soap result", request + "");
        } catch (Exception e) {
            Log.e("Exception While calling", e.getMessage() + "");
            // Null is the only failure signal. The table refresh methods check for it and return
            // before touching the database.
            request = null;
        }

        return request;

    }

    /**
     * Sends a request the caller has already filled with properties and returns the reply as text.
     * Any failure is logged and reported as "0", including a null request, which throws at the
     * first log call. A service that really answers "0" therefore looks the same to the caller as
     * an error.
     */
    public static String connectWithSoapObject(String functionName,
                                               SoapObject request) throws IOException, XmlPullParserException {
        // StrictMode is to make network connection on main activity
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        String response = "";
        try {
            Log.i("Sending Request :", request.toString());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);
            AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
                    url);
            androidHttpTransport.debug = true;

            androidHttpTransport.call(namespace + functionName, envelope);
            Log.i("Response", envelope.getResponse() + "");

            // For a primitive reply, toString gives its text. For a complex reply it gives
            // ksoap2's printed form of the object.
            response = envelope.getResponse().toString();

        } catch (Exception e) {
            Log.e("Exception While calling", e.getMessage() + "");
            response = "0";
        }

        return response;

    }

    /**
     * Works like connect but returns the reply as text. The result starts as "0", so any failure
     * leaves that value in place. It does not set a thread policy, so it runs under whatever
     * policy the calling thread already has.
     */
    private static String connectForString(String functionName,
                                           Map<String, String> map) {
        SoapObject request = new SoapObject(namespace, functionName);
        String response = "0";
        try {
            // Each map entry becomes one named property, added in the map's iteration order. The
            // callers' LinkedHashMaps therefore fix the order of the parameters.
            for (String key : map.keySet()) {
                PropertyInfo info = new PropertyInfo();
                info.setName(key);
                info.setValue(map.get(key));
                info.setType(R.string.class);
                request.addProperty(info);
            }

            Log.i("Sending Request :", request.toString());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);
            AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
                    url);
            androidHttpTransport.debug = true;

            androidHttpTransport.call(namespace + functionName, envelope);
            Log.i("Response", envelope.getResponse() + "");

            response = envelope.getResponse().toString();

        } catch (Exception e) {
            Log.e("Exception", "Connect for string  : " + e.getMessage());
        }

        return response;
    }

    /**
     * Main helper behind the list methods. Each map entry becomes a named request parameter, and
     * the reply body comes back as a SoapObject whose child properties are the records. A null map
     * throws inside the try and yields null. An empty map sends the call with no parameters.
     */
    public static SoapObject connect(String functionName,
                                     Map<String, String> map) {
        // StrictMode is to make network connection on main activity
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // This sets a process-wide system property rather than an option on this transport, so it
        // stays set after the call returns.
        System.setProperty("http.keepAlive", "false");
        SoapObject request = new SoapObject(namespace, functionName);
        try {
            for (String key : map.keySet()) {
                PropertyInfo info = new PropertyInfo();
                info.setName(key);
                info.setValue(map.get(key));
                info.setType(R.string.class);
                request.addProperty(info);
            }

            Log.i("Sending Request :", request.toString());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);
            AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
                    url);
            androidHttpTransport.debug = true;

            androidHttpTransport.call(namespace + functionName, envelope);
            Log.i("Response", envelope.getResponse() + "");

            request = (SoapObject) envelope.getResponse();

            Log.i("Soap result", request + "");

        } catch (Exception e) {
            Log.e("Exception ", "Connect Method : " + e.getMessage());
            // Callers that skip the null check fail at their first getPropertyCount call. That
            // exception lands in their own catch, so they return an empty list.
            request = null;
        }

        return request;
    }

    /**
     * Returns true as soon as any network the system reports is in the CONNECTED state. It returns
     * false when the connectivity service is missing, the network list is null or no network is
     * connected. A connected network does not show that the SOAP endpoint itself answers.
     */
    public boolean isConnectedToInternet(Context context) {

        ConnectivityManager connec = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connec != null) {
            NetworkInfo arrayNetworkInfo[] = connec.getAllNetworkInfo();
            if (arrayNetworkInfo != null) {
                for (NetworkInfo anArrayNetworkInfo : arrayNetworkInfo) {
                    if (anArrayNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        } else
            return false;
    }

    /**
     * Replaces the local credit-period table with the server's list. On a null reply it returns
     * before opening the database, so the existing rows are kept.
     */
    public void Get_MaxCredit(Context context) {
        RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
        SoapObject request = null;

        request = Webservice.connectWithoutProperty("Get_Max_Credit_Period");
        if (request == null) {
            return;
        }
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        // The delete and all inserts share one transaction. If any record lacks a field or fails
        // to convert, setTransactionSuccessful is skipped, endTransaction rolls back the delete
        // too, and the old rows remain.
        db.beginTransaction();
        try {
            db.delete("MAXCREDITLIST_TABLE", null, null);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                // Each child property of the reply is one record, and its named fields become
                // columns of the new row.
                SoapObject itr = (SoapObject) request.getProperty(i);
                ContentValues values = new ContentValues();
                values.put("CRP_id", itr.getProperty("CRP_id").toString());
                values.put("CRP_Period", itr.getProperty("CRP_Period").toString());

                db.insert("MAXCREDITLIST_TABLE", null, values);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("Exception", "Get_MaxCredit : " + e.getMessage());
        } finally {
            db.endTransaction();
            // The database is closed after every refresh, so each call opens a fresh connection
            // through a new helper.
            db.close();
        }

    }


    /**
     * Sends the five filters and maps each reply child to a Complaint_details. If connect returns
     * null, the first getPropertyCount call throws, the catch prints it and an empty list comes
     * back. The context argument is not read.
     */
    public List<Complaint_details> get_complaint_details(String FromDate, String Todate, String SearchID,
                                                         String SearchValue, String Acid, Context context) {
        List<Complaint_details> list = new ArrayList<Complaint_details>();
        try {
            // The LinkedHashMap keeps the parameters in the order they are put: FromDate, Todate,
            // SearchID, SearchValue, Acid.
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("FromDate", FromDate);
            map.put("Todate", Todate);
            map.put("SearchID", SearchID);
            map.put("SearchValue", SearchValue);
            map.put("Acid", Acid);

            Log.i("connect", "calling connect");

            SoapObject request = Webservice.connect("Get_Complaint_Report",
                    map);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                Complaint_details obj = new Complaint_details();

                // Each field is read by name and converted with toString. A record without one of
                // these fields throws, ending the loop, and only the records already added are
                // returned.
                obj.setComp_description(itr.getProperty("Comp_description")
                        .toString());
                obj.setCategory_name(itr.getProperty("Category_name").toString());
                obj.setSubCategory_name(itr.getProperty("SubCategory_name").toString());
                obj.setTicketNo(itr.getProperty("TicketNo").toString());
                obj.setComplaintDate(itr.getProperty("ComplaintDate").toString());
                obj.setComp_Status(itr.getProperty("Comp_Status").toString());
                obj.setSH_Name(itr.getProperty("SH_Name").toString());
                obj.setPR_Name(itr.getProperty("PR_Name").toString());
                obj.setSolvedDate(itr.getProperty("SolvedDate").toString());


                list.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void Get_District(Context context) {
        RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
        SoapObject request = null;

        request = Webservice.connectWithoutProperty("GetDistrict");
        if (request == null) {
            return;
        }
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("DISTRICT_TABLE", null, null);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                ContentValues values = new ContentValues();
                values.put("Di_id", itr.getProperty("Di_id").toString());
                values.put("Di_name", itr.getProperty("Di_name").toString());
                // The reply's ST_id goes into the SE_id column. Get_State fills its own SE_id
                // column from the same reply field, so districts and states share that key.
                values.put("SE_id", itr.getProperty("ST_id").toString());

                db.insert("DISTRICT_TABLE", null, values);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("Exception", "Get_District : " + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Replace-all refresh of the state table. On a null reply nothing is deleted.
     */
    public void Get_State(Context context) {
        RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
        SoapObject request = null;

        request = Webservice.connectWithoutProperty("GetState");
        if (request == null) {
            return;
        }
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("STATE_TABLE", null, null);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                ContentValues values = new ContentValues();
                // The server's ST_id becomes the local SE_id key, the value Get_District stores in
                // each district row.
                values.put("SE_id", itr.getProperty("ST_id").toString());
                values.put("SE_name", itr.getProperty("SE_name").toString());
                values.put("CY_id", itr.getProperty("CY_id").toString());

                db.insert("STATE_TABLE", null, values);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("Exception", "Get_State : " + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Replace-all refresh of routes. Each route row keeps the Di_id of its district, the key
     * Get_District writes, so routes join to districts by that column.
     */
    public void Get_Route(Context context) {
        RKRPavizhamSQLiteHelper DBHelper = new RKRPavizhamSQLiteHelper(context);
        SoapObject request = null;

        request = Webservice.connectWithoutProperty("Get_Route");
        if (request == null) {
            return;
        }
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("ROUTE_TABLE", null, null);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                ContentValues values = new ContentValues();
                values.put("R_Id", itr.getProperty("R_Id").toString());
                values.put("R_name", itr.getProperty("R_name").toString());
                values.put("Di_id", itr.getProperty("Di_id").toString());

                db.insert("ROUTE_TABLE", null, values);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("Exception", "Get_Route : " + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Sends uid, sh_name and sh_id and maps each outstanding bill in the reply. All amounts and
     * dates stay as the strings the server sent. On a null reply the list comes back empty.
     */
    public List<Tally_customer_outstanding_mob> get_customer_outstanding(String uid, String sh_name,
                                                                         String sh_id, Context context) {
        List<Tally_customer_outstanding_mob> list = new ArrayList<Tally_customer_outstanding_mob>();
        try {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("uid", uid);
            map.put("sh_name", sh_name);
            map.put("sh_id", sh_id);


            Log.i("connect", "calling connect");

            SoapObject request = Webservice.connect("get_customer_outstanding",
                    map);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                Tally_customer_outstanding_mob obj = new Tally_customer_outstanding_mob();


                obj.set_co_id(itr.getProperty("co_id").toString());
                obj.set_bill_number(itr.getProperty("bill_number").toString());
                obj.set_bill_date(itr.getProperty("bill_date")
                        .toString());
                obj.set_bill_amount(itr.getProperty("bill_amount").toString());
                obj.set_bill_balance(itr.getProperty("bill_balance").toString());
                obj.set_party_name(itr.getProperty("party_name").toString());
                obj.set_discount_amount(itr.getProperty("discount_amount").toString());
                // These logs read back the values just set, so a record with a null co_id or
                // bill_number would throw here and end the loop.
                Log.i("co_id in webservice", obj.get_co_id());
                Log.i("bill_numwebservice", obj.get_bill_number());

                list.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Rebuilds the lines of an earlier order from the reply to Get_reorder_mob. Product,
     * subcategory, name, quantity and price come from the server. The unit rate and conversion
     * come from the local database helper, looked up by each line's Pr_id.
     */
    public ArrayList<OrderDetails> getPreviousOrder(String ordid, Context context) {

        ArrayList<OrderDetails> list = new ArrayList<OrderDetails>();
        RKRPavizhamSQLiteHelper rkr = new RKRPavizhamSQLiteHelper(context);

        try {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("ordid", ordid);

            Log.i("connect", "calling connect");

            SoapObject request = Webservice.connect("Get_reorder_mob", map);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                OrderDetails obj = new OrderDetails(context);
                obj.setPr_id(itr.getProperty("Pr_id").toString());
                // The shop id is read from a static field at the moment each line is built, so
                // every line gets whatever value that field holds during this call.
                obj.setSh_id(AddNewClientStat.shopid_arr_stat);
                obj.setSc_id(itr.getProperty("sc_id").toString());
                obj.setProd_name(itr.getProperty("pro_name").toString());
                obj.setQuantity(itr.getProperty("Unit").toString());
                obj.setUnit_rate(itr.getProperty("price").toString());
                String pr_id = itr.getProperty("Pr_id").toString();
                String u_rate = rkr.getunitrate(pr_id);
                String qty = itr.getProperty("Unit").toString();
                // The total uses the local unit rate, not the server's price. With Unit "3" and a
                // local rate "12.5", to is 37.5 and is stored as "37.5". A non-numeric quantity or
                // rate makes parseDouble throw, and the lines built before it are returned.
                double to = Double.parseDouble(qty) * Double.parseDouble(u_rate);
                obj.setTotal(Double.toString(to));
                String prconversion = rkr.getprconversion(pr_id);
                obj.setPRConversion(prconversion);
                // Fields the reorder reply does not carry start at "0". Gross value equals the
                // computed total because no discount or tax has been applied yet.
                obj.setPQuantity("0");
                obj.setRequestedQuantity("0");
                obj.setSQuantity("0");
                obj.setCurrentStock("0");
                obj.setRTotal("0");
                obj.setGross_value(Double.toString(to));
                obj.setDiscountPercent("0");
                obj.setdiscountinRs("0");
                obj.setActualQty(qty);
                obj.setVat_amount("0");
                obj.setVat("0");
                // Price holds the server's value while Total came from the local rate, so the two
                // come from different sources and need not agree.
                obj.setPrice(itr.getProperty("price").toString());


                Log.i("Product in webservice", obj.getPr_id());
                Log.i("Quantity", obj.getQuantity());

                list.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /*Get_Purchase_Request*/
    public List<ProductStockDetail> getPurchaseRequest(String sh_id, String acid, Context context) {

        // The sh_id argument is sent under the parameter name Dist_id, and acid under ACid. These
        // names must match the service's exactly, since connect sends them as they are.
        List<ProductStockDetail> list = new ArrayList<ProductStockDetail>();

        try {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("Dist_id", sh_id);
            map.put("ACid", acid);

            Log.i("connect", "calling connect");

            SoapObject request = Webservice.connect("Get_Purchase_Request", map);

            // Each reply child carries product id, subcategory id, requested quantity, price and
            // stock. All of these are kept as strings.
            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                ProductStockDetail obj = new ProductStockDetail();

                obj.setPr_Id(itr.getProperty("Pr_id").toString());
                obj.setSc_Id(itr.getProperty("Sc_id").toString());
                obj.setQuantity(itr.getProperty("Quantity").toString());
                obj.setPrice(itr.getProperty("Price").toString());
                obj.setStock(itr.getProperty("Stock").toString());

                Log.i("Product in webservice", obj.getPr_Id());
                Log.i("Quantity", obj.getQuantity());

                list.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /*Get_Current_Stock*/
    public List<ProductStockDetail> getlivestock(String ac_id, Context context) {

        // Only AC_id is sent. The reply's SubCategory field is stored through setSc_Id, so this
        // list carries a product name, quantity, subcategory and product id for each item.
        List<ProductStockDetail> list = new ArrayList<ProductStockDetail>();

        try {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("AC_id", ac_id);

            Log.i("connect", "calling connect");

            SoapObject request = Webservice.connect("Get_Current_Stock", map);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                ProductStockDetail obj = new ProductStockDetail();

                obj.setProduct(itr.getProperty("ProductName").toString());
                obj.setQuantity(itr.getProperty("Quantity").toString());
                obj.setSc_Id(itr.getProperty("SubCategory").toString());
                obj.setPr_Id(itr.getProperty("Pr_id").toString());

                Log.i("Product in webservice", obj.getProduct());
                Log.i("Quantity", obj.getQuantity());

                list.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Asks Get_StockReport for one client and product and keeps only each record's Product and
     * Quantity fields. An empty list means either no stock rows or a failed call; the two cannot
     * be told apart here.
     */
    public List<ProductStockDetail> getStockDetailReport(String clientid,
                                                         String pdtid, String ac_id, Context context) {

        List<ProductStockDetail> list = new ArrayList<ProductStockDetail>();

        try {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("ClientId", clientid);
            map.put("ProductId", pdtid);
            map.put("AC_id", ac_id);

            Log.i("connect", "calling connect");

            SoapObject request = Webservice.connect("Get_StockReport",
                    map);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                ProductStockDetail obj = new ProductStockDetail();

                obj.setProduct(itr.getProperty("Product").toString());
                obj.setQuantity(itr.getProperty("Quantity").toString());

                Log.i("Product in webservice", obj.getProduct());
                Log.i("Quantity", obj.getQuantity());

                list.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /*
     * Client Stock List For Distributor
     */
    public List<ProductStockDetail> getDistributorStockDetailReportforclient(String clientid,
                                                                             String ac_id, Context context) {

        // The client id goes out under the parameter name sh_id and the account id under acid, in
        // that order. Only Product and Quantity are read from each record.
        List<ProductStockDetail> list = new ArrayList<ProductStockDetail>();

        try {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("sh_id", clientid);
            map.put("acid", ac_id);


            Log.i("connect", "calling connect");

            SoapObject request = Webservice.connect("our_stock_list",
                    map);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                ProductStockDetail obj = new ProductStockDetail();

                obj.setProduct(itr.getProperty("Product").toString());
                obj.setQuantity(itr.getProperty("Quantity").toString());

                Log.i("Product in webservice", obj.getProduct());
                Log.i("Quantity", obj.getQuantity());

                list.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /*Get_Sales_Track*/
    public List<TrackClient> showclientinmap(
            String ac_id, String Did, String Rid, Context context) {

        // Sends the account, Did and Rid filters to Get_Sales_Track and builds one TrackClient per
        // record. The Gpse, Gpsn and Colour fields are copied as strings without parsing.
        List<TrackClient> list = new ArrayList<TrackClient>();

        try {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("acid", ac_id);
            map.put("Did", Did);
            map.put("Rid", Rid);


            Log.i("connect", "calling connect");

            SoapObject request = Webservice.connect("Get_Sales_Track", map);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                TrackClient obj = new TrackClient();

                obj.setClient_Name(itr.getProperty("Client_Name").toString());
                obj.setCity_Name(itr.getProperty("City_Name").toString());
                obj.setGpse(itr.getProperty("Gpse").toString());
                obj.setGpsn(itr.getProperty("Gpsn").toString());
                obj.setColour(itr.getProperty("Colour").toString());

                // As with the other list methods, a null client or city name makes this log call
                // throw. That ends the loop early and returns the clients already added.
                Log.i("client in webservice", obj.getClient_Name());
                Log.i("city", obj.getCity_Name());

                list.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same shape as getStockDetailReport, but it calls Stock_Detail_Client and sends the account
     * under the lower-case key acid instead of AC_id.
     */
    public List<ProductStockDetail> getDistributorStockDetailReport(String clientid,
                                                                    String pdtid, String ac_id, Context context) {

        List<ProductStockDetail> list = new ArrayList<ProductStockDetail>();

        try {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("ClientId", clientid);
            map.put("ProductId", pdtid);
            map.put("acid", ac_id);


            Log.i("connect", "calling connect");

            SoapObject request = Webservice.connect("Stock_Detail_Client",
                    map);

            for (int i = 0; i < request.getPropertyCount(); i++) {
                SoapObject itr = (SoapObject) request.getProperty(i);
                ProductStockDetail obj = new ProductStockDetail();

                obj.setProduct(itr.getProperty("Product").toString());
                obj.setQuantity(itr.getProperty("Quantity").toString());

                Log.i("Product in webservice", obj.getProduct());
                Log.i("Quantity", obj.getQuantity());

                list.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
