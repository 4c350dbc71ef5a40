/*
 * Checks that WIN_Maps places its marker at a geocoded address. In the first test the account, its
 * visit address (encrypted with fWD_dB_WriteSave) and the current ticket point at account 5,
 * Robolectric's geocoder returns known coordinates, and a tap on a WIN_TicketMain looper row opens
 * the map. In the second test WIN_Maps is opened directly with an address the geocoder does not
 * resolve, and the error dialog is dismissed by a posted click. ajouter writes one record from
 * name/value pairs.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIGeo;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.Locale;

/**
 * The map row of WIN_TicketMain opens WIN_Maps on the address of the ticket's account.
 */
@RunWith(RobolectricTestRunner.class)
public class GWDFWIN_MapsTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * valeurs alternates field name and value, for example ajouter("accounts", "id__accountsid",
	 * 5) writes one field; an odd count throws ArrayIndexOutOfBoundsException, and a value that is
	 * not Integer, Boolean or String throws ClassCastException.
	 */
	private static void ajouter(String fichier, Object... valeurs)
	{
		WDObjet f = WDAPIHF.getFichierSansCasseNiAccent(fichier);
		// Clears the buffer first so a field left from an earlier call is not added to this
		// record.
		WDAPIHF.hRaz(f);
		for (int i = 0; i < valeurs.length; i += 2)
		{
			WDObjet rubrique = WDAPIHF.getFichierSansCasseNiAccent(fichier).getRubriqueSansCasseNiAccent((String) valeurs[i]);
			if (valeurs[i + 1] instanceof Integer)
			{
				rubrique.setValeur((int) (Integer) valeurs[i + 1]);
			}
			else if (valeurs[i + 1] instanceof Boolean)
			{
				rubrique.setValeur((boolean) (Boolean) valeurs[i + 1]);
			}
			else
			{
				rubrique.setValeur((String) valeurs[i + 1]);
			}
		}
		// The result of hAjoute is not checked here, unlike the asserted adds in the other tests.
		WDAPIHF.hAjoute(f);
	}

	@Test
	public void laLigneCarteOuvreLaCarteAvecUnMarqueurALAdresseDuTicket()
	{
		GWDPMyWork projet = new GWDPMyWork();
		projet.initProjet();
		WDAPIHF.hChangeRep(new WDChaineA("*"), dossier.getRoot().getPath());
		// Account 5 is the one the ticket links to below, and its address row carries the same
		// id__accountsid.
		ajouter("accounts", "id__accountsid", 5);
		// Address fields are stored encrypted, as the accounts sync stores them
		ajouter("addresses", "id__accountsid", 5, "isvisitaddress", true, "addressline1", GWDCPGlobalProcedures.fWD_dB_WriteSave(new WDChaineA("Samplestraat 1")).getString(), "city", GWDCPGlobalProcedures.fWD_dB_WriteSave(new WDChaineA("Sampletown")).getString());
		// The current ticket in edit is a project-wide object, and the map row reads its account
		// link from here.
		GWDCTicketStruct ticket = GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class);
		ticket.mWD_ID__TicketsID.setValeur(10);
		ticket.mWD_TicketsLink_ID__AccountsID.setValeur(5);
		Address connue = new Address(Locale.ROOT);
		connue.setLatitude(52.0907);
		connue.setLongitude(5.1214);
		// Robolectric's geocoder shadow returns this single address for any lookup, so the
		// expected coordinates are fixed.
		shadowOf(WDAPIGeo.getGeocoder()).setFromLocation(Collections.singletonList(connue));

		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_TicketMain);
		// Row 10 of the looper is the one tapped to reach the map.
		projet.mWD_WIN_TicketMain.mWD_LOOP_Content.clicLigne(10);

		GWDFWIN_Maps carte = projet.mWD_WIN_Maps;
		assertEquals(1, WDAPIFenetre.fenEtat(carte).getInt());
		assertEquals(true, carte.mWD_STC_Address.getString().contains("Samplestraat 1"));
		// get(0) is the first marker; the asserts allow a tolerance of 1e-6 degrees.
		WDGeoPosition marqueur = carte.mWD_MAP_Position.getMarqueurManager().getMarqueurs().get(0).getPosition();
		assertEquals(52.0907, marqueur.getLatitude(), 1e-6);
		assertEquals(5.1214, marqueur.getLongitude(), 1e-6);
		// The map is also centred on the marker's longitude.
		assertEquals(5.1214, carte.mWD_MAP_Position.getPositionCentrale().getLongitude(), 1e-6);
	}

	@Test
	public void uneAdresseInconnuePrendLaBrancheDeSecours()
	{
		GWDPMyWork projet = new GWDPMyWork();
		projet.initProjet();
		// init tells the error in a dialog: an activity shows it and OK is tapped
		ActivityTracker.getCurrentActivity();
		Robolectric.buildActivity(Activity.class).setup();
		// Posted before the window opens, the click runs on the main looper once init's error
		// dialog is the latest dialog, and presses its OK button.
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// The address is passed as the window's parameter instead of coming from a ticket.
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_Maps, new WDObjet[]{new WDChaineA("Nowhere 0, Noplace")});

		// init's else branch: AddressFound stays false, the marker goes to the position as allocated
		GWDFWIN_Maps carte = projet.mWD_WIN_Maps;
		assertEquals(false, carte.vWD_AddressFound.getBoolean());
		// The error text keeps the address that could not be found.
		assertEquals(true, WDAPIVM.erreurInfo().getString().contains("Nowhere 0"));
		WDGeoPosition marqueur = carte.mWD_MAP_Position.getMarqueurManager().getMarqueurs().get(0).getPosition();
		// Exactly 0 with tolerance 0: a position that was never set by geocoding.
		assertEquals(0, marqueur.getLatitude(), 0);
		assertEquals(0, marqueur.getLongitude(), 0);
	}
}
