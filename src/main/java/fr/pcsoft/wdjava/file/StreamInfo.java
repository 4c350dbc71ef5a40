/*
 * Holds the byte count a stream reported as available when the info was taken.
 */
package fr.pcsoft.wdjava.file;

/**
 * Ce qu'on sait d'un flux avant de le lire : le nombre d'octets disponibles d'emblée.
 */
public class StreamInfo
{
	private final long size;

	public StreamInfo(long size)
	{
		this.size = size;
	}

	public long getSize()
	{
		return size;
	}
}
