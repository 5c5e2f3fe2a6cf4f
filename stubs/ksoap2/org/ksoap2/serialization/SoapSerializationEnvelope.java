// Stand-in for the ksoap2 library: org.ksoap2.serialization.SoapSerializationEnvelope, which writes a
// SoapObject request as a SOAP 1.1 envelope and reads the reply back into SoapObject/SoapPrimitive trees.
// Written for this project from its callers; only what they use.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** .NET style, the parameters qualified by the method's namespace: every caller sets it, so requests are always written so. */
    public boolean dotNet;

    private SoapObject bodyOut;
    /** The first element of the reply's Body: the method's response element, or a fault. */
    private Object bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = (SoapObject) soapObject;
    }

    /** Replies are always read as SoapObject trees, so a class mapping changes nothing here. */
    public void addMapping(String namespace, String name, Class clazz) {
    }

    /** The first child of the response element (the method's result), or null when it has none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject response = (SoapObject) bodyIn;
        return response == null || response.getPropertyCount() == 0 ? null : response.getProperty(0);
    }

    @Override
    public byte[] createRequestData() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:xsi=\"" + XSI + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        sb.append('<').append(bodyOut.name).append(" xmlns=\"").append(escape(bodyOut.namespace)).append("\">");
        writeProperties(sb, bodyOut);
        sb.append("</").append(bodyOut.name).append('>');
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void writeProperties(StringBuilder sb, SoapObject object) {
        for (int i = 0; i < object.names.size(); i++) {
            String name = object.names.get(i);
            Object value = object.values.get(i);
            if (value == null) {
                sb.append('<').append(name).append(" xsi:nil=\"true\"/>");
                continue;
            }
            sb.append('<').append(name).append('>');
            if (value instanceof SoapObject) {
                writeProperties(sb, (SoapObject) value);
            } else {
                sb.append(escape(String.valueOf(value)));
            }
            sb.append("</").append(name).append('>');
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        bodyIn = null;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        parser.nextTag();
        Object envelope = readElement(parser);
        if (!(envelope instanceof SoapObject)) {
            throw new XmlPullParserException("not a SOAP envelope");
        }
        SoapObject body = (SoapObject) ((SoapObject) envelope).getProperty("Body");
        if (body.getPropertyCount() == 0) {
            bodyIn = null;
        } else if ("Fault".equals(body.names.get(0))) {
            SoapObject fault = (SoapObject) body.getProperty(0);
            bodyIn = new SoapFault(fault.getProperty("faultcode").toString(), fault.getProperty("faultstring").toString());
        } else {
            bodyIn = body.getProperty(0);
        }
    }

    // At a start tag: an element with child elements, or an empty one, becomes a SoapObject; one holding
    // only text becomes a SoapPrimitive; a nil one is null.
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject object = new SoapObject(parser.getNamespace(), "anyType");
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                object.addProperty(name, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
        if (nil) {
            return null;
        }
        if (object.getPropertyCount() > 0 || text.length() == 0) {
            return object;
        }
        return new SoapPrimitive(text.toString());
    }
}
