/*
 * Single callback that links or unlinks a FichierHF, chosen by the boolean flag.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.database.hf.FichierHF;

public interface FileBinder {

	public void binderFichier( FichierHF p_fichier, boolean p_bLier );
}
