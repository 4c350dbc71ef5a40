/*
 * Serialises a two-member structure into a text buffer with the option 512 and compares the whole
 * XML result, including the declaration, the root name and every line break.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDStructure2;

import org.junit.Test;

/**
 * Sérialise in XML: one element per member, text escaped.
 */
public class WDAPISerialiseTest {

	@Test
	public void structureEnXML() {
		WDStructure2 s = new WDStructure2();
		// Members are created by get in this order and keep it in the output, and the "<" in the
		// value comes out as &lt;.
		s.get("Name").setValeur("a<b");
		s.get("Id").setValeur(3);
		WDObjet buffer = new WDChaineA();
		WDAPISerialise.serialise(s, buffer, 512);
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Structure>\n<Name>a&lt;b</Name>\n<Id>3</Id>\n</Structure>\n", buffer.getString());
	}
}
