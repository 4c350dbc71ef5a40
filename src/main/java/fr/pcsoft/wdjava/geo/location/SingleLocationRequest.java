/*
 * Makes a one-shot asynchronous position request. process registers this object as the tracker's
 * single listener and subscribes to the tracker's provider with no minimum time or distance. The
 * first fix becomes the result and finishes the operation.
 */
package fr.pcsoft.wdjava.geo.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import fr.pcsoft.wdjava.core.util.AsyncOperation;

/**
 * Asks the tracker's provider for one new position; the first one that comes is the result.
 */
class SingleLocationRequest extends AsyncOperation<Location> implements LocationListener
{
	private final LocationTracker tracker;
	private final LocationManager locationManager;

	SingleLocationRequest(LocationTracker tracker, LocationManager locationManager)
	{
		this.tracker = tracker;
		this.locationManager = locationManager;
	}

	@Override
	protected void process()
	{
		tracker.singleListener = this;
		locationManager.requestLocationUpdates(tracker.getProviderName(), 0, 0, this);
	}

	@Override
	public void onLocationChanged(Location location)
	{
		// Unsubscribing first stops later fixes from setting the result again.
		locationManager.removeUpdates(this);
		setResult(location);
		finish();
	}
}
