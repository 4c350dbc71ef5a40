/*
 * Parses one link string into the BindingSlot it was built for, writing the slot's target, steps
 * and property directly. Segments are split on '.' and ':'. Until a target is found, each segment
 * is looked up through WDIndirection, first in one lookup mode and, failing that, in another whose
 * result becomes the scope for the next segment. After that, segments become element steps: '..'
 * makes the next one a property step, '[n]' adds an index step, and a tab ends the path with the
 * bound property name.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

final class PathParser {

	private final static String[] ERRORS = new String[]{
			decodeChars( toChars( "" ) ),
			decodeChars( toChars( "" ) ),
			decodeChars( toChars( "" ) ),
			decodeChars( toChars( "" ) ),
			decodeChars( toChars( "" ) ),
			decodeChars( toChars( "" ) ),
			decodeChars( toChars( "" ) ),
			decodeChars( toChars( "" ) )
	};

	// XOR-decodes an encoded string constant
	private static String decodeChars( char[] p_chars ) {
		final int COUNT = p_chars.length;
		int i = 0;
		while( COUNT > i ) {
			int k = 0;
			switch( (i % 5) ) {
				case 0 :
					k = 30;
					break;
				case 1 :
					k = 74;
					break;
				case 2 :
					k = 14;
					break;
				case 3 :
					k = 41;
					break;
				default :
					k = 8;
					break;
			}
			p_chars[i] = (char)((int)p_chars[i] ^ k);
			i++;
		}
		return new String( p_chars ).intern();
	}

	private static char[] toChars( String p_string ) {
		char[] ac = p_string.toCharArray();
		if( ac.length < 2 ) {
			ac[0] ^= '\b';
		}
		return ac;
	}

	/**
	 * The slot being filled; the parser writes its package-visible fields directly.
	 */
	final BindingSlot slot;

	/**
	 * Scope found so far while no target is set; while null, the lookup uses get2 with no scope.
	 */
	private WDObjet current;

	// set by "..": the next segment names a property
	private boolean m_bDiff;

	PathParser( BindingSlot p_slot ) {
		super();
		slot = p_slot;
		current = null;
		m_bDiff = false;
	}


	/**
	 * Adds an IndexStep for the bracket text and returns false instead of throwing when that text
	 * is not an integer; "2" adds index 2, while "x" fails.
	 */
	private boolean parseIndex( String p_sIndex ) throws ParseException {
		try {
			int i = Integer.parseInt( p_sIndex );
			final IndexStep v_step = new IndexStep( i );
			if( slot.steps == null ) {
				slot.steps = new LinkedList<PathStep>();
			}
			slot.steps.add( v_step );
		} catch( NumberFormatException e1 ) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true when the segment was used. With a target already set it only appends a step.
	 * Otherwise it looks the name up in the current scope, keeping a first-mode hit as the target
	 * and a second-mode hit as the new scope. A pending '..' before any target makes it return
	 * false.
	 */
	private boolean resolveSegment( String p_sLink ) {

		boolean v_bOk = false;
		if( slot.target != null ) {
			final PathStep v_step;
			if( m_bDiff ) {
				final EWDPropriete property = EWDPropriete
						.getPropByName( p_sLink );
				if( property == null ) {
					return false;
				}
				v_bOk = true;
				v_step = new PropertyStep( property );
				// The '..' flag applies to one segment only.
				m_bDiff = false;
			} else {
				v_bOk = true;
				v_step = new ElementStep( p_sLink );
			}
			if( slot.steps == null ) {
				slot.steps = new LinkedList<PathStep>();
			}
			slot.steps.add( v_step );

		} else if( !m_bDiff ) {
			final WDObjet v_target;
			if( current == null ) {
				v_target = WDIndirection.get2( p_sLink, 5 );
				if( v_target != null ) {
					v_bOk = true;
				} else {
					current = WDIndirection.get2( p_sLink, 4 );
					if( current == null ) {
						return false;
					}
					v_bOk = true;
				}
			} else {
				v_target = WDIndirection
						.rechercherVariableDans( p_sLink, current, 5 );
				if( v_target != null ) {
					v_bOk = true;
				} else {
					current = WDIndirection.rechercherVariableDans( p_sLink,
							current, 4 );
					if( current == null ) {
						return false;
					}
					v_bOk = true;
				}
			}
			if( v_target != null ) {
				slot.target = new WeakReference<WDObjet>( v_target );
				v_bOk = true;
			}
		}
		return v_bOk;
	}


	final void parse( String p_link ) throws ParseException {
		final StringBuilder v_sb = new StringBuilder();
		// Surrounding whitespace is ignored, so a leading ':' is seen at index 0.
		p_link = p_link.trim();
		final int v_nCount = p_link.length();

		for( int i = 0; i < v_nCount; i++ ) {
			final char v_c = p_link.charAt( i );

			switch( v_c ) {
				case '.' :
				case ':' :
					// Two cases skip the normal split. A ':' at the very start is dropped. A '..'
					// not already pending flushes the buffered segment and sets the property flag;
					// in "A..P" the segment "A" is resolved and "P" becomes a property step.
					if( (v_c == ':' && i == 0) || (v_c == '.' && i < v_nCount - 1 && (p_link
							.charAt( i + 1 ) == '.' && !m_bDiff)) ) {
						if( v_c == '.' ) {
							if( v_sb.length() > 0 && !resolveSegment( v_sb.toString() ) ) {
								throw new ParseException( ERRORS[0] + v_sb + ERRORS[6], 0 );
							}
							v_sb.setLength( 0 );
							m_bDiff = true;
							// Skips the second dot of the pair.
							i++;
							break;
						}
					} else {
						final String v_sLink = v_sb.toString();
						// An empty segment is an error, as with the second ':' in "A::B".
						if( v_sLink.equals( "" ) ) {
							throw new ParseException( ERRORS[3], i );
						} else if( !resolveSegment( v_sLink ) ) {
							// Before a target exists, a segment that fails before a '.' is kept
							// with its dot and retried joined to the next segment, so a dotted
							// name "a.b" can be looked up whole. After a ':', or once a target
							// exists, the failure is an error.
							if( v_c != '.' || (slot.target != null) ) {
								throw new ParseException( ERRORS[0] + v_sLink
										+ ERRORS[6], 0 );
							}
							v_sb.append( '.' );
						} else {
							v_sb.setLength( 0 );
						}
					}
					break;

				case '[' :
					// The text up to the next ']' must be an integer; for "[3]" an index step 3 is
					// added and i jumps to the ']'.
					final int v_nPos = p_link.indexOf( ']', i + 1 );
					if( v_nPos >= 0 ) {
						if( !parseIndex( p_link.substring( i + 1, v_nPos ) ) ) {
							throw new ParseException( ERRORS[7], i );
						}
						i = v_nPos;
					} else {
						throw new ParseException( ERRORS[5], i );
					}
					break;

				// a tab separates the path from the bound property name
				case '\t' :
					// Everything before the tab must resolve as the last segment. The text after
					// it names slot.property, and parsing returns at once, skipping the final
					// checks below.
					final String v_sLink = v_sb.toString();
					if( resolveSegment( v_sLink ) ) {
						v_sb.setLength( 0 );
					} else {
						throw new ParseException( ERRORS[0] + v_sLink + ERRORS[6],
								0 );
					}

					final String v_sProperty = p_link.substring( i + 1 );
					slot.property = EWDPropriete.getPropByName( v_sProperty );
					if( slot.property == null ) {
						throw new ParseException( ERRORS[4] + v_sProperty
								+ ERRORS[6], i );
					}
					return;

				default :
					v_sb.append( v_c );
			}
		}

		// Flushes the last buffered segment after the loop.
		final String v_sLink = v_sb.toString();
		if( !v_sLink.equals( "" )
				&& !resolveSegment( v_sLink ) ) {
			throw new ParseException( ERRORS[0] + v_sLink + ERRORS[2],
					p_link.length() );
		}
		// A path made only of scope names never sets a target and is rejected.
		if( slot.target == null ) {
			throw new ParseException( ERRORS[1], p_link.length() );
		}
	}
}
