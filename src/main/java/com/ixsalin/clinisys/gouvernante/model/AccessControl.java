/*
 * Serializes the account for ksoap2. The four KvmSerializable methods share one index mapping from
 * 0 to 5: the serializer asks getPropertyCount, then calls getPropertyInfo and getProperty for
 * each index, and setProperty fills fields by the same index. An index outside 0 to 5 reads as
 * null and is ignored on write. Only userName has a setter of its own.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * The user account sent as the login of a Messagechambre. Six string properties, in the order
 * userName, description, passWord, grp, codeMedecinInfirmier, actif; fields left unset are sent
 * as null.
 */
public class AccessControl implements KvmSerializable {
    private String userName;
    private String description;
    private String passWord;
    private String grp;
    private String codeMedecinInfirmier;
    private String actif;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:
                return userName;
            case 1:
                return description;
            case 2:
                return passWord;
            case 3:
                return grp;
            case 4:
                return codeMedecinInfirmier;
            case 5:
                return actif;
        }
        // Indices past 5, or negative ones, fall through to null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // This count must match the cases in the three switches, or some fields would go unsent or
        // read as null.
        return 6;
    }

    @Override
    public void setProperty(int i, Object o) {
        switch (i) {
            case 0:
                // Each case casts to String, so a value of another type throws ClassCastException.
                userName = (String) o;
                break;
            case 1:
                description = (String) o;
                break;
            case 2:
                passWord = (String) o;
                break;
            case 3:
                grp = (String) o;
                break;
            case 4:
                codeMedecinInfirmier = (String) o;
                break;
            case 5:
                actif = (String) o;
                break;
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // These names become the element names in the SOAP message, so they have to match what the
        // server expects. The default case leaves propertyInfo untouched.
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "userName";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "description";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "passWord";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "grp";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "codeMedecinInfirmier";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "actif";
                break;
            default:
                break;
        }
    }
}
