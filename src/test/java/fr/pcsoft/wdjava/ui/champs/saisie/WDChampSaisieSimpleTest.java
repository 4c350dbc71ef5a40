/*
 * Checks that the edit view and the control share one value in both directions: text typed in the
 * view is read back, and a value set through modifValeurInterne is shown.
 */
package fr.pcsoft.wdjava.ui.champs.saisie;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WDChampSaisieSimpleTest
{
	// The text typed is the control's value, and a value set by a mask shows in the view
	@Test
	public void laSaisieEstLaValeurDuChamp()
	{
		WDChampSaisieSimple champ = new WDChampSaisieSimple();
		EditText vue = (EditText) champ.getVue(RuntimeEnvironment.getApplication());
		vue.setText("0612");
		assertEquals("0612", champ.getString());
		// The spaced form replaces the typed digits.
		champ.modifValeurInterne("06 12");
		assertEquals("06 12", vue.getText().toString());
		assertEquals("06 12", champ.getTexteAffiche());
	}
}
