/*
 * Provides one static helper that reads the hardware address of the network interface named wlan0
 * and formats it as colon-separated two-digit lowercase hex, returning the text ERROR when that
 * cannot be done.
 */
package com.velsalor.mywork.wdgen;

import java.net.NetworkInterface;

/**
 * The project's own Java procedures.
 */
class GWDCPGlobalProcedures_JAVA
{
	/**
	 * Wi-Fi MAC address of the device as "aa:bb:cc:dd:ee:ff", read from the "wlan0" interface
	 * (from Android 6, API 23, WifiInfo only gives 02:00:00:00:00:00). "ERROR" when there is no
	 * Wi-Fi interface or its address cannot be read.
	 */
	public static String GetMacAddress_lv23()
	{
		try
		{
			NetworkInterface wifi = NetworkInterface.getByName("wlan0");
			byte[] mac = (wifi == null) ? null : wifi.getHardwareAddress();
			if (mac == null || mac.length == 0)
			{
				return "ERROR";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac)
			{
				if (sb.length() > 0)
				{
					sb.append(':');
				}
				// Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 prints as ff
				// rather than ffffffff.
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			return "ERROR";
		}
	}
}
