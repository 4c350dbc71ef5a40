/*
 * Checks that executeTraitement runs the control method matching each event number, in call order,
 * by tracing each call as a letter.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * ExécuteTraitement runs the event code of a control: 33 its row selection, 17 its modification.
 */
public class WDAPIVMTest {

	static class Champ {
		/**
		 * Grows by one letter per handled event, so the string shows both which handlers ran and
		 * their order.
		 */
		String trace = "";

		public void selectionLigne() {
			trace += "S";
		}

		public void modification() {
			trace += "M";
		}
	}

	@Test
	public void executeTraitementLanceLeCodeDuChamp() {
		Champ c = new Champ();
		WDAPIVM.executeTraitement(c, 33);
		WDAPIVM.executeTraitement(c, 17);
		assertEquals("SM", c.trace);
	}
}
