/*
 * Exception tied to a WDObjet that turns a numeric error code into a user message. The constructor
 * gives the base class an empty message, so the text comes from getErreurM. That method picks a
 * format from a twenty-entry table built at class load and fills it through MessageBundle with the
 * object's type name, its component name or the code. Codes 1000 to 1999 have their own formats;
 * other codes fall back to a generic one.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.UIComponent;

/**
 * <p>Représente une erreur levée lors de l'utilisation d'un objet
 * héritant de {@link WDObjet}.</p>
 */
public class ObjectErrorException extends WDException
{
	private static final String[] messages = { decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")) };
	
	/**
	 * XORs each char with one of five masks picked by index modulo 5, so index 12 uses the index-2
	 * mask, and interns the result; all twenty table entries pass through here.
	 */
	private static String decodeChars(char[] chars)
	  {
	    int length = chars.length;
	    for (int i = 0; length > i; i++) {
	      char c = chars[i];
	      switch (i % 5)
	      {
	      case 0: 
	        c = (char)(c ^ 0x3D);
	        break;
	      case 1: 
	        c = (char)(c ^ 0xA);
	        break;
	      case 2: 
	        c = (char)(c ^ 0x4);
	        break;
	      case 3: 
	        c = (char)(c ^ 0x1E);
	        break;
	      default: 
	        c = (char)(c ^ 0x1F);
	      }
	      chars[i] = c;
	    }
	    return new String(chars).intern();
	  }
	  
	  private static char[] stringToChars(String s)
	  {
	    char[] buffer = s.toCharArray();
	    
	    int length = buffer.length;
	    
	    if (length < 2) {
	      buffer[0] = ((char)(buffer[0] ^ 0x1F));
	    }
	    
	    return buffer;
	}
	
	/**
	 * The object every message describes; when it is null, getErreurM returns an empty string.
	 */
	private WDObjet object = null;

	public ObjectErrorException(WDObjet objet)
	{
		super("");
		object = objet;
	}
	
	/**
	 * Codes handled by the switch in getErreurM; they must stay within 1000 to 1999, or the switch
	 * is never reached for them.
	 */
	private static final int ERREUR_ELEMENT_TABLEAU_ATTENDU = 1000;
	private static final int ERREUR_ELEMENT_TABLEAU_ATTENDU_AVEC_VALEUR = 1001;
	private static final int ERREUR_ELEMENT_TABLEAU_DU_TABLEAU_MAUVAIS_TYPE = 1004;
	private static final int ERREUR_ELEMENT_CELLULE_ATTENDU = 1005;
	private static final int ERREUR_ELEMENT_CELLULE_ATTENDU_MAUVAIS_TYPE = 1007;
	private static final int ERREUR_ELEMENT_CELLULE_NON_ASSIGNE = 1008;
	private static final int ERREUR_ELEMENT_CELLULE_MOUVEMENT = 1010;
	private static final int ERREUR_ELEMENT_LIE = 1011;
	private static final int ERREUR_ELEMENT_REUTILISE = 1012;
	private static final int ERREUR_REFERENCE_ELEMENT_INVALIDE = 1014;
	private static final int ERREUR_RECHERCHE_ELEMENT_LIE = 1015;
	private static final int ERREUR_ELEMENT_TABLEAU_SANS_MODELE = 1016;
	private static final int ERREUR_JSONXML_CLASSE = 1017;
	private static final int ERREUR_ELEMENT_TABLEAU_INVALIDE = 1018;
	private static final int ERREUR_ELEMENT_CELLULE_DEFAUT_POUR_ELEMENT_LIBRE = 1019;
	private static final int ERREUR_ELEMENT_CELLULE_DEFAUT_INTROUVABLE = 1020;
	
	/**
	 * Retourne le message d'erreur en fonction du type de code d'erreur choisi.
	 * @param type le code définissant le type d'erreur.
	 * @return le message d'erreur lié à cet objet et à ce type d'erreur.
	 */
	public String getErreurM(int type)
	{
		// Checked through DebugLog.assertTrue, but the null test below still covers this case and
		// yields an empty string.
		DebugLog.assertTrue(object != null, messages[10]);
		String nom;
		if (object == null)
			nom = "";
		else if (type >= 1000 && type < 2000)
		{
			// Objects for which isObjetAPCode is false get one generic format with their type
			// name, whatever the code in this range.
			if (!object.isObjetAPCode())
				nom = MessageBundle.getMessageWith2Args(messages[0], object.getNomType(), MessageBundle.getMessage(messages[4]));
	     	else
	        switch (type)
	     	{
	     		// Only this case reads the object through WDObjet methods alone; every other
	     		// branch casts to UIComponent, so for those codes the object must be a UIComponent
	     		// or a ClassCastException is thrown.
	     		case ERREUR_ELEMENT_TABLEAU_ATTENDU:
	     			nom = MessageBundle.getAltMessageWithArg(messages[2], object.getString());
	     			break;
	     		case ERREUR_ELEMENT_TABLEAU_ATTENDU_AVEC_VALEUR:
	     			nom = MessageBundle.getMessageWith2Args(messages[15],((UIComponent)object).getName(), MessageBundle.getMessage(messages[8]));
	     			break;
	     		case ERREUR_ELEMENT_TABLEAU_DU_TABLEAU_MAUVAIS_TYPE:
	     			// Two formatted lines joined by a newline: the first names the component, the
	     			// second gives its type name.
	     			nom = MessageBundle.getAltMessageWithArg(messages[17],((UIComponent)object).getName())+"\n"
					+ MessageBundle.getAltMessageWithArg(messages[16], object.getNomType());
	     			break;
	     		case ERREUR_ELEMENT_CELLULE_ATTENDU:
	     			nom = MessageBundle.getAltMessageWithArg(messages[1],((UIComponent)object).getName());
	     			break;
	     		case ERREUR_ELEMENT_CELLULE_ATTENDU_MAUVAIS_TYPE:
	     			nom = MessageBundle.getMessageWith2Args(messages[15],((UIComponent)object).getName(), MessageBundle.getMessage(messages[19]));
	     			break;
	     		case ERREUR_ELEMENT_CELLULE_NON_ASSIGNE:
	     			nom = MessageBundle.getAltMessageWithArg(messages[11],((UIComponent)object).getName());
	     			break;
	     		case ERREUR_ELEMENT_CELLULE_MOUVEMENT:
	     			nom = MessageBundle.getMessageWith2Args(messages[15],((UIComponent)object).getName(), MessageBundle.getMessage(messages[9]));
	     			break;
	     		case ERREUR_ELEMENT_LIE:
				// Codes 1011, 1019 and 1020 share one format filled with the component name and
				// the type name.
				case ERREUR_ELEMENT_CELLULE_DEFAUT_POUR_ELEMENT_LIBRE:
				case ERREUR_ELEMENT_CELLULE_DEFAUT_INTROUVABLE:
	     			nom = MessageBundle.getMessageWith2Args(messages[6],((UIComponent)object).getName(),object.getNomType());
	     			break;
	     		case ERREUR_ELEMENT_REUTILISE:
	     			nom = MessageBundle.getMessageWith2Args(messages[15],((UIComponent)object).getName(), MessageBundle.getMessage(messages[5]));
	     			break;
	     		case ERREUR_REFERENCE_ELEMENT_INVALIDE:
	     			nom = MessageBundle.getMessageWith2Args(messages[18],((UIComponent)object).getName(),object.getNomType());
	     			break;
	     		case ERREUR_RECHERCHE_ELEMENT_LIE:
	     			nom = MessageBundle.getMessageWith2Args(messages[3],((UIComponent)object).getName(),object.getNomType());
	     			break;
	     		case ERREUR_ELEMENT_TABLEAU_SANS_MODELE:
	     			nom = MessageBundle.getMessageWith2Args(messages[12],((UIComponent)object).getName(),object.getNomType());
	     			break;
	     		case ERREUR_JSONXML_CLASSE:
	     			nom = MessageBundle.getMessageWith2Args(messages[14],((UIComponent)object).getName(), MessageBundle.getMessage(messages[7]));
	     			break;
	     		case ERREUR_ELEMENT_TABLEAU_INVALIDE:
	     			nom = MessageBundle.getMessageWith2Args(messages[13],((UIComponent)object).getName(),object.getNomType());
	     			break;
				// Any code in the range without its own case, for example 1002, gets the generic
				// format with the component name and the code converted by CoreHelper.intToString.
				default:
					nom = MessageBundle.getMessageWith2Args(messages[15],((UIComponent)object).getName(),CoreHelper.intToString(type));
					break;
			}
		}
     else
      nom = MessageBundle.getMessageWith2Args(messages[0],object.getNomType(),CoreHelper.intToString(type));
		return nom;
	}
}
