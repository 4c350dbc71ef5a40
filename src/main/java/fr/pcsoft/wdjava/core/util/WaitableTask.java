/*
 * Runs the task, then wakes every thread waiting on its monitor, even on failure.
 */
package fr.pcsoft.wdjava.core.util;

public abstract class WaitableTask <T> extends ResultTask <T> {
	@Override
	public void run() {
		try {
			super.run();
		} finally {
			synchronized (this) {
				this.notifyAll();
			}
		}
	}
}
