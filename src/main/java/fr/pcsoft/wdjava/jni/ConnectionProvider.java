package fr.pcsoft.wdjava.jni;

public interface ConnectionProvider
{
	void shutdown();
	
	boolean isReady();
	
	StampedValue createStamp(String urlServeur, String requeteHTTP);
}
