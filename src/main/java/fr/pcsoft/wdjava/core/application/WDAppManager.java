/*
 * Gives the runtime access to the running Android application. It finds the current Application
 * object on each call and derives from it the resources, assets, content resolver, package data,
 * preferences and directories. It also answers whether a file lies in the application's private
 * data, checks permissions, tells whether any of the application is visible, and holds the standby
 * flag. Every accessor goes through getContext, so all of them fail the same way when no
 * application is running.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;
import java.io.IOException;

/**
 * The running Android application as the runtime sees it: its Context, resources, directories,
 * permissions and whether standby is allowed.
 */
public final class WDAppManager
{
	// Standby (sleep) of the device allowed while the application runs
	private static boolean s_bVeilleActive = true;

	private WDAppManager()
	{
	}

	// The application's Context: the running Application (asked each time, so a new Application,
	// as each Robolectric test has, is seen)
	public static Context getContext()
	{
		try
		{
			// ActivityThread.currentApplication is reached by reflection because it is not public
			// API; it returns the Application of the process, or null before one exists.
			Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			if (context != null)
			{
				return context;
			}
		}
		catch (ReflectiveOperationException e)
		{
			// The reflective lookup itself failed; the cause is kept for the log.
			throw new IllegalStateException("No running Android application", e);
		}
		// The lookup worked but returned null, so no Application has been created yet.
		throw new IllegalStateException("No running Android application");
	}

	public static Resources getResources()
	{
		return getContext().getResources();
	}

	public static AssetManager getAssets()
	{
		return getContext().getAssets();
	}

	public static ContentResolver getContentResolver()
	{
		return getContext().getContentResolver();
	}

	public static PackageManager getPackageManager()
	{
		return getContext().getPackageManager();
	}

	public static ApplicationInfo getApplicationInfo()
	{
		return getContext().getApplicationInfo();
	}

	public static SharedPreferences getSharedPreferences(String nom)
	{
		// MODE_PRIVATE keeps the preference file readable only by this application.
		return getContext().getSharedPreferences(nom, Context.MODE_PRIVATE);
	}

	// Directory of the application's files (the program's directory)
	public static File getAppDirectory()
	{
		return getContext().getFilesDir();
	}

	// Root of the application's private data (parent of its files, databases, caches)
	public static File getRootDirectory()
	{
		// dataDir is the parent of the files directory that getAppDirectory returns.
		return new File(getApplicationInfo().dataDir);
	}

	// Current directory of the program: the application's files directory
	public static File getDefaultDirectory()
	{
		return getAppDirectory();
	}

	// A file in the application's private data, which other applications cannot read
	public static boolean isProtectedFile(File fichier)
	{
		try
		{
			// The separator is appended so that a sibling such as ".../app2" is not taken as
			// inside ".../app"; the root directory itself does not match either, only what lies
			// below it.
			String racine = getRootDirectory().getCanonicalPath() + File.separator;
			// Canonical paths resolve ".." and links first, so ".../files/../../other" is compared
			// where it really points.
			return fichier.getCanonicalPath().startsWith(racine);
		}
		catch (IOException e)
		{
			// A path that cannot be resolved counts as not protected.
			return false;
		}
	}

	// Throws when one of the permissions is not granted to the application
	public static void checkPermissions(String[] permissions) throws WDApplicationException
	{
		Context context = getContext();
		// Stops at the first permission that is missing; an empty array passes.
		for (String permission : permissions)
		{
			if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
			{
				throw new WDApplicationException("Permission not granted: " + permission);
			}
		}
	}

	// True when the application shows nothing to the user (no visible activity)
	public static boolean isUiUnavailable()
	{
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		// Fills info with this process's importance; a larger value means less visible to the
		// user.
		ActivityManager.getMyMemoryState(info);
		// A foreground or visible process gives false; a process running only a service or cached
		// in the background gives true.
		return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
	}

	public static boolean isVeilleActive()
	{
		return s_bVeilleActive;
	}

	public static void setVeilleActive(boolean bVeilleActive)
	{
		s_bVeilleActive = bVeilleActive;
	}
}
