/* Stand-in for ksoap2-android (not served): a SOAP envelope, its version and its outgoing and incoming bodies. */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** The request: a SoapObject named after the method, in its namespace. */
    public Object bodyOut;
    /** The answer: the body's first element as a SoapObject, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
