package com.ixsalin.clinisys.gouvernante.model;

/**
 * A server setting read by its code. Every field stays null until the server answers.
 */
public class Param {
    private String code;
    private String description;
    private String module;
    private String nature;
    private String valeur;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    /**
     * valeur is the only field read back. Callers get null until the server's answer sets it.
     */
    public String getValeur() {
        return valeur;
    }

    public void setValeur(String valeur) {
        this.valeur = valeur;
    }
}
