package com.welvera.lightmob.utils;

public class Util {
    /**
     * Namespace used with SOAP_URL; both must match what the service expects.
     */
    public static final String NAMESPACE = "http://tempuri.org/";

     public static final String SOAP_URL = "http://soap.example/service.asmx";

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9;
}
