/*
 * Combines the control style's typeface, left colour and modes with a frame, a visibility flag and
 * a right colour. ComponentStyle ignores KEY_RIGHT, so this class keeps that colour itself. It
 * pushes the colour into the frame on write, and again on a recursive frame read when the colour
 * is UNSET.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.color.WDColor;
import fr.pcsoft.wdjava.ui.font.FontStyleInfo;

/**
 * Implementation de Stylable pour les controles avec un cadre et des couleurs 
 * 
 *
 */
public class FramedComponentStyle extends ComponentStyle{

	private WDCadre frame;

	private boolean visible;

	/**
	 * Holds the KEY_RIGHT colour; the parent class has no slot for it.
	 */
	private WDColor extraValue;
	
	public FramedComponentStyle() {
		this.visible =Boolean.FALSE;
		this.frame=null;
		this.extraValue = null;
	}
	
	public FramedComponentStyle(WDCadre pCadre, FontStyleInfo pTypeface, WDColor pLeft,WDColor pRight,int pModeX,int pModeY) {
		// pLeft becomes the KEY_LEFT colour, and pRight is kept here. pCadre must be non-null.
		super(pTypeface, pLeft,pModeX,pModeY);
		if (pCadre.isVisible()) this.visible=Boolean.TRUE;
		this.frame=pCadre;
		this.extraValue=pRight;
	}

	@Override
	public Object getValue(int pKey, boolean pRecursif) {
		final Object theValue = super.getValue(pKey, pRecursif);
		// Compares by identity with UNSET; the returned frame, possibly a parent's, is recoloured
		// in place.
		if ( pKey == KEY_FRAME && pRecursif && extraValue==UNSET && theValue!=null) {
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
			extraValue=(WDColor) pValue;
			// Recolours only a frame that is already set, so set the frame before KEY_RIGHT.
			if (extraValue!=null && frame!=null) frame.setColor(extraValue.getArgb())  ; 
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
		// Must be handled here, because ComponentStyle would return null for KEY_RIGHT.
		case KEY_RIGHT:
			theResult=extraValue;
			break;
		default:
			theResult=super.getOwnValue(pKey);
		}
		return theResult;
	}

	@Override
	public void reset() {
		super.reset();
		if (frame!=null) {
			if (frame instanceof WDCadre)  frame.release();
			frame=null;
		}
		// Clears the right colour too, since the parent's reset does not know this slot.
		// Visibility is left as is.
		this.extraValue = null;
	}

}
