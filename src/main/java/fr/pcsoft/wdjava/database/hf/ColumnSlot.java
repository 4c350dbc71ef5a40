package fr.pcsoft.wdjava.database.hf;

/**
 * An item as file links (binding) hold it; Column is the class.
 */
public interface ColumnSlot
{
}
