// Stand-in for the ksoap2 library: org.ksoap2.SoapEnvelope, the SOAP envelope handed to a transport.
// Written for this project from its callers; only what they use.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public abstract class SoapEnvelope {

    /** SOAP 1.1. */
    public static final int VER11 = 110;

    protected SoapEnvelope(int version) {
    }

    /** The request document the transport posts. */
    public abstract byte[] createRequestData() throws IOException;

    /** Reads the reply document the transport received. */
    public abstract void parseResponse(InputStream in) throws IOException, XmlPullParserException;
}
