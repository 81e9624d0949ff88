/*
 * String codes for a module, three CODMENU entries and two FORM names; as compile-time constants
 * they are inlined into callers, so changing one needs callers recompiled.
 */
package com.ixsalin.clinisys.gouvernante.param;

public class Module {
    public static final String CODMODULE = "G01";
    public static final String CODMENUCHAMBRES = "10";
    public static final String CODMENUMAINTENANCE = "20";
    public static final String CODMENUOBJETTROUVE = "30";
    public static final String FORMLISTCHAMBRE = "liste_chambres";
    public static final String FORMEDITIONS = "_editions";
}
