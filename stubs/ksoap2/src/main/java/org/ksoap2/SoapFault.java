// Stand-in for the ksoap2 library (org.ksoap2.SoapFault): written from the app's calls, not from ksoap2's source.
package org.ksoap2;

/**
 * A SOAP Fault received as a reply; it is put in SoapEnvelope.bodyIn, not thrown.
 */
public class SoapFault extends Exception {

    /**
     * This SoapFault extends Exception; ksoap2's extends IOException, so a catch of IOException
     * misses it here.
     */
    public String faultstring;

    @Override
    public String getMessage() {
        return faultstring;
    }
}
