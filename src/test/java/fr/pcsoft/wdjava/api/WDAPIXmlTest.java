/*
 * Exercises the XML layer as web-service procedures use it. A named document is built node by node
 * with the classic functions and turned into text. Text is opened as a DINO document held in a
 * WDInstance, and nodes are read and written by path. Repeated elements are walked with pourTout,
 * and absent elements and malformed text give the empty results and exceptions that error handling
 * rests on. A named document lives under its name from xmlDocument until xmlTermine, and every
 * classic call refers to it only by that name.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

import org.junit.Test;

/**
 * XML functions as the web-service procedures use them.
 */
public class WDAPIXmlTest
{
	// a document built node by node, turned into text and opened again
	@Test
	public void construitPuisRelit()
	{
		// The named document must be created here, since every later classic call finds it by the
		// name XMLDoc.
		assertTrue(WDAPIXmlClassic.xmlDocument("XMLDoc").opEgal(true));
		WDAPIXmlClassic.xmlAjouteFils("XMLDoc", "INTERNAL_ERROR", "", true);
		// With the last argument true, the new child becomes the current node, so ERROR_CODE is
		// nested inside INTERNAL_ERROR.
		WDAPIXmlClassic.xmlAjouteFils("XMLDoc", "ERROR_CODE", "899", true);
		// Without this step back up, ERROR_MSG would be nested inside ERROR_CODE instead of beside
		// it.
		WDAPIXmlClassic.XMLParent("XMLDoc");
		// The text holds characters that XML must escape, and the read-back below shows they
		// survive the round trip.
		WDAPIXmlClassic.xmlAjouteFils("XMLDoc", "ERROR_MSG", "a < b & \"c\"", true);
		WDObjet doc = new WDInstance(new WDXMLDocument());
		// The text is built before xmlTermine is called for the name, so the opened copy outlives
		// the named document.
		doc.setValeur(WDAPIXmlDINO.xmlOuvre(WDAPIXml.xmlConstruitChaine(new WDChaineA("XMLDoc")), 1));
		WDAPIXmlClassic.xmlTermine("XMLDoc");
		assertTrue(doc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""));
		// The node text "899" is read as the integer 899.
		assertEquals(899, doc.get("INTERNAL_ERROR").get("ERROR_CODE").getInt());
		assertEquals("a < b & \"c\"", doc.get("INTERNAL_ERROR").get("ERROR_MSG").getString());
	}

	// a SOAP answer: ErrorCode, repeated rows walked with pourTout, occurrence count, row by index, written text
	@Test
	public void litReponseSoap()
	{
		WDObjet doc = new WDInstance(new WDXMLDocument());
		// ErrorDescription is empty, and an AccountsArray sits between the two TicketsArray
		// elements, so counting and indexing must skip the other name.
		doc.setValeur(WDAPIXmlDINO.xmlOuvre(new WDChaineA("<?xml version=\"1.0\"?><GetTicketsResult><ErrorCode>0</ErrorCode><ErrorDescription/>"
			+ "<TicketsCollection><TicketsArray><ID__TicketsID>5</ID__TicketsID></TicketsArray><AccountsArray/>"
			+ "<TicketsArray><ID__TicketsID>7</ID__TicketsID></TicketsArray></TicketsCollection></GetTicketsResult>"), 1));
		assertTrue(doc.get("GetTicketsResult").get("ErrorCode").opEgal(0));
		WDObjet collection = doc.get("GetTicketsResult").get("TicketsCollection");
		// Only siblings named TicketsArray count, so AccountsArray is skipped and the count is 2.
		assertEquals(2, collection.get("TicketsArray").getProp(EWDPropriete.PROP_OCCURRENCE).getInt());
		// Index 2 is 1-based, so it picks the second TicketsArray, whose ID is 7.
		assertEquals("7", collection.get("TicketsArray").get(2).get("ID__TicketsID").getString());
		// Loop variable; each step makes it refer to the current row, and after the loop it stays
		// on the last one.
		WDObjet ligne = new WDInstance(new WDXMLNoeud(null));
		StringBuilder ids = new StringBuilder();
		// Walks the TicketsArray children of collection, binding each in turn to ligne.
		IWDParcours parcours = WDParcoursFactory.pourTout(collection, ligne, null, null, new WDChaineA("TicketsArray"), 0, 2);
		while (parcours.testParcours())
		{
			// Compares the node text as a number, so both 5 and 7 pass.
			if (parcours.getVariableParcours().get("ID__TicketsID").opSup(0))
			{
				ids.append(parcours.getVariableParcours().get("ID__TicketsID").getString()).append(';');
			}
		}
		parcours.finParcours();
		assertEquals("5;7;", ids.toString());
		assertEquals("7", ligne.get("ID__TicketsID").getString());
		// a value written to a node goes into the document
		ligne.get("ID__TicketsID").setValeur(9);
		// Reading through the collection gives 9, so ligne referred to the row in the document,
		// not to a copy.
		assertEquals("9", collection.get("TicketsArray").get(2).get("ID__TicketsID").getString());
	}

	// a missing element reads as empty, at any depth, and counts 0
	@Test
	public void elementAbsentVide()
	{
		// The result is used directly here, without a WDInstance around it.
		WDObjet doc = WDAPIXmlDINO.xmlOuvre(new WDChaineA("<GetUsersResult><ErrorCode>0</ErrorCode></GetUsersResult>"), 1);
		// A missing root and a child of it both read as empty instead of failing.
		assertFalse(doc.get("WINDEVFAULT").get("faultcode").opDiff(""));
		assertEquals("", doc.get("INTERNAL_ERROR").get("ERROR_CODE").getString());
		// An absent element is not greater than 0, so a numeric test on it is false.
		assertFalse(doc.get("GetUsersResult").get("ErrorDescription").opSup(0));
		assertEquals(0, doc.get("GetUsersResult").get("UsersArray").getProp(EWDPropriete.PROP_OCCURRENCE).getInt());
		// A walk over a missing element yields no row at all.
		assertFalse(WDParcoursFactory.pourTout(doc.get("Absent"), new WDInstance(new WDXMLNoeud(null)), null, null, new WDChaineA("UsersArray"), 0, 2).testParcours());
	}

	// malformed text raises the WDException the procedures catch
	@Test
	public void texteMalFormeLeveWDException()
	{
		try
		{
			// ErrorCode is closed by its parent's end tag, so the parse must fail.
			WDAPIXmlDINO.xmlOuvre(new WDChaineA("<?xml version=\"1.0\"?><GetTicketsResult><ErrorCode>0</GetTicketsResult>"), 1);
			fail();
		}
		catch (WDException e)
		{
			assertFalse(e.getMessage().isEmpty());
		}
	}
}
