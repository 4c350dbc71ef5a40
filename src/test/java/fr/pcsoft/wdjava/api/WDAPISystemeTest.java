package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WDAPISystemeTest {

	@Test
	public void exeInfoVersionEstLaVersionDuManifeste() {
		assertEquals("1.1.263", WDAPIExe.exeInfo("VERSION").getString());
	}

	@Test
	public void sysVersionAndroidNiveauApi() {
		assertTrue(WDAPIChaine.val(WDAPISys.sysVersionAndroid(6)).getInt() >= 21);
	}
}
