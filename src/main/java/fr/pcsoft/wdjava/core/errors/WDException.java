package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * <p>Classe de base des erreurs levées suite à un problème dans l'exécution
 * d'un programme.</p>
 */
public abstract class WDException extends fr.pcsoft.wdjava.core.erreur.WDException
{
	/**
	 * Information supplémentaire sur l'erreur.
	 */
	private String extraInfo = null;
	
	/**
	 * Construction d'une nouvelle erreur avec la chaîne de caractères correspondant au type d'exception levée.
	 * @param message le message à associer à l'exception.
	 */
	public WDException(String message)
	{
		super(message != null ? message : "");
	}
	
	/**
	 * Construction d'une nouvelle erreur avec la chaîne de caractères correspondant au type d'exception levée et
	 * l'information supplémentaires sur celle-ci.
	 * @param message le message à associer à l'exception.
	 * @param info l'information complémentaire à lier à cet exception.
	 */
	public WDException(String message, String info)
	{
		super(message);
		extraInfo = info;
	}
	
	/**
	 * Le code de l'erreur.
	 * @return 0 ou le code de l'erreur.
	 */
	public int getErrorCode()
	{
		return 0;
	}
	
	/**
	 * La valeur numérique associé à l'exception.
	 * @return une valeur numérique correspondant à l'exception.
	 */
	public int getInt()
	{
		return 0;
	}

	/**
	 * La valeur numérique réelle associée à l'exception.
	 * @return une valeur numérique réelle correspondant à l'exception.
	 */
	public double getDouble()
	{
		return 0.0;
	}

	/**
	 * La valeur numérique longue associée à l'exception.
	 * @return une valeur numérique longue correspondant à l'exception.
	 */
	public long getLong()
	{
		return 0;
	}
	
	/**
	 * La valeur booléenne associé à l'exception.
	 * @return une valeur booléenne correspondant à l'exception.
	 */
	public boolean getBoolean()
	{
		return false;
	}
	
	/**
	 * Retourne la valeur booléenne associée à cette erreur.
	 * @return la valeur booléenne ou <code>false</code> si elle n'est pas utilisé.
	 */
	public boolean getFlag()
	{
		return false;
	}
	
	/**
	 * Retourne l'objet WinDev lié à cette erreur.
	 * @return l'objet ou <code>null</code> si non défini.
	 */
	public WDObjet getWDObjet()
	{
		return null;
	}
	
	/**
	 * Retourne la chaîne de caractère décrivant le détail de l'erreur.
	 * @return une chaîne décrivant le détail de l'erreur.
	 */
	public String getDetail()
	{
		return "";
	}
	
	/**
	 * Retourne la chaîne de caractère décrivant les informations supplémentaires sur 
	 * l'erreur.
	 * @return la chaîne décrivant l'information supplémentaire sur l'erreur.
	 */
	public String getExtraInfo()
	{
		return extraInfo != null ? extraInfo : "";
	}

	/**
	 * Retourne la chaîne de caractère associé à cette erreur.<br>
	 * @return une chaîne de caractère décrivant l'erreur ou une chaîne vide si 
	 * non définie.
	 */
	public String getString()
	{
		return "";
	}
}
