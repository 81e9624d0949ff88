/*
 * Gives ksoap2 the message state through the same index mapping in all four KvmSerializable
 * methods. The serializer reads getPropertyCount, then the name, type and value of each index. Any
 * other index reads as null and is ignored on write.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * State of a room message, the etatmsg of a Messagechambre: an integer code (1 done, 2 not done)
 * and its label, as two properties in that order.
 */
public class Etatmessage implements KvmSerializable {
    /**
     * An Integer rather than an int, so it stays null until it is set.
     */
    private Integer code;
    private String designation;

    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:
                return code;
            case 1:
                return designation;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int i, Object o) {
        switch (i) {
            case 0:
                // The cast needs an Integer; any other type throws ClassCastException.
                code = (Integer) o;
                break;
            case 1:
                designation = (String) o;
                break;
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "code";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "designation";
                break;
            default:
                break;
        }
    }
}
