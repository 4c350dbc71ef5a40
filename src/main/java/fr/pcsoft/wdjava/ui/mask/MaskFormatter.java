/*
 * Formats input against a character mask in which '#' accepts a digit, 'U' accepts a letter and
 * stores it in upper case, a quote makes the next mask char literal, and any other char is a fixed
 * separator. setMask must run first: it stores the mask and builds the displayed value with '_' in
 * each input slot. fill or fillMask then write input chars into those slots, and getValue and
 * getFilledLength read the result.
 */
package fr.pcsoft.wdjava.ui.mask;

import java.util.Arrays;

public class MaskFormatter {
  /**
   * Arrays.binarySearch in setMask and fillMask needs this array to stay sorted; '#' sorts before
   * 'U'.
   */
  private final char[]              MASK_CHARS             = new char[] {
      '#',
      'U'   };
  private final char                PLACEHOLDER            = '\'';
  
  private String                    mask                   = "";
  private String                    value                  = "";
  private int                       filledLength           = 0;

  // Returns the accepted char, or 4 when the char does not fit the mask char.
  private char applyMaskChar(char c, char mask) {
    switch (mask) {
      case '#':
        if (Character.isDigit(c))
          return c;
        break;
      case 'U':
        if (Character.isLetter(c))
          return Character.toUpperCase(c);
    }
    return (char) 4;
  }

  public void clear() {
    // After clear, setMask has to be called again before any fill.
    mask = null;
    value = null;
  }

  public void fillMask(int from, int to, String value) {
    int valueIndex = 0, maskLen = mask.length();
    char maskChar;
    int delta = 0;

    // Slots are written at maskIndex - delta because the displayed value holds no quote chars;
    // delta counts the quotes skipped so far.
    StringBuffer buffer = new StringBuffer(this.value);

    for (int maskIndex = 0; maskIndex < maskLen; maskIndex++) {
      maskChar = mask.charAt(maskIndex);

      if (Arrays.binarySearch(MASK_CHARS, maskChar) > -1) {
        if (maskIndex >= from) {
          if (valueIndex < value.length()) {
            char c = applyMaskChar(value.charAt(valueIndex), maskChar);
            // A rejected char ends the fill at once, so value and filledLength keep their previous
            // content.
            if (c != (char) 4) {
              buffer.setCharAt(maskIndex - delta, c);
            }
            else {
              // Invalid value
              return;
            }
            valueIndex++;
          }
          else if (valueIndex < to) {
            buffer.setCharAt(maskIndex - delta, '_');
            valueIndex++;
          }
          else
            break;
        }
      }
      else if (maskChar == PLACEHOLDER) {
        maskIndex++;
        delta++;
      }
      else if (maskIndex >= from) {
        // At a separator, a non-digit input char is consumed as the typed separator, while a digit
        // is kept for the next slot. So mask "##/##" with "1234" or with "12/34" gives "12/34". P,
        // A and M are consumed only when the first 'U' lies before this separator or the mask has
        // no 'U'.
        if (valueIndex < value.length()) {
          char c = value.charAt(valueIndex);
          if (!Character.isDigit(c)) {
            switch (c) {
              case 'P':
              case 'A':
              case 'M':
                if (mask.indexOf('U') < maskIndex)
                  valueIndex++;
                break;
              default:
                valueIndex++;
            }
          }
        }
      }
    }

    // Counts from 'from' plus the input length, capped at the mask length, which includes quote
    // chars.
    filledLength = Math.min(maskLen, from + value.length());
    this.value = buffer.toString();
  }

  public void setMask(String mask) {
      this.mask = mask;

      int maskLen = mask.length();
      char maskChar;

      StringBuffer temp = new StringBuffer(mask.length());

      for (int maskIndex = 0; maskIndex < maskLen; maskIndex++) {
          maskChar = mask.charAt(maskIndex);
          if (Arrays.binarySearch(MASK_CHARS, maskChar) > -1) {
              temp.append('_');
          }
          else if (maskChar == PLACEHOLDER) {
              maskIndex++;
              if (maskIndex < maskLen) {
                  temp.append(mask.charAt(maskIndex));
              }
          }
          else {
              temp.append(maskChar);
          }
      }

      this.value = temp.toString();
  }
  
  public int getFilledLength() {
    return filledLength;
  }
  public void fill(String value) {
    fillMask(0, this.value.length(), value);
  }

  public String getValue() {
    return value;
  }




}
