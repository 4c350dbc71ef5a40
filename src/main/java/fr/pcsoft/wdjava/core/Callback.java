/*
 * A one-method listener that receives a value of type T.
 */
package fr.pcsoft.wdjava.core;

/**
 * Rappel recevant une valeur (avancement d'un téléchargement...).
 */
public interface Callback<T>
{
	void call(T value);
}
