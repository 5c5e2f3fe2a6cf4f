package com.welvera.data.Gcm;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;

import java.util.HashMap;

import rkr.welvera.pavizham.model.WebService;

/**
 * Reports this device's GCM registration id to the server and records the outcome locally.
 */
public final class ServerUtilities {

	    public static void register(Context context,final String regId,String U_id) {

	        Log.i("TAG", "registering device (regId = " + regId + ")");

	        
			WebService ws = new WebService( context);
			
			String resultsss = ws.insertIME("GCMUser", regId,
					AddNewClientStat.TELEPHONE_ID, U_id);
			// Only a reply of exactly "1" counts as success. Any other reply leaves the device
			// marked as not registered on the server and shows no message.
			if (resultsss.equals("1")) {

	            GCMRegistrar.setRegisteredOnServer(context, true);

	            String message = context.getString(R.string.server_registered);
	            AddNewClientStat.displayMessage(context, message);
			}
	    
	    }

	
	 /** 
	     * Marks this device as no longer registered on the server and notifies the user.
	     */
	    public static void unregister(final Context context,
	            final String regId) {
	        Log.i("TAG", "unregistering device (regId = " + regId + ")");
	        HashMap<String, String> params = new HashMap<String, String>();
	        params.put("regId", regId);
	        
	        // The flag is cleared and the user notified every time, whatever the server state.
	        GCMRegistrar.setRegisteredOnServer(context, false);
	        String message = context.getString(R.string.server_unregistered);
	        AddNewClientStat.displayMessage(context, message);
	    }

	    
	}
