package fr.pcsoft.wdjava.database.hf;

/**
 * What reads SQL connection descriptions (ConnexionXmlParser).
 */
public interface ISQL
{
}
