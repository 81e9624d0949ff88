package com.ixsalin.clinisys.gouvernante.model;

/**
 * Latest patient of a room. The fields start as "", which stays the value when the room never
 * had a patient.
 */
public class Client {
    /**
     * accompagnant can be set but has no getter. The defaults keep getters from returning null.
     */
    private String numDoss = "";
    private String nomCli = "";
    private String accompagnant = "";

    public String getNumDoss() {
        return numDoss;
    }

    public void setNumDoss(String numDoss) {
        this.numDoss = numDoss;
    }

    public String getNomCli() {
        return nomCli;
    }

    public void setNomCli(String nomCli) {
        this.nomCli = nomCli;
    }

    public void setAccompagnant(String accompagnant) {
        this.accompagnant = accompagnant;
    }
}
