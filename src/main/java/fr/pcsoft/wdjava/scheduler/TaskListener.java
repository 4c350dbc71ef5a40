/*
 * Receives a task's ID when it starts, stops or is disposed; RepeatingTask sends the first two and
 * Task.dispose the last.
 */
package fr.pcsoft.wdjava.scheduler;

public interface TaskListener {
	void onStopped(int taskId);
	void onStarted(int taskId);
	void onDisposed(int taskId);
}
