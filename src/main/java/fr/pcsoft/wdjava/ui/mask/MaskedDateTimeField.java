/*
 * Drives a masked edit field for a date, a time or a date-time: a mask string is parsed into
 * per-character slots, each keystroke is checked against the slot it lands in, and the typed text
 * is turned into WDDate and WDHeure values that go back to the EditField. setMaskType picks the
 * stored-value layout and whether time is present. setText then resolves preset keys through
 * WDProjet, builds the slots with parseMask and appendSlot, and gives the placeholder text to the
 * MaskFormatter. While typing, format sends each character through formatChar to a slot formatter;
 * the formatter also moves the selection fields reported by getPosition and getLength. format then
 * reparses the buffer and pushes buildDisplayValue to the field. setValue works the other way: it
 * reads a stored value by maskType and rebuilds the masked text with formatWithOptionsInternal.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.DbTextField;
import fr.pcsoft.wdjava.ui.champs.EditField;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

public class MaskedDateTimeField implements MaskTarget
{
	/**
	 * Marks an unfilled position in the MaskFormatter value; formatDigitSlot and formatMonthDigit
	 * compare the first character of a field against it to tell whether a first digit has been
	 * typed yet.
	 */
	public static final char PLACEHOLDER_CHAR = '_';

	// Mask types (see typeOf and tokenFor)
	public static final int TYPE_UNSET = 0;
	/**
	 * Stored-value layouts returned by typeOf; the numeric cases in setValue and buildDisplayValue
	 * are these values. The layout each one stands for is given by the comments in those switches,
	 * for example 10 is read as HHMMSS and 12 as HH:MM:SS.
	 */
	public static final int TYPE_DATE_ONLY = 1;
	public static final int TYPE_YEAR_SHORT = 2;
	public static final int TYPE_DAY_NAME = 3;
	public static final int TYPE_MONTH_NUMBER = 4;
	public static final int TYPE_HOUR_AMPM = 5;
	public static final int TYPE_MONTH_NAME = 6;
	public static final int TYPE_DAY_NUMBER = 7;
	public static final int TYPE_YEAR_FULL = 8;
	public static final int TYPE_MONTH_SHORT = 9;
	public static final int TYPE_SECOND_PADDED = 10;
	public static final int TYPE_MINUTE = 11;
	public static final int TYPE_HOUR_12_PADDED = 12;
	public static final int TYPE_SECOND = 13;
	public static final int TYPE_HOUR_24_FULL = 14;

	// Slot types created while parsing the mask
	private static final int SLOT_YEAR_4 = 0;
	/**
	 * Slot kinds, compared with MaskCursorState.getWidth(). appendSlot treats 0 to 9 as date kinds
	 * and 10 to 14 and 17 as time kinds and keeps the highest seen, so buildDisplayValue relies on
	 * this numeric order.
	 */
	private static final int SLOT_YEAR_2 = 1;
	private static final int SLOT_MONTH_NAME = 2;
	private static final int SLOT_MONTH_SHORT_NAME = 3;
	private static final int SLOT_MONTH_2 = 4;
	private static final int SLOT_MONTH_1 = 5;
	private static final int SLOT_DAY_NAME = 6;
	private static final int SLOT_DAY_SHORT_NAME = 7;
	private static final int SLOT_DAY_2 = 8;
	private static final int SLOT_DAY_1 = 9;
	private static final int SLOT_HOUR_2 = 10;
	private static final int SLOT_HOUR_1 = 11;
	private static final int SLOT_MINUTE = 12;
	private static final int SLOT_SECOND = 13;
	private static final int SLOT_CENTISECOND = 14;
	private static final int SLOT_RESERVED = 15;
	private static final int SLOT_AM_PM = 16;
	private static final int SLOT_MILLISECOND = 17;
	private static final int BASE_YEAR = 1900;
	private static final int MAX_YEAR = 2089;

	/**
	 * Special mask strings recognised by setText: DATE_MASK_KEY and TIME_MASK_KEY swap in the
	 * project's date or time mask, DATETIME_MASK_KEY joins both, and CUSTOM_MASK_KEY drops the
	 * MaskFormatter in favour of a RelativeDateFormatter.
	 */
	public static final String DATETIME_MASK_KEY;
	public static final String CUSTOM_MASK_KEY;
	public static final String DATE_MASK_KEY;
	public static final String TIME_MASK_KEY;

	// Lookup strings used by the mask parser and formatter
	private static final String MASK_TOKENS[];

	/**
	 * Mask as resolved by setText, before trimming; toString returns it, and
	 * formatWithOptionsInternal and the mask tests re-read it.
	 */
	private String maskText = "";
	/**
	 * Placeholder text that appendSlot builds while parsing; parseMask cuts it to the span from
	 * the first field to the end of the last one and returns it for MaskFormatter.setMask.
	 */
	private StringBuffer outBuffer = new StringBuffer("");
	/**
	 * hasDate comes from the constructor, while hasTime is set only by setMaskType (true for types
	 * 8 and 14). Together they decide which mask letters parseMask and formatWithOptionsInternal
	 * treat as fields rather than literals.
	 */
	private boolean hasDate = true;
	private boolean hasTime = false;

	private final int startOffset = 0;
	/**
	 * One entry per character of the trimmed mask: null for literal text, otherwise the
	 * MaskCursorState shared by every character of that field. An index in this list is therefore
	 * also a position in the MaskFormatter value.
	 */
	private ArrayList slots = new ArrayList();
	/**
	 * First field's slot and character index, and the index just past the last field, in untrimmed
	 * coordinates; -1 means no field yet. parseMask trims with them. Slot cursors stay untrimmed,
	 * so every reader subtracts firstSlotIndex to find the field in the trimmed buffer.
	 */
	private int firstSlotIndex = -1;
	private int firstCharIndex = -1;
	private int endSlotIndex = -1;
	private int endCharIndex = -1;
	/**
	 * Caret range proposed after a keystroke. The slot formatters and updateSelection set it,
	 * getPosition returns the start, and getLength returns the end itself rather than a length.
	 */
	private int selectionStart = 0;
	private int selectionEnd = 0;
	/**
	 * Current parsed values. When the one matching hasDate is null, buildDisplayValue and
	 * formatWithOptionsInternal treat the field as empty and return an empty string.
	 */
	private WDDate dateValue = null;
	private WDHeure timeValue = null;
	/**
	 * One of the TYPE_ values; the constructor presets 1 for date fields and 10 for time fields
	 * until setMaskType replaces it.
	 */
	private int maskType = 1;
	/**
	 * Set by setText from isAmPmMask. It lets formatChar accept A and P keys and turns on the
	 * 12-hour conversions in setValue, parseTime and formatHourChar.
	 */
	private boolean use12Hour = false;
	/**
	 * True when the mask fully matches the date-only or the time-only pattern. parseMask then
	 * gives month-name tokens a name slot instead of a numeric month slot, and
	 * formatWithOptionsInternal leaves their digits out of the raw buffer, so both sides agree.
	 */
	private boolean shortYearMask = false;
	/**
	 * Highest date and time slot kinds recorded by appendSlot, reset to -1 by setText.
	 * buildDisplayValue compares timeSlotEnd with SLOT_MINUTE, SLOT_SECOND, SLOT_CENTISECOND and
	 * SLOT_MILLISECOND to find time parts the mask has no field for.
	 */
	private int dateSlotEnd = -1;
	private int timeSlotEnd = -1;
	/**
	 * Non-null only after setText with CUSTOM_MASK_KEY; the format paths then hand the values to
	 * it instead of walking the mask.
	 */
	private RelativeDateFormatter specialFormat = null;
	/**
	 * Set when setText resolved the date or time preset key; isPresetMask exposes it.
	 */
	private boolean usesPresetMask = false;
	/**
	 * Receives the internal value through modifValeurInterne after every edit and every setValue.
	 */
	private EditField editField;
	/**
	 * Holds the characters typed so far, laid out like the trimmed slot list; parseDate and
	 * parseTime read it back.
	 */
	private MaskFormatter maskBuffer;

	/**
	 * Runs once at class load to fill the four keys and the 77-entry table. Every use below reads
	 * MASK_TOKENS by a fixed index, so inserting or reordering entries would change what each
	 * lookup means.
	 */
	static
	{
		String[] tokens = new String[77];
		DATETIME_MASK_KEY = decode(prepare(""));
		CUSTOM_MASK_KEY = decode(prepare(""));
		DATE_MASK_KEY = decode(prepare(""));
		TIME_MASK_KEY = decode(prepare(""));
		tokens[0] = decode(prepare(""));
		tokens[1] = decode(prepare(""));
		tokens[2] = decode(prepare(""));
		tokens[3] = decode(prepare(""));
		tokens[4] = decode(prepare(""));
		tokens[5] = decode(prepare(""));
		tokens[6] = decode(prepare(""));
		tokens[7] = decode(prepare(""));
		tokens[8] = decode(prepare(""));
		tokens[9] = decode(prepare(""));
		tokens[10] = decode(prepare(""));
		tokens[11] = decode(prepare(""));
		tokens[12] = decode(prepare(""));
		tokens[13] = decode(prepare(""));
		tokens[14] = decode(prepare(""));
		tokens[15] = decode(prepare(""));
		tokens[16] = decode(prepare(""));
		tokens[17] = decode(prepare(""));
		tokens[18] = decode(prepare(""));
		tokens[19] = decode(prepare(""));
		tokens[20] = decode(prepare(""));
		tokens[21] = decode(prepare(""));
		tokens[22] = decode(prepare(""));
		tokens[23] = decode(prepare(""));
		tokens[24] = decode(prepare(""));
		tokens[25] = decode(prepare(""));
		tokens[26] = decode(prepare(""));
		tokens[27] = decode(prepare(""));
		tokens[28] = decode(prepare(""));
		tokens[29] = decode(prepare(""));
		tokens[30] = decode(prepare(""));
		tokens[31] = decode(prepare(""));
		tokens[32] = decode(prepare(""));
		tokens[33] = decode(prepare(""));
		tokens[34] = decode(prepare(""));
		tokens[35] = decode(prepare(""));
		tokens[36] = decode(prepare(""));
		tokens[37] = decode(prepare(""));
		tokens[38] = decode(prepare(""));
		tokens[39] = decode(prepare(""));
		tokens[40] = decode(prepare(""));
		tokens[41] = decode(prepare(""));
		tokens[42] = decode(prepare(""));
		tokens[43] = decode(prepare(""));
		tokens[44] = decode(prepare(""));
		tokens[45] = decode(prepare(""));
		tokens[46] = decode(prepare(""));
		tokens[47] = decode(prepare(""));
		tokens[48] = decode(prepare(""));
		tokens[49] = decode(prepare(""));
		tokens[50] = decode(prepare(""));
		tokens[51] = decode(prepare(""));
		tokens[52] = decode(prepare(""));
		tokens[53] = decode(prepare(""));
		tokens[54] = decode(prepare(""));
		tokens[55] = decode(prepare(""));
		tokens[56] = decode(prepare(""));
		tokens[57] = decode(prepare(""));
		tokens[58] = decode(prepare(""));
		tokens[59] = decode(prepare(""));
		tokens[60] = decode(prepare(""));
		tokens[61] = decode(prepare(""));
		tokens[62] = decode(prepare(""));
		tokens[63] = decode(prepare(""));
		tokens[64] = decode(prepare(""));
		tokens[65] = decode(prepare(""));
		tokens[66] = decode(prepare(""));
		tokens[67] = decode(prepare(""));
		tokens[68] = decode(prepare(""));
		tokens[69] = decode(prepare(""));
		tokens[70] = decode(prepare(""));
		tokens[71] = decode(prepare(""));
		tokens[72] = decode(prepare(""));
		tokens[73] = decode(prepare(""));
		tokens[74] = decode(prepare(""));
		tokens[75] = decode(prepare(""));
		tokens[76] = decode(prepare(""));
		MASK_TOKENS = tokens;
	}

	/**
	 * hasDate chooses the default layout, 1 for a date and 10 for a time. The MaskFormatter stays
	 * without a mask until setText is called.
	 */
	public MaskedDateTimeField(EditField type, boolean isDate)
	{
		super();
		hasDate = isDate;
		editField = type;
		if (hasDate)
		{
			maskType = 1;
		}
		else
		{
			maskType = 10;
		}
		maskBuffer = new MaskFormatter();
	}

	/**
	 * Checks one typed character at trimmed slot index pos. It returns the text to write, an empty
	 * string to refuse the character, or MASK_TOKENS[76] when the key is a separator. Non-digits
	 * are refused unless the mask is 12-hour and the key is A or P. The offset passed on is the
	 * position inside the field: with firstSlotIndex 2 and a field whose cursor is 5, pos 4 gives
	 * 2 + 4 - 5 = 1, the field's second character.
	 */
	private String formatChar(char aChar, int pos)
	{
		String result;
		if (pos >= 0 && pos < slots.size())
		{
			MaskCursorState slot = (MaskCursorState) slots.get(pos);
			if (aChar != '/' && aChar != ' ' && aChar != ':')
			{
				if (!Character.isDigit(aChar))
				{
					if (!use12Hour)
					{
						return "";
					}
					if (Character.toUpperCase(aChar) != 'P' && Character.toUpperCase(aChar) != 'A')
					{
						return "";
					}
				}
				// A null entry is a literal position of the mask, where nothing can be typed.
				if (slot == null)
				{
					result = "";
				}
				else
				{
					int offset = firstSlotIndex + pos - slot.getCursor();

					// Name kinds never reach this switch, because appendSlot adds no slot entries
					// for them; the default refuses any other kind.
					switch (slot.getWidth()) {
					case SLOT_YEAR_4:
						result = formatYearDigit(aChar, slot, pos, offset);
						break;

					// Two-digit year slots go through formatDayDigit, which is formatRangedChar
					// bounded by MASK_TOKENS[32] and MASK_TOKENS[31].
					case SLOT_YEAR_2:
						result = formatDayDigit(aChar, slot, pos, offset);
						break;

					case SLOT_MONTH_2:
					case SLOT_MONTH_1:
						result = formatMonthDigit(aChar, slot, pos, offset);
						break;

					case SLOT_DAY_2:
					case SLOT_DAY_1:
						result = formatDigitSlot(aChar, slot, pos, offset);
						break;

					case SLOT_HOUR_2:
					case SLOT_HOUR_1:
						result = formatHourChar(aChar, slot, pos, offset);
						break;

					case SLOT_MINUTE:
					case SLOT_SECOND:
						result = formatHourDigit(aChar, slot, pos, offset);
						break;

					case SLOT_CENTISECOND:
						result = formatMinuteDigit(aChar, slot, pos, offset);
						break;

					case SLOT_AM_PM:
						result = formatAmPm(aChar, slot, pos, offset);
						break;

					case SLOT_MILLISECOND:
						result = formatSecondDigit(aChar, slot, pos, offset);
						break;

					default:
						result = "";
						break;
					}
				}
			}
			else
			{
				// A '/', ' ' or ':' key moves the caret to the next field, and the returned token
				// tells format to leave the buffer alone.
				updateSelection(pos, slot);
				result = MASK_TOKENS[76];
			}
		}
		else
		{
			result = "";
		}
		return result;
	}

	/**
	 * Returns the key for a TYPE_ value. For types 2 to 7 and 9 to 13 it returns the same table
	 * entry that typeOf tests first for that type; types 1 and any unlisted value fall to
	 * MASK_TOKENS[48].
	 */
	public static String tokenFor(int type)
	{
		switch(type){
			case 0:
				return "";
			case 2:
				return MASK_TOKENS[42];
			case 3:
				return MASK_TOKENS[43];
			case 4:
				return MASK_TOKENS[50];
			case 5:
				return MASK_TOKENS[45];
			case 6:
				return MASK_TOKENS[41];
			case 7:
				return MASK_TOKENS[47];
			case 8:
				return MASK_TOKENS[49];
			case 9:
				return MASK_TOKENS[40];
			case 10:
				return MASK_TOKENS[38];
			case 11:
				return MASK_TOKENS[37];
			case 12:
				return MASK_TOKENS[39];
			case 13:
				return MASK_TOKENS[44];
			case 14:
				return MASK_TOKENS[46];
			default:
				return MASK_TOKENS[48];
		}
	}

	/**
	 * Joins the date string and, when the field has time, the time string, then lets the
	 * RelativeDateFormatter render the combined text.
	 */
	private final String formatWithSpecial(RelativeDateFormatter special)
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append(hasDate && dateValue != null ? dateValue.getString() : "");
		stringbuilder.append(hasTime && timeValue != null ? timeValue.getString() : "");
		return special.formatDate(stringbuilder.toString());
	}

	/**
	 * Builds the stored form of the current value in the layout that maskType selects; format and
	 * setValue push it to the EditField. With forceMilitary, a time part the mask has no field for
	 * is written as a fixed token instead of being read from timeValue. A RelativeDateFormatter on
	 * this field or on target turns forceMilitary off, and a different target without one supplies
	 * its own timeSlotEnd.
	 */
	private String buildDisplayValue(boolean forceMilitary, MaskedDateTimeField target)
	{
		int maxSlot = timeSlotEnd;

		if (target != null && target != this)
		{
			if (target.specialFormat != null)
				forceMilitary = false;
			else
				maxSlot = target.timeSlotEnd;
		}
		else
		{
			if (specialFormat != null)
				forceMilitary = false;
		}
		StringBuffer result = new StringBuffer("");
		// The value that matches hasDate must be set, otherwise the stored form is empty.
		if ((hasDate && (dateValue == null)) || (!hasDate && (timeValue == null)))
		{
			return "";
		}
		// Converts a 12-hour reading to 24-hour text. If the meridiem is MASK_TOKENS[15], an hour
		// below 12 gains 12, so 3 becomes "15". If the meridiem is MASK_TOKENS[5], an hour of 12
		// becomes MASK_TOKENS[32]. A parse failure keeps the raw hour.
		String hour24 = "";
		if (timeValue != null)
		{
			hour24 = timeValue.getHour();
			try
			{
				if (timeValue.getMeridiem().equals(MASK_TOKENS[15]))
				{
					int hr = Integer.parseInt(timeValue.getHour());
					if (hr < 12)
					{
						hr = hr + 12;
						hour24 = "" + hr;
					}
				}
				else if (timeValue.getMeridiem().equals(MASK_TOKENS[5]) && Integer.parseInt(timeValue.getHour()) == 12)
				{
					hour24 = MASK_TOKENS[32];
				}
			}
			catch (Exception e)
			{
			}
		}
		switch (maskType) {
		// A custom layout stores the raw buffer as typed.
		case 0:
			result.append(maskBuffer.getValue());
			break;
		case 1: // YYYYMMDD
			result.append(dateValue.getYearString()).append(dateValue.getMonthString()).append(dateValue.getDayString());
			break;
		case 2: // YYMMDD
			// Short-year layouts keep characters 2 and 3 of the four-character year string.
			result.append(dateValue.getYearString().substring(2, 4)).append(dateValue.getMonthString()).append(dateValue.getDayString());
			break;
		case 3: // YYYY-MM-DD
			result.append(dateValue.getYearString()).append('-').append(dateValue.getMonthString()).append('-').append(dateValue.getDayString());
			break;
		case 4: // DDMMYYYY
			result.append(dateValue.getDayString()).append(dateValue.getMonthString()).append(dateValue.getYearString());
			break;
		case 5: // DDMMYY
			result.append(dateValue.getDayString()).append(dateValue.getMonthString()).append(dateValue.getYearString().substring(2, 4));
			break;
		case 6: // MMDDYYYY
			result.append(dateValue.getMonthString()).append(dateValue.getDayString()).append(dateValue.getYearString());
			break;
		case 7: // MMDDYY
			result.append(dateValue.getMonthString()).append(dateValue.getDayString()).append(dateValue.getYearString().substring(2, 4));
			break;
		case 8: // YYYYMMDDHHMMSS
		case 14: // YYYYMMDDHHMMSSCCC
			result.append(dateValue.getYearString()).append(dateValue.getMonthString()).append(dateValue.getDayString());
			// A date-time without a time appends MASK_TOKENS[75] in place of the whole time part.
			if (timeValue == null)
			{
				result.append(MASK_TOKENS[75]);
			}
			else
			{
				result.append(hour24);
				// maxSlot below 12 means the mask has no minute field (SLOT_MINUTE is 12). The
				// same test uses 13 for seconds and 17 for the milliseconds, where MASK_TOKENS[29]
				// is used instead.
				if (maxSlot < 12 && forceMilitary)
					result.append(MASK_TOKENS[32]);
				else
					result.append(timeValue.getMinutes());
				if (maxSlot < 13 && forceMilitary)
					result.append(MASK_TOKENS[32]);
				else
					result.append(timeValue.getSeconds());
				if (maskType == 14)
				{
					if ((maxSlot < 17) && forceMilitary)
						result.append(MASK_TOKENS[29]);
					else
						result.append(timeValue.getMilliseconds());
				}
			}
			break;
		case 9: // HHMM
			result.append(hour24);
			if (maxSlot < 12 && forceMilitary)
				result.append(MASK_TOKENS[32]);
			else
				result.append(timeValue.getMinutes());
			break;
		case 10: // HHMMSS
			result.append(hour24);
			if (maxSlot < 12 && forceMilitary)
				result.append(MASK_TOKENS[32]);
			else
				result.append(timeValue.getMinutes());
			if (maxSlot < 13 && forceMilitary)
				result.append(MASK_TOKENS[32]);
			else
				result.append(timeValue.getSeconds());
			break;
		case 11: // HHMMSSCC
			result.append(hour24);
			if (maxSlot < 12 && forceMilitary)
				result.append(MASK_TOKENS[32]);
			else
				result.append(timeValue.getMinutes());
			if (maxSlot < 13 && forceMilitary)
				result.append(MASK_TOKENS[32]);
			else
				result.append(timeValue.getSeconds());
			// Centiseconds are the first two characters of the millisecond string; with no
			// centisecond field (kind 14) the fixed token is used.
			if (maxSlot < 14 && forceMilitary)
				result.append(MASK_TOKENS[32]);
			else
				result.append(timeValue.getMilliseconds().substring(0, 2));
			break;
		case 12: // HH:MM:SS
			result.append(hour24).append(':');
			if (maxSlot < 12 && forceMilitary)
				result.append(MASK_TOKENS[32]);
			else
				result.append(timeValue.getMinutes());
			result.append(':');
			if (maxSlot < 13 && forceMilitary)
				result.append(MASK_TOKENS[32]);
			else
				result.append(timeValue.getSeconds());
			break;
		case 13: // DD-MM-YYYY
			result.append(dateValue.getDayString()).append('-').append(dateValue.getMonthString()).append('-').append(dateValue.getYearString());
			break;
		default:
			break;
		}
		return result.toString();
	}

	/**
	 * Moves the selection to the field after the one at pos. It scans forward to the first entry
	 * that belongs to another field and selects all of that field's characters. Example: slots [D,
	 * D, null, M, M] with pos 0 skip the two D entries and the null, and select 3 to 3 + 2 = 5.
	 */
	private void updateSelection(int pos, MaskCursorState slot)
	{
		int index = pos;
		while (index < slots.size())
		{
			MaskCursorState slot2 = (MaskCursorState) slots.get(index);
			if (slot2 != null && slot2 != slot)
			{
				selectionStart = index;
				selectionEnd = index + slot2.getFlags();
				break;
			}
			index++;
		}
		// No later field was found, so the caret is collapsed just past the current field.
		if (index == slots.size())
		{
			selectionStart = pos + slot.getFlags();
			selectionEnd = pos + slot.getFlags();
		}
	}

	/**
	 * Records one parsed mask element. A null state is a literal: it gets a null slot entry and
	 * its character is written to outBuffer. A field state gets its cursor set to its untrimmed
	 * slot index and one slot entry per character. Each field also widens the trim bounds, so
	 * parseMask can later cut away literals before the first field and after the last one.
	 */
	private void appendSlot(MaskCursorState state, char cursorChar)
	{
		if (state != null)
		{
			switch (state.getWidth()) {
			case SLOT_YEAR_4:
			case SLOT_YEAR_2:
			case SLOT_MONTH_NAME:
			case SLOT_MONTH_SHORT_NAME:
			case SLOT_MONTH_2:
			case SLOT_MONTH_1:
			case SLOT_DAY_NAME:
			case SLOT_DAY_SHORT_NAME:
			case SLOT_DAY_2:
			case SLOT_DAY_1:
				// Only the maximum kind is kept; a mask with hour, minute and second fields leaves
				// timeSlotEnd at 13, so buildDisplayValue reads real minutes and seconds.
				dateSlotEnd = Math.max(dateSlotEnd, state.getWidth());
				break;
			case SLOT_HOUR_2:
			case SLOT_HOUR_1:
			case SLOT_MINUTE:
			case SLOT_SECOND:
			case SLOT_CENTISECOND:
			case SLOT_MILLISECOND:
				timeSlotEnd = Math.max(timeSlotEnd, state.getWidth());
				break;
			default:
				break;
			}
		}
		// Name kinds fall through both switches: they update dateSlotEnd but add no slot and no
		// placeholder text.
		if (state == null)
		{
			slots.add(null);
			if (isSeparatorChar(cursorChar))
			{
				outBuffer.append("").append(cursorChar);
			}
			else
			{
				outBuffer.append(cursorChar);
			}
		}
		else
		{
			switch (state.getWidth()) {
			case SLOT_YEAR_4:
				if (firstSlotIndex == -1)
				{
					firstSlotIndex = slots.size();
					firstCharIndex = outBuffer.length();
				}
				// Updated for every field, so after parsing it points just past the last field's
				// characters.
				endSlotIndex = slots.size() + state.getFlags();
				endCharIndex = outBuffer.length() + state.getFlags();
				// The cursor is the untrimmed index of the field's first character; all readers
				// subtract firstSlotIndex from it.
				state.setCursor(slots.size());
				slots.add(state);
				slots.add(state);
				slots.add(state);
				slots.add(state);
				// endCharIndex above counts getFlags() characters, so the placeholder appended
				// here has to be that long for buffer and slot indices to stay aligned.
				outBuffer.append(MASK_TOKENS[52]);
				break;
			case SLOT_YEAR_2:
			case SLOT_MONTH_2:
			case SLOT_DAY_2:
			case SLOT_HOUR_2:
			case SLOT_MINUTE:
			case SLOT_SECOND:
			case SLOT_CENTISECOND:
			case SLOT_MILLISECOND:
				if (firstSlotIndex == -1)
				{
					firstSlotIndex = slots.size();
					firstCharIndex = outBuffer.length();
				}
				endSlotIndex = slots.size() + state.getFlags();
				endCharIndex = outBuffer.length() + state.getFlags();
				state.setCursor(slots.size());
				// Adds one slot entry per character of the field, as given by getFlags().
				for (int a = 0; a < state.getFlags(); a++)
				{
					slots.add(state);
					outBuffer.append("");
				}
				break;
			case SLOT_MONTH_1:
			case SLOT_DAY_1:
			case SLOT_HOUR_1:
				if (firstSlotIndex == -1)
				{
					firstSlotIndex = slots.size();
					firstCharIndex = outBuffer.length();
				}
				endSlotIndex = slots.size() + state.getFlags();
				endCharIndex = outBuffer.length() + state.getFlags();
				state.setCursor(slots.size());
				// Single-letter month, day and hour fields still take two slot entries, so the
				// buffer always holds two characters for them.
				slots.add(state);
				slots.add(state);
				outBuffer.append(MASK_TOKENS[51]);
				break;
			case SLOT_AM_PM:
				if (firstSlotIndex == -1)
				{
					firstSlotIndex = slots.size();
					firstCharIndex = outBuffer.length();
				}
				endSlotIndex = slots.size() + state.getFlags();
				endCharIndex = outBuffer.length() + state.getFlags();
				state.setCursor(slots.size());
				// The AM/PM field takes two slot entries; formatAmPm writes the whole token at its
				// first character.
				slots.add(state);
				slots.add(state);
				outBuffer.append(MASK_TOKENS[53]);
				break;
			default:
				break;
			}
		}
	}

	private boolean isSeparatorChar(char maskChar)
	{
		boolean result = false;
		switch (maskChar) {
		case 'L':
		case 'U':
		case 'A':
		case 'H':
		case '?':
		case '*':
		case '#':
		case '\'':
			result = true;
		}
		return result;
	}

	/**
	 * Walks the mask from left to right. At each letter it tries the longest token first, appends
	 * the matching slot, and advances the iterator by the token length minus one, because the
	 * loop's next() supplies the last step; a four-letter year token therefore advances by 3.
	 * Letters that match no token, or name a part this field lacks (C, H or S in a date-only
	 * field), become literals. At the end it trims the slots and outBuffer to the first-to-last
	 * field range and returns the placeholder text.
	 */
	private String parseMask(String maskFormat)
	{
		StringCharacterIterator iterator = new StringCharacterIterator(maskFormat);
		char curChar = iterator.first();
		while (iterator.getIndex() < iterator.getEndIndex())
		{
			switch (curChar) {
			case 'A':
				if (hasDate)
				{
					// In a date field 'A' is tried as a four-letter year, then as a two-letter
					// year, and as an AM/PM field only when hasTime is set.
					if (maskFormat.indexOf(MASK_TOKENS[11], iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_YEAR_4, 4), curChar);
						iterator.setIndex(iterator.getIndex() + 3);
					}
					else if (maskFormat.indexOf(MASK_TOKENS[12], iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_YEAR_2, 2), curChar);
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else if (hasTime && (maskFormat.indexOf(MASK_TOKENS[5], iterator.getIndex()) == iterator.getIndex()))
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_AM_PM, 2), curChar);
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else
					{
						appendSlot(null, 'A');
					}
				}
				else
				{
					if (maskFormat.indexOf(MASK_TOKENS[5], iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_AM_PM, 2), curChar);
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else
					{
						appendSlot(null, 'A');
					}
				}
				break;
			case 'C':
				if (hasDate && !hasTime)
				{
					appendSlot(null, curChar);
				}
				else if (maskFormat.indexOf(MASK_TOKENS[23], iterator.getIndex()) == iterator.getIndex())
				{
					appendSlot(new MaskCursorState(this, "", 0, SLOT_MILLISECOND, 3), curChar);
					iterator.setIndex(iterator.getIndex() + 2);
				}
				else if (maskFormat.indexOf(MASK_TOKENS[14], iterator.getIndex()) == iterator.getIndex())
				{
					appendSlot(new MaskCursorState(this, "", 0, SLOT_CENTISECOND, 2), curChar);
					iterator.setIndex(iterator.getIndex() + 1);
				}
				else
				{
					appendSlot(null, curChar);
				}
				break;
			case 'D':
			case 'd':
				if (hasDate)
				{
					// Each name token has three accepted spellings. The day-name kinds add no
					// slot, so names are shown by formatWithOptionsInternal but cannot be typed.
					if ((maskFormat.indexOf(MASK_TOKENS[8], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[25], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[70], iterator.getIndex()) == iterator.getIndex()))
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_DAY_NAME, 0), curChar);
						iterator.setIndex(iterator.getIndex() + 3);
					}
					else if ((maskFormat.indexOf(MASK_TOKENS[9], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[27], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[73], iterator.getIndex()) == iterator.getIndex()))
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_DAY_SHORT_NAME, 0), curChar);
						iterator.setIndex(iterator.getIndex() + 2);
					}
					else if (maskFormat.indexOf(MASK_TOKENS[19], iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_DAY_2, 2), curChar);
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else if (maskFormat.indexOf("", iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_DAY_1, 2), curChar);
					}
					else
					{
						appendSlot(null, curChar);
					}
				}
				else
				{
					appendSlot(null, curChar);
				}
				break;
			case 'H':
				if (hasDate && !hasTime)
				{
					appendSlot(null, 'H');
				}
				else if (maskFormat.indexOf(MASK_TOKENS[17], iterator.getIndex()) == iterator.getIndex())
				{
					appendSlot(new MaskCursorState(this, "", 0, SLOT_HOUR_2, 2), curChar);
					iterator.setIndex(iterator.getIndex() + 1);
				}
				else
				{
					appendSlot(new MaskCursorState(this, "", 0, SLOT_HOUR_1, 2), curChar);
				}
				break;
			case 'J':
			case 'j':
				if (hasDate)
				{
					if ((maskFormat.indexOf(MASK_TOKENS[18], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[21], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[72], iterator.getIndex()) == iterator.getIndex()))
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_DAY_NAME, 0), curChar);
						iterator.setIndex(iterator.getIndex() + 3);
					}
					else if ((maskFormat.indexOf(MASK_TOKENS[20], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[24], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[71], iterator.getIndex()) == iterator.getIndex()))
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_DAY_SHORT_NAME, 0), curChar);
						iterator.setIndex(iterator.getIndex() + 2);
					}
					else if (maskFormat.indexOf(MASK_TOKENS[7], iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_DAY_2, 2), curChar);
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else if (maskFormat.indexOf("", iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_DAY_1, 2), curChar);
					}
					else
					{
						appendSlot(null, curChar);
					}
				}
				else
				{
					appendSlot(null, curChar);
				}
				break;
			case 'M':
			case 'm':
				if (hasDate)
				{
					// A month-name token becomes a numeric two-digit month slot unless
					// shortYearMask is set; formatWithOptionsInternal uses the same flag to decide
					// whether the month digits go into the buffer.
					if ((maskFormat.indexOf(MASK_TOKENS[28], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[26], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[68], iterator.getIndex()) == iterator.getIndex()))
					{
						if (!shortYearMask) appendSlot(new MaskCursorState(this, "", 0, SLOT_MONTH_2, 2), curChar);
						else appendSlot(new MaskCursorState(this, "", 0, SLOT_MONTH_NAME, 0), curChar);
						iterator.setIndex(iterator.getIndex() + 3);
					}
					else if ((maskFormat.indexOf(MASK_TOKENS[22], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[16], iterator.getIndex()) == iterator.getIndex()) || (maskFormat.indexOf(MASK_TOKENS[69], iterator.getIndex()) == iterator.getIndex()))
					{
						if (!shortYearMask) appendSlot(new MaskCursorState(this, "", 0, SLOT_MONTH_2, 2), curChar);
						else appendSlot(new MaskCursorState(this, "", 0, SLOT_MONTH_SHORT_NAME, 0), curChar);
						iterator.setIndex(iterator.getIndex() + 2);
					}
					else if (maskFormat.indexOf(MASK_TOKENS[4], iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_MONTH_2, 2), curChar);
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else if (maskFormat.indexOf(MASK_TOKENS[3], iterator.getIndex()) == iterator.getIndex() && hasTime)
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_MINUTE, 2), curChar);
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else if (maskFormat.indexOf("", iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_MONTH_1, 2), curChar);
					}
					else
					{
						appendSlot(null, curChar);
					}
				}
				else
				{
					// In a time field both MASK_TOKENS[4] and MASK_TOKENS[3] mean minutes.
					if (maskFormat.indexOf(MASK_TOKENS[4], iterator.getIndex()) == iterator.getIndex() || maskFormat.indexOf(MASK_TOKENS[3], iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_MINUTE, 2), curChar);
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else
					{
						appendSlot(null, curChar);
					}
				}
				break;
			case 'S':
				if (hasDate && !hasTime)
				{
					appendSlot(null, curChar);
				}
				else if (maskFormat.indexOf(MASK_TOKENS[6], iterator.getIndex()) == iterator.getIndex())
				{
					appendSlot(new MaskCursorState(this, "", 0, SLOT_SECOND, 2), curChar);
					iterator.setIndex(iterator.getIndex() + 1);
				}
				else
				{
					appendSlot(null, curChar);
				}
				break;
			case 'Y':
				if (hasDate)
				{
					if (maskFormat.indexOf(MASK_TOKENS[13], iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_YEAR_4, 4), curChar);
						iterator.setIndex(iterator.getIndex() + 3);
					}
					else if (maskFormat.indexOf(MASK_TOKENS[10], iterator.getIndex()) == iterator.getIndex())
					{
						appendSlot(new MaskCursorState(this, "", 0, SLOT_YEAR_2, 2), curChar);
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else
					{
						appendSlot(null, 'Y');
					}
				}
				else
				{
					appendSlot(null, 'Y');
				}
				break;
			default:
				appendSlot(null, curChar);
			}
			curChar = iterator.next();
		}
		// With no field at all the trim range collapses to 0..0, which leaves an empty slot list
		// and placeholder.
		if (firstSlotIndex == -1)
		{
			firstSlotIndex = 0;
			firstCharIndex = 0;
		}
		if (endSlotIndex == -1)
		{
			endSlotIndex = 0;
			endCharIndex = 0;
		}
		// After trimming, index i of the new list is index firstSlotIndex + i of the untrimmed
		// one, which is why slot cursors are always offset by firstSlotIndex.
		slots = new ArrayList(slots.subList(firstSlotIndex, endSlotIndex));
		outBuffer = new StringBuffer(outBuffer.toString().substring(firstCharIndex, endCharIndex));
		return outBuffer.toString();
	}

	/**
	 * Maps a mask-type key, compared in upper case, to a TYPE_ value. Types 1 to 8, 13 and 14 each
	 * accept two keys, while 9 to 12 accept one. An unknown key is logged and falls back to 1.
	 */
	public static int typeOf(String key)
	{
		int val = 1;
		String tkey = key.toUpperCase();
		if (tkey.equals("")) val = 0;
		else if (tkey.equals(MASK_TOKENS[48]) || tkey.equals(MASK_TOKENS[67])) val = 1;
		else if (tkey.equals(MASK_TOKENS[42]) || tkey.equals(MASK_TOKENS[63])) val = 2;
		else if (tkey.equals(MASK_TOKENS[43]) || tkey.equals(MASK_TOKENS[57])) val = 3;
		else if (tkey.equals(MASK_TOKENS[50]) || tkey.equals(MASK_TOKENS[61])) val = 4;
		else if (tkey.equals(MASK_TOKENS[44]) || tkey.equals(MASK_TOKENS[60])) val = 13;
		else if (tkey.equals(MASK_TOKENS[45]) || tkey.equals(MASK_TOKENS[62])) val = 5;
		else if (tkey.equals(MASK_TOKENS[41]) || tkey.equals(MASK_TOKENS[65])) val = 6;
		else if (tkey.equals(MASK_TOKENS[47]) || tkey.equals(MASK_TOKENS[59])) val = 7;
		else if (tkey.equals(MASK_TOKENS[64]) || tkey.equals(MASK_TOKENS[58])) val = 8;
		else if (tkey.equals(MASK_TOKENS[55]) || tkey.equals(MASK_TOKENS[56])) val = 14;
		else if (tkey.equals(MASK_TOKENS[40])) val = 9;
		else if (tkey.equals(MASK_TOKENS[38])) val = 10;
		else if (tkey.equals(MASK_TOKENS[37])) val = 11;
		else if (tkey.equals(MASK_TOKENS[39])) val = 12;
		else DebugLog.log(MASK_TOKENS[66]);
		return val;
	}

	/**
	 * Only the first occurrence of MASK_TOKENS[5] is checked. The mask counts as 12-hour when that
	 * occurrence starts at length minus 2, or when the character two places after it is not 'M'.
	 */
	private boolean isAmPmMask()
	{
		boolean ret = false;
		int pos = maskText.indexOf(MASK_TOKENS[5]);

		if (pos != -1)
		{
			if (pos == maskText.length() - 2 || maskText.charAt(pos + 2) != 'M')
			{
				ret = true;
			}
		}
		return ret;
	}

	private boolean fitsMaskLength(String digits)
	{
		boolean result = false;
		int needed = 8;
		switch (maskType) {
		case 0:
			needed = 0;
			break;
		case 1:
		case 4:
		case 6:
		case 11:
		case 12:
			break;
		case 2:
			needed = 6;
			break;
		case 3:
			needed = 10;
			break;
		case 5:
			needed = 6;
			break;
		case 7:
			needed = 6;
			break;
		case 8:
			needed = 14;
			break;
		case 9:
			needed = 4;
			break;
		case 10:
			needed = 6;
			break;
		case 13:
			needed = 10;
			break;
		case 14:
			needed = 17;
			break;
		default:
			needed = 0;
			break;
		}
		if (digits.length() >= needed)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Default month for parseDate when the mask has no month field, taken from a newly constructed
	 * WDDate.
	 */
	private String currentMonth()
	{
		return new WDDate().getMonthString();
	}

	/**
	 * Default year for parseDate when the mask has no year field, taken from a newly constructed
	 * WDDate.
	 */
	private String currentYear()
	{
		return new WDDate().getYearString();
	}

	/**
	 * Only layouts 8 and 14 carry a time part inside a date value.
	 */
	private boolean hasTimePart()
	{
		return (maskType == 8) || (maskType == 14);
	}

	/**
	 * Rewrites the array in place by XOR-ing each character with one of five key values chosen by
	 * its index modulo 5. It then interns the result, so the table entries share instances with
	 * equal strings.
	 */
	private static String decode(char[] chars)
	{
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 81;
				break;
			case 1:
				key = 72;
				break;
			case 2:
				key = 100;
				break;
			case 3:
				key = 101;
				break;
			default:
				key = 45;
				break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	/**
	 * Converts the value to a char array for decode; a one-character value gets an extra XOR with
	 * 0x2d first.
	 */
	private static char[] prepare(String value)
	{
		char[] chars = value.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x2d;
		}
		return chars;
	}

	/**
	 * Caret start after the last keystroke, as set by the slot formatters.
	 */
	@Override
	public int getPosition()
	{
		return selectionStart;
	}

	/**
	 * Checks one digit of a two-character day field. The first digit is always accepted: 0 to 3
	 * keep the caret in the field for a second digit, and higher digits jump to the next field. A
	 * second digit is accepted only if the first one is already typed and the pair lies in 1..31,
	 * so 3 then 2 makes 32 and is refused. Any exception also refuses the digit.
	 */
	public String formatDigitSlot(char ch, MaskCursorState slot, int pos, int offset)
	{
		String output = "";
		try
		{
			if (offset == 0)
			{
				if (ch == '1' || ch == '2' || ch == '3' || ch == '0')
				{
					selectionStart = pos + 1;
					selectionEnd = pos + 2;
					output = "" + ch;
				}
				else
				{
					updateSelection(pos, slot);
					output = "" + ch;
				}
			}
			else
			{
				// The first character of the field is read from the buffer; its trimmed index is
				// the cursor minus firstSlotIndex.
				char old = maskBuffer.getValue().charAt(slot.getCursor() - firstSlotIndex);
				if (old != PLACEHOLDER_CHAR)
				{
					int val = Integer.parseInt("" + old + ch);
					if (val > 0 && val <= 31)
					{
						updateSelection(pos, slot);
						output = "" + ch;
					}
					else
					{
						output = "";
					}
				}
				else
				{
					output = "";
				}
			}
		}
		catch (Exception e)
		{
		}
		return output;
	}

	/**
	 * Checks one digit of a numeric field against min and max strings of the field's length. At
	 * offset 0, a digit between the first characters of min and max is written and the caret stays
	 * in the field. Otherwise a one-character field refuses it, and a longer field writes min's
	 * first character before it. Later digits are joined with those already typed in the field,
	 * padded by StringUtils.pad, and refused if the number exceeds max. Example with bounds "20"
	 * and "69": a first 7 is outside 2..6, so the field gets "27".
	 */
	public String formatRangedChar(char ch, MaskCursorState slot, int pos, int offset, String min, String max)
	{
		String output = "";
		try
		{
			int len = slot.getFlags();
			char zeroMin = min.charAt(offset);
			char zeroMax = max.charAt(offset);
			if (offset == 0)
			{
				if (ch >= zeroMin && ch <= zeroMax)
				{
					selectionStart = pos + 1;
					selectionEnd = pos + 2;
					output = "" + ch;
				}
				else if (len == 1)
				{
					output = "";
				}
				else
				{
					// The digit is written one place after min's first character. In a field
					// longer than two the caret moves to the third character; otherwise it moves
					// to the next field.
					if (len > 2)
					{
						selectionStart = pos + 2;
						selectionEnd = pos + 3;
					}
					else
					{
						updateSelection(pos, slot);
					}
					output = "" + min.charAt(0) + ch;
				}
			}
			else if (Integer.parseInt(StringUtils.pad(maskBuffer.getValue().substring(pos - offset, pos) + ch, len, "")) > Integer.parseInt(max))
			{
				output = "";
			}
			else
			{
				// The caret moves on inside the field until its last character is filled, then to
				// the next field.
				if (offset + 1 < len)
				{
					selectionStart = pos + 1;
					selectionEnd = pos + 2;
				}
				else
				{
					updateSelection(pos, slot);
				}
				output = "" + ch;
			}
		}
		catch (Exception e)
		{
		}
		return output;
	}

	// format correct user input with correct mask
	public String formatWithOptionsInternal(MaskedDateTimeField target)
	{
		// Renders the current values through the mask, this field's own or target's toString, into
		// display text. In the same pass it collects the digit fields into buf, which refills the
		// MaskFormatter so later typing starts from the shown value. With a target it first reruns
		// without one to refill this field's buffer. A RelativeDateFormatter on target or here
		// switches to formatWithSpecial. Name tokens write names to the display only, and unset
		// time parts show underscores.
		String result;
		if (target != null)
		{
			if (target.specialFormat != null)
			{
				formatWithOptionsInternal(null);
				return formatWithSpecial(target.specialFormat);
			}
			formatWithOptionsInternal(null);
		}
		if (specialFormat != null)
		{
			result = formatWithSpecial(specialFormat);
		}
		else if (hasDate && dateValue == null)
		{
			if (maskBuffer != null)
				maskBuffer.fill("");
			result = "";
		}
		else if (!hasDate && timeValue == null)
		{
			if (maskBuffer != null)
				maskBuffer.fill("");
			result = "";
		}
		else
		{
			StringBuffer sb = new StringBuffer();
			StringBuffer buf = new StringBuffer();
			String mask;
			if (target != null)
				mask = target.toString();
			else
				mask = maskText;
			String upperMask = mask.toUpperCase();
			StringCharacterIterator iterator = new StringCharacterIterator(mask);
			char curChar = iterator.first();
			while (iterator.getIndex() < iterator.getEndIndex())
			{
				switch (curChar) {
				case 'A':
					// Unless the field is date-only, 'A' followed by MASK_TOKENS[5] is the
					// meridiem and goes to the else branch; otherwise it is tried as a year.
					if (hasDate && !hasTime || mask.indexOf(MASK_TOKENS[5], iterator.getIndex()) != iterator.getIndex())
					{
						if (hasDate)
						{
							if (mask.indexOf(MASK_TOKENS[11], iterator.getIndex()) == iterator.getIndex())
							{
								sb.append(dateValue.getYearString());
								buf.append(dateValue.getYearString());
								iterator.setIndex(iterator.getIndex() + 3);
							}
							else if (mask.indexOf(MASK_TOKENS[12], iterator.getIndex()) == iterator.getIndex())
							{
								sb.append(dateValue.getYearString().substring(2, 4));
								buf.append(dateValue.getYearString().substring(2, 4));
								iterator.setIndex(iterator.getIndex() + 1);
							}
							else
							{
								sb.append('A');
							}
						}
						else
						{
							sb.append('A');
							buf.append(MASK_TOKENS[5]);
						}
					}
					else
					{
						// Any meridiem other than the two known tokens is shown as
						// MASK_TOKENS[15].
						if (timeValue.getMeridiem().equals(MASK_TOKENS[5]))
						{
							sb.append(MASK_TOKENS[5]);
							buf.append(MASK_TOKENS[5]);
						}
						else if (timeValue.getMeridiem().equals(MASK_TOKENS[15]))
						{
							sb.append(MASK_TOKENS[15]);
							buf.append(MASK_TOKENS[15]);
						}
						else
						{
							sb.append(MASK_TOKENS[15]);
							buf.append(MASK_TOKENS[15]);
						}
						iterator.setIndex(iterator.getIndex() + 1);
					}
					break;
				case 'C':
					if (hasDate && !hasTime)
					{
						sb.append('C');
					}
					else if (mask.indexOf(MASK_TOKENS[23], iterator.getIndex()) == iterator.getIndex())
					{
						if (hasTime && timeValue == null)
						{
							// Underscores go only to the display; buf gets nothing for an unset
							// time, so the refilled buffer is shorter than the mask.
							sb.append('_').append('_').append('_');
						}
						else
						{
							sb.append(timeValue.getMilliseconds());
							buf.append(timeValue.getMilliseconds());
						}
						iterator.setIndex(iterator.getIndex() + 2);
					}
					else if (mask.indexOf(MASK_TOKENS[14], iterator.getIndex()) == iterator.getIndex())
					{
						if (hasTime && timeValue == null)
						{
							sb.append('_').append('_');
						}
						else
						{
							sb.append(timeValue.getMilliseconds().substring(0, 2));
							buf.append(timeValue.getMilliseconds().substring(0, 2));
						}
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else
					{
						sb.append('C');
					}
					break;
				case 'D':
				case 'd':
					if (hasDate)
					{
						// The case-sensitive match on the original mask picks the capitalised
						// name, and the upper-cased mask is then searched for the plain-name
						// token.
						if (mask.indexOf(MASK_TOKENS[25], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(StringUtils.capitalize(dateValue.getDayName()));
							iterator.setIndex(iterator.getIndex() + 3);
						}
						else if (upperMask.indexOf(MASK_TOKENS[8], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(dateValue.getDayName());
							iterator.setIndex(iterator.getIndex() + 3);
						}
						else if (mask.indexOf(MASK_TOKENS[27], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(StringUtils.capitalize(dateValue.getShortDayName()));
							iterator.setIndex(iterator.getIndex() + 2);
						}
						else if (upperMask.indexOf(MASK_TOKENS[9], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(dateValue.getShortDayName());
							iterator.setIndex(iterator.getIndex() + 2);
						}
						else if (mask.indexOf(MASK_TOKENS[19], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(dateValue.getDayString());
							buf.append(dateValue.getDayString());
							iterator.setIndex(iterator.getIndex() + 1);
						}
						else if (mask.indexOf("", iterator.getIndex()) == iterator.getIndex())
						{
							// A single-letter day drops the leading character for values under 10,
							// so a day string "07" is shown as "7". buf keeps both characters
							// because the slot holds two.
							if (Integer.parseInt(dateValue.getDayString()) < 10) sb.append(dateValue.getDayString().charAt(1));
							else sb.append(dateValue.getDayString());
							buf.append(dateValue.getDayString());
						}
						else
						{
							sb.append(curChar);
						}
					}
					else
					{
						sb.append(curChar);
					}
					break;
				case 'H':
					if (hasDate && !hasTime)
					{
						sb.append('H');
					}
					else if (mask.indexOf(MASK_TOKENS[17], iterator.getIndex()) == iterator.getIndex())
					{
						if (hasTime && timeValue == null)
						{
							sb.append('_').append('_');
						}
						else
						{
							sb.append(timeValue.getHour());
							buf.append(timeValue.getHour());
						}
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else
					{
						if (hasTime && timeValue == null)
						{
							sb.append('_');
						}
						else
						{
							if (Integer.parseInt(timeValue.getHour()) < 10) sb.append(timeValue.getHour().charAt(1));
							else sb.append(timeValue.getHour());
							buf.append(timeValue.getHour());
						}
					}
					break;
				case 'J':
				case 'j':
					if (hasDate)
					{
						if (mask.indexOf(MASK_TOKENS[21], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(StringUtils.capitalize(dateValue.getDayName()));
							iterator.setIndex(iterator.getIndex() + 3);
						}
						else if (upperMask.indexOf(MASK_TOKENS[18], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(dateValue.getDayName());
							iterator.setIndex(iterator.getIndex() + 3);
						}
						else if (mask.indexOf(MASK_TOKENS[24], iterator.getIndex()) == iterator.getIndex())
						{
							// drop a trailing period from the abbreviated name
							String tmp=StringUtils.capitalize(dateValue.getShortDayName());
							if(tmp.indexOf('.')==tmp.length()-1){
								tmp=tmp.substring(0, tmp.length()-1);
							}
							sb.append(tmp);
							iterator.setIndex(iterator.getIndex() + 2);
						}
						else if (upperMask.indexOf(MASK_TOKENS[20], iterator.getIndex()) == iterator.getIndex())
						{
							String tmp=dateValue.getShortDayName();
							if(tmp.indexOf('.')==tmp.length()-1){
								tmp=tmp.substring(0, tmp.length()-1);
							}
							sb.append(tmp);
							iterator.setIndex(iterator.getIndex() + 2);
						}
						else if (mask.indexOf(MASK_TOKENS[7], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(dateValue.getDayString());
							buf.append(dateValue.getDayString());
							iterator.setIndex(iterator.getIndex() + 1);
						}
						else if (mask.indexOf("", iterator.getIndex()) == iterator.getIndex())
						{
							if (Integer.parseInt(dateValue.getDayString()) < 10) sb.append(dateValue.getDayString().charAt(1));
							else sb.append(dateValue.getDayString());
							buf.append(dateValue.getDayString());
						}
						else
						{
							sb.append(curChar);
						}
					}
					else
					{
						sb.append(curChar);
					}
					break;
				case 'M':
				case 'm':
					if (hasDate)
					{
						if (mask.indexOf(MASK_TOKENS[26], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(StringUtils.capitalize(dateValue.getMonthName()));
							// Month digits go into the buffer only when parseMask made a numeric
							// slot for this token, which is when shortYearMask is false.
							if (!shortYearMask) buf.append(dateValue.getMonthString());
							iterator.setIndex(iterator.getIndex() + 3);
						}
						else if (upperMask.indexOf(MASK_TOKENS[28], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(dateValue.getMonthName());
							if (!shortYearMask) buf.append(dateValue.getMonthString());
							iterator.setIndex(iterator.getIndex() + 3);
						}
						else if (mask.indexOf(MASK_TOKENS[16], iterator.getIndex()) == iterator.getIndex())
						{
							// drop a trailing period from the abbreviated name
							String tmp=StringUtils.capitalize(dateValue.getShortMonthName());
							if(tmp.indexOf('.')==tmp.length()-1){
								tmp=tmp.substring(0, tmp.length()-1);
							}
							sb.append(tmp);
							if (!shortYearMask) buf.append(dateValue.getMonthString());
							iterator.setIndex(iterator.getIndex() + 2);
						}
						else if (upperMask.indexOf(MASK_TOKENS[22], iterator.getIndex()) == iterator.getIndex())
						{
							String tmp=dateValue.getShortMonthName();
							if(tmp.indexOf('.')==tmp.length()-1){
								tmp=tmp.substring(0, tmp.length()-1);
							}
							sb.append(tmp);
							if (!shortYearMask) buf.append(dateValue.getMonthString());
							iterator.setIndex(iterator.getIndex() + 2);
						}
						else if (mask.indexOf(MASK_TOKENS[4], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(dateValue.getMonthString());
							buf.append(dateValue.getMonthString());
							iterator.setIndex(iterator.getIndex() + 1);
						}
						else if (mask.indexOf(MASK_TOKENS[3], iterator.getIndex()) == iterator.getIndex() && hasTime)
						{
							if (timeValue == null)
							{
								sb.append('_').append('_');
							}
							else
							{
								sb.append(timeValue.getMinutes());
								buf.append(timeValue.getMinutes());
							}
							iterator.setIndex(iterator.getIndex() + 1);
						}
						else if (mask.indexOf("", iterator.getIndex()) == iterator.getIndex())
						{
							if (Integer.parseInt(dateValue.getMonthString()) < 10) sb.append(dateValue.getMonthString().charAt(1));
							else sb.append(dateValue.getMonthString());
							buf.append(dateValue.getMonthString());
						}
						else
						{
							sb.append(curChar);
						}
					}
					else
					{
						// In a time field MASK_TOKENS[4] is found in the upper-cased mask and
						// shows the minutes.
						if (upperMask.indexOf(MASK_TOKENS[4], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(timeValue.getMinutes());
							buf.append(timeValue.getMinutes());
							iterator.setIndex(iterator.getIndex() + 1);
						}
						else
						{
							sb.append(curChar);
						}
					}
					break;
				case 'S':
					if (hasDate && !hasTime)
					{
						sb.append('S');
					}
					else if (mask.indexOf(MASK_TOKENS[6], iterator.getIndex()) == iterator.getIndex())
					{
						if (hasTime && timeValue == null)
						{
							sb.append('_').append('_');
						}
						else
						{
							sb.append(timeValue.getSeconds());
							buf.append(timeValue.getSeconds());
						}
						iterator.setIndex(iterator.getIndex() + 1);
					}
					else
					{
						sb.append('S');
					}
					break;
				case 'Y':
					if (hasDate)
					{
						if (mask.indexOf(MASK_TOKENS[13], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(dateValue.getYearString());
							buf.append(dateValue.getYearString());
							iterator.setIndex(iterator.getIndex() + 3);
						}
						else if (mask.indexOf(MASK_TOKENS[10], iterator.getIndex()) == iterator.getIndex())
						{
							sb.append(dateValue.getYearString().substring(2, 4));
							buf.append(dateValue.getYearString().substring(2, 4));
							iterator.setIndex(iterator.getIndex() + 1);
						}
						else
						{
							sb.append('Y');
						}
					}
					else
					{
						sb.append('Y');
					}
					break;
				default:
					sb.append(curChar);
				}
				curChar = iterator.next();
			}
			// The digits refill target's buffer when one is given, since its mask drove the
			// layout.
			if (target != null && target.maskBuffer != null)
				target.maskBuffer.fill(buf.toString());
			else if (maskBuffer != null)
				maskBuffer.fill(buf.toString());
			result = sb.toString();
		}
		return result;
	}

	/**
	 * Handles one edit from the field. A non-empty value is a typed character checked by
	 * formatChar. A refusal restores the field's own selection, and a separator only moves the
	 * caret. Anything else is written at pos, reparsed into dateValue and timeValue, and pushed to
	 * the EditField. An empty value is given to fillMask over the pos..length range, and the caret
	 * goes to the end of the filled text. target must be null or a MaskedDateTimeField; any
	 * failure returns an empty string.
	 */
	@Override
	public String format(EditField ec, String value, int pos, int length, MaskTarget target)
	{
		String digit;
		try
		{
			if (!value.equals(""))
			{
				selectionStart = pos;
				selectionEnd = pos;
				// The caret defaults to pos, and formatChar may move it before the result is
				// checked.
				if ((digit = formatChar(value.charAt(0), pos)).equals(""))
				{
					selectionStart = ec.getDebutSelection();
					selectionEnd = ec.getFinSelection();
				}
				else if (!digit.equals(MASK_TOKENS[76]))
				{
					maskBuffer.fillMask(pos, length, digit);
					if (hasDate)
					{
						dateValue = parseDate(maskBuffer.getValue());
						if(hasTime) timeValue = parseTime(maskBuffer.getValue());
					}
					else
					{
						timeValue = parseTime(maskBuffer.getValue());
					}
					editField.modifValeurInterne(buildDisplayValue(true, (MaskedDateTimeField) target));
				}
			}
			else
			{
				maskBuffer.fillMask(pos, length, value);
				if (hasDate)
				{
					dateValue = parseDate(maskBuffer.getValue());
					if(hasTime) timeValue = parseTime(maskBuffer.getValue());
				}
				else
				{
					timeValue = parseTime(maskBuffer.getValue());
				}
				editField.modifValeurInterne(buildDisplayValue(true, (MaskedDateTimeField) target));
				selectionStart = maskBuffer.getFilledLength();
				selectionEnd = maskBuffer.getFilledLength();
			}
		}
		catch (Exception e)
		{
			return "";
		}
		return maskBuffer.getValue();
	}

	/**
	 * This overload does no formatting and returns null.
	 */
	@Override
	public String format(EditField ec, String value, int pos, int length, boolean b, boolean c, MaskTarget target)
	{
		return null;
	}

	/**
	 * Loads newValue with no target and returns the text the field then holds; editField has to be
	 * a DbTextField for the cast to succeed.
	 */
	public String setValueFromText(String newValue, boolean forceMilitary)
	{
		setValue(newValue, forceMilitary, null);
		DbTextField tf = (DbTextField) editField;
		return tf.getString();
	}

	/**
	 * Parses a stored value in the maskType layout into dateValue or timeValue, writes the
	 * internal form to the EditField, and returns the masked display text. Both values are cleared
	 * first, so a layout that parses only one of them leaves the other null. Numeric layouts read
	 * only the leading digits, so the first non-digit ends the value. Short input fills the parts
	 * it reaches, or leaves the value null below a minimum length.
	 */
	public String setValue(String newValue, boolean forceMilitary, MaskedDateTimeField dateTimeField)
	{
		timeValue = null;
		dateValue = null;
		String dayDigits;
		switch (maskType) {
		// A custom layout goes through the mask buffer and the same parsers used while typing.
		case 0:
			if (hasDate)
			{
				maskBuffer.fill(newValue);
				dateValue = parseDate(maskBuffer.getValue());
				break;
			}
			maskBuffer.fill(newValue);
			timeValue = parseTime(maskBuffer.getValue());
			break;
		case 1: // YYYYMMDD
			dayDigits = leadingDigits(newValue);
			if (dayDigits.length() < 8)
			{
				dateValue = null;
			}
			else
			{
				dateValue = new WDDate();
				dateValue.setAnnee(Integer.parseInt(dayDigits.substring(0, 4)));
				dateValue.setMois(Integer.parseInt(dayDigits.substring(4, 6)));
				dateValue.setJour(Integer.parseInt(dayDigits.substring(6, 8)));
			}
			break;
		case 2: // YYMMDD
			dayDigits = leadingDigits(newValue);
			if (dayDigits.length() < 6)
			{
				dateValue = null;
			}
			else
			{
				dateValue = new WDDate();
				// Two-digit years have 2000 added, so 37 becomes 2037.
				dateValue.setAnnee(Integer.parseInt(dayDigits.substring(0, 2)) + 2000);
				dateValue.setMois(Integer.parseInt(dayDigits.substring(2, 4)));
				dateValue.setJour(Integer.parseInt(dayDigits.substring(4, 6)));
			}
			break;
		case 3: // YYYY-MM-DD
			if (newValue.length() < 10)
			{
				dateValue = null;
			}
			else
			{
				dateValue = new WDDate();
				try
				{
					// Fixed positions skip the separators at indices 4 and 7; a non-numeric part
					// clears the date.
					dateValue.setAnnee(Integer.parseInt(newValue.substring(0, 4)));
					dateValue.setMois(Integer.parseInt(newValue.substring(5, 7)));
					dateValue.setJour(Integer.parseInt(newValue.substring(8, 10)));
				}
				catch (Exception e)
				{
					dateValue = null;
				}
			}
			break;
		case 4: // DDMMYYYY
			dayDigits = leadingDigits(newValue);
			// A day alone is enough. Month and year are set only when their digits are present,
			// and unset parts keep whatever a new WDDate starts with.
			if (dayDigits.length() < 2)
			{
				dateValue = null;
			}
			else
			{
				dateValue = new WDDate();
				dateValue.setJour(Integer.parseInt(dayDigits.substring(0, 2)));
				if (dayDigits.length() >= 4)
				{
					dateValue.setMois(Integer.parseInt(dayDigits.substring(2, 4)));
					if (dayDigits.length() >= 8)
					{
						dateValue.setAnnee(Integer.parseInt(dayDigits.substring(4, 8)));
					}
				}
			}
			break;
		case 5: // DDMMYY
			dayDigits = leadingDigits(newValue);
			if (dayDigits.length() < 2)
			{
				dateValue = null;
			}
			else
			{
				dateValue = new WDDate();
				dateValue.setJour(Integer.parseInt(dayDigits.substring(0, 2)));
				if (dayDigits.length() >= 4)
				{
					dateValue.setMois(Integer.parseInt(dayDigits.substring(2, 4)));
					if (dayDigits.length() >= 6)
					{
						dateValue.setAnnee(Integer.parseInt(dayDigits.substring(4, 6)) + 2000);
					}
				}
			}
			break;
		case 6: // MMDDYYYY
			dayDigits = leadingDigits(newValue);
			if (dayDigits.length() < 4)
			{
				dateValue = null;
			}
			else
			{
				dateValue = new WDDate();
				dateValue.setMois(Integer.parseInt(dayDigits.substring(0, 2)));
				dateValue.setJour(Integer.parseInt(dayDigits.substring(2, 4)));
				if (dayDigits.length() >= 8)
				{
					dateValue.setAnnee(Integer.parseInt(dayDigits.substring(4, 8)));
				}
			}
			break;
		case 7: // MMDDYY
			dayDigits = leadingDigits(newValue);
			if (dayDigits.length() < 4)
			{
				dateValue = null;
			}
			else
			{
				dateValue = new WDDate();
				dateValue.setMois(Integer.parseInt(dayDigits.substring(0, 2)));
				dateValue.setJour(Integer.parseInt(dayDigits.substring(2, 4)));
				if (dayDigits.length() >= 6)
				{
					dateValue.setAnnee(Integer.parseInt(dayDigits.substring(4, 6)) + 2000);
				}
			}
			break;
		case 8:
		case 14:
			dayDigits = leadingDigits(newValue);
			if (dayDigits.length() < 8)
			{
				dateValue = null;
			}
			else
			{
				dateValue = new WDDate();
				dateValue.setAnnee(Integer.parseInt(dayDigits.substring(0, 4)));
				dateValue.setMois(Integer.parseInt(dayDigits.substring(4, 6)));
				dateValue.setJour(Integer.parseInt(dayDigits.substring(6, 8)));
			}
			if (dayDigits.length() < 10)
			{
				timeValue = null;
			}
			else
			{
				timeValue = new WDHeure();
				// Converts 24-hour digits to 12-hour form: 00 becomes 12 with MASK_TOKENS[5], 12
				// stays 12 with MASK_TOKENS[15], 13 to 23 drop 12 and take MASK_TOKENS[15], and 1
				// to 11 keep MASK_TOKENS[5]. For example, 18 gives 6.
				if (use12Hour)
				{
					int hr = Integer.parseInt(dayDigits.substring(8, 10));
					if (hr == 0)
					{
						timeValue.setHour(12);
						timeValue.setMeridiem(MASK_TOKENS[5]);
					}
					else if (hr == 12)
					{
						timeValue.setHour(12);
						timeValue.setMeridiem(MASK_TOKENS[15]);
					}
					else if (hr > 12)
					{
						hr = hr - 12;
						timeValue.setHour(hr);
						timeValue.setMeridiem(MASK_TOKENS[15]);
					}
					else
					{
						timeValue.setHour(hr);
						timeValue.setMeridiem(MASK_TOKENS[5]);
					}
				}
				else
				{
					timeValue.setHour(Integer.parseInt(dayDigits.substring(8, 10)));
				}
				// Missing minutes and seconds default to 0.
				if (dayDigits.length() < 12)
				{
					timeValue.setMinutes(0);
					timeValue.setSeconds(0);
				}
				else
				{
					timeValue.setMinutes(Integer.parseInt(dayDigits.substring(10, 12)));
					if (dayDigits.length() < 14)
					{
						timeValue.setSeconds(0);
					}
					else
					{
						timeValue.setSeconds(Integer.parseInt(dayDigits.substring(12, 14)));
						if (maskType == 14)
						{
							if (dayDigits.length() < 17)
							{
								timeValue.setMilliseconds(0);
							}
							else
							{
								// Only layout 14 reads milliseconds, from digits 14 to 16; fewer
								// than 17 digits give 0.
								timeValue.setMilliseconds(Integer.parseInt(dayDigits.substring(14, 17)));
							}
						}
					}
				}
			}
			break;
		case 9: // HHMM
			dayDigits = leadingDigits(newValue);
			if (dayDigits.length() < 2)
			{
				timeValue = null;
			}
			else
			{
				timeValue = new WDHeure();
				if (use12Hour)
				{
					int hr = Integer.parseInt(dayDigits.substring(0, 2));
					if (hr == 0)
					{
						timeValue.setHour(12);
						timeValue.setMeridiem(MASK_TOKENS[5]);
					}
					else if (hr == 12)
					{
						timeValue.setHour(12);
						timeValue.setMeridiem(MASK_TOKENS[15]);
					}
					else if (hr > 12)
					{
						hr = hr - 12;
						timeValue.setHour(hr);
						timeValue.setMeridiem(MASK_TOKENS[15]);
					}
					else
					{
						timeValue.setHour(hr);
						timeValue.setMeridiem(MASK_TOKENS[5]);
					}
				}
				else
				{
					timeValue.setHour(Integer.parseInt(dayDigits.substring(0, 2)));
				}
				if (dayDigits.length() >= 4)
				{
					timeValue.setMinutes(Integer.parseInt(dayDigits.substring(2, 4)));
				}
				else
				{
					timeValue.setMinutes(0);
				}
				timeValue.setSeconds(0);
				timeValue.setMilliseconds(0);
			}
			break;
		case 10: // HHMMSS
			dayDigits = leadingDigits(newValue);
			if (dayDigits.length() < 2)
			{
				timeValue = null;
			}
			else
			{
				timeValue = new WDHeure();
				if (use12Hour)
				{
					int hr = Integer.parseInt(dayDigits.substring(0, 2));
					if (hr == 0)
					{
						timeValue.setHour(12);
						timeValue.setMeridiem(MASK_TOKENS[5]);
					}
					else if (hr == 12)
					{
						timeValue.setHour(12);
						timeValue.setMeridiem(MASK_TOKENS[15]);
					}
					else if (hr > 12)
					{
						hr = hr - 12;
						timeValue.setHour(hr);
						timeValue.setMeridiem(MASK_TOKENS[15]);
					}
					else
					{
						timeValue.setHour(hr);
						timeValue.setMeridiem(MASK_TOKENS[5]);
					}
				}
				else
				{
					timeValue.setHour(Integer.parseInt(dayDigits.substring(0, 2)));
				}
				if (dayDigits.length() >= 4)
				{
					timeValue.setMinutes(Integer.parseInt(dayDigits.substring(2, 4)));
					if (dayDigits.length() >= 6)
					{
						timeValue.setSeconds(Integer.parseInt(dayDigits.substring(4, 6)));
					}
					else
					{
						timeValue.setSeconds(0);
					}
				}
				else
				{
					timeValue.setMinutes(0);
					timeValue.setSeconds(0);
				}
				timeValue.setMilliseconds(0);
			}
			break;
		case 11: // HHMMSSCC
			dayDigits = leadingDigits(newValue);
			if (dayDigits.length() < 2)
			{
				timeValue = null;
			}
			else
			{
				timeValue = new WDHeure();
				if (use12Hour)
				{
					int hr = Integer.parseInt(dayDigits.substring(0, 2));
					if (hr == 0)
					{
						timeValue.setHour(12);
						timeValue.setMeridiem(MASK_TOKENS[5]);
					}
					else if (hr == 12)
					{
						timeValue.setHour(12);
						timeValue.setMeridiem(MASK_TOKENS[15]);
					}
					else if (hr > 12)
					{
						hr = hr - 12;
						timeValue.setHour(hr);
						timeValue.setMeridiem(MASK_TOKENS[15]);
					}
					else
					{
						timeValue.setHour(hr);
						timeValue.setMeridiem(MASK_TOKENS[5]);
					}
				}
				else
				{
					timeValue.setHour(Integer.parseInt(dayDigits.substring(0, 2)));
				}
				if (dayDigits.length() >= 4)
				{
					timeValue.setMinutes(Integer.parseInt(dayDigits.substring(2, 4)));
					if (dayDigits.length() >= 6)
					{
						timeValue.setSeconds(Integer.parseInt(dayDigits.substring(4, 6)));
						if (dayDigits.length() >= 8)
						{
							// The two digits at positions 6 and 7 are passed to setMilliseconds as
							// read.
							timeValue.setMilliseconds(Integer.parseInt(dayDigits.substring(6, 8) + ""));
						}
						else
						{
							timeValue.setMilliseconds(0);
						}
					}
					else
					{
						timeValue.setSeconds(0);
						timeValue.setMilliseconds(0);
					}
				}
				else
				{
					timeValue.setMinutes(0);
					timeValue.setSeconds(0);
					timeValue.setMilliseconds(0);
				}
			}
			break;
		case 12: // HH:MM:SS
			// Reads hour, minute and second at fixed offsets 0, 3 and 6, skipping the separators;
			// a parse failure clears the time.
			if (newValue.length() < 2)
			{
				timeValue = null;
			}
			else
			{
				try
				{
					timeValue = new WDHeure();
					if (use12Hour)
					{
						int hr = Integer.parseInt(newValue.substring(0, 2));
						if (hr == 0)
						{
							timeValue.setHour(12);
							timeValue.setMeridiem(MASK_TOKENS[5]);
						}
						else if (hr == 12)
						{
							timeValue.setHour(12);
							timeValue.setMeridiem(MASK_TOKENS[15]);
						}
						else if (hr > 12)
						{
							hr = hr - 12;
							timeValue.setHour(hr);
							timeValue.setMeridiem(MASK_TOKENS[15]);
						}
						else
						{
							timeValue.setHour(hr);
							timeValue.setMeridiem(MASK_TOKENS[5]);
						}
					}
					else
					{
						timeValue.setHour(Integer.parseInt(newValue.substring(0, 2)));
					}
					if (newValue.length() >= 5)
					{
						timeValue.setMinutes(Integer.parseInt(newValue.substring(3, 5)));
						if (newValue.length() >= 8)
						{
							timeValue.setSeconds(Integer.parseInt(newValue.substring(6, 8)));
						}
						else
						{
							timeValue.setSeconds(0);
						}
					}
					else
					{
						timeValue.setMinutes(0);
						timeValue.setSeconds(0);
					}
					timeValue.setMilliseconds(0);
				}
				catch (Exception e)
				{
					timeValue = null;
				}
			}
			break;
		case 13: // DD-MM-YYYY
			// Reads day, month and year at fixed offsets 0, 3 and 6; month and year are set only
			// when the input reaches them.
			if (newValue.length() < 2)
			{
				dateValue = null;
			}
			else
			{
				dateValue = new WDDate();
				dateValue.setJour(Integer.parseInt(newValue.substring(0, 2)));
				if (newValue.length() >= 5)
				{
					dateValue.setMois(Integer.parseInt(newValue.substring(3, 5)));
					if (newValue.length() >= 10)
					{
						dateValue.setAnnee(Integer.parseInt(newValue.substring(6, 10)));
					}
				}
			}
			break;
		default:
			break;
		}
		// The internal value is written before formatWithOptionsInternal refills the MaskFormatter
		// from the new values.
		editField.modifValeurInterne(buildDisplayValue(forceMilitary, dateTimeField));
		return formatWithOptionsInternal(dateTimeField);
	}

	/**
	 * Installs a new mask. It clears the parse state, resolves the special keys to the project's
	 * masks through WDProjet, parses the mask, and loads the placeholder text into the
	 * MaskFormatter. parseMask reads hasTime, so for date-time masks setMaskType has to come
	 * first. shortYearMask is computed from maskText before parsing because parseMask uses it.
	 */
	@Override
	public void setText(String text)
	{
		// A StringBuffer never equals a String, so this test is always true and every call starts
		// from an empty buffer and slot list.
		if (!outBuffer.equals(""))
		{
			outBuffer = new StringBuffer();
			slots.clear();
		}
		dateSlotEnd = -1;
		timeSlotEnd = -1;
		if (text.equals(MASK_TOKENS[2]))
		{
			if (hasTime)
			{
				// This key resolves to the project date mask, the project time mask, or both
				// joined by a space, depending on hasTime and hasDate.
				text = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
			}
			else if (hasDate)
			{
				text = WDProjet.getInstance().getFormatMasqueDate();
			}
			else
			{
				text = WDProjet.getInstance().getFormatMasqueHeure();
			}
		}
		else if (text.equals(DATE_MASK_KEY))
		{
			text = WDProjet.getInstance().getFormatMasqueDate();
			usesPresetMask = true;
		}
		else if (text.equals(TIME_MASK_KEY))
		{
			text = WDProjet.getInstance().getFormatMasqueHeure();
			usesPresetMask = true;
		}
		else if (text.equals(DATETIME_MASK_KEY))
		{
			// MASK_TOKENS[4] in the time mask is replaced by MASK_TOKENS[3], because in a date
			// field parseMask reads the former as a month and the latter as minutes.
			text = WDProjet.getInstance().getFormatMasqueDate() + " " + StringUtils.replace(WDProjet.getInstance().getFormatMasqueHeure(), MASK_TOKENS[4], MASK_TOKENS[3]);
		}
		else if (text.equals(CUSTOM_MASK_KEY))
		{
			// The custom key returns early: there is no MaskFormatter, and maskText and the slots
			// are left untouched.
			maskBuffer = null;
			specialFormat = new RelativeDateFormatter();
			return;
		}

		maskText = text;
		// These tests read the new maskText, so it has to be assigned before them.
		shortYearMask = (isDateOnlyMask() || isTimeOnlyMask());
		String result = parseMask(text);
		maskBuffer.setMask(result);
		use12Hour = isAmPmMask();
	}

	/**
	 * Returns selectionEnd, the end of the caret range, not a length.
	 */
	@Override
	public int getLength()
	{
		return selectionEnd;
	}

	/**
	 * Checks one digit of a two-character month, and of a single-letter hour in 12-hour masks. The
	 * first digit is always accepted: 0 or 1 keeps the caret for a second digit, and any other
	 * digit jumps to the next field. A second digit is accepted only if the first is typed and the
	 * pair lies in 1..12, so 1 then 3 makes 13 and is refused. An exception or an untyped first
	 * digit also refuses it and puts the caret back at pos.
	 */
	public String formatMonthDigit(char ch, MaskCursorState slot, int pos, int offset)
	{
		try
		{
			if (offset == 0)
			{
				if (ch != '0' && ch != '1')
				{
					updateSelection(pos, slot);
					return "" + ch;
				}
				selectionStart = pos + 1;
				selectionEnd = pos + 2;
				return "" + ch;
			}
			// The field's first character is read at the cursor minus firstSlotIndex.
			char old = maskBuffer.getValue().charAt(slot.getCursor() - firstSlotIndex);
			if (old != PLACEHOLDER_CHAR)
			{
				int val = Integer.parseInt("" + old + ch);
				if (val > 0 && val <= 12)
				{
					updateSelection(pos, slot);
					return "" + ch;
				}
				return "";
			}
		}
		catch (Exception e)
		{
			selectionStart = pos;
			selectionEnd = pos;
			return "";
		}
		selectionStart = pos;
		selectionEnd = pos;
		return "";
	}

	/**
	 * Returns the digits before the first non-digit; "0930x12" gives "0930".
	 */
	public String leadingDigits(String original)
	{
		StringBuffer buf = new StringBuffer("");
		String result;
		int a = 0;
		while (a < original.length())
		{
			char c = original.charAt(a);
			if (!Character.isDigit(c))
			{
				result = buf.toString();
				return result;
			}
			buf.append(c);
			a++;
		}
		result = buf.toString();
		return result;
	}

	/**
	 * Reads the time fields from buffer text laid out like the trimmed slots. Each field's slice
	 * starts at its cursor minus firstSlotIndex. A full slice is used as is, a slice with only its
	 * first character typed gives that character, and a slice with no first character is skipped.
	 * Without an hour the result is null. Missing minutes, seconds and centiseconds default to
	 * MASK_TOKENS[32], and the WDHeure is built from the hour, minute and second text before the
	 * meridiem and milliseconds are set. Any exception also gives null.
	 */
	public WDHeure parseTime(String source)
	{
		WDHeure dat;
		try
		{
			String hourDigit = "";
			String minDigit = "";
			String secDigit = "";
			String tensDigit = "";
			String milDigit = "";
			String meridiemStr = "";
			// Text shorter than the slot list cannot hold every field, so nothing is parsed.
			if (source.length() < slots.size())
			{
				dat = null;
			}
			else
			{
				Iterator iterator = slots.iterator();
				// Every character of a field shares one state, so each field is decoded once per
				// character; later passes only overwrite it with the same result.
				while (iterator.hasNext())
				{
					MaskCursorState state = (MaskCursorState) iterator.next();
					if (state != null)
					{
						String slice = source.substring(state.getCursor() - firstSlotIndex, (state.getCursor() - firstSlotIndex) + state.getFlags());
						switch (state.getWidth()) {
						case SLOT_HOUR_2:
						case SLOT_HOUR_1:
							if (slice.indexOf('_') == -1)
							{
								hourDigit = slice;
							}
							else if (slice.charAt(0) != '_')
							{
								hourDigit = "" + slice.charAt(0);
							}
							// For 12-hour masks an hour of 0 becomes MASK_TOKENS[35], and an hour
							// above 12 drops 12, so 15 becomes "3".
							if (use12Hour && !hourDigit.equals(""))
							{
								try
								{
									int temp = Integer.parseInt(hourDigit);
									if (temp == 0)
									{
										hourDigit = MASK_TOKENS[35];
									}
									else if (temp > 12)
									{
										temp = temp - 12;
										hourDigit = "" + temp;
									}
								}
								catch (Exception e)
								{
									hourDigit = "";
								}
							}
							break;
						case SLOT_MINUTE:
							if (slice.indexOf('_') == -1)
							{
								minDigit = slice;
							}
							else if (slice.charAt(0) != '_')
							{
								minDigit = "" + slice.charAt(0);
							}
							break;
						case SLOT_SECOND:
							if (slice.indexOf('_') == -1)
							{
								secDigit = slice;
							}
							else if (slice.charAt(0) != '_')
							{
								secDigit = "" + slice.charAt(0);
							}
							break;
						case SLOT_CENTISECOND:
							if (slice.indexOf('_') == -1)
							{
								tensDigit = slice;
							}
							else if (slice.charAt(0) != '_')
							{
								tensDigit = "" + slice.charAt(0);
							}
							break;
						case SLOT_AM_PM:
							if (slice.equals(MASK_TOKENS[5]))
							{
								meridiemStr = MASK_TOKENS[5];
							}
							else if (slice.equals(MASK_TOKENS[15]))
							{
								meridiemStr = MASK_TOKENS[15];
							}
							else
							{
								meridiemStr = "";
							}
							break;
						case SLOT_MILLISECOND:
							if (slice.indexOf('_') == -1)
							{
								milDigit = slice;
							}
							else if (slice.charAt(0) != '_')
							{
								// A single typed millisecond digit is prefixed with
								// MASK_TOKENS[32].
								milDigit = MASK_TOKENS[32] + slice.charAt(0);
							}
							else if (slice.charAt(1) != '_')
							{
								milDigit = "" + slice.charAt(0) + slice.charAt(1);
							}
							break;
						default:
							break;
						}
					}
				}
				if (hourDigit.equals(""))
				{
					dat = null;
				}
				else
				{
					if (minDigit.equals(""))
					{
						minDigit = MASK_TOKENS[32];
					}
					if (secDigit.equals(""))
					{
						secDigit = MASK_TOKENS[32];
					}
					if (tensDigit.equals(""))
					{
						tensDigit = MASK_TOKENS[32];
					}
					WDHeure wDHeure = new WDHeure(hourDigit + minDigit + secDigit);
					wDHeure.setMeridiem(meridiemStr);
					// Milliseconds come from the three-digit field when it was typed, otherwise
					// from the two-digit field times 10, so 45 gives 450.
					wDHeure.setMilliseconds(milDigit.equals("") ? Integer.parseInt(tensDigit) * 10 : Integer.parseInt(milDigit));
					dat = wDHeure;
				}
			}
		}
		catch (Exception e)
		{
			dat = null;
		}
		return dat;
	}

	/**
	 * Used for minute and second slots, with the bounds MASK_TOKENS[32] to MASK_TOKENS[33].
	 */
	public String formatHourDigit(char ch, MaskCursorState slot, int pos, int offset)
	{
		return formatRangedChar(ch, slot, pos, offset, MASK_TOKENS[32], MASK_TOKENS[33]);
	}

	/**
	 * Always reports false.
	 */
	@Override
	public boolean isValid()
	{
		return false;
	}

	/**
	 * Used for centisecond slots, with the bounds MASK_TOKENS[32] to MASK_TOKENS[31].
	 */
	public String formatMinuteDigit(char ch, MaskCursorState slot, int pos, int offset)
	{
		return formatRangedChar(ch, slot, pos, offset, MASK_TOKENS[32], MASK_TOKENS[31]);
	}

	/**
	 * Drops all state. Afterwards setText and the format paths would dereference null fields, so
	 * the object must not be used again.
	 */
	@Override
	public void reset()
	{
		maskText = null;
		outBuffer = null;
		if (slots != null)
		{
			slots.clear();
			slots = null;
		}
		dateValue = null;
		timeValue = null;
		editField = null;
		if (maskBuffer != null)
		{
			maskBuffer.clear();
			maskBuffer = null;
		}
	}

	/**
	 * Checks a digit of a four-character year. A first digit of 1 or 2 is written as is and the
	 * caret moves to the next character. A first 0 or 3 to 9 is written after MASK_TOKENS[0] or
	 * MASK_TOKENS[1], and the caret jumps to the field's fourth character. Any other first
	 * character and every later digit is accepted.
	 */
	public String formatYearDigit(char ch, MaskCursorState slot, int pos, int offset)
	{
		if (offset == 0)
		{
			switch (ch) {
			case '0':
				selectionStart = pos + 3;
				selectionEnd = pos + 4;
				return MASK_TOKENS[0] + ch;
			case '1':
			case '2':
				selectionStart = pos + 1;
				selectionEnd = pos + 2;
				return "" + ch;
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				selectionStart = pos + 3;
				selectionEnd = pos + 4;
				return MASK_TOKENS[1] + ch;
			default:
				break;
			}
		}
		// The caret steps through offsets 0 to 2, and after the fourth character it moves to the
		// next field.
		if (offset < 3)
		{
			selectionStart = pos + 1;
			selectionEnd = pos + 2;
		}
		else
		{
			updateSelection(pos, slot);
		}
		return "" + ch;
	}

	/**
	 * True when the whole mask matches the pattern in MASK_TOKENS[54].
	 */
	public boolean isDateOnlyMask()
	{
		boolean matches = maskText.matches(MASK_TOKENS[54]);
		return (matches);
	}

	/**
	 * Reads year, month and day from buffer text laid out like the trimmed slots, using the same
	 * slicing rule as parseTime. Missing month and year take the values of a new WDDate. Any
	 * exception gives null.
	 */
	public WDDate parseDate(String source)
	{
		WDDate dat = null;
		try
		{
			String yearDigit = "";
			String dayDigit = "";
			String monthDigit = "";
			Iterator iterator = slots.iterator();
			while (iterator.hasNext())
			{
				MaskCursorState state = (MaskCursorState) iterator.next();
				if (state != null)
				{
					String slice = source.substring(state.getCursor() - firstSlotIndex, (state.getCursor() - firstSlotIndex) + state.getFlags());
					switch (state.getWidth()) {
					case SLOT_YEAR_4:
						if (slice.indexOf('_') == -1)
						{
							yearDigit = slice;
						}
						else if (slice.indexOf('_') == 3)
						{
							yearDigit = slice.substring(0, 3) + "";
						}
						// Unlike parseTime, the remaining entries of each field are skipped here,
						// so each field is read once: three more entries after a four-digit year,
						// one after each two-entry kind.
						iterator.next();
						iterator.next();
						iterator.next();
						break;
					case SLOT_YEAR_2:
						if (slice.indexOf('_') == -1)
						{
							// A complete two-digit year is prefixed with MASK_TOKENS[0]; a partial
							// one is ignored.
							yearDigit = MASK_TOKENS[0] + slice;
						}
						iterator.next();
						break;
					case SLOT_MONTH_2:
						if (slice.indexOf('_') == -1)
						{
							monthDigit = slice;
						}
						else if (slice.charAt(0) != '_')
						{
							monthDigit = "" + slice.charAt(0);
						}
						iterator.next();
						break;
					case SLOT_MONTH_1:
						if (slice.indexOf('_') == -1)
						{
							monthDigit = slice;
						}
						else if (slice.charAt(0) != '_')
						{
							monthDigit = "" + slice.charAt(0);
						}
						iterator.next();
						break;
					case SLOT_DAY_2:
						if (slice.indexOf('_') == -1)
						{
							dayDigit = slice;
						}
						else if (slice.charAt(0) != '_')
						{
							dayDigit = "" + slice.charAt(0);
						}
						iterator.next();
						break;
					case SLOT_DAY_1:
						if (slice.indexOf('_') == -1)
						{
							dayDigit = slice;
						}
						else if (slice.charAt(0) != '_')
						{
							dayDigit = "" + slice.charAt(0);
						}
						iterator.next();
						break;
					default:
						break;
					}
				}
			}
			if (dayDigit.equals(""))
			{
				if (maskText.indexOf("") != -1)
				{
					return null;
				}
				dayDigit = MASK_TOKENS[36];
			}
			if (monthDigit.equals(""))
			{
				// Month and year default only after the day check, so a date without a day never
				// reaches them.
				monthDigit = currentMonth();
			}
			if (yearDigit.equals(""))
			{
				yearDigit = currentYear();
			}
			dat = new WDDate(yearDigit + monthDigit + dayDigit);
		}
		catch (Exception e)
		{
		}
		return dat;
	}

	/**
	 * Only the first character of the AM/PM field takes input: A or P in either case writes the
	 * whole token, MASK_TOKENS[5] or MASK_TOKENS[15], and moves to the next field. Anything else
	 * is refused.
	 */
	public String formatAmPm(char ch, MaskCursorState slot, int pos, int offset)
	{
		if (offset == 0)
		{
			if (Character.toUpperCase(ch) == 'A')
			{
				updateSelection(pos, slot);
				return MASK_TOKENS[5];
			}
			if (Character.toUpperCase(ch) == 'P')
			{
				updateSelection(pos, slot);
				return MASK_TOKENS[15];
			}
		}
		return "";
	}

	/**
	 * Used for two-digit year slots, with the bounds MASK_TOKENS[32] to MASK_TOKENS[31].
	 */
	public String formatDayDigit(char ch, MaskCursorState slot, int pos, int offset)
	{
		return formatRangedChar(ch, slot, pos, offset, MASK_TOKENS[32], MASK_TOKENS[31]);
	}

	/**
	 * True when the whole mask matches the pattern in MASK_TOKENS[74].
	 */
	public boolean isTimeOnlyMask()
	{
		boolean matches = maskText.matches(MASK_TOKENS[74]);
		return (matches);
	}

	/**
	 * Used for millisecond slots, with the bounds MASK_TOKENS[29] to MASK_TOKENS[30].
	 */
	public String formatSecondDigit(char ch, MaskCursorState slot, int pos, int offset)
	{
		return formatRangedChar(ch, slot, pos, offset, MASK_TOKENS[29], MASK_TOKENS[30]);
	}

	/**
	 * Sets the layout through typeOf and derives hasTime from it; parseMask reads hasTime, so this
	 * call belongs before setText.
	 */
	public void setMaskType(String maskType)
	{
		this.maskType = typeOf(maskType);
		this.hasTime = hasTimePart();
	}

	/**
	 * True after setText resolved the date or time preset key.
	 */
	public final boolean isPresetMask(){
		return usesPresetMask;
	}

	/**
	 * Last time parsed by setValue or format; null when the field is empty or unreadable.
	 */
	public WDHeure getTime()
	{
		return timeValue;
	}

	/**
	 * In 12-hour masks a single-letter hour reuses the month rules (1..12), and a two-character
	 * hour is bounded by MASK_TOKENS[36] to MASK_TOKENS[35]. In 24-hour masks the bounds are
	 * MASK_TOKENS[32] to MASK_TOKENS[34].
	 */
	public String formatHourChar(char ch, MaskCursorState slot, int pos, int offset)
	{
		if (use12Hour)
		{
			if (slot.getWidth() == SLOT_HOUR_1) return formatMonthDigit(ch, slot, pos, offset);
			return formatRangedChar(ch, slot, pos, offset, MASK_TOKENS[36], MASK_TOKENS[35]);
		}
		else
		{
			return formatRangedChar(ch, slot, pos, offset, MASK_TOKENS[32], MASK_TOKENS[34]);
		}
	}

	/**
	 * Characters typed so far, with placeholders where nothing is typed.
	 */
	public String getRawText()
	{
		return maskBuffer.getValue();
	}

	/**
	 * Last date parsed by setValue or format; null when the field is empty or unreadable.
	 */
	public WDDate getDate()
	{
		return dateValue;
	}

	/**
	 * Always 0.
	 */
	public int getZeroOffset()
	{
		return 0;
	}

	/**
	 * Returns the resolved mask; formatWithOptionsInternal reads another field's mask through it.
	 */
	@Override
	public String toString()
	{
		return maskText;
	}
}
