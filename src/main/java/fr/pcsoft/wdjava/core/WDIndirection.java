/*
 * Resolves names given as text at run time by asking each registered Resolveur in turn, in the
 * order they were added. get turns a miss into an exception, while get2 returns null.
 * rechercherVariableDans walks member names inside an object that is already known.
 */
package fr.pcsoft.wdjava.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Indirection: finds a variable, a data-file item ("File.Item") or a control from its name
 * given as text at run time. The parts of the runtime that own names (database, project,
 * windows) register a Resolveur; the first one that knows the name answers.
 */
public final class WDIndirection {

	/** Finds the object of a name, or returns null when it does not know the name. */
	public interface Resolveur {
		WDObjet resoudre(String nom, int options);
	}

	/**
	 * Each lookup iterates over a snapshot, so resolvers added or removed during a lookup don't
	 * affect it. addIfAbsent keeps one entry per resolver, as judged by equals.
	 */
	private static final CopyOnWriteArrayList<Resolveur> resolveurs = new CopyOnWriteArrayList<Resolveur>();

	private WDIndirection() {
	}

	public static void ajouterResolveur(Resolveur r) {
		resolveurs.addIfAbsent(r);
	}

	public static void supprimerResolveur(Resolveur r) {
		resolveurs.remove(r);
	}

	/** {nom}: the object of the name; an error when nothing has it. */
	public static WDObjet get(String nom) {
		WDObjet o = get2(nom, 0);
		if (o == null) {
			throw new IllegalArgumentException("Unknown element in indirection: " + nom);
		}
		return o;
	}

	/** The object of the name, or null. */
	public static WDObjet get2(String nom, int options) {
		String n = nom.trim();
		for (Resolveur r : resolveurs) {
			WDObjet o = r.resoudre(n, options);
			if (o != null) {
				return o;
			}
		}
		return null;
	}

	/** Follows a dotted path "a.b.c" of member names inside an object; null when a part is missing. */
	public static WDObjet rechercherVariableDans(String chemin, WDObjet objet, int options) {
		WDObjet o = objet;
		for (String membre : chemin.trim().split("\\.")) {
			// Empty parts, such as those from "a..b" or a leading dot, are skipped. An empty path
			// returns objet itself.
			if (membre.isEmpty()) {
				continue;
			}
			try {
				o = o.get(membre);
			} catch (RuntimeException e) {
				return null;
			}
			if (o == null) {
				return null;
			}
		}
		return o;
	}
}
