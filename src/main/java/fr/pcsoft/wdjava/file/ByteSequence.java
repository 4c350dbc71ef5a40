/*
 * Keeps the given byte array itself, without copying it.
 */
package fr.pcsoft.wdjava.file;

/**
 * Suite d'octets connue (une signature de format de fichier par exemple).
 */
public class ByteSequence
{
	private final byte[] bytes;

	public ByteSequence(byte[] bytes)
	{
		this.bytes = bytes;
	}
}
