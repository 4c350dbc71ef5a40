/*
 * A single shared java.util.Random, created when the class loads, for callers to draw from.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.Random;

/**
 * Générateur aléatoire des mélanges (RandomUtils ne se charge pas : chaînes masquées).
 */
public final class WDRandom
{
	public static final Random random = new Random();

	private WDRandom()
	{
	}
}
