package fr.pcsoft.wdjava.core.types.database;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * The type the generated code gives a data-file item (database.hf.HFItem is the class).
 */
public abstract class b extends WDObjet
{
}
