// Stand-in for the ksoap2 library (org.ksoap2.serialization.KvmSerializable): written from the app's calls, not from ksoap2's source.
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object written into a request as an element whose children are its properties:
 * index i is named by getPropertyInfo(i, ...) and valued by getProperty(i).
 */
public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
