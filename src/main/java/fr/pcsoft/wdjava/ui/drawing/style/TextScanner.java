/*
 * Walks a trimmed string with one shared cursor, reading numbers, lengths with units, flags,
 * quoted strings, function names and separators. When nothing matches, most readers return null,
 * NaN, Integer.MIN_VALUE or -1 and leave the position where it was; skipWhitespace and skipComma
 * move it by design. advance steps one char and returns the new current char or -1, and the number
 * and name loops stop on that -1. clear drops the text so hasText turns false, and setText must
 * run again before any further reading.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.util.StringUtils;

/**
 * A small utility class to scan a string for units, floats, etc.
 */
final class TextScanner {

    private String text;

    /**
     * Cached length of the trimmed text; isEnd compares position against it.
     */
    private int length = 0;

    protected int position = 0;

    public TextScanner(String _text) {
        setText(_text);
    }

    /**
     * Returns the run from the position up to, but not including, ch or whitespace, and leaves the
     * position on that stopper. For example, on "abc;d" with ';' it returns "abc" and stops at
     * index 3. It returns null without moving when at the end or already on ch or whitespace.
     */
    public final String readUntil(char ch) {
        String ret = null;
        if (isEnd() == false) {
            char currentChar = text.charAt(position);
            if (StringUtils.isWhitespace(currentChar) == false
                && currentChar != ch) {
                int start = position;
                int nextChar = advance();
                while (nextChar != -1
                    && nextChar != ch
                    && StringUtils.isWhitespace(nextChar) == false) {
                    nextChar = advance();
                }
                ret = text.substring(start, position);
            }
        }
        return ret;
    }

    public final boolean isAtLetter() {
        if (isEnd()) {
            return false;
        }
        return isLetter(text.charAt(position));
    }

    public final boolean isLetter(int c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }

    public final boolean consumeLiteral(String str) {
        int len = str.length();
        // The bound check keeps the substring in range near the end, and the match is
        // case-sensitive.
        if (position <= text.length() - len && text.substring(position, position + len).equals(str)) {
            position += len;
            return true;
        }
        return false;
    }

    /**
     * A '%' is one character, and any other unit must be exactly two characters known to
     * Unit.getUnitFromName; the position moves only on a hit, so "cm" advances by 2.
     */
    public final Unit readUnit() {
        Unit ret = null;

        if (isEnd() == false) {
            if (text.charAt(position) == '%') {
                position += 1;
                ret = Unit.percent;
            }
            else if (position + 2 <= length) {
                String str = text.substring(position, position + 2);
                ret = Unit.getUnitFromName(str);
                if (ret != null) {
                    position += 2;
                }
            }
        }
        return ret;
    }

    public final void setText(String _text) {
        // Because of the trim, leading and trailing whitespace is never seen; resetting position
        // lets one scanner be reused on new text.
        text = _text.trim();
        length = text.length();
        position = 0;
    }

    public final boolean consumeChar(char c) {
        if (isEnd() == false && text.charAt(position) == c) {
            position += 1;
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string when already on whitespace or at the end.
     */
    public final String readToken() {
        // Reads the next token without consuming it
        int start = position;
        while (isEnd() == false && StringUtils.isWhitespace(text.charAt(position)) == false) {
            position += 1;
        }
        String ret = text.substring(start, position);
        position = start;
        return ret;
    }

    public final void skipWhitespace() {
        while (isEnd() == false && StringUtils.isWhitespace(text.charAt(position))) {
            position += 1;
        }
    }

    /**
     * Returns the text between a quote and the next matching quote, without the quotes, and leaves
     * the position after the closing one. For example, on 'ab' x it returns "ab" with the position
     * at 4. An unterminated quote returns null with the position restored, and a non-quote start
     * returns null without moving.
     */
    public String readQuoted() {
        String ret = null;
        if (isEnd() == false) {
            // Jetons entourés des caractères ' ou "
            int start = position;
            char delimiter = text.charAt(position);
            if (delimiter == '\'' || delimiter == '"') {
                int currentPos = advance();
                while (currentPos != -1 && currentPos != delimiter) {
                    currentPos = advance();
                }
                if (currentPos == -1) {
                    // Pas de caractère de fin trouvé, donc on va revenir sur
                    // l'ensemble
                    position = start;
                }
                else {
                    // Steps past the closing quote first, so the substring end of position - 1
                    // excludes it.
                    position += 1;
                    ret = text.substring(start + 1, position - 1);
                }
            }
        }
        return ret;
    }

    /**
     * Returns the rest of the text in the scanner.
     */
    public String readRemaining() {
        // Returns null rather than an empty string once everything is consumed.
        if (isEnd()) {
            return null;
        }
        int start = position;
        position = this.length;
        return text.substring(start);
    }

    public final int read() {
        if (isEnd()) {
            return -1;
        }
        return text.charAt(position++);
    }

    public final void clear() {
        text = null;
        length = 0;
        position = 0;
    }

    /**
     * Reads a number followed directly by an optional unit, so "12.5mm" gives 12.5 in mm; readUnit
     * does not skip whitespace first, and a missing unit falls back to px.
     */
    public final Length readLength() {
        Length ret;
        float number = readFloat();
        if (Float.isNaN(number)) {
            ret = null;
        }
        else {
            Unit unit = readUnit();
            if (unit != null) {
                ret = new Length(number, unit);
            }
            else {
                ret = new Length(number);
            }
        }
        return ret;
    }

    /**
     * Reads letters, then any whitespace, and succeeds only on '(' which is consumed; the letters
     * alone are returned. For example, "rotate (45)" gives "rotate" with the position on '4'.
     * Without '(' the position is restored and null is returned, while a '(' with no letters
     * before it returns an empty string.
     */
    public final String readFunctionName() {
        String ret = null;
        if (isEnd() == false) {
            int start = position;
            int currentPos = text.charAt(position);
            while (isLetter(currentPos)) {
                currentPos = advance();
            }
            int end = position;
            while (StringUtils.isWhitespace(currentPos)) {
                currentPos = advance();
            }
            if (currentPos == '(') {
                position += 1;
                ret = text.substring(start, end);
            }
            else {
                // Remettre le pointeur à la position de départ
                position = start;
            }
        }
        return ret;
    }

    /**
     * Returns true if the scanner is holding a (possibly empty) string.
     */
    public final boolean hasText() {
        return text != null;
    }

    /**
     * Moves the scanning on to the next char. If not at the end, will return the next character. If at the end, return -1.
     */
    protected int advance() {
        // Checking the end both before and after the step means advancing from the last char
        // returns -1 while the position becomes length.
        if (isEnd() == false) {
            position += 1;
            if (isEnd() == false) {
                return text.charAt(position);
            }
        }
        return -1;
    }

    /**
     * Reads a flag, which must be '0' or '1'. Returns -1 otherwise.
     */
    public final int readFlag() {
        int ret = -1;
        if (isEnd() == false) {
            char ch = text.charAt(position);
            if (ch == '0' || ch == '1') {
                ret = ch;
                position += 1;
            }
        }
        return ret;
    }

    /**
     * Skip whitespace, an optional comma and whitespace after it. Returns true if a comma was found.
     */
    public final boolean skipComma() {
        skipWhitespace();
        if (consumeChar(',')) {
            skipWhitespace();
            return true;
        }
        return false;
    }

    /**
     * Scans an optional sign, digits, an optional fraction and an optional exponent, keeping end
     * one past the last accepted char, then rewinds and parses from start to end. An exponent with
     * no digits is left out: "1.5e" parses "1.5" and leaves the position on 'e'.
     */
    public final float readFloat() {
        float retValue;
        if (isEnd()) {
            return Float.NaN;
        }

        int start = position;
        int end = start;
        int currentChar = text.charAt(position);
        if (currentChar == '-' || currentChar == '+') {
            currentChar = advance();
        }
        if (Character.isDigit(currentChar)) {
            end = position + 1;
            currentChar = advance();
            while (Character.isDigit(currentChar)) {
                end = position + 1;
                currentChar = advance();
            }
        }
        if (currentChar == '.') {
            end = position + 1;
            currentChar = advance();
            while (Character.isDigit(currentChar)) {
                end = position + 1;
                currentChar = advance();
            }
        }
        if (currentChar == 'e' || currentChar == 'E') {
            currentChar = advance();
            if (currentChar == '-' || currentChar == '+') {
                currentChar = advance();
            }
            if (Character.isDigit(currentChar)) {
                end = position + 1;
                currentChar = advance();
                while (Character.isDigit(currentChar)) {
                    end = position + 1;
                    currentChar = advance();
                }
            }
        }
        position = start; // reset
        // end still equal to start means nothing was accepted, as for a bare sign, so NaN is
        // returned with the position unchanged.
        if (end == position) {
            retValue = Float.NaN;
        }
        else {
            String str = text.substring(position, end);
            position = end;
            double value = CoreHelper.parseDouble(str);
            retValue = (float) value;
        }
        return retValue;
    }

    /**
     * Same scan as the integer part of readFloat, with Integer.MIN_VALUE meaning no digits; a
     * decimal point stops it, so "12.5" gives 12 and leaves the position on '.'.
     */
    public final int readInt() {
        int retValue;

        if (isEnd()) {
            return Integer.MIN_VALUE;
        }

        int start = position;
        int end = start;
        int currentChar = text.charAt(position);
        if (currentChar == '-' || currentChar == '+') {
            currentChar = advance();
        }
        if (Character.isDigit(currentChar)) {
            end = position + 1;
            currentChar = advance();
            while (Character.isDigit(currentChar)) {
                end = position + 1;
                currentChar = advance();
            }
        }
        position = start; // reset
        if (end == position) {
            retValue = Integer.MIN_VALUE;
        }
        else {
            String str = text.substring(position, end);
            position = end;
            retValue = CoreHelper.parseInt(str);
        }
        return retValue;
    }

    /**
     * Is the scanner at the end of the text?
     */
    public final boolean isEnd() {
        return position >= length;
    }

    /**
     * Read a float value. If not found, will return Float.NaN. Returns the current position to its original state, if the Float was not found.
     */
    public final float readOptionalFloat() {
        // Also restores the comma and whitespace that skipComma consumed when no number follows,
        // so ", x" leaves the position at the comma.
        int currentPosition = position;
        skipComma();
        float val = readFloat();
        if (Float.isNaN(val)) {
            position = currentPosition; // restore position
        }
        return val;
    }
}
