// Stand-in for the clinic's gouvernante-core server (not the clinic's code): the SOAP operations
// the app calls (its webservice/GouvernanteWS), each answered from the in-memory state (Donnees), which the
// adding and updating operations change.
package com.ixsalin.gouvernante.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

@WebService(name = "gouvernanteWebService", serviceName = "gouvernanteWebServiceService",
        portName = "gouvernanteWebServicePort", targetNamespace = GouvernanteWebService.NS)
public class GouvernanteWebService {

    static final String NS = "http://service.gouvernante.ixsalin.com/";

    private final Donnees d;

    public GouvernanteWebService(Donnees donnees) {
        this.d = donnees;
    }

    @WebMethod(operationName = "Authentification", action = NS + "Authentification")
    public synchronized Types.AccessControl authentification(String arg0, String arg1) {
        Donnees.Utilisateur u = d.utilisateurs.get(arg0);
        return u != null && u.passWord.equals(arg1) ? utilisateur(u.userName) : null;
    }

    @WebMethod
    public synchronized List<Types.Etage> getetage() {
        List<Types.Etage> liste = new ArrayList<>();
        for (Donnees.Etage e : d.etages.values()) {
            Types.Etage w = new Types.Etage();
            w.afficherTous = w.ex1 = w.ex2 = w.fe1 = w.fe2 = w.mp = w.nature = w.pa1 = w.pa2 = w.pn1 = w.pn2 = "";
            w.etage = e.code;
            w.libelle = e.libelle;
            w.libtrans = e.libtrans;
            liste.add(w);
        }
        return liste;
    }

    @WebMethod
    public synchronized Types.Param findParamByCode(String arg0) {
        Donnees.Param p = d.params.get(arg0);
        if (p == null) {
            return null;
        }
        Types.Param w = new Types.Param();
        w.code = p.code;
        w.description = p.description;
        w.module = p.module;
        w.nature = p.nature;
        w.valeur = p.valeur;
        return w;
    }

    @WebMethod
    public synchronized List<Types.AccessFormUser> getAccessFormByModuleAndUserAnForm(String arg0, String arg1, String arg2) {
        return droits("user", arg0, arg1, arg2);
    }

    /** arg1 is the login the app passes: its group's rights are sent (arg1 is taken as a group when no user has that name). */
    @WebMethod
    public synchronized List<Types.AccessFormUser> getAccessFormByModuleAndGrpAnForm(String arg0, String arg1, String arg2) {
        Donnees.Utilisateur u = d.utilisateurs.get(arg1);
        return droits("grp", arg0, u != null ? u.grp : arg1, arg2);
    }

    private List<Types.AccessFormUser> droits(String genre, String module, String qui, String form) {
        List<Types.AccessFormUser> liste = new ArrayList<>();
        for (Donnees.Droit r : d.droits) {
            if (r.genre.equals(genre) && r.qui.equals(qui) && r.module.equals(module) && r.form.equals(form)) {
                Types.AccessFormUser w = new Types.AccessFormUser();
                w.accessFormUserPK = new Types.AccessFormUserPK();
                w.accessFormUserPK.control = r.control;
                w.accessFormUserPK.form = r.form;
                w.accessFormUserPK.module = r.module;
                w.accessFormUserPK.user = r.qui;
                w.visible = String.valueOf(r.visible);
                liste.add(w);
            }
        }
        return liste;
    }

    @WebMethod
    public synchronized List<Types.EtatCha> findalletatchambre() {
        List<Types.EtatCha> liste = new ArrayList<>();
        for (Map.Entry<String, String[]> e : d.etats.entrySet()) {
            Types.EtatCha w = new Types.EtatCha();
            w.codEta = e.getKey();
            w.libEta = e.getValue()[0];
            w.color = e.getValue()[1];
            liste.add(w);
        }
        return liste;
    }

    /** Rooms by number: arg0 floor, arg1 part of the number, arg2 codEta, arg3 etatChambre ("" = any), arg4 "true" = infected only. */
    @WebMethod
    public synchronized List<Types.ListeChambre> getListChambresFilter(String arg0, String arg1, String arg2, String arg3, String arg4) {
        List<Types.ListeChambre> liste = new ArrayList<>();
        for (Donnees.Chambre c : chambresFiltrees(arg0, arg1, arg2, arg3, Boolean.parseBoolean(arg4))) {
            Types.ListeChambre w = new Types.ListeChambre();
            w.numCha = c.numCha;
            w.etage = c.etage;
            w.libelle = libelleEtage(c.etage);
            w.codEta = c.codEta;
            w.libEta = d.etats.containsKey(c.codEta) ? d.etats.get(c.codEta)[0] : "";
            w.etatChambre = c.etatChambre;
            w.desEtatchambre = Donnees.texte(d.proprete.get(c.etatChambre));
            w.accompagnant = c.accompagnant ? "1" : "0";
            w.observinfection = c.infect ? "infect" : "";
            Donnees.Message m = dernierMessage(c.numCha);
            w.messagechambre = m == null ? "" : m.obs;
            w.codeEtatMessage = m == null ? "0" : String.valueOf(m.code);
            w.desEtatMessage = m == null ? "" : Donnees.texte(d.etatsMessage.get(String.valueOf(m.code)));
            w.dateNettoyage = Donnees.iso(c.dateNettoyage);
            liste.add(w);
        }
        return liste;
    }

    /** Rooms over all floors: arg0 codEta, arg1 etatChambre ("" = any), arg2 infected only. */
    @WebMethod
    public synchronized int countNbrChambresFiltrer(String arg0, String arg1, String arg2) {
        return chambresFiltrees("", "", arg0, arg1, Boolean.parseBoolean(arg2)).size();
    }

    private List<Donnees.Chambre> chambresFiltrees(String etage, String numero, String codEta, String etatChambre, boolean infectees) {
        return d.chambres.values().stream()
                .filter(c -> vide(etage) || c.etage.equals(etage))
                .filter(c -> vide(numero) || c.numCha.contains(numero.trim()))
                .filter(c -> vide(codEta) || c.codEta.equals(codEta))
                .filter(c -> vide(etatChambre) || c.etatChambre.equals(etatChambre))
                .filter(c -> !infectees || c.infect)
                .sorted(Comparator.comparing(c -> c.numCha))
                .collect(Collectors.toList());
    }

    /** The room with its current patient: messagechambre = name, desEtatMessage = reason for stay, accompagnant = doctor, dateNettoyage = arrival. */
    @WebMethod
    public synchronized Types.ListeChambre getInfoChambre(String arg0) {
        Donnees.Chambre c = d.chambres.get(arg0);
        if (c == null) {
            return null;
        }
        Donnees.Patient p = d.patients.stream()
                .filter(x -> x.numCha.equals(c.numCha) && x.sortie == null)
                .max(Comparator.comparing(x -> x.arrivee)).orElse(null);
        Types.ListeChambre w = new Types.ListeChambre();
        w.numCha = c.numCha;
        w.libelle = libelleEtage(c.etage);
        w.observinfection = c.infect ? "infect" : "";
        w.messagechambre = p == null ? "" : p.nomCli;
        w.desEtatMessage = p == null ? "" : p.motif;
        w.accompagnant = p == null ? "" : p.medecin;
        w.dateNettoyage = p == null ? null : Donnees.iso(p.arrivee);
        return w;
    }

    /** arg0 room, arg1 new codEta, arg2 new etatChambre, arg3 cleaning date (blank = unchanged), arg4 user. */
    @WebMethod
    public synchronized boolean updateEtatPropreteChambre(String arg0, String arg1, String arg2, String arg3, String arg4) {
        Donnees.Chambre c = d.chambres.get(arg0);
        if (c == null || !d.etats.containsKey(arg1) || !d.proprete.containsKey(arg2)) {
            return false;
        }
        LocalDateTime maintenant = Donnees.maintenant();
        if (!arg1.equals(c.codEta)) {
            for (Donnees.Indispo i : d.indispos) {
                if (i.numCha.equals(c.numCha) && i.dateReprise == null) {
                    i.dateReprise = maintenant;
                    i.userReprise = Donnees.texte(arg4);
                }
            }
            if (arg1.equals("3") || arg1.equals("4")) {
                Donnees.Indispo i = new Donnees.Indispo();
                i.compteur = d.indispos.stream().mapToInt(x -> x.compteur).max().orElse(0) + 1;
                i.numCha = c.numCha;
                i.dateIndispo = maintenant;
                i.newEtat = arg1;
                d.indispos.add(i);
            }
            c.codEta = arg1;
        }
        c.etatChambre = arg2;
        LocalDateTime date = Donnees.dateApp(arg3);
        if (date != null) {
            c.dateNettoyage = date;
        }
        return true;
    }

    /** Active messages, oldest first (the app lists them from the last). */
    @WebMethod
    public synchronized List<Types.Messagechambre> findallmessage() {
        return d.messages.stream().filter(m -> m.actif).sorted(ORDRE_MESSAGES)
                .map(this::message).collect(Collectors.toList());
    }

    /** The room's active messages, newest first. */
    @WebMethod
    public synchronized List<Types.Messagechambre> findobjetmessagebyroom(String arg0) {
        return d.messages.stream().filter(m -> m.actif && m.numCha.equals(arg0)).sorted(ORDRE_MESSAGES.reversed())
                .map(this::message).collect(Collectors.toList());
    }

    @WebMethod
    public synchronized boolean addmessagechambre(Types.Messagechambre arg0) {
        if (arg0 == null || arg0.idcha == null || !d.chambres.containsKey(arg0.idcha.numCha)) {
            return false;
        }
        Donnees.Message m = new Donnees.Message();
        m.id = d.messages.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        m.numCha = arg0.idcha.numCha;
        m.dateobs = Donnees.maintenant();
        m.obs = Donnees.texte(arg0.obs);
        m.actif = true;
        m.userName = arg0.login == null ? "" : Donnees.texte(arg0.login.userName);
        m.code = 2;
        d.messages.add(m);
        return true;
    }

    /** arg0 message id, arg1 new code (1 done, 2 not done), arg2 user. */
    @WebMethod
    public synchronized boolean updateetatmsg(String arg0, String arg1, String arg2) {
        if (!d.etatsMessage.containsKey(arg1)) {
            return false;
        }
        for (Donnees.Message m : d.messages) {
            if (String.valueOf(m.id).equals(arg0)) {
                m.code = Integer.parseInt(arg1);
                return true;
            }
        }
        return false;
    }

    @WebMethod
    public synchronized Types.Client getDernierPatientParChambre(String arg0) {
        Donnees.Patient p = dernierPatient(arg0);
        if (p == null) {
            return null;
        }
        Types.Client w = new Types.Client();
        w.numDoss = p.numDoss;
        w.nomCli = p.nomCli;
        return w;
    }

    /** The room's ten latest found objects, newest first. */
    @WebMethod
    public synchronized List<Types.ObjetTrouve> getDerniersObjetTrouveByChambre(String arg0) {
        return d.objets.stream().filter(o -> o.numCha.equals(arg0)).sorted(ORDRE_OBJETS.reversed()).limit(10)
                .map(o -> objet(o, false)).collect(Collectors.toList());
    }

    /** Found objects whose room number holds arg0 and whose date found is within [arg1, arg2], oldest first (the app lists them from the last). */
    @WebMethod
    public synchronized List<Types.ObjetTrouve> getObjetsTrouveFiltrer(String arg0, String arg1, String arg2) {
        return d.objets.stream()
                .filter(o -> vide(arg0) || o.numCha.contains(arg0.trim()))
                .filter(o -> Donnees.dansPeriode(o.datetrouve, arg1, arg2))
                .sorted(ORDRE_OBJETS).map(o -> objet(o, true)).collect(Collectors.toList());
    }

    /** arg0 room, arg1 date found (dd/MM/yyyy), arg2 patient file, arg3 object, arg4 claimed by, arg5 user. */
    @WebMethod
    public synchronized boolean addObjetTrouve(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        LocalDateTime trouve = Donnees.dateApp(arg1);
        if (!d.chambres.containsKey(arg0) || trouve == null) {
            return false;
        }
        Donnees.Objet o = new Donnees.Objet();
        o.id = d.objets.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        o.numCha = arg0;
        o.datetrouve = trouve;
        o.numDoss = Donnees.texte(arg2);
        o.objet = Donnees.texte(arg3);
        o.reclamerPar = Donnees.texte(arg4);
        o.userSaisie = Donnees.texte(arg5);
        o.dateSaisie = Donnees.maintenant();
        d.objets.add(o);
        return true;
    }

    /** Rows whose dateIndispo is within [arg0, arg1]; rooms from the highest number, each room's rows oldest first (the app lists them from the last). */
    @WebMethod
    public synchronized List<Types.Indisponibilite> getIndisponibliteChambreDetaillee(String arg0, String arg1) {
        List<Types.Indisponibilite> liste = new ArrayList<>();
        for (Donnees.Indispo i : indisponibilites(arg0, arg1)) {
            Types.Indisponibilite w = new Types.Indisponibilite();
            w.compteur = String.valueOf(i.compteur);
            w.numCha = i.numCha;
            w.dateIndispo = Donnees.iso(i.dateIndispo);
            w.dateReprise = Donnees.iso(i.dateReprise);
            w.delai = String.valueOf(Donnees.minutes(i.dateIndispo, i.dateReprise));
            w.newEtat = i.newEtat;
            w.userReprise = i.dateReprise == null ? null : Donnees.texte(i.userReprise);
            liste.add(w);
        }
        return liste;
    }

    /** One row per room and newEtat of the rows within [arg0, arg1]: how many, total minutes; same order as the detailed list. */
    @WebMethod
    public synchronized List<Types.Indisponibilite> getIndisponibliteChambreCumule(String arg0, String arg1) {
        Map<String, Types.Indisponibilite> cumul = new LinkedHashMap<>();
        List<Donnees.Indispo> lignes = indisponibilites(arg0, arg1);
        lignes.sort(Comparator.comparing((Donnees.Indispo i) -> i.numCha).thenComparing(i -> i.newEtat).reversed());
        for (Donnees.Indispo i : lignes) {
            Types.Indisponibilite w = cumul.computeIfAbsent(i.numCha + "|" + i.newEtat, k -> {
                Types.Indisponibilite n = new Types.Indisponibilite();
                n.numCha = i.numCha;
                n.newEtat = i.newEtat;
                n.compteur = "0";
                n.delai = "0";
                return n;
            });
            w.compteur = String.valueOf(Integer.parseInt(w.compteur) + 1);
            w.delai = String.valueOf(Long.parseLong(w.delai) + Donnees.minutes(i.dateIndispo, i.dateReprise));
        }
        return new ArrayList<>(cumul.values());
    }

    private List<Donnees.Indispo> indisponibilites(String du, String au) {
        return d.indispos.stream().filter(i -> Donnees.dansPeriode(i.dateIndispo, du, au))
                .sorted(Comparator.comparing((Donnees.Indispo i) -> i.numCha).reversed()
                        .thenComparing(i -> i.dateIndispo).thenComparing(i -> i.compteur))
                .collect(Collectors.toList());
    }

    /** Accessories of the places of nature arg0 ("0" in a room, "1" on a floor), by place. */
    @WebMethod
    public synchronized List<Types.Accessoire> findAccessoireByNatureEmplacement(String arg0) {
        List<Types.Accessoire> liste = new ArrayList<>();
        d.accessoires.values().stream()
                .filter(a -> d.emplacements.containsKey(a.emplacement) && d.emplacements.get(a.emplacement).nature.equals(arg0))
                .sorted(Comparator.comparing((Donnees.Accessoire a) -> a.emplacement).thenComparing(a -> a.code))
                .forEach(a -> {
                    Types.Accessoire w = new Types.Accessoire();
                    w.codeAccessoire = a.code;
                    w.designation = a.designation;
                    w.designationArabe = a.designationArabe;
                    w.codeEmplace = new Types.Emplacement();
                    w.codeEmplace.codeEmplace = a.emplacement;
                    w.codeEmplace.designation = d.emplacements.get(a.emplacement).designation;
                    liste.add(w);
                });
        return liste;
    }

    /** Controller names (the seed's, then those of added check lists) holding arg0. */
    @WebMethod
    public synchronized List<String> getSuggestionUserControl(String arg0) {
        Set<String> noms = new LinkedHashSet<>(d.controleurs);
        d.checkListes.values().forEach(c -> noms.add(c.userControle));
        String terme = Donnees.texte(arg0).trim().toLowerCase();
        return noms.stream().filter(n -> !n.isEmpty() && n.toLowerCase().contains(terme)).collect(Collectors.toList());
    }

    /** arg0 the check list (numCha is a room or a floor code), arg1 one per line. */
    @WebMethod
    public synchronized boolean addCheckListe(Types.Checkliste arg0, List<Types.DetailChecklisteRecu> arg1) {
        if (arg0 == null || !(d.chambres.containsKey(arg0.numCha) || d.etages.containsKey(arg0.numCha))) {
            return false;
        }
        LocalDateTime date = vide(arg0.dateControle) ? Donnees.maintenant() : Donnees.dateApp(arg0.dateControle);
        if (date == null) {
            return false;
        }
        Donnees.CheckListe c = new Donnees.CheckListe();
        c.numControle = d.checkListes.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        c.numCha = arg0.numCha;
        c.dateControle = date;
        c.userControle = Donnees.texte(arg0.userControle);
        c.userSaisie = Donnees.texte(arg0.userSaisie);
        c.observation = Donnees.texte(arg0.observation);
        if (arg1 != null) {
            for (Types.DetailChecklisteRecu r : arg1) {
                Donnees.Ligne l = new Donnees.Ligne();
                l.codeAccessoire = r.pk == null ? "" : Donnees.texte(r.pk.codeAccessoire);
                l.codeEtat = r.codeEtat == null ? "" : Donnees.texte(r.codeEtat.codeEtat);
                l.observation = Donnees.texte(r.observation);
                c.lignes.add(l);
            }
        }
        d.checkListes.put(c.numControle, c);
        return true;
    }

    /** The check lists of a room (or floor), newest first. */
    @WebMethod
    public synchronized List<Types.Checkliste> getListCheckListeByChambre(String arg0) {
        return d.checkListes.values().stream().filter(c -> c.numCha.equals(arg0))
                .sorted(ORDRE_CHECKLISTES.reversed()).map(c -> {
                    Types.Checkliste w = new Types.Checkliste();
                    w.numControle = String.valueOf(c.numControle);
                    w.numCha = c.numCha;
                    w.dateControle = Donnees.iso(c.dateControle);
                    w.userControle = c.userControle;
                    w.userSaisie = c.userSaisie;
                    w.observation = c.observation;
                    return w;
                }).collect(Collectors.toList());
    }

    @WebMethod
    public synchronized List<Types.DetailChecklisteVue> getDetailsCheckListe(String arg0) {
        List<Types.DetailChecklisteVue> liste = new ArrayList<>();
        Donnees.CheckListe c = d.checkListes.get(entier(arg0));
        if (c == null) {
            return liste;
        }
        for (Donnees.Ligne l : c.lignes) {
            Donnees.Accessoire a = d.accessoires.get(l.codeAccessoire);
            Donnees.Emplacement e = a == null ? null : d.emplacements.get(a.emplacement);
            Types.DetailChecklisteVue w = new Types.DetailChecklisteVue();
            w.codeEtat = l.codeEtat;
            w.designation = Donnees.texte(d.etatsAccessoire.get(l.codeEtat));
            w.designationAccessoire = a == null ? "" : a.designation;
            w.designationArabeAccessoire = a == null ? "" : a.designationArabe;
            w.designationEmplacement = e == null ? "" : e.designation;
            w.codeEmplace = e == null ? "" : e.code;
            w.observation = l.observation;
            w.pk = new Types.DetailChecklistePK();
            w.pk.numControle = String.valueOf(c.numControle);
            w.pk.codeAccessoire = l.codeAccessoire;
            liste.add(w);
        }
        return liste;
    }

    /** One row per room of floor arg0, from the highest number (the app lists them from the last), about its latest check list. */
    @WebMethod
    public synchronized List<Types.EtatSuivi> suiviCheckListe(String arg0) {
        List<Types.EtatSuivi> liste = new ArrayList<>();
        List<Donnees.Chambre> chambres = chambresFiltrees(arg0, "", "", "", false);
        for (int k = chambres.size() - 1; k >= 0; k--) {
            String numCha = chambres.get(k).numCha;
            Donnees.CheckListe c = d.checkListes.values().stream().filter(x -> x.numCha.equals(numCha))
                    .max(ORDRE_CHECKLISTES).orElse(null);
            Types.EtatSuivi w = new Types.EtatSuivi();
            w.numCha = numCha;
            w.nbrAccessoireNonConforme = "0";
            w.nbrAccessoireManquant = "0";
            if (c != null) {
                w.dernierCheckListe = String.valueOf(c.numControle);
                w.dateControle = Donnees.iso(c.dateControle);
                w.userControle = c.userControle;
                w.observationCheckListe = c.observation;
                w.nbrAccessoireNonConforme = String.valueOf(c.lignes.stream().filter(l -> l.codeEtat.equals("NC")).count());
                w.nbrAccessoireManquant = String.valueOf(c.lignes.stream().filter(l -> l.codeEtat.equals("I")).count());
                String obs = c.lignes.stream().filter(l -> !l.codeEtat.equals("C") && !l.observation.isEmpty())
                        .map(l -> l.observation).collect(Collectors.joining(" / "));
                w.observationAccessoire = obs.isEmpty() ? null : obs;
            }
            liste.add(w);
        }
        return liste;
    }

    private static final Comparator<Donnees.Message> ORDRE_MESSAGES =
            Comparator.comparing((Donnees.Message m) -> m.dateobs).thenComparing(m -> m.id);
    private static final Comparator<Donnees.Objet> ORDRE_OBJETS =
            Comparator.comparing((Donnees.Objet o) -> o.datetrouve).thenComparing(o -> o.id);
    private static final Comparator<Donnees.CheckListe> ORDRE_CHECKLISTES =
            Comparator.comparing((Donnees.CheckListe c) -> c.dateControle).thenComparing(c -> c.numControle);

    private Donnees.Message dernierMessage(String numCha) {
        return d.messages.stream().filter(m -> m.actif && m.numCha.equals(numCha)).max(ORDRE_MESSAGES).orElse(null);
    }

    private Donnees.Patient dernierPatient(String numCha) {
        return d.patients.stream().filter(p -> p.numCha.equals(numCha)).max(Comparator.comparing(p -> p.arrivee)).orElse(null);
    }

    private Types.Messagechambre message(Donnees.Message m) {
        Types.Messagechambre w = new Types.Messagechambre();
        w.id = String.valueOf(m.id);
        w.idcha = new Types.Chambre();
        w.idcha.numCha = m.numCha;
        w.idcha.codeemplacement = "";
        w.idcha.ordre = "";
        w.idcha.virtuelle = "false";
        w.idcha.userModif = "";
        w.dateobs = Donnees.iso(m.dateobs);
        w.obs = m.obs;
        w.actif = String.valueOf(m.actif);
        w.login = utilisateur(m.userName);
        w.etatmsg = new Types.Etatmessage();
        w.etatmsg.code = String.valueOf(m.code);
        w.etatmsg.designation = Donnees.texte(d.etatsMessage.get(String.valueOf(m.code)));
        return w;
    }

    private Types.AccessControl utilisateur(String userName) {
        Donnees.Utilisateur u = d.utilisateurs.get(userName);
        Types.AccessControl w = new Types.AccessControl();
        w.userName = userName;
        w.description = u == null ? "" : u.description;
        w.passWord = u == null ? "" : u.passWord;
        w.grp = u == null ? "" : u.grp;
        w.codeMedecinInfirmier = u == null ? "" : u.codeMedecinInfirmier;
        w.actif = String.valueOf(u != null && u.actif);
        return w;
    }

    private Types.ObjetTrouve objet(Donnees.Objet o, boolean avecEtat) {
        Types.ObjetTrouve w = new Types.ObjetTrouve();
        w.id = String.valueOf(o.id);
        w.numDoss = o.numDoss;
        w.nomCli = d.patients.stream().filter(p -> p.numDoss.equals(o.numDoss)).map(p -> p.nomCli).findFirst().orElse("");
        w.numCha = o.numCha;
        w.objet = o.objet;
        w.reclamerPar = o.reclamerPar;
        w.userSaisie = o.userSaisie;
        w.dateSaisie = Donnees.iso(o.dateSaisie);
        w.datetrouve = Donnees.iso(o.datetrouve);
        if (avecEtat) {
            w.etaCha = d.chambres.containsKey(o.numCha) ? d.chambres.get(o.numCha).codEta : "";
        }
        return w;
    }

    private String libelleEtage(String code) {
        Donnees.Etage e = d.etages.get(code);
        return e == null ? "" : e.libelle;
    }

    private static boolean vide(String s) {
        return s == null || s.isBlank();
    }

    private static Integer entier(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
