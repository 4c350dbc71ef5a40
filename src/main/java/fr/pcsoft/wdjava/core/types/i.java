package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A value that can be concatenated or added to (the type the generated code gives to an
 * intermediate result). Every WDObjet is one.
 */
public interface i {

	WDObjet opPlus(WDObjet valeur);

	WDObjet opPlus(String valeur);
}
