/*
 * Client-side wrappers for a SOAP service. Each service method sends one named operation over a
 * single shared HTTP transport and turns the reply into model objects, lists, booleans or an int.
 * Connection must run first, because it rebuilds that shared transport from a base url, and every
 * later call goes through whatever transport it last set. Each method builds a request in
 * NAMESPACE with positional arguments arg0, arg1 and so on, wraps it in a SOAP 1.1 envelope and
 * calls. It then either logs a SoapFault or walks the reply body's children. Failures are logged
 * and swallowed, so callers get an empty, partial or default result instead of an exception; the
 * only null result is GetAuthentification's on a failed call.
 */
package com.ixsalin.clinisys.gouvernante.webservice;

import com.ixsalin.clinisys.gouvernante.helper.MessageLog;
import com.ixsalin.clinisys.gouvernante.model.AccessFormUser;
import com.ixsalin.clinisys.gouvernante.model.AccessFormUserPK;
import com.ixsalin.clinisys.gouvernante.model.Authentification;
import com.ixsalin.clinisys.gouvernante.model.Client;
import com.ixsalin.clinisys.gouvernante.model.Etage;
import com.ixsalin.clinisys.gouvernante.model.EtatCha;
import com.ixsalin.clinisys.gouvernante.model.EtatChambre;
import com.ixsalin.clinisys.gouvernante.model.GVAccessoire;
import com.ixsalin.clinisys.gouvernante.model.GVCheckliste;
import com.ixsalin.clinisys.gouvernante.model.GVDetailCheckliste;
import com.ixsalin.clinisys.gouvernante.model.GVEtatSuiviCheckListe;
import com.ixsalin.clinisys.gouvernante.model.GVListeChambres;
import com.ixsalin.clinisys.gouvernante.model.IndisponibiliteChambre;
import com.ixsalin.clinisys.gouvernante.model.Messagechambre;
import com.ixsalin.clinisys.gouvernante.model.Param;
import com.ixsalin.clinisys.gouvernante.model.Passage;
import com.ixsalin.clinisys.gouvernante.model.UserControle;
import com.ixsalin.clinisys.gouvernante.model.VDetailsCheckList;
import com.ixsalin.clinisys.gouvernante.model.VGVObjetTrouve;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * All methods are static and share androidHttpTransportRS, so a Connection call changes the
 * endpoint for every later call, from any thread.
 */
public class GouvernanteWS {

    /**
     * The one transport that every service method calls through. Connection replaces it wholesale,
     * so Connection has to run before the first request for calls to reach the intended server.
     */
    public static HttpTransportSE androidHttpTransportRS = new HttpTransportSE("");
    /**
     * Namespace given to every request SoapObject and to the type mappings in addCheckListe and
     * addmessagechambre; getSoapAction also puts it in front of the operation name to build a
     * SOAPAction value.
     */
    public static final String NAMESPACE = "http://service.gouvernante.ixsalin.com/";
    /**
     * Every envelope built in this class uses SOAP 1.1.
     */
    public static final int SOAP_VERSION = SoapEnvelope.VER11;

    /**
     * Appends the fixed service path and ?wsdl to the given base url and builds a new transport
     * from it, rather than changing the old one. A null url is concatenated as the text "null" by
     * Java string concatenation, so the call itself does not fail here.
     */
    public static void Connection(final String url) {
        androidHttpTransportRS = new HttpTransportSE(url + "/gouvernante-core/gouvernanteWebServiceService?wsdl");

    }

    /**
     * Authenticates one user by sending user as arg0 and pass as arg1, with the quoted SOAPAction
     * from getSoapAction; the other methods send an empty action. There are three kinds of result.
     * It returns null if the transport call throws, a blank Authentification if the server answers
     * with a fault or the body cannot be parsed, and a filled one otherwise. If the body holds
     * several rows, each one overwrites the same object, so the last row's values win.
     */
    public static Authentification GetAuthentification(String user, String pass) {
        Authentification authentification = new Authentification();
        try {

            String METHOD_NAME = "Authentification";
            String SOAP_ACTION = getSoapAction(METHOD_NAME);

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", user);
            request.addProperty("arg1", pass);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call(SOAP_ACTION, envelope);
            } catch (Exception ex) {
                // a failed call yields null, unlike a fault or a parse error
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                return null;
            }

            try {
                // A fault is only logged; execution falls through to return the still-empty
                // Authentification, so callers see blank fields rather than null in that case.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), "Authentification: " + bodyIn.getPropertyCount() + " result(s)");

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);
                        // Each value goes through toString and then has the "anyType{}" marker
                        // removed; ksoap2 prints that marker for an empty complex element, so an
                        // empty server value becomes an empty string rather than that literal. A
                        // field that is absent or null ends in an exception, which leaves the
                        // fields set before it in place.
                        authentification.setActif(body.getProperty("actif").toString().replace("anyType{}", ""));
                        authentification.setDescription(body.getProperty("description").toString().replace("anyType{}", ""));
                        authentification.setGrp(body.getProperty("grp").toString().replace("anyType{}", ""));
                        authentification.setPassWord(body.getProperty("passWord").toString().replace("anyType{}", ""));
                        authentification.setUserName(body.getProperty("userName").toString().replace("anyType{}", ""));
                    }
                }
            } catch (Exception ex) {
                // Parse errors here are printed to standard error instead of going through
                // MessageLog, and the partly filled object is still returned.
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }
        return authentification;
    }

    /**
     * Fetches every floor with no arguments and maps each child of the reply into an Etage, in
     * server order, copying fourteen string fields after removing the empty marker. A failure on
     * one row stops the loop: rows before it are kept and those after it are lost. For example,
     * with five rows and a bad third one, two Etage come back.
     */
    public static ArrayList<Etage> getAllEtage() {
        ArrayList<Etage> etages = new ArrayList<Etage>();
        try {

            String METHOD_NAME = "getetage";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                // An empty SOAPAction is passed here and by every later method; only
                // GetAuthentification builds one with getSoapAction.
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    // The full reply is logged before parsing, so a failure in the loop below
                    // still leaves the raw data in the debug log.
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    // getPropertyCount counts the reply's children; for an empty reply the loop
                    // body never runs and the empty list is returned.
                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        Etage etage = new Etage();
                        // Each child is cast to SoapObject; a primitive child would throw
                        // ClassCastException, which the catch below logs while keeping the floors
                        // already added.
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);
                        etage.setAfficherTous(body.getProperty("afficherTous").toString().replace("anyType{}", ""));
                        etage.setEtage(body.getProperty("etage").toString().replace("anyType{}", ""));
                        etage.setEx1(body.getProperty("ex1").toString().replace("anyType{}", ""));
                        etage.setEx2(body.getProperty("ex2").toString().replace("anyType{}", ""));
                        etage.setFe1(body.getProperty("fe1").toString().replace("anyType{}", ""));
                        etage.setFe2(body.getProperty("fe2").toString().replace("anyType{}", ""));
                        etage.setLibelle(body.getProperty("libelle").toString().replace("anyType{}", ""));
                        etage.setLibtrans(body.getProperty("libtrans").toString().replace("anyType{}", ""));
                        etage.setMp(body.getProperty("mp").toString().replace("anyType{}", ""));
                        etage.setNature(body.getProperty("nature").toString().replace("anyType{}", ""));
                        etage.setPa1(body.getProperty("pa1").toString().replace("anyType{}", ""));
                        etage.setPa2(body.getProperty("pa2").toString().replace("anyType{}", ""));
                        etage.setPn1(body.getProperty("pn1").toString().replace("anyType{}", ""));
                        etage.setPn2(body.getProperty("pn2").toString().replace("anyType{}", ""));

                        etages.add(etage);

                    }

                }

            } catch (Exception ex) {
                // This catch covers both the transport call and parsing; the outer catch only sees
                // failures while building the request and envelope.
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        // The list is created before any call, so the caller always gets a list, possibly empty or
        // partial, never null.
        return etages;
    }

    /**
     * Reads form-control permissions for a module, user and form, sent as arg0, arg1 and arg2.
     * Each reply row holds a nested accessFormUserPK element with control, form, module and user,
     * which are copied into a separate key object set on the AccessFormUser. A failure on any row
     * keeps the rows already read and drops the rest.
     */
    public static ArrayList<AccessFormUser> getAccessFormByModuleAndUserAnForm(String module, String user, String form) {
        ArrayList<AccessFormUser> accessFormUserCollection = new ArrayList<AccessFormUser>();

        try {

            String METHOD_NAME = "getAccessFormByModuleAndUserAnForm";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", module);
            request.addProperty("arg1", user);
            request.addProperty("arg2", form);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);
            try {
                androidHttpTransportRS.call("", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        AccessFormUser accessFormUser = new AccessFormUser();
                        AccessFormUserPK accessFormUserPK = new AccessFormUserPK();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);
                        // The key must be a complex element. If it is absent or primitive, the
                        // lookup or cast throws, and this row and every later one are dropped.
                        SoapObject body1 = (SoapObject) body.getProperty("accessFormUserPK");
                        accessFormUserPK.setControl(body1.getProperty("control").toString().replace("anyType{}", ""));
                        accessFormUserPK.setForm(body1.getProperty("form").toString().replace("anyType{}", ""));
                        accessFormUserPK.setModule(body1.getProperty("module").toString().replace("anyType{}", ""));
                        accessFormUserPK.setUser(body1.getProperty("user").toString().replace("anyType{}", ""));
                        accessFormUser.setAccessFormUserPK(accessFormUserPK);
                        // Boolean.valueOf gives true only for "true" in any letter case; an empty
                        // value, "1" or "yes" all give false.
                        accessFormUser.setVisible(Boolean.valueOf(body.getProperty("visible").toString().replace("anyType{}", "")));
                        accessFormUserCollection.add(accessFormUser);
                    }
                }
            } catch (Exception ex) {

                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {

            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);

        }

        return accessFormUserCollection;
    }

    /**
     * Lists the detailed unavailability records of one room, sending the room number and the date
     * as plain strings with no formatting done here. Rows are read from last to first, so the list
     * comes back in reverse server order: replies A, B, C become C, B, A. compteur, dateIndispo,
     * delai, newEtat and numCha are required; a missing one stops the loop at that row.
     */
    public static ArrayList<IndisponibiliteChambre> getIndisponibliteChambreDetaillee(String numCha, String dateIndispo) {
        ArrayList<IndisponibiliteChambre> indisponibiliteChambres = new ArrayList<IndisponibiliteChambre>();
        try {

            String METHOD_NAME = "getIndisponibliteChambreDetaillee";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", numCha);
            request.addProperty("arg1", dateIndispo);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    // Counting down from getPropertyCount() - 1 to 0 visits each row once; an
                    // empty reply starts at -1 and the body never runs.
                    for (int i = bodyIn.getPropertyCount() - 1; i >= 0; i--) {

                        IndisponibiliteChambre indisponibiliteChambre = new IndisponibiliteChambre();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        indisponibiliteChambre.setCompteur(body.getProperty("compteur").toString().replace("anyType{}", ""));
                        indisponibiliteChambre.setDateIndispo(body.getProperty("dateIndispo").toString().replace("anyType{}", ""));

                        try {
                            indisponibiliteChambre.setDateReprise(body.getProperty("dateReprise").toString().replace("anyType{}", ""));
                        } catch (Exception ex) {
                            // dateReprise is optional
                        }


                        indisponibiliteChambre.setDelai(body.getProperty("delai").toString().replace("anyType{}", ""));
                        indisponibiliteChambre.setNewEtat(body.getProperty("newEtat").toString().replace("anyType{}", ""));
                        indisponibiliteChambre.setNumCha(body.getProperty("numCha").toString().replace("anyType{}", ""));

                        try {
                            indisponibiliteChambre.setUserReprise(body.getProperty("userReprise").toString().replace("anyType{}", ""));
                        } catch (Exception ex) {
                            // Unlike dateReprise, which is just left unset when it cannot be read,
                            // a missing userReprise is explicitly set to an empty string.
                            indisponibiliteChambre.setUserReprise("");
                        }


                        indisponibiliteChambres.add(indisponibiliteChambre);


                    }

                }

            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }
        return indisponibiliteChambres;
    }

    /**
     * Same arguments and reverse order as getIndisponibliteChambreDetaillee, but only compteur,
     * delai, newEtat and numCha are read, so the date and reprise fields of each record are never
     * set here.
     */
    public static ArrayList<IndisponibiliteChambre> getIndisponibliteChambreCumule(String numCha, String dateIndispo) {
        ArrayList<IndisponibiliteChambre> indisponibiliteChambres = new ArrayList<IndisponibiliteChambre>();

        try {

            String METHOD_NAME = "getIndisponibliteChambreCumule";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", numCha);
            request.addProperty("arg1", dateIndispo);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = bodyIn.getPropertyCount() - 1; i >= 0; i--) {

                        IndisponibiliteChambre indisponibiliteChambre = new IndisponibiliteChambre();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        indisponibiliteChambre.setCompteur(body.getProperty("compteur").toString().replace("anyType{}", ""));

                        indisponibiliteChambre.setDelai(body.getProperty("delai").toString().replace("anyType{}", ""));
                        indisponibiliteChambre.setNewEtat(body.getProperty("newEtat").toString().replace("anyType{}", ""));
                        indisponibiliteChambre.setNumCha(body.getProperty("numCha").toString().replace("anyType{}", ""));


                        indisponibiliteChambres.add(indisponibiliteChambre);


                    }

                }

            } catch (Exception ex) {

                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {

            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }
        return indisponibiliteChambres;
    }

    /**
     * Same row mapping as getAccessFormByModuleAndUserAnForm, but the second argument is a group
     * rather than a user. The four-part key of each returned row, including its user part, is
     * copied exactly as the server sends it.
     */
    public static ArrayList<AccessFormUser> getAccessFormByModuleAndGrpAnForm(String module, String grp, String form) {

        ArrayList<AccessFormUser> accessFormUserCollection = new ArrayList<AccessFormUser>();

        try {
            String METHOD_NAME = "getAccessFormByModuleAndGrpAnForm";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("arg0", module);
            request.addProperty("arg1", grp);
            request.addProperty("arg2", form);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                }
                else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {

                        AccessFormUser accessFormUser = new AccessFormUser();
                        AccessFormUserPK accessFormUserPK = new AccessFormUserPK();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);
                        SoapObject body1 = (SoapObject) body.getProperty("accessFormUserPK");

                        accessFormUserPK.setControl(body1.getProperty("control").toString().replace("anyType{}", ""));
                        accessFormUserPK.setForm(body1.getProperty("form").toString().replace("anyType{}", ""));
                        accessFormUserPK.setModule(body1.getProperty("module").toString().replace("anyType{}", ""));
                        accessFormUserPK.setUser(body1.getProperty("user").toString().replace("anyType{}", ""));

                        accessFormUser.setAccessFormUserPK(accessFormUserPK);
                        accessFormUser.setVisible(Boolean.valueOf(body.getProperty("visible").toString().replace("anyType{}", "")));

                        accessFormUserCollection.add(accessFormUser);
                    }
                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(),ex);

            }
        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return accessFormUserCollection;
    }

    /**
     * Loads all room-state codes with their colour and label, in server order. color is kept as
     * the raw string from the reply, with no parsing or checking here.
     */
    public static ArrayList<EtatCha> findalletatchambre() {
        ArrayList<EtatCha> cha = new ArrayList<>();

        try {

            String METHOD_NAME = "findalletatchambre";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        EtatCha etatCha = new EtatCha();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);
                        etatCha.setCodEta(body.getProperty("codEta").toString().replace("anyType{}", ""));
                        etatCha.setColor(body.getProperty("color").toString().replace("anyType{}", ""));
                        etatCha.setLibEta(body.getProperty("libEta").toString().replace("anyType{}", ""));

                        cha.add(etatCha);
                    }
                }


            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }


        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return cha;
    }

    /**
     * Loads cleanliness states, each with an integer code and a label. code goes through
     * Integer.parseInt, so a blank or non-numeric code throws, ending the list at that row. For
     * example, an empty element stripped to "" does this.
     */
    public static ArrayList<EtatChambre> findallkeephousing() {
        ArrayList<EtatChambre> etatChambres = new ArrayList<EtatChambre>();

        try {


            String METHOD_NAME = "findallkeephousing";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        EtatChambre etatChambre = new EtatChambre();

                        SoapObject body = (SoapObject) bodyIn.getProperty(i);
                        // parseInt runs before designation is read, so a row with a bad code
                        // contributes nothing, not even its label.
                        etatChambre.setCode(Integer.parseInt(body.getProperty("code").toString().replace("anyType{}", "")));
                        etatChambre.setDesignation(body.getProperty("designation").toString().replace("anyType{}", ""));

                        etatChambres.add(etatChambre);


                    }
                }

            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);

            }


        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);

        }

        return etatChambres;
    }

    /**
     * Returns the last patient recorded for a room, taking the room number as arg0. The Client is
     * created before the call, so faults and errors give back an empty Client, never null. Every
     * reply row writes into the same object, so with several rows the last one's numDoss and
     * nomCli win.
     */
    public static Client getDernierPatientParChambre(String numCha) {
        Client client = new Client();

        try {

            String METHOD_NAME = "getDernierPatientParChambre";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", numCha);
            // The request is logged before sending, so the room number that was asked for appears
            // in the debug log even if the call fails.
            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);


                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        client.setNumDoss(body.getProperty("numDoss").toString().replace("anyType{}", ""));
                        client.setNomCli(body.getProperty("nomCli").toString().replace("anyType{}", ""));
                        // accompagnant is not read from the reply; it is set to an empty string on
                        // every row.
                        client.setAccompagnant("");

                    }
                }


            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);

            }


        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);

        }

        return client;
    }

    /**
     * Lists found objects for a room in server order, one VGVObjetTrouve per row. id is parsed as
     * an int and both dates stay as the strings the server sends.
     */
    public static ArrayList<VGVObjetTrouve> getDerniersObjetTrouveByChambre(String numCha) {
        ArrayList<VGVObjetTrouve> vgvObjetTrouves = new ArrayList<VGVObjetTrouve>();

        try {

            String METHOD_NAME = "getDerniersObjetTrouveByChambre";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", numCha);
            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);


                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        VGVObjetTrouve vgvObjetTrouve = new VGVObjetTrouve();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);
                        vgvObjetTrouve.setNumDoss(body.getProperty("numDoss").toString().replace("anyType{}", ""));
                        // nomCli alone is checked for null before use and gets an empty string
                        // when absent; for any other field here, a null or missing value ends the
                        // loop through an exception.
                        if (body.getProperty("nomCli") != null) {
                            vgvObjetTrouve.setNomCli(body.getProperty("nomCli").toString().replace("anyType{}", ""));
                        } else {
                            vgvObjetTrouve.setNomCli("");
                        }
                        vgvObjetTrouve.setNumCha(body.getProperty("numCha").toString().replace("anyType{}", ""));
                        vgvObjetTrouve.setObjet(body.getProperty("objet").toString().replace("anyType{}", ""));
                        vgvObjetTrouve.setReclamerPar(body.getProperty("reclamerPar").toString().replace("anyType{}", ""));
                        vgvObjetTrouve.setUserSaisie(body.getProperty("userSaisie").toString().replace("anyType{}", ""));
                        // A value such as "42" becomes 42, while an empty or non-numeric id throws
                        // and drops this row and all after it.
                        vgvObjetTrouve.setId(Integer.parseInt(body.getProperty("id").toString().replace("anyType{}", "")));
                        vgvObjetTrouve.setDateSaisie(body.getProperty("dateSaisie").toString().replace("anyType{}", ""));
                        vgvObjetTrouve.setDatetrouve(body.getProperty("datetrouve").toString().replace("anyType{}", ""));

                        vgvObjetTrouves.add(vgvObjetTrouve);

                    }
                }


            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);

            }


        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);

        }

        return vgvObjetTrouves;
    }

    /**
     * Filters found objects by room and a date range, sent as three strings in that order. Rows
     * are read in reverse, so the result is the reverse of the server's order. Compared with
     * getDerniersObjetTrouveByChambre it also reads etaCha, which every row must then contain or
     * the loop stops at that row.
     */
    public static ArrayList<VGVObjetTrouve> getObjetsTrouveFiltrer(String numCha, String dateDebut, String dateFin) {
        ArrayList<VGVObjetTrouve> vgvObjetTrouves = new ArrayList<VGVObjetTrouve>();
        try {

            String METHOD_NAME = "getObjetsTrouveFiltrer";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", numCha);
            request.addProperty("arg1", dateDebut);
            request.addProperty("arg2", dateFin);
            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);


                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = bodyIn.getPropertyCount() - 1; i >= 0; i--) {
                        VGVObjetTrouve vgvObjetTrouve = new VGVObjetTrouve();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);
                        vgvObjetTrouve.setNumDoss(body.getProperty("numDoss").toString().replace("anyType{}", ""));

                        if (body.getProperty("nomCli") != null) {
                            vgvObjetTrouve.setNomCli(body.getProperty("nomCli").toString().replace("anyType{}", ""));
                        } else {
                            vgvObjetTrouve.setNomCli("");
                        }


                        vgvObjetTrouve.setNumCha(body.getProperty("numCha").toString().replace("anyType{}", ""));
                        vgvObjetTrouve.setObjet(body.getProperty("objet").toString().replace("anyType{}", ""));
                        vgvObjetTrouve.setReclamerPar(body.getProperty("reclamerPar").toString().replace("anyType{}", ""));
                        vgvObjetTrouve.setUserSaisie(body.getProperty("userSaisie").toString().replace("anyType{}", ""));
                        vgvObjetTrouve.setId(Integer.parseInt(body.getProperty("id").toString().replace("anyType{}", "")));
                        vgvObjetTrouve.setDateSaisie(body.getProperty("dateSaisie").toString().replace("anyType{}", ""));
                        vgvObjetTrouve.setDatetrouve(body.getProperty("datetrouve").toString().replace("anyType{}", ""));
                        vgvObjetTrouve.setEtaCha(body.getProperty("etaCha").toString().replace("anyType{}", ""));


                        vgvObjetTrouves.add(vgvObjetTrouve);

                    }
                }


            } catch (Exception ex) {

                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);

            }


        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);

        }


        return vgvObjetTrouves;
    }

    /**
     * Reads one parameter by its code. Unlike the list methods, it takes the child named return
     * and copies five string fields from it. A missing return element, a fault or any failure
     * leaves a blank Param rather than null.
     */
    public static Param findParamByCode(String code) {
        Param param = new Param();
        try {

            String METHOD_NAME = "findParamByCode";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", code);
            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));


                    // Reading by name rather than index means that, if several children were sent,
                    // only the first one named return is used.
                    SoapObject body = (SoapObject) bodyIn.getProperty("return");
                    param.setCode(body.getProperty("code").toString().replace("anyType{}", ""));
                    param.setDescription(body.getProperty("description").toString().replace("anyType{}", ""));
                    param.setModule(body.getProperty("module").toString().replace("anyType{}", ""));
                    param.setNature(body.getProperty("nature").toString().replace("anyType{}", ""));
                    param.setValeur(body.getProperty("valeur").toString().replace("anyType{}", ""));

                }

            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }


        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return param;
    }

    /**
     * Records a found object, sending the six strings as arg0 to arg5 in this order; because
     * arguments are matched by these positional names, reordering them changes what the server
     * receives in each slot. Returns true only when the reply's return value reads "true" in any
     * case; a fault, an empty reply or any other text gives false.
     */
    public static Boolean addObjetTrouve(String numDoss, String numCha, String objet, String remie, String userSaisie, String dateSaisie) {
        Boolean bl = false;

        try {

            String METHOD_NAME = "addObjetTrouve";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("arg0", numDoss);
            request.addProperty("arg1", numCha);
            request.addProperty("arg2", objet);
            request.addProperty("arg3", remie);
            request.addProperty("arg4", userSaisie);
            request.addProperty("arg5", dateSaisie);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {

                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    // An empty reply skips the read and leaves bl false, instead of failing on a
                    // missing return element.
                    if (bodyIn.getPropertyCount() > 0) {

                        String body = bodyIn.getProperty("return").toString().replace("anyType{}", "");
                        if (body.equalsIgnoreCase("true")) {
                            bl = true;
                        } else {
                            bl = false;
                        }
                    }

                }
            } catch (Exception ex) {

                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                // A transport or parse error returns false here; the outer catch only covers
                // building the request.
                return false;
            }

        } catch (Exception ex) {
            bl = false;
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            return false;
        }

        return bl;
    }

    /**
     * Updates a room's cleanliness state together with the user, the date and a note, sent as arg0
     * to arg4. It follows the same rule as addObjetTrouve: true only when return reads "true",
     * false on faults, errors, empty replies or other text.
     */
    public static Boolean updateEtatPropreteChambre(String numCha, String propreteChambre, String userSaisie, String dateSaisie, String observation) {
        Boolean bl = false;
        try {

            String METHOD_NAME = "updateEtatPropreteChambre";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("arg0", numCha);
            request.addProperty("arg1", propreteChambre);
            request.addProperty("arg2", userSaisie);
            request.addProperty("arg3", dateSaisie);
            request.addProperty("arg4", observation);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);
            // The request is logged after the envelope is built but before the call, so the values
            // sent appear in the debug log even when the call fails.
            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));

            try {
                androidHttpTransportRS.call("", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {

                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    if (bodyIn.getPropertyCount() > 0) {

                        String body = bodyIn.getProperty("return").toString().replace("anyType{}", "");
                        if (body.equalsIgnoreCase("true")) {
                            bl = true;
                        } else {
                            bl = false;
                        }
                    }

                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                return false;
            }

        } catch (Exception ex) {
            bl = false;
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            return false;
        }

        return bl;
    }

    /**
     * Loads all accessories in server order. codeEtat and observation are set to empty strings on
     * each one regardless of the reply. The location comes from a nested codeEmplace element; when
     * that cannot be read, the location fields are not set at all.
     */
    public static ArrayList<GVAccessoire> getAllAccessoires() {

        ArrayList<GVAccessoire> gvAccessoires = new ArrayList<GVAccessoire>();

        try {

            final String METHOD_NAME = "getAllAccessoires";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        GVAccessoire check = new GVAccessoire();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        check.setCodeAccessoire(body.getProperty("codeAccessoire").toString().replace("anyType{}", ""));
                        check.setDesignation(body.getProperty("designation").toString().replace("anyType{}", ""));
                        check.setDesignationArabe(body.getProperty("designationArabe").toString().replace("anyType{}", ""));
                        // Both fields are set before the location is read, so even a row whose
                        // location fails keeps these as empty strings.
                        check.setCodeEtat("");
                        check.setObservation("");
                        SoapObject body1 = null;

                        try {
                            // This lookup has its own try, so a missing or non-complex location is
                            // logged and skipped instead of dropping this row and the rest of the
                            // list.
                            body1 = (SoapObject) body.getProperty("codeEmplace");
                        } catch (Exception ex) {
                            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                        }

                        if (body1 != null) {
                            // Inside the location element, codeEmplace and designation are
                            // required; if either is missing, the exception leaves this block
                            // uncaught and ends the whole loop.
                            check.setCodeEmplacement(body1.getProperty("codeEmplace").toString().replace("anyType{}", ""));
                            check.setDesignationEmplacement(body1.getProperty("designation").toString().replace("anyType{}", ""));

                        }
                        gvAccessoires.add(check);
                    }
                }
            } catch (Exception ex) {

                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return gvAccessoires;
    }

    /**
     * Same row mapping as getAllAccessoires, with a location nature sent as arg0; no filtering is
     * done here, every returned row is mapped.
     */
    public static ArrayList<GVAccessoire> findAccessoireByNatureEmplacement(String nature) {

        ArrayList<GVAccessoire> gvAccessoires = new ArrayList<GVAccessoire>();

        try {

            final String METHOD_NAME = "findAccessoireByNatureEmplacement";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", nature);
            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        GVAccessoire check = new GVAccessoire();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        check.setCodeAccessoire(body.getProperty("codeAccessoire").toString().replace("anyType{}", ""));
                        check.setDesignation(body.getProperty("designation").toString().replace("anyType{}", ""));
                        check.setDesignationArabe(body.getProperty("designationArabe").toString().replace("anyType{}", ""));
                        check.setCodeEtat("");
                        check.setObservation("");
                        SoapObject body1 = null;

                        try {
                            body1 = (SoapObject) body.getProperty("codeEmplace");
                        } catch (Exception ex) {
                            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                        }

                        if (body1 != null) {
                            check.setCodeEmplacement(body1.getProperty("codeEmplace").toString().replace("anyType{}", ""));
                            check.setDesignationEmplacement(body1.getProperty("designation").toString().replace("anyType{}", ""));

                        }
                        gvAccessoires.add(check);
                    }
                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return gvAccessoires;
    }

    /**
     * Returns plain string suggestions for the given user text, in server order. Each child is
     * cast to SoapPrimitive, so the reply has to be a flat list of simple values. A complex child
     * throws, and only the suggestions before it are kept.
     */
    public static ArrayList<String> getSuggestionUserControl(String user) {
        ArrayList<String> suggestions = new ArrayList<>();

        try {

            final String METHOD_NAME = "getSuggestionUserControl";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", user);
            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        suggestions.add(((SoapPrimitive) bodyIn.getProperty(i)).toString().replace("anyType{}", ""));
                    }
                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return suggestions;
    }

    /**
     * Sends a checklist and its detail lines as complex objects and returns true only when the
     * reply's return value reads "true". check goes as arg0 with its runtime class as its type.
     * Each detail then follows as its own arg1 element, in list order. An empty details list sends
     * only arg0; a null list throws at size(), which the outer catch logs, and false is returned.
     */
    public static Boolean addCheckListe(GVCheckliste check, ArrayList<GVDetailCheckliste> details) {

        Boolean ajoute = false;

        try {
            final String METHOD_NAME = "addCheckListe";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo property0 = new PropertyInfo();
            property0.setName("arg0");
            property0.setValue(check);
            property0.setType(check.getClass());
            request.addProperty(property0);

            // every detail line is sent under the same name "arg1"
            for (int i = 0; i < details.size(); i++) {
                PropertyInfo property = new PropertyInfo();
                property.setName("arg1");
                property.setValue(details.get(i));
                property.setType(details.get(i).getClass());
                request.addProperty(property);
            }

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            // The mappings have to be added before the call, because the envelope is written out
            // during the call, and the serializer needs them to name these classes in NAMESPACE.
            envelope.addMapping(NAMESPACE, "GVCheckliste", new GVCheckliste().getClass());
            envelope.addMapping(NAMESPACE, "GVDetailCheckliste", new GVDetailCheckliste().getClass());
            envelope.addMapping(NAMESPACE, "GVAccessoire", new GVAccessoire().getClass());


            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                    ajoute = false;
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    // Unlike the other boolean methods, this one neither checks the property count
                    // nor removes the empty marker. A reply without a return element fails with an
                    // exception here, and the catch turns that into false.
                    if (bodyIn.getProperty("return").toString().equalsIgnoreCase("true")) {
                        ajoute = true;
                    } else {
                        ajoute = false;
                    }

                }
            } catch (Exception ex) {
                ajoute = false;
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }
        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return ajoute;
    }

    /**
     * Lists a room's checklists in server order. numControle is parsed as an int, so a blank value
     * stops the list at that row. userSaisie may be absent; it then becomes an empty string, and
     * the trace is printed to standard error.
     */
    public static ArrayList<GVCheckliste> getListCheckListeByChambre(String numCha) {
        ArrayList<GVCheckliste> gVChecklistes = new ArrayList<GVCheckliste>();
        try {
            final String METHOD_NAME = "getListCheckListeByChambre";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", numCha);

            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);


                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        GVCheckliste gVCheckliste = new GVCheckliste();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        gVCheckliste.setUserControle(body.getProperty("userControle").toString().replace("anyType{}", ""));
                        try {
                            gVCheckliste.setUserSaisie(body.getProperty("userSaisie").toString().replace("anyType{}", ""));
                        } catch (Exception ex) {
                            gVCheckliste.setUserSaisie("");
                            ex.printStackTrace();
                        }
                        gVCheckliste.setObservation(body.getProperty("observation").toString().replace("anyType{}", ""));
                        gVCheckliste.setNumCha(body.getProperty("numCha").toString().replace("anyType{}", ""));
                        // parseInt runs after the text fields are set, but the row is only added
                        // at the end, so a bad numControle discards the whole row.
                        gVCheckliste.setNumControle(Integer.parseInt(body.getProperty("numControle").toString().replace("anyType{}", "")));
                        gVCheckliste.setDateControle(body.getProperty("dateControle").toString().replace("anyType{}", ""));

                        gVChecklistes.add(gVCheckliste);
                    }
                }

            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return gVChecklistes;
    }

    /**
     * Lists the checklist detail lines for a room as VDetailsCheckList, in server order. The
     * accessory's Arabic label is optional and falls back to empty. The key values, numControle
     * and codeAccessoire, come from a nested VDetailsCheckListPK element.
     */
    public static ArrayList<VDetailsCheckList> getDetailsCheckListe(String numCha) {
        ArrayList<VDetailsCheckList> gVChecklistes = new ArrayList<VDetailsCheckList>();
        try {

            final String METHOD_NAME = "getDetailsCheckListe";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", numCha);

            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        VDetailsCheckList gVCheckliste = new VDetailsCheckList();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        gVCheckliste.setCodeEtat(body.getProperty("codeEtat").toString().replace("anyType{}", ""));
                        gVCheckliste.setDesignation(body.getProperty("designation").toString().replace("anyType{}", ""));
                        gVCheckliste.setDesignationAccessoire(body.getProperty("designationAccessoire").toString().replace("anyType{}", ""));
                        try {
                            gVCheckliste.setDesignationArabeAccessoire(body.getProperty("designationArabeAccessoire").toString().replace("anyType{}", ""));
                        } catch (Exception ex) {
                            gVCheckliste.setDesignationArabeAccessoire("");
                            ex.printStackTrace();
                        }
                        gVCheckliste.setDesignationEmplacement(body.getProperty("designationEmplacement").toString().replace("anyType{}", ""));
                        gVCheckliste.setObservation(body.getProperty("observation").toString().replace("anyType{}", ""));
                        gVCheckliste.setCodeEmplace(body.getProperty("codeEmplace").toString().replace("anyType{}", ""));

                        SoapObject pk = null;
                        try {
                            // A key that cannot be read is logged and skipped, leaving numControle
                            // and codeAccessoire unset while the row is still added.
                            pk = (SoapObject) body.getProperty("VDetailsCheckListPK");
                        } catch (Exception ex) {
                            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                        }

                        if (pk != null) {
                            // Inside the key, numControle is parsed as an int and is not guarded,
                            // so a blank value ends the loop and drops this row and all later
                            // ones.
                            gVCheckliste.setNumControle(Integer.parseInt(pk.getProperty("numControle").toString().replace("anyType{}", "")));
                            gVCheckliste.setCodeAccessoire(pk.getProperty("codeAccessoire").toString().replace("anyType{}", ""));
                        }

                        gVChecklistes.add(gVCheckliste);
                    }
                }

            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return gVChecklistes;
    }

    /**
     * Lists messages for a room in server order. Each row has up to three nested parts, each read
     * only if its lookup succeeds: idcha for room placement, login for the user, and etatmsg for
     * the message state.
     */
    public static ArrayList<Messagechambre> findobjetmessagebyroom(String numCha) {

        ArrayList<Messagechambre> messagechambres = new ArrayList<Messagechambre>();
        try {

            final String METHOD_NAME = "findobjetmessagebyroom";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", numCha);

            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    // Only the row count is logged here, rather than the whole reply as most
                    // methods do.
                    MessageLog.MessageDebug(new Exception().getStackTrace(), "findobjetmessagebyroom: " + bodyIn.getPropertyCount() + " result(s)");

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        Messagechambre messagechambre = new Messagechambre();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        // The message id is parsed first, so a blank id ends the list before any
                        // other field of that row is read.
                        messagechambre.setId(Integer.parseInt(body.getProperty("id").toString().replace("anyType{}", "")));
                        SoapObject idcha = null;
                        try {
                            idcha = (SoapObject) body.getProperty("idcha");
                        } catch (Exception ex) {
                            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                        }
                        // Inside idcha all five fields are required. One missing field throws out
                        // of the loop, since no catch surrounds this block; findallmessage handles
                        // the same case per row.
                        if (idcha != null) {
                            messagechambre.setNumCha(idcha.getProperty("numCha").toString().replace("anyType{}", ""));
                            messagechambre.setCodeemplacement(idcha.getProperty("codeemplacement").toString().replace("anyType{}", ""));
                            messagechambre.setOrdre(idcha.getProperty("ordre").toString().replace("anyType{}", ""));
                            // virtuelle becomes true only for "true" in any case, and false for
                            // anything else, including an empty value.
                            messagechambre.setVirtuelle(Boolean.valueOf(idcha.getProperty("virtuelle").toString().replace("anyType{}", "")));
                            messagechambre.setUserModif(idcha.getProperty("userModif").toString().replace("anyType{}", ""));
                        }
                        messagechambre.setDateobs(body.getProperty("dateobs").toString().replace("anyType{}", ""));
                        messagechambre.setObs(body.getProperty("obs").toString().replace("anyType{}", ""));
                        messagechambre.setActif(Boolean.valueOf(body.getProperty("actif").toString().replace("anyType{}", "")));


                        SoapObject login = null;
                        try {
                            login = (SoapObject) body.getProperty("login");
                        } catch (Exception ex) {
                            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                        }
                        if (login != null) {
                            messagechambre.setUserName(login.getProperty("userName").toString().replace("anyType{}", ""));
                            messagechambre.setDescription(login.getProperty("description").toString().replace("anyType{}", ""));
                            messagechambre.setPassWord(login.getProperty("passWord").toString().replace("anyType{}", ""));
                            messagechambre.setGrp(login.getProperty("grp").toString().replace("anyType{}", ""));
                            messagechambre.setCodeMedecinInfirmier(login.getProperty("codeMedecinInfirmier").toString().replace("anyType{}", ""));
                            messagechambre.setActif_login(login.getProperty("actif").toString().replace("anyType{}", ""));
                        }


                        SoapObject etatmsg = null;
                        try {
                            etatmsg = (SoapObject) body.getProperty("etatmsg");
                        } catch (Exception ex) {
                            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                        }
                        // When etatmsg cannot be read, code is left unset here, whereas
                        // findallmessage sets it to 0.
                        if (etatmsg != null) {
                            messagechambre.setCode(Integer.parseInt(etatmsg.getProperty("code").toString().replace("anyType{}", "")));
                            messagechambre.setDesignation(etatmsg.getProperty("designation").toString().replace("anyType{}", ""));
                        }
                        messagechambres.add(messagechambre);
                    }
                }

            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return messagechambres;
    }

    /**
     * Sends one Messagechambre as a complex arg0. Returns true only when a non-empty reply holds a
     * return value reading "true" in any case; faults, errors and other text give false.
     */
    public static Boolean addmessagechambre(Messagechambre messagechambre) {

        Boolean ajoute = false;

        try {
            final String METHOD_NAME = "addmessagechambre";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo property0 = new PropertyInfo();
            property0.setName("arg0");
            property0.setValue(messagechambre);
            property0.setType(messagechambre.getClass());
            request.addProperty(property0);

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            // The type mapping is registered before the call so that the serializer can write the
            // Messagechambre under that name in NAMESPACE.
            envelope.addMapping(NAMESPACE, "Messagechambre", new Messagechambre().getClass());


            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                    ajoute = false;
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    if (bodyIn.getPropertyCount() > 0) {

                        String body = bodyIn.getProperty("return").toString().replace("anyType{}", "");
                        if (body.equalsIgnoreCase("true")) {
                            ajoute = true;
                        } else {
                            ajoute = false;
                        }
                    }
                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                ajoute = false;
            }
        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return ajoute;
    }

    /**
     * Changes the state of one message, sending id and code as integers and obs as a string. Same
     * result rule as addObjetTrouve: true only when return reads "true", false otherwise or on any
     * failure.
     */
    public static Boolean updateetatmsg(int id, int code, String obs) {

        Boolean bl = false;

        try {

            String METHOD_NAME = "updateetatmsg";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            // The int is boxed into an Integer, which ksoap2 writes as an integer value.
            request.addProperty("arg0", id);
            request.addProperty("arg1", code);
            request.addProperty("arg2", obs);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {

                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    if (bodyIn.getPropertyCount() > 0) {

                        String body = bodyIn.getProperty("return").toString().replace("anyType{}", "");
                        if (body.equalsIgnoreCase("true")) {
                            bl = true;
                        } else {
                            bl = false;
                        }
                    }
                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                return false;
            }

        } catch (Exception ex) {
            bl = false;
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            return false;
        }

        return bl;
    }

    /**
     * Lists every message in reverse server order. It reads the same three nested parts as
     * findobjetmessagebyroom but is more forgiving: a bad idcha is ignored instead of ending the
     * list, and a missing etatmsg gives code 0.
     */
    public static ArrayList<Messagechambre> findallmessage() {
        ArrayList<Messagechambre> messagechambres = new ArrayList<Messagechambre>();
        try {

            final String METHOD_NAME = "findallmessage";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), "findallmessage: " + bodyIn.getPropertyCount() + " result(s)");
                    for (int i = bodyIn.getPropertyCount() - 1; i >= 0; i--) {
                        Messagechambre messagechambre = new Messagechambre();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        messagechambre.setId(Integer.parseInt(body.getProperty("id").toString().replace("anyType{}", "")));
                        SoapObject idcha = null;
                        try {
                            idcha = (SoapObject) body.getProperty("idcha");
                        } catch (Exception ex) {
                            // idcha is optional
                        }
                        // With this extra try, one missing placement field leaves the rest of that
                        // placement unset but keeps the message. Fields read before the failure
                        // stay set; for example, numCha and codeemplacement are kept if ordre is
                        // missing.
                        try {
                            if (idcha != null) {
                                messagechambre.setNumCha(idcha.getProperty("numCha").toString().replace("anyType{}", ""));
                                messagechambre.setCodeemplacement(idcha.getProperty("codeemplacement").toString().replace("anyType{}", ""));
                                messagechambre.setOrdre(idcha.getProperty("ordre").toString().replace("anyType{}", ""));
                                messagechambre.setVirtuelle(Boolean.valueOf(idcha.getProperty("virtuelle").toString().replace("anyType{}", "")));
                                messagechambre.setUserModif(idcha.getProperty("userModif").toString().replace("anyType{}", ""));
                            }
                        } catch (Exception e) {
                            // incomplete room data is ignored
                        }
                        messagechambre.setDateobs(body.getProperty("dateobs").toString().replace("anyType{}", ""));
                        messagechambre.setObs(body.getProperty("obs").toString().replace("anyType{}", ""));
                        messagechambre.setActif(Boolean.valueOf(body.getProperty("actif").toString().replace("anyType{}", "")));


                        SoapObject login = null;
                        try {
                            login = (SoapObject) body.getProperty("login");
                        } catch (Exception ex) {
                            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                        }
                        if (login != null) {
                            messagechambre.setUserName(login.getProperty("userName").toString().replace("anyType{}", ""));
                            messagechambre.setDescription(login.getProperty("description").toString().replace("anyType{}", ""));
                            messagechambre.setPassWord(login.getProperty("passWord").toString().replace("anyType{}", ""));
                            messagechambre.setGrp(login.getProperty("grp").toString().replace("anyType{}", ""));
                            messagechambre.setCodeMedecinInfirmier(login.getProperty("codeMedecinInfirmier").toString().replace("anyType{}", ""));
                            messagechambre.setActif_login(login.getProperty("actif").toString().replace("anyType{}", ""));
                        }


                        SoapObject etatmsg = null;
                        try {
                            etatmsg = (SoapObject) body.getProperty("etatmsg");
                        } catch (Exception ex) {
                            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                        }
                        if (etatmsg != null) {
                            messagechambre.setCode(Integer.parseInt(etatmsg.getProperty("code").toString().replace("anyType{}", "")));
                            messagechambre.setDesignation(etatmsg.getProperty("designation").toString().replace("anyType{}", ""));
                        } else {
                            // Setting 0 gives every returned message a defined state code, even
                            // when the reply has no state for it.
                            messagechambre.setCode(0);
                        }
                        messagechambres.add(messagechambre);
                    }
                }

            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return messagechambres;
    }

    /**
     * Lists rooms matching a floor, room number, room state and cleanliness state, plus an
     * infection flag. The flag is sent as the text "true" or "false" through String.valueOf,
     * whereas countNbrChambresFiltrer sends its boolean as is. Two ints are parsed per row,
     * etatChambre and codeEtatMessage, so a blank one ends the list at that row. dateNettoyage is
     * the only field allowed to be missing.
     */
    public static ArrayList<GVListeChambres> getListChambresFilter(String etage, String numCha, String etatCha, String etatProp, boolean infection) {

        ArrayList<GVListeChambres> chambres = new ArrayList<GVListeChambres>();

        try {

            final String METHOD_NAME = "getListChambresFilter";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", etage);
            request.addProperty("arg1", numCha);
            request.addProperty("arg2", etatCha);
            request.addProperty("arg3", etatProp);
            request.addProperty("arg4", String.valueOf(infection));
            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);


                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {

                        GVListeChambres chambre = new GVListeChambres();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        chambre.setNumCha(body.getProperty("numCha").toString().replace("anyType{}", ""));
                        chambre.setEtage(body.getProperty("etage").toString().replace("anyType{}", ""));
                        chambre.setLibelle(body.getProperty("libelle").toString().replace("anyType{}", ""));
                        chambre.setCodEta(body.getProperty("codEta").toString().replace("anyType{}", ""));
                        chambre.setLibEta(body.getProperty("libEta").toString().replace("anyType{}", ""));
                        // A value such as "3" becomes 3; an empty string after marker removal
                        // throws and drops this and every later room.
                        chambre.setEtatChambre(Integer.parseInt(body.getProperty("etatChambre").toString().replace("anyType{}", "")));
                        chambre.setDesEtatchambre(body.getProperty("desEtatchambre").toString().replace("anyType{}", ""));
                        chambre.setAccompagnant(body.getProperty("accompagnant").toString().replace("anyType{}", ""));
                        chambre.setObservinfection(body.getProperty("observinfection").toString().replace("anyType{}", ""));
                        chambre.setMessagechambre(body.getProperty("messagechambre").toString().replace("anyType{}", ""));
                        chambre.setCodeEtatMessage(Integer.parseInt(body.getProperty("codeEtatMessage").toString().replace("anyType{}", "")));
                        chambre.setDesEtatMessage(body.getProperty("desEtatMessage").toString().replace("anyType{}", ""));
                        try {
                            chambre.setDateNettoyage(body.getProperty("dateNettoyage").toString().replace("anyType{}", ""));
                        } catch (Exception ex) {
                            // dateNettoyage is optional
                        }
                        chambres.add(chambre);
                    }
                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return chambres;
    }

    /**
     * Gives the follow-up of the latest checklist for each room, read in reverse server order.
     * numCha and the two accessory counts are required and kept as strings; the other fields are
     * optional.
     */
    public static ArrayList<GVEtatSuiviCheckListe> suiviCheckListe(String numCha) {
        ArrayList<GVEtatSuiviCheckListe> gVChecklistes = new ArrayList<GVEtatSuiviCheckListe>();

        try {

            final String METHOD_NAME = "suiviCheckListe";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", numCha);

            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);


                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));

                    for (int i = bodyIn.getPropertyCount() - 1; i >= 0; i--) {
                        GVEtatSuiviCheckListe gVCheckliste = new GVEtatSuiviCheckListe();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        gVCheckliste.setNumCha(body.getProperty("numCha").toString().replace("anyType{}", ""));

                        // The three fields share one try. If dernierCheckListe is missing,
                        // dateControle and userControle are skipped too, even when present; if
                        // only userControle is missing, the first two are kept.
                        try {
                            gVCheckliste.setDernierCheckListe(body.getProperty("dernierCheckListe").toString().replace("anyType{}", ""));
                            gVCheckliste.setDateControle(body.getProperty("dateControle").toString().replace("anyType{}", ""));
                            gVCheckliste.setUserControle(body.getProperty("userControle").toString().replace("anyType{}", ""));
                        } catch (Exception ex) {
                            // no check list yet for this room
                        }
                        gVCheckliste.setNbrAccessoireNonConforme(body.getProperty("nbrAccessoireNonConforme").toString().replace("anyType{}", ""));
                        gVCheckliste.setNbrAccessoireManquant(body.getProperty("nbrAccessoireManquant").toString().replace("anyType{}", ""));
                        try {
                            gVCheckliste.setObservationAccessoire(body.getProperty("observationAccessoire").toString().replace("anyType{}", ""));
                        } catch (Exception ex) {
                            // observationAccessoire is optional
                        }
                        try {
                            gVCheckliste.setObservationCheckListe(body.getProperty("observationCheckListe").toString().replace("anyType{}", ""));
                        } catch (Exception ex) {
                            // observationCheckListe is optional
                        }


                        gVChecklistes.add(gVCheckliste);
                    }
                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return gVChecklistes;
    }

    /**
     * Counts rooms for a floor and state code, with a filter flag. Returns 0 on a fault, an error,
     * an empty reply, or a return value that parseInt cannot read, so a real count of zero and a
     * failure look the same to the caller.
     */
    public static int countNbrChambresFiltrer(String etage, String codeEtat, boolean filtrerEtatLigne) {
        int rst = 0;
        try {

            String METHOD_NAME = "countNbrChambresFiltrer";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("arg0", etage);
            request.addProperty("arg1", codeEtat);
            // The boolean is added as a Boolean object, so ksoap2 writes it as a boolean value
            // rather than the text form used in getListChambresFilter.
            request.addProperty("arg2", filtrerEtatLigne);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));


                    if (bodyIn.getPropertyCount() > 0) {
                        String body = bodyIn.getProperty("return").toString().replace("anyType{}", "");
                        // A return of "12" gives 12; an empty or non-numeric return throws and
                        // leaves rst at 0.
                        rst = Integer.parseInt(body);
                    }

                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return rst;
    }

    /**
     * Fetches one room's info from the single return element. Only numCha, libelle, accompagnant,
     * observinfection, messagechambre, desEtatMessage and, if present, dateNettoyage come from the
     * reply. The floor and state fields are not read here and are set to empty strings or 0. A
     * fault or error returns the empty GVListeChambres, never null.
     */
    public static GVListeChambres getInfoChambre(String numCha) {

        GVListeChambres chambre = new GVListeChambres();

        try {
            final String METHOD_NAME = "getInfoChambre";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("arg0", numCha);

            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransportRS.call("", envelope);


                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));
                    if (bodyIn.getPropertyCount() > 0) {
                        SoapObject body = (SoapObject) bodyIn.getProperty("return");

                        chambre.setNumCha(body.getProperty("numCha").toString().replace("anyType{}", ""));
                        chambre.setEtage("");
                        chambre.setLibelle(body.getProperty("libelle").toString().replace("anyType{}", ""));
                        chambre.setCodEta("");
                        chambre.setLibEta("");
                        chambre.setEtatChambre(0);
                        chambre.setDesEtatchambre("");
                        chambre.setAccompagnant(body.getProperty("accompagnant").toString().replace("anyType{}", ""));
                        chambre.setObservinfection(body.getProperty("observinfection").toString().replace("anyType{}", ""));
                        chambre.setMessagechambre(body.getProperty("messagechambre").toString().replace("anyType{}", ""));
                        chambre.setCodeEtatMessage(0);
                        chambre.setDesEtatMessage(body.getProperty("desEtatMessage").toString().replace("anyType{}", ""));
                        try {
                            chambre.setDateNettoyage(body.getProperty("dateNettoyage").toString().replace("anyType{}", ""));
                        } catch (Exception ex) {
                            // dateNettoyage is optional
                        }
                    }
                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return chambre;
    }

    /**
     * Places the operation name after NAMESPACE and wraps the whole in double quotes. For
     * "Authentification" the result is a quote, the namespace, Authentification and a closing
     * quote. Only GetAuthentification uses it.
     */
    public static String getSoapAction(String methodWeb) {
        return "\"" + NAMESPACE + methodWeb + "\"";
    }

    /**
     * Lists passages as code and designation pairs, in server order. Unlike most methods, the
     * request is built outside any try, and a single try covers the call and parsing; an error at
     * any point is logged and the passages read so far are returned.
     */
    public static ArrayList<Passage> getListpassage() {
        ArrayList<Passage> passages = new ArrayList<>();


        String METHOD_NAME = "getListpassage";
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
        envelope.setOutputSoapObject(request);


        try {
            androidHttpTransportRS.call("", envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                String str = ((SoapFault) envelope.bodyIn).faultstring;
                MessageLog.MessageError(new Exception().getStackTrace(), str);
            } else {

                SoapObject body = (SoapObject) envelope.bodyIn;
                MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(body));


                for (int i = 0; i < body.getPropertyCount(); i++) {
                    SoapObject body1 = (SoapObject) body.getProperty(i);
                    Passage passage = new Passage();
                    passage.setCodePassage(body1.getProperty("codePassage").toString().replace("anyType{}", ""));
                    passage.setDesignation(body1.getProperty("designation").toString().replace("anyType{}", ""));
                    passages.add(passage);
                }
            }
        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }
        return passages;
    }

    /**
     * Calls the same getAllAccessoires operation as getAllAccessoires but maps more defensively.
     * designationArabe falls back to empty, and the location code and designation start as empty
     * strings. natureEmplacement is also read from the location. As a result, accessories without
     * a location still carry empty location fields here instead of unset ones.
     */
    public static ArrayList<GVAccessoire> getAllAccessoire() {
        ArrayList<GVAccessoire> gvAccessoires = new ArrayList<GVAccessoire>();
        try {

            String METHOD_NAME = "getAllAccessoires";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(request));

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
            envelope.setOutputSoapObject(request);


            try {
                androidHttpTransportRS.call("", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    MessageLog.MessageError(new Exception().getStackTrace(), str);
                } else {
                    SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                    MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(bodyIn));


                    for (int i = 0; i < bodyIn.getPropertyCount(); i++) {
                        GVAccessoire gvAccessoire = new GVAccessoire();
                        SoapObject body = (SoapObject) bodyIn.getProperty(i);

                        gvAccessoire.setCodeAccessoire(body.getProperty("codeAccessoire").toString().replace("anyType{}", ""));
                        gvAccessoire.setDesignation(body.getProperty("designation").toString().replace("anyType{}", ""));
                        try {
                            gvAccessoire.setDesignationArabe(body.getProperty("designationArabe").toString().replace("anyType{}", ""));
                        } catch (Exception ex) {
                            gvAccessoire.setDesignationArabe("");
                        }

                        // These four defaults are set before the location lookup, so they remain
                        // when the location cannot be read and are overwritten when it can.
                        gvAccessoire.setCodeEtat("");
                        gvAccessoire.setObservation("");
                        gvAccessoire.setCodeEmplacement("");
                        gvAccessoire.setDesignationEmplacement("");

                        SoapObject body1 = null;

                        try {
                            body1 = (SoapObject) body.getProperty("codeEmplace");
                        } catch (Exception ex) {
                            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
                        }
                        if (body1 != null) {
                            gvAccessoire.setCodeEmplacement(body1.getProperty("codeEmplace").toString().replace("anyType{}", ""));
                            gvAccessoire.setDesignationEmplacement(body1.getProperty("designation").toString().replace("anyType{}", ""));
                            // natureEmplacement is required here. If it is missing, the exception
                            // comes after code and designation were already set and ends the loop,
                            // so this accessory is not added.
                            gvAccessoire.setNatureEmplacement(body1.getProperty("natureEmplacement").toString().replace("anyType{}", ""));
                        }

                        gvAccessoires.add(gvAccessoire);
                    }
                }
            } catch (Exception ex) {
                MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
            }

        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }

        return gvAccessoires;
    }


    /**
     * Lists controlling staff by name: nomemp maps to nom and prenemp to prenom, each with the
     * empty marker removed. As in getListpassage, only the call and parsing sit inside the try,
     * and a failure returns the users read so far.
     */
    public static ArrayList<UserControle> getListgouvernante() {
        ArrayList<UserControle> userControles = new ArrayList<>();

        String METHOD_NAME = "getListgouvernante";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
        envelope.setOutputSoapObject(request);

        try {
            androidHttpTransportRS.call("", envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                String str = ((SoapFault) envelope.bodyIn).faultstring;
                MessageLog.MessageError(new Exception().getStackTrace(), str);
            } else {

                SoapObject body = (SoapObject) envelope.bodyIn;
                MessageLog.MessageDebug(new Exception().getStackTrace(), String.valueOf(body));


                for (int i = 0; i < body.getPropertyCount(); i++) {
                    // Each child must be a complex element holding both name fields; a missing one
                    // stops the loop with the users before it kept.
                    SoapObject body1 = (SoapObject) body.getProperty(i);
                    UserControle userControle = new UserControle();
                    userControle.setNom(body1.getProperty("nomemp").toString().replace("anyType{}", ""));
                    userControle.setPrenom(body1.getProperty("prenemp").toString().replace("anyType{}", ""));

                    userControles.add(userControle);

                }
            }
        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }
        return userControles;
    }

}
