/* Stand-in for ksoap2-android (not served): lets byte arrays travel as base64 text in an envelope. */
package org.ksoap2.serialization;

public class MarshalBase64 {
    public void register(SoapSerializationEnvelope envelope) {
        envelope.base64 = true;
    }
}
