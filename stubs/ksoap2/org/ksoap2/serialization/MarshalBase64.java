// Stand-in for ksoap2's MarshalBase64: once registered, byte[] values are written as xsd:base64Binary.
package org.ksoap2.serialization;

public class MarshalBase64 {
    public void register(SoapSerializationEnvelope envelope) {
        envelope.marshalled.add(byte[].class);
    }
}
