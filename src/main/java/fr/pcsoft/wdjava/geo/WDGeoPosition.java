/*
 * Stores a latitude and longitude in degrees. They default to 0,0 and can be built from two
 * numbers or from an Android Location. The language reads and writes them through the Latitude and
 * Longitude properties and sees the whole position as text.
 */
package fr.pcsoft.wdjava.geo;

import android.location.Location;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * A geographic position (type geoPosition): latitude and longitude in degrees.
 */
public class WDGeoPosition extends WDObjet
{
	private double latitude = 0;
	private double longitude = 0;
	// The position came from a tracking update (gpsInitParametre's procedure)
	private boolean fromUpdate = false;

	public WDGeoPosition()
	{
	}

	public WDGeoPosition(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public WDGeoPosition(Location location)
	{
		this(location.getLatitude(), location.getLongitude());
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public void setFromUpdate(boolean fromUpdate)
	{
		this.fromUpdate = fromUpdate;
	}

	@Override
	public String getString()
	{
		// Uses Java's double formatting, so latitude 45 and longitude 2.5 give the text 45.0,2.5.
		return latitude + "," + longitude;
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		switch (prop)
		{
			// Each read wraps the current number in a new WDReel, so changing the returned value
			// does not move this position.
			case PROP_LATITUDE:
				return new WDReel(latitude);
			case PROP_LONGITUDE:
				return new WDReel(longitude);
			default:
				return super.getProp(prop);
		}
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		switch (prop)
		{
			case PROP_LATITUDE:
				latitude = valeur.getDouble();
				break;
			case PROP_LONGITUDE:
				longitude = valeur.getDouble();
				break;
			default:
				super.setProp(prop, valeur);
		}
	}
}
