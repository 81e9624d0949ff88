// Stand-in for the ksoap2 library (org.ksoap2.serialization.PropertyInfo): written from the app's calls, not from ksoap2's source.
package org.ksoap2.serialization;

/**
 * Name, declared type and value of one property.
 */
public class PropertyInfo {

    public static final Class<?> STRING_CLASS = String.class;
    public static final Class<?> INTEGER_CLASS = Integer.class;
    public static final Class<?> BOOLEAN_CLASS = Boolean.class;

    public String name;
    public Object type;
    public Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
