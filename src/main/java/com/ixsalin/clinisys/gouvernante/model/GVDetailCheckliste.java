/*
 * Holds one line of a checklist, linking a composite key, the parent GVCheckliste, the
 * GVAccessoire checked and its GVEtatAccessoire, and exposes five fields to ksoap2 through
 * KvmSerializable. Every object field starts as a fresh instance and each String as empty, so the
 * getters return no null until a setter stores one. The property index order is 0 key, 1
 * observation, 2 checklist, 3 accessory, 4 state. Code_Accessoire and numControle are held only
 * for getter and setter use.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GVDetailCheckliste implements KvmSerializable  {
    
    private GVDetailChecklistePK gVDetailChecklistePK = new GVDetailChecklistePK();
    private  String observation = "";
    /**
     * A fresh GVCheckliste makes no detail lines of its own, since its list starts null, so
     * building a detail does not recurse.
     */
    private  GVCheckliste gVCheckliste = new GVCheckliste();
    private GVAccessoire gVAccessoire = new GVAccessoire();
    private  String Code_Accessoire = "";
    /**
     * Boxed Integer starting at 0, kept apart from the numControle inside the key; the two are not
     * kept in step by this class.
     */
    private Integer numControle = 0;
    private  GVEtatAccessoire codeEtat = new GVEtatAccessoire();

    public GVDetailChecklistePK getgVDetailChecklistePK() {
        return gVDetailChecklistePK;
    }

    public void setgVDetailChecklistePK(GVDetailChecklistePK gVDetailChecklistePK) {
        this.gVDetailChecklistePK = gVDetailChecklistePK;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public GVCheckliste getgVCheckliste() {
        return gVCheckliste;
    }

    public void setgVCheckliste(GVCheckliste gVCheckliste) {
        this.gVCheckliste = gVCheckliste;
    }

    public GVAccessoire getgVAccessoire() {
        return gVAccessoire;
    }

    public void setgVAccessoire(GVAccessoire gVAccessoire) {
        this.gVAccessoire = gVAccessoire;
    }

    public String getCode_Accessoire() {
        return Code_Accessoire;
    }

    public void setCode_Accessoire(String code_Accessoire) {
        Code_Accessoire = code_Accessoire;
    }

    public Integer getNumControle() {
        return numControle;
    }

    public void setNumControle(Integer numControle) {
        this.numControle = numControle;
    }

    public GVEtatAccessoire getCodeEtat() {
        return codeEtat;
    }

    public void setCodeEtat(GVEtatAccessoire codeEtat) {
        this.codeEtat = codeEtat;
    }

    @Override
    public String toString() {
        return "GVDetailCheckliste{" +
                "gVDetailChecklistePK=" + gVDetailChecklistePK +
                ", observation='" + observation + '\'' +
                ", gVCheckliste=" + gVCheckliste +
                ", gVAccessoire=" + gVAccessoire +
                ", Code_Accessoire='" + Code_Accessoire + '\'' +
                ", numControle=" + numControle +
                ", codeEtat=" + codeEtat +
                '}';
    }

    @Override
    public Object getProperty(int i) {
        // Returns the nested objects themselves, so the key, the parent checklist, the accessory
        // and the state are each serialized through their own property methods.
        switch (i) {
            case 0:
                return gVDetailChecklistePK;
            case 1:
                return observation;
            case 2:
                return gVCheckliste;
            case 3:
                return gVAccessoire;
            case 4:
                return codeEtat;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // Five matches the cases 0 to 4 that the three property switches answer.
        return 5;
    }

    @Override
    public void setProperty(int i, Object o) {
        // Every case except 1 casts, so a value of the wrong class throws ClassCastException while
        // null clears the field; case 1 calls toString, so null throws NullPointerException.
        // Indices outside 0 to 4 are ignored.
        switch (i) {
            case 0:
                gVDetailChecklistePK = (GVDetailChecklistePK ) o;
                break;
            case 1:
                observation = o.toString();
                break;
            case 2:
                gVCheckliste = (GVCheckliste) o;
                break;
            case 3:
                gVAccessoire = (GVAccessoire ) o;
                break;    
            case 4:
                codeEtat = (GVEtatAccessoire) o;
                break;            
            default:
                break;
        }
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Index 3 is named GVAccessoire with a capital G, which differs from the field name
        // gVAccessoire; the other four names match their fields.
        switch (i) {
            case 0:
                propertyInfo.type = GVDetailChecklistePK.class;
                propertyInfo.name = "gVDetailChecklistePK";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "observation";
                break;
            case 2:
                propertyInfo.type = GVCheckliste.class;
                propertyInfo.name = "gVCheckliste";
                break;
            case 3:
                propertyInfo.type = GVAccessoire.class;
                propertyInfo.name = "GVAccessoire";
                break;
            case 4:
                propertyInfo.type = GVEtatAccessoire.class;
                propertyInfo.name = "codeEtat";
                break;            
            default:
                break;
        }
    }
}
