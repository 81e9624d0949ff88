/*
 * Plain holder for fourteen String fields of one record, with no serialization methods, so values
 * enter only through the constructors and setters.
 */
package com.ixsalin.clinisys.gouvernante.model;

public class Etage {

    /**
     * Every field starts null; none has an initializer.
     */
    private String afficherTous, etage, ex1, ex2, fe1, fe2,
            libelle, libtrans, mp, nature, pa1, pa2, pn1,
            pn2;

    /**
     * Leaves all fourteen fields null.
     */
    public Etage() {
    }

    /**
     * Sets only etage and libelle; the other twelve fields stay null.
     */
    public Etage(String etage, String libelle) {
        this.etage = etage;
        this.libelle = libelle;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null', which looks
        // the same as the text "null". For example, new Etage("1", "A") prints etage='1' and
        // libelle='A' and 'null' for the other twelve.
        return "Etage{" +
                "afficherTous='" + afficherTous + '\'' +
                ", etage='" + etage + '\'' +
                ", ex1='" + ex1 + '\'' +
                ", ex2='" + ex2 + '\'' +
                ", fe1='" + fe1 + '\'' +
                ", fe2='" + fe2 + '\'' +
                ", libelle='" + libelle + '\'' +
                ", libtrans='" + libtrans + '\'' +
                ", mp='" + mp + '\'' +
                ", nature='" + nature + '\'' +
                ", pa1='" + pa1 + '\'' +
                ", pa2='" + pa2 + '\'' +
                ", pn1='" + pn1 + '\'' +
                ", pn2='" + pn2 + '\'' +
                '}';
    }

    public String getAfficherTous() {
        return afficherTous;
    }

    public void setAfficherTous(String afficherTous) {
        this.afficherTous = afficherTous;
    }

    public String getEtage() {
        return etage;
    }

    public void setEtage(String etage) {
        this.etage = etage;
    }

    public String getEx1() {
        return ex1;
    }

    public void setEx1(String ex1) {
        this.ex1 = ex1;
    }

    public String getEx2() {
        return ex2;
    }

    public void setEx2(String ex2) {
        this.ex2 = ex2;
    }

    public String getFe1() {
        return fe1;
    }

    public void setFe1(String fe1) {
        this.fe1 = fe1;
    }

    public String getFe2() {
        return fe2;
    }

    public void setFe2(String fe2) {
        this.fe2 = fe2;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public String getLibtrans() {
        return libtrans;
    }

    public void setLibtrans(String libtrans) {
        this.libtrans = libtrans;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getPa1() {
        return pa1;
    }

    public void setPa1(String pa1) {
        this.pa1 = pa1;
    }

    public String getPa2() {
        return pa2;
    }

    public void setPa2(String pa2) {
        this.pa2 = pa2;
    }

    public String getPn1() {
        return pn1;
    }

    public void setPn1(String pn1) {
        this.pn1 = pn1;
    }

    public String getPn2() {
        return pn2;
    }

    public void setPn2(String pn2) {
        this.pn2 = pn2;
    }
}
