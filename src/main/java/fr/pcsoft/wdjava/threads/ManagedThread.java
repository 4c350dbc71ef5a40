package fr.pcsoft.wdjava.threads;

import fr.pcsoft.wdjava.core.context.ContextHolder;
import fr.pcsoft.wdjava.database.hf.HFThreadData;

public interface ManagedThread
{
   public static final int STATE_INVALID   = -1;
   public static final int STATE_IDLE      = 0;
   public static final int STATE_ACTIVE    = 1;
   
	public boolean waitContext( int pDelay);

	/**
	 * Retourne le contexte du thread
	 */
	public ContextHolder getContext();

	/**
	 * Retourne le listener
	 */
	public ThreadListener getListener();

	/**
	 * Lance le thread
	 */
	public void startThread();

	/**
	 * Retourne le thread qui a lancé celui-ci
	 */
	public ManagedThread getParent();

	@SuppressWarnings("rawtypes")
	public void setData(HFThreadData pData);

	@SuppressWarnings("rawtypes")
	public <T extends HFThreadData> T getData();
}
