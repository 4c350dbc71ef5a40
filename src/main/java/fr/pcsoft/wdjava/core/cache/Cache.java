package fr.pcsoft.wdjava.core.cache;

/**
 * Cache associant une valeur à une clé.
 *
 * @param <C> type des clés
 * @param <V> type des valeurs
 */
public interface Cache<C, V> {
	public V get(C cacheKey);

	public V put(C cacheKey, V value);
	
	public void clear();

	public V remove(C cacheKey);
}
