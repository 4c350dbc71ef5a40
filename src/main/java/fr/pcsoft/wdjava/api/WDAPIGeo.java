/*
 * Turns address text into a position and hands positions to a maps application. Geocoding runs
 * asynchronously through a Geocoder.GeocodeListener, and the calling thread waits on a latch for
 * up to ATTENTE_GEOCODEUR seconds. Positions become a geo: URI or a maps route URL, which are sent
 * as an ACTION_VIEW intent. Each public function sets ErreurDetectee and reports a GeoException on
 * failure. It returns an empty WDAdresse or false in that case.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDAdresse;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Address functions of the language: an address text to its position (Android's Geocoder), and
 * a position or a route handed to the device's maps application. core.util.ActivityLauncher,
 * which opens URIs, cannot serve (its static initialiser fails on hidden strings): the intent is
 * sent here. A failure sets ErreurDetectee and is the current error (ErreurInfo).
 */
public class WDAPIGeo
{
	// Longest wait for the geocoder's answer, in seconds
	private static final int ATTENTE_GEOCODEUR = 20;

	/**
	 * A cached geocoder together with the context it was built on; getGeocoder rebuilds it
	 * whenever WDAppManager's context changes.
	 */
	private static Geocoder geocoder = null;
	private static Context contexteGeocoder = null;

	// The geocoder of the running application
	public static Geocoder getGeocoder()
	{
		Context contexte = WDAppManager.getContext();
		// The context is compared by identity, so a new context object always gives a new
		// Geocoder.
		if (geocoder == null || contexteGeocoder != contexte)
		{
			geocoder = new Geocoder(contexte);
			contexteGeocoder = contexte;
		}
		return geocoder;
	}

	// GeoRécupèreAdresse: the address of a text with its position
	public static WDObjet geoRecupereAdresse(String adresse)
	{
		try
		{
			WDAdresse resultat = chercherAdresse(null, adresse);
			WDObjet.ErreurDetectee.setValeur(false);
			return resultat;
		}
		catch (GeoException e)
		{
			WDErreurManager.reportError(e);
			WDObjet.ErreurDetectee.setValeur(true);
			return new WDAdresse();
		}
	}

	// The first address the geocoder (the application's one when null) finds for the text
	public static WDAdresse chercherAdresse(Geocoder geo, String adresse) throws GeoException
	{
		// The listener may run on another thread, so results and the error message go into final
		// holders and the latch releases the waiting caller; at most one result is asked for.
		final List<Address> trouvees = new ArrayList<Address>();
		final String[] erreur = new String[1];
		final CountDownLatch fin = new CountDownLatch(1);
		(geo != null ? geo : getGeocoder()).getFromLocationName(adresse, 1, new Geocoder.GeocodeListener()
		{
			@Override
			public void onGeocode(List<Address> adresses)
			{
				trouvees.addAll(adresses);
				fin.countDown();
			}

			@Override
			public void onError(String message)
			{
				erreur[0] = message;
				fin.countDown();
			}
		});
		try
		{
			// Waits at most 20 seconds; after a timeout trouvees is still empty and the check
			// below reports that no position was found.
			fin.await(ATTENTE_GEOCODEUR, TimeUnit.SECONDS);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		// Empty results come from a timeout, a geocoder error or no match. A result without both
		// coordinates is treated the same way. The geocoder's message is added only when onError
		// ran.
		if (trouvees.isEmpty() || !trouvees.get(0).hasLatitude() || !trouvees.get(0).hasLongitude())
		{
			throw new GeoException("No position found for the address \"" + adresse + "\"" + (erreur[0] != null ? ": " + erreur[0] : ""));
		}
		Address a = trouvees.get(0);
		StringBuilder texte = new StringBuilder();
		// getMaxAddressLineIndex is -1 when the address has no lines, so the loop is skipped and
		// the text given by the caller is kept; otherwise the lines are joined with "\n".
		for (int i = 0; i <= a.getMaxAddressLineIndex(); i++)
		{
			texte.append(i > 0 ? "\n" : "").append(a.getAddressLine(i));
		}
		return new WDAdresse(texte.length() > 0 ? texte.toString() : adresse, new WDGeoPosition(a.getLatitude(), a.getLongitude()));
	}

	// GeoLanceAppli: the maps application shows the position, or the route from the first
	// position to the second
	public static WDObjet geoLanceAppli(WDObjet... positions)
	{
		String uri;
		// Two or more positions give a route from the first to the second; positions past the
		// second are ignored.
		if (positions.length >= 2)
		{
			uri = "https://maps.google.com/maps?saddr=" + coordonnees(positions[0]) + "&daddr=" + coordonnees(positions[1]);
		}
		else
		{
			// The q parameter repeats the coordinates, e.g.
			// "geo:48.856600,2.352200?q=48.856600,2.352200".
			uri = "geo:" + coordonnees(positions[0]) + "?q=" + coordonnees(positions[0]);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		Activity activite = ActivityTracker.getCurrentActivity();
		// Without a current activity the intent starts from the application context, which
		// requires FLAG_ACTIVITY_NEW_TASK.
		if (activite == null)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try
		{
			(activite != null ? activite : WDAppManager.getContext()).startActivity(intent);
			WDObjet.ErreurDetectee.setValeur(false);
			return new WDBooleen(true);
		}
		catch (ActivityNotFoundException e)
		{
			// Only a missing maps application is caught here; it is reported as a GeoException,
			// and the function returns false.
			WDErreurManager.reportError(new GeoException("No application can show " + uri));
			WDObjet.ErreurDetectee.setValeur(true);
			return new WDBooleen(false);
		}
	}

	// "latitude,longitude" of a position
	private static String coordonnees(WDObjet position)
	{
		// The value must hold a WDGeoPosition; the cast fails otherwise.
		WDGeoPosition p = (WDGeoPosition) position.getValeur();
		// Locale.ROOT keeps the decimal point a "." whatever the device language, e.g. 48.8566 and
		// 2.3522 give "48.856600,2.352200".
		return String.format(Locale.ROOT, "%.6f,%.6f", p.getLatitude(), p.getLongitude());
	}
}
