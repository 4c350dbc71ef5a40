/*
 * Compares numbers for near-equality: each overload returns true only when the absolute difference
 * is strictly below a fixed tolerance of 0.000001, converting the int or long side to double
 * before subtracting.
 */
package fr.pcsoft.wdjava.core.util;

public class DoubleUtil {

   private static double EPSILON = 0.000001;

   public static boolean approxEquals(final double f1,final double f2) {
      return Math.abs(f1 - f2) < EPSILON;
   }

   public static boolean approxEquals(final double f1,final int i) {
      return Math.abs(f1 - i) < EPSILON;
   }

   public static boolean approxEquals(final double f1, final long i) {
      return Math.abs(f1 - i) < EPSILON;
   }

   public static boolean approxEquals(final int i, final double f2) {
      return Math.abs(i - f2) < EPSILON;
   }

   public static boolean approxEquals(final long i,final double f2) {
      return Math.abs(i - f2) < EPSILON;
   }
}
