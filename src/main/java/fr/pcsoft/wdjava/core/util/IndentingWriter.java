/*
 * Writer decorator that passes text to a wrapped writer and inserts a line break plus one space
 * once a line reaches maxWidth characters. column counts characters written since the last line
 * break and carries over between write calls, so wrapping continues across separate writes.
 */
package fr.pcsoft.wdjava.core.util;

import java.io.IOException;
import java.io.Writer;

public class IndentingWriter extends Writer {

	private static final String newline = decode( toChars(  "" ) );

	public final String			space				= " ";

	private Writer				out					= null;
	private int					column				= 0;
	private int					maxWidth			= 100;

	public IndentingWriter( Writer out, int maxWidth ) {
		super();
		this.out = out;
		// Example: a requested width of 4 gives lines of up to 10 characters before wrapping.
		this.maxWidth = maxWidth < 10 ? 10 : maxWidth;
	}

	private static String decode(char[] data) {
		for (int i = 0, size = data.length; size > i; i++) {
			data[i] = (char) ( (int) data[i] ^ (int) ( ( 0 == ( i % 5 ) ) ? 108 : ( 1 == ( i % 5 ) ) ? 123 : ( 2 == ( i % 5 ) ) ? 11 : ( 3 == ( i % 5 ) ) ? 30 : 110 ) );
		}
		return new String( data ).intern();
	}

	private static char[] toChars(String data) {
		char[] chars = data.toCharArray();
		if( chars.length < 2 ) {
			chars[ 0 ] ^= 110;
		}
		return chars;
	}
	
	public final Writer getOut() {
		return out;
	}

	public void writeLine( String line ) throws IOException {
		write( line );
		write( newline );
	}

	@Override
	public void close() throws IOException {
		out.close();
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public String toString() {
		return ( out != null ? out.toString() : super.toString() );
	}

	@Override
	public void write( char[] text, int offset, int len ) throws IOException {
		char car = 0;
		int end = offset + len;
		int s = offset;
		int q = offset;
		while( q < end ) {
			car = text[ q ];
			if( car == '\n' ) {
				out.write( text, s, ( q - s ) + 1 );
				column = 0;
				s = q + 1;
			} else if( car == '\r' ) {
				// For \r\n the \r is counted and the following \n ends the line; a lone \r flushes
				// the pending text and resets the column.
				if( (q != ( end - 1 )) && text[ q + 1 ] == '\n' ) {
					// cas : \r\n (on ignore le \r)
					column++;
				} else {
					out.write( text, s, ( q - s ) + 1 );
					column = 0;
					s = q + 1;
				}
			} else {
				if( column >= maxWidth ) {
					// At the limit, a whitespace run is skipped so the break falls before the next
					// non-blank character; the blanks stay at the end of the current line.
					if( Character.isWhitespace( car ) ) {
						// On recherche le prochain caractere non blanc
						while( true ) {
							if( Character.isWhitespace( car ) ) {
								if( q >= ( end - 1 ) ) {
									break;
								}
								car = text[ ++q ];
							} else {
								break;
							}
						}
						if( q >= ( end - 1 ) ) {
							// rien après les blancs : on écrit la fin sans retour à la ligne
							out.write( text, s, end - s );
							return;
						}
					}
					// retour à la ligne avant le caractere courant
					out.write( text, s, q - s );
					out.write( newline );
					out.write( space );
					// column restarts at space.length()+1, that is 2, counting the indent.
					column = space.length() + 1;
					s = q;
				} else {
					column++;
				}
			}
			q++;
		}
		out.write( text, s, end - s );
	}

}
