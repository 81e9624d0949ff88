// Stand-in for the ksoap2 library (org.ksoap2.SoapEnvelope): written from the app's calls, not from ksoap2's source.
package org.ksoap2;

/**
 * A SOAP envelope: its version and the body read from the reply (a SoapObject or a SoapFault).
 */
public class SoapEnvelope {

    /** SOAP 1.1. */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The reply's body once a call has returned. */
    public Object bodyIn;

    protected final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
