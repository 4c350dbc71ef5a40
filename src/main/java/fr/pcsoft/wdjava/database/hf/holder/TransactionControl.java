package fr.pcsoft.wdjava.database.hf.holder;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Interface permettant de gérer les transactions et les "save point".
 */
public interface TransactionControl extends TransactionScope
{
  /**
   * Initialise une transaction sur le scope actuel.
   * @throws TransactionException
   */
  public void begin() throws TransactionException;
  
  /**
   * Renvoie le Savepoint actuel...
   * @throws TransactionException
   * @throws WDException
   */
  public Savepoint getSavepoint() throws TransactionException,WDException;
  
  /**
   * Valide la transaction.
   * @throws TransactionException
   */
  public void commit() throws TransactionException;
  
  /**
   * Annule la transaction.
   * @throws TransactionException
   */
  public void rollback() throws TransactionException;
  
  /**
   * Libère la transaction.
   * @throws TransactionException
   */
  public void release() throws TransactionException;
}
