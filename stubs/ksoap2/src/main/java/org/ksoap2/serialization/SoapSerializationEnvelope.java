// Stand-in for the ksoap2 library (org.ksoap2.serialization.SoapSerializationEnvelope): written from the app's calls, not from ksoap2's source.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Writes the request SoapObject as a document/literal SOAP 1.1 envelope and reads the reply's
 * body into bodyIn: a SoapFault, or a SoapObject of the reply element.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    private SoapObject bodyOut;

    /** Recorded only: requests are literal (no xsi:type) and replies are read as SoapObjects. */
    private final Hashtable<Class<?>, String> mappings = new Hashtable<Class<?>, String>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    public void addMapping(String namespace, String name, Class<?> clazz) {
        mappings.put(clazz, namespace + name);
    }

    /** The request: the body element qualified in its namespace, its properties unqualified. */
    public byte[] createRequest() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        sb.append("<n0:").append(bodyOut.name).append(" xmlns:n0=\"");
        escape(sb, bodyOut.namespace);
        sb.append("\">");
        for (PropertyInfo info : bodyOut.properties) {
            writeValue(sb, info.name, info.value);
        }
        sb.append("</n0:").append(bodyOut.name).append("></soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void writeValue(StringBuilder sb, String name, Object value) {
        // A null value writes no element at all in this stub, whereas ksoap2 writes the element
        // with an xsi null attribute set to true (i:null on SOAP 1.1) unless it is told to skip
        // null properties.
        if (value == null) {
            return;
        }
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                writeValue(sb, name, item);
            }
            return;
        }
        sb.append('<').append(name).append('>');
        if (value instanceof KvmSerializable) {
            KvmSerializable kvm = (KvmSerializable) value;
            for (int i = 0; i < kvm.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                kvm.getPropertyInfo(i, new Hashtable(), info);
                writeValue(sb, info.name, kvm.getProperty(i));
            }
        } else {
            escape(sb, value.toString());
        }
        sb.append("</").append(name).append('>');
    }

    private static void escape(StringBuilder sb, String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
    }

    /** Reads a reply envelope into bodyIn; throws when the stream is not a SOAP envelope. */
    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if ("Header".equals(parser.getName())) {
            readElement(parser, true);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, null);
        boolean fault = ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName());
        SoapObject body = (SoapObject) readElement(parser, true);
        if (fault) {
            SoapFault soapFault = new SoapFault();
            soapFault.faultstring = body.getProperty("faultstring").toString();
            bodyIn = soapFault;
        } else {
            bodyIn = body;
        }
    }

    /** An element with child elements becomes a SoapObject, any other a SoapPrimitive of its text. */
    private static Object readElement(XmlPullParser parser, boolean asObject)
            throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = asObject ? new SoapObject(namespace, name) : null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                object.addProperty(parser.getName(), readElement(parser, false));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of the reply");
            }
        }
        return object != null ? object : new SoapPrimitive(text.toString());
    }
}
