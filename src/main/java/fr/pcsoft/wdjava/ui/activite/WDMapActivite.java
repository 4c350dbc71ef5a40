/*
 * Runs a Google Maps activity whose Android lifecycle and menu callbacks are handed to
 * ActivityEventDispatcher instead of running MapActivity's code directly. The plain-named methods
 * (create, resume, keyDown, and so on) reach MapActivity's own implementations through super. The
 * class also holds the activity's state: a window resolved lazily from the subclass, the MapView,
 * a ready flag and a flag that records a finish request.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class WDMapActivite extends MapActivity implements ActivityCallbacks {

   /**
    * Window bound to this activity, filled on demand by resolveFenetre and dropped by
    * releaseResources.
    */
   private WDFenetre fenetre = null;

   private MapView mapView = null;

   private boolean ready = false;

   /**
    * Set only by finishMap, so isFinished stays false when finish() is reached by any other path.
    */
   private boolean finishRequested = false;

   /**
    * Calls MapActivity.onResume through super, because calling onResume on this would route back
    * into ActivityEventDispatcher; each plain-named callback below follows the same pattern.
    */
   @Override
   public void resume() {
      super.onResume();
   }

   @Override
   public void activityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult( requestCode, resultCode, data );
   }

   @Override
   public void newIntent(Intent intent) {
      super.onNewIntent( intent );
   }

   @Override
   public void configChanged(Configuration newConfig) {
      super.onConfigurationChanged( newConfig );
   }

   @Override
   public void saveState(Bundle outState) {
      super.onSaveInstanceState( outState );
   }

   public void setMapView(MapView mapView) {
      this.mapView = mapView;
   }

   @Override
   public void setReady(boolean ready) {
      this.ready = ready;
   }

   @Override
   public boolean keyDown(int keyCode, KeyEvent event) {
      return super.onKeyDown( keyCode, event );
   }

   @Override
   public boolean createOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu( menu );
   }

   @Override
   public boolean optionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected( item );
   }

   @Override
   public void destroy() {
      super.onDestroy();
   }

   @Override
   public void create(Bundle savedInstanceState) {
      super.onCreate( savedInstanceState );
   }

   @Override
   public boolean prepareOptionsMenu(Menu menu) {
      return super.onPrepareOptionsMenu( menu );
   }

   @Override
   public void releaseResources() {
      // A window that is still open is only forgotten here, while a closed one is released first;
      // either way both references are cleared, so a later resolveFenetre asks getFenetre again.
      if( fenetre != null ) {
         if( !fenetre.estOuverte() ) {
            fenetre.release();
         }
         fenetre = null;
      }
      mapView = null;
   }

   @Override
   public final void finishMap() {
      // The flag is raised before finish() so that code running during finishing already sees
      // isFinished as true.
      finishRequested = true;
      finish();
   }

   @Override
   public final boolean isFinished() {
      return finishRequested;
   }

   @Override
   public void stop() {
      super.onStop();
   }

   @Override
   public WDFenetre resolveFenetre() {
      // Caches the subclass window on first use; a null result is not cached, so getFenetre is
      // called again next time.
      if( fenetre == null ) {
         fenetre = getFenetre();
      }
      return fenetre;
   }

   /**
    * Supplied by the concrete activity; within this class only resolveFenetre calls it.
    */
   protected abstract WDFenetre getFenetre();

   @Override
   public boolean isReady() {
      return ready;
   }

   @Override
   public void pause() {
      super.onPause();
   }

   /**
    * MapActivity requires this override; false reports that no route is shown on the map.
    */
   protected boolean isRouteDisplayed() {
      return false;
   }

   @Override
   public void lowMemory() {
      super.onLowMemory();
   }

   @Override
   public void start() {
      super.onStart();
   }

   @Override
   public final Activity getActivity() {
      return this;
   }

   @Override
   public void restart() {
      super.onRestart();
   }

   public MapView getMapView() {
      return mapView;
   }

   // Redirection du cycle de vie vers ActivityEventDispatcher
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Each on... override below passes this and its arguments to ActivityEventDispatcher,
      // returning its result where Android expects a boolean, rather than running MapActivity's
      // code itself.
      ActivityEventDispatcher.onActivityResult( this, requestCode, resultCode, data );
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      ActivityEventDispatcher.onConfigurationChanged( this, newConfig );
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      ActivityEventDispatcher.onCreate( this, savedInstanceState );
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      return ActivityEventDispatcher.onCreateOptionsMenu( this, menu );
   }

   @Override
   protected void onDestroy() {
      ActivityEventDispatcher.onDestroy( this );
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      return ActivityEventDispatcher.onKeyDown( this, keyCode, event );
   }

   @Override
   public void onLowMemory() {
      ActivityEventDispatcher.onLowMemory( this );
   }

   @Override
   public void onNewIntent(Intent intent) {
      ActivityEventDispatcher.onNewIntent( this, intent );
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      return ActivityEventDispatcher.onOptionsItemSelected( this, item );
   }

   @Override
   protected void onPause() {
      ActivityEventDispatcher.onPause( this );
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      return ActivityEventDispatcher.onPrepareOptionsMenu( this, menu );
   }

   @Override
   protected void onRestart() {
      ActivityEventDispatcher.onRestart( this );
   }

   @Override
   protected void onResume() {
      ActivityEventDispatcher.onResume( this );
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      ActivityEventDispatcher.onSaveInstanceState( this, outState );
   }

   @Override
   protected void onStart() {
      ActivityEventDispatcher.onStart( this );
   }

   @Override
   protected void onStop() {
      ActivityEventDispatcher.onStop( this );
   }

   @Override
   public void setTitle(CharSequence title) {
      super.setTitle( title );
   }

   @Override
   public void setTitleColor(int textColor) {
      super.setTitleColor( textColor );
   }

}
