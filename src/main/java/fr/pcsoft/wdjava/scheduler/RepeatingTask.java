/*
 * Runs a task's callback repeatedly on the main handler, reposting itself every interval while it
 * is running. A positive state delays the first run by one interval, and a state of zero or less
 * runs it at once. stop() does not cancel a pending post; the next run sees the flag cleared and
 * does not repost.
 */
package fr.pcsoft.wdjava.scheduler;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.threads.MainHandler;
import fr.pcsoft.wdjava.ui.champs.fenetre.Window;

public class RepeatingTask extends Task implements Runnable {
	private boolean running = false;
	private int delay = 0;
    private int state=0;

	public RepeatingTask(int taskId, int intervalMs, WDCallback cb, Window win, int repeatLimit) {
		super(taskId,intervalMs, cb, win, repeatLimit);
		this.delay = intervalMs;
		// Starting with state equal to the interval means the first run is delayed unless setState
		// lowers it to zero or below.
		state=delay;
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void setState(int newState) {
		state=newState;
	}
	@Override
	public void start() {
		running = true;
		if( listener!= null ) {
			listener.onStarted(taskId);
		}
		if( state>0 ) {
			MainHandler.getMainHandler().postDelayed(this, delay);
		}else {
			run();
		}
	}
	@Override
	public void stop() {
		running = false;
		if( listener!= null ) {
			listener.onStopped(taskId);
		}
	}
	@Override
	public void run() {
        if (running) {
        	runCallback(callback);
        }
        // Checked again because the callback, or runCallback removing the task, may have stopped
        // it during the run.
        if (running) {
			MainHandler.getMainHandler().postDelayed(this, delay);
        }else {
        	// Releases the window once the task has stopped and will not run again.
        	window=null;
        }
	}
}
