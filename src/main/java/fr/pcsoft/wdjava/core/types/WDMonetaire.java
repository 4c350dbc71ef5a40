/*
 * Stores a currency amount as a BigDecimal, normally rounded half-up to six decimal places, and
 * implements the runtime's value operations on it. Constructors and the two setValeur methods turn
 * ints, longs, doubles, booleans, text, BigDecimals or other runtime objects into that decimal.
 * The getters convert back, truncating for the integer forms and signalling an error for date and
 * time forms. Operators first unwrap the operand with getValeur and then branch on its kind: text
 * compares as text, numbers become BigDecimal, and unsupported kinds report through
 * WDErreurManager and yield null or false. opPlus, opMoins, opMult, opDiv and opMod return new
 * objects, while razVariable, setValeur and release change the instance in place.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.util.DoubleUtil;

import java.math.BigDecimal;

public class WDMonetaire extends WDValue implements WDTypedValue{
	
	/**
	 *  valeur du nombre
	 */
	private BigDecimal value;

	/**
	 * Cr?e une valeur monetaire vide
	 */
	public WDMonetaire() {
		// Unlike the other constructors this leaves scale 0, so getMonetaire returns 0 rather than
		// 0.000000 until something rescales it; compareTo-based comparisons still treat the two as
		// equal.
		this.value = new BigDecimal(0);
	}

	/**
	 * Cr?e une valeur monetaire ? partir d'une valeur double
	 * @param dValue
	 */
	public WDMonetaire(double dValue) {
		// new BigDecimal(double) takes the exact binary expansion, so 0.1 starts as
		// 0.1000000000000000055511... before setScale rounds it half-up to 0.100000.
		this.value = new BigDecimal(dValue).setScale(6, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Cr?e une valeur monetaire ? partir d'une valeur enti?re
	 * @param iValue
	 */
	public WDMonetaire(int iValue) {
		// Setting scale 6 on an integer only appends zeros, so 7 becomes 7.000000 and no rounding
		// can happen.
		this.value = new BigDecimal(iValue).setScale(6, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Cr?e une valeur monetaire ? la partir d'un long
	 * @param lValue
	 */
	public WDMonetaire(long lValue) {
		this.value = new BigDecimal(lValue).setScale(6, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Cr?e une valeur monetaire ? partir d'une valeur d'un autre objet.
	 * @param objValue valeur servant ? calculer la valeur
	 */
	public WDMonetaire(WDObjet objValue) {
		// Delegates to setValeur, so the operand's getMonetaire result is rescaled to six places
		// the same way.
		setValeur(objValue);
	}

	/**
	 * Cr?e une valeur monetaire ? partir d'une cha?ne
	 * @param sValue
	 */
	public WDMonetaire(String sValue) {
		BigDecimal bigValue = null;
		try {
			// Serves only as a validity probe. Text that Double accepts but BigDecimal rejects,
			// such as "NaN", "Infinity" or "1.5f", throws on the next line and still reaches the
			// fallback, because both calls share the try.
			Double.parseDouble(sValue);
			bigValue = new BigDecimal(sValue);
		} catch (NumberFormatException e) {
			// Text that is not a plain number is handed to WDChaine to extract a numeric value
			// before conversion.
			bigValue = new BigDecimal(new WDChaine(sValue).getNumericValue());
		}
		// Example: "12.3456789" becomes 12.345679 after half-up rounding to six places.
		this.value = bigValue.setScale(6, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Cr?e une valeur monetaire ? partir d'un BigDecimal
	 * @param decValue
	 */
	public WDMonetaire(BigDecimal decValue) {
		// setScale returns a new instance, so the caller's BigDecimal is left unchanged.
		this.value = decValue.setScale(6, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Cr?e une valeur monetaire ? partir d'une valeur bool?enne
	 * @param bValue
	 */
	public WDMonetaire(boolean bValue) {
		this.value = (bValue?new BigDecimal(1):new BigDecimal(0)).setScale(6, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Built once when the class loads. The entries serve as message keys and arguments for
	 * MessageBundle and, in one case, as the XML type name.
	 */
	private static final String d[] = {decode(prepareChars(""))
								 , decode(prepareChars(""))
								 , decode(prepareChars(""))
								 , decode(prepareChars(""))
								 , decode(prepareChars(""))
								 , decode(prepareChars(""))
								 , decode(prepareChars(""))
								 , decode(prepareChars(""))
								 , decode(prepareChars(""))
								 , decode(prepareChars(""))
								 , decode(prepareChars(""))
								 , decode(prepareChars(""))
								 };

	// XOR de chaque caractère avec une clé cyclique de 5 caractères
	private static String decode(char[] text) {
		char cCurrent;
		int iMax = text.length;
		char cModulo;
		for(int i=0; iMax > i; i++) {
			cCurrent = text[i];
			switch(i%5) {
			case 0: cModulo = 'A'; break;
			case 1: cModulo = ':'; break;
			case 2: cModulo = 'b'; break;
			case 3: cModulo = '\f'; break;
			default : cModulo = '\r';
			}
			// XOR with the same key is its own inverse, so running this routine twice restores the
			// input; the array passed in is overwritten in place.
			text[i] = (char)(cModulo ^ cCurrent); 
		}
		// Interned so every use of an equal string shares one instance.
		return new String(text).intern();
	}

	private static char[] prepareChars(String s) {
		char[] c = s.toCharArray();
		if(c.length < 2) {
			c[0] ^= '\r'; 
		}
		return c;
	}
	@Override
	protected double toDouble(WDObjet anyValue) {
		return 0;
	}

	@Override
	public boolean getBoolean() {
		try {
			// getInt truncates toward zero, so 0.5 and -0.7 give false while 1.2 gives true.
			return getInt() != 0;
		} catch (NumberFormatException e) {

			throw e;
		}
	}
	
	@Override
	public String getDate() {
		// An amount has no date conversion, so the error is reported and null is returned; callers
		// must cope with null here and in the other date and time getters.
		WDErreurManager.signalerErreur(MessageBundle.getMessageWith2Args(d[5], MessageBundle.getMessage(d[1]), MessageBundle.getMessage(d[9])));
		return null;
	}
	
	@Override
	public String getDateHeure() {
		WDErreurManager.signalerErreur(MessageBundle.getMessageWith2Args(d[5], MessageBundle.getMessage(d[1]), MessageBundle.getMessage(d[10])));
		return null;
	}
	
	@Override
	public double getDouble() {
		// doubleValue can lose digits that a double cannot hold when the amount is very large or
		// very precise.
		return value.doubleValue();
	}

	@Override
	public long getDuree() {
		// Truncates the fractional part, so 90.999999 gives 90.
		return value.longValue();
	}

	@Override
	public String getHeure() {
		WDErreurManager.signalerErreur(MessageBundle.getMessageWith2Args(d[5], MessageBundle.getMessage(d[1]), MessageBundle.getMessage(d[4])));
		return null;
	}

	@Override
	public int getInt() {
		// BigDecimal.intValue drops the fraction and, outside the int range, keeps only the low 32
		// bits instead of failing.
		return value.intValue();
	}

	@Override
	public Object getJSONValue() {
		return value;
	}

	@Override
	public long getLong() {
		return value.longValue();
	}

	@Override
	public BigDecimal getMonetaire() {
		// Returns the field itself; BigDecimal is immutable, so callers cannot alter this object
		// through it.
		return value;
	}

	@Override
	public String getNomType() {
		return MessageBundle.getMessage(d[1]);
	}

	@Override
	public String getString() {
		String sNum = value.toString();
		if(sNum.indexOf("") == -1) {
			return sNum;
		}
		while(sNum.endsWith("")) {
			sNum = sNum.substring(0, sNum.length()-1);
		}
		if(sNum.endsWith("")) {
			sNum = sNum.substring(0, sNum.length()-1);
		}
		return sNum;
	}

	@Override
	public int getTypeVar() {
		return 10;
	}

	@Override
	public String getTypeXMLPourSerialisation() {
		return d[11];
	}

	@Override
	public boolean isDecimal() {
		return true;
	}

	@Override
	public boolean isMonetaire() {
		return true;
	}

	@Override
	public boolean isNull() {
		// An amount counts as null when it equals zero, so 0 and 0.000000 both qualify.
		return opEgal(0);
	}

	@Override
	public WDValue opDec() {
		this.value = this.value.subtract(new BigDecimal(""));
		return this;
	}

	@Override
	public boolean opDiff(WDObjet compareValue) {
		// Dispatch depends on the kind of the object returned by getValeur, not on the wrapper
		// passed in.
		compareValue = compareValue.getValeur();
		boolean b = false;
		try {
			if(compareValue.isChaine()){
				// Text operands are compared lexically against this amount's string form, not
				// numerically.
				b = getString().compareTo(compareValue.getString()) != 0;
			} else if(compareValue.isEntier() 
						|| compareValue.isBooleen()) {
				// Integers and booleans go through their text form into BigDecimal; compareTo
				// ignores scale, so 5.000000 and 5 compare as equal.
				b = this.value.compareTo(new BigDecimal(compareValue.getString())) != 0;
			} else if(compareValue.isReel()) {
				// Reals use DoubleUtil's approximate test rather than an exact decimal comparison.
				b = !DoubleUtil.approxEquals(getDouble(), compareValue.getDouble());
			} else if(compareValue.isMonetaire()) {
				b = this.value.compareTo(compareValue.getMonetaire()) != 0;
			} else {
				String sMsg = MessageBundle.getMessageWith3Args(d[0], d[8],
										MessageBundle.getMessage(d[1]),
										compareValue.getNomType());
				WDErreurManager.signalerErreur(sMsg);
				b = false;
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		return b;
	}

	@Override
	public WDValue opDiv(WDObjet val) {
		WDObjet that = val.getValeur();
		WDMonetaire retour = null;
		try {
			if(that.isEntier() || that.isBooleen() || that.isReel()) {
				// Checked before dividing because BigDecimal.divide throws ArithmeticException on
				// a zero divisor; after the error report retour stays null.
				if(that.getDouble() == 0.0) {
					WDErreurManager.signalerErreur(MessageBundle.getMessage(d[7]));
				} else {
					// divide(divisor, 4) keeps this value's scale and rounds with mode 4, which is
					// BigDecimal.ROUND_HALF_UP: 10.000000 / 3 gives 3.333333.
					retour = new WDMonetaire(this.value.divide(new BigDecimal(that.getValeur().getString()),4));
				}
			} else if(that.isMonetaire()) {
				if(that.getDouble() == 0.0) {
					WDErreurManager.signalerErreur(MessageBundle.getMessage(d[7]));
				} else {
					retour = new WDMonetaire(this.value.divide(that.getMonetaire(),4));
				}
			} else {
				WDErreurManager.signalerErreur(MessageBundle.getMessageWith3Args(d[0], "",
												MessageBundle.getMessage(d[1]),
												that.getNomType()));
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		return retour;
	}

	@Override
	public boolean opEgal(WDObjet compareValue) {
		compareValue = compareValue.getValeur();
		boolean b = false;
		try {
			if(compareValue.isChaine()){
				b = getString().compareTo(compareValue.getString()) == 0;
			} else if(compareValue.isEntier() 
						|| compareValue.isBooleen()) {
				b = this.value.compareTo(new BigDecimal(compareValue.getString())) == 0;
			} else if(compareValue.isReel()) {
				b = DoubleUtil.approxEquals(getDouble(), compareValue.getDouble());
			} else if(compareValue.isMonetaire()) {
				b = this.value.compareTo(compareValue.getMonetaire()) == 0;
			} else {
				String sMsg = MessageBundle.getMessageWith3Args(d[0], "",
										MessageBundle.getMessage(d[1]),
										compareValue.getNomType());
				WDErreurManager.signalerErreur(sMsg);
				b = false;
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		return b;
	}

	@Override
	public WDValue opInc() {
		this.value = this.value.add(new BigDecimal(""));
		return this;
	}

	@Override
	public boolean opInf(WDObjet compareValue) {
		compareValue = compareValue.getValeur();
		boolean b = false;
		try {
			if(compareValue.isChaine()){
				b = getString().compareTo(compareValue.getString()) < 0;
			} else if(compareValue.isEntier() 
						|| compareValue.isBooleen() 
						|| compareValue.isReel()) {
				// Unlike opEgal, reals here are compared exactly through their text form, so two
				// values that opEgal finds equal may still order as less or greater.
				b = this.value.compareTo(new BigDecimal(compareValue.getString())) < 0;
			} else if(compareValue.isMonetaire()) {
				b = this.value.compareTo(compareValue.getMonetaire()) < 0;
			} else {
				String sMsg = MessageBundle.getMessageWith3Args(d[0], "",
										MessageBundle.getMessage(d[1]),
										compareValue.getNomType());
				WDErreurManager.signalerErreur(sMsg);
				b = false;
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		return b;
	}

	@Override
	public boolean opInfEgal(WDObjet compareValue) {
		compareValue = compareValue.getValeur();
		boolean b = false;
		try {
			if(compareValue.isChaine()){
				b = getString().compareTo(compareValue.getString()) <= 0;
			} else if(compareValue.isEntier() 
						|| compareValue.isBooleen() 
						|| compareValue.isReel()) {
				b = this.value.compareTo(new BigDecimal(compareValue.getString())) <= 0;
			} else if(compareValue.isMonetaire()) {
				b = this.value.compareTo(compareValue.getMonetaire()) <= 0;
			} else {
				String sMsg = MessageBundle.getMessageWith3Args(d[0], d[3],
										MessageBundle.getMessage(d[1]),
										compareValue.getNomType());
				WDErreurManager.signalerErreur(sMsg);
				b = false;
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		return b;
	}

	@Override
	public WDValue opMod(WDObjet val) {
		WDObjet that = val.getValeur();
		WDMonetaire retour = null;
		try {
			if(	that.isEntier() 
					|| that.isReel() 
					|| that.isMonetaire()) {
				// Booleans are not accepted here, unlike in opDiv, and go to the error branch.
				if(that.getDouble() == 0.0) {
					WDErreurManager.signalerErreur(MessageBundle.getMessage(d[7]));
				} else {
					// remainder takes the sign of the dividend: -7.000000 with 3 gives -1.000000.
					retour = new WDMonetaire(this.value.remainder(new BigDecimal(that.getString())));
				}
			} else {
				WDErreurManager.signalerErreur(MessageBundle.getMessageWith3Args(d[0], d[6],
												MessageBundle.getMessage(d[1]),
												that.getNomType()));
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		
		return retour;
	}

	@Override
	public WDValue opMoins(WDObjet val) {
		val = val.getValeur();
		WDMonetaire retour = null;
		String sMsg = null;
		try {
			if(val.isEntier()){
				// The operand's text form is parsed; a form BigDecimal cannot read raises
				// NumberFormatException, which the catch rethrows unchanged.
				retour = new WDMonetaire(this.value.subtract(new BigDecimal(val.getValeur().getString())));
			} else if(val.isBooleen() 
					|| val.isReel()) {
				retour = new WDMonetaire(this.value.subtract(new BigDecimal(val.getValeur().getString())));
			} else if(val.isMonetaire()) {
				retour = new WDMonetaire(this.value.subtract(val.getMonetaire()));
			} else {
				sMsg = MessageBundle.getMessageWith3Args(d[0], "",
										MessageBundle.getMessage(d[1]),
										val.getNomType());
				WDErreurManager.signalerErreur(sMsg);
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		
		return retour;
	}

	@Override
	public WDValue opMoinsUnaire() {
		// Negation creates a new object and leaves this amount untouched.
		return new WDMonetaire(this.value.negate());
	}

	@Override
	public WDValue opMult(WDObjet val) {
		val = val.getValeur();
		WDMonetaire retour = null;
		String sMsg = null;
		try {
			if(val.isEntier()){
				retour = new WDMonetaire(this.value.multiply(new BigDecimal(val.getValeur().getString())));
			} else if(val.isBooleen() 
						|| val.isReel()
					) {
				retour = new WDMonetaire(this.value.multiply(new BigDecimal(val.getValeur().getString())));
			} else if(val.isMonetaire()) {
				// Scales add under multiply: 1.500000 × 1.500000 has scale 12 (2.250000000000),
				// and the constructor rounds it back to 2.250000.
				retour = new WDMonetaire(this.value.multiply(val.getMonetaire()));
			} else {
				sMsg = MessageBundle.getMessageWith3Args(d[0], "",
										MessageBundle.getMessage(d[1]),
										val.getNomType());
				WDErreurManager.signalerErreur(sMsg);
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		
		return retour;
	}

	@Override
	public WDValue opPlus(WDObjet val) {
		val = val.getValeur();
		WDValue retour = null;
		try {
			// Text and dates are checked first, so adding an amount to text joins the string forms
			// instead of parsing the text.
			if(	val.isChaine()  
					|| val.isDate()) {
				retour = new WDChaine(getString() + val.getString());
			} else if(val.isHeure() 
					|| val.isHeure()) {
				retour = new WDChaine(getString() + val.getString());
			} else if(val.isMonetaire()) {
				retour = new WDMonetaire(this.value.add(val.getMonetaire()));
			} else {
				// Every other kind, booleans and reals included, is added through its text form;
				// text BigDecimal cannot parse raises NumberFormatException.
				retour = new WDMonetaire(this.value.add(new BigDecimal(val.getValeur().getString())));
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		
		return retour;
	}

	@Override
	public boolean opSup(WDObjet compareValue) {
		compareValue = compareValue.getValeur();
		boolean b = false;
		try {
			if(compareValue.isChaine()){
				b = getString().compareTo(compareValue.getString()) > 0;
			} else if(compareValue.isEntier() 
						|| compareValue.isBooleen() 
						|| compareValue.isReel()) {
				b = this.value.compareTo(new BigDecimal(compareValue.getString())) > 0;
			} else if(compareValue.isMonetaire()) {
				b = this.value.compareTo(compareValue.getMonetaire()) > 0;
			} else {
				String sMsg = MessageBundle.getMessageWith3Args(d[0], "",
										MessageBundle.getMessage(d[1]),
										compareValue.getNomType());
				WDErreurManager.signalerErreur(sMsg);
				b = false;
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		return b;
	}

	@Override
	public boolean opSupEgal(WDObjet compareValue) {
		compareValue = compareValue.getValeur();
		boolean b = false;
		try {
			if(compareValue.isChaine()){
				b = getString().compareTo(compareValue.getString()) >= 0;
			} else if(compareValue.isEntier() 
						|| compareValue.isBooleen() 
						|| compareValue.isReel()) {
				b = this.value.compareTo(new BigDecimal(compareValue.getString())) >= 0;
			} else if(compareValue.isMonetaire()) {
				b = this.value.compareTo(compareValue.getMonetaire()) >= 0;
			} else {
				String sMsg = MessageBundle.getMessageWith3Args(d[0], d[2],
										MessageBundle.getMessage(d[1]),
										compareValue.getNomType());
				WDErreurManager.signalerErreur(sMsg);
				b = false;
			}
		} catch (NumberFormatException e) {

			throw e;
		}
		return b;
	}

	@Override
	public void razVariable() {
		// Resets to zero with scale 0, as the no-argument constructor does.
		this.value = new BigDecimal(0);
	}

	@Override
	public void release() {
		// Once the field is null, any later getter or operator would throw NullPointerException,
		// so the object must not be used after release.
		this.value = null;
	}

	@Override
	public void setValeur(WDObjet obj) {
		// Rescales whatever decimal the source reports; a source with more than six places is
		// rounded half-up.
		this.value = obj.getMonetaire().setScale(6, BigDecimal.ROUND_HALF_UP);
	}


	@Override
	public void setValeur(String stringValue) {
		// Parsing is left to CoreHelper.parseBigDecimal, and the result is then rounded to six
		// places as in the constructors.
		this.value = CoreHelper.parseBigDecimal(stringValue).setScale(6, BigDecimal.ROUND_HALF_UP);
	}
	
}
