/*
 * Holds one checklist control with its detail lines and an attached Passage, and exposes all eight
 * fields to ksoap2 through KvmSerializable. The property methods share the index order 0
 * numControle, 1 numCha, 2 dateControle, 3 userControle, 4 userSaisie, 5 observation, 6
 * gVDetailChecklisteCollection, 7 passage, and getPropertyCount reports all eight. The scalar
 * fields start as 0 or the empty string, while the detail list and the Passage stay null until
 * set.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GVCheckliste implements KvmSerializable  {
    /**
     * Boxed Integer starting at 0; the setter or setProperty with a null value can still make it
     * null.
     */
    private Integer numControle = 0;
    private String numCha = "";
    private String dateControle = "";
    private String userControle = "";
    private String userSaisie = "";
    private String observation = "";
    /**
     * Null until assigned, so getProperty at index 6 and the getter return null until then, and
     * callers must check before iterating.
     */
    private ArrayList<GVDetailCheckliste> gVDetailChecklisteCollection ;
    private Passage passage ;

    public Integer getNumControle() {
        return numControle;
    }

    public void setNumControle(Integer numControle) {
        this.numControle = numControle;
    }

    public String getNumCha() {
        return numCha;
    }

    public void setNumCha(String numCha) {
        this.numCha = numCha;
    }

    public String getDateControle() {
        return dateControle;
    }

    public void setDateControle(String dateControle) {
        this.dateControle = dateControle;
    }

    public String getUserControle() {
        return userControle;
    }

    public void setUserControle(String userControle) {
        this.userControle = userControle;
    }

    public String getUserSaisie() {
        return userSaisie;
    }

    public void setUserSaisie(String userSaisie) {
        this.userSaisie = userSaisie;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public ArrayList<GVDetailCheckliste> getgVDetailChecklisteCollection() {
        return gVDetailChecklisteCollection;
    }

    public void setgVDetailChecklisteCollection(ArrayList<GVDetailCheckliste> gVDetailChecklisteCollection) {
        this.gVDetailChecklisteCollection = gVDetailChecklisteCollection;
    }

    public Passage getPassage() {
        return passage;
    }

    public void setPassage(Passage passage) {
        this.passage = passage;
    }

    @Override
    public String toString() {
        return "GVCheckliste{" +
                "numControle=" + numControle +
                ", numCha='" + numCha + '\'' +
                ", dateControle='" + dateControle + '\'' +
                ", userControle='" + userControle + '\'' +
                ", userSaisie='" + userSaisie + '\'' +
                ", observation='" + observation + '\'' +
                ", gVDetailChecklisteCollection=" + gVDetailChecklisteCollection +
                ", passage=" + passage +
                '}';
    }

    @Override
    public Object getProperty(int i) {
        // Returns the stored references, so the list returned for index 6 is the same object this
        // checklist holds, and changes made to it show here.
        switch (i) {
            case 0:
                return numControle;
            case 1:
                return numCha;
            case 2:
                return dateControle;
            case 3:
                return userControle;
            case 4:
                return userSaisie;
            case 5:
                return observation;
            case 6:
                return gVDetailChecklisteCollection;
            case 7:
                return passage;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 8;
    }

    @Override
    public void setProperty(int i, Object o) {
        // Case 0 casts to Integer, so a value of another type throws ClassCastException. Cases 1
        // to 5 call toString, so null throws NullPointerException and any other object is kept as
        // its text. Case 6's cast checks only that the value is an ArrayList; its elements are not
        // checked, and a wrong element type appears only when an element is read as
        // GVDetailCheckliste.
        switch (i) {
            case 0:
                numControle = (Integer)o;
                break;
            case 1:
                numCha = o.toString();
                break;
            case 2:
                dateControle = o.toString();
                break;
            case 3:
                userControle =  o.toString();
                break;
            case 4:
                userSaisie = o.toString();
                break;
            case 5:
                observation = o.toString();
                break;
            case 6:
                gVDetailChecklisteCollection = (ArrayList<GVDetailCheckliste>) o;
                break;  
            case 7:
                passage = (Passage) o;
                break;    
            default:
                break;
        }
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
       // Index 6 declares the element class GVDetailCheckliste as its type rather than a list
       // type. Index 7 goes out under the name codePassage, not the field name passage; the other
       // seven names match their fields.
       switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "numControle";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "numCha";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "dateControle";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "userControle";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "userSaisie";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "observation";
                break;
            case 6:
                propertyInfo.type =GVDetailCheckliste.class;
                propertyInfo.name = "gVDetailChecklisteCollection";
                break;
            case 7:
                propertyInfo.type =Passage.class;
                propertyInfo.name = "codePassage";
                break;
            default:
                break;
        }

    }
}
