package com.ixsalin.clinisys.gouvernante.model;

/**
 * User record answered by the Authentification operation. Every field starts as "", so an empty
 * userName means the server returned no user for that name and password.
 */
public class Authentification {
    /**
     * Getters return "" rather than null unless a setter has stored null. Setters keep whatever
     * they are given.
     */
    private String userName = "";
    private String passWord = "";
    private String grp = "";
    private String description = "";
    private String actif = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getGrp() {
        return grp;
    }

    public void setGrp(String grp) {
        this.grp = grp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActif() {
        return actif;
    }

    public void setActif(String actif) {
        this.actif = actif;
    }
}
