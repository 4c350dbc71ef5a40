package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Classe d'erreurs levées lorsqu'un problème réseau apparaît.
 * 
 * @see AbstractConnection
 *
 */
public class NetworkException extends WDException
{
	/**
	 * Constructeur standard de la classe. Prend en charge un message d'erreur.
	 * 
	 * <p>
	 * Ce message est inclu dans la description complète de l'erreur, dans la
	 * méthode {@link #getMessage()}
	 * 
	 * @param message
	 *          message associé à l'erreur
	 */
	public NetworkException(String message)
	{
		super(message);
	}

	/**
	 * Constructeur standard de la classe. Prend en charge un message d'erreur et
	 * un autre message descriptif le complétant.
	 * 
	 * <p>
	 * Concernant l'architecture de format de message, référez vous à la classe
	 * mère WDException {@link WDException#WDException(String, String)}.
	 * 
	 * <p>
	 * Ces messages sont inclus dans la description complète de l'erreur, dans la
	 * méthode {@link #getMessage()}
	 * 
	 * @param message
	 *          message associé à l'erreur
	 * @param pile
	 *          autre message associé à l'erreur permettant de le compléter
	 */
	public NetworkException(String message, String pile)
	{
		super(message, pile);
	}
}
