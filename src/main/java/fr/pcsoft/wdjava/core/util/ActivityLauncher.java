/*
 * Static helpers that hand work to other activities: showing the system details screen of a
 * package, sharing text or files through a chooser, opening a URI or local file, and starting a
 * package's launch activity. Every intent action, prefix and message key comes from the string
 * table filled once by the static initializer. share and openUri start activities from the
 * activity returned by ActivityTracker, while openPackageDetails and launchPackage use the
 * application context. Failures become FileException or WDException2 carrying a localized message,
 * except in openPackageDetails, which only logs them.
 */
package fr.pcsoft.wdjava.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.ressources.ResourceCache;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDTypedValue;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityLauncher
{
	/**
	 * Table filled once at class load; the methods below use it only by index.
	 */
	private static final String[] strings;
	
	static {
		String[] encoded = new String[28];
		LOCAL_PREFIX = decode(decodeChars(""));
		encoded[0] = decode(decodeChars(""));
		encoded[1] = decode(decodeChars(""));
		encoded[2] = decode(decodeChars(""));
		encoded[3] = decode(decodeChars(""));
		encoded[4] = decode(decodeChars(""));
		encoded[5] = decode(decodeChars(""));
		encoded[6] = decode(decodeChars(""));
		encoded[7] = decode(decodeChars(""));
		encoded[8] = decode(decodeChars(""));
		encoded[9] = decode(decodeChars(""));
		encoded[10] = decode(decodeChars(""));
		encoded[11] = decode(decodeChars(""));
		encoded[12] = decode(decodeChars(""));
		encoded[13] = decode(decodeChars(""));
		encoded[14] = decode(decodeChars(""));
		encoded[15] = decode(decodeChars(""));
		encoded[16] = decode(decodeChars(""));
		encoded[17] = decode(decodeChars(""));
		encoded[18] = decode(decodeChars(""));
		encoded[19] = decode(decodeChars(""));
		encoded[20] = decode(decodeChars(""));
		encoded[21] = decode(decodeChars(""));
		encoded[22] = decode(decodeChars(""));
		encoded[23] = decode(decodeChars(""));
		encoded[24] = decode(decodeChars(""));
		encoded[25] = decode(decodeChars(""));
		encoded[26] = decode(decodeChars(""));
		encoded[27] = decode(decodeChars(""));
		strings = encoded;
	}
	
	@SuppressWarnings("unused")
	private static final int MODE_NONE = 0;
	private static final int MODE_FILE = 1;
	private static final int MODE_TEXT = 2;
	private static final int MODE_FILE_SINGLE = 1;
	private static final int MODE_TEXT_COPY = 2;
	private static final int MODE_ERROR = 3;
	private static final String LOCAL_PREFIX;

	/**
	 * A null or empty package name falls back to this application's own package; the new-task flag
	 * is needed because the start goes through the application context rather than an activity.
	 */
	public static final void openPackageDetails(String pPkg) {
		Intent intent = new Intent(strings[15]);
		if (StringUtils.isEmpty(pPkg))
			pPkg = WDAppManager.getApplicationInfo().packageName;
		intent.setData(Uri.parse(strings[14] + pPkg));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
		    WDAppManager.getContext().startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			// A missing target is logged, not thrown, so callers get no error.
			DebugLog.logException(strings[13], anfe);
		}
	}
	
    /**
     * Sends text or files through the system chooser; the mode comes from an optional leading
     * typed value, and the payload is every parameter after it.
     */
    public static final void share(WDObjet... peParams) throws FileException
    {
		int mode;
		int idx;
		int nLen =peParams.length;
		// sans type explicite en premier paramètre, on partage des fichiers
		if (nLen <= 1
				|| peParams[0].checkType(WDTypedValue.class) == null)
		{
			mode = MODE_FILE;
			idx = 0;
		}
		else
		{
			mode = peParams[0].getInt();
			idx = 1;
			nLen --;
		}
		
		Intent i = new Intent();
		
		if (mode == MODE_TEXT)
		{// on veut envoyer du texte (ou qq chose qui y ressemble)
			i.setAction(strings[6]);
			i.setType(strings[0]);
			String value = "";
			// Several items are joined with the separator from the table, so "a" and "b" become
			// "a", separator, "b"; with no payload the extra is an empty string.
			if (nLen > 1)
			{
				StringBuilder sbuf = new StringBuilder();
				for(int j = idx, len = peParams.length; j < len; j++) {
					if (j > idx)
						sbuf.append(strings[5]);
					sbuf.append(((WDObjet)peParams[j]).getString());
				}
				value = sbuf.toString();
			} else if(nLen > 0) 
				value = ((WDObjet)peParams[idx]).getString();
			
			i.putExtra(strings[3], value);
		} 
		else if (mode == MODE_FILE)
		{// c'est un fichier que l'on veut envoyer
			// A single file is checked for existence and protection before its MIME type is
			// derived from its extension and its file URI is attached.
			if (nLen == 1)
			{// on partage un fichier unique
				i.setAction(strings[6]);
				File f = FileUtils.getFile(((WDObjet)peParams[idx]).getString());
				if (!f.exists())
					throw new FileException(MessageBundle.getMessageWithArg(strings[10], f.getPath()));
				if (WDAppManager.isProtectedFile(f))
					throw new FileException(MessageBundle.getMessageWithArg(strings[9], f.getPath()));
				i.setType(FileUtils.getMimeType(f));
				i.putExtra(strings[2], Uri.fromFile(f));
			} else
			{// on partage un ensemble de fichiers
				// For several files each one is checked the same way, its URI comes from
				// ResourceCache, and irt keeps its MIME type at the same position as its URI in
				// lsFiles.
				i.setAction(strings[7]);
				ArrayList<Uri> lsFiles=new ArrayList<>();
				String[] irt= new String[nLen];
				for(int j = idx, len = peParams.length; j < len; j++)
				{
					File f = FileUtils.getFile(((WDObjet)peParams[j]).getString());
					if (!f.exists())
						throw new FileException(MessageBundle.getMessageWithArg(strings[10], f.getPath()));
					if (WDAppManager.isProtectedFile(f))
						throw new FileException(MessageBundle.getMessageWithArg(strings[9], f.getPath()));
					Uri uri=ResourceCache.getUri(f.getPath());
					lsFiles.add(uri);
					// on recherche le type du fichier envoyé via son extension
					irt[lsFiles.size() - 1]=FileUtils.getMimeType(f);
				}
				// on détermine le type MIME correspondant à l'ensemble des fichiers
				String mt=irt[0];
				String pref=null;
				// The prefix, slash included, is kept only when the slash is not the first
				// character, so that mixed types can be reduced to a shared family.
				int pos=mt.indexOf('/');
				if (pos>0)
					pref=mt.substring(0,pos+1);
				
				// Types are reduced pairwise against the first: "image/png" with "image/jpeg"
				// leaves mt as "image/", while "image/png" with "text/plain" falls back to the
				// generic type from the table.
				for(int j = 1; j < nLen; j++)
					if (!mt.equals(irt[j]))
					{
						if (pref==null)
						{
							mt=strings[8];
							break;
						} else
						{
							if (!irt[j].startsWith(pref))
							{
								mt=strings[8];
								break;
							} else
							{
								mt=pref+"";
							}
						}
					}
				
				i.setType(mt);
				// on envoi la liste des fichiers
				i.putParcelableArrayListExtra(strings[2], lsFiles);
			}
		}
		else
			WDErreurManager.signalError(MessageBundle.getMessage(strings[4]));
		
		Activity a=ActivityTracker.getCurrentActivity();

		// Only activities matching MATCH_DEFAULT_ONLY count; with none the call fails before any
		// chooser is shown.
		List<ResolveInfo> infos = a.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
		
		if (infos==null||infos.isEmpty())
			throw new FileException(MessageBundle.getMessage(strings[1]));

    	// A null chooser title from the project is replaced by an empty string.
    	String szTitre=WDProjet.getInstance().getTitreSuivant();
    	if(szTitre==null)
       		szTitre="";
    	
		a.startActivity(Intent.createChooser(i, szTitre));
	}

	/**
	 * Opens a URI or a local file; text with no colon is treated as a local file path.
	 */
	public static final void openUri(String pszUri) throws WDException2
	{
		// on crée un intent à partir du texte passé...
		Intent intent = new Intent();
		
		intent.setAction(strings[15]);
		// on recherche le type de contenu en fonction du schéma d'adresse
		String szType="";
		// The scheme includes the colon, so it is compared with LOCAL_PREFIX the same way.
		String scheme=LOCAL_PREFIX;
		int position=pszUri.indexOf(':');
		if (position>=0)
			scheme=pszUri.substring(0, position+1);
		if (scheme.equalsIgnoreCase(LOCAL_PREFIX))
		{// si c'est une URI locale (fichier)
			// Removes the prefix plus the character after it, but only when something remains
			// after them.
			if (pszUri.startsWith(LOCAL_PREFIX)&&(pszUri.length()>(LOCAL_PREFIX.length()+1)))
				pszUri=pszUri.substring(LOCAL_PREFIX.length()+1);
			// on convertit le nom en nom de fichier réel
			File f=FileUtils.getFile(pszUri);
			if (!f.exists())
				throw new WDException2(MessageBundle.getMessage(strings[21]));
			// on recherche le type du fichier envoyé via son extension
			szType=FileUtils.getMimeType(f);
			
			// When the extension gives no MIME type, the user picks one from four choices, and
			// FileTypeChooser writes it into this same intent.
			if (!szType.equals(""))
			{
				intent.setDataAndType(Uri.fromFile(f), szType);
			} 
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTracker.getCurrentActivity());
				builder.setCancelable(true);
				builder.setTitle(MessageBundle.getText(strings[22]));
				
               int nKey=0;
               // The message key is kept in a one-element array so the dismiss listener and the
               // flush below share the same value.
               nKey=MessageDispatcher.nextMessageId();
               
				String[] types = new String[] 
						{ 
						MessageBundle.getText(strings[23]),
	                    MessageBundle.getText(strings[20]),
						MessageBundle.getText(strings[17]),
						MessageBundle.getText(strings[25]) };
				builder.setItems(types, new FileTypeChooser(intent,f));
				
                final int[] tabnKey={nKey};
                AlertDialog msgDialog=builder.create();
				msgDialog.setOnDismissListener(new MessageDismissListener(tabnKey));
				msgDialog.show();
                // The intent is started only after this call returns.
                MessageDispatcher.flushMessages(0L, tabnKey[0], 3, null);
				
			}
		} 
		else
		{
			Uri uriData=Uri.parse(pszUri);
			String resScheme = uriData.getScheme();
			// Some schemes replace the default action with a scheme-specific one; every other
			// scheme keeps the default action.
			if(resScheme.equals(strings[18]))	
				intent.setAction(strings[27]);
			else if(resScheme.equals(strings[24]) || resScheme.equals(strings[19]))
				intent.setAction(strings[16]);
			intent.setData(uriData);
		}
		
		try
		{
			ActivityTracker.getCurrentActivity().startActivity(intent);
		} catch (android.content.ActivityNotFoundException e)
		{
			throw new WDException2(MessageBundle.getMessage(strings[26]));
		}
	}

	/**
	 * Starts the launch activity of an installed package through the application context.
	 */
	public static final void launchPackage(String pszPkg) throws WDException2
	{
		// we determine the Intent of the package
		Intent intent = WDAppManager.getPackageManager().getLaunchIntentForPackage(pszPkg);
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launch activity; the message nests a second message built from the same package name.
		if (intent == null)
			throw new WDException2(MessageBundle.getMessageWithArgs(strings[12],pszPkg, MessageBundle.getMessageWithArg(strings[11],pszPkg)));

		try
		{
			WDAppManager.getContext().startActivity(intent);
		} catch (ActivityNotFoundException e)
		{
			// The system's own message is appended on a new line after the localized one.
			throw new WDException2(MessageBundle.getMessageWithArg(strings[12],pszPkg)+"\n"+e.getMessage());
		}
	}
	// Encoded string decryptor
	private static String decode(char[] chars) {
		// Each character is XORed with one of five key characters chosen by its position modulo 5,
		// and the result is interned.
		int length = chars.length;
		for(int i=0;length>i;i++) {
			char c = chars[i];
			char key;
			switch(i % 5)
			{
			case 0:key = 'v';break;
			case 1:key = 0x0F;break;
			case 2:key = '\\';break;
			case 3:key = 'P';break;
			default:key = 0x19;break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}
	/**
	 * Strings shorter than two characters get their first character XORed with one extra value
	 * before decode.
	 */
	private static char[] decodeChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length<2)
			chars[0] = (char)(chars[0]^0x19);
		return chars;
	}

}
