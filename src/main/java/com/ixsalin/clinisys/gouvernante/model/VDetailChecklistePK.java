/*
 * Pairs an int numControle, which is 0 until set, with a codeAccessoire string. VDetailsCheckList
 * stores one as vDetailsCheckListPK, and the class is visible only inside this package.
 */
package com.ixsalin.clinisys.gouvernante.model;

class VDetailChecklistePK {

	private int numControle;
	private String codeAccessoire;
	
	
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
