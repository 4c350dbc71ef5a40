/*
 * Covers address lookup and the route intent. The first test makes Robolectric's geocoder return
 * one known address, turns text into an address instance as the map window's init does, then
 * places a marker at that position and centres the map on it. The second test checks the
 * coordinates that geoLanceAppli puts into the view intent.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.carte.WDChampCarteV2;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WDAPIGeoTest
{
	@Test
	public void uneAdresseConnueDonneSaPositionEtLaCarteYPoseLeMarqueur()
	{
		Address connue = new Address(Locale.ROOT);
		connue.setLatitude(52.0907);
		connue.setLongitude(5.1214);
		// The shadow geocoder returns this list as the lookup result, so the position the map gets
		// is known in advance.
		shadowOf(WDAPIGeo.getGeocoder()).setFromLocation(Collections.singletonList(connue));

		// as WIN_Maps' init does
		WDObjet adresse = new WDInstance(new fr.pcsoft.wdjava.geo.WDAdresse());
		// The result of geoRecupereAdresse is assigned into the address instance, and its position
		// is then read through the property.
		adresse.setValeur(WDAPIGeo.geoRecupereAdresse("Samplestraat 1, Sampletown"));
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
		WDObjet position = adresse.getProp(EWDPropriete.PROP_POSITION);
		WDChampCarteV2 carte = new WDChampCarteV2();
		WDObjet marqueur = new WDInstance(new WDMarqueur());
		// The same position object feeds both the marker and the centring call below.
		marqueur.setProp(EWDPropriete.PROP_POSITION, position);
		WDAPICarte.carteAjouteMarqueur(carte, marqueur);
		WDAPICarte.carteAffichePosition(carte, position);

		// The first marker in the map's manager must carry the geocoded coordinates.
		WDGeoPosition pose = carte.getMarqueurManager().getMarqueurs().get(0).getPosition();
		assertEquals(52.0907, pose.getLatitude(), 1e-6);
		assertEquals(5.1214, pose.getLongitude(), 1e-6);
		assertEquals(52.0907, carte.getPositionCentrale().getLatitude(), 1e-6);
	}

	@Test
	public void geoLanceAppliDemandeLItineraireEntreLesDeuxPositions()
	{
		// The first position is the start and the second is the destination.
		WDAPIGeo.geoLanceAppli(new WDGeoPosition(52.5, 4.25), new WDGeoPosition(52.0907, 5.1214));
		Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Each coordinate is written with six decimals and joined by a comma, so 52.5 and 4.25
		// become "52.500000,4.250000".
		assertEquals("52.500000,4.250000", intent.getData().getQueryParameter("saddr"));
		// The second position goes into daddr, formatted the same way.
		assertEquals("52.090700,5.121400", intent.getData().getQueryParameter("daddr"));
	}
}
