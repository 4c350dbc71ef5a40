/*
 * One link of a binding. The constructor hands the link text to PathParser, which fills in the
 * weakly held target, the bound property and the chain of steps from target to the bound object.
 * writeTo and readFrom both resolve the target through the steps and then copy between that object
 * and a property of the given object; when the target is gone they do nothing.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

public final class BindingSlot {
	private static final String ERROR_KEY = decodeChars( toChars( "" ) );

	// XOR-decodes an encoded string constant
	private static String decodeChars( char[] p_chars ) {
		final int COUNT = p_chars.length;
		int i = 0;
		while( COUNT > i ) {
			int k = 0;
			switch( (i % 5) ) {
				case 0 :
					k = 7;
					break;
				case 1 :
					k = 102;
					break;
				case 2 :
					k = 38;
					break;
				case 3 :
					k = 4;
					break;
				default :
					k = 57;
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
			ac[0] ^= 0x39;
		}
		return ac;
	}

	/**
	 * Held weakly so the binding does not keep the target alive; getTarget treats a cleared or
	 * released target as absent and forgets it.
	 */
	WeakReference<WDObjet> target;

	/**
	 * Defaults to the value property; text after a tab in the link replaces it.
	 */
	EWDPropriete property = EWDPropriete.PROP_VALEUR;

	/**
	 * Stays null until the parser adds a first step; resolve then returns the target itself.
	 */
	LinkedList<PathStep> steps = null;

	BindingSlot( String p_link ) {

		try {
			final PathParser parser = new PathParser( this );
			parser.parse( p_link );
		} catch( final ParseException e ) {
			// The failure is reported, not rethrown, so construction still returns a slot; if no
			// target was set, writeTo and readFrom do nothing.
			WDErreurManager.reportError(
					MessageBundle.getMessage( ERROR_KEY, p_link ) );
		}
	}

	public final void release() {
		if( target != null ) {
			target.clear();
			target = null;
		}
		property = null;
		if( steps != null ) {
			for( final PathStep step : steps ) {
				step.release();
			}
			steps.clear();
			steps = null;
		}
	}

	public void writeTo( WDObjet p_object ) {
		final WDObjet v_source;
		if( getTarget() != null ) {
			v_source = resolve( getTarget() );
		} else {
			v_source = null;
		}
		// In writeTo the resolved object is the source: it is stored into p_object's bound
		// property.
		if( v_source != null ) {
			p_object.setProp( property, v_source );
		}
	}

	public final WDObjet getTarget() {
		WDObjet v_target = (target != null) ? target.get() : null;
		// A target the runtime has released counts as gone even while still reachable.
		if( v_target == null || v_target.isReleased() ) {
			target = null;
			v_target = null;
		}
		return v_target;
	}

	public void readFrom( WDObjet p_source ) {
		final WDObjet v_destination;
		if( getTarget() != null ) {
			v_destination = resolve( getTarget() );
		} else {
			v_destination = null;
		}
		if( v_destination != null ) {
			// readFrom runs the other way: p_object's bound property is stored into the resolved
			// object.
			v_destination.setValeur( p_source.getProp( property ) );
		}
	}

	public final WDObjet resolve( WDObjet p_root ) {
		if( steps != null ) {
			for( final PathStep step : steps ) {
				// Each step takes the previous step's result; for example target, then element
				// "X", then a property step yields that property of target's element "X".
				p_root = step.resolve( p_root );
			}
		}
		return p_root;
	}
}
