package fr.pcsoft.wdjava.core;

/**
 * Procédure WL appelable en rappel (timer, thread, FTP, géolocalisation...).
 * ProcedureReference et WDAction en sont d'autres noms.
 */
public interface CallbackTarget
{
	// Exécute la procédure avec ces paramètres et rend son résultat
	WDObjet call(WDObjet[] params);

	// Nombre de paramètres que la procédure attend
	int getParameterCount();
}
