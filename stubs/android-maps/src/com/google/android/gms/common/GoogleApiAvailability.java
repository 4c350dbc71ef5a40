package com.google.android.gms.common;

import android.content.Context;

/**
 * STAND-IN for Google Play services' GoogleApiAvailability (no registry serves the library as a plain jar).
 * It reports Play services as available: the only service this app uses from them, push messaging, is played
 * by the stand-in receiver fr.pcsoft.wdjava.notification.NotifPushReceiver.
 */
public class GoogleApiAvailability
{
	private static final GoogleApiAvailability instance = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance()
	{
		return instance;
	}

	// 0 = SUCCESS
	public int isGooglePlayServicesAvailable(Context context)
	{
		// Fixed here whatever the device; the real class checks the installed Play services.
		return 0;
	}

	public String getErrorString(int errorCode)
	{
		return errorCode == 0 ? "SUCCESS" : "UNKNOWN_ERROR_CODE(" + errorCode + ")";
	}

	public boolean isUserResolvableError(int errorCode)
	{
		return false;
	}
}
