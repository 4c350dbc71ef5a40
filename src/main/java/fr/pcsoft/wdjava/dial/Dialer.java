/*
 * Opens a phone dialing activity for a number. dialNumber checks a permission when calling, then
 * strips and validates the number and URL-encodes it into a URI. It attaches that URI to an Intent
 * whose action depends on the calling flag and starts it on the current activity; failures surface
 * as DialException.
 */
package fr.pcsoft.wdjava.dial;

import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDApplicationException;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.activite.ActivityHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Dialer
{
	private static final String[] messages = {decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars(""))};
	
	public static void dialNumber(String numero,boolean calling) throws DialException
	{
		if (calling) {
			try {
				// A refused permission is rethrown with code 690046, while validation failures
				// carry code 0.
				WDAppManager.checkPermissions(new String[]{messages[5]});
			} catch (WDApplicationException e) {
				throw new DialException(690046, e.getMessage());
			}
		}

		Intent donnees = new Intent(calling ? messages[4] : messages[7]);
		String contenu;
		// numero must not be null. An empty number is allowed only when not calling, and the
		// intent then starts with no data.
		if (!numero.equals("")) {
			int longueur = numero.length();
			StringBuilder buffer = new StringBuilder(numero);
			char caractere;
			// Scans from the end so deleteCharAt only shifts chars already visited. Spaces and
			// hyphens are dropped, so "01 23-45" becomes "012345", and any char PhoneNumberUtils
			// rejects aborts with the original number in the message.
			for (int i = longueur-1; i >= 0; i--) {
				if ((caractere = buffer.charAt(i)) == ' '
						|| caractere == '-')
					buffer.deleteCharAt(i);
				else if (!PhoneNumberUtils.isDialable(caractere)) {
					throw new DialException(MessageBundle.getAltMessageWithArg(messages[3], numero));
				}
			}
			contenu = buffer.toString();
			
			try {
				contenu = URLEncoder.encode(contenu, messages[2]);
			} catch (UnsupportedEncodingException e) {
				// If the charset is refused, the failure is only logged and the stripped,
				// unencoded number is used.
				DebugLog.logException(messages[1], e);
			}
			String partie = contenu.toLowerCase();
			// The prefix test runs on a lowercased copy, but the URI keeps the encoded text as is,
			// adding the prefix only when absent.
			donnees.setData(Uri.parse(partie.startsWith(messages[6]) ? contenu
					: (messages[6] + contenu)));
		} else if (calling){
			throw new DialException(MessageBundle.getParamFreeMessage(messages[0]));
		} 				

		// Activation de la fenêtre d'appel
		ActivityHelper.getCurrentActivity().startActivity( donnees );
	}

	private static String decodeChars(char[] chars)
	  {
	    int length = chars.length;
	    for (int i = 0; length > i; i++) {
	      char c = chars[i];
	      switch (i % 5)
	      {
	      case 0: 
	        c = (char)(c ^ 0x2D);
	        break;
	      case 1: 
	        c = (char)(c ^ 0x6A);
	        break;
	      case 2: 
	        c = (char)(c ^ 0x3);
	        break;
	      case 3: 
	        c = (char)(c ^ 0xA);
	        break;
	      default: 
	        c = (char)(c ^ 0xA);
	      }
	      chars[i] = c;
	    }
	    return new String(chars).intern();
	  }
	  
	  private static char[] stringToChars(String s)
	  {
	    char[] buffer = s.toCharArray();
	    
	    int taille = buffer.length;
	    
	    if (taille < 2) {
	      buffer[0] = ((char)(buffer[0] ^ 0xA));
	    }
	    
	    return buffer;
	  }
}
