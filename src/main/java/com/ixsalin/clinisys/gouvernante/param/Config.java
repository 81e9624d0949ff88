/*
 * Global settings held in public static fields; the server address and module name are not final,
 * so any code may reassign them.
 */
package com.ixsalin.clinisys.gouvernante.param;

public class Config {
    public static final Boolean IS_DEBUGGING = true;

    //web services access
    public static final String LOGIN_WSDL = "";
    public static final String PASSWORD_WSDL = "";

    public static String SERVEUR_CSYS_CORE = "http://203.0.113.10:8000/dmi-core/DossierSoinWSService?wsdl";
    public static String MODULE = "Gouvernante";

}
