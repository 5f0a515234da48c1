// Stand-in for ksoap2's MarshalFloat: once registered, Double and Float values are written as xsd:double / xsd:float.
package org.ksoap2.serialization;

public class MarshalFloat {
    public void register(SoapSerializationEnvelope envelope) {
        envelope.marshalled.add(Double.class);
        // Unlike ksoap2's MarshalFloat, this stub does not register BigDecimal as xsd:decimal.
        envelope.marshalled.add(Float.class);
    }
}
