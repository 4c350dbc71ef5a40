/*
 * Stores a style for a control in four slots: a typeface, one colour under KEY_LEFT, and two
 * integer modes. Any other key is silently ignored on write and read back as null, and none is
 * passed on to the base class.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.color.WDColor;
import fr.pcsoft.wdjava.ui.font.FontStyleInfo;

/**
 * Implementation de Stylable pour les controles.
 * 
 *
 */
public class ComponentStyle extends AbstractStyle {
	private FontStyleInfo element;
	
	private WDColor value;
	
	private Integer modeX;
	
	private Integer modeY;

	/**
	 * Shared instances, so a constructor given 0 or 1 reuses them instead of boxing a new Integer.
	 */
	public static final Integer ZERO=new Integer(0);
	
	public static final Integer ONE=new Integer(1);
	
	
	public ComponentStyle() {
		this.element=null;
		this.value=null;
		this.modeX=ZERO;
		this.modeY=ONE;
	}
	
	/**
	 * For example, pModeX = 0 keeps the shared ZERO, while pModeX = 3 stores a new Integer(3). The
	 * Y mode always starts as ONE.
	 */
	public ComponentStyle(FontStyleInfo pTypeface, WDColor pValue, int pModeX) {
		this.element=pTypeface;
		this.value=pValue;
		this.modeX=ZERO;
		if (pModeX!= modeX.intValue()) modeX=new Integer(pModeX);
		this.modeY=ONE;
	}

	public ComponentStyle(FontStyleInfo pTypeface, WDColor pValue, int pModeX,int pModeY) {
		this.element=pTypeface;
		this.value=pValue;
		this.modeX=ZERO;
		if (pModeX!= modeX.intValue()) modeX=new Integer(pModeX);
		this.modeY=ONE;
		if (pModeY!= modeY.intValue()) modeY=new Integer(pModeY);
	}
	
	@Override
	public void setValue(int pKey, Object pValue) {
		// There is no default call to super, so keys such as KEY_RIGHT are dropped without the
		// base class's log line.
		switch (pKey)
		{
		case KEY_LEFT:value=(WDColor) pValue;break;
		case KEY_MODE_X:modeX=(Integer) pValue;break;
		case KEY_MODE_Y:modeY=(Integer) pValue;break;
		case KEY_ELEMENT:element=(FontStyleInfo) pValue;break;
		default:
		}
	}
	
	@Override
	public Object getOwnValue(int pKey) {
		Object theResult;
		switch (pKey)
		{
		case KEY_LEFT:theResult=value;break;
		case KEY_MODE_X:theResult=modeX;break;
		case KEY_MODE_Y:theResult=modeY;break;
		case KEY_ELEMENT:theResult=element;break;
		default:
			theResult=null;
		}
		return theResult;
	}

	/**
	 * Modes become null rather than ZERO and ONE, so a recursive getValue afterwards takes the
	 * mode from the parent.
	 */
	@Override
	public void reset() {
		element=null;
		value=null;
		modeX=null;
		modeY=null;
	}

}
