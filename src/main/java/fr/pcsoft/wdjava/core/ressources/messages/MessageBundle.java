/*
 * Serves localized text looked up by key from six lazily loaded ResourceBundle families. Each
 * family name joins a shared prefix, the lowercased language of a static locale and a per-family
 * suffix. The static initializer fixes the locale once from a build property. Formatting methods
 * pass the stored pattern through MessageFormat with up to four String arguments, raw ones return
 * it as stored, and the aliases plus withArgs route calls by argument count. Every lookup returns
 * the empty string when its bundle or key cannot be found.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.WDPropertyScope;
import fr.pcsoft.wdjava.core.application.WDSystemProperties;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Accès aux messages localisés, chargés à la demande depuis des ResourceBundle.
 */
public class MessageBundle {
	/**
	 * Each bundle is loaded on first use and then reused; paramBundle, for instance, serves the
	 * 2-, 3- and 4-argument methods, getAltMessageWithArg and getParamFreeMessage.
	 */
	private static ResourceBundle paramBundle;
	private static ResourceBundle altBundle;
	private static ResourceBundle extraBundle;
	private static ResourceBundle mainBundle;
	private static ResourceBundle thirdBundle;
	private static ResourceBundle formatBundle;

	/**
	 * Entry 1 is placed in front of every bundle name, and each of the other six entries selects
	 * one family, so a name reads suffixes[1] + language + suffixes[n].
	 */
	private static final String[] suffixes={
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))
	};

	/**
	 * Static initializers run in textual order, so this first locale is always replaced by the one
	 * the static block builds just after it.
	 */
	private static Locale locale= new Locale(decode(toChars("")));

	static {
		String language= WDSystemProperties.getProperty(WDPropertyScope.BUILD, decode(toChars("")), decode(toChars("")));
		// A null from the property lookup is logged and replaced by a decoded fallback language,
		// so the Locale constructor never receives null.
		if (language == null) {
			DebugLog.error(decode(toChars("")));
			language= decode(toChars(""));
		}
		locale= new Locale(language);
	}

	public static String getMessage(String name) {
		// Stays empty if getBundle or getString throws MissingResourceException, which the catch
		// below absorbs.
		String message= "";

		try {
			if (mainBundle == null) {
				mainBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[0], locale);
			}
			// The cast passes a null argument array rather than an array holding one null, so the
			// pattern is still run through MessageFormat: a stored "it''s" comes back as "it's".
			message= MessageFormat.format(mainBundle.getString(name), (Object[]) null);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources

		return message;
	}

	/**
	 * The pattern comes from formatBundle, not mainBundle, and parameter fills {0}.
	 */
	public static String getMessageWithArg(String name, String parameter) {
		String message= "";
		String[] parameters= {
				parameter
		};

		try {
			if (formatBundle == null) {
				formatBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[3], locale);
			}
			message= MessageFormat.format(formatBundle.getString(name), parameters);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources

		return message;
	}

	/**
	 * Shares paramBundle with the 3- and 4-argument forms; parameter1 and parameter2 fill {0} and
	 * {1}.
	 */
	public static String getMessageWith2Args(String name, String parameter1, String parameter2) {
		String message= "";

		String[] parameters=   {
				parameter1, parameter2
		};

		try {
			if (paramBundle == null) {
				paramBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[4], locale);
			}
			message= MessageFormat.format(paramBundle.getString(name), parameters);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources

		return message;
	}

	public static String getMessageWith3Args(String name, String parameter1, String parameter2, String parameter3) {
		String message= "";

		String[] parameters= { parameter1, parameter2, parameter3 };

		try {
			if (paramBundle == null) {
				paramBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[4], locale);
			}
			message= MessageFormat.format(paramBundle.getString(name), parameters);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources

		return message;
	}

	public static String getMessageWith4Args(String name, String parameter1, String parameter2, String parameter3, String parameter4) {
		String message= "";

		String[]  parameters= {
				parameter1, parameter2, parameter3, parameter4
		};

		try {
			if (paramBundle == null) {
				paramBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[4], locale);
			}
			message= MessageFormat.format(paramBundle.getString(name), parameters);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources

		return message;
	}

	/**
	 * No MessageFormat pass here, so quotes and braces stay as stored: "it''s" is returned
	 * unchanged, where getMessage would give "it's".
	 */
	public static String getRawMessage(String name) {
		String message= "";
		try {
			if (extraBundle == null) {
				extraBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[6], locale);
			}
			message= extraBundle.getString(name);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources
		return message;
	}

	/**
	 * Differs from getMessageWithArg only in reading paramBundle instead of formatBundle.
	 */
	public static String getAltMessageWithArg(String name, String parameter) {
		String message= "";
		
		String[] parameters= {
				parameter
		};

		try {
			if (paramBundle == null) {
				paramBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[4], locale);
			}
			message= MessageFormat.format(paramBundle.getString(name), parameters);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources
		
		return message;
	}

	/**
	 * Two-argument lookup that reads formatBundle, while getMessageWith2Args reads paramBundle.
	 */
	public static String getAltMessageWith2Args(String name, String parameter1, String parameter2) {
		String message= "";
		
		String[] parameters= {
				parameter1, parameter2
		};

		try {
			if (formatBundle == null) {
				formatBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[3], locale);
			}
			message= MessageFormat.format(formatBundle.getString(name), parameters);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources
		
		return message;
	}

	/**
	 * Same no-argument formatting as getMessage, applied to formatBundle.
	 */
	public static String getFormattedMessage(String name) {
		String message= "";

		try {
			if (formatBundle == null) {
				formatBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[3], locale);
			}
			message= MessageFormat.format(formatBundle.getString(name), (Object[]) null);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources
		
		return message;
	}

	/**
	 * Reads mainBundle; parameter is typed String, so it becomes the sole varargs element even
	 * when null and fills {0}.
	 */
	public static String getFormattedMessageWithArg(String name, String parameter) {
		String message= "";

		try {
			if (mainBundle == null) {
				mainBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[0], locale);
			}
			message= MessageFormat.format(mainBundle.getString(name), parameter);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources

		return message;
	}

	/**
	 * Raw text from the family chosen by suffixes[2], with no formatting.
	 */
	public static String getExtraText(String name) {
		String nomMethode= "";

		try {
			if (thirdBundle == null) {
				thirdBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[2], locale);
			}
			nomMethode= thirdBundle.getString(name);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources

		return nomMethode;
	}

	/**
	 * Like getMessage but against paramBundle, still passing the pattern through MessageFormat.
	 */
	public static String getParamFreeMessage(String name) {
		String message= "";

		try {
			if (paramBundle == null) {
				paramBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[4], locale);
			}
			message= MessageFormat.format(paramBundle.getString(name), (Object[]) null);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources
		return message;
	}

	/**
	 * Raw text from the family chosen by suffixes[5], with no formatting.
	 */
	public static String getAltText(String name) {
		String nomMethode= "";

		try {
			if (altBundle == null) {
				altBundle= ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[5], locale);
			}
			nomMethode= altBundle.getString(name);
		} catch (MissingResourceException e) {} // On ne se soucie pas de problèmes de ressources

		return nomMethode;
	}

	// Autres noms sous lesquels les pièces du runtime appellent les méthodes ci-dessus
	public static String get(String name) { return getMessage(name); }
	public static String getText(String name) { return getMessage(name); }
	public static String getString(String name) { return getMessage(name); }
	public static String getErrorMessage(String name) { return getMessage(name); }
	/**
	 * Same name as getFormattedMessage(String) but reads mainBundle with one argument, whereas the
	 * one-parameter overload reads formatBundle.
	 */
	public static String getFormattedMessage(String name, String parameter) { return getFormattedMessageWithArg(name, parameter); }
	public static String formatSingle(String name, String parameter) { return getMessageWithArg(name, parameter); }
	/**
	 * A call with only a name resolves to getMessage(String), because fixed-arity overloads are
	 * preferred over varargs; extra arguments go through withArgs.
	 */
	public static String getMessage(String name, Object... parameters) { return withArgs(name, parameters); }
	public static String getMessageWithArgs(String name, Object... parameters) { return withArgs(name, parameters); }
	public static String format(String name, Object... parameters) { return withArgs(name, parameters); }
	public static String formatMessage(String name, Object... parameters) { return withArgs(name, parameters); }
	public static String formatAll(String name, Object... parameters) { return withArgs(name, parameters); }
	public static String formatTitle(String name, Object... parameters) { return withArgs(name, parameters); }

	// Message avec ses paramètres, selon leur nombre
	private static String withArgs(String name, Object[] parameters) {
		// String.valueOf turns a null element into the text "null", and only the first four
		// arguments are copied.
		String[] p= new String[4];
		for (int i= 0; i < parameters.length && i < 4; i++) {
			p[i]= String.valueOf(parameters[i]);
		}
		// Zero arguments reach mainBundle, one reaches formatBundle, two or more reach
		// paramBundle; for (5, null, "a", "b", "c") the fifth is dropped and getMessageWith4Args
		// gets "5", "null", "a", "b".
		switch (parameters.length) {
			case 0:
				return getMessage(name);
			case 1:
				return getMessageWithArg(name, p[0]);
			case 2:
				return getMessageWith2Args(name, p[0], p[1]);
			case 3:
				return getMessageWith3Args(name, p[0], p[1], p[2]);
			default:
				return getMessageWith4Args(name, p[0], p[1], p[2], p[3]);
		}
	}

	// Déchiffre une chaîne masquée par XOR
	private static String decode(char[] chars) {
		int length= chars.length;
		for (int i= 0; length > i; i++) {
			char c= chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key= 86;
					break;
				case 1:
					key= 78;
					break;
				case 2:
					key= 8;
					break;
				case 3:
					key= 74;
					break;
				default:
					key= 105;
					break;
			}
			chars[i]= (char) (key ^ c);
		}
		// The decoded text is interned, so equal decoded strings share one instance.
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars= s.toCharArray();
		if (chars.length < 2) {
			chars[0]^= 0x69;
		}
		return chars;
	}
}
