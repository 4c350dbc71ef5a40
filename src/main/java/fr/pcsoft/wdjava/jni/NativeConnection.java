/*
 * Contract for a native-backed connection. Its methods cover an int-returning invoke, reads of
 * string properties and values, writes of strings and objects, commands, async sends,
 * directory-style operations and a close. isConnected and reset are the only methods declared
 * without WDBaseException. Callers can therefore test connection state or reset without handling
 * checked errors. JniConnection implements it by delegating to native code.
 */
package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.CallbackTarget;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.exceptions.WDBaseException;

public interface NativeConnection
{
	int invoke(String requeteHTTP, CallbackTarget rappel, int idThreadRappel, WDObjet param) throws WDBaseException;
	
	String getStringProperty(final int numProp) throws WDBaseException;
	
	/**
	 * The boolean selects an alternative form of the same property lookup.
	 */
	String getStringProperty(final int numProp, final boolean string) throws WDBaseException;
	
	String getStringValue(final String constante, final int numVal) throws WDBaseException;
	
	String getStringValue(final String constante, final int numVal, final boolean string) throws WDBaseException;
	
	void close() throws WDBaseException;
	
	void sendCommand(String header) throws WDBaseException;
	
	void setObject(String ressource, WDObjet param) throws WDBaseException;
	
	void transferData(String requeteHTTP, WDObjet httpRes, WDObjet dataRes, int dataSize, byte[] data) throws WDBaseException;
	
	void setString(String constante, String valeur) throws WDBaseException;
	
	/**
	 * sendAsync and sendAsyncOther share one signature; a null rappel is allowed in JniConnection
	 * and selects a call without callback.
	 */
	void sendAsync(String requeteHTTP, String header, CallbackTarget rappel, int idThreadRappel) throws WDBaseException;
	
	String getInfo(String commande) throws WDBaseException;
	
	void reset();
	
	void sendAsyncOther(String requeteHTTP, String header, CallbackTarget rappel, int idThreadRappel) throws WDBaseException;
	
	long getSize(final String constante) throws WDBaseException;
	
	String getCurrentDirectory() throws WDBaseException;
	
	void deleteDirectory(String option) throws WDBaseException;
	
	boolean isConnected();
	
	String getCurrentAttributes() throws WDBaseException;
	
	boolean exists(String option) throws WDBaseException;
	
	String getCurrentName() throws WDBaseException;
	
	void createDirectory(String commande) throws WDBaseException;
	
	long getTimeout() throws WDBaseException;
	
	void setMode(String mode) throws WDBaseException;
}
