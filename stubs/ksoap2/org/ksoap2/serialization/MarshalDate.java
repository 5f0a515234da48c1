// Stand-in for ksoap2's MarshalDate: once registered, java.util.Date values are written as xsd:dateTime (UTC).
package org.ksoap2.serialization;

import java.util.Date;

public class MarshalDate {
    public void register(SoapSerializationEnvelope envelope) {
        envelope.marshalled.add(Date.class);
    }
}
