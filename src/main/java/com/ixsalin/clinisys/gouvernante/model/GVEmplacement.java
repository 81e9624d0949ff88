/*
 * Carries a codeEmplace string, a designation and a list of GVAccessoire objects, and exposes only
 * the two strings to ksoap2 through KvmSerializable. ksoap2 calls getPropertyCount, then
 * getPropertyInfo and getProperty for each index when writing, and setProperty by index when
 * reading. All three switches must therefore keep index 0 for codeEmplace and 1 for designation.
 * The accessory list has no index, so it never goes through that path and is reached only through
 * its getter and setter.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

class GVEmplacement implements KvmSerializable{
	private String codeEmplace      = "";
	private String designation      = "";
	/**
	 * Starts as an empty list, so the getter returns null only after the setter is given null. The
	 * setter keeps the caller's list itself rather than a copy.
	 */
	private ArrayList<GVAccessoire> gVAccessoireCollection= new ArrayList<GVAccessoire>();
	
	public GVEmplacement()
	{
		
	}
	
	@Override
	public String toString() {
		return "GVEmplacement{" +
				"codeEmplace='" + codeEmplace + '\'' +
				", designation='" + designation + '\'' +
				", gVAccessoireCollection=" + gVAccessoireCollection +
				'}';
	}



	
	public String getCodeEmplace()
	{
		return codeEmplace;
	}
	
	public void setCodeEmplace(String pcodeEmplace )
	{
		codeEmplace= pcodeEmplace;
	}



	public String getDesignation()
	{
		return designation;
	}
	
	public void setDesignation(String pdesignation )
	{
		designation= pdesignation;
	}

	public ArrayList<GVAccessoire> getgVAccessoireCollection() {
		return gVAccessoireCollection;
	}

	public void setgVAccessoireCollection(ArrayList<GVAccessoire> gVAccessoireCollection) {
		this.gVAccessoireCollection = gVAccessoireCollection;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getProperty(int index) {
		
		switch(index)
		
		{
		case 0:
		
			return codeEmplace;
		
		case 1:
		
			return designation;
		
		
		}
		
		return null;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index,  Hashtable hashtable, PropertyInfo p) {
		switch(index)
		
		{
		
		case 0:
		
			p.type = PropertyInfo.STRING_CLASS;
		
			p.name = "codeEmplace";
		
			break;
		
		case 1:
		
			p.type = PropertyInfo.STRING_CLASS;
		
			p.name = "designation";
		
			break;
			
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setProperty(int index, Object value) {

		switch(index)
		
		{
		
		
		case 0:
			
			codeEmplace = value.toString();
		
			break;
		
		
		case 1:
		
			designation = value.toString();
		
			break;
		
		}
		
		
		
	}

	@Override
	public int getPropertyCount() {
		
		return 2;
	}
	
	
	
	

}
