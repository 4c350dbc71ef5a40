/*
 * Named Android releases paired with their API levels, so a device's level can be compared against
 * a constant's number instead of a literal.
 */
package fr.pcsoft.wdjava.core.version;

/**
 * Versions d'Android auxquelles le runtime compare l'appareil, avec leur niveau d'API.
 */
public enum AndroidVersion
{
	FROYO(8),
	HONEYCOMB(11),
	ICE_CREAM_SANDWICH(14),
	JELLY_BEAN(16),
	JELLY_BEAN_MR1(17),
	KIT_KAT(19),
	LOLLIPOP(21),
	MARSHMALLOW(23);

	private final int numero;

	AndroidVersion(int numero)
	{
		this.numero = numero;
	}

	// Niveau d'API (Build.VERSION.SDK_INT)
	public int getNumero()
	{
		return numero;
	}
}
