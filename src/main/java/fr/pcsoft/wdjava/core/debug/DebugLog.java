/*
 * Writes the runtime's diagnostics to logcat under one tag. Every entry point ends in Log.d, Log.w
 * or Log.e, and none throws or stops the caller. The many names, such as error, report, fail and
 * check, are aliases that all log at error level.
 */
package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/**
 * Journal de diagnostic du runtime (logcat). N'interrompt jamais l'appelant.
 */
public final class DebugLog
{
	private static final String TAG = "WDJava";

	private DebugLog()
	{
	}

	public static void log(String message)
	{
		// String.valueOf turns a null message into "null", so Log is never given null.
		Log.d(TAG, String.valueOf(message));
	}

	public static void log(String message, Throwable t)
	{
		Log.d(TAG, String.valueOf(message), t);
	}

	public static void warn(String message)
	{
		Log.w(TAG, String.valueOf(message));
	}

	public static void logError(String message)
	{
		Log.e(TAG, String.valueOf(message));
	}

	public static void logError(String message, Throwable t)
	{
		Log.e(TAG, String.valueOf(message), t);
	}

	public static void logException(String message, Throwable t)
	{
		// Logs the throwable with the message, so logcat shows its stack trace.
		logError(message, t);
	}

	public static void error(String message)
	{
		logError(message);
	}

	public static void error(String message, Throwable t)
	{
		logError(message, t);
	}

	public static void report(String message)
	{
		logError(message);
	}

	public static void reportError(String message)
	{
		logError(message);
	}

	public static void reportException(String message, Throwable t)
	{
		logError(message, t);
	}

	public static void fail(String message)
	{
		// Unlike a test framework's fail, only logs; the caller continues.
		logError(message);
	}

	// Journalise le message quand la condition attendue est fausse
	public static void assertTrue(boolean condition, String message)
	{
		if (!condition)
		{
			logError(message);
		}
	}

	public static void check(boolean condition, String message)
	{
		// Same as assertTrue: logs only when condition is false.
		assertTrue(condition, message);
	}
}
