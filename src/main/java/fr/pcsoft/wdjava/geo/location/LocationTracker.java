/*
 * Wraps the Android LocationManager in one shared instance that picks a location provider, returns
 * one-off fixes, streams position and provider-status updates, and manages proximity alerts.
 * Continuous updates and status events both come through this object registered as a single
 * LocationListener, so the listener is unregistered only once both callbacks are cleared. The
 * LocationManager is fetched lazily and the provider name is resolved lazily, and both are cached
 * until reset() clears them. Each proximity alert is a ProximityReceiver kept in a list, so it can
 * be removed by the ID it returns.
 */
package fr.pcsoft.wdjava.geo.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import fr.pcsoft.wdjava.core.CallbackTarget;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDApplicationException;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.util.AsyncOperation;
import fr.pcsoft.wdjava.core.util.MessageDispatcher;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

import java.util.Iterator;
import java.util.LinkedList;

public class LocationTracker implements LocationListener {

	private final static String[] LABELS={
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
	};
	/**
	 * Null until the first getInstance call creates the shared tracker.
	 */
	static LocationTracker instance = null;
	static {
		// Registers a LocationProjectListener with the project when the class is loaded, before
		// any instance exists.
		WDProjet.getInstance().ajouterEcouteurProjet(new LocationProjectListener());
	}
	private LocationTracker() {
	}

	/**
	 * An empty or null value means no provider has been chosen, and getProviderName then resolves
	 * one; reset() sets it back to empty.
	 */
	private String provider = "";
	/**
	 * Package-visible because ProximityReceiver reads it directly, so it can be null there after
	 * reset().
	 */
	LocationManager locationManager = null;
	/**
	 * Set by startLocationUpdates; stopStatusUpdates unregisters the shared listener only while
	 * this is null.
	 */
	private WDCallback locationCallback = null;
	/**
	 * Set by startStatusUpdates; stopLocationUpdates unregisters the shared listener only while
	 * this is null.
	 */
	private WDCallback statusCallback = null;
	/**
	 * Shared by all receivers: each new ProximityReceiver takes the current value and increments
	 * it, so IDs start at 1 and reset() does not restart them.
	 */
	static int receiverCounter = 1;
	/**
	 * Created on the first proximity alert; removal goes through ProximityReceiver.unregister,
	 * which also drops the entry from this list.
	 */
	LinkedList<ProximityReceiver> receivers = null;
	/**
	 * Never set to a non-null value in this class; getCurrentLocation and reset remove its updates
	 * from the manager.
	 */
	LocationListener singleListener = null;

	/**
	 * With checkReady false it only fetches the manager; with true it also throws GeoException
	 * when the resolved provider is disabled. getProviderName calls this with false, so the two
	 * never recurse.
	 */
	private LocationManager getLocationManager( boolean checkReady) throws GeoException {
		if( locationManager==null ) {
			locationManager = (LocationManager) WDAppManager.getContext().getSystemService(LABELS[5]);
		}
		if ( checkReady ) {
    			String provider = getProviderName();
    			if( !locationManager.isProviderEnabled(provider)){
    				throw new GeoException(MessageBundle.formatMessage(LABELS[4], provider));
    			}
		}
		return locationManager;
	}
	/**
	 * Turns a permission failure from WDAppManager into a GeoException that carries the original
	 * message.
	 */
	private final void checkPermission() throws GeoException {
		try {
			WDAppManager.checkPermissions(new String[] { LABELS[8] });
		} catch (WDApplicationException e1) {
			throw new GeoException(690010, e1.getMessage());
		}
	}

	/**
	 * The argument array is sized to the callback's declared parameter count, so a callback with
	 * no parameters gets an empty array and the status code is dropped.
	 */
	private void notifyStatus(int statut) {
		if( statusCallback!=null ) {
			int nParam = statusCallback.getParameterCount();
			WDObjet[] objets = new WDObjet[nParam];
			if( nParam>=1 ) {
				objets[0] = WDCallback.fromInt(statut);
			}
			statusCallback.execute(objets);
		}
	}

	public static LocationTracker getInstance() {
		if( !hasInstance() ) {
			instance = new LocationTracker();
		}
		return instance;
	}
	public static final boolean hasInstance() {
		return instance!=null;
	}

	// Decodes an obfuscated string (XOR with a 5-character key)
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 82;
				break;
			case 1:
				key = 104;
				break;
			case 2:
				key = 96;
				break;
			case 3:
				key = 39;
				break;
			default:
				key = 67;
				break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x43;
		}
		return chars;
	}

	/**
	 * Validates the radius, checks permission, then builds a receiver that takes the next ID and a
	 * PendingIntent for its own action. It registers the alert with the manager and the receiver
	 * for the same action, then records it and returns its ID. The expiry is scaled by 10 and
	 * clamped to at least -1, the Android value for no expiry: 100 becomes 1000, and -5 becomes
	 * -1.
	 */
	public synchronized int addProximityAlert(CallbackTarget wdact, double latitude,
			double longitude, double dRayonPerimetre, int nTempsLimiteValidite) throws GeoException {
		if( dRayonPerimetre<0 ) {
			WDErreurManager.raiseError(MessageBundle.getMessage(LABELS[0]));
		}
		checkPermission();
		WDCallback callback = WDCallback.create(wdact,-1,true);
		Context context = WDAppManager.getContext();
		ProximityReceiver pr = new ProximityReceiver(this,context,callback);
		LocationManager lm = getLocationManager(false);
		lm.addProximityAlert(latitude,longitude,(float)dRayonPerimetre, Math.max(-1,nTempsLimiteValidite*10), pr.pendingIntent );
		context.registerReceiver(pr, pr.buildFilter());
		if( receivers == null ) {
			receivers = new LinkedList<ProximityReceiver>();
		}
		receivers.add(pr);
		return pr.getReceiverId();
	}

	/**
	 * Runs a SingleLocationRequest with a timeout of dureeMaxCalcul*10. If that yields no fix, it
	 * falls back to the provider's last known location and throws only when both are null.
	 */
	public synchronized Location getCurrentLocation(int dureeMaxCalcul, String filtre) throws GeoException {
		if( dureeMaxCalcul <=0 ) {
			WDErreurManager.raiseError(MessageBundle.getMessage(LABELS[11]));
		}
		checkPermission();
		LocationManager lm = getLocationManager(true);
		// Android location requests made without an explicit Looper need one on the calling
		// thread.
		MessageDispatcher.ensureLooper();
		AsyncOperation operation = new SingleLocationRequest(this, lm);
		try {
			operation.execute(1,filtre,dureeMaxCalcul*10);
		} catch (Exception e) {
			throw new GeoException(e.getMessage());
		} finally { 
			// Done in finally so the one-shot listener is unregistered and cleared whether the
			// request succeeds, times out or throws.
			lm.removeUpdates(singleListener);
			singleListener = null;
		}
		Location loc = (Location) operation.getResult();
		if( loc == null ) {
			loc = lm.getLastKnownLocation(this.getProviderName());
			if( loc == null ) {
				throw new GeoException(MessageBundle.getMessage(LABELS[10]));
			}
		}
		return loc;					
	}

	/**
	 * Code 2 picks LABELS[2], code 4 picks the best enabled provider for a Criteria built from bit
	 * flags, and any other code picks LABELS[3]. Bits: 2 fine or 1 coarse accuracy (fine wins),
	 * 0x80/0x40/0x20 high/medium/low power (highest wins), 8 altitude, 4 bearing, 0x10 speed. For
	 * example, 0x46 gives fine accuracy, medium power and bearing required.
	 */
	public synchronized void selectProvider(int eFournisseurLocation,
			int filtreCriteria) throws GeoException {
		checkPermission();
		switch( eFournisseurLocation ) {
		case 2:
			provider = LABELS[2];
			break;
		case 4:{
			Criteria c = new Criteria();
			if ((filtreCriteria & 2) == 2) {
				c.setAccuracy(Criteria.ACCURACY_FINE);
			} else if ((filtreCriteria & 1) == 1) {
				c.setAccuracy(Criteria.ACCURACY_COARSE);
			}
			// Critère consommation
			if ((filtreCriteria & 0x80) == 0x80) {
				c.setPowerRequirement(Criteria.POWER_HIGH);
			} else if ((filtreCriteria & 0x40) == 0x40) {
				c.setPowerRequirement(Criteria.POWER_MEDIUM);
			} else if ((filtreCriteria & 0x20) == 0x20) {
				c.setPowerRequirement(Criteria.POWER_LOW);
			}
			boolean bool = (filtreCriteria & 8) == 8;
			c.setAltitudeRequired(bool);
			bool = (filtreCriteria & 4) == 4;
			c.setBearingRequired(bool);
			bool = (filtreCriteria & 0x10) == 0x10;
			c.setSpeedRequired(bool);
			LocationManager mgr = getLocationManager(false);
			// getBestProvider returns null when no enabled provider matches, and getProviderName
			// then treats the null as unset.
			provider = mgr.getBestProvider(c, true);
			break;
		}
		default:
			provider = LABELS[3];
			break;
		}
	}
	
	/**
	 * Registers the shared listener with a fixed 60000 ms interval and 100 m distance, so only the
	 * provider enabled, disabled and status events matter here.
	 */
	public synchronized void startStatusUpdates(CallbackTarget wdactvCallback) throws GeoException {
		statusCallback = WDCallback.create(wdactvCallback,-1,true);
		MessageDispatcher.ensureLooper();
		checkPermission();
		LocationManager lm = getLocationManager(false);
		lm.requestLocationUpdates(getProviderName(),60000,100,this);
	}

	public synchronized void startLocationUpdates(CallbackTarget wdactvCallback,
			int frequence, double distance) throws GeoException {
		if (frequence <= 0) {
			WDErreurManager.raiseError(MessageBundle.getMessage(LABELS[7]));
		}
		if (distance <= 0) {
			WDErreurManager.raiseError(MessageBundle.getMessage(LABELS[6]));
		}
		checkPermission();

		locationCallback = WDCallback.create(wdactvCallback,-1,true);
		MessageDispatcher.ensureLooper();
		LocationManager lm = getLocationManager(false);
		// The interval is frequence scaled by 10, so frequence 100 asks for updates about every
		// 1000 ms.
		lm.requestLocationUpdates(getProviderName(),frequence*10,(float)distance,this);
	}

	/**
	 * Returns 1 when the provider is enabled and 2 otherwise, the same codes that
	 * onProviderEnabled and onProviderDisabled report.
	 */
	public synchronized int getProviderStatus() throws GeoException {
		LocationManager lm = getLocationManager(false);
		return (lm.isProviderEnabled(getProviderName()))?1:2;
	}

	/**
	 * Finds the receiver by a linear search on its ID; an unknown ID, or no alert ever added,
	 * leaves everything unchanged.
	 */
	public synchronized void removeProximityAlert(int idr) {
		if (receivers == null) {
			return;
		}
		ProximityReceiver handled = null;
		for (ProximityReceiver pr : receivers) {
			if (pr == null) continue;
			if (pr.getReceiverId() == idr) {
				handled = pr;
				break;
			}
		}
		if (handled != null) {
			try{
				handled.unregister(WDAppManager.getContext(), getLocationManager(false));
			}catch( GeoException err) {
				// the receiver is removed from the list anyway
			}finally {
				// In finally, so the entry leaves the list even if getting the manager throws
				// before unregister runs.
				receivers.remove(handled);
			}
		}
	}

	/**
	 * Reports false when the manager has no provider of that name.
	 */
	public boolean supportsBearing() throws GeoException {
		LocationProvider lp = getProvider2();
		return lp==null?false:lp.supportsBearing(); 
	}

	/**
	 * Needs the permission and an enabled provider; LocationManager.getProvider returns null for a
	 * name it does not know.
	 */
	public LocationProvider getProvider2() throws GeoException {
		checkPermission();
		LocationManager lm = getLocationManager(true);
		return lm.getProvider(getProviderName());
	}

	public boolean supportsSpeed() throws GeoException {
		LocationProvider lp = getProvider2();
		return lp==null?false:lp.supportsSpeed(); 
	}

	/**
	 * Throws instead of returning null when the provider has no cached fix.
	 */
	public synchronized Location getLastKnownLocation2()throws GeoException {
		checkPermission();
		LocationManager lm = getLocationManager(true);
		Location loc = lm.getLastKnownLocation(getProviderName());
		if (loc == null) {
			throw new GeoException(MessageBundle.getMessage(LABELS[1]));
		}
		return loc;
	}

	/**
	 * Returns 1 only for the LABELS[3] provider and 2 for any other, including a provider chosen
	 * by Criteria.
	 */
	public int getProviderCode() {
		return getProviderName().equals(LABELS[3])?1:2;
	}
	/**
	 * Maps the provider's power requirement onto the same values as selectProvider's power bits
	 * (low 32, medium or unknown 64, high 128). Returns 0 when there is no provider.
	 */
	public int getPowerLevel() throws GeoException {
		// Le provider peut être null
		LocationProvider lp = getProvider2();
		int iPowerLevel=0;
		if( lp!=null ) {
			switch( lp.getPowerRequirement() ) {
			case Criteria.POWER_LOW:
				iPowerLevel = 32;
				break;
			case Criteria.POWER_HIGH:
				iPowerLevel = 128;
				break;

			case Criteria.POWER_MEDIUM:
			default:
				iPowerLevel = 64;
				break;
			}
		}
		return iPowerLevel;
	}
	public boolean supportsAltitude() throws GeoException {
		LocationProvider lp = getProvider2();
		return lp==null?false:lp.supportsAltitude(); 
	}

	/**
	 * Keeps the listener registered while continuous location updates are still wanted.
	 */
	public synchronized void stopStatusUpdates() throws GeoException {
		statusCallback = null;
		if( locationCallback ==null ) {
			LocationManager lm = getLocationManager(false);
			lm.removeUpdates(this);
		}
	}

	public int getAccuracyLevel() throws GeoException {
		LocationProvider lp = getProvider2();
		int iResult=0;
		if( lp!=null ) {
			// Uses the accuracy bits of selectProvider: 2 for fine and 1 for anything else, with 0
			// returned when there is no provider.
			iResult = lp.getAccuracy()==Criteria.ACCURACY_FINE?2:1;
		}
		return iResult;
	}
	/**
	 * By the second stop call both callbacks are null, so that call does unregister the listener.
	 * Each receiver is taken off the list through the iterator before unregister runs, because
	 * unregister also removes itself from the same list and would otherwise change it during
	 * iteration. Provider and manager are cleared last so the next call resolves them again.
	 */
	public synchronized void reset() throws GeoException {
		stopStatusUpdates();
		stopLocationUpdates();
		if( singleListener != null ) {
			getLocationManager(false).removeUpdates(singleListener);
		}
		if( receivers != null ) {
			Context context = WDAppManager.getContext();
			LocationManager lm = getLocationManager(false);
			Iterator<ProximityReceiver> it = receivers.iterator();
			while( it.hasNext() ) {
				ProximityReceiver pr = it.next();
				it.remove();
				pr.unregister(context, lm);
			}
		}
		provider = "";
		locationManager = null;
	}

	public synchronized void stopLocationUpdates() throws GeoException {
		locationCallback = null;
		if( statusCallback ==null ) {
			getLocationManager(false).removeUpdates(this);
		}
	}

	@Override
	public synchronized void onLocationChanged(Location location) {
		if( locationCallback!=null ) {
			int nParam = locationCallback.getParameterCount();
			WDObjet[] objets = new WDObjet[nParam];
			if( nParam>=1 ) {
				// Wraps the fix in a WDGeoPosition flagged as coming from an update, not from a
				// one-off request.
				WDGeoPosition gp = new WDGeoPosition(location);
				gp.setFromUpdate(true);
				objets[0] = gp;
			}
			locationCallback.execute(objets);
		}
	}

	@Override
	public synchronized void onProviderDisabled(String provider) {
		notifyStatus(2);
	}

	@Override
	public synchronized void onProviderEnabled(String provider) {
		notifyStatus(1);
	}

	@Override
	public synchronized void onStatusChanged(String provider, int status,
			Bundle extras) {
		// Maps OUT_OF_SERVICE to 3, TEMPORARILY_UNAVAILABLE to 4 and any other status to 5,
		// alongside the codes 1 and 2 sent for enabled and disabled.
		int etat=0;
		switch( status ) {
		case LocationProvider.OUT_OF_SERVICE:
			etat = 3;
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			etat = 4;
			break;
		default:
			etat = 5;
			break;
		}
		notifyStatus(etat);
	}

	/**
	 * On first use it caches LABELS[3] if that provider is enabled, otherwise LABELS[2]. If the
	 * manager throws, it logs the error and returns LABELS[3] without caching, so the next call
	 * tries again.
	 */
	public synchronized String getProviderName() {
		if( provider==null || provider.equals("") ) {
			try {
				provider = getLocationManager(false).isProviderEnabled(LABELS[3])?LABELS[3]:LABELS[2];
			} catch (GeoException e) {
				DebugLog.logError(LABELS[9], e);
				return LABELS[3];
			}
		}
		return provider;
	}
	
}
