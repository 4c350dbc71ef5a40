/*
 * Plain JUnit tests, run without Robolectric, of the generated structure classes. Assigning one
 * structure to another copies its members and nested arrays, variableRAZ returns every member to
 * its type's empty value, and checkType returns the object only when it has the requested class.
 * Expected empty values are computed by resetting a fresh object of the same type rather than
 * hard-coding a text.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;

import org.junit.Test;

/**
 * Rules of the app's structures: value copies, VariableRAZ, checkType.
 */
public class StructuresTest {

	// The empty value of a type, as text
	private static String vide(WDObjet v) {
		// Resets the fresh value in place, so the returned text is whatever that type prints when
		// empty, whatever its display format.
		v.razVariable();
		return v.getString();
	}

	@Test
	public void affecterUneStructureLaCopie() {
		GWDCAccountsStruct a = new GWDCAccountsStruct();
		GWDCContactsStruct c = new GWDCContactsStruct();
		c.mWD_LastName.setValeur("Smith");
		WDAPITableau.tableauAjoute(a.mWD_ContactsArray, c);
		c.mWD_LastName.setValeur("Jones");
		a.mWD_Name.setValeur("Acme");

		GWDCAccountsStruct b = new GWDCAccountsStruct();
		// A deep copy: b gets its own contacts array, so writes through b leave a untouched.
		b.setValeur(a);
		b.mWD_Name.setValeur("Other");
		// Arrays index from 1, and member lookup by name ignores case: "LastName" here and
		// "lastname" in the asserts reach the same member.
		b.mWD_ContactsArray.get(1).get("LastName").setValeur("Changed");

		assertEquals("Acme", a.mWD_Name.getString());
		assertEquals("Smith", a.mWD_ContactsArray.get(1).get("lastname").getString());
		assertEquals("Changed", b.mWD_ContactsArray.get(1).get("lastname").getString());
	}

	@Test
	public void variableRAZVideChaqueMembre() {
		GWDCAccountsStruct a = new GWDCAccountsStruct();
		a.mWD_ID__AccountsID.setValeur(7);
		a.mWD_Name.setValeur("Acme");
		a.mWD_IsBlocked.setValeur(true);
		a.mWD_CreateDatetime.setValeur("20240102030405000");
		WDAPITableau.tableauAjoute(a.mWD_ContactsArray, new GWDCContactsStruct());
		GWDCMaintenanceContractStruct m = new GWDCMaintenanceContractStruct();
		m.mWD_FromDate.setValeur("20240102");
		GWDCWorkOrderStruct w = new GWDCWorkOrderStruct();
		w.mWD_PNG_SignBuffer.setValeur(new WDBuffer(new byte[] { 1, 2 }));

		WDAPIVM.variableRAZ(a);
		WDAPIVM.variableRAZ(m);
		WDAPIVM.variableRAZ(w);

		assertEquals(0, a.mWD_ID__AccountsID.getInt());
		assertEquals("", a.mWD_Name.getString());
		assertFalse(a.mWD_IsBlocked.getBoolean());
		assertEquals(vide(new WDDateHeure()), a.mWD_CreateDatetime.getString());
		// The reset also removes the array's elements, bringing the occurrence count to 0, not
		// just emptying their values.
		assertEquals(0, WDAPITableau.tableauOccurrence(a.mWD_ContactsArray).getInt());
		assertEquals(vide(new WDDate()), m.mWD_FromDate.getString());
		// A reset buffer holds zero bytes.
		assertEquals(0, w.mWD_PNG_SignBuffer.getDonneeBinaire().length);
	}

	@Test
	public void checkTypeRendLaStructureTypee() {
		WDObjet session = new GWDCSessionStruct();
		// checkType returns the same instance when the class matches and null otherwise, so
		// callers can test the result for null.
		assertSame(session, session.checkType(GWDCSessionStruct.class));
		assertNull(session.checkType(GWDCTicketEventStruct.class));
	}
}
