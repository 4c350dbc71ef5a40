package fr.pcsoft.wdjava.core.types.database;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A data-file item as the generated code names it: database.hf.Column is the class.
 */
public abstract class b extends WDObjet
{
}
