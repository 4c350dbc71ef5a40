/*
 * Contract for a picture cache whose entries are identified by key, category and scope together.
 */
package fr.pcsoft.wdjava.ui.drawable;

/**
 * Decoded pictures kept by key, within a category and a scope.
 */
public interface BitmapCache<T>
{
	T get(String key, int category, int scope);

	void put(String key, T value, int category, int scope);

	void remove(String key, int category, int scope);
}
