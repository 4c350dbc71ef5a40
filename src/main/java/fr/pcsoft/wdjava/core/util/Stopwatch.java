/*
 * Measures milliseconds, tagged with an integer code; elapsed holds the start timestamp while
 * timing and the measured duration otherwise, so getElapsed subtracts only while running.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Chronomètre<br>
 * Contient un code et un Timer en milliseconde
 */
public class Stopwatch {
	private int code=0;
	private long elapsed=0;
	private boolean timing=false;
	public Stopwatch(final int code) {
		this.code=code;
		
	}
	public void pause() {
		if(timing) {
			timing=false;
			elapsed=System.currentTimeMillis()-elapsed;
		}
	}
	public void reset() {
		elapsed=0;timing=false;
	}
	public void start() {
		timing=true;
		elapsed=System.currentTimeMillis();
	}
	public void stop() {
		// Freezes the current reading through getElapsed before timing is cleared.
		elapsed=getElapsed();
		timing=false;
	}
	public long getElapsed() {
		return timing?System.currentTimeMillis()-elapsed:elapsed;
	}
	public final int getCode() {
		return code;
	}
}
