/*
 * Holds nine string values tied to one room number: an old and a new state, the dates and user
 * recorded alongside them, a counter, a declaration code and a delai value. It has no behaviour
 * beyond storing and returning these values, and it implements no serialization interface.
 */
package com.ixsalin.clinisys.gouvernante.model;

public class IndisponibiliteChambre {

	/**
	 * Every field, including compteur and delai, is a String that defaults to null. Nothing checks
	 * that a value holds a number or a date, so parsing and null handling are up to callers.
	 */
	private String compteur;
	private String numCha;
	private String dateIndispo;
	private String oldEtat;
	private String dateReprise;
	private String userReprise;
	private String newEtat;
	private String codeDeclaration;
	private String delai;
	
	
	
	public IndisponibiliteChambre()
	{
		
	}
	
	/**
	 * Arguments are positional strings: oldEtat comes before dateReprise and userReprise, and
	 * newEtat after them. Swapping two of them is not caught by the compiler, and the object
	 * stores whatever it is given.
	 */
	public IndisponibiliteChambre(String compteur, String numCha,
			String dateIndispo, String oldEtat, String dateReprise,
			String userReprise, String newEtat, String codeDeclaration,
			String delai) {
		super();
		this.compteur = compteur;
		this.numCha = numCha;
		this.dateIndispo = dateIndispo;
		this.oldEtat = oldEtat;
		this.dateReprise = dateReprise;
		this.userReprise = userReprise;
		this.newEtat = newEtat;
		this.codeDeclaration = codeDeclaration;
		this.delai = delai;
	}
	
	public String getCompteur() {
		return compteur;
	}
	public void setCompteur(String pcompteur) {
		compteur = pcompteur;
	}
	public String getNumCha() {
		return numCha;
	}
	public void setNumCha(String pnumCha) {
		numCha = pnumCha;
	}
	public String getDateIndispo() {
		return dateIndispo;
	}
	public void setDateIndispo(String pdateIndispo) {
		dateIndispo = pdateIndispo;
	}
	public String getOldEtat() {
		return oldEtat;
	}
	public void setOldEtat(String poldEtat) {
		oldEtat = poldEtat;
	}
	public String getDateReprise() {
		return dateReprise;
	}
	public void setDateReprise(String pdateReprise) {
		dateReprise = pdateReprise;
	}
	public String getUserReprise() {
		return userReprise;
	}
	public void setUserReprise(String puserReprise) {
		userReprise = puserReprise;
	}
	public String getNewEtat() {
		return newEtat;
	}
	public void setNewEtat(String pnewEtat) {
		newEtat = pnewEtat;
	}
	public String getCodeDeclaration() {
		return codeDeclaration;
	}
	public void setCodeDeclaration(String pcodeDeclaration) {
		codeDeclaration = pcodeDeclaration;
	}
	public String getDelai() {
		return delai;
	}
	public void setDelai(String pdelai) {
		delai = pdelai;
	}
	
	
	
	
}
