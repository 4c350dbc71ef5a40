/*
 * Builds random strings either by drawing each character from a caller-given mask or, without a
 * mask, by mixing characters from two built-in alphabets, template fragments and a short run of
 * digits. Every draw uses Math.abs of Random.nextInt modulo a range, and randomString is the only
 * public entry point.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.Random;

/**
 * Générateur de chaine de caractère aléatoire
 *
 */
public class RandomText {

	/**
	 * Jeux de caractères utilisés pour la génération
	 */
	private static final String[] alphabets = new String[] {
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) )  //
	};

	private final static char randomFirstSetChar(final Random r) {
		// Draws from positions 0 to 38 of the first alphabet, so only its first 39 characters can
		// appear.
		return alphabets[0].charAt( Math.abs( r.nextInt() ) % 39 );
	}

	private final static char randomSecondSetChar(final Random r) {
		return alphabets[1].charAt( Math.abs( r.nextInt() ) % 11 );
	}

	/**
	 * Modèles complétés par un caractère aléatoire
	 */
	private static final String[] fragments = new String[] {
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) ),
		decode( toChars(  "" ) ), //
		decode( toChars(  "" ) ) //
	};

	public final static String randomString(final int longueur, final String masque) {
		if( longueur <= 0 ) {
			return "";
		}
		final Random r=new Random(); 
		String result=null;
		if( !StringUtils.isEmpty( masque ) ) {
			int len = masque.length();
			if( len == 1 ) {
				result = "";
			} else {
				final StringBuilder sb=new StringBuilder( longueur );
				for (int i = 0; i < longueur; i++) {
					// Each position picks a mask character independently, so characters may
					// repeat.
					sb.append( masque.charAt( Math.abs( r.nextInt() ) % len ) );
				}
				result=sb.toString();
			}
		} else {
			if( longueur == 1 ) {
				result = Math.abs( r.nextInt() ) % 2 == 0 ? String.valueOf(randomFirstSetChar(r)) : String.valueOf(randomSecondSetChar(r) );
			} else {
				
				int pos = 0;
				String temp;
				final StringBuilder sb=new StringBuilder( longueur );
				
				// digitLen ends in 0 to 4 after the modulo 5; digits go only at positions strictly
				// between posDebutDigit and posDebutDigit+digitLen, e.g. start 2 and length 4
				// allow digits at 3 and 4.
				int posDebutDigit=Math.abs( r.nextInt() ) % longueur; 
				int digitLen=Math.abs( r.nextInt() ) % (longueur/2); 
				digitLen=Math.abs( digitLen) % 5;
					
				while( pos < longueur ) {
					if( pos > posDebutDigit && pos < (posDebutDigit+digitLen ) ) {
						// Digit characters run from '2' to '9'.
						temp=String.valueOf((char) (Math.abs( r.nextInt() ) % 8 + '2'));
						pos++;
					} else {
						// With 3 or at least 5 characters left, a coin flip may insert a fragment
						// whose placeholder gets a second-set character; otherwise a first-set
						// character is followed by a second-set one unless one position remains.
						int rest = longueur - pos;
						if( ( rest == 3 || rest >= 5 ) && ( Math.abs( r.nextInt() ) % 2 == 0 ) ) {
							temp = StringUtils.replaceParams(
								fragments[ Math.abs( r.nextInt() ) % fragments.length ],
								new String[] {String.valueOf( randomSecondSetChar(r) )});
						} else {
							temp = String.valueOf( randomFirstSetChar(r) ) + ( rest == 1 ? "" : String.valueOf( randomSecondSetChar(r) ) );
						}
						pos += temp.length();
					}
					sb.append( temp );
				}
				result=sb.toString();
			}
		}
		return result;
	}

	private static String decode(char[] data) {
		for (int i = 0, size = data.length; size > i; i++) {
			data[i] = (char) ( (int) data[i] ^ (int) ( ( 0 == ( i % 5 ) ) ? 28 : ( 1 == ( i % 5 ) ) ? 86 : ( 2 == ( i % 5 ) ) ? 35 : ( 3 == ( i % 5 ) ) ? 103 : 42 ) );
		}
		return new String( data ).intern();
	}

	private static char[] toChars(String data) {
		char[] chars = data.toCharArray();
		if( chars.length < 2 ) {
			chars[ 0 ] ^= 42;
		}
		return chars;
	}
}
