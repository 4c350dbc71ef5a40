package fr.pcsoft.wdjava.database.hf.holder;

/**
 * What a transaction applies to (TransactionControl, Savepoint).
 */
public interface TransactionScope
{
}
