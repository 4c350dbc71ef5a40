package fr.pcsoft.wdjava.ui.activite;

import java.lang.ref.WeakReference;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the activity in front of the application: the last one resumed, until it is destroyed.
 * It listens to the application from the moment this class is first used.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

	private static WeakReference<Activity> current = new WeakReference<Activity>(null);

	static {
		Application application = ActivityThread.currentApplication();
		if (application != null) {
			application.registerActivityLifecycleCallbacks(new ActivityTracker());
		}
	}

	// the activity in front, null when there is none yet
	public static Activity getCurrentActivity() {
		return current.get();
	}

	@Override
	public void onActivityResumed(Activity activity) {
		current = new WeakReference<Activity>(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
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
