/*
 * Plain holder for three Strings, codEta, libEta and color, set together by the three-argument
 * constructor or one by one by setters. The no-argument constructor leaves all three null.
 */
package com.ixsalin.clinisys.gouvernante.model;

public class EtatCha {
	private String codEta, libEta, color;
	public EtatCha() { }

	public EtatCha(String codEta, String libEta, String color) {
		this.codEta = codEta;
		this.libEta = libEta;
		this.color = color;
	}

	@Override
	public String toString() {
		// A null field prints as 'null' inside the quotes.
		return "EtatCha{" +
				"codEta='" + codEta + '\'' +
				", libEta='" + libEta + '\'' +
				", color='" + color + '\'' +
				'}';
	}

	public String getCodEta() {
		return codEta;
	}

	public void setCodEta(String codEta) {
		this.codEta = codEta;
	}

	public String getLibEta() {
		return libEta;
	}

	public void setLibEta(String libEta) {
		this.libEta = libEta;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
