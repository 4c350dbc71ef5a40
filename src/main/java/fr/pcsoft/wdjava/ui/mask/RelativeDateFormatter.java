/*
 * Turns a date-time string into a relative message chosen from project or bundle texts and filled
 * with year, month, week, day, hour, minute and second counts. formatDate parses the input,
 * measures it against the current time and stores the counts in instance fields.
 * selectMessageIndex picks a message code from those counts. formatRelativeText replaces the
 * tokens in that message and recomputes the counts for the unit it uses through the adjust and
 * compute helpers. formatDate then passes the seven counts to StringUtils.replaceParameters.
 * Tokens and replacement strings are decoded once at class load, while counters, dates and
 * duration stay in the instance and each call overwrites them.
 */
package fr.pcsoft.wdjava.ui.mask;

import static java.lang.Math.abs;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.util.DateTimeUtils;
import fr.pcsoft.wdjava.core.util.StringUtils;

import java.util.Date;

/**
 * Mask formatter to display Relative Date.
 */

public class RelativeDateFormatter {

  /**
   * Message codes for getMessage. Codes 0 to 10 serve the future case and each pairs with the past
   * code 22 minus it (7 with 15, 0 with 22). Code 11 serves a zero-second difference and code 23 a
   * same-day date-only input.
   */
  private final static int MSG_CODE_22 = 22;
  private final static int MSG_CODE_7  = 7;
  private final static int MSG_CODE_6  = 6;
  private final static int MSG_CODE_12 = 12;
  private final static int MSG_CODE_21 = 21;
  private final static int MSG_CODE_15 = 15;
  private final static int MSG_CODE_9  = 9;
  private final static int MSG_CODE_14 = 14;
  private final static int MSG_CODE_17 = 17;
  private final static int MSG_CODE_0  = 0;
  private final static int MSG_CODE_19 = 19;
  private final static int MSG_CODE_3  = 3;
  private final static int MSG_CODE_1  = 1;
  private final static int MSG_CODE_10 = 10;
  private final static int MSG_CODE_23 = 23;
  private final static int MSG_CODE_11 = 11;
  private final static int MSG_CODE_13 = 13;
  private final static int MSG_CODE_5  = 5;
  private final static int MSG_CODE_8  = 8;
  private final static int MSG_CODE_2  = 2;
  private final static int MSG_CODE_4  = 4;
  private final static int MSG_CODE_20 = 20;
  private final static int MSG_CODE_16 = 16;
  private final static int MSG_CODE_18 = 18;

  /**
   * Markers looked up in the chosen message by formatRelativeText; which ones are present decides
   * the unit the counts are recomputed for.
   */
  private final static String TOKEN_FIRST;
  private final static String TOKEN_SECOND;
  private final static String TOKEN_THIRD;
  private final static String TOKEN_FOURTH;
  private final static String TOKEN_FIFTH;
  private final static String TOKEN_SIXTH;
  private final static String TOKEN_SEVENTH;
  private final static String TOKEN_EIGHTH;
  private final static String TOKEN_NINTH;

  private final static String[] REPLACEMENTS;

  // Tokens and messages (encoded)
  static {

    // Ten entries, by index: 0 is the MessageBundle key prefix in getMessage, 1 to 7 replace
    // tokens in formatRelativeText, 8 is the marker replaced in formatDate, and 9 is the second
    // argument of CoreHelper.toDuree.
    REPLACEMENTS = new String[] {
        decodeChars(toCharArray("")),
        decodeChars(toCharArray("")),
        decodeChars(toCharArray("")),
        decodeChars(toCharArray("")),
        decodeChars(toCharArray("")),
        decodeChars(toCharArray("")),
        decodeChars(toCharArray("")),
        decodeChars(toCharArray("")),
        decodeChars(toCharArray("")),
        decodeChars(toCharArray(""))
    };

    // decodeChars interns its result, so each token is a shared interned string.
    TOKEN_FIRST = decodeChars(toCharArray(""));
    TOKEN_SECOND = decodeChars(toCharArray(""));
    TOKEN_THIRD = decodeChars(toCharArray(""));
    TOKEN_FOURTH = decodeChars(toCharArray(""));
    TOKEN_FIFTH = decodeChars(toCharArray(""));
    TOKEN_SIXTH = decodeChars(toCharArray(""));
    TOKEN_SEVENTH = decodeChars(toCharArray(""));
    TOKEN_EIGHTH = decodeChars(toCharArray(""));
    TOKEN_NINTH = decodeChars(toCharArray(""));

  }

  /**
   * Number of years between two dates
   */
  private int yearsDiff = 0;
  /**
   * Number of months between the two dates
   */
  private int monthsDiff = 0;
  /**
   * Number of weeks between the two dates
   */
  private int weeksDiff = 0;
  /**
   * Number of days between the two dates
   */
  private int daysDiff = 0;
  /**
   * Number of hours between the two dates
   */
  private long hoursDiff = 0;
  /**
   * Number of minutes between the two dates
   */
  private long minutesDiff = 0;
  /**
   * Number of seconds between the two dates
   */
  private long secondsDiff = 0;
  /**
   * Set when the main unit of the message counts at least 2.
   */
  private boolean hasRemainder = true;
  // Computing flags
  /**
   * Indicate if the date is in the future or the past.
   */
  private boolean isFuture = false;
  /**
   * End computing date
   */
  private WDDateHeure endDate = null;
  /**
   * Start computing date
   */
  private WDDateHeure startDate = null;
  /**
   * Interval between startDate and endDate, built in formatDate before selectMessageIndex and read
   * by adjustHours, computeMinutes and computeHours for its day, hour, minute and second parts.
   */
  private WDDuree     duration = null;

  /**
   * Format a date and compute the difference relative to the current date (and
   * time).
   *
   * @param pDate
   *            Date to compute.
   * @return Nice date message to display.
   */
  public final String formatDate(String pDate) {
    // startDate and endDate are created on the first call and reassigned with setValeur
    // afterwards. If startDate is not valid, nothing is computed and pDate is returned as given.
    String date = pDate;
    if (startDate == null)
      startDate = new WDDateHeure(date);
    else
      startDate.setValeur(date);
    if (startDate.isValid()) {
      // After the first call, endDate is reset from the current java.util.Date formatted by
      // CoreHelper.formatDateTime.
      if (endDate == null)
        endDate = new WDDateHeure();
      else
        endDate.setValeur(CoreHelper.formatDateTime(new Date()));
      // isFuture picks between the future and past code of each pair in selectMessageIndex and
      // steers the branches of computeDays and computeMonths.
      isFuture = endDate.compare(startDate) > 0;
      yearsDiff = abs(endDate.getYear() - startDate.getYear());
      int startDayOfMonth = startDate.getDayNumber();
      int endDayOfMonth = endDate.getDayNumber();
      // daysDiff compares getDayNumber values, while yearsDiff compares years alone, so two dates
      // a few days apart across a year change still give yearsDiff 1.
      daysDiff = abs(startDayOfMonth - endDayOfMonth);
      // The same day number with an input of at most 8 characters yields message 23 directly and
      // skips the month, week and duration work.
      if (daysDiff == 0 && pDate.length() <= 8)
        date = getMessage(MSG_CODE_23);
      else {
        // Months are counted on one scale of year * 12 + month, so month 11 of year 1 (23) and
        // month 2 of year 2 (26) give monthsDiff 3.
        int startMonth = startDate.getMonth() + startDate.getYear() * 12;
        int endMonth = endDate.getMonth() + endDate.getYear() * 12;
        monthsDiff = abs(endMonth - startMonth);
        int startWeekIdx = startDate.getDayOfWeek();
        int endWeekIdx = endDate.getDayOfWeek();
        // Each day number is moved back to the day with week index 1 of its week, so weeks count
        // week starts crossed. Day 100 with index 3 becomes 98, day 110 with index 6 becomes 105,
        // and weeksDiff is 7 / 7 = 1.
        if (startWeekIdx != 1)
          startDayOfMonth = startDayOfMonth + 1 - startWeekIdx;
        if (endWeekIdx != 1)
          endDayOfMonth = endDayOfMonth + 1 - endWeekIdx;
        weeksDiff = abs(startDayOfMonth - endDayOfMonth) / 7;
        duration = CoreHelper
            .toDuree(DateTimeUtils.dateTimeInterval(startDate, endDate), REPLACEMENTS[9]);
        // The duration value is taken as milliseconds. Minutes and hours are truncated from the
        // seconds, so 3725 seconds give 62 minutes and 1 hour.
        secondsDiff = abs(duration.getDuree()) / 1000L;
        minutesDiff = secondsDiff / 60L;
        hoursDiff = minutesDiff / 60L;
        // The message is chosen from the raw counts; formatRelativeText may then reset and
        // recompute the counts for the unit its tokens call for.
        String tmp = selectMessageIndex();
        // When no message text is found, the input string is returned unchanged.
        if (!StringUtils.isEmpty(tmp)) {
          tmp = formatRelativeText(tmp);
          // Replace the marker according to hasRemainder.
          if (tmp.indexOf(REPLACEMENTS[8]) > 0)
            tmp = StringUtils.replace(tmp, REPLACEMENTS[8], hasRemainder ? "" : "");
          // The counts are always passed in this order: years, months, weeks, days, hours,
          // minutes, seconds.
          tmp = StringUtils.replaceParameters(tmp, new String[] {
              String.valueOf(yearsDiff),
              String.valueOf(monthsDiff),
              String.valueOf(weeksDiff),
              String.valueOf(daysDiff),
              String.valueOf(hoursDiff),
              String.valueOf(minutesDiff),
              String.valueOf(secondsDiff) });
          date = tmp;
        }
      }
    }
    return date;
  }

  /**
   * Zeros only the seven counters and keeps flags, dates and duration. Callers copy any counter
   * they still need before calling it.
   */
  private final void resetFields() {
    yearsDiff = 0;
    monthsDiff = 0;
    weeksDiff = 0;
    daysDiff = 0;
    hoursDiff = 0;
    minutesDiff = 0;
    secondsDiff = 0;
  }

  /**
   * Compute the different relative dates.
   *
   * @param pMsg
   *            Message of the dates to compute.
   * @return The computed relative data.
   */
  private final String formatRelativeText(String pMsg) {
    final String firstToken = TOKEN_FIRST;
    final String secondToken = TOKEN_SECOND;
    final String thirdToken = TOKEN_THIRD;
    final String fourthToken = TOKEN_FOURTH;
    final String fifthToken = TOKEN_FIFTH;
    final String sixthToken = TOKEN_SIXTH;
    final String seventhToken = TOKEN_SEVENTH;
    final String eighthToken = TOKEN_EIGHTH;
    final String ninthToken = TOKEN_NINTH;
    String msg = pMsg;
    // Branches are tried in a fixed order and only the first match runs. Its main unit is the one
    // hasRemainder tests: years here, then months, weeks, days, hours, minutes and seconds. Tokens
    // that the chosen branch does not handle stay in the message.
    if (msg.indexOf(thirdToken) >= 0 || msg.indexOf(fifthToken) >= 0) {
      msg = StringUtils
          .replace(StringUtils.replace(msg, thirdToken, REPLACEMENTS[6]),
              fifthToken,
              REPLACEMENTS[6]);
      // Without this token the counts computed in formatDate are kept as they are.
      if (msg.indexOf(firstToken) >= 0) {
        msg = StringUtils.replace(msg, firstToken, REPLACEMENTS[1]);
        adjustMonths();
      }
      // Read after adjustMonths, which may have lowered yearsDiff by one.
      hasRemainder = yearsDiff >= 2;
    } else if (msg.indexOf(firstToken) >= 0) {
      msg = StringUtils.replace(msg, firstToken, REPLACEMENTS[1]);
      if (msg.indexOf(sixthToken) >= 0) {
        msg = StringUtils.replace(msg, sixthToken, REPLACEMENTS[3]);
        adjustWeeksAndDays();
      }
      hasRemainder = monthsDiff >= 2;
    } else if (msg.indexOf(sixthToken) >= 0) {
      msg = StringUtils.replace(msg, sixthToken, REPLACEMENTS[3]);
      if (msg.indexOf(eighthToken) >= 0 || msg.indexOf(ninthToken) >= 0) {
        msg = StringUtils
            .replace(StringUtils.replace(msg, eighthToken, REPLACEMENTS[5]),
                ninthToken,
                REPLACEMENTS[5]);
        adjustWeeks();
      }
      hasRemainder = weeksDiff >= 2;
    } else if (msg.indexOf(eighthToken) >= 0 || msg.indexOf(ninthToken) >= 0) {
      msg = StringUtils
          .replace(StringUtils.replace(msg, eighthToken, REPLACEMENTS[5]),
              ninthToken,
              REPLACEMENTS[5]);
      if (msg.indexOf(secondToken) >= 0) {
        msg = StringUtils.replace(msg, secondToken, REPLACEMENTS[4]);
      }
      // Runs whether or not secondToken was present.
      adjustHours();
      hasRemainder = daysDiff >= 2;
    } else if (msg.indexOf(secondToken) >= 0) {
      msg = StringUtils.replace(msg, secondToken, REPLACEMENTS[4]);
      if (msg.indexOf(seventhToken) >= 0) {
        msg = StringUtils.replace(msg, seventhToken, REPLACEMENTS[7]);
      }
      // Runs whether or not seventhToken was present, turning the counts into total hours plus
      // leftover minutes.
      computeHours();
      hasRemainder = hoursDiff >= 2;
    } else if (msg.indexOf(seventhToken) >= 0) {
      msg = StringUtils.replace(msg, seventhToken, REPLACEMENTS[7]);
      if (msg.indexOf(fourthToken) >= 0) {
        msg = StringUtils.replace(msg, fourthToken, REPLACEMENTS[2]);
      }
      computeMinutes();
      hasRemainder = minutesDiff >= 2;
    } else {
      // Fallback branch: counts become total minutes plus leftover seconds, and hasRemainder tests
      // the seconds.
      if (msg.indexOf(fourthToken) >= 0) {
        msg = StringUtils.replace(msg, fourthToken, REPLACEMENTS[2]);
      }
      computeMinutes();
      hasRemainder = secondsDiff >= 2;
    }
    return msg;
  }

  /**
   * Splits the day count into weeks and remaining days.
   */
  private final void adjustWeeks() {
    // Example: 17 days become 2 weeks and 3 days; every other counter ends at zero.
    int temp = daysDiff;
    resetFields();
    weeksDiff = temp / 7;
    daysDiff = temp - weeksDiff * 7;
  }

  /**
   * Keeps the day count and adds the hours of the duration.
   */
  private final void adjustHours() {
    // Keeps the day-number difference from formatDate and adds the hour part of the duration.
    int temp = daysDiff;
    resetFields();
    daysDiff = temp;
    hoursDiff = abs(duration.getHours());
  }

  /**
   * Computes months, then splits the remaining days into weeks and days.
   */
  private final void adjustWeeksAndDays() {
    // computeDays sets monthsDiff and returns the days beyond whole months, which are then split
    // into weeks and days.
    resetFields();
    int temp = computeDays();
    weeksDiff = temp / 7;
    daysDiff = temp - weeksDiff * 7;
  }

  /**
   * Computes the number of whole months and returns the remaining days.
   */
  private final int computeDays() {
    // With no month difference the result is the getDay difference. Otherwise one month is dropped
    // and given back when the day values show that a full month was passed.
    int releventNumber = 0;
    int startDate2 = startDate.getMonth() + startDate.getYear() * 12;
    int endDate2 = endDate.getMonth() + endDate.getYear() * 12;
    monthsDiff = abs(endDate2 - startDate2);
    if (monthsDiff == 0) {
      releventNumber = abs(endDate.getDay() - startDate.getDay());
    } else {
      monthsDiff--;
      if (isFuture) {
        // Example: raw monthsDiff 2, start day 10, end day 25, last day of the start month 30
        // gives 20 + 25 = 45 remaining days and monthsDiff 1. With start day 25 and end day 10 it
        // gives 15 days and monthsDiff goes back to 2.
        if (endDate.getDay() > startDate.getDay())
          releventNumber = abs(startDate.getDay()
              - DateTimeUtils
                  .lastDayOfMonth(startDate.getYear(), startDate.getMonth())
                  .getDay())
              + endDate.getDay();
        else if (startDate.getDay() == endDate.getDay()) {
          monthsDiff++;
        } else {
          releventNumber = abs(startDate.getDay() - endDate.getDay());
          monthsDiff++;
        }
      } else {
        // Mirror of the future case, measuring the partial month from the last day of the end
        // date's month.
        if (endDate.getDay() < startDate.getDay())
          releventNumber = abs(endDate.getDay()
              - DateTimeUtils
                  .lastDayOfMonth(endDate.getYear(), endDate.getMonth())
                  .getDay())
              + startDate.getDay();
        else if (endDate.getDay() == startDate.getDay()) {
          monthsDiff++;
        } else {
          releventNumber = abs(startDate.getDay() - endDate.getDay());
          monthsDiff++;
        }
      }
    }
    return releventNumber;
  }

  /**
   * Computes the number of whole years and months and returns the remaining
   * days when less than a year is left.
   */
  private final int computeMonths() {
    int remainingDays = 0;
    int temp2 = yearsDiff;
    resetFields();
    // With no year difference the whole split goes to computeDays.
    if (temp2 == 0) {
      yearsDiff = 0;
      remainingDays = computeDays();
    } else {
      if (isFuture) {
        // The year count is kept when the start's month and day are not after the end's; otherwise
        // one year is dropped and the months wrap around the year end.
        if ((startDate.getMonth() == endDate.getMonth() && startDate.getDay() <= endDate
            .getDay())
            || startDate.getMonth() < endDate.getMonth()) {
          yearsDiff = temp2;
          monthsDiff = abs(startDate.getMonth() - endDate.getMonth());
        } else {
          // Future wrap example: startMonth 10 and endMonth 3 give 12 - 10 + 1 + 2 = 5 months.
          temp2--;
          yearsDiff = temp2;
          if (yearsDiff == 0)
            remainingDays = computeDays();
          else
            monthsDiff = 12 - startDate.getMonth() + 1 + abs(1 - endDate.getMonth());
        }
      } else {
        if ((startDate.getMonth() == endDate.getMonth() && startDate.getDay() >= endDate
            .getDay())
            || startDate.getMonth() > endDate.getMonth()) {
          yearsDiff = temp2;
          monthsDiff = abs(startDate.getMonth() - endDate.getMonth());
        } else {
          // Past wrap example: startMonth 3 and endMonth 10 give 3 + 2 = 5 months.
          temp2--;
          yearsDiff = temp2;
          if (yearsDiff == 0)
            remainingDays = computeDays();
          else
            monthsDiff = startDate.getMonth() + abs(endDate.getMonth() - 12);
        }
      }
    }
    // Non-zero only when yearsDiff ended at 0 and computeDays ran; adjustMonths splits only that
    // case into weeks and days.
    return remainingDays;
  }

  /**
   * Computes the total minutes and the seconds of the duration.
   */
  private final void computeMinutes() {
    resetFields();
    // Example: 1 day, 2 hours and 5 minutes give 5 + (24 + 2) * 60 = 1565 minutes.
    minutesDiff = abs(duration.getMinutes())
        + (abs(duration.getDays()) * 24 + abs(duration.getHours())) * 60;
    secondsDiff = abs(duration.getSeconds());

  }

  /**
   * Chooses the message that fits the computed differences.
   */
  private final String selectMessageIndex() {
    int messageIndex = 1;

    // The tests run in order, so a one-day-number difference wins over the second, minute and hour
    // tests. For example, 90 seconds with daysDiff 0 fail the under-60-seconds test, give
    // minutesDiff 1, and select code 9 or 13.
    if (daysDiff == 1)
      messageIndex = isFuture ? MSG_CODE_7 : MSG_CODE_15;
    else if (secondsDiff == 0)
      messageIndex = MSG_CODE_11;
    else if (secondsDiff < 60)
      messageIndex = isFuture ? MSG_CODE_10 : MSG_CODE_12;
    else if (minutesDiff < 60)
      messageIndex = isFuture ? MSG_CODE_9 : MSG_CODE_13;
    else if (hoursDiff < 24)
      messageIndex = isFuture ? MSG_CODE_8 : MSG_CODE_14;
    else if (daysDiff > 1 && weeksDiff == 0)
      messageIndex = isFuture ? MSG_CODE_6 : MSG_CODE_16;
    else if (weeksDiff == 1)
      messageIndex = isFuture ? MSG_CODE_5 : MSG_CODE_17;
    else if (weeksDiff > 1 && monthsDiff == 0)
      messageIndex = isFuture ? MSG_CODE_4 : MSG_CODE_18;
    else if (monthsDiff == 1)
      messageIndex = isFuture ? MSG_CODE_3 : MSG_CODE_19;
    else if (monthsDiff > 1 && yearsDiff == 0)
      messageIndex = isFuture ? MSG_CODE_2 : MSG_CODE_20;
    else if (yearsDiff == 1)
      messageIndex = isFuture ? MSG_CODE_1 : MSG_CODE_21;
    else
      messageIndex = isFuture ? MSG_CODE_0 : MSG_CODE_22;

    return getMessage(messageIndex);
  }

  /**
   * Computes years and months, and weeks and days when less than a year is
   * left.
   */
  private final void adjustMonths() {
    // computeMonths reads yearsDiff before resetting the fields itself
    int temp = computeMonths();
    // Otherwise weeks and days stay at zero from the reset in computeMonths.
    if (yearsDiff == 0) {
      weeksDiff = temp / 7;
      daysDiff = temp - weeksDiff * 7;
    }

  }

  /**
   * Computes the total hours and the minutes of the duration.
   */
  private final void computeHours() {
    resetFields();
    // Example: 1 day and 3 hours give 27 hours.
    hoursDiff = abs(duration.getHours()) + abs(duration.getDays()) * 24;
    minutesDiff = abs(duration.getMinutes());
  }

  /**
   * Decodes an obfuscated string.
   *
   * @param c char array to decode.
   */
  private static String decodeChars(char[] c) {
    char k;
    int l = c.length;
    // Each char is XORed with one of five keys chosen by its index modulo 5 and written back into
    // the given array.
    for (int i = 0; l > i; i++) {
      k = c[i];
      switch (i % 5) {
        case 0:
          k ^= 0x3B;
          break;
        case 1:
          k ^= 0x59;
          break;
        case 2:
          k ^= 0x4B;
          break;
        case 3:
          k ^= 0x70;
          break;
        default:
          k ^= 0x27;
      }
      c[i] = k;
    }
    // Interned, so equal decoded strings share one instance.
    return (new String(c)).intern();
  }

  /**
   * Converts a string to chars for decoding.
   */
  private static char[] toCharArray(String s) {
    char[] tokenArray = s.toCharArray();
    // A one-char array first gets its char XORed with the same value as the default case in
    // decodeChars.
    if (tokenArray.length < 2)
      tokenArray[0] = (char) (0x27 ^ tokenArray[0]);
    return tokenArray;
  }

  /**
   * Returns the project's message for the code, or the default one.
   */
  public String getMessage(int messageCode) {
    // Project-specific text for the code comes first. Only when it is null is the MessageBundle
    // key built from REPLACEMENTS[0] followed by the code, so code 7 appends "7".
    String message = WDProjet.getInstance().getFormatMasqueDureeRelative(messageCode);
    if(message==null)
      message = MessageBundle.getString(REPLACEMENTS[0]+messageCode);
    return message;
  }
}
