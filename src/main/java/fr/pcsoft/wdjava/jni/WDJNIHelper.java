/*
 * Declares static native entry points with no Java bodies. Each takes a module number and a
 * function number first, then its own arguments, and may throw WDJNIException. Overloads that
 * share a name are told apart only by their parameter lists, so the argument types at a call site
 * decide which native function is bound.
 */
package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Points d'entrée de la bibliothèque native des connexions (JniConnection). La bibliothèque n'est pas livrée avec
 * l'application : un appel lève UnsatisfiedLinkError. Le premier argument désigne le module, le second la fonction.
 */
public final class WDJNIHelper
{
	/**
	 * Private constructor; the class is only used through its static methods.
	 */
	private WDJNIHelper()
	{
	}

	public static native int a(int module, int fonction, int handle, String chaine, WDCallback rappel, int delai) throws WDJNIException;

	public static native int a(int module, int fonction, int handle, String chaine, WDCallback rappel, int delai, WDObjet valeur) throws WDJNIException;

	public static native String a(int module, int fonction, int handle, String chaine, int valeur) throws WDJNIException;

	public static native void a(int module, int fonction, int handle, String chaine, String valeur) throws WDJNIException;

	public static native void a(int module, int fonction, int handle, String chaine, String valeur, WDCallback rappel, int option) throws WDJNIException;

	public static native int a(int module, int fonction, String adresse, String serveur, String utilisateur, int port, int delai, int idThread, String requete, String methode) throws WDJNIException;

	public static native long b(int module, int fonction, int handle, String chaine) throws WDJNIException;

	public static native long c(int module, int fonction) throws WDJNIException;

	public static native void c(int module, int fonction, int handle, String chaine) throws WDJNIException;

	public static native String d(int module, int fonction, int handle, String chaine) throws WDJNIException;

	public static native boolean e(int module, int fonction, int handle, String chaine) throws WDJNIException;

	public static native String f(int module, int fonction) throws WDJNIException;

	public static native String i(int module, int fonction, int valeur) throws WDJNIException;

	public static native void j(int module, int fonction, int handle) throws WDJNIException;
}
