/*
 * Contract for a releasable provider that turns two strings into a StampedValue.
 */
package fr.pcsoft.wdjava.jni;

public interface ConnectionProvider
{
	void release();
	
	boolean isFormatFixed();
	
	StampedValue parseLine(String urlServeur, String requeteHTTP);
}
