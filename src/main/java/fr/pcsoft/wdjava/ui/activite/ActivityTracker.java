/*
 * Keeps a weak reference to the activity last resumed, so code without a Context can reach the
 * activity in front. getCurrentActivity() is the entry point: on its first call, and whenever the
 * process's Application object is not the one remembered, it forgets the old activity and
 * registers a fresh tracker on the new application. From then on only the lifecycle callbacks move
 * the reference.
 */
package fr.pcsoft.wdjava.ui.activite;

import java.lang.ref.WeakReference;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the activity in front of the application: the last one resumed, until it is destroyed.
 * It listens to the application from the first call of getCurrentActivity().
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

	/**
	 * Weak, so an activity that is gone can still be collected; a new reference replaces it on
	 * each change.
	 */
	private static WeakReference<Activity> current = new WeakReference<Activity>(null);

	// the application listened to (a new one, as in tests, is listened to from the next call)
	private static Application application = null;

	// the activity in front, null when there is none yet
	public static Activity getCurrentActivity() {
		Application app = ActivityThread.currentApplication();
		// Identity comparison: if currentApplication() gives null, the remembered application
		// becomes null, current is cleared and nothing is registered, so the next call tries
		// again.
		if (app != application) {
			application = app;
			current = new WeakReference<Activity>(null);
			if (app != null) {
				// The instance is only a listener: all state is static, so every tracker shares
				// it.
				app.registerActivityLifecycleCallbacks(new ActivityTracker());
			}
		}
		return current.get();
	}

	@Override
	public void onActivityResumed(Activity activity) {
		current = new WeakReference<Activity>(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Only the tracked activity clears it: with A resumed and then B, destroying A leaves B as
		// the current activity.
		if (current.get() == activity) {
			current = new WeakReference<Activity>(null);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
