/*
 * Mutable record of an int id and nine string fields, each read and written through a plain getter
 * and setter that stores the value as given, with no validation or null check.
 */
package com.ixsalin.clinisys.gouvernante.model;

public class VGVObjetTrouve {


    /**
     * A primitive int, so an object whose id was never set reports 0 rather than null.
     */
    private int id;
    private String numCha;
    private String numDoss;
    private String etaCha;
    private String nomCli;
    private String objet;
    /**
     * Dates are plain strings here and in dateSaisie; nothing in the class parses them or checks a
     * format.
     */
    private String datetrouve;
    private String reclamerPar;
    /*Audit*/
    private String dateSaisie;
    /**
     * The audit values go through setters like any other field; the class fills in no default for
     * them.
     */
    private String userSaisie;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumCha() {
        return numCha;
    }

    public void setNumCha(String numCha) {
        this.numCha = numCha;
    }

    public String getNumDoss() {
        return numDoss;
    }

    public void setNumDoss(String numDoss) {
        this.numDoss = numDoss;
    }

    public String getObjet() {
        return objet;
    }

    public void setObjet(String objet) {
        this.objet = objet;
    }

    public String getDatetrouve() {
        return datetrouve;
    }

    public void setDatetrouve(String datetrouve) {
        this.datetrouve = datetrouve;
    }

    public String getReclamerPar() {
        return reclamerPar;
    }

    public void setReclamerPar(String reclamerPar) {
        this.reclamerPar = reclamerPar;
    }

    public String getDateSaisie() {
        return dateSaisie;
    }

    public void setDateSaisie(String dateSaisie) {
        this.dateSaisie = dateSaisie;
    }

    public String getUserSaisie() {
        return userSaisie;
    }

    public void setUserSaisie(String userSaisie) {
        this.userSaisie = userSaisie;
    }

    public String getNomCli() {
        return nomCli;
    }

    public void setNomCli(String nomCli) {
        this.nomCli = nomCli;
    }

    public String getEtaCha() {
        return etaCha;
    }

    public void setEtaCha(String etaCha) {
        this.etaCha = etaCha;
    }
}
