/*
 * Filters a stream; readInfo records available() as a StreamInfo without consuming any bytes.
 * getInfo returns null until readInfo has run.
 */
package fr.pcsoft.wdjava.file;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Flux qui relève, avant la lecture, ce qu'on sait de son contenu (StreamInfo).
 */
public class InfoInputStream extends FilterInputStream
{
	private StreamInfo info;

	public InfoInputStream(InputStream in)
	{
		super(in);
	}

	// Relève le nombre d'octets disponibles sans rien consommer
	public void readInfo() throws IOException
	{
		// available() gives the bytes readable without blocking, which can be fewer than the whole
		// content.
		info = new StreamInfo(in.available());
	}

	public StreamInfo getInfo()
	{
		return info;
	}
}
