package com.ixsalin.clinisys.gouvernante.model;

/**
 * Housekeeping state of a room: a numeric code and its label.
 */
public class EtatChambre {
    /**
     * code is 0 until setCode is called.
     */
    private int code;
    private String designation;

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
