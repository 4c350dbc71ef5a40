/*
 * Implements NativeConnection by forwarding each call to a WDJNIHelper native entry point, always
 * with module 10 plus an operation code. A connection handle ties the calls together. connect
 * stores the handle returned by native operation 4, the handle-taking calls pass it back, and
 * close releases it and resets it to 0. isConnected reports true only while that handle is
 * positive. Some queries pass no handle at all, and setObject and transferData never reach native
 * code but raise an error instead.
 */
package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.CallbackTarget;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.WDBaseException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

public class JniConnection implements NativeConnection
{
	/**
	 * Message key resolved once at class load; setObject and transferData both raise the message
	 * it names.
	 */
	private static final String errorKey = decode(toChars(""));
	/**
	 * Native connection handle: 0 before connect and after close, and any positive value counts as
	 * connected.
	 */
	private int handle = 0;
	
	// XORs each character with a repeating five-value key
	private static String decode(final char[] chars)
	{
		for (int iTmp = 0, len = chars.length; len > iTmp; ++iTmp)
		{
			int key = 0;
			switch (iTmp % 5)
			{
				case 0:
				{
					key = 99;
					break;
				}
				case 1:
				{
					key = 2;
					break;
				}
				case 2:
				{
					key = 65;
					break;
				}
				case 3:
				{
					key = 113;
					break;
				}
				default:
				{
					key = 97;
					break;
				}
			}
			// Writes back into the given array, so the input is altered in place; intern lets
			// equal results share one String instance.
			chars[iTmp] = (char) (key ^ chars[iTmp]);
		}
		return new String(chars).intern();
	}
	
	private static char[] toChars(final String arg)
	{
		final char[] chars = arg.toCharArray();
		if (chars.length < 2)
		{
			final char[] array = chars;
			final int n = 0;
			array[n] ^= 'a';
		}
		return chars;
	}
	
	@Override
	public int invoke(final String serverName, final CallbackTarget rappel, final int timeout, final WDObjet message) throws WDJNIException
	{
		try
		{
			// A null message selects the native overload without a payload; otherwise the message
			// is appended as the last argument.
			if (message != null)
			{
				return WDJNIHelper.a(10, 0, this.handle, serverName, WDCallback.create(rappel, -1, true), timeout, message);
			}
			return WDJNIHelper.a(10, 0, this.handle, serverName, WDCallback.create(rappel, -1, true), timeout);
		}
		catch (final WDJNIException e)
		{
			throw e;
		}
	}
	
	@Override
	public String getStringProperty(final int key) throws WDJNIException
	{
		// Passes no handle, so it does not depend on connect having been called.
		return WDJNIHelper.i(10, 7, key);
	}
	
	@Override
	public String getStringProperty(final int value, final boolean key) throws WDJNIException
	{
		// The flag picks operation 413 when true and 5 when false; e.g. getStringProperty(3, true)
		// calls i(10, 413, 3).
		return WDJNIHelper.i(10, key ? 413 : 5, value);
	}
	
	@Override
	public String getStringValue(final String key, final int value) throws WDJNIException
	{
		return WDJNIHelper.a(10, 7, this.handle, key, value);
	}
	
	@Override
	public String getStringValue(final String value, final int key, final boolean itemName) throws WDJNIException
	{
		// Same flag rule as the int-only overload, but this one passes the current handle ahead of
		// the string and number.
		return WDJNIHelper.a(10, itemName ? 413 : 5, this.handle, value, key);
	}
	
	@Override
	public void close() throws WDJNIException
	{
		// Native close runs first; if it throws, handle keeps its value and isConnected still
		// reports true.
		WDJNIHelper.j(10, 6, this.handle);
		this.handle = 0;
	}
	
	@Override
	public void sendCommand(final String arg) throws WDJNIException
	{
		WDJNIHelper.c(10, 10, this.handle, arg);
	}
	
	@Override
	public void setObject(final String key, final WDObjet value) throws WDJNIException
	{
		// Ignores both arguments and reports an error through WDErreurManager instead of calling
		// native code.
		WDErreurManager.raise(MessageBundle.getMessage(JniConnection.errorKey));
	}
	
	@Override
	public void transferData(final String host, final WDObjet requeteHTTP, final WDObjet headers, final int postData, final byte[] port) throws WDJNIException
	{
		WDErreurManager.raise(MessageBundle.getMessage(JniConnection.errorKey));
	}
	
	@Override
	public void setString(final String key, final String value) throws WDJNIException
	{
		WDJNIHelper.a(10, 8, this.handle, key, value);
	}
	
	@Override
	public void sendAsync(final String constante, final String message, final CallbackTarget rappel, final int value) throws WDJNIException
	{
		// Without a callback the two-string native overload is used and value is ignored; with
		// one, the callback is wrapped and value is passed along.
		if (rappel == null)
		{
			try
			{
				WDJNIHelper.a(10, 2, this.handle, constante, message);
			}
			catch (final WDJNIException e)
			{
				throw e;
			}
		}
		else
		{
			WDJNIHelper.a(10, 2, this.handle, constante, message, WDCallback.create(rappel, -1, true), value);
		}
	}
	
	public void connect(final String serverAddr, final String serverName, final String login, final int port, final int timeout, final int idThread, final String requeteHTTP, final String methode) throws WDJNIException
	{
		// Operation 4 takes no handle; its result becomes the handle that every handle-taking
		// method uses, so connect must come before them.
		this.handle = WDJNIHelper.a(10, 4, serverAddr, serverName, login, port, timeout, idThread, requeteHTTP, methode);
	}
	
	@Override
	public String getInfo(final String serverName) throws WDJNIException
	{
		return WDJNIHelper.d(10, 3, this.handle, serverName);
	}
	
	/**
	 * Does nothing: the handle and native state are left as they are.
	 */
	@Override
	public void reset()
	{
	}
	
	@Override
	public void sendAsyncOther(final String constante, final String message, final CallbackTarget rappel, final int requeteHTTP) throws WDJNIException
	{
		// Same split as sendAsync, but using native operation 1 instead of 2.
		if (rappel == null)
		{
			try
			{
				WDJNIHelper.a(10, 1, this.handle, constante, message);
			}
			catch (final WDJNIException e)
			{
				throw e;
			}
		}
		else
		{
			WDJNIHelper.a(10, 1, this.handle, constante, message, WDCallback.create(rappel, -1, true), requeteHTTP);
		}
	}
	
	@Override
	public long getSize(final String propertyName) throws WDJNIException
	{
		return WDJNIHelper.b(10, 13, this.handle, propertyName);
	}
	
	@Override
	public String getCurrentDirectory() throws WDJNIException
	{
		return WDJNIHelper.i(10, 10, this.handle);
	}
	
	@Override
	public void deleteDirectory(final String serverName) throws WDJNIException
	{
		WDJNIHelper.e(10, 11, this.handle, serverName);
	}
	
	@Override
	public boolean isConnected()
	{
		// Negative values count as not connected, as does the 0 left by close.
		return this.handle > 0;
	}
	
	@Override
	public String getCurrentAttributes() throws WDJNIException
	{
		// Like getCurrentName and getTimeout, this query passes no handle.
		return WDJNIHelper.f(10, 3);
	}
	
	@Override
	public boolean exists(final String key) throws WDBaseException
	{
		// Declared with the broader WDBaseException rather than WDJNIException; operation 414 with
		// the handle and key.
		return WDJNIHelper.e(10, 414, this.handle, key);
	}
	
	@Override
	public String getCurrentName() throws WDJNIException
	{
		return WDJNIHelper.f(10, 60);
	}
	
	@Override
	public void createDirectory(final String key) throws WDJNIException
	{
		WDJNIHelper.e(10, 9, this.handle, key);
	}
	
	@Override
	public long getTimeout() throws WDJNIException
	{
		return WDJNIHelper.c(10, 13);
	}
	
	@Override
	public void setMode(final String arg) throws WDJNIException
	{
		WDJNIHelper.e(10, 12, this.handle, arg);
	}
}
