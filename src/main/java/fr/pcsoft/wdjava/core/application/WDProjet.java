/*
 * Base of the generated project class and holder of the single running project. A constructor call
 * records itself as the instance. It derives names, directories and the Maps key from
 * WDAppManager, and takes date and number formats from the device's default locale. It keeps a
 * synchronized list of EcouteurProjet listeners and calls them on a snapshot when memory runs low
 * or the last window closes. The launcher calls initProjet, then getPremiereFenetre, then
 * apresPremiereFenetre.
 */
package fr.pcsoft.wdjava.core.application;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.nio.charset.Charset;
import java.text.DateFormatSymbols;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Base of the project class (GWDP<Name>): the single running project, its names and
 * directories, the formats of the device's language, and the listeners of its life.
 */
public abstract class WDProjet
{
	/**
	 * Set by every constructor call, so a second project object replaces the first as the
	 * instance.
	 */
	private static WDProjet s_instance;

	/**
	 * Guarded by synchronizing on itself. Notifications copy it first, so a listener may register
	 * during a callback, and no listener runs while the lock is held.
	 */
	private final List<EcouteurProjet> m_listeEcouteurs = new ArrayList<EcouteurProjet>();

	// The project created last is the running one
	protected WDProjet()
	{
		s_instance = this;
	}

	public static WDProjet getInstance()
	{
		return s_instance;
	}

	// This runtime is the international edition, not the US one
	public static boolean isFrameworkUS()
	{
		return false;
	}

	// Name of the project
	public abstract String getNom();

	// Name of the application's package file
	public String getNomAPK()
	{
		// For example, a project named "Shop" gives "Shop.apk".
		return getNom() + ".apk";
	}

	// Name of the application shown to the user (its label)
	public String getNomApplication()
	{
		// loadLabel falls back to the package name when the application declares no label.
		return WDAppManager.getApplicationInfo().loadLabel(WDAppManager.getPackageManager()).toString();
	}

	// Java package of the application (its resources are found under it)
	public String getPackageRacine()
	{
		return WDAppManager.getContext().getPackageName();
	}

	// Directory the program runs from
	public String getRepertoireExecution()
	{
		return WDAppManager.getAppDirectory().getPath();
	}

	public String getCharset()
	{
		return Charset.defaultCharset().name();
	}

	// Google Maps key from the manifest's meta-data, or "" without one
	public String getCleGoogleMapsApi()
	{
		try
		{
			ApplicationInfo info = WDAppManager.getPackageManager().getApplicationInfo(getPackageRacine(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			// metaData is null when the manifest has no meta-data at all; a missing key also gives
			// "".
			String cle = meta == null ? null : meta.getString("com.google.android.maps.v2.API_KEY");
			return cle == null ? "" : cle;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return "";
		}
	}

	public boolean isVersionCompatible(int nVersionAndroid)
	{
		// For example, 21 on a device at API level 26 gives true.
		return Build.VERSION.SDK_INT >= nVersionAndroid;
	}

	// Windows use the Holo template, not Material Design
	public boolean isActiveThemeMaterialDesign()
	{
		return false;
	}

	// Sizes are in logical units (dp)
	public boolean isUniteAffichageLogique()
	{
		return true;
	}

	// Title of the next window or wait message: none set
	public String getTitreSuivant()
	{
		return "";
	}

	// Language of the device as the runtime codes it: 5 for French, the only one it checks
	public int getLangueCourante()
	{
		// Only the language part is compared, so French in any country (fr_FR, fr_CA) gives 5 and
		// every other language gives 0.
		return "fr".equals(Locale.getDefault().getLanguage()) ? 5 : 0;
	}

	// Date and time input masks
	public String getFormatMasqueDate()
	{
		return "DD/MM/YYYY";
	}

	public String getFormatMasqueHeure()
	{
		return "HH:mm";
	}

	// Project text of a relative duration: none, the runtime's own text is used
	public String getFormatMasqueDureeRelative(int nCode)
	{
		return null;
	}

	// Names of the days, Monday first, separated by commas
	public String getJourSemaine()
	{
		// getWeekdays returns eight entries; index 0 is empty, and indexes 1 to 7 are Sunday to
		// Saturday.
		String[] jours = DateFormatSymbols.getInstance().getWeekdays();
		StringBuilder liste = new StringBuilder();
		for (int i = 0; i < 7; i++)
		{
			// Calendar numbers the days from Sunday (1) to Saturday (7)
			liste.append(i > 0 ? "," : "").append(jours[(i + 1) % 7 + 1]);
		}
		// i = 0 reads index 2 (Monday), i = 5 reads 7 (Saturday) and i = 6 wraps to 1 (Sunday),
		// giving Monday to Sunday.
		return liste.toString();
	}

	// Names of the months, January first, separated by commas
	public String getMoisAnnee()
	{
		// getMonths returns thirteen entries, the last one empty, for calendars with thirteen
		// months; the loop stops at twelve.
		String[] mois = DateFormatSymbols.getInstance().getMonths();
		StringBuilder liste = new StringBuilder();
		for (int i = 0; i < 12; i++)
		{
			liste.append(i > 0 ? "," : "").append(mois[i]);
		}
		return liste.toString();
	}

	// Number formats of the device's language
	public String getSymboleMonetaire()
	{
		return DecimalFormatSymbols.getInstance().getCurrencySymbol();
	}

	public int getNombreDecimaleMonetaire()
	{
		Currency devise = DecimalFormatSymbols.getInstance().getCurrency();
		// With no currency for the locale, 2 decimals are assumed; otherwise ISO 4217 decides, for
		// example 2 for the euro and 0 for the yen.
		return devise == null ? 2 : devise.getDefaultFractionDigits();
	}

	public String getSeparateurDecimale()
	{
		return String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
	}

	public String getSeparateurDecimaleMonetaire()
	{
		return String.valueOf(DecimalFormatSymbols.getInstance().getMonetaryDecimalSeparator());
	}

	public String getSeparateurMillier()
	{
		return String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator());
	}

	public String getSeparateurMillierMonetaire()
	{
		// The same character as the plain grouping separator; the locale's monetary grouping is
		// not read.
		return getSeparateurMillier();
	}

	public void ajouterEcouteurProjet(EcouteurProjet ecouteur)
	{
		synchronized (m_listeEcouteurs)
		{
			m_listeEcouteurs.add(ecouteur);
		}
	}

	// Memory is short: the listeners free what they can
	public void notifSaturationMemoire()
	{
		List<EcouteurProjet> ecouteurs;
		synchronized (m_listeEcouteurs)
		{
			// The loop below runs on this copy, outside the lock.
			ecouteurs = new ArrayList<EcouteurProjet>(m_listeEcouteurs);
		}
		for (EcouteurProjet ecouteur : ecouteurs)
		{
			ecouteur.onLowMemory();
		}
	}

	// Initialisation of the project, run by the launcher (the project class puts its own)
	public void initProjet()
	{
	}

	// The window the launcher opens after the initialisation (the project class names it)
	public fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getPremiereFenetre()
	{
		return null;
	}

	// Run by the launcher once the first window is open (the project class opens what goes over it)
	public void apresPremiereFenetre()
	{
	}

	// A secondary thread of the language was created: nothing to prepare here
	public void notifCreationThreadWLSecondaire()
	{
	}

	// The project declares no local service (no Service in the manifest): threads start on their own
	public fr.pcsoft.wdjava.core.service.WDServiceLocal getServiceLocal(boolean bCreer)
	{
		return null;
	}

	// The open windows
	public Iterator<fr.pcsoft.wdjava.ui.champs.fenetre.WindowConfig> getLstFenetreOuvertes()
	{
		// The iterator walks a copy made now, so windows that open or close while the caller
		// iterates do not change it.
		return new ArrayList<fr.pcsoft.wdjava.ui.champs.fenetre.WindowConfig>(fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre.getFenetresOuvertes()).iterator();
	}

	// Once no window but pFenetre is open, the project closes: its listeners are told
	public void checkFinApplication(fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre pFenetre)
	{
		List<fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre> ouvertes = fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre.getFenetresOuvertes();
		// pFenetre, the window now closing, does not count as open.
		ouvertes.remove(pFenetre);
		if (!ouvertes.isEmpty())
		{
			return;
		}
		List<EcouteurProjet> ecouteurs;
		synchronized (m_listeEcouteurs)
		{
			// Listeners are copied and called outside the lock, as in notifSaturationMemoire.
			ecouteurs = new ArrayList<EcouteurProjet>(m_listeEcouteurs);
		}
		for (EcouteurProjet ecouteur : ecouteurs)
		{
			ecouteur.onFermetureProjet();
		}
	}
}
