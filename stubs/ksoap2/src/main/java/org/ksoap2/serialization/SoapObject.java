// Stand-in for the ksoap2 library (org.ksoap2.serialization.SoapObject): written from the app's calls, not from ksoap2's source.
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * An element with named, ordered properties: a request to send, or a reply element with children
 * (each a SoapObject or a SoapPrimitive).
 */
public class SoapObject {

    final String namespace;
    final String name;
    final ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.value = value;
        // A null value gets a null type here; ksoap2 gives it PropertyInfo.OBJECT_CLASS.
        info.type = value == null ? null : value.getClass();
        return addProperty(info);
    }

    public SoapObject addProperty(PropertyInfo info) {
        properties.add(info);
        return this;
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    /** The first property with that name; throws when there is none. */
    public Object getProperty(String name) {
        for (PropertyInfo info : properties) {
            if (name.equals(info.name)) {
                return info.value;
            }
        }
        throw new RuntimeException("no property " + name + " in " + this.name);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo info : properties) {
            sb.append(info.name).append('=').append(info.value).append("; ");
        }
        return sb.append('}').toString();
    }
}
