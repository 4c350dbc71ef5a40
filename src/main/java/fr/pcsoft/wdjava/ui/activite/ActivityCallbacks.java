/*
 * Callbacks an activity provides so that ActivityEventDispatcher can drive it. Most map one to one
 * onto Android's life-cycle, key and menu methods. The boolean ones return whether the event was
 * handled.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * An activity whose life cycle goes through ActivityEventDispatcher: each step's default work
 * (the activity's own onXxx) is reached through these methods.
 */
public interface ActivityCallbacks
{
	Activity getActivity();

	WDFenetre resolveFenetre();

	/**
	 * ActivityEventDispatcher sets this true at the end of creation and false at the start of
	 * destruction.
	 */
	boolean isReady();

	void setReady(boolean ready);

	boolean isFinished();

	void finishMap();

	void releaseResources();

	void create(Bundle savedInstanceState);

	void start();

	void restart();

	void resume();

	void pause();

	void stop();

	void destroy();

	void lowMemory();

	void saveState(Bundle outState);

	void newIntent(Intent intent);

	void activityResult(int requestCode, int resultCode, Intent data);

	void configChanged(Configuration newConfig);

	boolean keyDown(int keyCode, KeyEvent event);

	boolean createOptionsMenu(Menu menu);

	boolean prepareOptionsMenu(Menu menu);

	boolean optionsItemSelected(MenuItem item);
}
