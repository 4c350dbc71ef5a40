/*
 * Base class of every language value. By default the getters derive everything from getString:
 * getDouble reads the text with WDChaine.val, and getLong and getInt narrow that result. Wrappers
 * such as variants return another object from getValeur, and member, element and property access,
 * comparison and arithmetic all look through it first, so a call on a wrapper lands on the held
 * value. comparer and calculer choose their rule from the operands' kind queries (isChaine,
 * isEntier, isReel...), which subclasses override. Every typed operator overload wraps its
 * argument and funnels into one of these two.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.core.types.WDReel;

import java.math.BigDecimal;

/**
 * Base of every value of the language. The base gives the conversions, the comparison and
 * arithmetic operators (worked out on the operands' kinds), and the access by name, index and
 * property that structures, arrays and controls override.
 */
public abstract class WDObjet implements Cloneable {

	/** The Null value. */
	public static final WDObjet NULL = new WDNull();

	/** ErreurDetectee: true when the last function called met a non-fatal error (the functions set it). */
	public static final WDObjet ErreurDetectee = new WDBooleen(false);

	// operator codes for calculer()
	private static final int PLUS = 0, MOINS = 1, MULT = 2, DIV = 3, MOD = 4;

	/* ---------------- value ---------------- */

	/** The value held (a variant or a reference returns what it holds). */
	public WDObjet getValeur() {
		// Returning this ends the chain: the delegating methods below stop when getValeur() ==
		// this.
		return this;
	}

	public abstract String getString();

	public int getInt() {
		// Each narrowing cast truncates toward zero, and NaN becomes 0: a getDouble of 12.9 gives
		// 12 from getLong and getInt, and -12.9 gives -12.
		return (int) getLong();
	}

	public long getLong() {
		return (long) getDouble();
	}

	public double getDouble() {
		return WDChaine.val(getString());
	}

	public boolean getBoolean() {
		return WDChaine.versBooleen(getString());
	}

	public byte[] getDonneeBinaire() {
		return WDChaine.versOctets(getString());
	}

	/** The value as an exact decimal (integers and numeric texts without going through a real). */
	public BigDecimal getMonetaire() {
		WDObjet v = getValeur();
		if (v.isEntier() || v.isBooleen()) {
			return BigDecimal.valueOf(v.getLong());
		}
		if (v.isChaine()) {
			// A string's numeric prefix is parsed as text and never through a double, so its
			// decimal digits are kept exactly. A prefix that BigDecimal rejects gives zero.
			String p = WDChaine.prefixeNumerique(v.getString()).trim();
			try {
				return new BigDecimal(p.startsWith("+") ? p.substring(1) : p);
			} catch (NumberFormatException e) {
				return BigDecimal.ZERO;
			}
		}
		// Other values go through the text from WDReel.formater rather than through new
		// BigDecimal(double), which would carry the binary expansion of the real.
		return new BigDecimal(WDReel.formater(v.getDouble()));
	}

	/** The date part as "YYYYMMDD". */
	public String getDate() {
		return getString();
	}

	/** The time part as "HHMMSSCC". */
	public String getHeure() {
		return getString();
	}

	/** The date-time as "YYYYMMDDHHMMSSCCC". */
	public String getDateHeure() {
		return getString();
	}

	/** A duration in milliseconds. */
	public long getDuree() {
		return getLong();
	}

	public Object getJSONValue() {
		return getString();
	}

	public void setJSONValue(String valeur) {
		setValeur(valeur);
	}

	/* ---------------- assignment ---------------- */

	public void setValeur(WDObjet valeur) {
		// Every typed setValeur overload wraps its argument and ends here, so a subclass that
		// overrides only this method accepts all of them. The base class refuses every assignment.
		throw new IllegalArgumentException("Cannot assign a value to " + getNomType());
	}

	public void setValeur(String valeur) {
		setValeur(new WDChaine(valeur));
	}

	public void setValeur(int valeur) {
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(long valeur) {
		setValeur(new WDEntier8(valeur));
	}

	public void setValeur(double valeur) {
		setValeur(new WDReel(valeur));
	}

	public void setValeur(boolean valeur) {
		setValeur(new WDBooleen(valeur));
	}

	public void setValeur(byte[] valeur) {
		setValeur(new WDBuffer(valeur));
	}

	/** Resets the variable to its empty value. */
	public void razVariable() {
	}

	public void release() {
	}

	public boolean isReleased() {
		return false;
	}

	/** A copy of the value. */
	public WDObjet getClone() {
		try {
			// Object.clone makes a shallow copy, so fields that point to other objects are shared
			// with the original. The catch returns this itself, and the result is then not a copy.
			return (WDObjet) clone();
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}

	/* ---------------- kinds ---------------- */

	public String getNomType() {
		return getClass().getSimpleName();
	}

	public int getTypeVar() {
		return 0;
	}

	public int getTypeVarExt() {
		return getTypeVar();
	}

	public boolean isChaine() {
		return false;
	}

	public boolean isUnicode() {
		return false;
	}

	public boolean isEntier() {
		return false;
	}

	public boolean isReel() {
		return false;
	}

	public boolean isDecimal() {
		return false;
	}

	public boolean isMonetaire() {
		return false;
	}

	public boolean isBooleen() {
		return false;
	}

	/** Integers, reals and monetary values. */
	public boolean isNumerique() {
		return isEntier() || isReel() || isMonetaire() || isDecimal();
	}

	public boolean isDate() {
		return false;
	}

	public boolean isHeure() {
		return false;
	}

	public boolean isDateHeure() {
		return false;
	}

	public boolean isDuree() {
		return false;
	}

	public boolean isMemoBinaire() {
		return false;
	}

	public boolean isNull() {
		return false;
	}

	public boolean isValeurNull() {
		// Asks the held value, so a variant holding Null counts as null here.
		return getValeur().isNull();
	}

	public boolean isAlloue() {
		return true;
	}

	public boolean isEvaluable() {
		return false;
	}

	public boolean isObjetAPCode() {
		return false;
	}

	/** This value seen as type c, or null when it is not one. */
	public <T> T checkType(Class<T> c) {
		// Checks this object first, then the value it holds. Returns null when neither is an
		// instance of c.
		if (c.isInstance(this)) {
			return c.cast(this);
		}
		WDObjet v = getValeur();
		return v != this && c.isInstance(v) ? c.cast(v) : null;
	}

	/* ---------------- members, elements, properties ---------------- */

	/** Member (structure, XML node, variant) by name. */
	public WDObjet get(String nom) {
		WDObjet v = getValeur();
		// A wrapper passes the call on to its held value. The recursion ends at an object whose
		// getValeur is itself, which throws here. get(int), getProp and setProp follow the same
		// pattern.
		if (v != this) {
			return v.get(nom);
		}
		throw new IllegalArgumentException("Unknown member " + nom + " on " + getNomType());
	}

	public WDObjet getElement(String nom) {
		return get(nom);
	}

	/** Element by index (arrays, 1-based). */
	public WDObjet get(int indice) {
		WDObjet v = getValeur();
		if (v != this) {
			return v.get(indice);
		}
		throw new IllegalArgumentException(getNomType() + " has no element " + indice);
	}

	public WDObjet get(long indice) {
		return get((int) indice);
	}

	/** Element by an index or a key held in a value. */
	public WDObjet get(WDObjet indice) {
		WDObjet i = indice.getValeur();
		// A string key always selects by name, even when it holds digits. A WDEntier 3 reads
		// element 3, while the text "3" asks for the member named "3".
		return i.isChaine() ? get(i.getString()) : get(i.getInt());
	}

	/** Character at a 1-based position (s[i]). */
	public WDObjet extraireChaine(int position) {
		String s = getString();
		// Positions are 1-based, and an out-of-range position gives an empty string: "abc" at 2
		// gives "b", and at 0 or 4 gives "".
		return new WDChaine(position >= 1 && position <= s.length() ? s.substring(position - 1, position) : "");
	}

	public WDObjet getProp(EWDPropriete prop) {
		WDObjet v = getValeur();
		if (v != this) {
			return v.getProp(prop);
		}
		// A plain value knows only ..Value, which is the value itself, and ..Occurrence, which is
		// 1.
		switch (prop) {
			case PROP_VALEUR:
				return this;
			case PROP_OCCURRENCE:
				return new WDEntier(1);
			default:
				throw new IllegalArgumentException("Property " + prop + " unknown on " + getNomType());
		}
	}

	public void setProp(EWDPropriete prop, WDObjet valeur) {
		WDObjet v = getValeur();
		if (v != this) {
			v.setProp(prop, valeur);
		} else if (prop == EWDPropriete.PROP_VALEUR) {
			setValeur(valeur);
		} else {
			throw new IllegalArgumentException("Property " + prop + " unknown on " + getNomType());
		}
	}

	public void setProp(EWDPropriete prop, String valeur) {
		setProp(prop, new WDChaine(valeur));
	}

	public void setProp(EWDPropriete prop, int valeur) {
		setProp(prop, new WDEntier(valeur));
	}

	public void setProp(EWDPropriete prop, boolean valeur) {
		setProp(prop, new WDBooleen(valeur));
	}

	/** v..Prop += n */
	public void opIncProp(EWDPropriete prop, WDObjet n) {
		// Reads, adds and writes back in three separate calls: a property holding 3 with n = 2
		// becomes 5, computed with the opPlus rules.
		setProp(prop, getProp(prop).opPlus(n));
	}

	/** v..Prop -= n */
	public void opDecProp(EWDPropriete prop, WDObjet n) {
		setProp(prop, getProp(prop).opMoins(n));
	}

	public void opIncProp(EWDPropriete prop, int n) {
		opIncProp(prop, new WDEntier(n));
	}

	public void opDecProp(EWDPropriete prop, int n) {
		opDecProp(prop, new WDEntier(n));
	}

	/** ..Occurrence */
	public WDObjet getOccurrence() {
		return getProp(EWDPropriete.PROP_OCCURRENCE);
	}

	/* ---------------- parts of dates, times and durations (a variant passes them on) ---------------- */

	// the value held, when it is not this object
	private WDObjet tenu(String partie) {
		// The part name goes into the error message. A wrapper hands the request to its held
		// value, which may itself be another wrapper.
		WDObjet v = getValeur();
		if (v == this) {
			throw new IllegalArgumentException(partie + " unknown on " + getNomType());
		}
		return v;
	}

	public WDObjet getAnnee() {
		return tenu("..Year").getAnnee();
	}

	public WDObjet getMois() {
		return tenu("..Month").getMois();
	}

	public WDObjet getJour() {
		return tenu("..Day").getJour();
	}

	public WDObjet getTHeure() {
		return tenu("..Hour").getTHeure();
	}

	public WDObjet getMinute() {
		return tenu("..Minute").getMinute();
	}

	public WDObjet getSeconde() {
		return tenu("..Second").getSeconde();
	}

	public WDObjet getEnMinutes() {
		return tenu("..InMinutes").getEnMinutes();
	}

	public WDObjet getEnHeures() {
		return tenu("..InHours").getEnHeures();
	}

	public WDObjet getEnJours() {
		return tenu("..InDays").getEnJours();
	}

	/** ..Year = n */
	public void setAnnee(int n) {
		// Goes through setProp, so a plain value throws unless a subclass or the held value
		// handles PROP_ANNEE. setMois and setJour work the same way.
		setProp(EWDPropriete.PROP_ANNEE, new WDEntier(n));
	}

	/** ..Month = n */
	public void setMois(int n) {
		setProp(EWDPropriete.PROP_MOIS, new WDEntier(n));
	}

	/** ..Day = n */
	public void setJour(int n) {
		setProp(EWDPropriete.PROP_JOUR, new WDEntier(n));
	}

	/* ---------------- comparison ---------------- */

	/**
	 * Compares two values: two strings compare exactly, character code by character code; a
	 * boolean on either side compares as booleans; a number on either side compares as numbers
	 * (a string is read as val() does); durations by length; anything else by string form.
	 */
	public int comparer(WDObjet o) {
		WDObjet a = getValeur(), b = o.getValeur();
		if (a.isNull() || b.isNull()) {
			// Null equals the empty value of the other side
			WDObjet x = a.isNull() ? b : a;
			// Null compared with "" or with 0 gives 0. Null against 5 gives -1, and 5 against Null
			// gives 1. Any non-zero number, negative ones included, ranks above Null: Null against
			// -3 gives -1.
			boolean vide = x.isNull() || (x.isChaine() ? x.getString().isEmpty() : x.getDouble() == 0);
			return vide ? 0 : (a.isNull() ? -1 : 1);
		}
		if (a.isChaine() && b.isChaine()) {
			// String.compareTo works on UTF-16 code units, so "B" comes before "a". signum turns
			// the distance into -1, 0 or 1.
			return Integer.signum(a.getString().compareTo(b.getString()));
		}
		// A boolean on either side takes priority over the numeric rule. Boolean.compare puts
		// false below true.
		if (a.isBooleen() || b.isBooleen()) {
			return Boolean.compare(a.getBoolean(), b.getBoolean());
		}
		// Durations are checked before numbers, so a duration against a number compares lengths in
		// milliseconds through getDuree.
		if (a.isDuree() || b.isDuree()) {
			return Long.compare(a.getDuree(), b.getDuree());
		}
		if (a.isNumerique() || b.isNumerique()) {
			// Two integral operands compare as longs, which keeps the order exact above 2^53,
			// where doubles lose units. "10" against 9 takes this path when
			// WDChaine.estTexteEntier accepts "10".
			if (!a.isReel() && !b.isReel() && estEntier(a) && estEntier(b)) {
				return Long.compare(a.getLong(), b.getLong());
			}
			// Double.compare ranks NaN above every number and -0.0 below 0.0.
			return Double.compare(a.getDouble(), b.getDouble());
		}
		return Integer.signum(a.getString().compareTo(b.getString()));
	}

	// true when the value is integral (integers, or strings holding an integer)
	private static boolean estEntier(WDObjet v) {
		if (v.isEntier()) {
			return true;
		}
		// A real, monetary or decimal value never counts as integral here, even when it holds 2.0,
		// so it sends comparer and calculer to the real path.
		if (v.isNumerique()) {
			return false;
		}
		return WDChaine.estTexteEntier(v.getString());
	}

	public boolean opEgal(WDObjet o) {
		// All six comparison operators reduce to comparer, so they follow its rules for Null,
		// strings, booleans and numbers. The typed overloads below first wrap int, long, double,
		// boolean or String.
		return comparer(o) == 0;
	}

	public boolean opDiff(WDObjet o) {
		return !opEgal(o);
	}

	public boolean opInf(WDObjet o) {
		return comparer(o) < 0;
	}

	public boolean opInfEgal(WDObjet o) {
		return comparer(o) <= 0;
	}

	public boolean opSup(WDObjet o) {
		return comparer(o) > 0;
	}

	public boolean opSupEgal(WDObjet o) {
		return comparer(o) >= 0;
	}

	public boolean opEgal(String s) {
		return opEgal(new WDChaine(s));
	}

	public boolean opEgal(int n) {
		return opEgal(new WDEntier(n));
	}

	public boolean opEgal(long n) {
		return opEgal(new WDEntier8(n));
	}

	public boolean opEgal(double d) {
		return opEgal(new WDReel(d));
	}

	public boolean opEgal(boolean b) {
		return opEgal(new WDBooleen(b));
	}

	public boolean opDiff(String s) {
		return opDiff(new WDChaine(s));
	}

	public boolean opDiff(int n) {
		return opDiff(new WDEntier(n));
	}

	public boolean opDiff(long n) {
		return opDiff(new WDEntier8(n));
	}

	public boolean opDiff(double d) {
		return opDiff(new WDReel(d));
	}

	public boolean opDiff(boolean b) {
		return opDiff(new WDBooleen(b));
	}

	public boolean opInf(String s) {
		return opInf(new WDChaine(s));
	}

	public boolean opInf(int n) {
		return opInf(new WDEntier(n));
	}

	public boolean opInf(long n) {
		return opInf(new WDEntier8(n));
	}

	public boolean opInf(double d) {
		return opInf(new WDReel(d));
	}

	public boolean opInfEgal(String s) {
		return opInfEgal(new WDChaine(s));
	}

	public boolean opInfEgal(int n) {
		return opInfEgal(new WDEntier(n));
	}

	public boolean opInfEgal(long n) {
		return opInfEgal(new WDEntier8(n));
	}

	public boolean opInfEgal(double d) {
		return opInfEgal(new WDReel(d));
	}

	public boolean opSup(String s) {
		return opSup(new WDChaine(s));
	}

	public boolean opSup(int n) {
		return opSup(new WDEntier(n));
	}

	public boolean opSup(long n) {
		return opSup(new WDEntier8(n));
	}

	public boolean opSup(double d) {
		return opSup(new WDReel(d));
	}

	public boolean opSupEgal(String s) {
		return opSupEgal(new WDChaine(s));
	}

	public boolean opSupEgal(int n) {
		return opSupEgal(new WDEntier(n));
	}

	public boolean opSupEgal(long n) {
		return opSupEgal(new WDEntier8(n));
	}

	public boolean opSupEgal(double d) {
		return opSupEgal(new WDReel(d));
	}

	/* ---------------- arithmetic ---------------- */

	/**
	 * Works out a op b: a string on the left concatenates (for +); otherwise numbers, with
	 * integers kept as 4-byte integers while they fit, 8-byte beyond, reals when either side is
	 * real or for a division.
	 */
	private static WDObjet calculer(int op, WDObjet a, WDObjet b) {
		a = a.getValeur();
		b = b.getValeur();
		// An optional string on the right handles + itself through ajouterA, whatever the left
		// side is.
		if (op == PLUS && b instanceof WDChaineOptionnelle) {
			return ((WDChaineOptionnelle) b).ajouterA(a);
		}
		// Only a string on the left, or Null before a string, concatenates: "a" + 1 gives "a1",
		// while 1 + "2" goes on as numbers. The result is Unicode when either side is.
		if (op == PLUS && (a.isChaine() || a.isNull() && b.isChaine())) {
			return new WDChaine(a.getString() + b.getString(), a.isUnicode() || b.isUnicode());
		}
		// Any real, monetary or decimal operand makes the operation real, as does a string that
		// isn't integral, such as "2.5".
		boolean reel = a.isReel() || b.isReel() || a.isMonetaire() || b.isMonetaire() || a.isDecimal() || b.isDecimal()
				|| !estEntier(a) || !estEntier(b);
		// Division is always real and is tested before the other operators: 7 / 2 gives 3.5. A
		// zero divisor throws ArithmeticException.
		if (op == DIV) {
			double d = b.getDouble();
			if (d == 0) {
				throw new ArithmeticException("Division by 0");
			}
			return new WDReel(a.getDouble() / d);
		}
		if (reel) {
			double x = a.getDouble(), y = b.getDouble();
			switch (op) {
				case PLUS:
					return new WDReel(x + y);
				case MOINS:
					return new WDReel(x - y);
				case MULT:
					return new WDReel(x * y);
				default:
					if (y == 0) {
						throw new ArithmeticException("Division by 0");
					}
					// Java's % keeps the sign of the dividend: -7.5 mod 2 gives -1.5.
					return new WDReel(x % y);
			}
		}
		// Integer work is done in long arithmetic, which wraps past the long range.
		long x = a.getLong(), y = b.getLong(), r;
		switch (op) {
			case PLUS:
				r = x + y;
				break;
			case MOINS:
				r = x - y;
				break;
			case MULT:
				r = x * y;
				break;
			default:
				if (y == 0) {
					throw new ArithmeticException("Division by 0");
				}
				r = x % y;
		}
		// The result stays a 4-byte integer when it fits. 2147483647 + 1 gives 2147483648, which
		// no int can hold, so a WDEntier8 comes back.
		return r == (int) r ? new WDEntier((int) r) : new WDEntier8(r);
	}

	public WDObjet opPlus(WDObjet o) {
		return calculer(PLUS, this, o);
	}

	public WDObjet opMoins(WDObjet o) {
		return calculer(MOINS, this, o);
	}

	public WDObjet opMult(WDObjet o) {
		return calculer(MULT, this, o);
	}

	public WDObjet opDiv(WDObjet o) {
		return calculer(DIV, this, o);
	}

	public WDObjet opMod(WDObjet o) {
		return calculer(MOD, this, o);
	}

	public WDObjet opPlus(String s) {
		return opPlus(new WDChaine(s));
	}

	public WDObjet opPlus(int n) {
		return opPlus(new WDEntier(n));
	}

	public WDObjet opPlus(long n) {
		return opPlus(new WDEntier8(n));
	}

	public WDObjet opPlus(double d) {
		return opPlus(new WDReel(d));
	}

	public WDObjet opPlus(boolean b) {
		return opPlus(new WDBooleen(b));
	}

	public WDObjet opMoins(int n) {
		return opMoins(new WDEntier(n));
	}

	public WDObjet opMoins(long n) {
		return opMoins(new WDEntier8(n));
	}

	public WDObjet opMoins(double d) {
		return opMoins(new WDReel(d));
	}

	public WDObjet opMoins(String s) {
		return opMoins(new WDChaine(s));
	}

	public WDObjet opMult(int n) {
		return opMult(new WDEntier(n));
	}

	public WDObjet opMult(long n) {
		return opMult(new WDEntier8(n));
	}

	public WDObjet opMult(double d) {
		return opMult(new WDReel(d));
	}

	public WDObjet opMult(String s) {
		return opMult(new WDChaine(s));
	}

	public WDObjet opDiv(int n) {
		return opDiv(new WDEntier(n));
	}

	public WDObjet opDiv(long n) {
		return opDiv(new WDEntier8(n));
	}

	public WDObjet opDiv(double d) {
		return opDiv(new WDReel(d));
	}

	public WDObjet opDiv(String s) {
		return opDiv(new WDChaine(s));
	}

	public WDObjet opMod(int n) {
		return opMod(new WDEntier(n));
	}

	public WDObjet opMod(long n) {
		return opMod(new WDEntier8(n));
	}

	/** -v */
	public WDObjet opMoinsUnaire() {
		// Computes 0 - v through calculer, so the result type follows its rules: negating
		// -2147483648 gives an 8-byte 2147483648, and text that isn't integral gives a real.
		return calculer(MOINS, new WDEntier(0), this);
	}

	/** v++ : adds 1 to the variable itself. */
	public WDObjet opInc() {
		// Stores the sum through setValeur, so the base class, which refuses assignment, throws
		// here. The variable itself is returned, not a new value.
		setValeur(opPlus(1));
		return this;
	}

	/** v-- : takes 1 from the variable itself. */
	public WDObjet opDec() {
		setValeur(opMoins(1));
		return this;
	}

	@Override
	public String toString() {
		// Java string concatenation and logging therefore show the language text of the value.
		return getString();
	}
}
