/*
 * Validates and reshapes text typed into an edit field according to a numbered mode. setMode picks
 * a mode from 0 to 63 and fills a compiled main pattern, an optional secondary pattern, a
 * pre-filter for typed text, a formatter, a length limit and a message looked up through
 * MessageBundle, all drawn from the static PATTERNS table built by the static initializer through
 * toCharArray and decodeString. On each edit, format runs the pre-filter on the inserted fragment
 * and splices it into the field's displayed text at the insertion point. It then returns the
 * fragment, or EMPTY_RESULT when that spliced text fails the main pattern; with _onlyFormat it
 * runs only the formatter. The selection offsets read by getPosition and getLength sit in one
 * static array shared by every instance, and format resets both to -1.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.champs.EditField;
import java.util.regex.Pattern;

/**
 * Serves as its own MaskTarget, so the position, length, format, text, validity and reset
 * operations of that interface are all answered by this mask.
 */
public class InputMask
  implements MaskTarget
{
  /**
   * Mode numbers are the values setMode switches on; each value from 1 to 63 has its own case, and
   * 0 or any value outside 0..63 ends with no pattern, filter or limit.
   */
  public static final int MODE_58 = 58;

  public static final int MODE_23 = 23;

  /**
   * The only mode for which format also passes the pre-filtered fragment through
   * clearRejectedPrefix.
   */
  public static final int MODE_5 = 5;

  public static final int MODE_7 = 7;

  public static final int MODE_29 = 29;

  /**
   * Modes 1 to 3 set no pattern at all, only one filter instance stored as both pre-filter and
   * formatter.
   */
  public static final int MODE_1 = 1;

  public static final int MODE_56 = 56;

  public static final int MODE_14 = 14;

  public static final int MODE_51 = 51;

  public static final int MODE_35 = 35;

  public static final int MODE_32 = 32;

  public static final int MODE_24 = 24;

  public static final int MODE_60 = 60;

  public static final int MODE_28 = 28;

  public static final int MODE_57 = 57;

  public static final int MODE_40 = 40;

  public static final int MODE_61 = 61;

  public static final int MODE_41 = 41;

  public static final int MODE_26 = 26;

  public static final int MODE_27 = 27;

  /**
   * Point .
   */
  private static final char DOT_CHAR = '.';

  /**
   * Highest mode setMode accepts; anything from MODE_64 upward is turned into MODE_0.
   */
  public static final int MODE_63 = 63;

  public static final int MODE_33 = 33;

  public static final int MODE_37 = 37;

  public static final int MODE_11 = 11;

  public static final int MODE_34 = 34;

  public static final int MODE_18 = 18;

  public static final int MODE_15 = 15;

  public static final int MODE_6 = 6;

  public static final int MODE_59 = 59;

  public static final int MODE_17 = 17;

  public static final int MODE_8 = 8;

  public static final int MODE_43 = 43;

  public static final int MODE_19 = 19;

  public static final int MODE_4 = 4;

  public static final int MODE_36 = 36;

  public static final int MODE_54 = 54;

  public static final int MODE_48 = 48;

  public static final int MODE_53 = 53;

  public static final int MODE_21 = 21;

  /**
   * Not a usable mode: setMode uses it as the exclusive upper bound, so setMode(64) behaves like
   * setMode(0).
   */
  public static final int MODE_64 = 64;

  public static final int MODE_50 = 50;

  public static final int MODE_44 = 44;

  public static final int MODE_62 = 62;

  public static final int MODE_13 = 13;

  public static final int MODE_49 = 49;

  public static final int MODE_20 = 20;

  public static final int MODE_25 = 25;

  public static final int MODE_9 = 9;

  public static final int MODE_10 = 10;

  /**
   * Aucun masque
   */
  public static final int MODE_0 = 0;

  public static final int MODE_39 = 39;

  public static final int MODE_22 = 22;

  public static final int MODE_3 = 3;

  public static final int MODE_42 = 42;

  public static final int MODE_55 = 55;

  public static final int MODE_2 = 2;

  public static final int MODE_47 = 47;

  public static final int MODE_12 = 12;

  public static final int MODE_30 = 30;

  public static final int MODE_45 = 45;

  public static final int MODE_52 = 52;

  public static final int MODE_16 = 16;

  public static final int MODE_38 = 38;

  public static final int MODE_31 = 31;

  public static final int MODE_46 = 46;

  private static final String PATTERN_BASE;

  private static final String PATTERN_ALT;

  /**
   * Resultat pour une valeur incorrecte
   */
  public static final String EMPTY_RESULT;

  private static final String PATTERN_SIGNED;

  /**
   * Compiled as the main pattern of MODE_30 instead of a PATTERNS entry.
   */
  private static final String PATTERN_NUMERIC;

  private static final String PATTERN_DIGITS;

  private static final String PATTERN_PREFIX;

  private static final String PATTERN_SUFFIX;

  /**
   * Table of 122 strings filled once by the static initializer; setMode indexes it both for
   * regular expressions to compile and for keys passed to MessageBundle.get, and buildPattern
   * joins entries 0 to 3.
   */
  private static final String[] PATTERNS;

  /**
   * Taille de la selection (offset et taille)
   */
  static int[] selectionOffsets;

  /**
   * Le mode du masque.
   */
  private int m_mode;

  /**
   * Le pattern permettant de vérifier la validité de la chaine.
   */
  private Pattern m_pattern;

  /**
   * Le pré-filtre à appliquer sur la chaine.<br>
   * Le <code>null</code> si aucun traitement.
   */
  private MaskFilter m_preFilter;

  /**
   * Set by modes 22 to 61 and 63; format never consults it, only matchesSecondaryPattern does,
   * treating null as a match.
   */
  private Pattern m_secondaryPattern;

  /**
   * Le traitement pour la manipulation du pattern dans le champs.<br>
   * Le <code>null</code> si aucun traitement.
   */
  private MaskFilter m_formatter;

  /**
   * Taille maximum du masque. {@link InputMask#setMode(int)}
   */
  private int m_maxLength;

  /**
   * Message retourné en cas de problème. La valeur <code>null</code> ou
   * <code>""</code> si aucun message.
   */
  private String m_message;

  /**
   * Text handed to the formatter on the last applyFormatter call; it is null after construction,
   * after reset and at the start of every format call until applyFormatter runs again.
   */
  private String m_lastValue;

  /**
   * Permet de créer un masque.<br>
   * Il faut ensuite utiliser {@link InputMask#setMode(int)} pour
   * définir le mode du masque.<br>
   * Par défaut le mode est {@link InputMask#MODE_0} .
   */
  public InputMask()
  {
    // Both constructors go through setMode, so a default mask ends with no pattern, no filters, no
    // limit and an empty message.
    this(MODE_0);
  }

  /**
   * Permet de créer le masque en fonction de son mode.
   * 
   * @param _newMode
   *          le mode du masque.
   */
  public InputMask(final int _newMode)
  {
    // setMode below resets these same fields again, so these assignments only define the state
    // before that call.
    m_mode = MODE_0;
    m_pattern = null;
    m_preFilter = null;
    m_secondaryPattern = null;
    m_formatter = null;
    m_lastValue = null;
    m_message = "";
    m_maxLength = -1;
    // Out-of-range modes are clamped to MODE_0 by setMode, so a constructed mask always holds a
    // mode between 0 and 63.
    setMode(_newMode);
  }

  /**
   * Applique le pre-filtre sur la chaine saisie
   * 
   * @param _source
   *          la chaine à modifier.
   * @param _sourcePosition
   *          emplacement dans le texte.
   * @param _textField
   *          le champs de saisie.
   * @return la chaine corrigée.
   */
  private String applyPreFilter(final String _source,
                                final int _sourcePosition,
                                final EditField _textField)
  {
    // With no pre-filter the typed text passes through untouched; otherwise the filter also
    // receives the insertion position and the field.
    return m_preFilter != null ? m_preFilter.filter(_source, _sourcePosition, _textField) : _source;
  }

  /**
   * Builds the expressions for MODE_27 and MODE_63 from PATTERNS entries 0 to 3: _unaryInt picks
   * entry 2 or entry 1 as the base X, and _sumParts turns it into X + entry 3 + X + entry 0,
   * because the right-hand side reads strResult before += assigns it. So MODE_27 compiles entry 2
   * alone with entry 1 as its secondary, while MODE_63 compiles the doubled form of entry 2 with
   * the doubled form of entry 1.
   */
  private final static String buildPattern(final boolean _unaryInt,
                                           final boolean _sumParts)
  {
    String strResult;
    if (_unaryInt)
    {
      strResult = PATTERNS[2];
      if (_sumParts)
      {
        strResult += PATTERNS[3] + strResult + PATTERNS[0];
      }
    }
    else
    {
      strResult = PATTERNS[1];
      if (_sumParts)
      {
        strResult += PATTERNS[3] + strResult + PATTERNS[0];
      }
    }

    return strResult;
  }

  /**
   * Drops the whole fragment when its first character is one of the ten listed characters, and
   * returns it unchanged otherwise; an empty fragment maps to '\0', which no case matches, so it
   * comes back empty. For example "-12" becomes "" while "12-" is kept, since only the first
   * character is tested.
   */
  private String clearRejectedPrefix(String source)
  {
    switch (source.length() > 0 ? source.charAt(0) : '\0')
    {
      case '\'':
      // &
      case '&':
      // à
      case '\u00E0':
      // è
      case '\u00E8':
      // é
      case '\u00E9':
      // ç
      case '\u00E7':
      // (
      case '(':
      // "
      case '"':
      // _
      case '_':
      // -
      case '-':
        // Emptying the fragment means nothing from this keystroke is inserted, including any
        // characters after the rejected first one.
        source = "";
    }
    return source;
  }

  /**
   * Permet de créer le formateur pour le masque {@link InputMask#MODE_3} .
   * 
   * @return le {@link MaskFilter} permettant la mise en minuscule.
   */
  private final MaskFilter createAltFormatter()
  {
    // Returns a new filter bound to this mask on each call; modes 3, 27 and 63 use it as
    // pre-filter, and mode 3 also stores the same instance as formatter.
    return new LowerCaseFilter(this);
  }

  /**
   * Permet de créer le formateur.
   * 
   * @return le {@link MaskFilter} permettant la mise en majuscule.
   */
  private final MaskFilter createDefaultFormatter()
  {
    // Each call makes a fresh instance; modes 2, 7 and 8 share one instance between pre-filter and
    // formatter, while mode 18 uses it only as formatter beside a different pre-filter.
    return new UpperCaseFilter(this);
  }

  /**
   * Rewrites the given array in place, XORing each char with one of five fixed values chosen by
   * its index modulo 5, then returns the interned String. For example indexes 0 and 5 use the
   * first value and index 7 uses the third; the caller's array ends up holding the result.
   */
  private static String decodeString(final char[] _chars)
  {
    final int intTailleChaine = _chars.length;
    char charCrt;
    for (int intIndex = 0; intTailleChaine > intIndex; intIndex++)
    {
      charCrt = _chars[intIndex];
      // The five values repeat in the same order every five characters, so each output char
      // depends on its position as well as its input value.
      switch (intIndex % 5)
      {
        case 0:
          charCrt ^= 27;
          break;
        case 1:
          charCrt ^= 114;
          break;
        case 2:
          charCrt ^= 99;
          break;
        case 3:
          charCrt ^= 8;
          break;
        default:
          charCrt ^= 90;
          break;
      }
      _chars[intIndex] = charCrt;
    }
    // intern() makes equal results share one String instance.
    return new String(_chars).intern();
  }

  /**
   * Supplies the char array that decodeString then rewrites; a one-character string first has that
   * char XORed with 'Z', while strings of two or more chars come back as plain toCharArray output.
   */
  private static char[] toCharArray(final String _strTemp)
  {
    final char[] tabchrDecod = _strTemp.toCharArray();
    if (tabchrDecod.length < 2)
    {
      tabchrDecod[0] ^= 'Z';
    }
    return tabchrDecod;
  }

  /**
   * Retourne le début de la sélection.
   * 
   * @return le début de la sélection.
   */
  @Override
  public final int getPosition()
  {
    // Reads the static array shared by all instances rather than per-mask state; format sets this
    // entry to -1 at the start of every call.
    return selectionOffsets[0];
  }

  @Override
  public String format(final EditField _textField,
                       final String _sourceStr,
                       final int _insertionPoint,
                       final int _removedCharCount,
                       final MaskTarget _fieldObject)
  {
    // Full validation path: _onlyFormat and _autoOnFocus are passed as false, so the pre-filter
    // and the pattern check both run.
    return format(_textField, _sourceStr, _insertionPoint, _removedCharCount, false, false, _fieldObject);
  }

  /**
   * Retourne la longueur de la sélection.
   * 
   * @return la longeur de la sélection.
   */
  @Override
  public final int getLength()
  {
    // Second entry of the same shared array, also reset to -1 at the start of each format call.
    return selectionOffsets[1];
  }

  @Override
  public void setText(final String _text)
  {

  }

  /**
   * Applique le filtre de mise en forme sur la chaine saisie
   * 
   * @param _source
   *          la chaine à modifier.
   * @param _sourcePosition
   *          emplacement dans le texte.
   * @param _textField
   *          le champs de saisie.
   * @return la chaine corrigée.
   */
  public String applyFormatter(final String _source,
                               final int _sourcePosition,
                               final EditField _textField)
  {
    // Keeps the text before formatting in m_lastValue so it can be read back through getLastValue;
    // with no formatter the text is returned as is and m_lastValue is left as it was.
    String value = _source;
    if (m_formatter != null)
    {
      m_lastValue = value;
      // Appel du formateur
      value = m_formatter.filter(value, _sourcePosition, _textField);
    }
    return value;
  }

  /**
   * Returns only the fragment to insert, not the whole field text: the formatter's output, the
   * pre-filtered fragment, or EMPTY_RESULT when the displayed text with that fragment spliced in
   * fails the main pattern.
   */
  @Override
  public String format(final EditField _textField,
                       final String _sourceStr,
                       final int _insertionPoint,
                       final int _removedCharCount,
                       final boolean _onlyFormat,
                       final boolean _autoOnFocus,
                       final MaskTarget _fieldObject)
  {
    // Clears per-call state first, so a last value or selection from an earlier call never carries
    // into this one.
    m_lastValue = null;
    selectionOffsets[0] = -1;
    selectionOffsets[1] = -1;
    String strResult;
    if (_onlyFormat)
    {
      // The formatting-only path skips the pre-filter, the MODE_5 check and the pattern entirely.
      strResult = applyFormatter(_sourceStr, _insertionPoint, _textField);
    }
    else
    {
      // On applique le pré-filtre sur le texte source
      String preFilteredStr = _sourceStr;
      preFilteredStr = applyPreFilter(preFilteredStr, _insertionPoint, _textField);
      // Runs after the pre-filter, so the rejected-prefix check sees the filtered text, not the
      // raw keystroke.
      if (m_mode == MODE_5)
      {
        preFilteredStr = clearRejectedPrefix(preFilteredStr);
      }
      // Without a main pattern (modes 0 to 3 and 18, or after reset) the pre-filtered fragment is
      // accepted unchanged.
      if (m_pattern != null)
      {
        final String strFieldValue = _textField.getTexteAffiche();
        // Capacity equals the candidate's final length: displayed text minus the replaced
        // characters plus the new fragment.
        final StringBuffer strTmp =
                                  new StringBuffer(strFieldValue.length() - _removedCharCount + preFilteredStr.length());
        // Splices the fragment over the replaced range; e.g. displayed "ABCD", insertion point 1,
        // two removed chars and fragment "xy" give "A" + "xy" + "D" = "AxyD". The insertion point
        // plus the removed count must not exceed the displayed length, or substring throws.
        strTmp.append(strFieldValue.substring(0, _insertionPoint)).append(preFilteredStr).append(strFieldValue.substring(_insertionPoint
                                                                                                                         + _removedCharCount));
        // Only a positive limit truncates, so -1 means none and Integer.MAX_VALUE never takes
        // effect; with a limit of 3 the example above is checked as "Axy".
        if (m_maxLength > 0 && m_maxLength < strTmp.length())
        {
          strTmp.setLength(m_maxLength);
        }
        // matches() requires the whole candidate to fit the pattern, not just a part of it.
        if (!m_pattern.matcher(strTmp.toString()).matches())
        {
          // A rejected keystroke yields EMPTY_RESULT instead of an exception.
          preFilteredStr = EMPTY_RESULT;
        }
      }
      strResult = preFilteredStr;
    }
    return strResult;
  }

  /**
   * Replaces the whole configuration: every mode-dependent field is reset first, so nothing from a
   * previous mode survives, then the case for the new mode sets only what that mode needs.
   * m_lastValue is not touched here.
   */
  public void setMode(int _newMode)
  {
    // Clamps to 0..63; for example setMode(-1) and setMode(64) both end up as MODE_0.
    if (_newMode < 0 || _newMode >= MODE_64)
    {
      _newMode = MODE_0;
    }
    m_mode = _newMode;
    // On réinitialise tous les paramètres
    m_pattern = null;
    m_preFilter = null;
    m_secondaryPattern = null;
    m_formatter = null;
    m_message = "";
    m_maxLength = -1;
    // On initialise en fonction du mode
    switch (_newMode)
    {
      case MODE_1:
        m_preFilter = new CapitalizeFormatter(this);
        m_formatter = m_preFilter;
        break;
      case MODE_2:
        m_preFilter = createDefaultFormatter();
        m_formatter = m_preFilter;
        break;
      case MODE_3:
        m_preFilter = createAltFormatter();
        m_formatter = m_preFilter;
        break;
      // Modes 4 to 6 only check the spliced text against a pattern; 7 and 8 reuse the patterns of
      // 4 and 6 and add one shared pre-filter/formatter instance.
      case MODE_4:
        m_pattern = Pattern.compile(PATTERNS[96]);
        break;
      case MODE_5:
        m_pattern = Pattern.compile(PATTERNS[54]);
        break;
      case MODE_6:
        m_pattern = Pattern.compile(PATTERNS[11]);
        break;
      case MODE_7:
        m_pattern = Pattern.compile(PATTERNS[96]);
        m_preFilter = createDefaultFormatter();
        m_formatter = m_preFilter;
        break;
      case MODE_8:
        m_pattern = Pattern.compile(PATTERNS[11]);
        m_preFilter = createDefaultFormatter();
        m_formatter = m_preFilter;
        break;
      case MODE_9:
        m_pattern = Pattern.compile(PATTERNS[117]);
        break;
      case MODE_10:
        m_pattern = Pattern.compile(PATTERNS[42]);
        m_maxLength = 255;
        break;
      // Modes 11 and 12 share one pattern and differ only in length limit (13 against 15) and
      // message key.
      case MODE_11:
        m_pattern = Pattern.compile(PATTERNS[69]);
        m_maxLength = 13;
        m_message = MessageBundle.get(PATTERNS[36]);
        break;
      case MODE_12:
        m_pattern = Pattern.compile(PATTERNS[69]);
        m_maxLength = 15;
        m_message = MessageBundle.get(PATTERNS[20]);
        break;
      case MODE_13:
        m_pattern = Pattern.compile(PATTERNS[58]);
        break;
      // Mode 14 sets a pre-filter but no formatter, unlike 7 and 8, so format with _onlyFormat
      // returns its text unchanged.
      case MODE_14:
        m_pattern = Pattern.compile(PATTERNS[58]);
        m_preFilter = createDefaultFormatter();
        break;
      case MODE_15:
        m_pattern = Pattern.compile(PATTERNS[19]);
        m_preFilter = new AmpersandReplaceFilter(this);
        break;
      case MODE_16:
        m_pattern = Pattern.compile(PATTERNS[91]);
        m_maxLength = 255;
        break;
      case MODE_17:
        m_pattern = Pattern.compile(PATTERNS[48]);
        m_maxLength = 255;
        m_message = MessageBundle.get(PATTERNS[21]);
        break;
      // Mode 18 has a pre-filter but no pattern, so format accepts whatever that filter returns.
      case MODE_18:
        m_preFilter = new SafeUpperCaseFilter(this);
        m_formatter = createDefaultFormatter();
        break;
      case MODE_19:
        m_pattern = Pattern.compile(PATTERNS[78]);
        break;
      case MODE_20:
        m_pattern = Pattern.compile(PATTERNS[78]);
        m_preFilter = createDefaultFormatter();
        break;
      case MODE_21:
        m_pattern = Pattern.compile(PATTERNS[99]);
        m_preFilter = new DotAfterNumberFilter(this);
        m_formatter = new DigitGroupingFilter(this);
        m_maxLength = 14;
        break;
      // Modes 22 to 61 and 63 also set a secondary pattern, checked only through
      // matchesSecondaryPattern, plus a message for getMessage.
      case MODE_22:
        m_pattern = Pattern.compile(PATTERNS[74]);
        m_preFilter = new DecimalPointFilter(this);
        m_secondaryPattern = Pattern.compile(PATTERNS[50]);
        m_maxLength = 15;
        m_message = MessageBundle.get(PATTERNS[81]);
        break;
      case MODE_23:
        m_pattern = Pattern.compile(PATTERNS[37]);
        m_secondaryPattern = Pattern.compile(PATTERNS[106]);
        m_message = MessageBundle.get(PATTERNS[121]);
        m_maxLength = 39;
        ;
        break;
      case MODE_24:
        m_pattern = Pattern.compile(PATTERNS[97]);
        m_preFilter = new CheckDigitAppendAltFilter(this);
        m_secondaryPattern = Pattern.compile(PATTERNS[94]);
        m_formatter = new TripletSpacingFilter(this);
        m_maxLength = 9;
        m_message = MessageBundle.get(PATTERNS[32]);
        break;
      case MODE_25:
        m_pattern = Pattern.compile(PATTERNS[60]);
        m_preFilter = new PhoneSuffixFilter(this);
        m_secondaryPattern = Pattern.compile(PATTERNS[10]);
        m_formatter = new DigitSpacingFormatter(this);
        m_maxLength = 14;
        m_message = MessageBundle.get(PATTERNS[66]);
        break;
      case MODE_26:
        m_pattern = Pattern.compile(PATTERNS[62]);
        m_secondaryPattern = Pattern.compile(PATTERNS[102]);
        m_formatter = new ValueTranslationFilter(this);
        m_maxLength = 17;
        m_message = MessageBundle.get(PATTERNS[77]);
        break;
      // Integer.MAX_VALUE keeps format from ever truncating, while getMaxLength still reports a
      // positive limit instead of -1.
      case MODE_27:
        m_pattern = Pattern.compile(buildPattern(true, false));
        m_secondaryPattern = Pattern.compile(buildPattern(false, false));
        m_preFilter = createAltFormatter();
        m_maxLength = Integer.MAX_VALUE;
        m_message = MessageBundle.get(PATTERNS[57]);
        break;
      case MODE_28:
        m_pattern = Pattern.compile(PATTERNS[33]);
        m_secondaryPattern = Pattern.compile(PATTERNS[82]);
        m_preFilter = createDefaultFormatter();
        m_maxLength = Integer.MAX_VALUE;
        m_message = MessageBundle.get(PATTERNS[63]);
        break;
      // Modes 29, 51, 52 and 56 share patterns 75 and 8 and length 5, differing only in message
      // key.
      case MODE_29:
        m_pattern = Pattern.compile(PATTERNS[75]);
        m_secondaryPattern = Pattern.compile(PATTERNS[8]);

        m_maxLength = 5;
        m_message = MessageBundle.get(PATTERNS[87]);
        break;
      // The only case whose main pattern comes from PATTERN_NUMERIC rather than the PATTERNS
      // table.
      case MODE_30:
        m_pattern = Pattern.compile(PATTERN_NUMERIC);
        m_secondaryPattern = Pattern.compile(PATTERNS[51]);
        m_preFilter = new UpperCaseDigitSpaceFilter(this);
        m_formatter = new TrimReplaceFilter(this);
        m_maxLength = 42;
        m_message = MessageBundle.get(PATTERNS[107]);
        break;
      case MODE_31:
        m_pattern = Pattern.compile(PATTERNS[17]);
        m_secondaryPattern = Pattern.compile(PATTERNS[7]);
        m_formatter = new ReplaceFormatterM(this);
        m_maxLength = 19;
        m_message = MessageBundle.get(PATTERNS[86]);
        break;
      case MODE_32:
        m_pattern = Pattern.compile(PATTERNS[25]);
        m_secondaryPattern = Pattern.compile(PATTERNS[41]);
        m_formatter = new ReplaceFormatterMb(this);
        m_maxLength = 17;
        m_message = MessageBundle.get(PATTERNS[30]);
        break;
      case MODE_33:
        m_pattern = Pattern.compile(PATTERNS[6]);
        m_secondaryPattern = Pattern.compile(PATTERNS[22]);
        m_preFilter = createDefaultFormatter();
        m_formatter = new AlternateTranslationFilter(this);
        m_maxLength = 13;
        m_message = MessageBundle.get(PATTERNS[76]);
        break;
      case MODE_34:
        m_pattern = Pattern.compile(PATTERNS[93]);
        m_secondaryPattern = Pattern.compile(PATTERNS[49]);
        m_formatter = new ReplaceFormatterN(this);
        m_maxLength = 11;
        m_message = MessageBundle.get(PATTERNS[88]);
        break;
      case MODE_35:
        m_pattern = Pattern.compile(PATTERNS[9]);
        m_secondaryPattern = Pattern.compile(PATTERNS[12]);
        m_preFilter = new CheckDigitAppendFilter(this);
        m_formatter = new ReverseReplaceFilter(this);
        m_maxLength = 11;
        m_message = MessageBundle.get(PATTERNS[61]);
        break;
      case MODE_36:
        m_pattern = Pattern.compile(PATTERNS[73]);
        m_secondaryPattern = Pattern.compile(PATTERNS[120]);
        m_maxLength = 10;
        m_message = MessageBundle.get(PATTERNS[52]);
        break;
      case MODE_37:
        m_pattern = Pattern.compile(PATTERNS[16]);
        m_secondaryPattern = Pattern.compile(PATTERNS[80]);
        m_formatter = new ReplaceFormatterNb(this);
        m_maxLength = 13;
        m_message = MessageBundle.get(PATTERNS[14]);
        break;
      case MODE_38:
        m_pattern = Pattern.compile(PATTERNS[110]);
        m_secondaryPattern = Pattern.compile(PATTERNS[23]);
        m_preFilter = createDefaultFormatter();
        m_formatter = new DelimiterReplaceFilter(this);
        m_maxLength = 10;
        m_message = MessageBundle.get(PATTERNS[65]);
        break;
      case MODE_39:
        m_pattern = Pattern.compile(PATTERNS[116]);
        m_secondaryPattern = Pattern.compile(PATTERNS[5]);
        m_preFilter = createDefaultFormatter();
        m_formatter = new ThirdTranslationFilter(this);
        m_maxLength = 7;
        m_message = MessageBundle.get(PATTERNS[100]);
        ;
        break;
      case MODE_40:
        m_pattern = Pattern.compile(PATTERNS[108]);
        m_secondaryPattern = Pattern.compile(PATTERNS[31]);
        m_preFilter = createDefaultFormatter();
        m_formatter = new StringReplaceFilter(this);
        m_maxLength = 20;
        m_message = MessageBundle.get(PATTERNS[64]);
        break;
      // Same two patterns and length as mode 24 but with no filters, so typed text is checked
      // without being transformed.
      case MODE_41:
        m_pattern = Pattern.compile(PATTERNS[97]);
        m_secondaryPattern = Pattern.compile(PATTERNS[94]);
        m_maxLength = 9;
        m_message = MessageBundle.get(PATTERNS[115]);
        break;
      case MODE_42:
        m_pattern = Pattern.compile(PATTERNS[28]);
        m_secondaryPattern = Pattern.compile(PATTERNS[98]);
        m_preFilter = createDefaultFormatter();
        m_formatter = new ReverseValueTranslationFilter(this);
        m_maxLength = 11;
        m_message = MessageBundle.get(PATTERNS[103]);
        break;
      case MODE_43:
        m_pattern = Pattern.compile(PATTERNS[39]);
        m_secondaryPattern = Pattern.compile(PATTERNS[118]);
        m_maxLength = 11;
        m_message = MessageBundle.get(PATTERNS[68]);
        break;
      // Modes 44 and 60 look up the same message key, entry 45.
      case MODE_44:
        m_pattern = Pattern.compile(PATTERNS[59]);
        m_secondaryPattern = Pattern.compile(PATTERNS[53]);
        m_preFilter = new Modulo11DashFilter(this);
        m_maxLength = 13;
        m_message = MessageBundle.get(PATTERNS[45]);
        break;
      case MODE_45:
        m_pattern = Pattern.compile(PATTERNS[113]);
        m_secondaryPattern = Pattern.compile(PATTERNS[56]);
        m_preFilter = createDefaultFormatter();
        m_maxLength = 6;
        m_message = MessageBundle.get(PATTERNS[38]);
        break;
      // Modes 46, 47, 48 and 59 share patterns 90 and 18 and length 4; only the message key
      // differs.
      case MODE_46:
        m_pattern = Pattern.compile(PATTERNS[90]);
        m_secondaryPattern = Pattern.compile(PATTERNS[18]);
        m_maxLength = 4;
        m_message = MessageBundle.get(PATTERNS[4]);
        ;
        break;
      case MODE_47:
        m_pattern = Pattern.compile(PATTERNS[90]);
        m_secondaryPattern = Pattern.compile(PATTERNS[18]);
        m_maxLength = 4;
        m_message = MessageBundle.get(PATTERNS[34]);
        break;
      case MODE_48:
        m_pattern = Pattern.compile(PATTERNS[90]);
        m_secondaryPattern = Pattern.compile(PATTERNS[18]);
        m_maxLength = 4;
        m_message = MessageBundle.get(PATTERNS[79]);
        break;
      case MODE_49:
        m_pattern = Pattern.compile(PATTERNS[24]);
        m_secondaryPattern = Pattern.compile(PATTERNS[85]);
        m_preFilter = createDefaultFormatter();
        m_formatter = new ReplaceFormatterO(this);
        m_maxLength = 7;
        m_message = MessageBundle.get(PATTERNS[67]);
        break;
      case MODE_50:
        m_pattern = Pattern.compile(PATTERNS[104]);
        m_secondaryPattern = Pattern.compile(PATTERNS[101]);
        m_preFilter = createDefaultFormatter();
        m_formatter = new SecondTranslationFilter(this);
        m_maxLength = 7;
        m_message = MessageBundle.get(PATTERNS[83]);
        break;
      case MODE_51:
        m_pattern = Pattern.compile(PATTERNS[75]);
        m_secondaryPattern = Pattern.compile(PATTERNS[8]);
        m_maxLength = 5;
        m_message = MessageBundle.get(PATTERNS[71]);
        break;
      case MODE_52:
        m_pattern = Pattern.compile(PATTERNS[75]);
        m_secondaryPattern = Pattern.compile(PATTERNS[8]);
        m_maxLength = 5;
        m_message = MessageBundle.get(PATTERNS[92]);
        break;
      case MODE_53:
        m_pattern = Pattern.compile(PATTERNS[114]);
        m_secondaryPattern = Pattern.compile(PATTERNS[44]);
        m_preFilter = createDefaultFormatter();
        m_formatter = new FourthTranslationFilter(this);
        m_maxLength = 8;
        m_message = MessageBundle.get(PATTERNS[70]);
        break;
      case MODE_54:
        m_pattern = Pattern.compile(PATTERNS[27]);
        m_secondaryPattern = Pattern.compile(PATTERNS[43]);
        m_maxLength = 10;
        m_message = MessageBundle.get(PATTERNS[55]);
        break;
      case MODE_55:
        m_pattern = Pattern.compile(PATTERNS[26]);
        m_secondaryPattern = Pattern.compile(PATTERNS[13]);
        m_formatter = new PatternReplaceFilter(this);
        m_maxLength = 9;
        m_message = MessageBundle.get(PATTERNS[112]);
        break;
      case MODE_56:
        m_pattern = Pattern.compile(PATTERNS[75]);
        m_secondaryPattern = Pattern.compile(PATTERNS[8]);
        m_maxLength = 5;
        m_message = MessageBundle.get(PATTERNS[15]);
        break;
      case MODE_57:
        m_pattern = Pattern.compile(PATTERNS[40]);
        m_secondaryPattern = Pattern.compile(PATTERNS[84]);
        m_preFilter = createDefaultFormatter();
        m_formatter = new ReplaceFormatterOb(this);
        m_maxLength = 38;
        m_message = MessageBundle.get(PATTERNS[105]);
        break;
      case MODE_58:
        m_pattern = Pattern.compile(PATTERNS[95]);
        m_secondaryPattern = Pattern.compile(PATTERNS[35]);
        m_maxLength = 6;
        m_message = MessageBundle.get(PATTERNS[89]);
        break;
      case MODE_59:
        m_pattern = Pattern.compile(PATTERNS[90]);
        m_secondaryPattern = Pattern.compile(PATTERNS[18]);
        m_maxLength = 4;
        m_message = MessageBundle.get(PATTERNS[111]);
        break;
      case MODE_60:
        m_pattern = Pattern.compile(PATTERNS[119]);
        m_preFilter = new LuhnDashFilter(this);
        m_secondaryPattern = Pattern.compile(PATTERNS[109]);
        m_maxLength = 17;
        m_message = MessageBundle.get(PATTERNS[45]);
        break;
      case MODE_61:
        m_pattern = Pattern.compile(PATTERNS[29]);
        m_secondaryPattern = Pattern.compile(PATTERNS[46]);
        m_preFilter = new SpacedUpperCaseFilter(this);
        m_formatter = new TextReplaceFilter(this);
        m_maxLength = 26;
        m_message = MessageBundle.get(PATTERNS[47]);
        break;
      // Mode 62 sets no secondary pattern and shares its message key, entry 21, with mode 17.
      case MODE_62:
        m_pattern = Pattern.compile(PATTERNS[72]);
        m_maxLength = Integer.MAX_VALUE;
        m_message = MessageBundle.get(PATTERNS[21]);
        break;
      case MODE_63:
        m_pattern = Pattern.compile(buildPattern(true, true));
        m_secondaryPattern = Pattern.compile(buildPattern(false, true));
        m_preFilter = createAltFormatter();
        m_maxLength = Integer.MAX_VALUE;
        m_message = MessageBundle.get(PATTERNS[57]);
        break;
      // Reached only by MODE_0, since after the clamp every value from 1 to 63 has its own case;
      // m_mode is already 0 here.
      default:
        m_mode = MODE_0;
    }
  }

  /**
   * Permet de savoir si la chaine vérifie le secondary pattern.<br>
   * 
   * @param _source
   *          la chaine à vérifier.
   * @return <code>true<code> si la chaine est valide.
   */
  public boolean matchesSecondaryPattern(final String _source)
  {
    // A null secondary pattern counts as a match, so modes 0 to 21 and 62, and any mask after
    // reset, accept every string here.
    return m_secondaryPattern != null ? m_secondaryPattern.matcher(_source).matches() : true;
  }

  @Override
  public boolean isValid()
  {
    // True whatever the mode or content.
    return true;
  }

  /**
   * Clears pattern, filters, message and last value but keeps m_mode and m_maxLength, so
   * afterwards both match methods return true and format returns the fragment unfiltered, except
   * that MODE_5 still applies clearRejectedPrefix. A later setMode restores a full configuration.
   */
  @Override
  public void reset()
  {
    // On supprime tous les formats
    m_pattern = null;
    m_preFilter = null;
    m_secondaryPattern = null;
    m_formatter = null;
    // Unlike setMode, which sets an empty string, this leaves getMessage returning null.
    m_message = null;
    m_lastValue = null;
  }

  /**
   * Permet de savoir si la chaine vérifie le pattern.<br>
   * 
   * @param _source
   *          la chaine à vérifier.
   * @return <code>true<code> si la chaine est valide.
   */
  public boolean matchesPattern(final String _source)
  {
    // A null main pattern counts as a match; otherwise the whole string must fit it.
    return m_pattern != null ? m_pattern.matcher(_source).matches() : true;
  }

  /**
   * Retourne la taille maximale de la chaine.
   * 
   * @return la taille maximale de la chaine ou <code>-1</code> si aucune
   *         limite.
   */
  public final int getMaxLength()
  {
    // -1 when there is no limit; modes 27, 28, 62 and 63 report Integer.MAX_VALUE instead.
    return m_maxLength;
  }

  /**
   * Retourne la dernière valeur saisie dans le champs avant l'application du formateur.
   * 
   * @return la dernière valeur saisie ou <code>null</code>.
   */
  public final String getLastValue()
  {
    // Non-null only if applyFormatter ran with a formatter after format, reset or the constructor
    // last cleared it.
    return m_lastValue;
  }

  /**
   * Retourne le mode de mise en forme du champs.
   * 
   * @return le mode de mise en forme.
   */
  public final int getMode()
  {
    // Always between 0 and 63, because setMode clamps every value it receives.
    return m_mode;
  }

  /**
   * Retourne le message à passer lorsque la chaine n'est pas correcte.
   * 
   * @return le message à passer ou <code>null</code>.
   */
  public final String getMessage()
  {
    // Empty string for modes that set no message, null after reset.
    return m_message;
  }

  /**
   * Runs once when the class loads, before any constructor can call setMode and index PATTERNS:
   * each literal passes through toCharArray and then decodeString, and the shared selection array
   * is created with both offsets at -1.
   */
  static
  {
    PATTERN_BASE = decodeString(toCharArray(""));
    PATTERN_ALT = decodeString(toCharArray(""));
    EMPTY_RESULT = decodeString(toCharArray(""));
    PATTERN_SIGNED = decodeString(toCharArray(""));
    PATTERN_NUMERIC = decodeString(toCharArray(""));
    PATTERN_DIGITS = decodeString(toCharArray(""));
    PATTERN_PREFIX = decodeString(toCharArray(""));
    PATTERN_SUFFIX = decodeString(toCharArray(""));
    // 122 slots, matching the highest index setMode uses, 121 (the message key of mode 23).
    PATTERNS = new String[122];
    PATTERNS[0] = decodeString(toCharArray(""));
    PATTERNS[1] = decodeString(toCharArray(""));
    PATTERNS[2] = decodeString(toCharArray(""));
    PATTERNS[3] = decodeString(toCharArray(""));
    PATTERNS[4] = decodeString(toCharArray(""));
    PATTERNS[5] = decodeString(toCharArray(""));
    PATTERNS[6] = decodeString(toCharArray(""));
    PATTERNS[7] = decodeString(toCharArray(""));
    PATTERNS[8] = decodeString(toCharArray(""));
    PATTERNS[9] = decodeString(toCharArray(""));
    PATTERNS[10] = decodeString(toCharArray(""));
    PATTERNS[11] = decodeString(toCharArray(""));
    PATTERNS[12] = decodeString(toCharArray(""));
    PATTERNS[13] = decodeString(toCharArray(""));
    PATTERNS[14] = decodeString(toCharArray(""));
    PATTERNS[15] = decodeString(toCharArray(""));
    PATTERNS[16] = decodeString(toCharArray(""));
    PATTERNS[17] = decodeString(toCharArray(""));
    PATTERNS[18] = decodeString(toCharArray(""));
    PATTERNS[19] = decodeString(toCharArray(""));
    PATTERNS[20] = decodeString(toCharArray(""));
    PATTERNS[21] = decodeString(toCharArray(""));
    PATTERNS[22] = decodeString(toCharArray(""));
    PATTERNS[23] = decodeString(toCharArray(""));
    PATTERNS[24] = decodeString(toCharArray(""));
    PATTERNS[25] = decodeString(toCharArray(""));
    PATTERNS[26] = decodeString(toCharArray(""));
    PATTERNS[27] = decodeString(toCharArray(""));
    PATTERNS[28] = decodeString(toCharArray(""));
    PATTERNS[29] = decodeString(toCharArray(""));
    PATTERNS[30] = decodeString(toCharArray(""));
    PATTERNS[31] = decodeString(toCharArray(""));
    PATTERNS[32] = decodeString(toCharArray(""));
    PATTERNS[33] = decodeString(toCharArray(""));
    PATTERNS[34] = decodeString(toCharArray(""));
    PATTERNS[35] = decodeString(toCharArray(""));
    PATTERNS[36] = decodeString(toCharArray(""));
    PATTERNS[37] = decodeString(toCharArray(""));
    PATTERNS[38] = decodeString(toCharArray(""));
    PATTERNS[39] = decodeString(toCharArray(""));
    PATTERNS[40] = decodeString(toCharArray(""));
    PATTERNS[41] = decodeString(toCharArray(""));
    PATTERNS[42] = decodeString(toCharArray(""));
    PATTERNS[43] = decodeString(toCharArray(""));
    PATTERNS[44] = decodeString(toCharArray(""));
    PATTERNS[45] = decodeString(toCharArray(""));
    PATTERNS[46] = decodeString(toCharArray(""));
    PATTERNS[47] = decodeString(toCharArray(""));
    PATTERNS[48] = decodeString(toCharArray(""));
    PATTERNS[49] = decodeString(toCharArray(""));
    PATTERNS[50] = decodeString(toCharArray(""));
    PATTERNS[51] = decodeString(toCharArray(""));
    PATTERNS[52] = decodeString(toCharArray(""));
    PATTERNS[53] = decodeString(toCharArray(""));
    PATTERNS[54] = decodeString(toCharArray(""));
    PATTERNS[55] = decodeString(toCharArray(""));
    PATTERNS[56] = decodeString(toCharArray(""));
    PATTERNS[57] = decodeString(toCharArray(""));
    PATTERNS[58] = decodeString(toCharArray(""));
    PATTERNS[59] = decodeString(toCharArray(""));
    PATTERNS[60] = decodeString(toCharArray(""));
    PATTERNS[61] = decodeString(toCharArray(""));
    PATTERNS[62] = decodeString(toCharArray(""));
    PATTERNS[63] = decodeString(toCharArray(""));
    PATTERNS[64] = decodeString(toCharArray(""));
    PATTERNS[65] = decodeString(toCharArray(""));
    PATTERNS[66] = decodeString(toCharArray(""));
    PATTERNS[67] = decodeString(toCharArray(""));
    PATTERNS[68] = decodeString(toCharArray(""));
    PATTERNS[69] = decodeString(toCharArray(""));
    PATTERNS[70] = decodeString(toCharArray(""));
    PATTERNS[71] = decodeString(toCharArray(""));
    PATTERNS[72] = decodeString(toCharArray(""));
    PATTERNS[73] = decodeString(toCharArray(""));
    PATTERNS[74] = decodeString(toCharArray(""));
    PATTERNS[75] = decodeString(toCharArray(""));
    PATTERNS[76] = decodeString(toCharArray(""));
    PATTERNS[77] = decodeString(toCharArray(""));
    PATTERNS[78] = decodeString(toCharArray(""));
    PATTERNS[79] = decodeString(toCharArray(""));
    PATTERNS[80] = decodeString(toCharArray(""));
    PATTERNS[81] = decodeString(toCharArray(""));
    PATTERNS[82] = decodeString(toCharArray(""));
    PATTERNS[83] = decodeString(toCharArray(""));
    PATTERNS[84] = decodeString(toCharArray(""));
    PATTERNS[85] = decodeString(toCharArray(""));
    PATTERNS[86] = decodeString(toCharArray(""));
    PATTERNS[87] = decodeString(toCharArray(""));
    PATTERNS[88] = decodeString(toCharArray(""));
    PATTERNS[89] = decodeString(toCharArray(""));
    PATTERNS[90] = decodeString(toCharArray(""));
    PATTERNS[91] = decodeString(toCharArray(""));
    PATTERNS[92] = decodeString(toCharArray(""));
    PATTERNS[93] = decodeString(toCharArray(""));
    PATTERNS[94] = decodeString(toCharArray(""));
    PATTERNS[95] = decodeString(toCharArray(""));
    PATTERNS[96] = decodeString(toCharArray(""));
    PATTERNS[97] = decodeString(toCharArray(""));
    PATTERNS[98] = decodeString(toCharArray(""));
    PATTERNS[99] = decodeString(toCharArray(""));
    PATTERNS[100] = decodeString(toCharArray(""));
    PATTERNS[101] = decodeString(toCharArray(""));
    PATTERNS[102] = decodeString(toCharArray(""));
    PATTERNS[103] = decodeString(toCharArray(""));
    PATTERNS[104] = decodeString(toCharArray(""));
    PATTERNS[105] = decodeString(toCharArray(""));
    PATTERNS[106] = decodeString(toCharArray(""));
    PATTERNS[107] = decodeString(toCharArray(""));
    PATTERNS[108] = decodeString(toCharArray(""));
    PATTERNS[109] = decodeString(toCharArray(""));
    PATTERNS[110] = decodeString(toCharArray(""));
    PATTERNS[111] = decodeString(toCharArray(""));
    PATTERNS[112] = decodeString(toCharArray(""));
    PATTERNS[113] = decodeString(toCharArray(""));
    PATTERNS[114] = decodeString(toCharArray(""));
    PATTERNS[115] = decodeString(toCharArray(""));
    PATTERNS[116] = decodeString(toCharArray(""));
    PATTERNS[117] = decodeString(toCharArray(""));
    PATTERNS[118] = decodeString(toCharArray(""));
    PATTERNS[119] = decodeString(toCharArray(""));
    PATTERNS[120] = decodeString(toCharArray(""));
    PATTERNS[121] = decodeString(toCharArray(""));
    // Entry 0 holds the selection start and entry 1 its length, as read by getPosition and
    // getLength.
    selectionOffsets = new int[]
    { -1, -1 };
  }
}
