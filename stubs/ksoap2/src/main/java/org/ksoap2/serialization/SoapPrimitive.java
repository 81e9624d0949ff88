// Stand-in for the ksoap2 library (org.ksoap2.serialization.SoapPrimitive): written from the app's calls, not from ksoap2's source.
package org.ksoap2.serialization;

/**
 * A reply element without child elements: its text.
 */
public class SoapPrimitive {

    /**
     * Keeps only the text, unlike ksoap2's SoapPrimitive, which also keeps the element's name and
     * namespace.
     */
    private final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
