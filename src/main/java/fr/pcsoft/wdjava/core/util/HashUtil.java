/*
 * Static helpers that reduce values of several kinds to int hash codes, each with an optional
 * extra bit-mixing step done by scramble. hashObjet reads a WDObjet through the getter chosen by a
 * numeric type code and passes the value to the matching typed helper. Codes that no case handles
 * fall back to the object's own hashCode.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;

public class HashUtil
{
	public final static int hashDouble(double value, boolean mangle)
	{
		// The high and low 32 bits of the IEEE bit pattern are XORed together, in the same way as
		// Double.hashCode.
		long l = Double.doubleToLongBits(value);
		int val = (int) (l ^ (l >>> 32));
		return (mangle ? scramble(val) : val);
	}

	private final static int scramble(int value)
	{
		// A fixed series of shifts, additions and XORs spreads the input bits over the whole int.
		// Equal inputs always give equal outputs.
		value += ~(value << 9);
		value ^= (value >>> 14);
		value += (value << 4);
		value ^= (value >>> 10);
		return value;
	}

	public final static int hashInt(int value, boolean mangle)
	{
		return mangle ? scramble(value) : value;
	}

	public final static int hashLong(long value, boolean mangle)
	{
		// The two halves of the long are folded together as in Long.hashCode.
		int val = (int) (value ^ (value >>> 32));
		return (mangle ? scramble(val) : val);
	}

	public final static int hashObjet(WDObjet value, int maxLen, boolean positif, int typeVariable)
	{
		// A null value hashes to 0 whatever the type code.
		int hashCode = 0;
		if (value != null)
		{
			switch (typeVariable)
			{
				case 1:
					hashCode = hashBoolean(value.getBoolean(), positif);
					break;
				case 8:
					hashCode = hashInt(value.getInt(), positif);
					break;
				case 27:
					hashCode = hashLong(value.getDuree(), positif);
					break;
				case 12:
					hashCode = hashDouble(value.getDouble(), positif);
					break;
				case 9:
					hashCode = hashLong(value.getLong(), positif);
					break;
				case 24:
					// Codes 24 and 26 both hash the string from getDate, and code 25 hashes the
					// string from getHeure, all with no length limit.
					hashCode = hashString(value.getDate(), 0, positif);
					break;
				case 25:
					hashCode = hashString(value.getHeure(), 0, positif);
					break;
				case 26:
					hashCode = hashString(value.getDate(), 0, positif);
					break;
				case 16:
				case 19:
				case 21:
				case 22:
				case 23:
				case 28:
					// Only these string codes apply maxLen, so long strings can be cut before they
					// are hashed.
					hashCode = hashString(value.getString(), maxLen, positif);
					break;
				case 10:
					hashCode = hashDecimal(value.getMonetaire(), positif);
					break;
				default:
					hashCode = value.hashCode();
					if (positif)
						hashCode = scramble(hashCode);
			}

		}
		return hashCode;
	}

	public final static int hashString(String strValue, int maxLen, boolean positif)
	{
		// With maxLen above zero, the string first passes through StringHelper.limitLength, so
		// strings that match up to that limit can hash the same.
		if (maxLen > 0)
			strValue = StringHelper.limitLength(strValue, maxLen, 0);
		int hashCode = strValue.hashCode();
		return positif ? scramble(hashCode) : hashCode;
	}

	public final static int hashDecimal(BigDecimal dValue, boolean positif)
	{
		int hashCode = dValue.hashCode();
		return positif ? scramble(hashCode) : hashCode;
	}

	public final static int hashBoolean(boolean bValue, boolean positif)
	{
		// These are the same two constants that Boolean.hashCode returns.
		int hashCode = (bValue ? 1231 : 1237);
		return positif ? scramble(hashCode) : hashCode;
	}
}
