/*
 * Reads the WiFi state and the MAC address from Android's WifiManager, which is fetched again from
 * the application context on every call.
 */
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.net.wifi.WifiManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Fonctions WiFi du langage, sur le WifiManager d'Android.
 */
public class WDAPIWiFi
{
	// wifiAdresseMAC de WiFiInfoConnexion
	private static final int WIFI_ADRESSE_MAC = 8;

	// WiFiEtat : l'état du WiFi tel qu'Android le donne (WifiManager.WIFI_STATE_*)
	public static WDObjet wifiEtat()
	{
		return new WDEntier(wifi().getWifiState());
	}

	// WiFiInfoConnexion : l'adresse MAC de l'interface WiFi (la seule information demandée)
	public static WDObjet wifiInfoConnexion(int nInfo)
	{
		// Only the MAC-address code 8 is handled; any other code raises an error.
		if (nInfo != WIFI_ADRESSE_MAC)
		{
			WDErreurManager.raiseError("WiFiInfoConnexion: information " + nInfo + " is not available");
		}
		String mac = wifi().getConnectionInfo().getMacAddress();
		// A null MAC address becomes an empty string.
		return new WDChaineU(mac != null ? mac : "");
	}

	private static WifiManager wifi()
	{
		return (WifiManager) WDAppManager.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}
}
