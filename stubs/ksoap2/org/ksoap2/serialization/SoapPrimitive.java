// Stand-in for the ksoap2 library: org.ksoap2.serialization.SoapPrimitive, a reply element holding only text.
// Written for this project from its callers; only what they use.
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
