/*
 * Holds a codePassage and a designation, both starting as empty strings, and maps them to ksoap2
 * KvmSerializable indices 0 and 1. getPropertyCount returns 2, so ksoap2 requests exactly those
 * indices from getPropertyInfo and getProperty when writing, and passes them to setProperty when
 * reading. A new field needs a case in all three switches and a higher count.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Passage implements KvmSerializable {
	private String codePassage = "";
	private String designation = "";

	public Passage()
	{

	}

	@Override
	public String toString() {
		return "Passage{" +
				"codePassage='" + codePassage + '\'' +
				", designation='" + designation + '\'' +
				'}';
	}

	public String getCodePassage()
	{
		return codePassage;
	}

	public void setCodePassage(String pcodePassage )
	{
		codePassage= pcodePassage;
	}



	public String getDesignation()
	{
		return designation;
	}

	public void setDesignation(String pdesignation )
	{
		designation= pdesignation;
	}



	@SuppressWarnings("unchecked")
	@Override
	public Object getProperty(int index) {

		switch(index)

		{
			case 0:

				return codePassage;

			case 1:

				return designation;


		}

		// Indices other than 0 and 1 give null.
		return null;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void setProperty(int index, Object value) {

		switch(index)


		{
			case 0:


				// Stores value.toString(), so value must be non-null. Indices other than 0 and 1
				// are ignored.
				codePassage = value.toString();


				break;


			case 1:


				designation = value.toString();


				break;


		}





	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index,  Hashtable hashtable, PropertyInfo p) {
		switch(index)


		{


			case 0:


				p.type = PropertyInfo.STRING_CLASS;


				p.name = "codePassage";


				break;


			case 1:


				p.type = PropertyInfo.STRING_CLASS;


				p.name = "designation";


				break;


			default:


				break;


		}


	}

	@Override
	public int getPropertyCount() {
		return 2;
	}





}
