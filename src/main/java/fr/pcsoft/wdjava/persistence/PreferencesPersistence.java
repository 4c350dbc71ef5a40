/*
 * Keeps persisted field values in Android SharedPreferences named after the project's APK name.
 * They are stored as flat string entries keyed by a lower-cased node name, the separator and an
 * entry name. Each value is written with the field's QUID as a long and its checksum, and
 * loadValueForKey returns the value only when both match the live field. Window layout, field
 * geometry, ids and display flags are not kept: their save methods do nothing and their load
 * methods return null. The preferences are fetched anew on every call, and a null result turns
 * each operation into a no-op.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.Iterator;
import java.util.StringTokenizer;

public class PreferencesPersistence extends BaseSession {


	/**
	 * Index 0 is the QUID entry (stored as a long), 1 the checksum entry and 2 the default value
	 * key. splitKey strips index 3.
	 */
	private final static String[] keys       = 
		new String[]{
			decode(
					toChars( "" ) ),
			decode(
					toChars( "" ) ),
			decode(
					toChars( "" ) ),
			decode(
					toChars( "" )
				)
		};
	
	/**
	 * projectName is unused; the storage is chosen on each call from the project's APK name.
	 */
	public PreferencesPersistence( String projectName )
	{
		
	}
	private final SharedPreferences getPreferences()
	{
		return WDAppManager.getSharedPreferences( WDProjet.getInstance().getNomAPK() );
	}
	
	private static String decode( char[] pCh )
	{
		int l = pCh.length;
		for( int i = 0 ; l > i ; i++ )
		{
			// Each char is XORed in place with a mask cycling 36, 34, 114, 88, 13 by i % 5. For
			// example, index 6 gives 6 % 5 = 1, so the mask is 34.
			pCh[ i ] = ( char )( pCh[ i ] ^ ((i % 5) == 0 ? 36 : ((i % 5)==1?34:((i%5)==2?114:((i%5)==3?88:13)))));
			
		}
		return new String( pCh ).intern();
	}
	private static char[] toChars( String pIn )
	{
		char[] chars = pIn.toCharArray();
		// Single-char input gets its first char XORed with 13 before decode applies its own mask.
		if( chars.length < 2 )
			chars[0] ^= 13;
		return chars;
	}
	/**
	 * @see BaseSession#getKeySeparator()
	 */
	@Override
	public String getKeySeparator()
	{
		return "";
	}
	/**
	 * @see BaseSession#loadValue(PersistentField)
	 */
	@Override
	public String loadValue( PersistentField pField )
	{
		// keys[2] is also the key saveDefaultValue writes, so the two methods pair up.
		return loadValueForKey(pField,  keys[2]);
	}

	/**
	 * @see BaseSession#loadValueForKey(PersistentField,String)
	 */
	@Override
	public String loadValueForKey( PersistentField pField, String lsKey )
	{
		String lsValue = null;
		String keyValue = buildNodeName( (UIElement) pField );

		SharedPreferences prefs = getPreferences();
		if( prefs != null )
		{
			// on récupère les informations du champ.
			long quids = prefs.getLong( keyValue + getKeySeparator() + keys[0], 0 );
			String checksum = prefs.getString( keyValue + getKeySeparator() +keys[1], "" );

			// Il faut que les QUID et checksum soient les mm
			if( quids == pField.getQUID() && checksum.equals(pField.getChecksum()))
			{
				// This returns null when the entry is absent, and also when QUID or checksum
				// differ from the field.
				lsValue = prefs.getString( keyValue + getKeySeparator() + lsKey, null );
			}
		}
		return lsValue;
	}
	/**
	 * @see BaseSession#saveValue(PersistentField,String, String)
	 */
	@Override
	public void saveValue( PersistentField pField, String lsKey, String lsValue )
	{
		String keyValue = pField.getNomNoeudPersistance();
		// Same node-name caching as the file backend, keyed here by persistence type 0.
		if(keyValue.equals("") || pField.getTypeSupportPersistance()!=getPersistenceType())
		{
			keyValue = buildNodeName( (UIElement) pField );
			pField.setNomNoeudPersistance(keyValue, getPersistenceType());
		}
		// A null value is stored as an empty string so that putString always receives text.
		if( lsValue == null )
			lsValue = "";
		SharedPreferences prefs = getPreferences();
		if( prefs != null )
		{
			// The value, QUID and checksum go through one editor and one commit, so they are
			// stored together.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString( keyValue + getKeySeparator() + lsKey , lsValue );
			editor.putLong( keyValue + getKeySeparator() + keys[0], pField.getQUID() );
			editor.putString( keyValue + getKeySeparator() + keys[1], pField.getChecksum() );
			editor.commit();
		}
	}
	/**
	 * @see BaseSession#saveValueAt(String,String)
	 */
	@Override
	public void saveValueAt(String keyValue, String lsValue)
	{
		// Writes only the value under the joined key, with no QUID or checksum. loadRawValue reads
		// it back; loadValueForKey would not.
		String[] keyNames = splitKey(keyValue);
		SharedPreferences prefs = getPreferences();
		if( prefs != null )
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString( keyNames[0] + getKeySeparator() + keyNames[1] , lsValue );
			editor.commit();
		}
	}
	/**
	 * @see BaseSession#saveWindowLayout(String, String, String, String, String)
	 */
	@Override
	public void saveWindowLayout(String buildName, String sPosition,  String sDim, String sWindowState, String sChecksum)
	{
	}
	/**
	 * @see BaseSession#saveFieldProperties(String, String, String, String, String, String, String, String, boolean)
	 */
	@Override
	public void saveFieldProperties(String buildName, String boundsOrValue, String sX, String sY, String sWidth, String sHeight, String sVisibility, String checksum, boolean newValue)
	{
	}
	/**
	 * @see BaseSession#saveDisplayFlags(String, String, boolean, boolean, boolean, boolean)
	 */
	@Override
	public void saveDisplayFlags(String sPosition,  String sDim, boolean bMaximized, boolean bVisible, boolean bEnabled, boolean bSaveWindow)
	{
	}
	/**
	 * @see BaseSession#splitKey(String)
	 */
	@Override
	public String[] splitKey(String buildName)
	{
		if(buildName==null)
			buildName="";
		// keys[3] is removed as a regular expression before the name is tokenized.
		buildName = buildName.replaceAll( keys[3], "" );
		StringTokenizer st = new StringTokenizer(buildName, "");
		String sCle = "";
		StringBuffer sContainer = new StringBuffer("");
		while( st.hasMoreElements() )
		{
			String sToken = st.nextToken();
			// countTokens() is non-zero while more tokens follow, so only the final token becomes
			// the key. For tokens a, b, c the container is a and b joined by the separator, and
			// the key is c.
			if(st.countTokens()!=0)
			{
				if(sContainer.length() > 0)
					sContainer.append("");
				sContainer.append(sToken);
			}
			else
				sCle = sToken;
		}
		// Both parts are normalized and lower-cased so they line up with the lower-cased names
		// buildNodeName produces.
		return new String[]{StringUtils.normalizeKey( sContainer.toString() ).toLowerCase(),  StringUtils.normalizeKey( sCle.toString() ).toLowerCase()};
	}
	/**
	 * @see BaseSession#loadId(PersistentField)
	 */
	@Override
	public WDEntier loadId(PersistentField pField)
	{
		return null;
	}
	/**
	 * @see BaseSession#buildNodeName(UIElement)
	 */
	@Override
	public String buildNodeName(UIElement pField)
	{

		StringBuffer WL = new StringBuffer("");
		if( pField.isFenetre() )
		{
			WL.append( pField.getName() );
		}
		else if( pField.isColonne() )
		{
			WL.append( buildNodeName( (UIElement) pField.getPere() ) ).append( "" ).append( pField.getName() );
		}
		else if( pField.isChamp() )
		{
			WL.append( pField.getFenetreMere().getNom() );
			WL.append( buildName( "", ( Champ )pField, "" ) );
			WL.append( "" ).append( pField.getName() );
		}
		// The name is lower-cased, unlike in the file backend, and cached with type 0.
		String lsRet = StringUtils.normalizeKey(WL.toString()).toLowerCase();
		pField.setNomNoeudPersistance(lsRet, getPersistenceType());
		return lsRet;
	}

	/**
	 * @see BaseSession#saveDefaultValue(PersistentField,String)
	 */
	@Override
	public void saveDefaultValue( PersistentField pField, String lsValue )
	{
		saveValue( pField,  keys[2], lsValue );
	}
	/**
	 * @see BaseSession#deleteKey(String)
	 */
	@Override
	public boolean deleteKey(String buildName)
	{
		boolean bRes = false;
		String[] keyNames = splitKey(buildName);
		SharedPreferences prefs = getPreferences();
		// Il faut régénérer la clé via le ssyst de split.
		if( prefs != null )
		{
			SharedPreferences.Editor editor = prefs.edit();
			String unionKey = keyNames[0] + getKeySeparator() + keyNames[1];
			// If the exact joined key exists, only that entry is removed.
			if( prefs.contains( unionKey ) )
			{
				editor.remove( unionKey );
				bRes = true;
			}
			else
			{
					bRes = false;
					// Otherwise every entry whose key starts with the container and whose last
					// separator sits right after it is removed. This covers a whole node: its
					// values, QUID and checksum.
					Iterator<String> iterator = prefs.getAll().keySet().iterator();
					while( iterator.hasNext() )
					{
						
						String skey = (String)iterator.next();
						if( skey.startsWith(keyNames[0]) )
						{
							// Vérifier si il ne s'agit pas simplement d'un préfixe.
							int iGet = skey.lastIndexOf(getKeySeparator());
							// Requiring the last separator at the container's length skips keys
							// where the container is only a prefix of a longer node name.
							if(iGet==keyNames[0].length())
							{
								editor.remove( skey );
								bRes = true;
							}
						}
					}
			}
			// The commit runs only when something was removed.
			if( bRes )
				editor.commit();
		}
		return bRes;
	}
	/**
	 * @see BaseSession#loadDisplayState()
	 */
	@Override
	public WDEntier[] loadDisplayState()
	{
		return null;
	}

	/**
	 * @see BaseSession#loadWindowState(WDFenetre)
	 */
	@Override
	public WDEntier[] loadWindowState(WDFenetre pWin)
	{
		return null;
	}
	/**
	 * @see BaseSession#getPersistenceType()
	 */
	@Override
	public int getPersistenceType()
	{
		// Type 0 marks node names cached by this backend.
		return 0;
	}
	/**
	 * @see BaseSession#loadRawValue(String)
	 */
	@Override
	public String loadRawValue(String buildName)
	{
		// No QUID or checksum check is done here, unlike in loadValueForKey.
		String[] keyNames = splitKey(buildName);
		SharedPreferences prefs = getPreferences();
		String lsValue = null;
		if( prefs != null )
			lsValue = prefs.getString( keyNames[0] + getKeySeparator() + keyNames[1], null );
		return lsValue;
	}
	/**
	 * @see BaseSession#loadFieldState(UIElement)
	 */
	@Override
	public WDEntier[] loadFieldState(UIElement pField)
	{
		return null;
	}

	/**
	 * @see BaseSession#clearAll()
	 */
	@Override
	public boolean clearAll() {
		SharedPreferences prefs = getPreferences();
		boolean bResult = false;
		if( prefs != null )
		{
			SharedPreferences.Editor editor = prefs.edit();
			// Clears every entry in this APK's preferences. The result is true whenever the
			// preferences object was available.
			editor.clear();
			editor.commit();
			bResult = true;
		}
		return bResult;
	}
}
