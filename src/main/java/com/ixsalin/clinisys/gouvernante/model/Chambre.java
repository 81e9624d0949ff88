/*
 * Holds one room record with six fields and exposes them to ksoap2 serialization through the
 * KvmSerializable index protocol. getProperty, setProperty and getPropertyInfo share one fixed
 * index order, 0 numCha through 5 dateDernierNettoyage, and getPropertyCount bounds the indices
 * the serializer asks for at 0 to 5. Adding a field means a case with the same index in all three
 * switches and a higher count; otherwise the wire name, type and value fall out of step.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Chambre  implements KvmSerializable {
    /**
     * All six fields start null; no constructor or initializer sets them.
     */
    private String numCha ;     
    private String codeemplacement;    
    private String ordre ;     
    /**
     * Boxed, so it can hold null as well as true or false; getProperty returns it as stored.
     */
    private Boolean virtuelle ;     
    private String userModif ;     
    private String dateDernierNettoyage ;

    public String getNumCha() {
        return numCha;
    }

    public void setNumCha(String numCha) {
        this.numCha = numCha;
    }

    public String getCodeemplacement() {
        return codeemplacement;
    }

    public void setCodeemplacement(String codeemplacement) {
        this.codeemplacement = codeemplacement;
    }

    public String getOrdre() {
        return ordre;
    }

    public void setOrdre(String ordre) {
        this.ordre = ordre;
    }

    public Boolean getVirtuelle() {
        return virtuelle;
    }

    public void setVirtuelle(Boolean virtuelle) {
        this.virtuelle = virtuelle;
    }

    public String getUserModif() {
        return userModif;
    }

    public void setUserModif(String userModif) {
        this.userModif = userModif;
    }

    public String getDateDernierNettoyage() {
        return dateDernierNettoyage;
    }

    public void setDateDernierNettoyage(String dateDernierNettoyage) {
        this.dateDernierNettoyage = dateDernierNettoyage;
    }

    @Override
    public Object getProperty(int i) {
       // Indices outside 0 to 5 fall through the switch and reach the final return null.
       switch (i) {
            case 0:
                return numCha;
            
            case 1:
                return codeemplacement;
            
            case 2:
                return ordre;
            
            case 3:
                return virtuelle;
            
            case 4:
                return userModif;
            
            
            case 5:
                return dateDernierNettoyage;
            
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
       // Must equal the number of cases in the three switches, because the serializer asks only
       // for indices below this count.
       return 6;
    }

    @Override
    public void setProperty(int i, Object o) {
        // Cases other than 2 cast directly, so a value of another runtime type, for example a
        // String passed for virtuelle at index 3, throws ClassCastException, while a null passes
        // the cast and clears the field. Indices outside 0 to 5 are ignored.
        switch (i) {
            case 0:
                 numCha = (String) o;
                break;
         case 1:
                codeemplacement = (String) o;
                break;
         case 2:
                // ordre is taken through toString so that a non-String value such as a number is
                // accepted; a null value is stored as null.
                ordre = o == null ? null : o.toString();
                break;
         case 3:
                virtuelle = (Boolean) o;
                break;
         case 4:
                userModif = (String) o;
                break;
         case 5:
                dateDernierNettoyage = (String) o;
                break;
         
        }

    }

    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
       // Fills the caller's PropertyInfo with the wire name and type for index i; each name equals
       // its field name and the Hashtable argument is not read. For an index outside 0 to 5 the
       // PropertyInfo is left as passed.
       switch(i)
        {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "numCha";
                break;
           case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "codeemplacement";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ordre";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "virtuelle";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "userModif";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "dateDernierNettoyage";
                break;
            
          default:
              break;
        }

    }
}
