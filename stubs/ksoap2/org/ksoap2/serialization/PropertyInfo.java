// Stand-in for the ksoap2 library: org.ksoap2.serialization.PropertyInfo, a named request parameter.
// Written for this project from its callers; only what they use.
package org.ksoap2.serialization;

public class PropertyInfo {

    String name;
    Object value;

    public PropertyInfo() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** Values go on the wire as their text (document/literal, as .NET asmx reads it), so the type is not written. */
    public void setType(Object type) {
    }
}
