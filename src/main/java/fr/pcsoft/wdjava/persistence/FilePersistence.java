/*
 * Stores persisted UI state in an INI file whose path comes from the project name. The state
 * covers field values, window position, size and state, field geometry and global display flags.
 * buildNodeName turns each element into a section name and caches it on the element. Reads of
 * values, ids and window state are accepted only when the checksum stored in the same section
 * matches the live element, and for values the stored QUID must match too. saveValue therefore
 * writes those companion entries next to every value. Line breaks are replaced before writing, and
 * key-table strings are turned back into line breaks when reading.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ini.IniFile;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;

public class FilePersistence extends BaseSession {

	/**
	 * Section that holds the global display flags written by saveDisplayFlags and read by
	 * loadDisplayState.
	 */
	private final static String	rootKey			= decode(toChars(""));
	/**
	 * Section that splitKey returns when the name it receives has no separator.
	 */
	private final static String	defaultGroup	= decode(toChars(""));
	/**
	 * Key table that holds INI entry names. Index 0 is the checksum entry, 1 the QUID entry and 10
	 * the default value key. 13, 12 and 11 hold window position, size and state, and 6, 7, 8, 5
	 * and 4 hold field geometry. 9 is the id and 16 to 18 are the display flags. splitKey strips
	 * index 19, and indexes 2, 3, 14 and 15 are line-break replacements.
	 */
	private final static String[]	keys			=
			new String[] {
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) ),
					decode( toChars( "" ) )
	};


	/**
	 * Path of the INI file. It is set once by the constructor and passed to every IniFile call and
	 * to clearAll.
	 */
	private String					basePath		= "";

	protected FilePersistence(String projectName) {
		basePath = FileUtils.getFilePath(projectName);
	}

	/**
	 * Each char is XORed in place with a mask chosen by i % 5, cycling 89, 54, 78, 22, 33. For
	 * example, index 7 gives 7 % 5 = 2, so the mask is 78.
	 */
	private static String decode(char[] pCh) {
		int l = pCh.length;
		for (int i = 0; l > i; i++) {
			pCh[i] = (char) (pCh[i] ^ ((i % 5) == 0 ? 89
					: ((i % 5) == 1 ? 54
							: ((i % 5) == 2 ? 78
									: ((i % 5) == 3 ? 22 : 33)))));

		}
		// Interning returns the canonical String instance for the resulting text.
		return new String(pCh).intern();
	}

	/**
	 * Input shorter than two chars gets an extra XOR with 33 on its first char, applied before
	 * decode adds its own mask.
	 */
	private static char[] toChars(String pIn) {
		char[] chars = pIn.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 33;
		return chars;
	}

	/**
	 * @see BaseSession#getKeySeparator()
	 */
	@Override
	public String getKeySeparator() {
		return "";
	}

	/**
	 * @see BaseSession#loadValue(PersistentField)
	 */
	@Override
	public String loadValue(PersistentField pField) {
		// Uses the same key, keys[10], that saveDefaultValue writes, so a default saved there is
		// what this returns.
		return loadValueForKey(pField, keys[10]);
	}

	/**
	 * @see BaseSession#loadValueForKey(PersistentField, String)
	 */
	@Override
	public String loadValueForKey(PersistentField pField, String keyName) {
		String lsValue = null;
		// Recomputes the section name on each call, which also refreshes the name cached on the
		// field.
		String keyValue = buildNodeName((UIElement) pField);
		// QUID and checksum are read with a non-null default, so the equals calls below never
		// receive null from a missing entry.
		String quids = IniFile.readValue(keyValue, keys[1], "",
				basePath);
		String checksum = IniFile.readValue(keyValue, keys[0], "",
				basePath);
		// Il faut que les QUID et checksum soient les mm
		if (quids.equals(pField.getQUID()+"") && checksum.equals(pField.getChecksum())) {
			// A null default makes an absent value come back as null instead of a string.
			lsValue = IniFile.readValue(keyValue, keyName, null,
					basePath);
			if (lsValue != null) {
				// replaceAll treats the key-table strings as regular expressions, so any regex
				// metacharacters in them matter.
				lsValue = lsValue.replaceAll(keys[3], "\n").replaceAll(keys[2], "\r");
			}
		}
		return lsValue;
	}

	/**
	 * @see BaseSession#saveValue(PersistentField, String, String)
	 */
	@Override
	public void saveValue(PersistentField pField, String keyName, String someValue) {
		// Reuses the node name cached on the field unless it is empty or was cached by a backend
		// of another persistence type (this one reports 3).
		String keyValue = pField.getNomNoeudPersistance();
		if(keyValue.equals("") || pField.getTypeSupportPersistance()!=getPersistenceType())
		{
			keyValue = buildNodeName( (UIElement) pField );
			pField.setNomNoeudPersistance(keyValue, getPersistenceType());
		}
		// On escape les cr et lf.
		someValue = someValue.replaceAll("\n",   keys[15]);
		// someValue must be non-null, because replaceAll is called on it directly.
		someValue = someValue.replaceAll("\r", keys[14]);
		// Writes the value first, then the QUID and checksum. loadValueForKey only returns the
		// value if both of these still match the field.
		IniFile.writeValue(keyValue, new WDChaine(keyName),
				new WDChaine(someValue	), basePath);
		IniFile.writeValue(keyValue, new WDChaine(keys[1]),
				new WDChaine(pField.getQUID()+""), basePath);
		IniFile.writeValue(keyValue, new WDChaine(keys[0]),
				new WDChaine(pField.getChecksum()), basePath);
	}

	/**
	 * @see BaseSession#saveValueAt(String, String)
	 */
	@Override
	public void saveValueAt(String keyValue, String someValue) {
		// splitKey yields {section, key}. No QUID or checksum is written here, so the value is
		// meant to be read back through loadRawValue.
		String[] keyNames = splitKey(keyValue);
		// On escape les cr et lf.
		someValue = someValue.replaceAll("\n",   keys[15]);
		someValue = someValue.replaceAll("\r", keys[14]);
		IniFile.writeValue(keyNames[0], new WDChaine(keyNames[1]),
				new WDChaine(someValue	), basePath);
	}

	/**
	 * @see BaseSession#saveWindowLayout(String, String,
	 *      String, String, String)
	 */
	@Override
	public void saveWindowLayout(String fullPath, String WDFenetreTop, String WDFenetreSize,
	                             String ws, String checksum) {

		IniFile.writeValue(fullPath, new WDChaine(
				keys[13]), new WDChaine(WDFenetreTop),
				basePath);
		IniFile.writeValue(fullPath, new WDChaine(
				keys[13]), new WDChaine(WDFenetreTop),
				basePath);
		// Writes size, state and checksum under the same keys that loadWindowState reads.
		// loadWindowState ignores the whole section unless this checksum matches the window.
		IniFile.writeValue(fullPath, new WDChaine(
				keys[12]), new WDChaine(WDFenetreSize),
				basePath);
		IniFile.writeValue(fullPath, new WDChaine(
				keys[11]), new WDChaine(ws), basePath);
		IniFile.writeValue(fullPath, new WDChaine(
				keys[0]), new WDChaine(checksum), basePath);

	}

	/**
	 * @see BaseSession#saveFieldProperties(String,
	 *      String, String, String, String, String, String,
	 *      String, boolean)
	 */
	@Override
	public void saveFieldProperties(String fullPath, String FlV, String lft,
			String top, String width, String heigth, String fonc,
			String checksum, boolean newStyle) {
		// The old style writes the single value under keys[9] plus a checksum, which is what
		// loadId checks. The new style writes left, top, width, height and fonc under keys 6, 7,
		// 8, 5 and 4 for loadFieldState, and writes no checksum.
		if (!newStyle) {
			IniFile.writeValue(fullPath, new WDChaine(
					keys[9]), new WDChaine(FlV), basePath);
			IniFile.writeValue(fullPath, new WDChaine(
					keys[0]), new WDChaine(checksum), basePath);
		} else {
			IniFile.writeValue(fullPath, new WDChaine(
					keys[6]), new WDChaine(lft), basePath);
			IniFile.writeValue(fullPath, new WDChaine(
					keys[7]), new WDChaine(top), basePath);
			IniFile.writeValue(fullPath, new WDChaine(
					keys[8]), new WDChaine(width),
					basePath);
			IniFile.writeValue(fullPath, new WDChaine(
					keys[5]), new WDChaine(heigth),
					basePath);
			IniFile.writeValue(fullPath, new WDChaine(
					keys[4]), new WDChaine(fonc),
					basePath);
		}
	}

	/**
	 * @see BaseSession#saveDisplayFlags(String, String,
	 *      boolean, boolean, boolean, boolean)
	 */
	@Override
	public void saveDisplayFlags(String fenTop, String fenSize, boolean ms,
			boolean shown, boolean posDefine, boolean shouldSaveWl) {
		// Position, size and state in the root section are replaced only when shouldSaveWl is
		// true. The three boolean flags below are written on every call.
		if (shouldSaveWl) {
			IniFile.writeValue(rootKey, new WDChaine(
					keys[13]), new WDChaine(fenTop), basePath);
			IniFile.writeValue(rootKey, new WDChaine(
					keys[12]), new WDChaine(fenSize),
					basePath);
			IniFile.writeValue(rootKey, new WDChaine(
					keys[11]), new WDChaine(ms), basePath);
		}

		IniFile.writeValue(rootKey, new WDChaine(
				keys[18]), new WDChaine(shown),
				basePath);

		IniFile.writeValue(rootKey, new WDChaine(
				keys[16]), new WDChaine(posDefine),
				basePath);
		IniFile.writeValue(rootKey, new WDChaine(
				keys[17]), new WDChaine(shouldSaveWl),
				basePath);

	}

	/**
	 * @see BaseSession#splitKey(String)
	 */
	@Override
	public String[] splitKey(String buildName) {
		// A null name is treated as empty, so the method always returns a two-element array.
		if (buildName == null)
			buildName = "";
		// Strips every match of keys[19], used as a regular expression, before looking for the
		// split point.
		buildName = buildName.replaceAll(keys[19], "");
		// The split happens at the last separator: text before it becomes the section, and text
		// one char after it becomes the key. When no separator is found, defaultGroup becomes the
		// section and the whole name becomes the key.
		int iPos = buildName.lastIndexOf("");
		String[] keyNames = null;
		if (iPos > -1) {

			String sCle = buildName.substring(iPos + 1, buildName
					.length());
			keyNames = new String[] {
					buildName.substring(0, iPos), sCle
			};
		} else {
			keyNames = new String[] { defaultGroup, buildName };
		}
		return keyNames;
	}

	/**
	 * @see BaseSession#loadId(PersistentField)
	 */
	@Override
	public WDEntier loadId(PersistentField pField) {
		// On va vérifier que c'est une valeur à nous
		WDEntier lResult = null;
		// The result is null unless the stored checksum matches the field and keys[9] exists in
		// its section.
		String keyValue = buildNodeName((UIElement) pField);
		String checksum = IniFile.readValue(keyValue, keys[0], "",
				basePath);
		if (checksum.equals(pField.getChecksum())) {

			String lsRes = null;
			lsRes = IniFile.readValue(keyValue, keys[9], null,
					basePath);

			// lsRes is wrapped before the null check, but only a non-null string is parsed into
			// the returned WDEntier.
			WDChaine lValue = new WDChaine(lsRes);
			if (lsRes != null) {
				String lsValue = lValue.getString();
				lResult = new WDEntier(lsValue);
			}
		}
		return lResult;
	}

	/**
	 * @see BaseSession#buildNodeName(UIElement)
	 */
	@Override
	public String buildNodeName(UIElement pField) {

		StringBuffer WL = new StringBuffer("");

		// A window uses its own name. A column appends its name to its parent's node name, found
		// recursively. A field combines its parent window's name, the path from buildName and its
		// own name. Any other element gets an empty name before normalization.
		if (pField.isFenetre()) {
			WL.append(pField.getName());
		} else if (pField.isColonne()) {
			WL.append(buildNodeName((UIElement) pField.getPere()));
			WL.append("").append(pField.getName());
		}
		else if (pField.isChamp()) {
			WL.append(pField.getFenetreMere().getNom());
			WL.append(buildName("",
					(Champ) pField, ""));
			WL.append("").append(pField.getName());
		}

		// The normalized name is cached on the element together with this backend's type, which
		// lets saveValue skip rebuilding it later.
		String lsRet = StringUtils.normalizeKey(WL.toString());
		pField.setNomNoeudPersistance(lsRet, getPersistenceType());
		return lsRet;
	}

	/**
	 * @see BaseSession#saveDefaultValue(PersistentField, String)
	 */
	@Override
	public void saveDefaultValue(PersistentField pField, String someValue) {
		// Routes through saveValue so the QUID and checksum are stored as well, which loadValue
		// later requires.
		saveValue(pField, keys[10], someValue);
	}

	/**
	 * @see BaseSession#deleteKey(String)
	 */
	@Override
	public boolean deleteKey(String buildName) {
		String[] keyNames = splitKey(buildName);
		// Il faut virer la cl et le contenu.
		boolean lbRet = true;

		// First writes NULL key and value for the section formed by joining both parts. Only if
		// that reports false does it write a NULL value for the key in its own section. The
		// returned result is that of the last write.
		lbRet = IniFile.writeValue(keyNames[0] + ""
				+ keyNames[1], WDObjet.NULL,
				WDObjet.NULL, basePath);
		if (!lbRet) {
			lbRet = IniFile.writeValue(keyNames[0], new WDChaine(
					keyNames[1]), WDObjet.NULL, basePath);
		}
		return lbRet;
	}

	/**
	 * @see BaseSession#loadDisplayState()
	 */
	@Override
	public WDEntier[] loadDisplayState() {
		// Eight slots: 0 and 1 are the position, 2 and 3 the size, 4 the state, 5 shown, 6
		// posDefine and 7 the save flag. A slot stays null when its entry is missing or when a
		// position or size has fewer than two parts.
		WDEntier[] props = new WDEntier[8];

		String lsValue = null;

		lsValue = IniFile.readValue(rootKey, keys[13], null,
				basePath);
		if (lsValue != null) {
			String[] lsPos = lsValue.split("");
			if (lsPos.length >= 2) {
				props[0] = new WDEntier(lsPos[0]);
				props[1] = new WDEntier(lsPos[1]);
			}
		}

		// Dim si elle a été sauvé.
		lsValue = IniFile.readValue(rootKey, keys[12], null,
				basePath);
		if (lsValue != null) {
			String[] lsPos = lsValue.split("");
			if (lsPos.length >= 2) {
				props[2] = new WDEntier(lsPos[0]);
				props[3] = new WDEntier(lsPos[1]);
			}
		}
		lsValue = IniFile.readValue(rootKey, keys[11], null,
				basePath);
		if (lsValue != null) {
			props[4] = new WDEntier(lsValue);
		}

		lsValue = IniFile.readValue(rootKey, keys[18], null,
				basePath);
		if (lsValue != null) {
			props[5] = new WDEntier(lsValue);
		}

		lsValue = IniFile.readValue(rootKey, keys[16], null,
				basePath);
		if (lsValue != null) {
			props[6] = new WDEntier(lsValue);
		}

		lsValue = IniFile.readValue(rootKey, keys[17], null,
				basePath);
		if (lsValue != null) {
			props[7] = new WDEntier(lsValue);
		}
		return props;
	}

	/**
	 * @see BaseSession#loadWindowState(WDFenetre)
	 */
	@Override
	public WDEntier[] loadWindowState(WDFenetre pWin) {
		// The result is null when the checksum differs. Otherwise it is five slots laid out like
		// the first five of loadDisplayState.
		WDEntier[] props = null;
		String keyValue = buildNodeName(pWin);

		WDEntier[] tempProps = new WDEntier[5];
		String checksum = IniFile.readValue(keyValue, keys[0], "",
				basePath);
		if (checksum.equals(pWin.getChecksum())) {
			String lsValue = null;
			lsValue = IniFile.readValue(keyValue, keys[13], null,
					basePath);
			if (lsValue != null) {
				String[] lsPos = lsValue.split("");
				if (lsPos.length >= 2) {
					tempProps[0] = new WDEntier(lsPos[0]);
					tempProps[1] = new WDEntier(lsPos[1]);
				}
			}

			// Dim si elle a été sauvé.
			lsValue = IniFile.readValue(keyValue, keys[12], null,
					basePath);
			if (lsValue != null) {
				String[] lsPos = lsValue.split("");
				if (lsPos.length >= 2) {
					tempProps[2] = new WDEntier(lsPos[0]);
					tempProps[3] = new WDEntier(lsPos[1]);
				}
			}
			lsValue = IniFile.readValue(keyValue, keys[11], null,
					basePath);
			if (lsValue != null) {
				tempProps[4] = new WDEntier(lsValue);
			}
			// tempProps is published only after the checksum check passes, so callers never get a
			// partly validated array.
			props = tempProps;
		}
		return props;
	}

	/**
	 * @see BaseSession#getPersistenceType()
	 */
	@Override
	public int getPersistenceType() {
		// This type is stored with each cached node name and compared in saveValue.
		return 3;
	}

	/**
	 * @see BaseSession#loadRawValue(String)
	 */
	@Override
	public String loadRawValue(String buildName) {
		// Unlike loadValueForKey, this read checks no QUID or checksum.
		String[] keyNames = splitKey(buildName);
		String lsValue = IniFile.readValue(keyNames[0],
				keyNames[1], null, basePath);
		if (lsValue != null) {
			lsValue = lsValue.replaceAll(keys[3], "\n").replaceAll(keys[2], "\r");
		}
		return lsValue;
	}

	/**
	 * @see BaseSession#loadFieldState(UIElement)
	 */
	@Override
	public WDEntier[] loadFieldState(UIElement pField) {
		// Reads the five geometry entries written by the new style of saveFieldProperties, with no
		// checksum check. Any missing entry leaves its slot null.
		String keyValue = buildNodeName(pField);
		WDEntier[] fComp = new WDEntier[5];

		String lsValue = null;

		lsValue = IniFile.readValue(keyValue, keys[6], null, basePath);
		if (lsValue != null) {
			fComp[0] = new WDEntier(lsValue);
		}

		lsValue = IniFile.readValue(keyValue, keys[7], null, basePath);
		if (lsValue != null) {
			fComp[1] = new WDEntier(lsValue);
		}

		lsValue = IniFile.readValue(keyValue, keys[8], null, basePath);
		if (lsValue != null) {
			fComp[2] = new WDEntier(lsValue);
		}

		lsValue = IniFile.readValue(keyValue, keys[5], null, basePath);
		if (lsValue != null) {
			fComp[3] = new WDEntier(lsValue);
		}

		lsValue = IniFile.readValue(keyValue, keys[4], null, basePath);
		if (lsValue != null) {
			fComp[4] = new WDEntier(lsValue);
		}

		return fComp;
	}
	/**
     * @see BaseSession#clearAll()
	 */
	@Override
	public boolean clearAll() {
		// Deletes the whole INI file, which removes every saved section at once. The result is
		// false if the file is absent or cannot be deleted.
		File ff = new File( basePath );
		if( ff.exists() )
		{
			return ff.delete();
		}
		else
			return false;
	}
}
