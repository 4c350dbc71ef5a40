package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import fr.pcsoft.wdjava.core.types.WDChaineA;

public class GWDFWIN_MainOptionsTest
{
	// The web-service location saved in the settings gives the host the web-service calls use
	@Test
	public void lEmplacementDuWebserviceDonneLHote()
	{
		assertEquals("localhost:8443", GWDFWIN_MainOptions.fWD_hostOfLocation(new WDChaineA("https://localhost:8443/CRM_SOAPSERVER_WEB/awws/CRM_SoapServer.awws?wsdl")).getString());
	}
}
