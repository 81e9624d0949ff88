/*
 * Holds one accessory record and exposes part of it to ksoap2 through KvmSerializable. Every
 * String field starts as the empty string and codeEmplace as a fresh GVEmplacement, so a new
 * instance has no null fields. The three property methods share one index order, 0 codeAccessoire,
 * 1 designation, 2 designationArabe, 3 codeEmplace, 4 natureEmplacement. codeEtat, observation,
 * codeEmplacement and designationEmplacement are reached only through their getters and setters.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GVAccessoire  implements KvmSerializable {
    private String codeAccessoire = "";
    private String designation = "";
    private String designationArabe = "";
    /**
     * A nested object rather than a String; it travels as a complex type whose class
     * getPropertyInfo names at index 3.
     */
    private GVEmplacement codeEmplace = new GVEmplacement();
    private String codeEtat = "";
    
    private String observation = "";
    private String codeEmplacement = "";
    private String designationEmplacement = "";
    private String natureEmplacement = "";

    public String getCodeAccessoire() {
        return codeAccessoire;
    }

    public void setCodeAccessoire(String codeAccessoire) {
        this.codeAccessoire = codeAccessoire;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDesignationArabe() {
        return designationArabe;
    }

    public void setDesignationArabe(String designationArabe) {
        this.designationArabe = designationArabe;
    }

    public GVEmplacement getCodeEmplace() {
        return codeEmplace;
    }

    public void setCodeEmplace(GVEmplacement codeEmplace) {
        this.codeEmplace = codeEmplace;
    }

    public String getCodeEmplacement() {
        return codeEmplacement;
    }

    public void setCodeEmplacement(String codeEmplacement) {
        this.codeEmplacement = codeEmplacement;
    }

    public String getDesignationEmplacement() {
        return designationEmplacement;
    }

    public void setDesignationEmplacement(String designationEmplacement) {
        this.designationEmplacement = designationEmplacement;
    }

    public String getCodeEtat() {
        return codeEtat;
    }

    public void setCodeEtat(String codeEtat) {
        this.codeEtat = codeEtat;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public String getNatureEmplacement() {
        return natureEmplacement;
    }

    public void setNatureEmplacement(String natureEmplacement) {
        this.natureEmplacement = natureEmplacement;
    }

    @Override
    public String toString() {
        return "GVAccessoire{" +
                "codeAccessoire='" + codeAccessoire + '\'' +
                ", designation='" + designation + '\'' +
                ", designationArabe='" + designationArabe + '\'' +
                ", codeEmplace=" + codeEmplace +
                ", codeEtat='" + codeEtat + '\'' +
                ", observation='" + observation + '\'' +
                ", codeEmplacement='" + codeEmplacement + '\'' +
                ", designationEmplacement='" + designationEmplacement + '\'' +
                ", natureEmplacement='" + natureEmplacement + '\'' +
                '}';
    }

    @Override
    public Object getProperty(int i) {
        // Returns the stored references, so changing the GVEmplacement returned for index 3
        // changes this accessory. Unknown indices give null.
        switch (i) {
            case 0:
                return codeAccessoire;
            case 1:
                return designation;
            case 2:
                return designationArabe;
            case 3:
                return codeEmplace;
            case 4:
                return natureEmplacement;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // Reports four properties, so a caller that loops from 0 up to this count visits indices 0
        // to 3 only, while getProperty, setProperty and getPropertyInfo also answer index 4.
        return 4;
    }

    @Override
    public void setProperty(int i, Object o) {
        // The String cases call toString on the value, so a null value throws NullPointerException
        // instead of clearing the field, and any non-null value such as a number is stored as its
        // text. Case 3 casts, so a value that is not a GVEmplacement throws ClassCastException,
        // while null clears the field.
        switch (i) {
            case 0:
                codeAccessoire = o.toString();
                break;
            case 1:
                designation = o.toString();
                break;
            case 2:
                designationArabe = o.toString();
                break;
            case 3:
                codeEmplace = (GVEmplacement) o;
                break;
            case 4:
                natureEmplacement = o.toString();
                break;  
            default:
                break;
        }
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Each name matches its field name; index 3 declares GVEmplacement.class as its type,
        // which ties that element to the class. Unknown indices leave propertyInfo unchanged.
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "codeAccessoire";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "designation";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "designationArabe";
                break;
            case 3:
                propertyInfo.type = GVEmplacement.class;
                propertyInfo.name = "codeEmplace";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "natureEmplacement";
                break;
            default:
                break;
        }
    }


}
