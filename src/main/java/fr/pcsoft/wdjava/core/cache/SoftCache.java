/*
 * Maps keys to values held through soft references, so the garbage collector may reclaim a value
 * while its key stays in the map. Each map operation runs under the instance lock. A reclaimed
 * value then reads as null, the same as an absent key. Null keys or values are refused by put.
 */
package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Cache dont les valeurs sont conservées par des références "soft".
 *
 * @param <C> type des clés
 * @param <V> type des valeurs
 */
public class SoftCache<C, V> implements Cache<C, V> {
	private static final String message= decode(toChars(""));
	/**
	 * Each entry wraps its value in a SoftReference, so a value reclaimed under memory pressure
	 * leaves a stale key behind.
	 */
	private final HashMap<C, SoftReference<V>> softRefs;

	public SoftCache() {
		softRefs= new HashMap<C, SoftReference<V>>();
	}

	@Override
	public V get(C key) {
		V val= null;

		if (key != null) {
			synchronized (this) {
				// A key whose referent was reclaimed still passes containsKey, so get yields null
				// exactly as for a missing key.
				if (softRefs.containsKey(key)) {
					val= softRefs.get(key).get();
				}
			}
		}

		return val;
	}

	@Override
	public V put(C key, V value) {
		V val= null;

		if ((key != null) && (value != null)) {
			synchronized (this) {
				if (softRefs.containsKey(key)) {
					// The returned previous value is null both when the key was absent and when
					// its referent was already reclaimed.
					val= softRefs.get(key).get();
				}
				softRefs.put(key, new SoftReference<V>(value));
			}
		} else {
			DebugLog.error(message);
		}
		return val;
	}

	@Override
	public void clear() {
		if (softRefs != null) {
			softRefs.clear();
		}
	}

	@Override
	public V remove(C key) {
		V val= null;

		if (key != null) {
			synchronized (this) {
				if (softRefs.containsKey(key)) {
					// The entry is dropped even if its referent was reclaimed, in which case null
					// comes back.
					val= softRefs.remove(key).get();
				}
			}
		}

		return val;
	}

	// Déchiffre une chaîne masquée par XOR
	private static String decode(char[] chars) {
		int length= chars.length;
		for (int i= 0; length > i; i++) {
			char c= chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key= 12;
					break;
				case 1:
					key= 31;
					break;
				case 2:
					key= 81;
					break;
				case 3:
					key= 99;
					break;
				default:
					key= 55;
					break;
			}
			chars[i]= (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars= s.toCharArray();
		if (chars.length < 2) {
			chars[0]^= 0x37;
		}
		return chars;
	}
}
