package com.ixsalin.clinisys.gouvernante.model;

import java.io.Serializable;

/**
 * The signed-in user, stored on the device by UserDAO with the code of the clinic it signed in
 * to.
 */
public class User implements Serializable {
    /**
     * No setters: values are fixed by the constructor and stay null after the no-argument one.
     */
    private String userName;
    private String grp;
    private String codeCli;

    public User() {
    }

    public User(String userName, String grp, String codeCli) {
        this.userName = userName;
        this.grp = grp;
        this.codeCli = codeCli;
    }

    public String getUserName() {
        return userName;
    }

    public String getGrp() {
        return grp;
    }

    public String getCodeCli() {
        return codeCli;
    }
}
