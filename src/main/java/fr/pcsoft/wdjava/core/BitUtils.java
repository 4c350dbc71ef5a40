/*
 * Tests and sets bits of an int through masks built from 1 << bit.
 */
package fr.pcsoft.wdjava.core;

/**
 * Opérations sur les bits d'un entier.
 */
public final class BitUtils
{
	private BitUtils()
	{
	}

	// Vrai si l'un des bits de pFlag est à 1 dans pValue
	public static boolean hasFlag(int value, int flag)
	{
		return (value & flag) != 0;
	}

	// Vrai si le bit de rang pBit est à 1
	public static boolean isBitSet(int value, int bit)
	{
		// isBitSet(5, 2): 5 & 4 is 4, so the result is true. Java keeps only the low five bits of
		// the shift count, so bit 32 acts as bit 0.
		return (value & (1 << bit)) != 0;
	}

	// Valeur avec le bit de rang pBit mis à 1 ou à 0
	public static int setBit(int value, int bit, boolean set)
	{
		return set ? value | (1 << bit) : value & ~(1 << bit);
	}
}
