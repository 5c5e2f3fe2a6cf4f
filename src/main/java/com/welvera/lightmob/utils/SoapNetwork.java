package com.welvera.lightmob.utils;

import android.content.Context;
import android.util.Log;

import com.welvera.lightmob.core.AddNewClientStat;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * SOAP calls on Util.SOAP_URL. The static getSoapResponse* methods return the MethodResult object, or the
 * unsent request when the call fails. The upload methods send the rows held in the AddNewClientStat lists
 * and return the reply text, or "-1" when the call fails.
 */
public class SoapNetwork {

	public static SoapObject getSoapResponse(SoapObject request, String namespace, String methodName, Context context) {
		SoapObject result;
		try {
			result = (SoapObject) call(request, namespace + methodName);
			Log.i("Soap result", "" + result);
		} catch (Exception ex) {
			Log.e("Exception", ex.getMessage() + "");
			result = request;
		}
		return result;
	}

	private static Object call(SoapObject request, String soapAction) throws Exception {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(Util.SOAP_URL);
		androidHttpTransport.debug = true;
		androidHttpTransport.call(soapAction, envelope);
		return envelope.getResponse();
	}

	public static SoapObject getSoapResponse1(SoapObject request, String namespace, String methodName, String uid) {
		SoapObject req = new SoapObject(namespace, methodName);
		req.addProperty("uid", uid);
		return getSoapResponse(req, namespace, methodName, null);
	}

	public static SoapObject getSoapResponseone(SoapObject request, String namespace, String methodName) {
		return getSoapResponse(request, namespace, methodName, null);
	}

	public static SoapObject getSoapResponseproduct_img(SoapObject request, String namespace, String methodName, Context context) {
		return getSoapResponse(request, namespace, methodName, context);
	}

	public static SoapObject getSoapResponseadvertisement(SoapObject request, String namespace, String methodName, Context context) {
		return getSoapResponse(request, namespace, methodName, context);
	}

	public String uploadNewOrder(String MethodName) {
		return send(MethodName, "ordermain_arr", AddNewClientStat.ordermain_arr, null, null);
	}

	public String uploadNewOrderdistr(String MethodName) {
		return uploadNewOrder(MethodName);
	}

	public String uploadNewOrderClient1(String MethodName) {
		return send(MethodName, "lk", AddNewClientStat.lk, "ordermain_arr", AddNewClientStat.ordermain_arr);
	}

	public String upload(String MethodName) {
		return send(MethodName, "lk", AddNewClientStat.lk, null, null);
	}

	public String uploadDirectSale(String MethodName) {
		return send(MethodName, "ds_arr", AddNewClientStat.ds_arr, null, null);
	}

	public String uploadCurrentStock(String MethodName) {
		return send(MethodName, "ds_arr1", AddNewClientStat.ds_arr1, null, null);
	}

	public String uploadComplaint(String MethodName) {
		return send(MethodName, "comp_arr", AddNewClientStat.comp_arr, null, null);
	}

	public String uploadshoptime(String MethodName) {
		return send(MethodName, "shoptime_arr", AddNewClientStat.shoptime_arr, null, null);
	}

	public String uploadStockReturn(String MethodName) {
		return send(MethodName, "main_arr", AddNewClientStat.main_arr, null, null);
	}

	private String send(String MethodName, String name1, List<?> rows1, String name2, List<?> rows2) {
		try {
			SoapObject request = new SoapObject(Util.NAMESPACE, MethodName);
			addList(request, name1, rows1);
			if (name2 != null) {
				addList(request, name2, rows2);
			}
			Log.e("request", request.toString());
			return call(request, Util.NAMESPACE + MethodName).toString();
		} catch (Exception e) {
			Log.e("SoapNetwork", e.toString());
			return "-1";
		}
	}

	// A list goes as one element named after it, holding one element per row, named after the row's class;
	// each field of a row is a child named after the field.
	private static void addList(SoapObject parent, String name, List<?> rows) throws IllegalAccessException {
		SoapObject list = new SoapObject(Util.NAMESPACE, name);
		if (rows != null) {
			for (Object row : rows) {
				SoapObject item = new SoapObject(Util.NAMESPACE, row.getClass().getSimpleName());
				for (Field f : row.getClass().getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
						continue;
					}
					f.setAccessible(true);
					Object value = f.get(row);
					if (List.class.isAssignableFrom(f.getType())) {
						addList(item, f.getName(), (List<?>) value);
					} else {
						item.addProperty(f.getName(), value);
					}
				}
				list.addProperty(row.getClass().getSimpleName(), item);
			}
		}
		PropertyInfo info = new PropertyInfo();
		info.setName(name);
		info.setValue(list);
		info.setType(SoapObject.class);
		parent.addProperty(info);
	}
}
