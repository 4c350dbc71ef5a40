/*
 * Wraps one shared java.util.Random to give random doubles and inclusive integer ranges, and
 * builds random UUID strings in a plain or braced form. The generator methods are synchronized on
 * the class, so reseeding and drawing cannot interleave between threads that use them. The
 * messages for a reversed range are built once, at class load, by toXorChars and then xorDecode.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.util.Random;
import java.util.UUID;

public class RandomUtils {
    public static final int FORMAT_PLAIN = 0;
    public static final int FORMAT_BRACED = 1;

    private static final String[] M = new String[]{xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))};

    /**
     * Generator shared by the three synchronized methods below.
     */
    public static Random sRandom = new Random();

    public static final synchronized double nextRandomDouble() {
        return sRandom.nextDouble();
    }

    /**
     * Bounds are inclusive: with pMin 1 and pMax 6, nextInt(6) yields 0 to 5 and adding pMin gives
     * 1 to 6; lowering a pMax of Integer.MAX_VALUE keeps the span plus one from overflowing when
     * pMin is 0.
     */
    public static final synchronized int nextRandomInt(int pMin, int pMax) {
        if (pMax == Integer.MAX_VALUE) {
            pMax--;
        }
        if (pMin > pMax) {
            WDErreurManager.raiseError(MessageBundle.formatMessage(M[0],
                    MessageBundle.getMessage(M[1])));
        }

        return sRandom.nextInt(Math.abs(pMax - pMin) + 1) + pMin;
    }

    public static final synchronized void setRandomSeed(int pSeed) {
        // -1 reseeds from the current time in milliseconds, while any other value, including 0,
        // gives a repeatable sequence.
        if (pSeed == -1) {
            sRandom.setSeed(System.currentTimeMillis());
        } else {
            sRandom.setSeed(pSeed);
        }
    }

    public static final String generateUuid(int pFormat) {
        String rValue = UUID.randomUUID()
                .toString();
        if (pFormat == FORMAT_PLAIN) {
            return StringUtils.replace(rValue, "", "");
        }
        // Any format other than FORMAT_PLAIN, such as FORMAT_BRACED, returns the UUID text wrapped
        // in curly braces.
        return '{' + rValue + '}';
    }

    /**
     * Overwrites the passed array, XORing each char with a key picked by its index modulo 5, so
     * index 7 uses key 41, and returns the interned string.
     */
    private static String xorDecode(char[] pC) {
        final int len = pC.length;
        for (int i = 0; len > i; i++) {
            char c = pC[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 62;
                    break;
            }
            pC[i] = (char) (key ^ c);
        }
        String result = new String(pC);
        return result.intern();
    }

    private static char[] toXorChars(String pS) {
        final char[] chars = pS.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3E;
        }
        return chars;
    }
}
