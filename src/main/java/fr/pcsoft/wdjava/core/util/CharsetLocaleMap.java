/*
 * Static lookups that translate between Locale values, small integer codes, charset names and
 * message-bundle labels. Apart from the tab and the empty literal, their constant strings come
 * from LST_STRINGS, filled once at class load by passing each literal through toCharArray and then
 * decrypt; no other state exists. getLocaleIndex(Locale) chains indexOfLocale into languageIndex,
 * mapCategory sends each code a listed case of languageIndex returns back to that case's first
 * argument, and localeFor and languageLabel turn a code plus a sub-choice into a Locale or a
 * label. codePageOfName and charsetNameOf convert names and numeric codes both ways, and
 * formatLocaleTable renders one of two five-column tables as text.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.CodePageProvider;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Mappe les Locale vers les charset ET LES CodePage windev.
 */
public class CharsetLocaleMap implements CodePageProvider {
	/**
	 * Filled once during class initialization: each element is the result of toCharArray followed
	 * by decrypt on one literal, and every result is interned. Methods reach entries only by fixed
	 * index, and the highest index read is 1330 in formatLocaleTable, so the array must keep at
	 * least 1331 entries in this exact order. Inserting or removing an element shifts every later
	 * index used by the switches and by both locale tables. The reference is final but the
	 * elements are ordinary array slots, so any store into them would change what every method
	 * returns.
	 */
	private static final String[]	LST_STRINGS	= {
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")), decrypt(toCharArray("")),
			decrypt(toCharArray(""))};

	/**
	 * Translates one integer code into another with a fixed switch. Codes 10 to 18 map to
	 * themselves, 2 to 9 are reordered among 1 to 9, 19 to 30 jump to 201 to 212, 31 to 61 move
	 * down by twelve to 19 to 49, and 65 gives 50. Code 1, the gap 62 to 64, zero, negatives and
	 * every other unlisted value fall to the default and give 5.
	 */
	public static int remapId(final int lp_nIndiceDefaut) {
		int ln_resultat;
		switch (lp_nIndiceDefaut) {

			// For 2 to 9 the results are 3, 1, 2, 4, 9, 6, 7 and 8: every value from 1 to 9 except
			// 5 appears once, and 5 comes only from the default, so input 5 itself moves to 4.
			case 2:
				ln_resultat = 3;
				break;
			case 3:
				ln_resultat = 1;
				break;
			case 4:
				ln_resultat = 2;
				break;
			case 5:
				ln_resultat = 4;
				break;
			// Code 6 gives 9 while 7, 8 and 9 each step down by one to 6, 7 and 8; these four form
			// a rotation, so changing one of them breaks the one-to-one mapping of the others.
			case 6:
				ln_resultat = 9;
				break;
			case 7:
				ln_resultat = 6;
				break;
			case 8:
				ln_resultat = 7;
				break;
			case 9:
				ln_resultat = 8;
				break;
			// From here up to 18 each code maps to itself; every case is still written out, so
			// deleting one would send that code to the default 5 instead of leaving it unchanged.
			case 10:
				ln_resultat = 10;
				break;
			case 11:
				ln_resultat = 11;
				break;
			case 12:
				ln_resultat = 12;
				break;
			case 13:
				ln_resultat = 13;
				break;
			case 14:
				ln_resultat = 14;
				break;
			case 15:
				ln_resultat = 15;
				break;
			case 16:
				ln_resultat = 16;
				break;
			case 17:
				ln_resultat = 17;
				break;
			case 18:
				ln_resultat = 18;
				break;
			// Codes 19 to 30 give the code plus 182, so 19 gives 201, 25 gives 207 and 30 gives
			// 212; these are the only results above 50.
			case 19:
				ln_resultat = 201;
				break;
			case 20:
				ln_resultat = 202;
				break;
			case 21:
				ln_resultat = 203;
				break;
			case 22:
				ln_resultat = 204;
				break;
			case 23:
				ln_resultat = 205;
				break;
			case 24:
				ln_resultat = 206;
				break;
			case 25:
				ln_resultat = 207;
				break;
			case 26:
				ln_resultat = 208;
				break;
			case 27:
				ln_resultat = 209;
				break;
			case 28:
				ln_resultat = 210;
				break;
			case 29:
				ln_resultat = 211;
				break;
			case 30:
				ln_resultat = 212;
				break;
			// Codes 31 to 61 give the code minus 12, so 31 gives 19, 40 gives 28 and 61 gives 49,
			// filling the range 19 to 49 that the jump above left free.
			case 31:
				ln_resultat = 19;
				break;
			case 32:
				ln_resultat = 20;
				break;
			case 33:
				ln_resultat = 21;
				break;
			case 34:
				ln_resultat = 22;
				break;
			case 35:
				ln_resultat = 23;
				break;
			case 36:
				ln_resultat = 24;
				break;
			case 37:
				ln_resultat = 25;
				break;
			case 38:
				ln_resultat = 26;
				break;
			case 39:
				ln_resultat = 27;
				break;
			case 40:
				ln_resultat = 28;
				break;
			case 41:
				ln_resultat = 29;
				break;
			case 42:
				ln_resultat = 30;
				break;
			case 43:
				ln_resultat = 31;
				break;
			case 44:
				ln_resultat = 32;
				break;
			case 45:
				ln_resultat = 33;
				break;
			case 46:
				ln_resultat = 34;
				break;
			case 47:
				ln_resultat = 35;
				break;
			case 48:
				ln_resultat = 36;
				break;
			case 49:
				ln_resultat = 37;
				break;
			case 50:
				ln_resultat = 38;
				break;
			case 51:
				ln_resultat = 39;
				break;
			case 52:
				ln_resultat = 40;
				break;
			case 53:
				ln_resultat = 41;
				break;
			case 54:
				ln_resultat = 42;
				break;
			case 55:
				ln_resultat = 43;
				break;
			case 56:
				ln_resultat = 44;
				break;
			case 57:
				ln_resultat = 45;
				break;
			case 58:
				ln_resultat = 46;
				break;
			case 59:
				ln_resultat = 47;
				break;
			case 60:
				ln_resultat = 48;
				break;
			case 61:
				ln_resultat = 49;
				break;
			// Code 65 continues that run with 50, while 62, 63 and 64 have no case and therefore
			// return the default 5.
			case 65:
				ln_resultat = 50;
				break;
			// Code 1 shares the default branch, so an explicit 1 and an out-of-range or negative
			// value both return 5 and cannot be told apart by the result.
			case 1:
			default:
				ln_resultat = 5;
		}

		return ln_resultat;
	}

	/**
	 * Turns a charset name into a numeric code by comparing it, ignoring case, with fifteen
	 * LST_STRINGS entries in a fixed order and returning the code of the first match. Each of
	 * these fifteen codes is one charsetNameOf turns back into the very entry compared against
	 * here, so the pair round-trips up to letter case. A name that matches nothing gives 127,
	 * which charsetNameOf does not list, so feeding it back yields the JVM default charset name
	 * instead of the original text. A null name throws NullPointerException at the first
	 * comparison.
	 */
	public static final int codePageOfName(final String lp_sCodePageName) {
		// Code 0 is tested first; since the tests stop at the first match, their order only
		// matters if two entries are equal when case is ignored.
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[66])) {
			return 0;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[62])) {
			return 0xb2;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[67])) {
			return 0xba;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[63])) {
			return 0x86;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[65])) {
			return 0x88;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[58])) {
			return 0x81;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[53])) {
			return 0xee;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[64])) {
			return 0xa1;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[55])) {
			return 0xb1;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[61])) {
			return 0x80;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[60])) {
			// 0xfde9 is 65001 in decimal and the only code here above 0xff; charsetCodeOf never
			// returns it, nor 0x88 above.
			return 0xfde9;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[57])) {
			return 0xcc;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[54])) {
			// 222 is written in decimal here but is the same value as the 0xde case in
			// charsetNameOf and the 222 of charsetCodeOf.
			return 222;
		}
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[56])) {
			return 0xa2;
		}

		// 163 equals 0xa3, the value charsetNameOf maps back to LST_STRINGS[59].
		if (lp_sCodePageName.equalsIgnoreCase(LST_STRINGS[59])) {
			return 163;
		}

		// Fallback for every name not matched above; 127 lies outside the codes charsetNameOf
		// lists, so it lands in that method's default branch.
		return 127;
	}

	/**
	 * Classifies a Locale into a language code through a fixed cascade: exact matches against
	 * well-known Locale constants first, then tests of getLanguage() against LST_STRINGS entries,
	 * with the first successful test deciding. Locale.equals compares language, country, variant,
	 * script and extensions together, so a constant such as Locale.GERMAN only catches that exact
	 * Locale, and a German locale with another country goes on to the language tests below and
	 * returns -1 unless one of them matches. getLocaleIndex(Locale) feeds the result to
	 * languageIndex, which sends -1 to 0. A null locale throws NullPointerException at the first
	 * equals call.
	 */
	public static int indexOfLocale(final Locale lp_oLocale) {
		int ln_resultat;
		// The three French constants are tested before everything else and all give 12; fr_BE, for
		// example, equals none of them and continues to the later tests.
		if (!lp_oLocale.equals(Locale.FRENCH) && !lp_oLocale.equals(Locale.FRANCE)
				&& !lp_oLocale.equals(Locale.CANADA_FRENCH)) {
			// Any locale not already caught as French gives 9 when it equals US, UK or ENGLISH, or
			// when its variant equals LST_STRINGS[23], whatever its language. A locale such as
			// en_AU matches none of these constants and, unless its variant matches, continues
			// down the cascade.
			if (!lp_oLocale.equals(Locale.US) && !lp_oLocale.equals(Locale.UK) && !lp_oLocale.equals(Locale.ENGLISH)
					&& !lp_oLocale.getVariant().equals(LST_STRINGS[23])) {
				// A language-only test, so the language in LST_STRINGS[32] gives 10 with any
				// country or variant, unlike the constant tests around it.
				if (lp_oLocale.getLanguage().equals(LST_STRINGS[32])) {
					ln_resultat = 10;
				} else if (!lp_oLocale.equals(Locale.GERMAN) && !lp_oLocale.equals(Locale.GERMANY)) {
					// Same pattern for Italian: ITALIAN and ITALY give 16, any other Italian
					// locale continues.
					if (!lp_oLocale.equals(Locale.ITALIAN) && !lp_oLocale.equals(Locale.ITALY)) {
						// JAPANESE and JAPAN give 17.
						if (!lp_oLocale.equals(Locale.JAPANESE) && !lp_oLocale
								.equals(Locale.JAPAN)) {
							// Language-only test on LST_STRINGS[38] giving 22 for any country;
							// localeFor builds both of its code 22 Locales from this same language
							// entry.
							if (lp_oLocale.getLanguage().equals(LST_STRINGS[38])) {
								ln_resultat = 22;
							} else if (!lp_oLocale.equals(Locale.TRADITIONAL_CHINESE) && !lp_oLocale.equals(Locale.SIMPLIFIED_CHINESE) && !lp_oLocale.equals(Locale.CHINESE) && !lp_oLocale.equals(Locale.CHINA)) {
								// Apart from the Korean constants just below, every remaining test
								// looks only at getLanguage(), so country and variant no longer
								// affect the result.
								if (lp_oLocale.getLanguage().equals(LST_STRINGS[22])) {
									ln_resultat = 1;
								} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[10])) {
									ln_resultat = 2;
								} else if (!lp_oLocale.equals(Locale.KOREAN) && !lp_oLocale.equals(Locale.KOREA)) {
									// Either of two language entries gives 26; localeFor(26, …)
									// uses LST_STRINGS[36] for sub-choices 2 and 3 and
									// LST_STRINGS[34] otherwise, the same pair tested here.
									if (!lp_oLocale.getLanguage().equals(LST_STRINGS[36]) && !lp_oLocale.getLanguage().equals(LST_STRINGS[34])) {
										// A flat chain of language tests, each giving a fixed
										// code; the codes are not in ascending order, so finding a
										// code means searching the chain. For every code in this
										// chain except 34, localeFor builds its Locale from the
										// same language entry tested here, so editing one entry
										// affects both methods together.
										if (lp_oLocale.getLanguage().equals(LST_STRINGS[27])) {
											ln_resultat = 6;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[5])) {
											ln_resultat = 37;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[19])) {
											ln_resultat = 11;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[8])) {
											ln_resultat = 8;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[40])) {
											ln_resultat = 13;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[14])) {
											ln_resultat = 14;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[3])) {
											ln_resultat = 15;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[24])) {
											ln_resultat = 38;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[1])) {
											ln_resultat = 39;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[30])) {
											ln_resultat = 19;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[26])) {
											ln_resultat = 20;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[35])) {
											ln_resultat = 21;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[7])) {
											ln_resultat = 24;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[37])) {
											ln_resultat = 25;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[29])) {
											ln_resultat = 27;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[6])) {
											ln_resultat = 36;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[31])) {
											ln_resultat = 29;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[25])) {
											ln_resultat = 5;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[28])) {
											ln_resultat = 30;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[21])) {
											ln_resultat = 31;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[13])) {
											ln_resultat = 42;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[16])) {
											ln_resultat = 35;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[9])) {
											ln_resultat = 47;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[18])) {
											ln_resultat = 54;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[11])) {
											ln_resultat = 69;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[20])) {
											ln_resultat = 3;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[33])) {
											ln_resultat = 33;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[39])) {
											ln_resultat = 70;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[22])) {
											ln_resultat = 89;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[4])) {
											ln_resultat = 57;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[0])) {
											ln_resultat = 28;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[15])) {
											ln_resultat = 34;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[12])) {
											ln_resultat = 43;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[2])) {
											ln_resultat = 55;
										} else if (lp_oLocale.getLanguage().equals(LST_STRINGS[17])) {
											ln_resultat = 67;
										} else {
											// No test matched, so -1 marks an unknown locale.
											// languageIndex has no case for -1 and returns 0,
											// languageLabel returns the empty string, and
											// localeFor logs it and returns Locale.UK.
											ln_resultat = -1;
										}
									} else {
										// Reached when the language equals either LST_STRINGS[36]
										// or LST_STRINGS[34].
										ln_resultat = 26;
									}
								} else {
									// Reached only for KOREAN or KOREA.
									ln_resultat = 18;
								}
							} else {
								// Reached only for one of the four Chinese constants.
								ln_resultat = 4;
							}
						} else {
							ln_resultat = 17;
						}
					} else {
						ln_resultat = 16;
					}
				} else {
					// Reached only for GERMAN or GERMANY.
					ln_resultat = 7;
				}
			} else {
				// Reached for US, UK, ENGLISH or the LST_STRINGS[23] variant.
				ln_resultat = 9;
			}
		} else {
			// Reached only for the three French constants tested at the top.
			ln_resultat = 12;
		}

		return ln_resultat;
	}

	/**
	 * Returns a display label for a language code and sub-choice by passing a message key taken
	 * from LST_STRINGS to MessageBundle.getMessage; the label text itself comes from that bundle.
	 * The sub-choice matters only for codes 4, 9, 12, 22 and 26, with exactly the splits
	 * languageIndex uses. Unlisted codes, including -1 from indexOfLocale, return the empty
	 * literal without consulting the bundle.
	 */
	public static final String languageLabel(final int lp_nIndiceLangue, final int lp_nIndiceSpecifique) {
		final String ls_sLibelle;
		// Among the codes localeFor handles, 28, 34, 43, 55 and 67 have no case here, so those
		// codes get a Locale but an empty label.
		switch (lp_nIndiceLangue) {
			case 1:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[90]);
				break;
			case 2:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[102]);
				break;
			case 3:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[104]);
				break;
			case 4:
				// Code 4: sub-choice 1 picks one key and every other value, 0 included, picks the
				// other, matching the TRADITIONAL_CHINESE and SIMPLIFIED_CHINESE split in
				// localeFor.
				switch (lp_nIndiceSpecifique) {
					case 1:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[71]);
						break;
					default:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[93]);
				}
				break;
			case 5:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[97]);
				break;
			case 6:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[87]);
				break;
			case 7:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[109]);
				break;
			case 8:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[69]);
				break;
			case 9:
				// Code 9 has four keys: sub-choices 1, 3 and 6 each have their own and every other
				// value, 0 included, uses the default key. localeFor returns one Locale for both 3
				// and 6, so two different labels here can describe the same Locale.
				switch (lp_nIndiceSpecifique) {
					case 1:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[86]);
						break;
					case 3:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[77]);
						break;
					case 6:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[72]);
						break;
					default:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[80]);
				}
				break;
			case 10:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[78]);
				break;
			case 11:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[99]);
				break;
			case 12:
				// Code 12: only sub-choice 3 has its own key, the same value that selects
				// CANADA_FRENCH in localeFor.
				switch (lp_nIndiceSpecifique) {
					case 3:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[103]);
						break;
					default:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[105]);
				}
				break;
			case 13:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[82]);
				break;
			case 14:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[111]);
				break;
			case 15:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[74]);
				break;
			case 16:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[81]);
				break;
			case 17:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[108]);
				break;
			case 18:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[110]);
				break;
			case 19:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[73]);
				break;
			case 20:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[114]);
				break;
			case 21:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[70]);
				break;
			case 22:
				// Code 22: sub-choice 1 against everything else, the split localeFor makes between
				// its two countries for LST_STRINGS[38].
				switch (lp_nIndiceSpecifique) {
					case 1:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[92]);
						break;
					default:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[94]);
				}
				break;
			case 24:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[83]);
				break;
			case 25:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[76]);
				break;
			case 26:
				// Code 26: sub-choices 2 and 3 share one key, as they share one Locale in
				// localeFor; every other value uses the second key.
				switch (lp_nIndiceSpecifique) {
					case 2:
					case 3:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[101]);
						break;
					default:
						ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[115]);
				}
				break;
			case 27:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[100]);
				break;
			case 29:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[113]);
				break;
			case 30:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[96]);
				break;
			case 31:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[95]);
				break;
			case 33:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[112]);
				break;
			case 35:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[107]);
				break;
			case 36:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[91]);
				break;
			case 37:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[106]);
				break;
			case 38:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[85]);
				break;
			case 39:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[98]);
				break;
			case 42:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[79]);
				break;
			case 47:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[75]);
				break;
			case 54:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[84]);
				break;
			case 57:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[88]);
				break;
			case 69:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[68]);
				break;
			case 70:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[116]);
				break;
			case 89:
				ls_sLibelle = MessageBundle.getMessage(LST_STRINGS[89]);
				break;
			// The default returns the empty literal rather than null; every other branch returns
			// whatever MessageBundle.getMessage gives for its key.
			default:
				ls_sLibelle = "";
		}

		return ls_sLibelle;
	}

	/**
	 * Picks a charset name for a small numeric code and falls back to lp_sBaseCharset whenever the
	 * code has no name or the JVM does not support the name found. Codes 2, 3 and 6 to 14 read an
	 * LST_STRINGS entry; code 1 yields no name silently, and any other code, including 0, 4 and 5,
	 * is logged through DebugLog.logError before falling back. The base is returned unchanged, so
	 * resolveCharsetName(5, base) logs once and returns base, while resolveCharsetName(1, base)
	 * returns base with no log.
	 */
	public static final String resolveCharsetName(final int lp_nCodePage, final String lp_sBaseCharset) {
		final String ls_sCharsetName;
		// These codes run from 1 to 14 and are not the byte-sized codes of charsetNameOf or
		// codePageOfName; a value from charsetCodeOf such as 0x80 would take the logging default
		// here.
		switch (lp_nCodePage) {

			case 2:
				ls_sCharsetName = LST_STRINGS[47];
				break;
			case 3:
				ls_sCharsetName = LST_STRINGS[46];
				break;
			case 6:
				ls_sCharsetName = LST_STRINGS[43];
				break;
			case 7:
				ls_sCharsetName = LST_STRINGS[50];
				break;
			case 8:
				ls_sCharsetName = LST_STRINGS[52];
				break;
			case 9:
				ls_sCharsetName = LST_STRINGS[51];
				break;
			case 10:
				ls_sCharsetName = LST_STRINGS[48];
				break;
			case 11:
				ls_sCharsetName = LST_STRINGS[49];
				break;
			case 12:
				ls_sCharsetName = LST_STRINGS[44];
				break;
			case 13:
				ls_sCharsetName = LST_STRINGS[42];
				break;
			case 14:
				ls_sCharsetName = LST_STRINGS[41];
				break;
			// Code 1 takes the empty-name path without logging, so it always returns the base
			// charset.
			case 1:
				ls_sCharsetName = "";
				break;
			default:
				// Unknown codes are reported but not rejected; the call still returns the base
				// charset.
				DebugLog.logError(LST_STRINGS[45]);
				ls_sCharsetName = "";
		}

		// The empty-name test comes first, so Charset.isSupported is only asked about a name taken
		// from the table. Charset.isSupported throws IllegalCharsetNameException instead of
		// returning false for a syntactically illegal name, and nothing here catches it; a legal
		// but unsupported name simply yields the base charset.
		return ls_sCharsetName.equals("") || !Charset.isSupported(ls_sCharsetName) ? lp_sBaseCharset : ls_sCharsetName;
	}

	/**
	 * Builds a fresh table on every call: each row holds five strings, each taken from LST_STRINGS
	 * by fixed index or the empty literal, and many rows end with the empty literal in the fifth
	 * column. Because the arrays are new each time, a caller may alter the result without
	 * affecting later calls, at the cost of allocating the whole table again on each call.
	 * formatLocaleTable reads all five columns of every row, so each row must keep at least five
	 * entries.
	 */
	public static final String[][] localeTable() {
		// Row order is what formatLocaleTable reproduces. usLocaleTable starts with an identical
		// row, but elsewhere it reuses columns 1 to 4 of rows here with another column 0 and at
		// another position, for example the second row here reappears there near the end with a
		// different first entry, so a row position in one table does not identify the same row in
		// the other.
		return new String[][]{{LST_STRINGS[662], LST_STRINGS[1149], LST_STRINGS[839], LST_STRINGS[420], ""},
				{LST_STRINGS[1301], LST_STRINGS[138], LST_STRINGS[1072], LST_STRINGS[1139], LST_STRINGS[1029]}, {LST_STRINGS[1257], LST_STRINGS[744], LST_STRINGS[1075], LST_STRINGS[1092], ""},
				{LST_STRINGS[1171], LST_STRINGS[155], LST_STRINGS[778], LST_STRINGS[641], ""}, {LST_STRINGS[1287], LST_STRINGS[327], LST_STRINGS[321], LST_STRINGS[411], LST_STRINGS[868]},
				{LST_STRINGS[1187], LST_STRINGS[952], LST_STRINGS[1104], LST_STRINGS[1127], ""}, {LST_STRINGS[1223], LST_STRINGS[547], LST_STRINGS[1071], LST_STRINGS[740], LST_STRINGS[1014]},
				{LST_STRINGS[972], LST_STRINGS[426], LST_STRINGS[738], LST_STRINGS[822], LST_STRINGS[846]}, {LST_STRINGS[661], LST_STRINGS[1028], LST_STRINGS[735], LST_STRINGS[303], ""},
				{LST_STRINGS[1277], LST_STRINGS[756], LST_STRINGS[436], LST_STRINGS[434], ""}, {LST_STRINGS[1296], LST_STRINGS[800], LST_STRINGS[437], LST_STRINGS[530], ""},
				{LST_STRINGS[1214], LST_STRINGS[125], LST_STRINGS[648], LST_STRINGS[1069], LST_STRINGS[868]}, {LST_STRINGS[1289], LST_STRINGS[1122], LST_STRINGS[380], LST_STRINGS[1062], ""},
				{LST_STRINGS[1227], LST_STRINGS[137], LST_STRINGS[802], LST_STRINGS[1043], ""}, {LST_STRINGS[884], LST_STRINGS[384], LST_STRINGS[611], LST_STRINGS[638], LST_STRINGS[1128]},
				{LST_STRINGS[1232], LST_STRINGS[23], LST_STRINGS[522], LST_STRINGS[1020], ""}, {LST_STRINGS[1251], LST_STRINGS[269], LST_STRINGS[991], LST_STRINGS[1047], ""},
				{LST_STRINGS[1228], LST_STRINGS[512], LST_STRINGS[657], LST_STRINGS[654], ""}, {LST_STRINGS[413], LST_STRINGS[655], LST_STRINGS[553], LST_STRINGS[545], ""},
				{LST_STRINGS[1244], LST_STRINGS[606], LST_STRINGS[234], LST_STRINGS[288], LST_STRINGS[868]}, {LST_STRINGS[716], LST_STRINGS[154], LST_STRINGS[1040], LST_STRINGS[238], LST_STRINGS[699]},
				{LST_STRINGS[1279], LST_STRINGS[974], LST_STRINGS[919], LST_STRINGS[719], ""}, {LST_STRINGS[1226], LST_STRINGS[472], LST_STRINGS[1147], LST_STRINGS[1093], ""},
				{LST_STRINGS[593], LST_STRINGS[804], LST_STRINGS[874], LST_STRINGS[558], ""}, {LST_STRINGS[1163], LST_STRINGS[1064], LST_STRINGS[379], LST_STRINGS[870], ""},
				{LST_STRINGS[1158], LST_STRINGS[341], LST_STRINGS[1067], LST_STRINGS[602], ""}, {LST_STRINGS[1161], LST_STRINGS[394], LST_STRINGS[765], LST_STRINGS[325], ""},
				{LST_STRINGS[1283], LST_STRINGS[1017], LST_STRINGS[229], LST_STRINGS[795], LST_STRINGS[1128]}, {LST_STRINGS[1179], LST_STRINGS[243], LST_STRINGS[488], LST_STRINGS[1094], LST_STRINGS[851]},
				{LST_STRINGS[730], LST_STRINGS[816], LST_STRINGS[980], LST_STRINGS[194], ""}, {LST_STRINGS[1202], LST_STRINGS[747], LST_STRINGS[453], LST_STRINGS[315], LST_STRINGS[244]},
				{LST_STRINGS[1252], LST_STRINGS[415], LST_STRINGS[295], LST_STRINGS[1082], ""}, {LST_STRINGS[1286], LST_STRINGS[120], LST_STRINGS[1035], LST_STRINGS[1061], LST_STRINGS[280]},
				{LST_STRINGS[1203], LST_STRINGS[129], LST_STRINGS[755], LST_STRINGS[975], LST_STRINGS[1025]}, {LST_STRINGS[1268], LST_STRINGS[937], LST_STRINGS[840], LST_STRINGS[1151], ""},
				{LST_STRINGS[821], LST_STRINGS[767], LST_STRINGS[791], LST_STRINGS[954], ""}, {LST_STRINGS[1329], LST_STRINGS[134], LST_STRINGS[888], LST_STRINGS[1076], LST_STRINGS[582]},
				{LST_STRINGS[1241], LST_STRINGS[1112], LST_STRINGS[224], LST_STRINGS[405], ""}, {LST_STRINGS[782], LST_STRINGS[525], LST_STRINGS[259], LST_STRINGS[1088], LST_STRINGS[846]},
				{LST_STRINGS[1221], LST_STRINGS[830], LST_STRINGS[910], LST_STRINGS[815], ""}, {LST_STRINGS[1159], LST_STRINGS[180], LST_STRINGS[182], LST_STRINGS[684], ""},
				{LST_STRINGS[825], LST_STRINGS[838], LST_STRINGS[471], LST_STRINGS[462], ""}, {LST_STRINGS[1215], LST_STRINGS[449], LST_STRINGS[458], LST_STRINGS[518], ""},
				{LST_STRINGS[1200], LST_STRINGS[898], LST_STRINGS[943], LST_STRINGS[184], ""}, {LST_STRINGS[1212], LST_STRINGS[876], LST_STRINGS[705], LST_STRINGS[316], LST_STRINGS[777]},
				{LST_STRINGS[1175], LST_STRINGS[258], LST_STRINGS[881], LST_STRINGS[317], ""}, {LST_STRINGS[1185], LST_STRINGS[1152], LST_STRINGS[758], LST_STRINGS[665], LST_STRINGS[924]},
				{LST_STRINGS[1316], LST_STRINGS[301], LST_STRINGS[607], LST_STRINGS[476], ""}, {LST_STRINGS[1255], LST_STRINGS[669], LST_STRINGS[794], LST_STRINGS[202], ""},
				{LST_STRINGS[1231], LST_STRINGS[960], LST_STRINGS[798], LST_STRINGS[459], ""}, {LST_STRINGS[653], LST_STRINGS[850], LST_STRINGS[422], LST_STRINGS[1055], ""},
				{LST_STRINGS[1326], LST_STRINGS[912], LST_STRINGS[672], LST_STRINGS[1018], ""}, {LST_STRINGS[1191], LST_STRINGS[239], LST_STRINGS[332], LST_STRINGS[775], ""},
				{LST_STRINGS[1240], LST_STRINGS[905], LST_STRINGS[826], LST_STRINGS[414], LST_STRINGS[878]}, {LST_STRINGS[1176], LST_STRINGS[575], LST_STRINGS[503], LST_STRINGS[913], LST_STRINGS[878]},
				{LST_STRINGS[544], LST_STRINGS[601], LST_STRINGS[809], LST_STRINGS[848], ""}, {LST_STRINGS[1208], LST_STRINGS[148], LST_STRINGS[186], LST_STRINGS[193], LST_STRINGS[851]},
				{LST_STRINGS[300], LST_STRINGS[1136], LST_STRINGS[455], LST_STRINGS[966], ""}, {LST_STRINGS[164], LST_STRINGS[1079], LST_STRINGS[992], LST_STRINGS[228], LST_STRINGS[1128]},
				{LST_STRINGS[1048], LST_STRINGS[710], LST_STRINGS[1086], LST_STRINGS[1096], ""}, {LST_STRINGS[1206], LST_STRINGS[123], LST_STRINGS[692], LST_STRINGS[347], ""},
				{LST_STRINGS[187], LST_STRINGS[842], LST_STRINGS[686], LST_STRINGS[371], ""}, {LST_STRINGS[1312], LST_STRINGS[407], LST_STRINGS[277], LST_STRINGS[284], ""},
				{LST_STRINGS[1186], LST_STRINGS[1002], LST_STRINGS[543], LST_STRINGS[1120], ""}, {LST_STRINGS[1295], LST_STRINGS[369], LST_STRINGS[161], LST_STRINGS[656], LST_STRINGS[868]},
				{LST_STRINGS[616], LST_STRINGS[627], LST_STRINGS[427], LST_STRINGS[329], ""}, {LST_STRINGS[1174], LST_STRINGS[586], LST_STRINGS[959], LST_STRINGS[608], LST_STRINGS[868]},
				{LST_STRINGS[1308], LST_STRINGS[240], LST_STRINGS[532], LST_STRINGS[324], ""}, {LST_STRINGS[1183], LST_STRINGS[1108], LST_STRINGS[901], LST_STRINGS[287], LST_STRINGS[868]},
				{LST_STRINGS[1314], LST_STRINGS[153], LST_STRINGS[551], LST_STRINGS[930], ""}, {LST_STRINGS[1322], LST_STRINGS[117], LST_STRINGS[894], LST_STRINGS[615], LST_STRINGS[883]},
				{LST_STRINGS[1253], LST_STRINGS[308], LST_STRINGS[191], LST_STRINGS[986], ""}, {LST_STRINGS[1263], LST_STRINGS[711], LST_STRINGS[560], LST_STRINGS[751], ""},
				{LST_STRINGS[1245], LST_STRINGS[670], LST_STRINGS[438], LST_STRINGS[679], ""}, {LST_STRINGS[1309], LST_STRINGS[396], LST_STRINGS[631], LST_STRINGS[599], ""},
				{LST_STRINGS[1164], LST_STRINGS[144], LST_STRINGS[495], LST_STRINGS[345], ""}, {LST_STRINGS[697], LST_STRINGS[968], LST_STRINGS[1102], LST_STRINGS[429], ""},
				{LST_STRINGS[1157], LST_STRINGS[1000], LST_STRINGS[192], LST_STRINGS[448], ""}, {LST_STRINGS[333], LST_STRINGS[484], LST_STRINGS[936], LST_STRINGS[1110], ""},
				{LST_STRINGS[1238], LST_STRINGS[977], LST_STRINGS[344], LST_STRINGS[701], ""}, {LST_STRINGS[923], LST_STRINGS[832], LST_STRINGS[470], LST_STRINGS[391], ""},
				{LST_STRINGS[322], LST_STRINGS[237], LST_STRINGS[174], LST_STRINGS[620], ""}, {LST_STRINGS[1319], LST_STRINGS[1148], LST_STRINGS[423], LST_STRINGS[577], ""},
				{LST_STRINGS[1167], LST_STRINGS[348], LST_STRINGS[911], LST_STRINGS[513], ""}, {LST_STRINGS[1254], LST_STRINGS[145], LST_STRINGS[872], LST_STRINGS[542], LST_STRINGS[924]},
				{LST_STRINGS[922], LST_STRINGS[987], LST_STRINGS[609], LST_STRINGS[626], ""}, {LST_STRINGS[408], LST_STRINGS[219], LST_STRINGS[642], LST_STRINGS[1024], ""},
				{LST_STRINGS[222], LST_STRINGS[721], LST_STRINGS[988], LST_STRINGS[357], ""}, {LST_STRINGS[1258], LST_STRINGS[1087], LST_STRINGS[828], LST_STRINGS[263], ""},
				{LST_STRINGS[1177], LST_STRINGS[739], LST_STRINGS[717], LST_STRINGS[304], ""}, {LST_STRINGS[1172], LST_STRINGS[589], LST_STRINGS[890], LST_STRINGS[580], ""},
				{LST_STRINGS[1304], LST_STRINGS[583], LST_STRINGS[233], LST_STRINGS[691], ""}, {LST_STRINGS[163], LST_STRINGS[585], LST_STRINGS[352], LST_STRINGS[1007], ""},
				{LST_STRINGS[1315], LST_STRINGS[687], LST_STRINGS[501], LST_STRINGS[185], ""}, {LST_STRINGS[1293], LST_STRINGS[133], LST_STRINGS[806], LST_STRINGS[792], ""},
				{LST_STRINGS[1235], LST_STRINGS[537], LST_STRINGS[681], LST_STRINGS[166], ""}, {LST_STRINGS[1299], LST_STRINGS[1011], LST_STRINGS[242], LST_STRINGS[801], ""},
				{LST_STRINGS[1323], LST_STRINGS[561], LST_STRINGS[1080], LST_STRINGS[866], ""}, {LST_STRINGS[769], LST_STRINGS[1070], LST_STRINGS[1053], LST_STRINGS[262], ""},
				{LST_STRINGS[176], LST_STRINGS[836], LST_STRINGS[1049], LST_STRINGS[727], LST_STRINGS[777]}, {LST_STRINGS[1302], LST_STRINGS[146], LST_STRINGS[387], LST_STRINGS[1103], LST_STRINGS[230]},
				{LST_STRINGS[1224], LST_STRINGS[619], LST_STRINGS[555], LST_STRINGS[970], ""}, {LST_STRINGS[1230], LST_STRINGS[326], LST_STRINGS[1113], LST_STRINGS[283], ""},
				{LST_STRINGS[1213], LST_STRINGS[118], LST_STRINGS[630], LST_STRINGS[336], LST_STRINGS[946]}, {LST_STRINGS[1190], LST_STRINGS[223], LST_STRINGS[674], LST_STRINGS[618], ""},
				{LST_STRINGS[1271], LST_STRINGS[132], LST_STRINGS[236], LST_STRINGS[483], LST_STRINGS[212]}, {LST_STRINGS[1178], LST_STRINGS[772], LST_STRINGS[617], LST_STRINGS[267], ""},
				{LST_STRINGS[998], LST_STRINGS[390], LST_STRINGS[362], LST_STRINGS[997], LST_STRINGS[868]}, {LST_STRINGS[1170], LST_STRINGS[218], LST_STRINGS[492], LST_STRINGS[178], LST_STRINGS[447]},
				{LST_STRINGS[1275], LST_STRINGS[130], LST_STRINGS[504], LST_STRINGS[1141], LST_STRINGS[634]}, {LST_STRINGS[1317], LST_STRINGS[150], LST_STRINGS[1041], LST_STRINGS[779], LST_STRINGS[481]},
				{LST_STRINGS[1324], LST_STRINGS[945], LST_STRINGS[374], LST_STRINGS[807], LST_STRINGS[625]}, {LST_STRINGS[1184], LST_STRINGS[854], LST_STRINGS[928], LST_STRINGS[956], ""},
				{LST_STRINGS[1284], LST_STRINGS[897], LST_STRINGS[548], LST_STRINGS[953], LST_STRINGS[732]}, {LST_STRINGS[961], LST_STRINGS[1098], LST_STRINGS[591], LST_STRINGS[865], ""},
				{LST_STRINGS[1278], LST_STRINGS[245], LST_STRINGS[584], LST_STRINGS[1083], LST_STRINGS[868]}, {LST_STRINGS[421], LST_STRINGS[1143], LST_STRINGS[805], LST_STRINGS[677], LST_STRINGS[1095]},
				{LST_STRINGS[570], LST_STRINGS[597], LST_STRINGS[760], LST_STRINGS[965], ""}, {LST_STRINGS[1198], LST_STRINGS[266], LST_STRINGS[969], LST_STRINGS[403], LST_STRINGS[1095]},
				{LST_STRINGS[592], LST_STRINGS[690], LST_STRINGS[1031], LST_STRINGS[431], ""}, {LST_STRINGS[1272], LST_STRINGS[950], LST_STRINGS[356], LST_STRINGS[746], LST_STRINGS[868]},
				{LST_STRINGS[1242], LST_STRINGS[873], LST_STRINGS[478], LST_STRINGS[350], ""}, {LST_STRINGS[967], LST_STRINGS[689], LST_STRINGS[299], LST_STRINGS[811], ""},
				{LST_STRINGS[1307], LST_STRINGS[124], LST_STRINGS[907], LST_STRINGS[515], LST_STRINGS[498]}, {LST_STRINGS[1318], LST_STRINGS[855], LST_STRINGS[994], LST_STRINGS[559], LST_STRINGS[868]},
				{LST_STRINGS[1222], LST_STRINGS[433], LST_STRINGS[700], LST_STRINGS[571], LST_STRINGS[868]}, {LST_STRINGS[1205], LST_STRINGS[939], LST_STRINGS[198], LST_STRINGS[799], ""},
				{LST_STRINGS[497], LST_STRINGS[446], LST_STRINGS[1030], LST_STRINGS[246], ""}, {LST_STRINGS[1229], LST_STRINGS[140], LST_STRINGS[216], LST_STRINGS[934], LST_STRINGS[808]},
				{LST_STRINGS[820], LST_STRINGS[573], LST_STRINGS[412], LST_STRINGS[932], ""}, {LST_STRINGS[1246], LST_STRINGS[958], LST_STRINGS[1117], LST_STRINGS[536], LST_STRINGS[777]},
				{LST_STRINGS[1189], LST_STRINGS[160], LST_STRINGS[909], LST_STRINGS[358], LST_STRINGS[613]}, {LST_STRINGS[650], LST_STRINGS[917], LST_STRINGS[360], LST_STRINGS[417], ""},
				{LST_STRINGS[1328], LST_STRINGS[328], LST_STRINGS[1068], LST_STRINGS[167], ""}, {LST_STRINGS[173], LST_STRINGS[729], LST_STRINGS[310], LST_STRINGS[195], ""},
				{LST_STRINGS[489], LST_STRINGS[175], LST_STRINGS[363], LST_STRINGS[320], ""}, {LST_STRINGS[393], LST_STRINGS[562], LST_STRINGS[354], LST_STRINGS[232], ""},
				{LST_STRINGS[1262], LST_STRINGS[524], LST_STRINGS[340], LST_STRINGS[1032], ""}, {LST_STRINGS[1281], LST_STRINGS[685], LST_STRINGS[659], LST_STRINGS[726], ""},
				{LST_STRINGS[1165], LST_STRINGS[667], LST_STRINGS[1065], LST_STRINGS[1133], LST_STRINGS[868]}, {LST_STRINGS[1292], LST_STRINGS[1074], LST_STRINGS[753], LST_STRINGS[1150], ""},
				{LST_STRINGS[743], LST_STRINGS[401], LST_STRINGS[942], LST_STRINGS[628], ""}, {LST_STRINGS[1280], LST_STRINGS[853], LST_STRINGS[693], LST_STRINGS[594], ""},
				{LST_STRINGS[1276], LST_STRINGS[698], LST_STRINGS[893], LST_STRINGS[285], LST_STRINGS[868]}, {LST_STRINGS[206], LST_STRINGS[389], LST_STRINGS[256], LST_STRINGS[962], ""},
				{LST_STRINGS[1298], LST_STRINGS[197], LST_STRINGS[579], LST_STRINGS[385], ""}, {LST_STRINGS[1311], LST_STRINGS[982], LST_STRINGS[168], LST_STRINGS[688], ""},
				{LST_STRINGS[1247], LST_STRINGS[370], LST_STRINGS[983], LST_STRINGS[921], LST_STRINGS[179]}, {LST_STRINGS[745], LST_STRINGS[1042], LST_STRINGS[1023], LST_STRINGS[703], ""},
				{LST_STRINGS[1197], LST_STRINGS[349], LST_STRINGS[567], LST_STRINGS[664], ""}, {LST_STRINGS[578], LST_STRINGS[214], LST_STRINGS[556], LST_STRINGS[993], ""},
				{LST_STRINGS[1256], LST_STRINGS[215], LST_STRINGS[227], LST_STRINGS[499], LST_STRINGS[286]}, {LST_STRINGS[494], LST_STRINGS[469], LST_STRINGS[787], LST_STRINGS[863], LST_STRINGS[846]},
				{LST_STRINGS[984], LST_STRINGS[576], LST_STRINGS[940], LST_STRINGS[311], ""}, {LST_STRINGS[1265], LST_STRINGS[1039], LST_STRINGS[568], LST_STRINGS[1006], ""},
				{LST_STRINGS[899], LST_STRINGS[673], LST_STRINGS[359], LST_STRINGS[1013], ""}, {LST_STRINGS[475], LST_STRINGS[460], LST_STRINGS[365], LST_STRINGS[762], ""},
				{LST_STRINGS[351], LST_STRINGS[788], LST_STRINGS[523], LST_STRINGS[457], ""}, {LST_STRINGS[1166], LST_STRINGS[430], LST_STRINGS[574], LST_STRINGS[419], ""},
				{LST_STRINGS[432], LST_STRINGS[1019], LST_STRINGS[404], LST_STRINGS[587], ""}, {LST_STRINGS[1233], LST_STRINGS[640], LST_STRINGS[696], LST_STRINGS[1073], ""},
				{LST_STRINGS[1192], LST_STRINGS[142], LST_STRINGS[188], LST_STRINGS[519], LST_STRINGS[244]}, {LST_STRINGS[1248], LST_STRINGS[1109], LST_STRINGS[364], LST_STRINGS[1124], ""},
				{LST_STRINGS[1216], LST_STRINGS[935], LST_STRINGS[355], LST_STRINGS[378], ""}, {LST_STRINGS[1325], LST_STRINGS[646], LST_STRINGS[1111], LST_STRINGS[908], ""},
				{LST_STRINGS[723], LST_STRINGS[1001], LST_STRINGS[906], LST_STRINGS[428], LST_STRINGS[868]}, {LST_STRINGS[1282], LST_STRINGS[1045], LST_STRINGS[926], LST_STRINGS[695], ""},
				{LST_STRINGS[1320], LST_STRINGS[131], LST_STRINGS[264], LST_STRINGS[196], ""}, {LST_STRINGS[764], LST_STRINGS[128], LST_STRINGS[540], LST_STRINGS[440], LST_STRINGS[1138]},
				{LST_STRINGS[1261], LST_STRINGS[715], LST_STRINGS[622], LST_STRINGS[1119], ""}, {LST_STRINGS[1219], LST_STRINGS[957], LST_STRINGS[1034], LST_STRINGS[416], LST_STRINGS[868]},
				{LST_STRINGS[955], LST_STRINGS[964], LST_STRINGS[817], LST_STRINGS[276], ""}, {LST_STRINGS[1274], LST_STRINGS[292], LST_STRINGS[339], LST_STRINGS[386], ""},
				{LST_STRINGS[335], LST_STRINGS[1089], LST_STRINGS[1009], LST_STRINGS[1038], ""}, {LST_STRINGS[1269], LST_STRINGS[126], LST_STRINGS[305], LST_STRINGS[253], LST_STRINGS[1128]},
				{LST_STRINGS[814], LST_STRINGS[860], LST_STRINGS[637], LST_STRINGS[1081], ""}, {LST_STRINGS[388], LST_STRINGS[734], LST_STRINGS[614], LST_STRINGS[1135], ""},
				{LST_STRINGS[1291], LST_STRINGS[157], LST_STRINGS[1003], LST_STRINGS[250], LST_STRINGS[951]}, {LST_STRINGS[1313], LST_STRINGS[864], LST_STRINGS[1126], LST_STRINGS[941], ""},
				{LST_STRINGS[1305], LST_STRINGS[477], LST_STRINGS[1105], LST_STRINGS[978], ""}, {LST_STRINGS[931], LST_STRINGS[122], LST_STRINGS[1033], LST_STRINGS[443], LST_STRINGS[846]},
				{LST_STRINGS[1220], LST_STRINGS[786], LST_STRINGS[1121], LST_STRINGS[377], ""}, {LST_STRINGS[493], LST_STRINGS[247], LST_STRINGS[938], LST_STRINGS[506], LST_STRINGS[868]},
				{LST_STRINGS[1288], LST_STRINGS[119], LST_STRINGS[375], LST_STRINGS[538], LST_STRINGS[179]}, {LST_STRINGS[1209], LST_STRINGS[823], LST_STRINGS[1054], LST_STRINGS[281], ""},
				{LST_STRINGS[1155], LST_STRINGS[151], LST_STRINGS[485], LST_STRINGS[248], LST_STRINGS[1095]}, {LST_STRINGS[702], LST_STRINGS[920], LST_STRINGS[1134], LST_STRINGS[528], ""},
				{LST_STRINGS[1153], LST_STRINGS[330], LST_STRINGS[736], LST_STRINGS[342], LST_STRINGS[868]}, {LST_STRINGS[1270], LST_STRINGS[463], LST_STRINGS[869], LST_STRINGS[933], ""},
				{LST_STRINGS[1249], LST_STRINGS[249], LST_STRINGS[837], LST_STRINGS[298], ""}, {LST_STRINGS[1273], LST_STRINGS[712], LST_STRINGS[1052], LST_STRINGS[209], LST_STRINGS[868]},
				{LST_STRINGS[1182], LST_STRINGS[668], LST_STRINGS[282], LST_STRINGS[241], ""}, {LST_STRINGS[1181], LST_STRINGS[1132], LST_STRINGS[879], LST_STRINGS[507], ""},
				{LST_STRINGS[1239], LST_STRINGS[773], LST_STRINGS[353], LST_STRINGS[1140], LST_STRINGS[625]}, {LST_STRINGS[1327], LST_STRINGS[210], LST_STRINGS[761], LST_STRINGS[639], ""},
				{LST_STRINGS[1267], LST_STRINGS[172], LST_STRINGS[1169], LST_STRINGS[1237], LST_STRINGS[1128]}, {LST_STRINGS[1218], LST_STRINGS[456], LST_STRINGS[221], LST_STRINGS[207], ""},
				{LST_STRINGS[1260], LST_STRINGS[541], LST_STRINGS[1123], LST_STRINGS[675], LST_STRINGS[625]}, {LST_STRINGS[1194], LST_STRINGS[859], LST_STRINGS[520], LST_STRINGS[439], ""},
				{LST_STRINGS[1234], LST_STRINGS[319], LST_STRINGS[1026], LST_STRINGS[749], ""}, {LST_STRINGS[1297], LST_STRINGS[759], LST_STRINGS[676], LST_STRINGS[225], ""},
				{LST_STRINGS[1160], LST_STRINGS[381], LST_STRINGS[776], LST_STRINGS[290], ""}, {LST_STRINGS[927], LST_STRINGS[875], LST_STRINGS[996], LST_STRINGS[709], ""},
				{LST_STRINGS[1300], LST_STRINGS[1027], LST_STRINGS[818], LST_STRINGS[896], ""}, {LST_STRINGS[1225], LST_STRINGS[947], LST_STRINGS[406], LST_STRINGS[858], LST_STRINGS[846]},
				{LST_STRINGS[1321], LST_STRINGS[511], LST_STRINGS[722], LST_STRINGS[797], LST_STRINGS[286]}, {LST_STRINGS[1016], LST_STRINGS[199], LST_STRINGS[862], LST_STRINGS[612], ""},
				{LST_STRINGS[789], LST_STRINGS[152], LST_STRINGS[265], LST_STRINGS[526], ""}, {LST_STRINGS[1199], LST_STRINGS[338], LST_STRINGS[763], LST_STRINGS[569], LST_STRINGS[777]},
				{LST_STRINGS[1154], LST_STRINGS[149], LST_STRINGS[204], LST_STRINGS[203], LST_STRINGS[382]}, {LST_STRINGS[1207], LST_STRINGS[973], LST_STRINGS[502], LST_STRINGS[465], LST_STRINGS[725]},
				{LST_STRINGS[1196], LST_STRINGS[621], LST_STRINGS[590], LST_STRINGS[793], LST_STRINGS[868]}, {LST_STRINGS[1217], LST_STRINGS[143], LST_STRINGS[1118], LST_STRINGS[527], LST_STRINGS[868]},
				{LST_STRINGS[1290], LST_STRINGS[450], LST_STRINGS[877], LST_STRINGS[1115], LST_STRINGS[868]}, {LST_STRINGS[373], LST_STRINGS[331], LST_STRINGS[294], LST_STRINGS[1046], ""},
				{LST_STRINGS[1259], LST_STRINGS[841], LST_STRINGS[424], LST_STRINGS[546], ""}, {LST_STRINGS[272], LST_STRINGS[252], LST_STRINGS[886], LST_STRINGS[533], LST_STRINGS[1128]},
				{LST_STRINGS[1201], LST_STRINGS[127], LST_STRINGS[445], LST_STRINGS[473], LST_STRINGS[1022]}, {LST_STRINGS[1294], LST_STRINGS[1037], LST_STRINGS[442], LST_STRINGS[880], LST_STRINGS[244]},
				{LST_STRINGS[1101], LST_STRINGS[435], LST_STRINGS[849], LST_STRINGS[976], ""}, {LST_STRINGS[1188], LST_STRINGS[505], LST_STRINGS[171], LST_STRINGS[1078], ""},
				{LST_STRINGS[1266], LST_STRINGS[372], LST_STRINGS[1125], LST_STRINGS[600], ""}, {LST_STRINGS[1210], LST_STRINGS[824], LST_STRINGS[643], LST_STRINGS[1091], ""},
				{LST_STRINGS[1285], LST_STRINGS[904], LST_STRINGS[296], LST_STRINGS[451], LST_STRINGS[1051]}, {LST_STRINGS[1243], LST_STRINGS[810], LST_STRINGS[1004], LST_STRINGS[1099], ""},
				{LST_STRINGS[1303], LST_STRINGS[135], LST_STRINGS[1059], LST_STRINGS[1146], LST_STRINGS[572]}, {LST_STRINGS[1211], LST_STRINGS[346], LST_STRINGS[644], LST_STRINGS[707], ""},
				{LST_STRINGS[1264], LST_STRINGS[156], LST_STRINGS[835], LST_STRINGS[989], LST_STRINGS[418]}, {LST_STRINGS[624], LST_STRINGS[680], LST_STRINGS[550], LST_STRINGS[916], LST_STRINGS[846]},
				{LST_STRINGS[170], LST_STRINGS[289], LST_STRINGS[632], LST_STRINGS[474], ""}, {LST_STRINGS[517], LST_STRINGS[658], LST_STRINGS[486], LST_STRINGS[464], ""},
				{LST_STRINGS[671], LST_STRINGS[647], LST_STRINGS[402], LST_STRINGS[929], ""}, {LST_STRINGS[1204], LST_STRINGS[915], LST_STRINGS[278], LST_STRINGS[162], ""},
				{LST_STRINGS[1156], LST_STRINGS[535], LST_STRINGS[678], LST_STRINGS[752], LST_STRINGS[868]}, {LST_STRINGS[1168], LST_STRINGS[549], LST_STRINGS[605], LST_STRINGS[724], ""},
				{LST_STRINGS[1180], LST_STRINGS[581], LST_STRINGS[1050], LST_STRINGS[813], ""}, {LST_STRINGS[1173], LST_STRINGS[121], LST_STRINGS[490], LST_STRINGS[480], LST_STRINGS[1044]},
				{LST_STRINGS[1145], LST_STRINGS[834], LST_STRINGS[508], LST_STRINGS[1008], ""}, {LST_STRINGS[454], LST_STRINGS[139], LST_STRINGS[649], LST_STRINGS[633], ""},
				{LST_STRINGS[441], LST_STRINGS[829], LST_STRINGS[366], LST_STRINGS[682], ""}, {LST_STRINGS[652], LST_STRINGS[255], LST_STRINGS[871], LST_STRINGS[399], ""},
				{LST_STRINGS[1162], LST_STRINGS[271], LST_STRINGS[742], LST_STRINGS[713], ""}, {LST_STRINGS[1193], LST_STRINGS[918], LST_STRINGS[623], LST_STRINGS[891], ""},
				{LST_STRINGS[1306], LST_STRINGS[487], LST_STRINGS[748], LST_STRINGS[409], ""}, {LST_STRINGS[1250], LST_STRINGS[141], LST_STRINGS[521], LST_STRINGS[392], LST_STRINGS[636]},
				{LST_STRINGS[1195], LST_STRINGS[963], LST_STRINGS[925], LST_STRINGS[900], ""}, {LST_STRINGS[1236], LST_STRINGS[757], LST_STRINGS[604], LST_STRINGS[666], LST_STRINGS[868]},
				{LST_STRINGS[1310], LST_STRINGS[565], LST_STRINGS[208], LST_STRINGS[337], ""}, {LST_STRINGS[496], LST_STRINGS[516], LST_STRINGS[770], LST_STRINGS[731], ""}};
	}

	/**
	 * Reduces a code to 0, 1, 2, 3 or 6 by a switch: 4 and 9 give 3, 30 gives 6, 36 gives 2, a
	 * group of twelve codes gives 1, and everything else gives 0; 4 and 5 are never returned. It
	 * shares its name with getLocaleIndex(Locale) but does not call it, and the two compute
	 * different things: that overload returns a languageIndex code, this one the small value
	 * above.
	 */
	public static final int getLocaleIndex(final int lp_nIndiceLangue) {
		int ln_indice;
			switch (lp_nIndiceLangue) {

				// 4 and 9 are separate cases with the same result, so either can be changed
				// without touching the other.
				case 4:
					ln_indice = 3;
					break;
				case 9:
					ln_indice = 3;
					break;
				case 30:
					ln_indice = 6;
					break;
				// Twelve inputs, 2, 15, 22 and 42 to 50, all give 1; adding a code to this group
				// needs only one more case label.
				case 2:
				case 15:
				case 22:
				case 42:
				case 43:
				case 44:
				case 45:
				case 46:
				case 47:
				case 48:
				case 49:
				case 50:
					ln_indice = 1;
					break;
				// Code 36 is the only input that gives 2.
				case 36:
					ln_indice = 2;
					break;
				// Zero, negatives and every code not listed, including 1, give 0.
				default:
					ln_indice = 0;
			}

		return ln_indice;
	}

	/**
	 * Converts a language code plus a sub-choice into a code from 0 to 50, where 20 is never
	 * produced. The sub-choice is read only for codes 4, 9, 12, 22 and 26, with the same splits
	 * languageLabel makes, and is ignored for every other code. mapCategory undoes every listed
	 * case, so mapCategory(languageIndex(c, s)) returns c: languageIndex(9, 6) gives 30 and
	 * mapCategory(30) gives 9. indexOfLocale can return 28, 34, 43, 55 and 67, which have no case
	 * here and become 0, as does -1.
	 */
	public static int languageIndex(final int lp_nIndiceDefaut, final int lp_nIndiceSpecifique) {
		int ln_nIndiceResultante;

		// The results of all cases are distinct, which is what lets mapCategory recover the first
		// argument; giving two inputs the same result would make one of them unrecoverable.
		switch (lp_nIndiceDefaut) {
			// Code 4: sub-choice 1 gives 22 and any other value 23; getLocaleIndex always passes
			// 0, so every Chinese locale reaches 23 through that path.
			case 4:
				switch (lp_nIndiceSpecifique) {

					case 1:
						ln_nIndiceResultante = 22;
						break;
					default:
						ln_nIndiceResultante = 23;
				}
				break;
			case 2:
				ln_nIndiceResultante = 21;
				break;
			case 6:
				ln_nIndiceResultante = 6;
				break;
			case 37:
				ln_nIndiceResultante = 26;
				break;
			case 5:
				ln_nIndiceResultante = 18;
				break;
			// Code 9 has four outcomes: 1 gives 2, 6 gives 30, 3 gives 4, and any other
			// sub-choice, including the 0 from getLocaleIndex, gives 3; so
			// getLocaleIndex(Locale.US) is 3, not 2.
			case 9:
				switch (lp_nIndiceSpecifique) {

					case 1:
						ln_nIndiceResultante = 2;
						break;
					case 6:
						ln_nIndiceResultante = 30;
						break;
					case 3:
						ln_nIndiceResultante = 4;
						break;
					default:
						ln_nIndiceResultante = 3;
				}
				break;
			case 11:
				ln_nIndiceResultante = 8;
				break;
			case 16:
				ln_nIndiceResultante = 11;
				break;
			case 14:
				ln_nIndiceResultante = 29;
				break;
			case 13:
				ln_nIndiceResultante = 28;
				break;
			// Code 12: sub-choice 3 gives 9, otherwise 5; getLocaleIndex(Locale.CANADA_FRENCH)
			// therefore returns 5, because the sub-choice is fixed at 0 on that path.
			case 12:
				switch (lp_nIndiceSpecifique) {

					case 3:
						ln_nIndiceResultante = 9;
						break;
					default:
						ln_nIndiceResultante = 5;
				}
				break;
			case 20:
				ln_nIndiceResultante = 13;
				break;
			case 15:
				ln_nIndiceResultante = 10;
				break;
			case 29:
				ln_nIndiceResultante = 17;
				break;
			case 24:
				ln_nIndiceResultante = 35;
				break;
			case 18:
				ln_nIndiceResultante = 24;
				break;
			case 19:
				ln_nIndiceResultante = 12;
				break;
			// Code 22: sub-choice 1 gives 15 and any other value 14; mapCategory sends both back
			// to 22.
			case 22:
				switch (lp_nIndiceSpecifique) {

					case 1:
						ln_nIndiceResultante = 15;
						break;
					default:
						ln_nIndiceResultante = 14;
				}
				break;
			case 25:
				ln_nIndiceResultante = 16;
				break;
			case 27:
				ln_nIndiceResultante = 37;
				break;
			// Code 26: sub-choices 2 and 3 both give 36 and any other value 25; mapCategory sends
			// 36 and 25 back to 26.
			case 26:
				switch (lp_nIndiceSpecifique) {

					case 3:
					case 2:
						ln_nIndiceResultante = 36;
						break;
					default:
						ln_nIndiceResultante = 25;
				}
				break;
			case 17:
				ln_nIndiceResultante = 31;
				break;
			case 1:
				ln_nIndiceResultante = 19;
				break;
			case 21:
				ln_nIndiceResultante = 34;
				break;
			case 31:
				ln_nIndiceResultante = 40;
				break;
			case 36:
				ln_nIndiceResultante = 38;
				break;
			case 30:
				ln_nIndiceResultante = 39;
				break;
			case 3:
				ln_nIndiceResultante = 45;
				break;
			case 42:
				ln_nIndiceResultante = 41;
				break;
			case 54:
				ln_nIndiceResultante = 42;
				break;
			case 69:
				ln_nIndiceResultante = 43;
				break;
			case 35:
				ln_nIndiceResultante = 44;
				break;
			case 38:
				ln_nIndiceResultante = 32;
				break;
			case 39:
				ln_nIndiceResultante = 33;
				break;
			case 47:
				ln_nIndiceResultante = 47;
				break;
			case 33:
				ln_nIndiceResultante = 46;
				break;
			case 57:
				ln_nIndiceResultante = 50;
				break;
			case 89:
				ln_nIndiceResultante = 49;
				break;
			case 7:
				ln_nIndiceResultante = 1;
				break;
			case 70:
				ln_nIndiceResultante = 48;
				break;
			case 10:
				ln_nIndiceResultante = 7;
				break;
			case 8:
				ln_nIndiceResultante = 27;
				break;
			// Code 0 and every unlisted code give 0, which is also where -1 from indexOfLocale
			// ends up.
			case 0:
			default:
				ln_nIndiceResultante = 0;
		}
		return ln_nIndiceResultante;
	}

	/**
	 * Composes indexOfLocale and languageIndex with sub-choice 0, so a distinction only a
	 * sub-choice could express is dropped: Locale.US gives 9 then 3, Locale.CANADA_FRENCH gives 12
	 * then 5, and an unrecognised locale gives -1 then 0. A null locale throws
	 * NullPointerException inside indexOfLocale.
	 */
	public static int getLocaleIndex(final Locale lp_oLocale) {
		return CharsetLocaleMap.languageIndex(CharsetLocaleMap.indexOfLocale(lp_oLocale), 0);
	}

	/**
	 * Alternative five-column table that formatLocaleTable uses instead of localeTable when
	 * WDProjet.isFrameworkUS() is true. Like localeTable it allocates new arrays on each call and
	 * takes each string from LST_STRINGS by index or is the empty literal. Several rows keep
	 * localeTable's entries in columns 1 to 4 but have a different column 0 and sit at another
	 * position; nothing links the two tables, so a change meant for both has to be made in both.
	 */
	public static final String[][] usLocaleTable() {
		// The tables are not only relabelled copies: the row here starting with LST_STRINGS[1106]
		// combines column 1 and column 4 of one localeTable row with columns 2 and 3 of another.
		return new String[][]{{LST_STRINGS[662], LST_STRINGS[1149], LST_STRINGS[839], LST_STRINGS[420], ""}, {LST_STRINGS[1137], LST_STRINGS[744], LST_STRINGS[1075], LST_STRINGS[1092], ""},
				{LST_STRINGS[784], LST_STRINGS[155], LST_STRINGS[778], LST_STRINGS[641], ""}, {LST_STRINGS[663], LST_STRINGS[327], LST_STRINGS[321], LST_STRINGS[411], LST_STRINGS[868]},
				{LST_STRINGS[651], LST_STRINGS[1027], LST_STRINGS[818], LST_STRINGS[896], ""}, {LST_STRINGS[226], LST_STRINGS[547], LST_STRINGS[1071], LST_STRINGS[740], LST_STRINGS[1014]},
				{LST_STRINGS[972], LST_STRINGS[426], LST_STRINGS[738], LST_STRINGS[822], LST_STRINGS[846]}, {LST_STRINGS[661], LST_STRINGS[1028], LST_STRINGS[735], LST_STRINGS[303], ""},
				{LST_STRINGS[819], LST_STRINGS[756], LST_STRINGS[436], LST_STRINGS[434], ""}, {LST_STRINGS[995], LST_STRINGS[800], LST_STRINGS[437], LST_STRINGS[530], ""},
				{LST_STRINGS[754], LST_STRINGS[1122], LST_STRINGS[380], LST_STRINGS[1062], ""}, {LST_STRINGS[857], LST_STRINGS[137], LST_STRINGS[802], LST_STRINGS[1043], ""},
				{LST_STRINGS[884], LST_STRINGS[384], LST_STRINGS[611], LST_STRINGS[638], LST_STRINGS[1128]}, {LST_STRINGS[1142], LST_STRINGS[23], LST_STRINGS[522], LST_STRINGS[1020], ""},
				{LST_STRINGS[398], LST_STRINGS[269], LST_STRINGS[991], LST_STRINGS[1047], ""}, {LST_STRINGS[750], LST_STRINGS[512], LST_STRINGS[657], LST_STRINGS[654], ""},
				{LST_STRINGS[413], LST_STRINGS[655], LST_STRINGS[553], LST_STRINGS[545], ""}, {LST_STRINGS[741], LST_STRINGS[606], LST_STRINGS[234], LST_STRINGS[288], LST_STRINGS[868]},
				{LST_STRINGS[716], LST_STRINGS[154], LST_STRINGS[1040], LST_STRINGS[238], LST_STRINGS[699]}, {LST_STRINGS[297], LST_STRINGS[974], LST_STRINGS[919], LST_STRINGS[719], ""},
				{LST_STRINGS[985], LST_STRINGS[134], LST_STRINGS[888], LST_STRINGS[1076], LST_STRINGS[582]}, {LST_STRINGS[827], LST_STRINGS[472], LST_STRINGS[1147], LST_STRINGS[1093], ""},
				{LST_STRINGS[593], LST_STRINGS[804], LST_STRINGS[874], LST_STRINGS[558], ""}, {LST_STRINGS[468], LST_STRINGS[1112], LST_STRINGS[224], LST_STRINGS[405], ""},
				{LST_STRINGS[1066], LST_STRINGS[1064], LST_STRINGS[379], LST_STRINGS[870], ""}, {LST_STRINGS[780], LST_STRINGS[341], LST_STRINGS[1067], LST_STRINGS[602], ""},
				{LST_STRINGS[790], LST_STRINGS[394], LST_STRINGS[765], LST_STRINGS[325], ""}, {LST_STRINGS[1057], LST_STRINGS[1017], LST_STRINGS[229], LST_STRINGS[795], LST_STRINGS[1128]},
				{LST_STRINGS[595], LST_STRINGS[243], LST_STRINGS[488], LST_STRINGS[1094], LST_STRINGS[851]}, {LST_STRINGS[730], LST_STRINGS[816], LST_STRINGS[980], LST_STRINGS[194], ""},
				{LST_STRINGS[708], LST_STRINGS[747], LST_STRINGS[453], LST_STRINGS[315], LST_STRINGS[244]}, {LST_STRINGS[1036], LST_STRINGS[120], LST_STRINGS[1035], LST_STRINGS[1061], LST_STRINGS[280]},
				{LST_STRINGS[313], LST_STRINGS[918], LST_STRINGS[623], LST_STRINGS[891], ""}, {LST_STRINGS[999], LST_STRINGS[415], LST_STRINGS[295], LST_STRINGS[1082], ""},
				{LST_STRINGS[885], LST_STRINGS[129], LST_STRINGS[755], LST_STRINGS[975], LST_STRINGS[1025]}, {LST_STRINGS[785], LST_STRINGS[937], LST_STRINGS[840], LST_STRINGS[1151], ""},
				{LST_STRINGS[821], LST_STRINGS[767], LST_STRINGS[791], LST_STRINGS[954], ""}, {LST_STRINGS[782], LST_STRINGS[525], LST_STRINGS[259], LST_STRINGS[1088], LST_STRINGS[846]},
				{LST_STRINGS[1084], LST_STRINGS[830], LST_STRINGS[910], LST_STRINGS[815], ""}, {LST_STRINGS[1114], LST_STRINGS[180], LST_STRINGS[182], LST_STRINGS[684], ""},
				{LST_STRINGS[825], LST_STRINGS[838], LST_STRINGS[471], LST_STRINGS[462], ""}, {LST_STRINGS[889], LST_STRINGS[449], LST_STRINGS[458], LST_STRINGS[518], ""},
				{LST_STRINGS[1015], LST_STRINGS[463], LST_STRINGS[869], LST_STRINGS[933], ""}, {LST_STRINGS[302], LST_STRINGS[810], LST_STRINGS[1004], LST_STRINGS[1099], ""},
				{LST_STRINGS[554], LST_STRINGS[898], LST_STRINGS[943], LST_STRINGS[184], ""}, {LST_STRINGS[903], LST_STRINGS[876], LST_STRINGS[705], LST_STRINGS[316], LST_STRINGS[777]},
				{LST_STRINGS[737], LST_STRINGS[258], LST_STRINGS[881], LST_STRINGS[317], ""}, {LST_STRINGS[293], LST_STRINGS[301], LST_STRINGS[607], LST_STRINGS[476], ""},
				{LST_STRINGS[273], LST_STRINGS[669], LST_STRINGS[794], LST_STRINGS[202], ""}, {LST_STRINGS[1116], LST_STRINGS[960], LST_STRINGS[798], LST_STRINGS[459], ""},
				{LST_STRINGS[653], LST_STRINGS[850], LST_STRINGS[422], LST_STRINGS[1055], ""}, {LST_STRINGS[845], LST_STRINGS[912], LST_STRINGS[672], LST_STRINGS[1018], ""},
				{LST_STRINGS[205], LST_STRINGS[239], LST_STRINGS[332], LST_STRINGS[775], ""}, {LST_STRINGS[544], LST_STRINGS[601], LST_STRINGS[809], LST_STRINGS[848], ""},
				{LST_STRINGS[796], LST_STRINGS[148], LST_STRINGS[186], LST_STRINGS[193], LST_STRINGS[851]}, {LST_STRINGS[300], LST_STRINGS[1136], LST_STRINGS[455], LST_STRINGS[966], ""},
				{LST_STRINGS[164], LST_STRINGS[1079], LST_STRINGS[992], LST_STRINGS[228], LST_STRINGS[1128]}, {LST_STRINGS[766], LST_STRINGS[1152], LST_STRINGS[758], LST_STRINGS[665], LST_STRINGS[924]},
				{LST_STRINGS[774], LST_STRINGS[135], LST_STRINGS[1059], LST_STRINGS[1146], LST_STRINGS[572]}, {LST_STRINGS[1048], LST_STRINGS[710], LST_STRINGS[1086], LST_STRINGS[1096], ""},
				{LST_STRINGS[254], LST_STRINGS[123], LST_STRINGS[692], LST_STRINGS[347], ""}, {LST_STRINGS[187], LST_STRINGS[842], LST_STRINGS[686], LST_STRINGS[371], ""},
				{LST_STRINGS[990], LST_STRINGS[1002], LST_STRINGS[543], LST_STRINGS[1120], ""}, {LST_STRINGS[279], LST_STRINGS[407], LST_STRINGS[277], LST_STRINGS[284], ""},
				{LST_STRINGS[1100], LST_STRINGS[240], LST_STRINGS[532], LST_STRINGS[324], ""}, {LST_STRINGS[803], LST_STRINGS[369], LST_STRINGS[161], LST_STRINGS[656], LST_STRINGS[868]},
				{LST_STRINGS[616], LST_STRINGS[627], LST_STRINGS[427], LST_STRINGS[329], ""}, {LST_STRINGS[395], LST_STRINGS[589], LST_STRINGS[890], LST_STRINGS[580], ""},
				{LST_STRINGS[323], LST_STRINGS[1108], LST_STRINGS[901], LST_STRINGS[287], LST_STRINGS[868]}, {LST_STRINGS[367], LST_STRINGS[117], LST_STRINGS[894], LST_STRINGS[615], LST_STRINGS[883]},
				{LST_STRINGS[660], LST_STRINGS[711], LST_STRINGS[560], LST_STRINGS[751], ""}, {LST_STRINGS[563], LST_STRINGS[670], LST_STRINGS[438], LST_STRINGS[679], ""},
				{LST_STRINGS[1085], LST_STRINGS[1000], LST_STRINGS[192], LST_STRINGS[448], ""}, {LST_STRINGS[220], LST_STRINGS[396], LST_STRINGS[631], LST_STRINGS[599], ""},
				{LST_STRINGS[383], LST_STRINGS[144], LST_STRINGS[495], LST_STRINGS[345], ""}, {LST_STRINGS[697], LST_STRINGS[968], LST_STRINGS[1102], LST_STRINGS[429], ""},
				{LST_STRINGS[1056], LST_STRINGS[687], LST_STRINGS[501], LST_STRINGS[185], ""}, {LST_STRINGS[1130], LST_STRINGS[864], LST_STRINGS[1126], LST_STRINGS[941], ""},
				{LST_STRINGS[183], LST_STRINGS[346], LST_STRINGS[644], LST_STRINGS[707], ""}, {LST_STRINGS[333], LST_STRINGS[484], LST_STRINGS[936], LST_STRINGS[1110], ""},
				{LST_STRINGS[531], LST_STRINGS[977], LST_STRINGS[344], LST_STRINGS[701], ""}, {LST_STRINGS[566], LST_STRINGS[133], LST_STRINGS[806], LST_STRINGS[792], ""},
				{LST_STRINGS[461], LST_STRINGS[952], LST_STRINGS[1104], LST_STRINGS[1127], ""}, {LST_STRINGS[923], LST_STRINGS[832], LST_STRINGS[470], LST_STRINGS[391], ""},
				{LST_STRINGS[322], LST_STRINGS[237], LST_STRINGS[174], LST_STRINGS[620], ""}, {LST_STRINGS[564], LST_STRINGS[145], LST_STRINGS[872], LST_STRINGS[542], LST_STRINGS[924]},
				{LST_STRINGS[361], LST_STRINGS[348], LST_STRINGS[911], LST_STRINGS[513], ""}, {LST_STRINGS[852], LST_STRINGS[1148], LST_STRINGS[423], LST_STRINGS[577], ""},
				{LST_STRINGS[922], LST_STRINGS[987], LST_STRINGS[609], LST_STRINGS[626], ""}, {LST_STRINGS[408], LST_STRINGS[219], LST_STRINGS[642], LST_STRINGS[1024], ""},
				{LST_STRINGS[222], LST_STRINGS[721], LST_STRINGS[988], LST_STRINGS[357], ""}, {LST_STRINGS[706], LST_STRINGS[1087], LST_STRINGS[828], LST_STRINGS[263], ""},
				{LST_STRINGS[251], LST_STRINGS[739], LST_STRINGS[717], LST_STRINGS[304], ""}, {LST_STRINGS[856], LST_STRINGS[583], LST_STRINGS[233], LST_STRINGS[691], ""},
				{LST_STRINGS[163], LST_STRINGS[585], LST_STRINGS[352], LST_STRINGS[1007], ""}, {LST_STRINGS[189], LST_STRINGS[1011], LST_STRINGS[242], LST_STRINGS[801], ""},
				{LST_STRINGS[1144], LST_STRINGS[561], LST_STRINGS[1080], LST_STRINGS[866], ""}, {LST_STRINGS[557], LST_STRINGS[541], LST_STRINGS[1123], LST_STRINGS[675], LST_STRINGS[625]},
				{LST_STRINGS[769], LST_STRINGS[1070], LST_STRINGS[1053], LST_STRINGS[262], ""}, {LST_STRINGS[176], LST_STRINGS[836], LST_STRINGS[1049], LST_STRINGS[727], LST_STRINGS[777]},
				{LST_STRINGS[948], LST_STRINGS[146], LST_STRINGS[387], LST_STRINGS[1103], LST_STRINGS[230]}, {LST_STRINGS[981], LST_STRINGS[130], LST_STRINGS[504], LST_STRINGS[1141], LST_STRINGS[634]},
				{LST_STRINGS[200], LST_STRINGS[118], LST_STRINGS[630], LST_STRINGS[336], LST_STRINGS[946]}, {LST_STRINGS[629], LST_STRINGS[223], LST_STRINGS[674], LST_STRINGS[618], ""},
				{LST_STRINGS[309], LST_STRINGS[132], LST_STRINGS[236], LST_STRINGS[483], LST_STRINGS[212]}, {LST_STRINGS[482], LST_STRINGS[772], LST_STRINGS[617], LST_STRINGS[267], ""},
				{LST_STRINGS[998], LST_STRINGS[390], LST_STRINGS[362], LST_STRINGS[997], LST_STRINGS[868]}, {LST_STRINGS[270], LST_STRINGS[218], LST_STRINGS[492], LST_STRINGS[178], LST_STRINGS[447]},
				{LST_STRINGS[781], LST_STRINGS[619], LST_STRINGS[555], LST_STRINGS[970], ""}, {LST_STRINGS[812], LST_STRINGS[150], LST_STRINGS[1041], LST_STRINGS[779], LST_STRINGS[481]},
				{LST_STRINGS[509], LST_STRINGS[945], LST_STRINGS[374], LST_STRINGS[807], LST_STRINGS[625]}, {LST_STRINGS[534], LST_STRINGS[854], LST_STRINGS[928], LST_STRINGS[956], ""},
				{LST_STRINGS[306], LST_STRINGS[897], LST_STRINGS[548], LST_STRINGS[953], LST_STRINGS[732]}, {LST_STRINGS[961], LST_STRINGS[1098], LST_STRINGS[591], LST_STRINGS[865], ""},
				{LST_STRINGS[510], LST_STRINGS[245], LST_STRINGS[584], LST_STRINGS[1083], LST_STRINGS[868]}, {LST_STRINGS[421], LST_STRINGS[1143], LST_STRINGS[805], LST_STRINGS[677], LST_STRINGS[1095]},
				{LST_STRINGS[570], LST_STRINGS[597], LST_STRINGS[760], LST_STRINGS[965], ""}, {LST_STRINGS[592], LST_STRINGS[690], LST_STRINGS[1031], LST_STRINGS[431], ""},
				{LST_STRINGS[444], LST_STRINGS[575], LST_STRINGS[503], LST_STRINGS[913], LST_STRINGS[878]}, {LST_STRINGS[768], LST_STRINGS[905], LST_STRINGS[826], LST_STRINGS[414], LST_STRINGS[878]},
				{LST_STRINGS[291], LST_STRINGS[950], LST_STRINGS[356], LST_STRINGS[746], LST_STRINGS[868]}, {LST_STRINGS[500], LST_STRINGS[266], LST_STRINGS[969], LST_STRINGS[403], LST_STRINGS[1095]},
				{LST_STRINGS[1063], LST_STRINGS[873], LST_STRINGS[478], LST_STRINGS[350], ""}, {LST_STRINGS[1107], LST_STRINGS[124], LST_STRINGS[907], LST_STRINGS[515], LST_STRINGS[498]},
				{LST_STRINGS[213], LST_STRINGS[855], LST_STRINGS[994], LST_STRINGS[559], LST_STRINGS[868]}, {LST_STRINGS[967], LST_STRINGS[689], LST_STRINGS[299], LST_STRINGS[811], ""},
				{LST_STRINGS[610], LST_STRINGS[939], LST_STRINGS[198], LST_STRINGS[799], ""}, {LST_STRINGS[529], LST_STRINGS[433], LST_STRINGS[700], LST_STRINGS[571], LST_STRINGS[868]},
				{LST_STRINGS[497], LST_STRINGS[446], LST_STRINGS[1030], LST_STRINGS[246], ""}, {LST_STRINGS[914], LST_STRINGS[140], LST_STRINGS[216], LST_STRINGS[934], LST_STRINGS[808]},
				{LST_STRINGS[820], LST_STRINGS[573], LST_STRINGS[412], LST_STRINGS[932], ""}, {LST_STRINGS[704], LST_STRINGS[958], LST_STRINGS[1117], LST_STRINGS[536], LST_STRINGS[777]},
				{LST_STRINGS[231], LST_STRINGS[160], LST_STRINGS[909], LST_STRINGS[358], LST_STRINGS[613]}, {LST_STRINGS[650], LST_STRINGS[917], LST_STRINGS[360], LST_STRINGS[417], ""},
				{LST_STRINGS[173], LST_STRINGS[729], LST_STRINGS[310], LST_STRINGS[195], ""}, {LST_STRINGS[312], LST_STRINGS[328], LST_STRINGS[1068], LST_STRINGS[167], ""},
				{LST_STRINGS[489], LST_STRINGS[175], LST_STRINGS[363], LST_STRINGS[320], ""}, {LST_STRINGS[393], LST_STRINGS[562], LST_STRINGS[354], LST_STRINGS[232], ""},
				{LST_STRINGS[843], LST_STRINGS[524], LST_STRINGS[340], LST_STRINGS[1032], ""}, {LST_STRINGS[1005], LST_STRINGS[1074], LST_STRINGS[753], LST_STRINGS[1150], ""},
				{LST_STRINGS[743], LST_STRINGS[401], LST_STRINGS[942], LST_STRINGS[628], ""}, {LST_STRINGS[1060], LST_STRINGS[698], LST_STRINGS[893], LST_STRINGS[285], LST_STRINGS[868]},
				{LST_STRINGS[190], LST_STRINGS[853], LST_STRINGS[693], LST_STRINGS[594], ""}, {LST_STRINGS[206], LST_STRINGS[389], LST_STRINGS[256], LST_STRINGS[962], ""},
				{LST_STRINGS[318], LST_STRINGS[197], LST_STRINGS[579], LST_STRINGS[385], ""}, {LST_STRINGS[1010], LST_STRINGS[982], LST_STRINGS[168], LST_STRINGS[688], ""},
				{LST_STRINGS[467], LST_STRINGS[370], LST_STRINGS[983], LST_STRINGS[921], LST_STRINGS[179]}, {LST_STRINGS[745], LST_STRINGS[1042], LST_STRINGS[1023], LST_STRINGS[703], ""},
				{LST_STRINGS[714], LST_STRINGS[349], LST_STRINGS[567], LST_STRINGS[664], ""}, {LST_STRINGS[867], LST_STRINGS[215], LST_STRINGS[227], LST_STRINGS[499], LST_STRINGS[286]},
				{LST_STRINGS[578], LST_STRINGS[214], LST_STRINGS[556], LST_STRINGS[993], ""}, {LST_STRINGS[720], LST_STRINGS[667], LST_STRINGS[1065], LST_STRINGS[1133], LST_STRINGS[868]},
				{LST_STRINGS[494], LST_STRINGS[469], LST_STRINGS[787], LST_STRINGS[863], LST_STRINGS[846]}, {LST_STRINGS[984], LST_STRINGS[576], LST_STRINGS[940], LST_STRINGS[311], ""},
				{LST_STRINGS[165], LST_STRINGS[1039], LST_STRINGS[568], LST_STRINGS[1006], ""}, {LST_STRINGS[899], LST_STRINGS[673], LST_STRINGS[359], LST_STRINGS[1013], ""},
				{LST_STRINGS[479], LST_STRINGS[646], LST_STRINGS[1111], LST_STRINGS[908], ""}, {LST_STRINGS[368], LST_STRINGS[126], LST_STRINGS[305], LST_STRINGS[253], LST_STRINGS[1128]},
				{LST_STRINGS[1077], LST_STRINGS[1109], LST_STRINGS[364], LST_STRINGS[1124], ""}, {LST_STRINGS[635], LST_STRINGS[935], LST_STRINGS[355], LST_STRINGS[378], ""},
				{LST_STRINGS[475], LST_STRINGS[460], LST_STRINGS[365], LST_STRINGS[762], ""}, {LST_STRINGS[351], LST_STRINGS[788], LST_STRINGS[523], LST_STRINGS[457], ""},
				{LST_STRINGS[1097], LST_STRINGS[430], LST_STRINGS[574], LST_STRINGS[419], ""}, {LST_STRINGS[432], LST_STRINGS[1019], LST_STRINGS[404], LST_STRINGS[587], ""},
				{LST_STRINGS[1021], LST_STRINGS[640], LST_STRINGS[696], LST_STRINGS[1073], ""}, {LST_STRINGS[169], LST_STRINGS[685], LST_STRINGS[659], LST_STRINGS[726], ""},
				{LST_STRINGS[261], LST_STRINGS[142], LST_STRINGS[188], LST_STRINGS[519], LST_STRINGS[244]}, {LST_STRINGS[723], LST_STRINGS[1001], LST_STRINGS[906], LST_STRINGS[428], LST_STRINGS[868]},
				{LST_STRINGS[764], LST_STRINGS[128], LST_STRINGS[540], LST_STRINGS[440], LST_STRINGS[1138]}, {LST_STRINGS[683], LST_STRINGS[715], LST_STRINGS[622], LST_STRINGS[1119], ""},
				{LST_STRINGS[844], LST_STRINGS[957], LST_STRINGS[1034], LST_STRINGS[416], LST_STRINGS[868]}, {LST_STRINGS[955], LST_STRINGS[964], LST_STRINGS[817], LST_STRINGS[276], ""},
				{LST_STRINGS[847], LST_STRINGS[292], LST_STRINGS[339], LST_STRINGS[386], ""}, {LST_STRINGS[335], LST_STRINGS[1089], LST_STRINGS[1009], LST_STRINGS[1038], ""},
				{LST_STRINGS[771], LST_STRINGS[786], LST_STRINGS[1121], LST_STRINGS[377], ""}, {LST_STRINGS[814], LST_STRINGS[860], LST_STRINGS[637], LST_STRINGS[1081], ""},
				{LST_STRINGS[388], LST_STRINGS[734], LST_STRINGS[614], LST_STRINGS[1135], ""}, {LST_STRINGS[514], LST_STRINGS[157], LST_STRINGS[1003], LST_STRINGS[250], LST_STRINGS[951]},
				{LST_STRINGS[931], LST_STRINGS[122], LST_STRINGS[1033], LST_STRINGS[443], LST_STRINGS[846]}, {LST_STRINGS[307], LST_STRINGS[477], LST_STRINGS[1105], LST_STRINGS[978], ""},
				{LST_STRINGS[493], LST_STRINGS[247], LST_STRINGS[938], LST_STRINGS[506], LST_STRINGS[868]}, {LST_STRINGS[979], LST_STRINGS[249], LST_STRINGS[837], LST_STRINGS[298], ""},
				{LST_STRINGS[603], LST_STRINGS[119], LST_STRINGS[375], LST_STRINGS[538], LST_STRINGS[179]}, {LST_STRINGS[235], LST_STRINGS[151], LST_STRINGS[485], LST_STRINGS[248], LST_STRINGS[1095]},
				{LST_STRINGS[702], LST_STRINGS[920], LST_STRINGS[1134], LST_STRINGS[528], ""}, {LST_STRINGS[211], LST_STRINGS[668], LST_STRINGS[282], LST_STRINGS[241], ""},
				{LST_STRINGS[944], LST_STRINGS[319], LST_STRINGS[1026], LST_STRINGS[749], ""}, {LST_STRINGS[177], LST_STRINGS[1132], LST_STRINGS[879], LST_STRINGS[507], ""},
				{LST_STRINGS[257], LST_STRINGS[759], LST_STRINGS[676], LST_STRINGS[225], ""}, {LST_STRINGS[334], LST_STRINGS[210], LST_STRINGS[761], LST_STRINGS[639], ""},
				{LST_STRINGS[552], LST_STRINGS[456], LST_STRINGS[221], LST_STRINGS[207], ""}, {LST_STRINGS[927], LST_STRINGS[875], LST_STRINGS[996], LST_STRINGS[709], ""},
				{LST_STRINGS[831], LST_STRINGS[773], LST_STRINGS[353], LST_STRINGS[1140], LST_STRINGS[625]}, {LST_STRINGS[1131], LST_STRINGS[947], LST_STRINGS[406], LST_STRINGS[858], LST_STRINGS[846]},
				{LST_STRINGS[397], LST_STRINGS[125], LST_STRINGS[648], LST_STRINGS[1069], LST_STRINGS[868]}, {LST_STRINGS[343], LST_STRINGS[505], LST_STRINGS[171], LST_STRINGS[1078], ""},
				{LST_STRINGS[410], LST_STRINGS[511], LST_STRINGS[722], LST_STRINGS[797], LST_STRINGS[286]}, {LST_STRINGS[1016], LST_STRINGS[199], LST_STRINGS[862], LST_STRINGS[612], ""},
				{LST_STRINGS[789], LST_STRINGS[152], LST_STRINGS[265], LST_STRINGS[526], ""}, {LST_STRINGS[892], LST_STRINGS[338], LST_STRINGS[763], LST_STRINGS[569], LST_STRINGS[777]},
				{LST_STRINGS[1106], LST_STRINGS[172], LST_STRINGS[761], LST_STRINGS[639], LST_STRINGS[1128]}, {LST_STRINGS[260], LST_STRINGS[149], LST_STRINGS[204], LST_STRINGS[203], LST_STRINGS[382]},
				{LST_STRINGS[1058], LST_STRINGS[973], LST_STRINGS[502], LST_STRINGS[465], LST_STRINGS[725]}, {LST_STRINGS[425], LST_STRINGS[381], LST_STRINGS[776], LST_STRINGS[290], ""},
				{LST_STRINGS[1012], LST_STRINGS[621], LST_STRINGS[590], LST_STRINGS[793], LST_STRINGS[868]}, {LST_STRINGS[861], LST_STRINGS[138], LST_STRINGS[1072], LST_STRINGS[1139], LST_STRINGS[1029]},
				{LST_STRINGS[376], LST_STRINGS[537], LST_STRINGS[681], LST_STRINGS[166], ""}, {LST_STRINGS[314], LST_STRINGS[450], LST_STRINGS[877], LST_STRINGS[1115], LST_STRINGS[868]},
				{LST_STRINGS[400], LST_STRINGS[153], LST_STRINGS[551], LST_STRINGS[930], ""}, {LST_STRINGS[373], LST_STRINGS[331], LST_STRINGS[294], LST_STRINGS[1046], ""},
				{LST_STRINGS[491], LST_STRINGS[859], LST_STRINGS[520], LST_STRINGS[439], ""}, {LST_STRINGS[783], LST_STRINGS[143], LST_STRINGS[1118], LST_STRINGS[527], LST_STRINGS[868]},
				{LST_STRINGS[272], LST_STRINGS[252], LST_STRINGS[886], LST_STRINGS[533], LST_STRINGS[1128]}, {LST_STRINGS[598], LST_STRINGS[1037], LST_STRINGS[442], LST_STRINGS[880], LST_STRINGS[244]},
				{LST_STRINGS[1101], LST_STRINGS[435], LST_STRINGS[849], LST_STRINGS[976], ""}, {LST_STRINGS[452], LST_STRINGS[127], LST_STRINGS[445], LST_STRINGS[473], LST_STRINGS[1022]},
				{LST_STRINGS[275], LST_STRINGS[841], LST_STRINGS[424], LST_STRINGS[546], ""}, {LST_STRINGS[588], LST_STRINGS[330], LST_STRINGS[736], LST_STRINGS[342], LST_STRINGS[868]},
				{LST_STRINGS[833], LST_STRINGS[904], LST_STRINGS[296], LST_STRINGS[451], LST_STRINGS[1051]}, {LST_STRINGS[887], LST_STRINGS[372], LST_STRINGS[1125], LST_STRINGS[600], ""},
				{LST_STRINGS[274], LST_STRINGS[824], LST_STRINGS[643], LST_STRINGS[1091], ""}, {LST_STRINGS[466], LST_STRINGS[156], LST_STRINGS[835], LST_STRINGS[989], LST_STRINGS[418]},
				{LST_STRINGS[624], LST_STRINGS[680], LST_STRINGS[550], LST_STRINGS[916], LST_STRINGS[846]}, {LST_STRINGS[170], LST_STRINGS[289], LST_STRINGS[632], LST_STRINGS[474], ""},
				{LST_STRINGS[517], LST_STRINGS[658], LST_STRINGS[486], LST_STRINGS[464], ""}, {LST_STRINGS[671], LST_STRINGS[647], LST_STRINGS[402], LST_STRINGS[929], ""},
				{LST_STRINGS[971], LST_STRINGS[915], LST_STRINGS[278], LST_STRINGS[162], ""}, {LST_STRINGS[882], LST_STRINGS[535], LST_STRINGS[678], LST_STRINGS[752], LST_STRINGS[868]},
				{LST_STRINGS[949], LST_STRINGS[121], LST_STRINGS[490], LST_STRINGS[480], LST_STRINGS[1044]}, {LST_STRINGS[596], LST_STRINGS[549], LST_STRINGS[605], LST_STRINGS[724], ""},
				{LST_STRINGS[728], LST_STRINGS[581], LST_STRINGS[1050], LST_STRINGS[813], ""}, {LST_STRINGS[1145], LST_STRINGS[834], LST_STRINGS[508], LST_STRINGS[1008], ""},
				{LST_STRINGS[1129], LST_STRINGS[1045], LST_STRINGS[926], LST_STRINGS[695], ""}, {LST_STRINGS[454], LST_STRINGS[139], LST_STRINGS[649], LST_STRINGS[633], ""},
				{LST_STRINGS[201], LST_STRINGS[586], LST_STRINGS[959], LST_STRINGS[608], LST_STRINGS[868]}, {LST_STRINGS[694], LST_STRINGS[823], LST_STRINGS[1054], LST_STRINGS[281], ""},
				{LST_STRINGS[895], LST_STRINGS[326], LST_STRINGS[1113], LST_STRINGS[283], ""}, {LST_STRINGS[718], LST_STRINGS[487], LST_STRINGS[748], LST_STRINGS[409], ""},
				{LST_STRINGS[645], LST_STRINGS[308], LST_STRINGS[191], LST_STRINGS[986], ""}, {LST_STRINGS[441], LST_STRINGS[829], LST_STRINGS[366], LST_STRINGS[682], ""},
				{LST_STRINGS[217], LST_STRINGS[131], LST_STRINGS[264], LST_STRINGS[196], ""}, {LST_STRINGS[652], LST_STRINGS[255], LST_STRINGS[871], LST_STRINGS[399], ""},
				{LST_STRINGS[539], LST_STRINGS[271], LST_STRINGS[742], LST_STRINGS[713], ""}, {LST_STRINGS[1090], LST_STRINGS[141], LST_STRINGS[521], LST_STRINGS[392], LST_STRINGS[636]},
				{LST_STRINGS[733], LST_STRINGS[963], LST_STRINGS[925], LST_STRINGS[900], ""}, {LST_STRINGS[902], LST_STRINGS[712], LST_STRINGS[1052], LST_STRINGS[209], LST_STRINGS[868]},
				{LST_STRINGS[268], LST_STRINGS[757], LST_STRINGS[604], LST_STRINGS[666], LST_STRINGS[868]}, {LST_STRINGS[181], LST_STRINGS[565], LST_STRINGS[208], LST_STRINGS[337], ""},
				{LST_STRINGS[496], LST_STRINGS[516], LST_STRINGS[770], LST_STRINGS[731], ""}};
	}

	/**
	 * Inverse of languageIndex: for each code a listed case of languageIndex returns, this gives
	 * back that case's first argument, so 41 gives 42 and 30 gives 9. Several inputs share a
	 * result because languageIndex sends one code with sub-choices to several outputs: 2, 3, 4 and
	 * 30 give 9, 5 and 9 give 12, 14 and 15 give 22, 22 and 23 give 4, 25 and 36 give 26. Every
	 * input from 1 to 50 has a case; anything else gives 0.
	 */
	public static final int mapCategory(final int lp_nIndiceTableTraduction) {
		int ln_nIndiceDefaut;
		switch (lp_nIndiceTableTraduction) {

			// Each case mirrors one case of languageIndex; changing a value in either switch
			// without the other breaks the round trip for that code.
			case 1:
				ln_nIndiceDefaut = 7;
				break;
			// The four results of languageIndex(9, …), for sub-choices 1, other, 3 and 6, all lead
			// back to 9.
			case 2:
			case 3:
			case 4:
			case 30:
				ln_nIndiceDefaut = 9;
				break;
			// 5 here and 9 below both give 12, the two results of languageIndex(12, …).
			case 5:
				ln_nIndiceDefaut = 12;
				break;
			case 6:
				ln_nIndiceDefaut = 6;
				break;
			case 7:
				ln_nIndiceDefaut = 10;
				break;
			case 8:
				ln_nIndiceDefaut = 11;
				break;
			case 9:
				ln_nIndiceDefaut = 12;
				break;
			case 10:
				ln_nIndiceDefaut = 15;
				break;
			case 11:
				ln_nIndiceDefaut = 16;
				break;
			case 12:
				ln_nIndiceDefaut = 19;
				break;
			case 13:
				ln_nIndiceDefaut = 20;
				break;
			// 14 and 15 are separate cases with the same result 22, the two results of
			// languageIndex(22, …).
			case 14:
				ln_nIndiceDefaut = 22;
				break;
			case 15:
				ln_nIndiceDefaut = 22;
				break;
			case 16:
				ln_nIndiceDefaut = 25;
				break;
			case 17:
				ln_nIndiceDefaut = 29;
				break;
			case 18:
				ln_nIndiceDefaut = 5;
				break;
			case 19:
				ln_nIndiceDefaut = 1;
				break;
			// 20 gives 26 like 25 and 36, but no case of languageIndex produces 20, so only a
			// caller passing 20 directly reaches it.
			case 20:
				ln_nIndiceDefaut = 26;
				break;
			case 21:
				ln_nIndiceDefaut = 2;
				break;
			case 22:
			case 23:
				ln_nIndiceDefaut = 4;
				break;
			case 24:
				ln_nIndiceDefaut = 18;
				break;
			case 25:
				ln_nIndiceDefaut = 26;
				break;
			case 26:
				ln_nIndiceDefaut = 37;
				break;
			case 27:
				ln_nIndiceDefaut = 8;
				break;
			case 28:
				ln_nIndiceDefaut = 13;
				break;
			case 29:
				ln_nIndiceDefaut = 14;
				break;
			case 31:
				ln_nIndiceDefaut = 17;
				break;
			case 32:
				ln_nIndiceDefaut = 38;
				break;
			case 33:
				ln_nIndiceDefaut = 39;
				break;
			case 34:
				ln_nIndiceDefaut = 21;
				break;
			case 35:
				ln_nIndiceDefaut = 24;
				break;
			case 36:
				ln_nIndiceDefaut = 26;
				break;
			case 37:
				ln_nIndiceDefaut = 27;
				break;
			case 38:
				ln_nIndiceDefaut = 36;
				break;
			case 39:
				ln_nIndiceDefaut = 30;
				break;
			case 40:
				ln_nIndiceDefaut = 31;
				break;
			case 41:
				ln_nIndiceDefaut = 42;
				break;
			case 42:
				ln_nIndiceDefaut = 54;
				break;
			case 43:
				ln_nIndiceDefaut = 69;
				break;
			case 44:
				ln_nIndiceDefaut = 35;
				break;
			case 45:
				ln_nIndiceDefaut = 3;
				break;
			case 46:
				ln_nIndiceDefaut = 33;
				break;
			case 47:
				ln_nIndiceDefaut = 47;
				break;
			case 48:
				ln_nIndiceDefaut = 70;
				break;
			case 49:
				ln_nIndiceDefaut = 89;
				break;
			case 50:
				ln_nIndiceDefaut = 57;
				break;
			// Zero and any value outside 1 to 50 give 0, the same as languageIndex's fallback, so
			// an unknown input cannot be told from a genuine 0.
			default:
				ln_nIndiceDefaut = 0;
		}

		return ln_nIndiceDefaut;
	}

	/**
	 * Builds the Locale for a language code and sub-choice: some codes return Locale constants,
	 * the rest construct new Locale(language, country) from two LST_STRINGS entries, creating a
	 * new object on each call. The sub-choice splits codes 4, 9, 12, 22 and 26 as in
	 * languageLabel, except that for 9 the values 3 and 6 share one Locale. Every branch yields a
	 * non-null Locale, unknown codes included. indexOfLocale maps the constants returned here
	 * back: GERMAN to 7, ITALIAN to 16, JAPANESE to 17, KOREAN to 18, FRENCH and CANADA_FRENCH to
	 * 12, US and UK to 9, and both Chinese constants to 4.
	 */
	public static Locale localeFor(final int lp_nIndiceLangue, final int lp_nIndiceSpecifique) {
		Locale locale;
		// Code 1 here and code 89 further down use the same language entry, LST_STRINGS[22], and
		// differ only in the country entry.
		switch (lp_nIndiceLangue) {
			case 1:
				// Branches like this allocate a new Locale each time, so results should be
				// compared with equals rather than ==.
				locale = new Locale(LST_STRINGS[22], LST_STRINGS[125]);
				break;
			case 2:
				locale = new Locale(LST_STRINGS[10], LST_STRINGS[129]);
				break;
			case 3:
				locale = new Locale(LST_STRINGS[20], LST_STRINGS[153]);
				break;
			case 4:
				// Sub-choice 1 gives the traditional constant and any other value the simplified
				// one; indexOfLocale returns 4 for both.
				switch (lp_nIndiceSpecifique) {
					case 1:
						locale = Locale.TRADITIONAL_CHINESE;
						break;
					default:
						locale = Locale.SIMPLIFIED_CHINESE;
				}
				break;
			case 5:
				locale = new Locale(LST_STRINGS[25], LST_STRINGS[135]);
				break;
			case 6:
				locale = new Locale(LST_STRINGS[27], LST_STRINGS[123]);
				break;
			case 7:
				locale = Locale.GERMAN;
				break;
			case 8:
				locale = new Locale(LST_STRINGS[8], LST_STRINGS[145]);
				break;
			case 9:
				// For code 9, sub-choice 1 gives Locale.US, 3 and 6 build a Locale with
				// LST_STRINGS[147] as language and LST_STRINGS[23] as country, and any other value
				// gives Locale.UK.
				switch (lp_nIndiceSpecifique) {
					case 1:
						locale = Locale.US;
						break;
					case 6:
					case 3:
						locale = new Locale(LST_STRINGS[147], LST_STRINGS[23]);
						break;
					default:
						locale = Locale.UK;
				}
				break;
			case 10:
				locale = new Locale(LST_STRINGS[32], LST_STRINGS[153]);
				break;
			case 11:
				locale = new Locale(LST_STRINGS[19], LST_STRINGS[144]);
				break;
			// Sub-choice 3 gives CANADA_FRENCH and any other value the bare FRENCH; both are
			// tested at the top of indexOfLocale and give 12.
			case 12:
				switch (lp_nIndiceSpecifique) {

					case 3:
						locale = Locale.CANADA_FRENCH;
						break;
					default:
						locale = Locale.FRENCH;
				}
				break;
			case 13:
				locale = new Locale(LST_STRINGS[40], LST_STRINGS[150]);
				break;
			case 14:
				locale = new Locale(LST_STRINGS[14], LST_STRINGS[146]);
				break;
			case 15:
				locale = new Locale(LST_STRINGS[3], LST_STRINGS[130]);
				break;
			case 16:
				locale = Locale.ITALIAN;
				break;
			case 17:
				locale = Locale.JAPANESE;
				break;
			case 18:
				locale = Locale.KOREAN;
				break;
			case 19:
				locale = new Locale(LST_STRINGS[30], LST_STRINGS[126]);
				break;
			case 20:
				locale = new Locale(LST_STRINGS[26], LST_STRINGS[142]);
				break;
			case 21:
				locale = new Locale(LST_STRINGS[35], LST_STRINGS[157]);
				break;
			case 22:
				// Both sub-choices use LST_STRINGS[38] as the language and differ only in the
				// country entry.
				switch (lp_nIndiceSpecifique) {

					case 1:
						locale = new Locale(LST_STRINGS[38], LST_STRINGS[120]);
						break;
					default:
						locale = new Locale(LST_STRINGS[38], LST_STRINGS[122]);
				}
				break;
			case 24:
				locale = new Locale(LST_STRINGS[7], LST_STRINGS[119]);
				break;
			case 25:
				locale = new Locale(LST_STRINGS[37], LST_STRINGS[151]);
				break;
			case 26:
				// Sub-choices 2 and 3 use LST_STRINGS[36], every other value LST_STRINGS[34];
				// these are the two languages indexOfLocale maps to 26.
				switch (lp_nIndiceSpecifique) {
					case 2:
					case 3:
						locale = new Locale(LST_STRINGS[36], LST_STRINGS[148]);
						break;
					default:
						locale = new Locale(LST_STRINGS[34], LST_STRINGS[158]);
				}
				break;
			case 27:
				locale = new Locale(LST_STRINGS[29], LST_STRINGS[149]);
				break;
			case 28:
				locale = new Locale(LST_STRINGS[0], LST_STRINGS[155]);
				break;
			case 29:
				locale = new Locale(LST_STRINGS[31], LST_STRINGS[127]);
				break;
			case 30:
				locale = new Locale(LST_STRINGS[28], LST_STRINGS[156]);
				break;
			case 31:
				locale = new Locale(LST_STRINGS[21], LST_STRINGS[121]);
				break;
			case 33:
				locale = new Locale(LST_STRINGS[33], LST_STRINGS[132]);
				break;
			case 34:
				locale = new Locale(LST_STRINGS[159], LST_STRINGS[139]);
				break;
			case 35:
				locale = new Locale(LST_STRINGS[16], LST_STRINGS[134]);
				break;
			case 36:
				locale = new Locale(LST_STRINGS[6], LST_STRINGS[152]);
				break;
			case 37:
				locale = new Locale(LST_STRINGS[5], LST_STRINGS[117]);
				break;
			case 38:
				locale = new Locale(LST_STRINGS[24], LST_STRINGS[124]);
				break;
			case 39:
				locale = new Locale(LST_STRINGS[1], LST_STRINGS[140]);
				break;
			case 42:
				locale = new Locale(LST_STRINGS[13], LST_STRINGS[141]);
				break;
			case 43:
				locale = new Locale(LST_STRINGS[12], LST_STRINGS[137]);
				break;
			case 47:
				locale = new Locale(LST_STRINGS[9], LST_STRINGS[160]);
				break;
			case 54:
				locale = new Locale(LST_STRINGS[18], LST_STRINGS[138]);
				break;
			case 55:
				locale = new Locale(LST_STRINGS[2], LST_STRINGS[133]);
				break;
			case 57:
				locale = new Locale(LST_STRINGS[4], LST_STRINGS[118]);
				break;
			case 67:
				locale = new Locale(LST_STRINGS[17], LST_STRINGS[131]);
				break;
			case 69:
				locale = new Locale(LST_STRINGS[11], LST_STRINGS[154]);
				break;
			case 70:
				locale = new Locale(LST_STRINGS[39], LST_STRINGS[128]);
				break;
			// Code 89 reuses code 1's language entry with a different country entry.
			case 89:
				locale = new Locale(LST_STRINGS[22], LST_STRINGS[143]);
				break;
			default:
				// Unknown codes do not throw: the code is appended to the LST_STRINGS[136]
				// message, logged through DebugLog.logError, and Locale.UK is returned. Codes such
				// as 0, 23, 32, 40 and 41, and the -1 from indexOfLocale, take this path, and
				// indexOfLocale maps the returned UK to 9.
				DebugLog.logError(LST_STRINGS[136] + lp_nIndiceLangue);
				locale = Locale.UK;
				break;
		}

		return locale;
	}

	/**
	 * Maps a code to a one-byte numeric value; 28 inputs have explicit cases and all others give
	 * 0. Every value it can return, 0 included, is a case of charsetNameOf, so
	 * charsetNameOf(charsetCodeOf(x)) always takes a named branch and never the JVM-default
	 * fallback. It never returns 0x88 or 0xfde9, which codePageOfName can. For example 17 gives
	 * 0x80 and 18 gives 0x81, the values codePageOfName returns for LST_STRINGS[61] and
	 * LST_STRINGS[58].
	 */
	public static int charsetCodeOf(final int lp_nLocaleIndex) {
		int ln_nCodePage;
		switch (lp_nLocaleIndex) {

			// 178 is 0xb2; likewise 134 below is 0x86, 161 is 0xa1, 177 is 0xb1, 162 is 0xa2 and
			// 186 is 0xba, so the same values are spelled in decimal here and in hex in
			// charsetNameOf and must be compared by value when editing.
			case 1:
				ln_nCodePage = 178;
				break;
			// Four inputs share 204, which is 0xcc in charsetNameOf.
			case 2:
			case 25:
			case 34:
			case 35:
				ln_nCodePage = 204;
				break;
			case 4:
				ln_nCodePage = 134;
				break;
			// The largest group: twelve inputs share 238, which is 0xee.
			case 5:
			case 14:
			case 21:
			case 24:
			case 26:
			case 27:
			case 28:
			case 36:
			case 43:
			case 47:
			case 55:
			case 67:
				ln_nCodePage = 238;
				break;
			case 8:
				ln_nCodePage = 161;
				break;
			case 13:
				ln_nCodePage = 177;
				break;
			case 17:
				ln_nCodePage = 0x80;
				break;
			case 18:
				ln_nCodePage = 0x81;
				break;
			case 30:
				ln_nCodePage = 222;
				break;
			case 31:
				ln_nCodePage = 162;
				break;
			case 37:
			case 38:
			case 39:
				ln_nCodePage = 186;
				break;
			case 42:
				ln_nCodePage = 163;
				break;
			// Zero is also the code charsetNameOf maps to LST_STRINGS[66], so unlisted inputs
			// still get a named charset there rather than the JVM default.
			default:
				ln_nCodePage = 0;
		}

		return ln_nCodePage;
	}

	/**
	 * Renders one locale table as text, using usLocaleTable when WDProjet.isFrameworkUS() is true
	 * and localeTable otherwise. lp_nIndiceVoulue is a bit mask over the five columns: 1 selects
	 * column 0, 2 column 1, 4 column 2, 8 column 3 and 16 column 4. Selected columns are joined by
	 * tabs in column order and rows by LST_STRINGS[1330]; mask 5 gives column 0, a tab, then
	 * column 2 for each row. Bits above 16 are ignored, and a negative mask such as -1 has all
	 * five bits set and selects every column.
	 */
	public static final String formatLocaleTable(final int lp_nIndiceVoulue) {
		final  StringBuilder lp_sbResultat;
		final  String[][] lp_astData;

		lp_sbResultat = new StringBuilder();

		// Becomes true after the first row, so the row separator is written before every row
		// except the first and never after the last.
		boolean lp_bFlgAjoutTabulation  = false;
		boolean lp_bFlgUneColonneAAjoutee;
		// The table is chosen once per call, so a change in isFrameworkUS between calls takes
		// effect on the next call.
		if (WDProjet.isFrameworkUS()) {
			lp_astData = usLocaleTable();
		} else {
			lp_astData = localeTable();
		}

		// Every row is visited in table order and none is skipped, so empty cells still produce
		// their tab and each row adds a segment, possibly empty.
		for (int lp_nIndice = 0; lp_nIndice < lp_astData.length; ++lp_nIndice) {
			// Séparateur entre les lignes, dès la deuxième
			if (lp_bFlgAjoutTabulation) {
				lp_sbResultat.append(LST_STRINGS[1330]);
			}
			// Reset for each row; it records whether this row already has a column, so a tab is
			// written only between two selected columns and never at the start of a row.
			lp_bFlgUneColonneAAjoutee = false;
			// Each test isolates one bit; for mask 6 (binary 110) this one fails and the row
			// starts with column 1 with no leading tab.
			if ((lp_nIndiceVoulue & 1) > 0) {
				lp_sbResultat.append(lp_astData[lp_nIndice][0]);
				lp_bFlgUneColonneAAjoutee = true;
			}
			// The same pattern repeats for each later column: a tab first if an earlier column of
			// this row was written, then the cell.
			if ((lp_nIndiceVoulue & 2) > 0) {
				if (lp_bFlgUneColonneAAjoutee) {
					lp_sbResultat.append("\t");
				}
				lp_sbResultat.append(lp_astData[lp_nIndice][1]);
				lp_bFlgUneColonneAAjoutee = true;
			}
			if ((lp_nIndiceVoulue & 4) > 0) {
				if (lp_bFlgUneColonneAAjoutee) {
					lp_sbResultat.append("\t");
				}
				lp_sbResultat.append(lp_astData[lp_nIndice][2]);
				lp_bFlgUneColonneAAjoutee = true;
			}
			if ((lp_nIndiceVoulue & 8) > 0) {
				if (lp_bFlgUneColonneAAjoutee) {
					lp_sbResultat.append("\t");
				}
				lp_sbResultat.append(lp_astData[lp_nIndice][3]);
				lp_bFlgUneColonneAAjoutee = true;
			}
			// The last column does not set the flag because nothing follows it in the row. With
			// mask 24 a row whose fifth entry is the empty literal ends in a trailing tab after
			// column 3.
			if ((lp_nIndiceVoulue & 16) > 0) {
				if (lp_bFlgUneColonneAAjoutee) {
					lp_sbResultat.append("\t");
				}
				lp_sbResultat.append(lp_astData[lp_nIndice][4]);
			}
			lp_bFlgAjoutTabulation  = true;
		}
		// For a table of n rows, n at least 1, the text holds n-1 separators whatever the mask, so
		// mask 0 returns only separators.
		return lp_sbResultat.toString();
	}

	/**
	 * Inverse of codePageOfName for the fifteen codes that method returns: each gives back the
	 * LST_STRINGS entry codePageOfName compared against, so 0xb1 gives LST_STRINGS[55]. Two more
	 * cases exist: 0xff returns the charset configured on the WDProjet instance, and any other
	 * value, including codePageOfName's fallback 127, returns the JVM default charset name.
	 * Because of that default the method never signals an unknown code.
	 */
	public static final String charsetNameOf(final int lp_nCodePage) {
		final String lp_sCharsetName;
		// The cases are in a different order from the tests in codePageOfName; the pairing is by
		// value, so each code here must stay matched with its entry there.
		switch (lp_nCodePage) {
			case 0x80:
				lp_sCharsetName = LST_STRINGS[61];
				break;
			case 0x81:
				lp_sCharsetName = LST_STRINGS[58];
				break;
			case 0xfde9:
				lp_sCharsetName = LST_STRINGS[60];
				break;
			case 0xb2:
				lp_sCharsetName = LST_STRINGS[62];
				break;
			case 0x86:
				lp_sCharsetName = LST_STRINGS[63];
				break;
			case 0xa1:
				lp_sCharsetName = LST_STRINGS[64];
				break;
			case 0xb1:
				lp_sCharsetName = LST_STRINGS[55];
				break;
			case 0x88:
				lp_sCharsetName = LST_STRINGS[65];
				break;
			case 0xba:
				lp_sCharsetName = LST_STRINGS[67];
				break;
			case 0xee:
				lp_sCharsetName = LST_STRINGS[53];
				break;
			case 0xa2:
				lp_sCharsetName = LST_STRINGS[56];
				break;
			// 0xde is the decimal 222 that codePageOfName and charsetCodeOf return, and 0xa3 below
			// is their 163.
			case 0xde:
				lp_sCharsetName = LST_STRINGS[54];
				break;
			case 0xa3:
				lp_sCharsetName = LST_STRINGS[59];
				break;
			case 0xcc:
				lp_sCharsetName = LST_STRINGS[57];
				break;
			case 0:
				lp_sCharsetName = LST_STRINGS[66];
				break;
			case 0xff:
				// Read from WDProjet.getInstance() on every call, so it follows the current
				// project setting and the value is passed on unchanged.
				lp_sCharsetName = WDProjet.getInstance().getCharset();
				break;
			default:
				// Charset.defaultCharset() depends on the JVM's configuration, so the same
				// unlisted code can give different names on different machines.
				lp_sCharsetName = Charset.defaultCharset().name();
		}

		return lp_sCharsetName;
	}

	// Les chaînes d'un seul caractère sont pré-masquées avant le déchiffrement
	private static char[] toCharArray(final String lp_sTexteAConvertir) {
		// String.toCharArray returns a new array, so masking it leaves the literal unchanged;
		// decrypt then rewrites this same array in place.
		final char[] larl_buf = lp_sTexteAConvertir.toCharArray();
		// Only a one-character array is changed here: its character is XORed with 58, and decrypt
		// then XORs position 0 with 60, so the net effect is XOR with 58 ^ 60 = 6. Longer arrays
		// pass through unchanged.
		if (larl_buf.length < 2)
			larl_buf[0] = (char) (larl_buf[0] ^ 58);
		return larl_buf;
	}

	// Déchiffre les caractères par XOR avec une clé cyclique de 5 valeurs
	private static String decrypt(final char[] lp_aCaracteres) {
		// The key depends only on the position, so equal characters at different positions give
		// different results, and applying decrypt twice to the same text restores it because XOR
		// with a fixed value is its own inverse.
		final int ln_NombreCaracteres = lp_aCaracteres.length;
		char c;
		int key;
		// Works in place on the caller's array; after the call that array holds the decoded
		// characters, not the input.
		for (int ln_i = 0; ln_NombreCaracteres > ln_i; ln_i++) {
			c = lp_aCaracteres[ln_i];
			// ln_i % 5 cycles through 0 to 4, so position 7 uses key 31 and position 10 uses 60
			// again.
			switch (ln_i % 5) {
				case 0:
					key = 60;
					break;
				case 1:
					key = 61;
					break;
				case 2:
					key = 31;
					break;
				case 3:
					key = 125;
					break;
				case 4:
				default:
					key = 58;
					break;
			}
			// Both operands fit in 16 bits, so the cast back to char loses nothing.
			lp_aCaracteres[ln_i] = (char) (c ^ key);
		}

		// new String copies the array, and intern returns the canonical instance for that text, so
		// equal entries in LST_STRINGS are the same object and even compare equal with ==.
		return new String(lp_aCaracteres).intern();
	}
}
