/*
 * Offers a static lookup that returns null for any name.
 */
package fr.pcsoft.wdjava.database.hf.holder;

public class HfUtils {
	static public Object lookup(String Name) {
		Object ret = null;
		return ret;
	}
}
