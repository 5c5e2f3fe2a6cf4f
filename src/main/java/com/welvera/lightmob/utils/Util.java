package com.welvera.lightmob.utils;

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
}
