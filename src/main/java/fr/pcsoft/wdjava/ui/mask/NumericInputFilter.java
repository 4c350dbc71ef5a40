package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.NumberUtils;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.DbTextField;
import fr.pcsoft.wdjava.ui.champs.EditField;

import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.StringCharacterIterator;
import java.util.Currency;
import java.util.Locale;

/**
 * Masque de saisie numérique
 * <br>
 */
public class NumericInputFilter
		implements MaskTarget {
	/**
	 * Description du champ associé au masque de saisie
	 */
	private EditField field = null;
	private String currencySymbol = "";
	private String text = "";
	private int integerDigits = 0;
	private int fractionDigits = 0;
	private int digitCount = 0;
	private boolean plusSign = false;
	private boolean grouping = false;
	private String regex = "";
	private boolean valid = true;
	private DecimalFormat decimalFormat = new DecimalFormat();
	private String pattern = "";
	// Indice du 1er caractère numérique ou générique
	private int firstDigitIndex = -1;
	private int fractionZeros = 0;
	private boolean monetary = false;
	private boolean modified = false;
	private boolean percent = false;
	/**
	 * Mode de saisie particulier : tout le texte est sélectionné en cas de saisie invalide
	 */
	private boolean selectAll = false;
	private char decimalSeparator = ',';
	private char thousandsSeparator = '\u00a0';			// Espace insécable (160)
	private static final char NBSP_CHAR = '\u00a0';		// Espace insécable (160)
	private static final int MODE_NONE = 0;
	private static final int MODE_INTEGER = 1;
	private static final int MODE_DECIMAL = 2;
	private static final String SPECIAL_VALUE_A = xorDecode(toXorChars(""));
	private static final String SPECIAL_VALUE_B = xorDecode(toXorChars(""));
	private static final String SPECIAL_VALUE_C = xorDecode(toXorChars(""));
	private static final String[] messages = {xorDecode(toXorChars("")),   //0
			xorDecode(toXorChars("")),                     //1
			xorDecode(toXorChars("")),                 //2
			xorDecode(toXorChars("")),                                  //3
			xorDecode(toXorChars("")),              //4
			xorDecode(toXorChars("")),                                     //5
			xorDecode(toXorChars("")),                                         //6
			xorDecode(toXorChars("")),                               //7
			xorDecode(toXorChars("")),      //8
			xorDecode(toXorChars("")),                             //9
			xorDecode(toXorChars("")),         //10
			xorDecode(toXorChars("")),                                   //11
			xorDecode(toXorChars("")),                         //12
			xorDecode(toXorChars("")),                      //13
			xorDecode(toXorChars("")),                              //14
	};

	/**
	 * Constructeur du masque de saisie
	 *
	 * @param field     Le champ associé au masque de saisie
	 * @param monetaire Monetaire faut il afficher le champ comme une valeur monétaire
	 */
	public NumericInputFilter(EditField field, boolean monetaire) {
		this.field = field;
		this.monetary = monetaire;
	}

	/**
	 * Retourne la valeur saisie sans modification
	 *
	 * @param value  La valeur entrée par l'utilisateur
	 * @param format Indicateur de formatage (non utilisé)
	 * @return la valeur entrée
	 */
	private String prepareText(String value, boolean format) {
		return value;
	}

	/**
	 * Signalement d'une erreur d'ajout de caractère (sans effet)
	 *
	 * @param iIndexCaractere   Indice du caractère
	 * @param sCaractereDemande Caractère demandé
	 */
	public static final void reportError(int iIndexCaractere, String sCaractereDemande) {
	}

	/**
	 * Effectue un traitement sur la chaîne pour obtenir une expression rationnelle
	 * destinée à la validation des texte entrés
	 *
	 * @param mask Masque de saisie
	 */
	private void parsePattern(String mask) {
		CharacterIterator iter = new StringCharacterIterator(mask);
		char nextChar = iter.first();
		while (iter.getIndex() < iter.getEndIndex()) {
			switch (nextChar) {
				case '+':
					plusSign = true;
					break;
				case '0':
					if (firstDigitIndex == -1) {
						firstDigitIndex = iter.getIndex();
					}
					if (!grouping) {
						integerDigits++;
					}
					else {
						fractionDigits++;
						fractionZeros++;
					}
					digitCount++;
					break;
				case '9':
					if (firstDigitIndex == -1) {
						firstDigitIndex = iter.getIndex();
					}
					if (!grouping) {
						integerDigits++;
					}
					else {
						fractionDigits++;
					}
					digitCount++;
					break;
				case ',':
					grouping = true;
					break;
				case '%':
					// "%%" représente un caractère '%' littéral
					if ((iter.getIndex() < mask.length() - 1) && (mask.charAt(iter.getIndex() + 1) == '%')) {
						text = text.substring(0, iter.getIndex()) + text.substring(iter.getIndex() + 1, text.length());
						iter.next();
					}
					else {
						percent = true;
					}
					break;
			}
			nextChar = iter.next();
		}
		if (digitCount == 0) {
			regex = messages[11];
		}
		else {
			if (plusSign) {
				regex = messages[12] + messages[13] + integerDigits + "";
			}
			else {
				regex = messages[13] + integerDigits + "";
			}
			String quotedSeparator = StringUtils.quote(String.valueOf(decimalSeparator), false);
			if (grouping) {
				regex += messages[7] + quotedSeparator + messages[10];
				//Support des chiffres décimaux
				regex += messages[6] + quotedSeparator + messages[9] + fractionDigits + messages[14];
			}
			else {
				regex += messages[7] + quotedSeparator + messages[8];
			}
		}
		pattern = "";
		if (grouping) {
			pattern += messages[5];
		}
		decimalFormat.applyPattern(pattern);
		decimalFormat.setGroupingSize(0);
		decimalFormat.setMaximumIntegerDigits(integerDigits);
		decimalFormat.setMinimumIntegerDigits(1);
		if (grouping) {
			decimalFormat.setMinimumFractionDigits(fractionZeros);
			decimalFormat.setMaximumFractionDigits(fractionDigits);
		}
	}

	/**
	 * Détermine si la saisie terminée et si le focus doit être transféré au champ suivant.
	 *
	 * @param value Valeur active
	 */
	private void checkAutoAdvance(String value) {
		if (field == null) {
			DebugLog.log(messages[0]);
			return;
		}
		if (field.isFinSaisieAutomatique()) {
			boolean suffixFound = false;
			int alphaCount = 0;
			int numCount = 0;
			int curLength = value.length();
			char ch;
			for (int i = 0; curLength > i; i++) {
				ch = value.charAt(i);
				if (Character.isDigit(ch)) {
					if (suffixFound) {
						numCount++;
					}
					else {
						alphaCount++;
					}
				}
				else if (ch == '.' || ch == decimalSeparator) {
					suffixFound = true;
				}
			}
			int totalChars = alphaCount + numCount;
			// Transfer focus once all digits are typed, or once the decimal part is complete.
			boolean transfer = true;
			if (totalChars < digitCount) {
				if (!grouping || (numCount < fractionDigits)) {
					transfer = false;
				}
			}
			if (transfer) {
				((DbTextField) field).transfererFocus();
			}
		}
	}

	/**
	 * Décode une chaîne masquée par XOR
	 *
	 * @param dest caractères à décoder
	 * @return string decodé
	 */
	private static String xorDecode(char[] dest) {
		int length = dest.length;
		int valueA;
		for (int i = 0; length > i; i++) {
			switch (i % 5) {
				case 0:
					valueA = 64;
					break;
				case 1:
					valueA = 34;
					break;
				case 2:
					valueA = 99;
					break;
				case 3:
					valueA = 15;
					break;
				default:
					valueA = 33;
			}
			dest[i] = (char) (dest[i] ^ valueA);
		}
		return new String(dest).intern();
	}

	/**
	 * Convertit la chaîne masquée en tableau de caractères avant décodage
	 *
	 * @param dest chaîne masquée
	 * @return tableau de caractères
	 */
	private static char[] toXorChars(String dest) {
		char[] tmpChars = dest.toCharArray();
		if (tmpChars.length < 2) {
			tmpChars[0] ^= 33;
		}
		return tmpChars;
	}

	/*
	 * ***********************************************
	 * Interface du masque de saisie
	 * ***********************************************
	 */

	/**
	 * Accesseur sur la position du curseur dans le masque de saisie.
	 * Cette méthode n'est pas opérationnelle. La propriété n'est pas gérée par le runtime
	 *
	 * @return La position du curseur dans le masque de saisie
	 */
	@Override
	public final int getPosition() {
		return 0;
	}

	@Override
	public String format(EditField field, String value, int position, int replacementLength, MaskTarget nextFilter) {
		if (this.field == null) {
			DebugLog.log(messages[0]);
			return value;
		}
		modified = false;
		String update = null;
		try {
			update = field.getTexteAffiche().substring(0, position) + value + field.getTexteAffiche().substring(position + replacementLength, field.getTexteAffiche().length());
		}
		catch (StringIndexOutOfBoundsException e) {
			return value;
		}
		if (update.matches(regex)) {
			valid = true;
			String start = update.replace(decimalSeparator, '.');
			if (percent) {
				start = String.valueOf(NumberUtils.parseNumber(start) / 100);
			}
			if (monetary) {
				this.field.modifValeurInterne(new WDMonetaire(start).getString());
			}
			else {
				this.field.modifValeurInterne(start);
			}
			// Vérification que la saisie est complète afin de transférer le focus à la zone suivante
			checkAutoAdvance(start);
		}
		else {
			valid = false;
			if (selectAll) {
				field.selectionnerTout();
			}
			value = "";
		}
		return value;
	}

	@Override
	public String format(EditField field, String value, int position, int replacementLength, boolean allowNegative, boolean isDeleting, MaskTarget nextFilter) {
		if (this.field == null) {
			DebugLog.log(messages[0]);
			return value;
		}
		if (position < 0) {
			return value;
		}
		modified = isDeleting;
		value = prepareText(value, allowNegative);
		String update = null;
		try {
			update = field.getTexteAffiche().substring(0, position) + value + field.getTexteAffiche().substring(position + replacementLength, field.getTexteAffiche().length());
		}
		catch (StringIndexOutOfBoundsException e) {
			return value;
		}
		if (update.matches(regex)) {
			valid = true;
			String start = update.replace(decimalSeparator, '.');
			if (percent) {
				start = String.valueOf(NumberUtils.parseNumber(start) / 100);
			}
			if (monetary) {
				this.field.modifValeurInterne(new WDMonetaire(start).getString());
			}
			else {
				this.field.modifValeurInterne(start);
			}
			// Vérification que la saisie est complète afin de transférer le focus à la zone suivante
			checkAutoAdvance(start);
		}
		else {
			valid = false;
			if (selectAll) {
				field.selectionnerTout();
			}
			value = "";
		}
		return value;
	}

	/**
	 * Accesseur sur le motif de saisie
	 *
	 * @param mask Le nouveau motif de saisie
	 */
	@Override
	public void setText(String mask) {
		WDProjet projet = WDProjet.getInstance();
		if ((mask.equals(SPECIAL_VALUE_A)) || (mask.equals(SPECIAL_VALUE_B))) {
			StringBuilder result = new StringBuilder(messages[3]);
			int dc = projet.getNombreDecimaleMonetaire();
			if (dc < 0) {
				result.append(messages[2]);
			}
			else if (dc > 0) {
				result.append(',');
				for (int i = 0; i < dc; i++) {
					result.append('9');
				}
			}
			if (!mask.equals(SPECIAL_VALUE_A) && mask.equals(SPECIAL_VALUE_B)) {
				result.append(messages[1]);
			}
			mask = result.toString();
		}
		else if (mask.equals(SPECIAL_VALUE_C)) {
			mask = messages[4];
			selectAll = true;
		}
		boolean modifyValue = !this.text.equals("");
		// Valeurs initiales globales à la classe
		integerDigits = 0;
		fractionDigits = 0;
		digitCount = 0;
		plusSign = false;
		grouping = false;
		regex = "";
		valid = true;
		percent = false;
		decimalFormat = new DecimalFormat();
		DecimalFormatSymbols dfs = decimalFormat.getDecimalFormatSymbols();

		// récupération de l'eventuel separateur saisi
		String cUpliftSepa = this.monetary ? projet.getSeparateurDecimaleMonetaire() : projet.getSeparateurDecimale();
		boolean modDecimalSeparator = false;
		// Mettre le separateur décimal par défaut dans le cas où il ne soit pas défini par le projet
		if (StringUtils.isEmpty(cUpliftSepa)) {
			this.decimalSeparator = dfs.getDecimalSeparator();
		}
		else {
			this.decimalSeparator = cUpliftSepa.charAt(0);
			dfs.setDecimalSeparator(decimalSeparator);
			modDecimalSeparator = true;
		}
		// Mettre le separateur par défaut des milliers dans le cas où il ne soit pas défini par le projet
		String cUpliftSepaMil = this.monetary ? projet.getSeparateurMillierMonetaire() : projet.getSeparateurMillier();
		if (StringUtils.isEmpty(cUpliftSepaMil)) {
			this.thousandsSeparator = NBSP_CHAR;
		}
		else {
			this.thousandsSeparator = cUpliftSepaMil.charAt(0);
		}
		if (modDecimalSeparator) {
			decimalFormat.setDecimalFormatSymbols(dfs);
		}
		if (monetary) {
			currencySymbol = WDProjet.getInstance().getSymboleMonetaire();
			if (StringUtils.isEmpty(currencySymbol)) {
				try {
					currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
				}
				catch (IllegalArgumentException e) {
					currencySymbol = "";
				}
			}
		}
		pattern = "";
		firstDigitIndex = -1;
		fractionZeros = 0;
		this.text = mask;
		parsePattern(this.text);
		if (modifyValue && (field != null)) {
			((DbTextField) field).setValeur(((DbTextField) field).getValeur().getString());
		}
	}

	/**
	 * Accesseur sur la longueur de la chaîne masque
	 * Cette méthode n'est pas opérationnelle. La propriété n'est pas gérée par le runtime
	 *
	 * @return La longueur du masque de saisie
	 */
	@Override
	public final int getLength() {
		return 0;
	}

	/**
	 * Accesseur sur la validité de la chaîne saisie
	 *
	 * @return La validité de la chaîne saisie
	 */
	@Override
	public boolean isValid() {
		return valid;
	}

	/*
	 * ***********************************************
	 * Méthodes de la classe
	 * ***********************************************
	 */

	/**
	 * Formatage du texte selon le format décimal
	 * @param pText Le texte à formater
	 * @return Le texte formaté
	 *
	 */

	public String formatDisplay(String pText) {
		if (selectAll) {
			return pText;
		}
		else {
			String value = pText;
			if (value.equals("")) {
				value = decimalFormat.format(0.0);
				return value;
			}
			StringBuffer currentValue = new StringBuffer("");
			StringCharacterIterator iterator = new StringCharacterIterator(value);
			Object currentChar = iterator.first();
			boolean dotFound = false;
			boolean minusFound = false;

			while (iterator.getIndex() < iterator.getEndIndex()) {
				if (Character.isDigit((Character) currentChar)) {
					currentValue.append((Character) currentChar);
				}
				else if ((char) currentChar == decimalSeparator || (char) currentChar == '.') {
					if (!dotFound) {
						currentValue.append('.');
						dotFound = true;
					}
				}
				else if ((char) currentChar == '-') {
					if (!minusFound) {
						currentValue.append('-');
						minusFound = true;
					}
				}
				currentChar = iterator.next();
			}

			try {
				double parsedDouble;
				if (dotFound) {
					parsedDouble = Double.parseDouble(currentValue.toString());
					value = decimalFormat.format(parsedDouble);
				}
				else {
					long parsedLong = Long.parseLong(currentValue.toString());
					value = decimalFormat.format(parsedLong);
				}
			}
			catch (Exception ignored) {
				// Valeur non numérique : le texte est retourné tel quel
			}

			return value;
		}
	}


	/**
	 * Méthode standard du filter de saisie équivalente à un destructeur
	 */
	@Override
	public void reset() {
		text = null;
		regex = null;
		decimalFormat = null;
		pattern = null;

		field = null;
	}

	/**
	 * Formatage de la valeur objet
	 *
	 * @param pText Le texte à formater
	 * @return Le texte formaté
	 */
	public String formatValue(String pText) {
		double number;
		StringBuffer formattedValue;
		String minus;
		String allText = pText.replace(decimalSeparator, '.');
		String fDegitNumber;
		int curDigitPos;
		int curTextPos;
		if (selectAll) {
			fDegitNumber = field != null ? ((DbTextField) field).getString() : allText;
			number = NumberUtils.parseNumber(fDegitNumber);
			fDegitNumber = StringUtils.format(number, 5182);
		}
		else {
			number = NumberUtils.parseNumber(allText);
			if (number == 0.0D && field != null && field.isMiseABlancSiZero()) {
				return "";
			}
			fDegitNumber = decimalFormat.format(number);
			formattedValue = new StringBuffer("");
			minus = "";
			if (number < 0.0D) {
				fDegitNumber = fDegitNumber.substring(1, fDegitNumber.length());
				minus = "-";
			}
			if (grouping) {
				curDigitPos = text.indexOf(',') - 1;
				curTextPos = fDegitNumber.indexOf(decimalSeparator) - 1;
				if (curTextPos < -1) {
					curTextPos = fDegitNumber.length() - 1;
				}
			}
			else {
				curDigitPos = text.length() - 1;
				curTextPos = fDegitNumber.length() - 1;
			}

			char maskChar;
			boolean integerDone = curTextPos < 0;

			for (; curDigitPos >= 0; --curDigitPos) {
				maskChar = text.charAt(curDigitPos);
				char digitChar = 0;
				if (!integerDone) {
					digitChar = fDegitNumber.charAt(curTextPos);
				}

				if (!integerDone && digitChar == '-') {
					--curTextPos;
				}

				switch (maskChar) {
					case '$':
						if (curDigitPos > 0 && text.charAt(curDigitPos - 1) == '$') {
							formattedValue.insert(0, '$');
							--curDigitPos;
						}
						else {
							formattedValue.insert(0, currencySymbol);
						}
						break;
					case '+':
						formattedValue.insert(0, minus);
						break;
					case '.':
					case ' ':
						if (curDigitPos < firstDigitIndex) {
							formattedValue.insert(0, maskChar);
						}
						else if (!integerDone) {
							formattedValue.insert(0, thousandsSeparator);
						}
						break;
					case '9': // N'afficher que ce qui a été demandé et qui existe
						if (!integerDone) {
							formattedValue.insert(0, digitChar);
							--curTextPos;
						}
						break;
					case '0':
						if (!integerDone) {
							formattedValue.insert(0, digitChar);
							--curTextPos;
						}
						else {
							formattedValue.insert(0, '0');
						}
						break;
					default:
						formattedValue.insert(0, maskChar);
				}

				if (!integerDone && curTextPos < 0) {
					curTextPos = 0;
					integerDone = true;
				}
			}

			if (grouping) {
				char fractionChar = 0;
				curDigitPos = text.indexOf(',') + 1;
				curTextPos = fDegitNumber.indexOf(decimalSeparator) + 1;
				if (curTextPos == 0) {
					curTextPos = fDegitNumber.length();
				}
				else {
					formattedValue.append(decimalSeparator);
				}

				boolean fractionDone = curTextPos >= fDegitNumber.length();

				for (; curDigitPos < text.length(); ++curDigitPos) {
					maskChar = text.charAt(curDigitPos);
					if (!fractionDone) {
						fractionChar = fDegitNumber.charAt(curTextPos);
					}

					switch (maskChar) {
						case '$':
							if (curDigitPos < text.length() - 1 && text.charAt(curDigitPos + 1) == '$') {
								formattedValue.append('$');
								++curDigitPos;
							}
							else {
								formattedValue.append(currencySymbol);
							}
							break;
						case '+':
							formattedValue.append(minus);
							break;
						case '.':
						case ' ':
							if (!fractionDone) {
								formattedValue.append(thousandsSeparator);
							}
							else {
								formattedValue.append(' ');
							}
							break;
						case '0':
						case '9': // N'afficher que ce qui a été demandé et qui existe
							if (!fractionDone) {
								formattedValue.append(fractionChar);
								++curTextPos;
							}
							break;
						default:
							formattedValue.append(maskChar);
					}

					if (!fractionDone && curTextPos >= fDegitNumber.length()) {
						curTextPos = 0;
						fractionDone = true;
					}
				}
			}

			fDegitNumber = formattedValue.toString();
		}
		return fDegitNumber;
	}

	public boolean isPercentOrGrouped() {
		return grouping || percent;
	}

	/**
	 * Formatage d'une valeur
	 *
	 * @param pText Le texte à formater
	 * @return Le texte formaté
	 */
	public String formatNumber(String pText) {
		if (field == null) {
			DebugLog.log(messages[0]);
			return pText;
		}
		double number = NumberUtils.parseNumber(pText);
		if (monetary) {
			field.modifValeurInterne((new WDMonetaire(pText)).getString());
		}
		else if (number - (double) ((int) number) != 0.0D) {
			field.modifValeurInterne((new WDReel(number)).getString());
		}
		else {
			field.modifValeurInterne((new WDEntier(number)).getString());
		}
		if (percent) {
			number *= 100.0D;
		}
		int numberDigits = integerDigits;
		if ((plusSign) && (number < 0)) {
			numberDigits++;
		}
		String result;
		if ((new Long((long) number)).toString().length() > numberDigits) {
			StringBuffer mask = new StringBuffer("");
			for (int i = 0; i < integerDigits; i++) {
				mask.append('+');
			}
			result = mask.toString();
		}
		else {
			result = formatValue(number + "");
		}
		return result;
	}

	/**
	 * Indique si le masque contient le signe '+'
	 *
	 * @return <code>true</code> si le masque contient le signe '+'
	 */
	public final boolean isPlusSign() {
		return plusSign;
	}

	/**
	 * Indique si le masque comporte une partie décimale (',')
	 *
	 * @return <code>true</code> si le masque comporte une partie décimale
	 */
	public final boolean isGrouping() {
		return grouping;
	}

	/**
	 * Obtention des données du masque de saisie
	 *
	 * @return Le motif de saisie
	 */
	@Override
	public String toString() {
		return text;
	}

}
