/*
 * Finds and loads the internal windows that other windows show inside their controls.
 * getFenetreInterne first looks for a public field of the project whose name matches "mWD_" plus
 * the name, ignoring case, and whose type is an internal window. Failing that, it builds the
 * window by reflection from a class in the host window's package and keeps it in a static map
 * keyed by full class name, so later lookups return that same instance. charger builds the
 * controls before the declarations and init code run. decharger frees the views even when the
 * closing code throws.
 */
package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * An internal window: a window shown inside an internal-window control of another window.
 * Loading it makes its controls and runs its global declarations and init code; unloading it
 * runs its closing code. It is found by its name: the project's member mWD_<name>, else the
 * generated class GWDFI<name> (IW_Sign: GWDFIIW_Sign) beside the window that shows it.
 */
public abstract class WDFenetreInterne extends WDFenetre
{
	// Internal windows made from their class, by class name
	private static final Map<String, WDFenetreInterne> ms_instances = new HashMap<String, WDFenetreInterne>();

	/**
	 * Returns the instance itself, typed as an internal window.
	 */
	public WDFenetreInterne getWDFenetreInterneThis()
	{
		return this;
	}

	// The internal window of this name for a control of the window hote
	static WDFenetreInterne getFenetreInterne(String nom, WDFenetre hote)
	{
		// When there is no project instance, the field search is skipped and only the class lookup
		// is tried.
		WDProjet projet = WDProjet.getInstance();
		if (projet != null)
		{
			for (Field membre : projet.getClass().getFields())
			{
				// getFields sees only public fields, and the first field that matches is returned.
				if (membre.getName().equalsIgnoreCase("mWD_" + nom) && WDFenetreInterne.class.isAssignableFrom(membre.getType()))
				{
					try
					{
						return (WDFenetreInterne) membre.get(projet);
					}
					catch (IllegalAccessException e)
					{
						throw new IllegalStateException(e);
					}
				}
			}
		}
		// When hote is null, the project's package is used: a host in package a.b and the name X
		// give the class a.b.GWDFIX.
		String classe = (hote != null ? hote.getClass() : projet.getClass()).getPackage().getName() + ".GWDFI" + nom;
		// The cache key is the full class name, so two hosts in the same package share one
		// instance for each name.
		WDFenetreInterne fenetre = ms_instances.get(classe);
		if (fenetre == null)
		{
			try
			{
				fenetre = (WDFenetreInterne) Class.forName(classe).getConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				// Every reflective failure is reported as an unknown window: a missing class, no
				// public no-argument constructor, or a constructor that threw.
				throw new IllegalArgumentException("Unknown internal window: " + nom, e);
			}
			ms_instances.put(classe, fenetre);
		}
		return fenetre;
	}

	// Makes the controls, runs the global declarations and the init code
	void charger()
	{
		// The controls are created before initialiserObjet, the declarations and init, so that
		// code can reach them.
		creerChamps();
		initialiserObjet();
		declarerGlobale(new WDObjet[0]);
		init();
	}

	// Runs the closing code; the controls give up their views
	void decharger()
	{
		try
		{
			fermetureFenetre();
		}
		finally
		{
			// This runs in finally, so the views are released even when the closing code throws.
			libererVues();
		}
	}

	/**
	 * The views of the controls are released first, then the window's own view.
	 */
	void libererVues()
	{
		for (WDChamp champ : getChamps())
		{
			champ.libererVue();
		}
		libererVue();
	}
}
