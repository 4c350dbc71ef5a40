/*
 * Checks how traiterParametre passes an argument: the caller's own object, a separate copy, or a
 * copy converted to the declared type.
 */
package fr.pcsoft.wdjava.core.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

import org.junit.Test;

public class WDParametreTest
{
	@Test
	public void parReferenceLObjetDeLAppelantParValeurUneCopie()
	{
		WDObjet appelant = new WDChaineA("12");

		WDObjet reference = WDParametre.traiterParametre(appelant, 1, true, 0);
		assertSame(appelant, reference);

		WDObjet copie = WDParametre.traiterParametre(appelant, 2, false, 0);
		// Changing the copy leaves the caller's value "12" as it was.
		copie.setValeur("changed");
		assertEquals("12", appelant.getString());

		// converted to the declared integer type: a copy even by reference
		WDObjet entier = WDParametre.traiterParametre(appelant, 3, true, 8);
		assertNotSame(appelant, entier);
		// The text "12" becomes the integer 12.
		assertEquals(12, entier.getInt());
	}
}
