/*
 * Stores a typeface and two colours under KEY_LEFT and KEY_RIGHT. Any other key goes to the base
 * class, which logs it and keeps nothing.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.color.WDColor;
import fr.pcsoft.wdjava.ui.font.FontStyleInfo;

/**
 * Implementation de Stylable avec des couleurs 
 * 
 *
 */
public class ElementStyle extends AbstractStyle{
	
	private FontStyleInfo element;
	
	private WDColor left;
	
	/**
	 * Protected so that FrameStyle can check whether its own right colour is the UNSET marker.
	 */
	protected WDColor right;
	
	public ElementStyle() {
		this.element=null;
		this.left=null;
		this.right=null;
	}

	public ElementStyle(FontStyleInfo pTypeface, WDColor pLeft, WDColor pRight) {
		this.element=pTypeface;
		this.left=pLeft;
		this.right=pRight;	
	}

	@Override
	public void setValue(int pKey, Object pValue) {
		switch (pKey)
		{
		case KEY_LEFT:left=(WDColor) pValue;break;
		case KEY_RIGHT:right=(WDColor) pValue;break;
		case KEY_ELEMENT:element=(FontStyleInfo) pValue;break;
		default:
			// Unknown keys reach the base class, which only logs; subclasses handle their extra
			// keys before calling here.
			super.setValue(pKey, pValue);
		}
	}
	
	@Override
	public Object getOwnValue(int pKey) {
		Object theResult;
		switch (pKey)
		{
		case KEY_LEFT:theResult=left;break;
		case KEY_RIGHT:theResult=right;break;
		case KEY_ELEMENT:theResult=element;break;
		default:
			theResult=super.getOwnValue(pKey);
		}
		return theResult;
	}

	@Override
	public void reset() {
		element=null;
		left=null;
		right=null;
	}
}
