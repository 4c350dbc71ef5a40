/*
 * Static bridge called from an activity's Android callbacks. Each one forwards to the matching
 * ActivityCallbacks method and passes its result back, with extra steps only at creation and
 * destruction.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The life cycle of an ActivityCallbacks activity: each step does the activity's default work;
 * the activity is ready between its creation and its destruction, when it lets go of its window.
 */
public class ActivityEventDispatcher
{
	public static void onCreate(ActivityCallbacks a, Bundle savedInstanceState)
	{
		// The activity's own creation runs first, then the window is resolved, and only then is
		// the activity marked ready.
		a.create(savedInstanceState);
		a.resolveFenetre();
		a.setReady(true);
	}

	public static void onStart(ActivityCallbacks a)
	{
		a.start();
	}

	public static void onRestart(ActivityCallbacks a)
	{
		a.restart();
	}

	public static void onResume(ActivityCallbacks a)
	{
		a.resume();
	}

	public static void onPause(ActivityCallbacks a)
	{
		a.pause();
	}

	public static void onStop(ActivityCallbacks a)
	{
		a.stop();
	}

	public static void onDestroy(ActivityCallbacks a)
	{
		// Readiness is cleared before the activity's own teardown, so code that checks isReady
		// treats it as gone; resources are released last.
		a.setReady(false);
		a.destroy();
		a.releaseResources();
	}

	public static void onLowMemory(ActivityCallbacks a)
	{
		a.lowMemory();
	}

	public static void onSaveInstanceState(ActivityCallbacks a, Bundle outState)
	{
		a.saveState(outState);
	}

	public static void onNewIntent(ActivityCallbacks a, Intent intent)
	{
		a.newIntent(intent);
	}

	public static void onActivityResult(ActivityCallbacks a, int requestCode, int resultCode, Intent data)
	{
		a.activityResult(requestCode, resultCode, data);
	}

	public static void onConfigurationChanged(ActivityCallbacks a, Configuration newConfig)
	{
		a.configChanged(newConfig);
	}

	public static boolean onKeyDown(ActivityCallbacks a, int keyCode, KeyEvent event)
	{
		// The result passes straight through, so the activity's own handling decides whether the
		// key was consumed.
		return a.keyDown(keyCode, event);
	}

	public static boolean onCreateOptionsMenu(ActivityCallbacks a, Menu menu)
	{
		return a.createOptionsMenu(menu);
	}

	public static boolean onPrepareOptionsMenu(ActivityCallbacks a, Menu menu)
	{
		return a.prepareOptionsMenu(menu);
	}

	public static boolean onOptionsItemSelected(ActivityCallbacks a, MenuItem item)
	{
		return a.optionsItemSelected(item);
	}
}
