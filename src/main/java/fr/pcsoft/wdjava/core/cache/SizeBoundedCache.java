package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache de taille bornée: les éléments les moins récemment utilisés sont retirés
 * lorsque la capacité maximale est dépassée.
 *
 * @param <C> type des clés
 * @param <V> type des valeurs
 */
public class SizeBoundedCache<C, V> implements Cache<C, V> {
	private static final String[] strings= {decode(toChars("")), decode(toChars("")), decode(toChars(""))};
	private final LinkedHashMap<C, V> map;
	private int size= 0;
	private int maxSize= 0;
    /**
     * @param maxSize capacité maximale du cache
     */
	public SizeBoundedCache(int maxSize) {
		DebugLog.check((maxSize > 0), strings[1]);
		this.maxSize= maxSize;

		// On active l'accès ordonné: ainsi lorsque l'on itérera
		// dans la map ordonnée, on trouvera en premier les éléments
		// les moins récemment utilisés
		map= new LinkedHashMap<C, V>(0, 0.75f, true);
	}

    /**
     * Retire du cache les éléments les moins récemment utilisés tant que la taille dépasse la capacité maximale.
     */
	private void evictToLimit() {
		int sizeLimit= 0;
		V value= null;
		boolean evicted= false;
		C key= null;

		do {
			evicted= false;

			synchronized (this) {
				if ( (size < 0) || ((map.isEmpty()) && (size != 0)) ) {
					// Etat incohérent: taille négative, ou cache vide avec une taille non nulle
					DebugLog.error(strings[2]);
					size= 0; // On protège la taille du cache
					map.clear();
				} else {
					sizeLimit= maxSize;

					if (size > sizeLimit && !map.isEmpty()) {
						// Grâce à l'accès ordonné, le premier élément est le moins récemment utilisé
						Map.Entry<C, V> toEvict= map.entrySet().iterator().next();
						key= toEvict.getKey();
						value= toEvict.getValue();

						map.remove(key);
						size-= weigh(key, value);

						// On enregistre le fait que l'on a retiré un élément
						// Ceci indique que l'on devra refaire un passage
						// pour voir si le cache n'a pas dépassé sa limite
						evicted= true;
					}
				}
			}

			if (evicted) {
				// On le signale à la classe fille
				onEvicted(value);
			}

			// On ne quitte la méthode que si l'on n'a plus à supprimer d'objet du cache
		} while (evicted);
	}

    /**
     * Permet à la classe fille de gérer (nettoyer) l'élément qui a été supprimé du cache.
     *
     * @param value
     */
	protected void onEvicted(V value) {
		// On n'a rien à faire par défaut
	}

	@Override
	public V get(C key) {
		V value= null;

		// On ne peut pas utiliser un élément null comme clé d'accès au cache
		if (key != null) {
			// Il faut bien protéger l'intégrité du cache qui peut être ré-entrant
			synchronized (this) {
				// L'accès ordonné place l'élément lu en fin de liste
				// (élément le plus récemment utilisé)
				value= map.get(key);
			}
		}

		return value;
	}

	@Override
	public V put(C key, V value) {
		V previous= null;

		// On ne peut pas utiliser une clé ou une valeur à nulle comme élément du cache
		if ((key != null) && (value != null)) {
		    synchronized (this) {
				size+= Math.abs(weigh(key, value));

				// S'il existait déjà une telle entrée on en tient compte dans la taille du cache
				previous= map.put(key, value);
				if (previous != null) {
					// L'ancienne valeur n'est plus comptée
					size-= Math.abs(weigh(key, previous));
				}
			}

			if (previous != null) {
				// On prend soin de gérer
				// l'externalisation de l'élément hors du cache
				onEvicted(previous);
			}

			// On retire les éléments en trop si la capacité est dépassée
			evictToLimit();
		} else {
			DebugLog.error(strings[0]);
		}
		return previous;
	}

	@Override
	public void clear() {
		if (map != null) {
			map.clear();
		}
		size= 0;
	}

    /**
     * Par défaut les éléments sont comptés un par un.
     * La méthode peut être redéfinie par la classe fille afin de compter les éléments
     * selon un autre critère (par exemple la taille occupée en mémoire par chaque objet).
     *
     * @param key
     * @param value
     */
	protected int weigh(C key, V value) {
		return 1;
	}

	@Override
	public V remove(C key) {
		V value= null;
		if (key != null) {
			synchronized (this) {
				value= map.remove(key);
				if (value != null) {
					size= size - weigh(key, value);
				}
			}
			if (value != null) {
				onEvicted(value);
			}
		}
		return value;
	}

	// Déchiffre une chaîne masquée par XOR
	private static String decode(char[] chars) {
		int length= chars.length;
		for (int i= 0; length > i; i++) {
			char c= chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key= 78;
					break;
				case 1:
					key= 11;
					break;
				case 2:
					key= 48;
					break;
				case 3:
					key= 63;
					break;
				default:
					key= 66;
					break;
			}
			chars[i]= (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars= s.toCharArray();
		if (chars.length < 2) {
			chars[0]^= 0x42;
		}
		return chars;
	}
}
