package com.ixsalin.clinisys.gouvernante.model;

/**
 * A controller's name and first name.
 */
public class UserControle {
    /**
     * Write-only: neither field has a getter.
     */
    private String nom;
    private String prenom;

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }
}
