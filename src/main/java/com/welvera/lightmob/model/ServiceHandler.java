/*
 * Defines only two constants, GET equal to 1 and POST equal to 2, and holds no state or behavior.
 */
package com.welvera.lightmob.model;

public class ServiceHandler {
	public final static int GET = 1;
	public final static int POST = 2;


}
