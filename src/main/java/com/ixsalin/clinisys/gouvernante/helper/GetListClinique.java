/*
 * Builds a fixed list of Clinique objects in code and returns a fresh ArrayList on each call, so a
 * caller can change its copy without affecting later calls. Each entry is built from an int, a
 * display name, a short code, the same URL given twice and one shared Boolean flag. Nothing is
 * read from a server, file or settings, so changing the list means editing this method.
 */
package com.ixsalin.clinisys.gouvernante.helper;

import com.ixsalin.clinisys.gouvernante.model.Clinique;

import java.util.ArrayList;

public class GetListClinique {


    public static ArrayList<Clinique> getListCliniqueStatique() {
        ArrayList<Clinique> listClinique = new ArrayList<>();

        // One false value is passed to every entry, so each clinic starts with this flag unset.
        Boolean downloadedImage = false;

        // The int values skip numbers (1, 3, 5, 10, 11…), so they cannot be used as list
        // positions. The list keeps the order of these add calls.
        listClinique.add(new Clinique(1, "Clinic Alpha", "T01", "http://203.0.113.1:8087", "http://203.0.113.1:8087", downloadedImage));
        listClinique.add(new Clinique(3, "Clinic Beta", "DEM01", "http://203.0.113.2:8085", "http://203.0.113.2:8085", downloadedImage));
        listClinique.add(new Clinique(5, "Clinic Gamma", "PAS01", "http://192.168.20.28:8089", "http://192.168.20.28:8089", downloadedImage));
        listClinique.add(new Clinique(10, "Clinic Delta", "GAB01", "http://192.168.21.7:8085", "http://192.168.21.7:8085", downloadedImage));
        listClinique.add(new Clinique(11, "Clinic Epsilon", "COT01", "http://192.168.21.10:8085", "http://192.168.21.10:8085", downloadedImage));
        listClinique.add(new Clinique(12, "Clinic Zeta", "MED01", "http://10.15.1.5:8085", "http://10.15.1.5:8085", downloadedImage));
        listClinique.add(new Clinique(13, "Clinic Eta","Ha001","http://192.168.21.201:8085","http://192.168.21.201:8085",downloadedImage));
        listClinique.add(new Clinique(14, "Clinic Theta","ALS01","http://203.0.113.3:8085","http://203.0.113.3:8085",downloadedImage));
        listClinique.add(new Clinique(15, "Clinic Iota","BAR01","http://10.1.0.202:8085","http://10.1.0.202:8085",downloadedImage));
        listClinique.add(new Clinique(16, "Clinic Kappa","ARJ01","http://192.168.0.113:8085","http://192.168.0.113:8085",downloadedImage));
        // Unlike most of the entries above, this one uses a different port number.
        listClinique.add(new Clinique(17, "Clinic Lambda","FARN2","http://10.20.10.3:8075","http://10.20.10.3:8075",downloadedImage));



        // Eleven entries are returned, one for each add call above.
        return listClinique;
    }
}
