/*
 * Reads a long value, chosen by name, from a handle on an HF engine.
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * An HF client/server engine, as its handles (holder.HfHandle) reach it: a named value of a handle.
 */
public interface WDHF
{
	long getLongNamed(long handle, String name);
}
