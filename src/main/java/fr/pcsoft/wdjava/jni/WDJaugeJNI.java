package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier8;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Jauge d'avancement d'un transfert : à chaque étape, appelle la procédure donnée par son nom (par exemple
 * "ShowFtpTransfer") avec la taille totale et la taille déjà transférée. Le nom désigne la méthode statique
 * fWD_nom(WDObjet, WDObjet) (première lettre en minuscule) de la classe la plus proche dans la pile d'appel qui la
 * déclare (procédure locale), sinon celle des procédures globales de l'application.
 */
public class WDJaugeJNI
{
	private static final String CLASSE_PROCEDURES = "com.velsalor.mywork.wdgen.GWDCPGlobalProcedures";

	private final Method procedure;

	public WDJaugeJNI(String nomProcedure)
	{
		procedure = trouveProcedure(nomProcedure, 2);
	}

	// La procédure du nom (sans le préfixe de sa collection, "GlobalProcedures.") qui prend nbParametres valeurs
	public static Method trouveProcedure(String nomProcedure, int nbParametres)
	{
		String nom = nomProcedure.substring(nomProcedure.lastIndexOf('.') + 1);
		String methode = "fWD_" + Character.toLowerCase(nom.charAt(0)) + nom.substring(1);
		Class<?>[] types = new Class<?>[nbParametres];
		Arrays.fill(types, WDObjet.class);
		Method trouvee = null;
		for (StackTraceElement e : Thread.currentThread().getStackTrace())
		{
			if (trouvee == null && !e.getClassName().startsWith("java."))
			{
				trouvee = cherche(e.getClassName(), methode, types);
			}
		}
		if (trouvee == null)
		{
			trouvee = cherche(CLASSE_PROCEDURES, methode, types);
		}
		if (trouvee == null)
		{
			throw new WDException("Procedure " + nomProcedure + " not found");
		}
		return trouvee;
	}

	// Donne l'avancement à la procédure
	public void majJauge(long total, long fait)
	{
		appelle(procedure, new WDEntier8(total), new WDEntier8(fait));
	}

	// Appelle la procédure ; son erreur passe à l'appelant
	public static void appelle(Method procedure, WDObjet... parametres)
	{
		try
		{
			procedure.invoke(null, (Object[]) parametres);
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

	private static Method cherche(String classe, String methode, Class<?>[] types)
	{
		try
		{
			Method m = Class.forName(classe, false, WDJaugeJNI.class.getClassLoader()).getMethod(methode, types);
			// The app's procedure classes are not public
			m.setAccessible(true);
			return Modifier.isStatic(m.getModifiers()) ? m : null;
		}
		catch (ClassNotFoundException | NoSuchMethodException e)
		{
			return null;
		}
	}
}
