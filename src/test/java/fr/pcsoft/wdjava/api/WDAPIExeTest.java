/*
 * Checks that exeInfo with "VERSION" reports the version name declared in the app's manifest, as
 * Robolectric loads it.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WDAPIExeTest {

	@Test
	public void exeInfoVersionEstLaVersionDuManifeste() {
		assertEquals("1.1.263", WDAPIExe.exeInfo("VERSION").getString());
	}
}
