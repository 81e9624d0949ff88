/*
 * Holds a state code and its designation and maps them to ksoap2 KvmSerializable indices: 0 is
 * codeEtat and 1 is designation. getPropertyCount reports 2, so ksoap2 walks exactly those
 * indices. Both fields start as empty strings, so getProperty returns empty text rather than null
 * for an object that was never filled.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GVEtatAccessoire  implements KvmSerializable {
	private String codeEtat = "";
	private String designation = "";

	public GVEtatAccessoire() {
	}

	/**
	 * @return the codeEtat
	 */
	public String getCodeEtat() {
		return codeEtat;
	}

	/**
	 * @param codeEtat the codeEtat to set
	 */
	public void setCodeEtat(String codeEtat) {
		this.codeEtat = codeEtat;
	}

	/**
	 * @return the designation
	 */
	public String getDesignation() {
		return designation;
	}

	/**
	 * @param designation the designation to set
	 */
	public void setDesignation(String designation) {
		this.designation = designation;
	}

	@Override
	public String toString() {
		return "GVEtatAccessoire{" +
				"codeEtat='" + codeEtat + '\'' +
				", designation='" + designation + '\'' +
				'}';
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public Object getProperty(int index) {
		switch(index)		
		{
		case 0:		
			return codeEtat;		
		case 1:		
			return designation;
		}		
		// Any index outside 0..1 falls through to null.
		return null;
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index)		
		{			
		case 0:				
			// Stores value.toString(), so value must be non-null. Indices other than 0 and 1 are
			// ignored and leave the object unchanged.
			codeEtat= value.toString();			
			break;		
		case 1:		
			designation= value.toString();		
			break;		
		}					
	}

	@Override
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo p) {
		switch(index)		
		{		
		case 0:		
			p.type = PropertyInfo.STRING_CLASS;			
			p.name = "codeEtat";			
			break;		
		case 1:		
			p.type = PropertyInfo.STRING_CLASS;		
			p.name = "designation";		
			break;
		}	
	}


}
