/*
 * Holds what a scheduled task needs to run: its ID, callback, arguments, owning window, repeat
 * limit and run count. runCallback decides each time whether to run or to remove the task from
 * Scheduler. dispose tells the listener, releases the callback and drops all references.
 */
package fr.pcsoft.wdjava.scheduler;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.exception.AbortException;
import fr.pcsoft.wdjava.core.exception.CallbackException;
import fr.pcsoft.wdjava.ui.champs.fenetre.Window;

public abstract class Task {
	/**
	 * Nombre d'éxécutions illimité
	 */
	public static final int UNLIMITED=Integer.MAX_VALUE;
	
	protected Window window;

    protected int taskId = 0;
    protected WDCallback callback = null;
    private WDObjet [] arguments = null;
    /**
     * UNLIMITED (Integer.MAX_VALUE) turns off the repeat-limit check in runCallback.
     */
    protected int repeatLimit = Integer.MAX_VALUE;
    /**
     * Counts only runs that complete without an exception.
     */
    protected int runCount=0;
    protected TaskListener listener = null;
    
    public Task(int taskId, int intervalMs, WDCallback cb, Window win, int repeatLimit) {
        this.taskId=taskId;
        this.window=win;
        this.repeatLimit=repeatLimit;
        callback = cb;
    }
	/**
	 * Tells the listener before clearing it, so onDisposed is the last event it receives.
	 */
	public void dispose() {
		if( listener!= null ) {
			listener.onDisposed(taskId);
		}
		if( callback!= null ) {
			callback.release();
		}
		window=null;
		arguments=null;
		listener=null;
	}

	public abstract void setState(int newState); 
	
	/**
	 * A closed window removes the task first, then a reached limit does. With repeatLimit 3 the
	 * callback runs at counts 0, 1 and 2, and the fourth call removes the task. AbortException
	 * ends the run silently, CallbackException is reported, and neither raises the run count.
	 */
	protected void runCallback(WDCallback callback) {
        if (window != null && !window.estOuverte()) {
        	Scheduler.removeTask(taskId);
        } else if (repeatLimit != Integer.MAX_VALUE && runCount >= repeatLimit) {
            Scheduler.removeTask(taskId);
        } else {
        	Scheduler.currentTaskId = taskId;
            try {
                if (arguments == null || arguments.length == 0) {
                    callback.execute(1,  new WDObjet[0]);
                } else {
                    callback.execute(arguments);
                }
                runCount++;
            } catch( AbortException err) {
            } catch (CallbackException e) {
            	e.report();
            }finally {
                // Reset in finally so the ID never stays set after a failed run.
                Scheduler.currentTaskId = -1; // finished running this msg task
            }
        }
	}

	public final void setListener(TaskListener listener) {
		this.listener=listener;
	}
	/**
	 * The arguments are stored first, then handed to
	 * WDParametre.traiterParametreTraitementNonBloquant when they are not null.
	 */
	public final void setArguments(WDObjet... arguments) {
        this.arguments = arguments;
		if( this.arguments!=null ) {
			WDParametre.traiterParametreTraitementNonBloquant(arguments);
		}
	}
	public abstract void start();
	public WDCallback getCallback() {
		return callback;
	}
	public abstract void stop();
	public int getTaskId() {
		return taskId;
	}
}
