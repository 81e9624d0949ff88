/*
 * Holds the two-part key of a checklist line, a control number and an accessory code, and exposes
 * both to ksoap2 through KvmSerializable as index 0 and index 1.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GVDetailChecklistePK implements KvmSerializable {

    /**
     * Primitive int, so it can never be null and starts at 0.
     */
    private int numControle = 0;
    private String codeAccessoire = "";

    @Override
    public String toString() {
        return "GVDetailChecklistePK{" +
                "numControle=" + numControle +
                ", codeAccessoire='" + codeAccessoire + '\'' +
                '}';
    }

    public int getNumControle() {
        return numControle;
    }

    public void setNumControle(int numControle) {
        this.numControle = numControle;
    }

    public String getCodeAccessoire() {
        return codeAccessoire;
    }

    public void setCodeAccessoire(String codeAccessoire) {
        this.codeAccessoire = codeAccessoire;
    }

    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:
                // The int is boxed to an Integer on return.
                return numControle;
            case 1:
                return codeAccessoire;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int i, Object o) {
        switch (i) {
            case 0:
                // The cast and the unboxing together mean a null value throws NullPointerException
                // and a non-Integer value throws ClassCastException; the field keeps its old value
                // in both cases.
                numControle = (Integer) o;
                break;
            case 1:
                // Calling toString on a null value throws NullPointerException; any other object
                // is stored as its text.
                codeAccessoire = o.toString();
                break;
            default:
                break;
        }
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "numControle";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "codeAccessoire";
                break;
            default:
                break;
        }
    }
}
