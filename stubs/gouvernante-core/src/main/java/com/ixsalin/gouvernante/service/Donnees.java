// Stand-in for the clinic's gouvernante-core server (not the clinic's code): the in-memory state
// the stand-in answers from, loaded from a plain seed file (see seed.txt for its format).
package com.ixsalin.gouvernante.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Donnees {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter JOUR = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter JOUR_HEURE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    static class Etage { String code, libelle, libtrans; }
    static class Chambre { String numCha, etage, codEta, etatChambre; boolean infect, accompagnant; LocalDateTime dateNettoyage; }
    static class Patient { String numDoss, nomCli, motif, medecin, numCha; LocalDateTime arrivee, sortie; }
    static class Utilisateur { String userName, passWord, grp, description, codeMedecinInfirmier; boolean actif; }
    static class Droit { String genre, qui, module, form, control; boolean visible; }
    static class Param { String code, description, module, nature, valeur; }
    static class Message { int id, code; String numCha, obs, userName; LocalDateTime dateobs; boolean actif; }
    static class Objet { int id; String numCha, numDoss, objet, reclamerPar, userSaisie; LocalDateTime dateSaisie, datetrouve; }
    static class Indispo { int compteur; String numCha, newEtat, userReprise; LocalDateTime dateIndispo, dateReprise; }
    static class Emplacement { String code, designation, nature; }
    static class Accessoire { String code, designation, designationArabe, emplacement; }
    static class Ligne { String codeAccessoire, codeEtat, observation; }
    static class CheckListe { int numControle; String numCha, userControle, userSaisie, observation; LocalDateTime dateControle; List<Ligne> lignes = new ArrayList<>(); }

    // code -> label, in seed order
    final Map<String, String[]> etats = new LinkedHashMap<>();
    final Map<String, String> proprete = new LinkedHashMap<>();
    final Map<String, String> etatsMessage = new LinkedHashMap<>();
    final Map<String, String> etatsAccessoire = new LinkedHashMap<>();
    final Map<String, Etage> etages = new LinkedHashMap<>();
    final Map<String, Chambre> chambres = new LinkedHashMap<>();
    final List<Patient> patients = new ArrayList<>();
    final Map<String, Utilisateur> utilisateurs = new LinkedHashMap<>();
    final List<Droit> droits = new ArrayList<>();
    final Map<String, Param> params = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Objet> objets = new ArrayList<>();
    final List<Indispo> indispos = new ArrayList<>();
    final Map<String, Emplacement> emplacements = new LinkedHashMap<>();
    final Map<String, Accessoire> accessoires = new LinkedHashMap<>();
    final List<String> controleurs = new ArrayList<>();
    final Map<Integer, CheckListe> checkListes = new LinkedHashMap<>();

    static Donnees charger(InputStream in) throws IOException {
        Donnees d = new Donnees();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String ligne;
        int n = 0;
        while ((ligne = reader.readLine()) != null) {
            n++;
            if (ligne.isBlank() || ligne.startsWith("#")) {
                continue;
            }
            String[] f = ligne.split("\\|", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i].trim();
            }
            try {
                d.lire(f);
            } catch (RuntimeException ex) {
                throw new IOException("seed line " + n + ": " + ligne, ex);
            }
        }
        return d;
    }

    private void lire(String[] f) {
        switch (f[0]) {
            case "etat": etats.put(f[1], new String[]{f[2], f[3]}); break;
            case "proprete": proprete.put(f[1], f[2]); break;
            case "etatmsg": etatsMessage.put(f[1], f[2]); break;
            case "etatacc": etatsAccessoire.put(f[1], f[2]); break;
            case "etage": {
                Etage e = new Etage();
                e.code = f[1]; e.libelle = f[2]; e.libtrans = f[3];
                etages.put(e.code, e);
                break;
            }
            case "chambre": {
                Chambre c = new Chambre();
                c.numCha = f[1]; c.etage = f[2]; c.codEta = f[3]; c.etatChambre = f[4];
                c.infect = f[5].equals("1"); c.accompagnant = f[6].equals("1"); c.dateNettoyage = iso(f[7]);
                chambres.put(c.numCha, c);
                break;
            }
            case "patient": {
                Patient p = new Patient();
                p.numDoss = f[1]; p.nomCli = f[2]; p.motif = f[3]; p.medecin = f[4];
                p.arrivee = iso(f[5]); p.numCha = f[6]; p.sortie = iso(f[7]);
                patients.add(p);
                break;
            }
            case "utilisateur": {
                Utilisateur u = new Utilisateur();
                u.userName = f[1]; u.passWord = f[2]; u.grp = f[3]; u.description = f[4];
                u.actif = Boolean.parseBoolean(f[5]); u.codeMedecinInfirmier = f[6];
                utilisateurs.put(u.userName, u);
                break;
            }
            case "droit": {
                Droit r = new Droit();
                r.genre = f[1]; r.qui = f[2]; r.module = f[3]; r.form = f[4]; r.control = f[5];
                r.visible = Boolean.parseBoolean(f[6]);
                droits.add(r);
                break;
            }
            case "param": {
                Param p = new Param();
                p.code = f[1]; p.description = f[2]; p.module = f[3]; p.nature = f[4]; p.valeur = f[5];
                params.put(p.code, p);
                break;
            }
            case "message": {
                Message m = new Message();
                m.id = Integer.parseInt(f[1]); m.numCha = f[2]; m.dateobs = iso(f[3]); m.obs = f[4];
                m.actif = Boolean.parseBoolean(f[5]); m.userName = f[6]; m.code = Integer.parseInt(f[7]);
                messages.add(m);
                break;
            }
            case "objet": {
                Objet o = new Objet();
                o.id = Integer.parseInt(f[1]); o.numCha = f[2]; o.numDoss = f[3]; o.objet = f[4];
                o.reclamerPar = f[5]; o.userSaisie = f[6]; o.dateSaisie = iso(f[7]); o.datetrouve = iso(f[8]);
                objets.add(o);
                break;
            }
            case "indispo": {
                Indispo i = new Indispo();
                i.compteur = Integer.parseInt(f[1]); i.numCha = f[2]; i.dateIndispo = iso(f[3]); i.newEtat = f[4];
                i.dateReprise = iso(f[5]); i.userReprise = f[6];
                indispos.add(i);
                break;
            }
            case "emplacement": {
                Emplacement e = new Emplacement();
                e.code = f[1]; e.designation = f[2]; e.nature = f[3];
                emplacements.put(e.code, e);
                break;
            }
            case "accessoire": {
                Accessoire a = new Accessoire();
                a.code = f[1]; a.designation = f[2]; a.designationArabe = f[3]; a.emplacement = f[4];
                accessoires.put(a.code, a);
                break;
            }
            case "controleur": controleurs.add(f[1]); break;
            case "checkliste": {
                CheckListe c = new CheckListe();
                c.numControle = Integer.parseInt(f[1]); c.numCha = f[2]; c.dateControle = iso(f[3]);
                c.userControle = f[4]; c.userSaisie = f[5]; c.observation = f[6];
                checkListes.put(c.numControle, c);
                break;
            }
            case "ligne": {
                Ligne l = new Ligne();
                l.codeAccessoire = f[2]; l.codeEtat = f[3]; l.observation = f[4];
                checkListes.get(Integer.parseInt(f[1])).lignes.add(l);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown kind " + f[0]);
        }
    }

    static LocalDateTime iso(String s) {
        return s == null || s.isEmpty() ? null : LocalDateTime.parse(s, ISO);
    }

    static String iso(LocalDateTime d) {
        return d == null ? null : d.format(ISO);
    }

    static LocalDateTime maintenant() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    /** A date sent by the app, dd/MM/yyyy HH:mm or dd/MM/yyyy; null when blank or not a date. */
    static LocalDateTime dateApp(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        s = s.trim();
        try {
            return LocalDateTime.parse(s, JOUR_HEURE);
        } catch (RuntimeException ex) {
            try {
                return LocalDate.parse(s, JOUR).atStartOfDay();
            } catch (RuntimeException ex2) {
                return null;
            }
        }
    }

    /** Whether d falls on or between the days of the bounds (dd/MM/yyyy, blank meaning open). */
    static boolean dansPeriode(LocalDateTime d, String du, String au) {
        LocalDateTime debut = dateApp(du);
        LocalDateTime fin = dateApp(au);
        if (d == null) {
            return debut == null && fin == null;
        }
        LocalDate jour = d.toLocalDate();
        return (debut == null || !jour.isBefore(debut.toLocalDate())) && (fin == null || !jour.isAfter(fin.toLocalDate()));
    }

    static long minutes(LocalDateTime de, LocalDateTime a) {
        return ChronoUnit.MINUTES.between(de, a == null ? maintenant() : a);
    }

    static String texte(String s) {
        return s == null ? "" : s;
    }
}
