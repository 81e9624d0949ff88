package com.ixsalin.clinisys.gouvernante.model;

import java.io.Serializable;

/**
 * A clinic the app can sign in to: its name, its code and the addresses of its server. Stored on
 * the device by CliniqueDAO and passed between screens as the "Clinique" extra.
 */
public class Clinique implements Serializable {
    /**
     * Must stay Serializable, with serializable fields, to travel as the "Clinique" extra.
     */
    private int id;
    private String nomCli;
    private String codCli;
    private String urlLocalCli;
    private String urlExterneCli;
    /**
     * Boxed: null after the no-argument constructor. Unboxing getDownloadedImage then throws
     * NullPointerException.
     */
    private Boolean downloadedImage;

    public Clinique() {
    }

    public Clinique(int id, String nomCli, String codCli, String urlLocalCli, String urlExterneCli, Boolean downloadedImage) {
        this.id = id;
        this.nomCli = nomCli;
        this.codCli = codCli;
        this.urlLocalCli = urlLocalCli;
        this.urlExterneCli = urlExterneCli;
        this.downloadedImage = downloadedImage;
    }

    /**
     * The clinic's name, as a list of clinics shows it.
     */
    @Override
    public String toString() {
        // Returns null when nomCli was never set, as with the no-argument constructor.
        return nomCli;
    }

    public int getId() {
        return id;
    }

    public String getNomCli() {
        return nomCli;
    }

    public String getCodCli() {
        return codCli;
    }

    public String getUrlLocalCli() {
        return urlLocalCli;
    }

    public String getUrlExterneCli() {
        return urlExterneCli;
    }

    public Boolean getDownloadedImage() {
        return downloadedImage;
    }
}
