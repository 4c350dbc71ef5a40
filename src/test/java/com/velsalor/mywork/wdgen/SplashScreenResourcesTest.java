/*
 * Checks that every resource id returned by WDSplashScreenGen resolves in the application's
 * resources. The name string must equal the app name, while the version text, loading text and
 * logo drawable only need to exist, because Context.getString and getDrawable throw on an unknown
 * id.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenResourcesTest
{
	@Test
	public void splashScreenIdsResolveInTheAppResources()
	{
		Context context = RuntimeEnvironment.getApplication();
		WDSplashScreenGen splash = new WDSplashScreenGen();
		assertEquals("MyWork", context.getString(splash.getIdNomApplication()));
		assertNotNull(context.getString(splash.getIdInfoVersion()));
		assertNotNull(context.getString(splash.getIdMessageChargement()));
		assertNotNull(context.getDrawable(splash.getIdLogo()));
	}
}
