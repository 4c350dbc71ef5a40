/*
 * Runs call() and stores either its result or the exception it threw, which getResult rethrows.
 * Before run, getResult returns null.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.concurrent.Callable;

public abstract class ResultTask <T> implements Runnable, Callable<T> {
	private T result;
	private Exception error;

	private final void setResult(T result) {
		this.result = result;
	}

	public final T getResult() throws Exception {
		if (error != null) {
			throw error;
		}
		return result;
	}

	public void run() {
		try {
			setResult(this.call());
		} catch (Exception e) {
			error = e;
		}
	}

	public ResultTask() {
		this.result = null;
		this.error = null;
	}
	
}
