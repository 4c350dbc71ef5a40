package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier8;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Jauge d'avancement d'un transfert : à chaque étape, appelle la procédure globale de l'application donnée par son
 * nom (par exemple "ShowFtpTransfer") avec la taille totale et la taille déjà transférée.
 */
public class WDJaugeJNI
{
	// Classe des procédures globales de l'application : "Nom" y est la méthode statique fWD_nom(WDObjet, WDObjet)
	private static final String CLASSE_PROCEDURES = "com.velsalor.mywork.wdgen.GWDCPGlobalProcedures";

	private final Method procedure;

	public WDJaugeJNI(String nomProcedure)
	{
		String methode = "fWD_" + Character.toLowerCase(nomProcedure.charAt(0)) + nomProcedure.substring(1);
		try
		{
			procedure = Class.forName(CLASSE_PROCEDURES).getMethod(methode, WDObjet.class, WDObjet.class);
		}
		catch (ReflectiveOperationException e)
		{
			throw new WDException("Procedure " + nomProcedure + " not found", e.toString());
		}
	}

	// Donne l'avancement à la procédure
	public void majJauge(long total, long fait)
	{
		try
		{
			procedure.invoke(null, new WDEntier8(total), new WDEntier8(fait));
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new WDException(String.valueOf(cause));
		}
		catch (IllegalAccessException e)
		{
			throw new WDException(e.toString());
		}
	}
}
