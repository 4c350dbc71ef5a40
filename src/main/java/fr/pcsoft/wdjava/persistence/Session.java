/*
 * The contract every store of persistent values meets. Callers build key names from a control, its
 * window and the store's separator, then save, load or delete values under them. Window, field and
 * display states are saved from strings and flags and loaded as WDEntier arrays.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Where the values of persistent controls and the places of windows are kept
 * (SharedPreferences, an INI file, ...): what BaseSession and its kinds provide.
 */
public interface Session
{
	void storeWindow(WDFenetre window);

	void flush();

	void storeChamp(Champ field, boolean isValid);

	String getKey(UIElement elementActif);

	String buildName(String nomCtrl, Champ champ, String nomFenetre);

	String getKeySeparator();

	String loadValue(PersistentField pField);

	String loadValueForKey(PersistentField pField, String keyName);

	void saveValue(PersistentField pField, String keyName, String someValue);

	void saveValueAt(String keyValue, String someValue);

	void saveWindowLayout(String fullPath, String position, String size, String state, String checksum);

	void saveFieldProperties(String fullPath, String boundsOrValue, String x, String y, String width, String height, String visibility, String checksum, boolean newValue);

	void saveDisplayFlags(String position, String size, boolean maximized, boolean visible, boolean enabled, boolean saveWindow);

	String[] splitKey(String buildName);

	WDEntier loadId(PersistentField pField);

	String buildNodeName(UIElement pField);

	void saveDefaultValue(PersistentField pField, String someValue);

	boolean deleteKey(String buildName);

	WDEntier[] loadDisplayState();

	WDEntier[] loadWindowState(WDFenetre pWin);

	int getPersistenceType();

	String loadRawValue(String buildName);

	WDEntier[] loadFieldState(UIElement pField);

	boolean clearAll();
}
