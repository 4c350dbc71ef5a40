package fr.pcsoft.wdjava.database.hf;

/**
 * A data file as file links (binding) hold it; Table is the class.
 */
public interface TableHandle
{
}
