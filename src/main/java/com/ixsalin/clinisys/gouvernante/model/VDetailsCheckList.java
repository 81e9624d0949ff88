/*
 * Holds one checklist detail: a VDetailChecklistePK key object, a state code, an observation,
 * designations for the accessory (including designationArabeAccessoire) and for the emplacement,
 * and its own numControle and codeAccessoire. It has only getters and setters, no serialization
 * interface and no field initializers. Strings and the key therefore start as null, and
 * numControle starts at 0.
 */
package com.ixsalin.clinisys.gouvernante.model;

public class VDetailsCheckList {
	private VDetailChecklistePK vDetailsCheckListPK;	
	private String codeEtat;
	private String observation;
	private String designation;
	private String designationAccessoire;
	private String designationArabeAccessoire;
	private String codeEmplace;
	private String designationEmplacement;
	/**
	 * numControle and codeAccessoire repeat the fields of VDetailChecklistePK but are stored
	 * separately. Setting one side does not update the other, so code that fills both must keep
	 * them equal itself.
	 */
	private int numControle;
	private String codeAccessoire;
	

	public VDetailChecklistePK getvDetailsCheckListPK() {
		return vDetailsCheckListPK;
	}

	/**
	 * Keeps the given key reference rather than a copy, so later changes made through that
	 * VDetailChecklistePK show through this object.
	 */
	public void setvDetailsCheckListPK(VDetailChecklistePK pvDetailsCheckListPK) {
		vDetailsCheckListPK = pvDetailsCheckListPK;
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

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getDesignationAccessoire() {
		return designationAccessoire;
	}

	public void setDesignationAccessoire(String designationAccessoire) {
		this.designationAccessoire = designationAccessoire;
	}

	public String getDesignationArabeAccessoire() {
		return designationArabeAccessoire;
	}

	public void setDesignationArabeAccessoire(String designationArabeAccessoire) {
		this.designationArabeAccessoire = designationArabeAccessoire;
	}

	public String getCodeEmplace() {
		return codeEmplace;
	}

	public void setCodeEmplace(String codeEmplace) {
		this.codeEmplace = codeEmplace;
	}

	public String getDesignationEmplacement() {
		return designationEmplacement;
	}

	public void setDesignationEmplacement(String designationEmplacement) {
		this.designationEmplacement = designationEmplacement;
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

	
	
	

	

}
