/*
 * Checks the shape of the text that GetMacAddress_lv23 returns on this machine.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GWDCPGlobalProcedures_JAVATest
{
	// The caller strips ':' and takes "ERROR" as failure, so only these two forms may come back.
	@Test
	public void macAddressIsColonHexOrError()
	{
		String mac = GWDCPGlobalProcedures_JAVA.GetMacAddress_lv23();
		// The pattern takes only lowercase hex in six colon-separated pairs, so uppercase digits
		// or dashes fail, and the value is shown on failure.
		assertTrue(mac, mac.matches("ERROR|([0-9a-f]{2}:){5}[0-9a-f]{2}"));
	}
}
