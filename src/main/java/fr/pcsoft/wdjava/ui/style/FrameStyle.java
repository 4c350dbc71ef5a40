/*
 * Adds a frame and a visibility flag to the two-colour element style. The right colour is also
 * pushed into the frame, both when it is set and, if it is UNSET, when the frame is read
 * recursively.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.color.WDColor;
import fr.pcsoft.wdjava.ui.font.FontStyleInfo;

/**
 * Implementation de Stylable avec un cadre et des couleurs 
 * 
 *
 */
public class FrameStyle extends ElementStyle{

	
	private WDCadre frame;
	
	private boolean visible;

	
	public FrameStyle() {
		// The field is a primitive, so getOwnValue always returns a Boolean and visibility never
		// falls back to the parent.
		this.visible =Boolean.FALSE;
		this.frame=null;
	}
	
	public FrameStyle(WDCadre pCadre, FontStyleInfo pTypeface, WDColor pLeft, WDColor pRight) {
		super(pTypeface, pLeft,  pRight);
		// pCadre must be non-null, since isVisible is called on it.
		if (pCadre.isVisible()) this.visible=Boolean.TRUE;
		this.frame=pCadre;
	}

	@Override
	public Object getValue(int pKey, boolean pRecursif) {
		final Object theValue = super.getValue(pKey, pRecursif);
		// Checks the own right slot for the UNSET instance by identity. The frame, which may
		// belong to a parent, is then recoloured in place with the inherited right colour.
		if (pRecursif && pKey == KEY_FRAME && right==UNSET && theValue!=null) {
			final WDColor theOuter = (WDColor) getValue(KEY_RIGHT,true);
			if (theOuter != null) ((WDCadre)theValue).setColor(theOuter.getArgb());
		}
		return theValue;
	}
	
	@Override
	public void setValue(int pKey, Object pValue) {
		switch(pKey)
		{
		case KEY_FRAME:frame=(WDCadre) pValue;break;
		case KEY_VISIBLE:visible=(Boolean) pValue;break;
		case KEY_RIGHT:
			right=(WDColor) pValue;
			// Only the frame present now is recoloured, so the frame must be set before the right
			// colour for the two to match.
			if (right!=null && frame!=null) frame.setColor(right.getArgb())  ; 
			break;
		default:
			super.setValue(pKey, pValue);
		}

	}
	
	@Override
	public Object getOwnValue(int pKey) {
		Object theResult;
		switch (pKey)
		{
		case KEY_FRAME:theResult=frame;break;
		case KEY_VISIBLE:theResult=visible;break;
		default:
			theResult=super.getOwnValue(pKey);
		}
		return theResult;
	}

	/**
	 * Releases the frame after clearing the typeface and colours. Visibility keeps its value.
	 */
	@Override
	public void reset() {
		super.reset();
		if (frame!=null) {
			if (frame instanceof WDCadre)  frame.release();
			frame=null;
		}
	}

}
