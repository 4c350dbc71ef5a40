/*
 * Holds a window's controls, global variables, action bar and menu, filled by the generated code
 * through ouvrir. The open windows are kept in a static list that getFenetre searches by name. An
 * activity calls attacher to show the window and detacher when it goes; the menu is built by
 * remplirMenu and answered by selectionMenu. fermer runs the closing code once, then takes the
 * window out of the list and finishes its activity. The opening count lets an activity tell
 * whether it still belongs to the current opening.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.ActionBar;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterneExt;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

/**
 * A window. Opening it (ouvrir) makes and sets up its controls, runs its global declarations
 * with the parameters and its init code; its activity (WDActiviteFenetre, declared in the
 * manifest) then shows the controls at their positions, its title and its menu in the action
 * bar. Closing it runs its closing code and finishes the activity.
 */
public abstract class WDFenetre extends WDChamp implements WindowConfig, Window
{
	// Open windows, in the order they were opened
	private static final List<WDFenetre> ms_fenetresOuvertes = new ArrayList<WDFenetre>();

	/**
	 * A LinkedHashMap keeps the order of ajouter, which is the order the views are stacked in
	 * creerVue, with later ones on top. Adding a name again replaces the control but keeps its
	 * first place.
	 */
	private final Map<String, WDChamp> m_champs = new LinkedHashMap<String, WDChamp>();
	/**
	 * Looked up by exact name; a second variable with the same name replaces the first.
	 */
	private final Map<String, WDObjet> m_variablesGlobales = new LinkedHashMap<String, WDObjet>();
	private WDActionBar m_actionBar;
	private int m_idThemeActivity;
	private WDMenuPrincipal m_menu;
	/**
	 * True from ouvrir until fermer; fermer does nothing while it is false.
	 */
	private boolean m_bOuverte;
	// Number of the current opening (an activity started for an earlier one does not show it)
	private int m_nOuverture;
	private boolean m_bBloqueTouchEvent;
	/**
	 * Set by attacher. Cleared by ouvrir, fermer and detacher, with detacher clearing it only when
	 * the leaving activity is this one.
	 */
	private WDActivite m_activite;

	public WDFenetre()
	{
		m_nCouleurFond = 0xFFFFFF;
	}

	/* ---------------- code of the window (the generated window puts its own) ---------------- */

	// Makes the controls placed in the window
	protected void creerChamps()
	{
	}

	// Global declarations, with the parameters given to the opening
	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	// Init code, once the controls are set up
	public void init()
	{
	}

	// Closing code
	public void fermetureFenetre()
	{
	}

	// A local procedure of the window starts and ends (the stack of running procedures is kept
	// for global procedures only)
	protected void initExecProcLocale(String nom)
	{
	}

	protected void finExecProcLocale()
	{
	}

	// The window was opened with fewer parameters than its declaration asks for
	protected void erreurPassageParametreFenetre(int nbRecus, int nbAttendus)
	{
		// For example, "Window X expects 2 parameter(s), 1 given".
		fr.pcsoft.wdjava.core.erreur.WDErreurManager.raiseError("Window " + getNom() + " expects " + nbAttendus + " parameter(s), " + nbRecus + " given");
	}

	/* ---------------- set-up by the generated code ---------------- */

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	// For the persistence, a window is not a control
	@Override
	public boolean isChamp()
	{
		return false;
	}

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	public void ajouter(String nom, WDChamp champ)
	{
		// The controls are the window's views only until the next ouvrir clears this map.
		m_champs.put(nom, champ);
	}

	public void ajouterActionBar(WDActionBar actionBar)
	{
		m_actionBar = actionBar;
	}

	public void ajouterMenuPrincipal(WDMenuPrincipal menu)
	{
		m_menu = menu;
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		m_variablesGlobales.put(nom, variable);
	}

	public void setTitre(String titre)
	{
		// Goes through setLibelle, so the title of an attached activity changes at once.
		setLibelle(titre);
	}

	public void setGFI(boolean gfi)
	{
	}

	public void setAnimationFenetre(int animation)
	{
	}

	public void setImageFond(String image, int mode, int couleur, int options)
	{
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	public void setCouleurBarreSysteme(int couleur)
	{
	}

	// Description of the window in the editor; the generated window returns its own values
	public String getNomGabarit()
	{
		return "";
	}

	public boolean isUniteAffichageLogique()
	{
		return true;
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public int getModeBarreSysteme()
	{
		return 0;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	// The window's map controls are WDChampCarteV2 (shown in a plain activity)
	public boolean isAvecChampCarteV2()
	{
		return false;
	}

	// The window has an action bar beyond the plain title (ThemeSelector)
	public boolean isAvecActionBarExt()
	{
		// Any non-zero action-bar mode counts.
		return getModeActionBar() != 0;
	}

	// The theme that ThemeSelector gave the window's activity
	public void setIdThemeActivity(int idTheme)
	{
		m_idThemeActivity = idTheme;
	}

	@Override
	public boolean isBloqueTouchEvent()
	{
		return m_bBloqueTouchEvent;
	}

	@Override
	public void setBloqueTouchEvent(boolean bloque)
	{
		m_bBloqueTouchEvent = bloque;
	}

	/* ---------------- controls ---------------- */

	public WDChamp getChamp(String nom)
	{
		return m_champs.get(nom);
	}

	public List<WDChamp> getChamps()
	{
		// Returns a copy, so a loop over it is not disturbed when code run during the loop changes
		// the map.
		return new ArrayList<WDChamp>(m_champs.values());
	}

	public WDObjet getVariableGlobale(String nom)
	{
		return m_variablesGlobales.get(nom);
	}

	public WDMenuPrincipal getMenuPrincipal()
	{
		return m_menu;
	}

	public WDActionBar getActionBar()
	{
		return m_actionBar;
	}

	// The title of the window
	@Override
	public String getString()
	{
		return m_strLibelle;
	}

	@Override
	public void setLibelle(String libelle)
	{
		super.setLibelle(libelle);
		// With no activity attached, only the label changes; attacher applies it later.
		if (m_activite != null)
		{
			m_activite.setTitle(libelle);
		}
	}

	/* ---------------- life ---------------- */

	public boolean estOuverte()
	{
		return m_bOuverte;
	}

	public int getNumeroOuverture()
	{
		return m_nOuverture;
	}

	// Opens the window: controls, global declarations with the parameters, init code
	public void ouvrir(WDObjet[] parametres)
	{
		// Resets what the previous opening made, so creerChamps and the generated code fill the
		// window again from nothing.
		m_champs.clear();
		m_actionBar = null;
		m_menu = null;
		m_activite = null;
		creerChamps();
		initialiserObjet();
		m_bOuverte = true;
		// The count rises on every opening, including a reopening of the same window.
		m_nOuverture++;
		ms_fenetresOuvertes.add(this);
		// A null parameter array becomes an empty one, so declarerGlobale always gets an array.
		declarerGlobale(parametres != null ? parametres : new WDObjet[0]);
		init();
		// An internal-window control given only a list of pages shows the first one
		for (WDChamp champ : getChamps())
		{
			// Checked for each control because the init code, or a page shown before, may already
			// have closed the window; no more pages are shown after that.
			if (m_bOuverte && champ instanceof WDChampFenetreInterneExt)
			{
				((WDChampFenetreInterneExt) champ).afficherPremierePage();
			}
		}
	}

	// Closes the window: closing code, then its activity ends
	public void fermer()
	{
		if (!m_bOuverte)
		{
			return;
		}
		// The finally block marks the window closed and ends its activity even when the closing
		// code throws; the exception still reaches the caller.
		try
		{
			fermetureFenetre();
		}
		finally
		{
			m_bOuverte = false;
			ms_fenetresOuvertes.remove(this);
			WDActivite activite = m_activite;
			// The field is cleared before finish, so anything that asks the window during finish
			// sees no activity.
			m_activite = null;
			// An activity that is already finishing, for example after the back button, is not
			// finished a second time.
			if (activite != null && !activite.isFinishing())
			{
				activite.finish();
			}
		}
	}

	// Standby allowed or not while the window is shown: its activity keeps the screen on or not
	public void setVeilleActive(final boolean bVeilleActive)
	{
		// Without an attached activity nothing happens, and the setting is not kept for a later
		// activity.
		final WDActivite activite = m_activite;
		if (activite == null)
		{
			return;
		}
		// Window flags are changed on the activity's UI thread, so this may be called from any
		// thread.
		activite.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (bVeilleActive)
				{
					activite.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
				else
				{
					activite.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});
	}

	public WDActivite getActivite()
	{
		return m_activite;
	}

	// The activity shows the window: its controls, title and action bar
	public void attacher(WDActivite activite)
	{
		// The activity is stored before the content view is built, so the controls' views are made
		// with the activity as their context.
		m_activite = activite;
		activite.setTitle(m_strLibelle);
		activite.setContentView(getVue(activite));
		ActionBar barre = activite.getActionBar();
		if (barre != null)
		{
			// The up arrow shows only when the window has an action bar with a left button.
			barre.setDisplayHomeAsUpEnabled(m_actionBar != null && m_actionBar.isBoutonGauche());
		}
	}

	// The activity is gone: its views are no longer the controls'
	public void detacher(WDActivite activite)
	{
		// Only the window's current activity is forgotten. An older activity destroyed after a
		// newer one attached leaves the newer one in place.
		if (m_activite == activite)
		{
			m_activite = null;
		}
		for (WDChamp champ : m_champs.values())
		{
			// The views of all controls are released even when another activity is current; the
			// next getVue rebuilds them.
			champ.libererVue();
		}
		libererVue();
	}

	@Override
	protected View creerVue(Context contexte)
	{
		// A FrameLayout stacks the controls' views in insertion order. Controls without a view are
		// left out.
		FrameLayout racine = new FrameLayout(contexte);
		for (WDChamp champ : m_champs.values())
		{
			View vue = champ.getVue(contexte);
			if (vue != null)
			{
				racine.addView(vue);
			}
		}
		return racine;
	}

	// The window fills its activity
	@Override
	public View getVue(Context contexte)
	{
		View racine = super.getVue(contexte);
		// A maximised window matches its parent. Otherwise its width and height are scaled by the
		// screen density and rounded, so a width of 320 at density 1.5 gives 480 pixels.
		racine.setLayoutParams(new FrameLayout.LayoutParams(isMaximisee() ? FrameLayout.LayoutParams.MATCH_PARENT : Math.round(m_nLargeur * contexte.getResources().getDisplayMetrics().density),
			isMaximisee() ? FrameLayout.LayoutParams.MATCH_PARENT : Math.round(m_nHauteur * contexte.getResources().getDisplayMetrics().density)));
		return racine;
	}

	@Override
	protected void majVue()
	{
		if (m_vue != null)
		{
			// When isCouleur rejects the background colour, 0 is used, which Android draws as
			// transparent.
			m_vue.setBackgroundColor(isCouleur(m_nCouleurFond) ? versCouleurAndroid(m_nCouleurFond) : 0);
		}
	}

	// The visible options of the menu go in the action bar (those shown there) or its overflow
	public void remplirMenu(Menu menu)
	{
		// Without a menu, the action bar gets no options.
		if (m_menu == null)
		{
			return;
		}
		List<WDOptionMenu> options = m_menu.getOptions();
		for (int i = 0; i < options.size(); i++)
		{
			WDOptionMenu option = options.get(i);
			if (!option.isVisible())
			{
				continue;
			}
			// The item id is the option's index plus 1 in the full list, hidden options counted.
			// So if the first option is hidden and the second is not, the second gets id 2 and
			// selectionMenu maps it back to index 1. getNumero sets the order.
			MenuItem item = menu.add(Menu.NONE, i + 1, option.getNumero(), option.getLibelle());
			// An option is enabled only when its state is 0.
			item.setEnabled(option.getEtat() == 0);
			int icone = WDChampImage.getIdDrawable(option.getImage());
			// An image with no drawable resource, id 0, adds no icon.
			if (icone != 0)
			{
				item.setIcon(icone);
			}
			item.setShowAsAction(option.isAffichageDansActionBar() ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);
		}
	}

	// A tap on an item of the action bar: the left button or an option of the menu
	public boolean selectionMenu(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			if (m_actionBar != null)
			{
				m_actionBar.clicSurBoutonGauche();
			}
			// The home item is always consumed, even when the window has no action bar.
			return true;
		}
		// Ids outside 1 to the number of options are not this menu's, so false leaves them to the
		// activity.
		if (m_menu == null || item.getItemId() < 1 || item.getItemId() > m_menu.getOptions().size())
		{
			return false;
		}
		// The same index arithmetic as remplirMenu, in reverse.
		m_menu.getOptions().get(item.getItemId() - 1).selectionOptionMenu();
		return true;
	}

	/* ---------------- windows of the program ---------------- */

	public static List<WDFenetre> getFenetresOuvertes()
	{
		// A copy, so callers cannot change the list of open windows.
		return new ArrayList<WDFenetre>(ms_fenetresOuvertes);
	}

	// The window of this name: an open one, else the project's member mWD_<name>; null if none
	public static WDFenetre getFenetre(String nom)
	{
		for (WDFenetre fenetre : ms_fenetresOuvertes)
		{
			// Names match case-insensitively, and the window opened earliest wins.
			if (fenetre.getNom().equalsIgnoreCase(nom))
			{
				return fenetre;
			}
		}
		WDProjet projet = WDProjet.getInstance();
		if (projet == null)
		{
			// With no project instance there is no member to search.
			return null;
		}
		for (Field membre : projet.getClass().getFields())
		{
			// getFields lists public fields, inherited ones included. For nom "Accueil", a field
			// named mWD_ACCUEIL of a window type matches.
			if (membre.getName().equalsIgnoreCase("mWD_" + nom) && WDFenetre.class.isAssignableFrom(membre.getType()))
			{
				try
				{
					// A matching field that holds null gives null.
					return (WDFenetre) membre.get(projet);
				}
				catch (IllegalAccessException e)
				{
					return null;
				}
			}
		}
		return null;
	}
}
