// Stand-in for ksoap2's org.ksoap2.SoapEnvelope (ksoap2 is served by no registry): the SOAP version constant
// and the parsed reply body that the app's callers read.
package org.ksoap2;

public class SoapEnvelope {
    /** SOAP 1.1 */
    public static final int VER11 = 110;

    /** The parsed reply body: a SoapObject tree, or a SoapFault. */
    public Object bodyIn;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
