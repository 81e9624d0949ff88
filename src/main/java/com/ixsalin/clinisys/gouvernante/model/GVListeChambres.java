package com.ixsalin.clinisys.gouvernante.model;

import java.io.Serializable;

/**
 * Room list entry. It is java.io.Serializable rather than KvmSerializable, so it can be passed in
 * an Android Bundle or Intent but is not mapped by ksoap2.
 */
public class GVListeChambres implements Serializable {

	private String numCha = "";
	private String  etage;
	private String  libelle;
	private String  codEta;
	private String  libEta;
	/**
	 * etatChambre and codeEtatMessage are primitive ints, so an unset value reads as 0, not null.
	 */
	private int  etatChambre;
	private String desEtatchambre;
	private String accompagnant = "";
	private String  observinfection =   "";
	private String messagechambre;
	private String desEtatMessage;
	private int codeEtatMessage;
	private String dateNettoyage = "";

	
	/**
	 * Only these four fields get empty strings. The others stay null, and toString prints them as
	 * "null".
	 */
	public GVListeChambres() {
		
		numCha = "";
		observinfection = "";
		accompagnant = "";
		dateNettoyage = "";
	}
	
	



	/**
	 * Thirteen parameters. Note that desEtatMessage comes after codeEtatMessage here, which is the
	 * reverse of the field order above.
	 */
	public GVListeChambres(String pnumCha,String petage,String plibelle,
			String pcodEta,String plibEta,int petatChambre,String pdesEtatchambre,
			String paccompagnant,String pobserinfection,String pmessagechambre,int pcodeEtatMessage,String pdesEtatMessage,String pdateNettoyage) {
		
		numCha = pnumCha;
		etage = petage;
		libelle = plibelle;
		codEta = pcodEta;
		libEta = plibEta;
		etatChambre= petatChambre;
		desEtatchambre = pdesEtatchambre;
		accompagnant = paccompagnant;
		observinfection = pobserinfection;
		messagechambre =pmessagechambre;
		codeEtatMessage = pcodeEtatMessage;
		desEtatMessage = pdesEtatMessage;
		dateNettoyage = pdateNettoyage;

	}

	/**
	 * Uses StringBuffer, so a null field is appended as the text "null" rather than throwing.
	 */
	@Override
	public String toString() {
			StringBuffer description = new StringBuffer();
		description.append("GVListeChambres{").append("numCha='")
				.append(numCha).append('\'').append(", etage='")
				.append(etage).append('\'').append(", libelle='")
				.append(libelle).append('\'').append(", codEta='")
				.append(codEta).append('\'').append(", libEta='")
				.append(libEta).append('\'').append(", etatChambre=")
				.append(etatChambre).append(", desEtatchambre='")
				.append(desEtatchambre).append('\'').append(", accompagnant='")
				.append(accompagnant).append('\'').append(", observinfection='")
				.append(observinfection).append('\'').append(", messagechambre='")
				.append(messagechambre).append('\'').append(", codeEtatMessage=")
				.append(codeEtatMessage).append(", desEtatMessage='")
				.append(desEtatMessage).append('\'').append(", dateNettoyage='")
				.append(dateNettoyage).append('\'')
				.append('}');
		return description.toString();
	}


	/**
	 * @return the numCha
	 */
	public String getNumCha() {
		return numCha;
	}


	/**
	 * @param numCha the numCha to set
	 */
	public void setNumCha(String pnumCha) {
		this.numCha = pnumCha;
	}


	/**
	 * @return the etage
	 */
	public String getEtage() {
		return etage;
	}


	/**
	 * @param etage the etage to set
	 */
	public void setEtage(String petage) {
		this.etage = petage;
	}



	/**
	 * @return the libelle
	 */
	public String getLibelle() {
		return libelle;
	}


	/**
	 * @param libelle the libelle to set
	 */
	public void setLibelle(String plibelle) {
		this.libelle = plibelle;
	}


	/**
	 * @return the codEta
	 */
	public String getCodEta() {
		return codEta;
	}


	/**
	 * @param codEta the codEta to set
	 */
	public void setCodEta(String pcodEta) {
		this.codEta = pcodEta;
	}


	/**
	 * @return the libEta
	 */
	public String getLibEta() {
		return libEta;
	}


	/**
	 * @param libEta the libEta to set
	 */
	public void setLibEta(String plibEta) {
		this.libEta = plibEta;
	}


	/**
	 * @return the etatChambre
	 */
	public int getEtatChambre() {
		return etatChambre;
	}


	/**
	 * @param etatChambre the etatChambre to set
	 */
	public void setEtatChambre(int petatChambre) {
		this.etatChambre = petatChambre;
	}


	/**
	 * @return the desEtatchambre
	 */
	public String getDesEtatchambre() {
		return desEtatchambre;
	}


	/**
	 * @param desEtatchambre the desEtatchambre to set
	 */
	public void setDesEtatchambre(String pdesEtatchambre) {
		this.desEtatchambre = pdesEtatchambre;
	}


	/**
	 * @return the accompagnant
	 */
	public String getAccompagnant() {
		return accompagnant;
	}


	/**
	 * @param accompagnant the accompagnant to set
	 */
	public void setAccompagnant(String paccompagnant) {
		this.accompagnant = paccompagnant;
	}


	/**
	 * @return the observinfection
	 */
	public String getObservinfection() {
		return observinfection;
	}


	/**
	 * @param observinfection the observinfection to set
	 */
	public void setObservinfection(String pobservinfection) {
		this.observinfection = pobservinfection;
	}



	/**
	 * @return the messagechambre
	 */
	public String getMessagechambre() {
		return messagechambre;
	}




	/**
	 * @param messagechambre the messagechambre to set
	 */
	public void setMessagechambre(String messagechambre) {
		this.messagechambre = messagechambre;
	}




	/**
	 * @return the codeEtatMessage
	 */
	public int getCodeEtatMessage() {
		return codeEtatMessage;
	}




	/**
	 * @param codeEtatMessage the codeEtatMessage to set
	 */
	public void setCodeEtatMessage(int codeEtatMessage) {
		this.codeEtatMessage = codeEtatMessage;
	}




	/**
	 * @return the desEtatMessage
	 */
	public String getDesEtatMessage() {
		return desEtatMessage;
	}




	/**
	 * @param desEtatMessage the desEtatMessage to set
	 */
	public void setDesEtatMessage(String desEtatMessage) {
		this.desEtatMessage = desEtatMessage;
	}




	/**
	 * @return the dateNettoyage
	 */
	public String getDateNettoyage() {
		return dateNettoyage;
	}




	/**
	 * @param dateNettoyage the dateNettoyage to set
	 */
	public void setDateNettoyage(String dateNettoyage) {
		this.dateNettoyage = dateNettoyage;
	}

	
	

	
	
	

}
