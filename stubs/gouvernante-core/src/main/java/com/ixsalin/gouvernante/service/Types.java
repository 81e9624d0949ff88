// Stand-in for the clinic's gouvernante-core server (not the clinic's code): the objects it sends
// and receives, with the element names the app's client reads (GouvernanteWS) and writes (its
// KvmSerializable models). Fields are strings: a null field is left out of the reply, "" is sent
// as an empty element. Elements the stand-in does not declare are ignored when received.
package com.ixsalin.gouvernante.service;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

public class Types {

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class AccessControl {
        public String userName, description, passWord, grp, codeMedecinInfirmier, actif;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Etage {
        public String afficherTous, etage, ex1, ex2, fe1, fe2, libelle, libtrans, mp, nature, pa1, pa2, pn1, pn2;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Param {
        public String code, description, module, nature, valeur;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class AccessFormUserPK {
        public String control, form, module, user;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class AccessFormUser {
        public AccessFormUserPK accessFormUserPK;
        public String visible;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class EtatCha {
        public String codEta, color, libEta;
    }

    /** A row of the room list; getInfoChambre sends some of the same fields with other meanings. */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ListeChambre {
        public String numCha, etage, libelle, codEta, libEta, etatChambre, desEtatchambre, accompagnant,
                observinfection, messagechambre, codeEtatMessage, desEtatMessage, dateNettoyage;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Chambre {
        public String numCha, codeemplacement, ordre, virtuelle, userModif;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Etatmessage {
        public String code, designation;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Messagechambre {
        public String id;
        public Chambre idcha;
        public String dateobs, obs, actif;
        public AccessControl login;
        public Etatmessage etatmsg;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Client {
        public String numDoss, nomCli;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ObjetTrouve {
        public String id, numDoss, nomCli, numCha, objet, reclamerPar, userSaisie, dateSaisie, datetrouve, etaCha;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Indisponibilite {
        public String compteur, numCha, dateIndispo, dateReprise, delai, newEtat, userReprise;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Emplacement {
        public String codeEmplace, designation;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Accessoire {
        public String codeAccessoire, designation, designationArabe;
        public Emplacement codeEmplace;
    }

    /** A check list as listed, and as the app sends it (arg0 of addCheckListe). */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Checkliste {
        public String numControle, numCha, dateControle, userControle, userSaisie, observation;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DetailChecklistePK {
        public String numControle, codeAccessoire;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class EtatAccessoire {
        public String codeEtat, designation;
    }

    /** A check-list line as the app sends it (arg1 of addCheckListe). */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DetailChecklisteRecu {
        @XmlElement(name = "gVDetailChecklistePK")
        public DetailChecklistePK pk;
        public String observation;
        public EtatAccessoire codeEtat;
    }

    /** A check-list line as listed by getDetailsCheckListe. */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DetailChecklisteVue {
        public String codeEtat, designation, designationAccessoire, designationArabeAccessoire,
                designationEmplacement, observation, codeEmplace;
        @XmlElement(name = "VDetailsCheckListPK")
        public DetailChecklistePK pk;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class EtatSuivi {
        public String numCha, dernierCheckListe, dateControle, userControle, observationCheckListe,
                nbrAccessoireNonConforme, nbrAccessoireManquant, observationAccessoire;
    }
}
