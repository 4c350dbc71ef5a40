/*
 * Checks the round trip between JSON text and variants, and how an empty variant takes the shape
 * of its first access, member or index.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDVariant;

import org.junit.Test;

/**
 * JSON to variant and back: members by name in the JSON order, arrays 1-based.
 */
public class WDAPIVariantTest {

	@Test
	public void jsonVersVariantEtRetour() {
		String json = "{\"b\":1,\"a\":[\"x\",true],\"c\":null}";
		WDObjet v = WDAPIVariant.jsonVersVariant(new WDChaineA(json));
		// The JSON key is lowercase b, yet it is read as B, so member lookup here ignores case.
		assertEquals(1, v.get("B").getInt());
		assertEquals("x", v.get("a").get(1).getString());
		// Reading an absent member and assigning it creates it, and it is written after the
		// existing members.
		v.get("d").setValeur(2.5);
		assertEquals("{\"b\":1,\"a\":[\"x\",true],\"c\":null,\"d\":2.5}", WDAPIVariant.variantVersJSON(v).getString());
	}

	@Test
	public void unVariantVideDevientStructureOuTableau() {
		WDObjet settings = new WDVariant();
		settings.get("ReceiveNotifications").setValeur(true);
		assertEquals("{\"ReceiveNotifications\":true}", WDAPIVariant.variantVersJSON(settings).getString());
		WDObjet factures = new WDVariant();
		factures.get(2).setValeur(new WDChaineA("F2"));
		assertEquals("F2", factures.get(2).getString());
		// Assigning index 2 of an empty variant sizes it to two elements, so the count is 2, not
		// 1.
		assertEquals(2, factures.getOccurrence().getInt());
	}
}
