/* Stand-in for ksoap2-android (not served): writes the request as a SOAP 1.1 envelope and reads the answer's body into SoapObjects with XmlPullParser. */
package org.ksoap2.serialization;

import android.util.Base64;
import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services: the properties are written in the method's namespace. */
    public boolean dotNet;
    boolean base64;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The result: the answer's first property, or null when the answer is empty. Throws the service's fault. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        // Only the first property is returned, unlike ksoap2, which returns a Vector of all
        // properties when the answer holds more than one.
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    /** The request envelope, as text. */
    public String write() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\"")
                .append(" xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
        writeElement(sb, request.getName(), request, request.getNamespace(), true);
        return sb.append("</v:Body></v:Envelope>").toString();
    }

    private void writeElement(StringBuilder sb, String name, Object value, String namespace, boolean top) {
        sb.append('<').append(name);
        if (top || !dotNet) {
            sb.append(" xmlns=\"").append(escape(namespace)).append('"');
        }
        if (value == null) {
            sb.append(" i:nil=\"true\" />");
            return;
        }
        sb.append('>');
        if (value instanceof SoapObject) {
            SoapObject o = (SoapObject) value;
            for (int i = 0; i < o.getPropertyCount(); i++) {
                writeElement(sb, o.getPropertyName(i), o.getProperty(i), namespace, false);
            }
        } else if (value instanceof byte[] && base64) {
            sb.append(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else {
            sb.append(escape(String.valueOf(value)));
        }
        sb.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads an answer envelope: bodyIn becomes the body's first element, or the fault it holds. */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, "utf-8");
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        // The Header is skipped, while ksoap2 keeps its elements in headerIn.
        while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) {
            skip(parser);
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        bodyIn = null;
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            Object element = read(parser);
            if ("Fault".equals(parser.getName()) && element instanceof SoapObject) {
                SoapObject fault = (SoapObject) element;
                // Only faultcode and faultstring are kept; ksoap2's SoapFault also carries
                // faultactor and detail.
                bodyIn = new SoapFault(String.valueOf(fault.getPropertySafely("faultcode")),
                        String.valueOf(fault.getPropertySafely("faultstring")));
            } else {
                bodyIn = element instanceof SoapObject ? element : new SoapObject(parser.getNamespace(), parser.getName());
            }
        }
    }

    /** Reads the element the parser stands on: text becomes a SoapPrimitive, anything else a SoapObject. */
    private static Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Attributes, xsi:type among them, are not read here; ksoap2 keeps attributes on the
        // objects it builds.
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String child = parser.getName();
                object.addProperty(child, read(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (object == null && text.length() > 0) {
            return new SoapPrimitive(namespace, name, text.toString());
        }
        return object != null ? object : new SoapObject(namespace, name);
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
