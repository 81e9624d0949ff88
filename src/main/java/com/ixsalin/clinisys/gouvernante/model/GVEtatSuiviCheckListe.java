/*
 * Holds sixteen string values as one flat record. It places side by side a codeEmplace and its
 * designation, an accessory code and its designation, a codeEtat, checklist and accessory
 * observations, and two counts kept as text. It implements no serialization interface. Values
 * arrive either all at once through the sixteen-argument constructor or one by one through the
 * setters. Every field defaults to null, unlike GVEmplacement and GVEtatAccessoire, whose strings
 * start empty.
 */
package com.ixsalin.clinisys.gouvernante.model;

public class GVEtatSuiviCheckListe {
	/**
	 * No field has an initializer. An object built with the no-argument constructor returns null
	 * from every getter until the matching setter is called.
	 */
	private String id          				   ;
	private String etage                      ;
	private String libelleEtage               ;
	private String numCha          ;
	private String dernierCheckListe            ;
	/**
	 * dateControle is plain text with no format check, so any date parsing is left to the caller.
	 */
	private String dateControle					;
	private String userControle					   ;
	private String observationCheckListe    ;
	/**
	 * codeEmplace and designationEmplacement share their names with the codeEmplace and
	 * designation pair that GVEmplacement carries. Nothing here links the two classes.
	 */
	private String codeEmplace				;
	private String designationEmplacement			   ;
	private String codeAccessoire	    		;
	private String designationAccessoire  ;
	/**
	 * codeEtat has the same name as the field in GVEtatAccessoire but is filled independently.
	 */
	private String codeEtat  						   ;
	private String observationAccessoire 			   ;
	/**
	 * Both counts are strings, not numbers. A caller that needs arithmetic must parse them and
	 * handle a null or non-numeric value itself.
	 */
	private String nbrAccessoireNonConforme ;
	private String nbrAccessoireManquant ;


	
	
	public GVEtatSuiviCheckListe()
	{
		
	}
	
	
	
	

	/**
	 * Parameters are positional and all of type String, so the compiler cannot catch two swapped
	 * arguments. The order runs from id through nbrAccessoireManquant, matching the field order
	 * above.
	 */
	public GVEtatSuiviCheckListe(String id,String etage, String libelleEtage,
			String numCha, String dernierCheckListe, String dateControle,
			String userControle, String observationCheckListe,
			String codeEmplace, String designationEmplacement,
			String codeAccessoire, String designationAccessoire,
			String codeEtat, String observationAccessoire,
			String nbrAccessoireNonConforme,String nbrAccessoireManquant) {
		super();
		this.id = id;
		this.etage = etage;
		this.libelleEtage = libelleEtage;
		this.numCha = numCha;
		this.dernierCheckListe = dernierCheckListe;
		this.dateControle = dateControle;
		this.userControle = userControle;
		this.observationCheckListe = observationCheckListe;
		this.codeEmplace = codeEmplace;
		this.designationEmplacement = designationEmplacement;
		this.codeAccessoire = codeAccessoire;
		this.designationAccessoire = designationAccessoire;
		this.codeEtat = codeEtat;
		this.observationAccessoire = observationAccessoire;
		this.nbrAccessoireNonConforme=nbrAccessoireNonConforme;
		this.nbrAccessoireManquant=nbrAccessoireManquant;
	}


	/**
	 * Getters return the stored reference as is, including null when nothing was set.
	 */
	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}




	public String getEtage() {
		return etage;
	}





	public void setEtage(String etage) {
		this.etage = etage;
	}





	public String getLibelleEtage() {
		return libelleEtage;
	}





	public void setLibelleEtage(String libelleEtage) {
		this.libelleEtage = libelleEtage;
	}





	public String getNumCha() {
		return numCha;
	}





	public void setNumCha(String numCha) {
		this.numCha = numCha;
	}





	public String getDernierCheckListe() {
		return dernierCheckListe;
	}





	public void setDernierCheckListe(String dernierCheckListe) {
		this.dernierCheckListe = dernierCheckListe;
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





	public String getObservationCheckListe() {
		return observationCheckListe;
	}





	public void setObservationCheckListe(String observationCheckListe) {
		this.observationCheckListe = observationCheckListe;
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





	public String getCodeAccessoire() {
		return codeAccessoire;
	}





	public void setCodeAccessoire(String codeAccessoire) {
		this.codeAccessoire = codeAccessoire;
	}





	public String getDesignationAccessoire() {
		return designationAccessoire;
	}





	public void setDesignationAccessoire(String designationAccessoire) {
		this.designationAccessoire = designationAccessoire;
	}





	public String getCodeEtat() {
		return codeEtat;
	}





	public void setCodeEtat(String codeEtat) {
		this.codeEtat = codeEtat;
	}





	public String getObservationAccessoire() {
		return observationAccessoire;
	}





	public void setObservationAccessoire(String observationAccessoire) {
		this.observationAccessoire = observationAccessoire;
	}





	public String getNbrAccessoireNonConforme() {
		return nbrAccessoireNonConforme;
	}





	public void setNbrAccessoireNonConforme(String nbrAccessoireNonConforme) {
		this.nbrAccessoireNonConforme = nbrAccessoireNonConforme;
	}





	public String getNbrAccessoireManquant() {
		return nbrAccessoireManquant;
	}





	public void setNbrAccessoireManquant(String nbrAccessoireManquant) {
		this.nbrAccessoireManquant = nbrAccessoireManquant;
	}




	




	
	
	
}
