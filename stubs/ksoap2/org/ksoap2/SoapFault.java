// Stand-in for the ksoap2 library: org.ksoap2.SoapFault, a SOAP fault sent back by the server.
// Written for this project from its callers; only what they use.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
    }
}
