package com.welvera.lightmob.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class Util {
    /**
     * Namespace used with SOAP_URL; both must match what the service expects.
     */
    public static final String NAMESPACE = "http://tempuri.org/";

     public static final String SOAP_URL = "http://soap.example/service.asmx";

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9;

    /**
     * A discount field's number; text that is not a number, such as a lone "." or "-", counts as 0.
     */
    public static double parseDiscount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A photo file decoded at the power-of-two scale that fits the longer side of the screen, so a
     * full-size camera picture does not run out of memory.
     */
    public static Bitmap decodeScaled(String path, DisplayMetrics screen) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int maxSide = Math.max(screen.widthPixels, screen.heightPixels);
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > maxSide) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }
}
