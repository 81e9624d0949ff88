/*
 * Holds twenty-one fields and exposes seven of them to ksoap2 through KvmSerializable: id, idcha,
 * dateobs, obs, actif, login and etatmsg, at indices 0 to 6. ksoap2 calls getPropertyCount, then
 * getPropertyInfo and getProperty per index when writing, and setProperty per index when reading.
 * The order in the three switches and the count of 7 must therefore change together. The remaining
 * fields, such as numCha, grp or dateDernierNettoyage, are reached only through their getters and
 * setters and never go through that path.
 */
package com.ixsalin.clinisys.gouvernante.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Messagechambre implements KvmSerializable {

	/**
	 * id, code, actif and virtuelle use the wrapper types Integer and Boolean rather than
	 * primitives, so they can be null. getProperty hands back null for one that was never set.
	 */
	private Integer   id;
	/**
	 * idcha, login and etatmsg hold objects of other model types rather than text. getPropertyInfo
	 * declares their classes so that ksoap2 can handle them as nested values.
	 */
	private Chambre   idcha;
	private String dateobs;
	private String obs;
	private String designation;
	private String userName;
	private String description;
	private Boolean   virtuelle;
	private String numCha;
	private String codeemplacement;
	private String ordre;
	private String passWord;
	private String grp;
	private Etatmessage etatmsg;
	private String codeMedecinInfirmier;
	private String userModif;
	private String dateDernierNettoyage;
	/**
	 * actif_login is a String kept separately from the Boolean actif and the AccessControl login.
	 * No method links its value to either of them.
	 */
	private String actif_login;

	private Integer code;
	private Boolean   actif;
	private AccessControl  login;


	/**
	 * @param etatmsg the etatmsg to set
	 */
	public void setEtatmsg(Etatmessage etatmsg) {
		this.etatmsg = etatmsg;
	}

		
	public Etatmessage getEtatmsg() {
		return etatmsg;
	}


	/**
	 * @return the numCha
	 */
	public String getNumCha() {
		return numCha;
	}


	/**
	 * @param numCha the numCha to set
	 */
	public void setNumCha(String numCha) {
		this.numCha = numCha;
	}

	/**
	 * @return the codeemplacement
	 */
	public String getCodeemplacement() {
		return codeemplacement;
	}


	/**
	 * @param codeemplacement the codeemplacement to set
	 */
	public void setCodeemplacement(String codeemplacement) {
		this.codeemplacement = codeemplacement;
	}


	/**
	 * @return the ordre
	 */
	public String getOrdre() {
		return ordre;
	}


	/**
	 * @param ordre the ordre to set
	 */
	public void setOrdre(String ordre) {
		this.ordre = ordre;
	}


	/**
	 * @return the virtuelle
	 */
	public Boolean getVirtuelle() {
		return virtuelle;
	}


	/**
	 * @param virtuelle the virtuelle to set
	 */
	public void setVirtuelle(Boolean virtuelle) {
		this.virtuelle = virtuelle;
	}

	
	public String getUserModif() {
		return userModif;
	}


	public void setUserModif(String userModif) {
		this.userModif = userModif;
	}


	/**
	 * @return the dateDernierNettoyage
	 */
	public String getDateDernierNettoyage() {
		return dateDernierNettoyage;
	}


	/**
	 * @param dateDernierNettoyage the dateDernierNettoyage to set
	 */
	
	public void setDateDernierNettoyage(String dateDernierNettoyage) {
		this.dateDernierNettoyage = dateDernierNettoyage;
	}
	
	public Integer getId() {
		return id;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public Chambre getIdcha() {
		return idcha;
	}


	public void setIdcha(Chambre idcha) {
		this.idcha = idcha;
	}


	public String getDateobs() {
		return dateobs;
	}


	public void setDateobs(String dateobs) {
		this.dateobs = dateobs;
	}


	/**
	 * @return the obs
	 */
	public String getObs() {
		return obs;
	}


	/**
	 * @param obs the obs to set
	 */
	public void setObs(String obs) {
		this.obs = obs;
	}

	/**
	 * @return the actif
	 */
	public Boolean getActif() {
		return actif;
	}


	/**
	 * @param actif the actif to set
	 */
	public void setActif(Boolean actif) {
		this.actif = actif;
	}


	/**
	 * @return the Login
	 */
	public AccessControl getLogin() {
		return login;
	}


	/**
	 * @param login the login to set
	 */
	public void setLogin(AccessControl login) {
		this.login = login;
	}	
	
	public Integer getCode() {
		return code;
	}


	public void setCode(Integer code) {
		this.code = code;
	}


	/**
	 * @return the designation
	 */
	public String getDesignation() {
		return designation;
	}


	/**
	 * @param designation the designation to set
	 */
	public void setDesignation(String designation) {
		this.designation = designation;
	}


	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public String getPassWord() {
		return passWord;
	}


	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}


	/**
	 * @return the grp
	 */
	public String getGrp() {
		return grp;
	}


	/**
	 * @param grp the grp to set
	 */
	public void setGrp(String grp) {
		this.grp = grp;
	}


	/**
	 * @return the codeMedecinInfirmier
	 */
	public String getCodeMedecinInfirmier() {
		return codeMedecinInfirmier;
	}


	/**
	 * @param codeMedecinInfirmier the codeMedecinInfirmier to set
	 */
	public void setCodeMedecinInfirmier(String codeMedecinInfirmier) {
		this.codeMedecinInfirmier = codeMedecinInfirmier;
	}

	
	public String getActif_login() {
		return actif_login;
	}


	public void setActif_login(String actif_login) {
		this.actif_login = actif_login;
	}


	@Override
	public Object getProperty(int propertyIndex) {
		
		// Cases 0 to 6 return the field reference itself, not a copy. Any other index breaks out
		// of the switch and yields null.
		switch(propertyIndex)
		{
		case 0:
			return this.id;

		case 1:
			return this.idcha;
	
		case 2:
			return this.dateobs;

		case 3:
			return this.obs;

		case 4:
			return this.actif;

		case 5:
			return this.login;

		case 6:
			return this.etatmsg;

		default:
			break;
		}
		
		
		return null;
	}


	@Override
	public int getPropertyCount() {
		// Must equal the number of handled cases. ksoap2 iterates indices 0 to count minus 1, so a
		// count of 8 would request index 7, for which getPropertyInfo sets no name or type.
		return 7;
	}


	@Override
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo pi) {

		
		switch(index)
		{
		
		case 0:
			pi.type = PropertyInfo.INTEGER_CLASS;
			pi.name = "id";
			break;

		case 1:
			// For idcha, login and etatmsg, the type is the Java class itself. ksoap2 therefore
			// treats them as nested objects, instead of as the built-in integer, string and
			// boolean types used for the other four indices.
			pi.type = Chambre.class;
			pi.name = "idcha";
			break;
			
		case 2:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "dateobs";
			break;
			
		case 3:
			pi.type = PropertyInfo.STRING_CLASS;
			pi.name = "obs";
			break;
			
		case 4:
			pi.type = PropertyInfo.BOOLEAN_CLASS;
			pi.name = "actif";
			break;
			
		case 5:
			pi.type = AccessControl.class;
			pi.name = "login";

			break;

		case 6:
			pi.type = Etatmessage.class;
			pi.name = "etatmsg";
			
			break;
			
		default:
			break;
		}
		
	}

	@Override
	public void setProperty(int index, Object value) {
		
		switch(index)
		{
		
		case 0:
			// The casts assume the envelope already built values of these exact types. A value of
			// any other class raises ClassCastException, while null passes the cast and is stored
			// as null.
			this.id = (Integer)value;
			break;

		case 1:
			this.idcha = (Chambre)value;
			break;
			
		case 2:
			// Unlike the casts, dateobs and obs store value.toString(). They accept any non-null
			// value but fail on null.
			this.dateobs =value.toString();
			break;

		case 3:
			this.obs =value.toString();
			break;

		case 4:
			this.actif = (Boolean)value;
			break;
					
		case 5:
			this.login =(AccessControl)value;
			break;
			
		case 6:
			this.etatmsg= (Etatmessage)value;
	
			break;
			
		// Indices outside 0..6 are ignored and leave the object unchanged.
		default:
			break;
		}
		
	}

	
	
}
