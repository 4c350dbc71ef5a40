/*
 * Gives persistence what it needs to store a control's value; setNomNoeudPersistance sets the node
 * name and the storage kind together.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * A control whose value is kept between runs: what identifies it (QUID, checksum) and the
 * node, with the kind of storage, its value is kept under.
 */
public interface PersistentField
{
	long getQUID();

	String getChecksum();

	String getNomNoeudPersistance();

	int getTypeSupportPersistance();

	void setNomNoeudPersistance(String nomNoeud, int typeSupport);
}
