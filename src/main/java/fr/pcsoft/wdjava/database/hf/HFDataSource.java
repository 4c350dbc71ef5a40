package fr.pcsoft.wdjava.database.hf;

/**
 * What hLitPremier / hLitSuivant / hEnDehors browse: a data file (Table) or a query result
 * (WDSourceDonnees).
 */
public interface HFDataSource
{
	// Reads the first record; false when there is none
	boolean lirePremier();

	// Reads the next record; false at the end
	boolean lireSuivant();

	// No current record
	boolean isEnDehors();
}
