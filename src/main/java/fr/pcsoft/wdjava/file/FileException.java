/*
 * Carries a file error's message and optional detail, plus a system error code for getErrorCode.
 * Only the code constructor sets a non-zero code.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Erreur d'accès à un fichier (introuvable, illisible, non créé...).
 */
public class FileException extends WDException
{
	// Code de l'erreur système, 0 si aucun
	private final int code;

	public FileException(String message)
	{
		this(message, null);
	}

	public FileException(String message, String info)
	{
		super(message, info);
		code = 0;
	}

	public FileException(int code, String message)
	{
		super(message, null);
		this.code = code;
	}

	@Override
	public int getErrorCode()
	{
		return code;
	}
}
