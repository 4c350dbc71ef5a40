/*
 * Defines the style contract: keys for stored values, flag bits kept in a typeface, and the UNSET
 * colour marker used across the shown implementations.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.color.WDColor;

/**
 * Interface definissant l'API des style pour les controles et leur propriete.
 * 
 */
public interface StyleProperties {
	public static final int NONE = 0x0;

	public static final int FLAG_ALIGN = 0x4;
	
	public static final int FLAG_SELECTED = 0x2;

	public static final int FLAG_ENABLED = 0x01;

	public static final int FLAG_VISIBLE = 0x01 << 3;

	public static final int FLAG_BORDER = 0x01 << 4;

	public static final int FLAG_READONLY = 0x01 << 5;
	
	public static final int FLAG_HIDDEN = 0x01 << 7;

	public static final int FLAG_EXTENDED = 0x1 << 8;

	public static final int FLAG_SCROLL = 0x1 << 9;

	/**
	 * Equals 0x3F, the six lowest bits. FLAG_HIDDEN, FLAG_EXTENDED and FLAG_SCROLL are not
	 * included.
	 */
	public static final int MASK_ALL = FLAG_ENABLED | FLAG_SELECTED | FLAG_BORDER
			| FLAG_ALIGN | FLAG_VISIBLE | FLAG_READONLY;

	public static final int KEY_FRAME = 0x1;

	public static final int KEY_LEFT = 0x1 << 1;

	public static final int KEY_RIGHT = 3;

	public static final int KEY_ELEMENT = 4;

	public static final int KEY_VISIBLE = 5;

	public static final int KEY_MODE_X = 6;

	public static final int KEY_MODE_Y = 7;

	/**
	 * Works out to 11, and KEY_COUNT below to 10.
	 */
	public static final int KEY_LABEL = KEY_MODE_Y + 4;

	public static final int KEY_COUNT = KEY_LABEL-1;

	public static final int KEY_EXTRA = 12;


	public StyleProperties getParent();
	
	public Object getValue(int pKey, boolean pRecursif) ;

	public void setValue(int pKey, Object pValue);

	public Object getValueOr(int pKey, Object pDefault) ;
	
	public Object getOwnValue(int pKey) ;

	/**
	 * Resets the values held by this instance.
	 */
	public void reset() ;


	public boolean setFlag(int pFlag, boolean pValue) ; 

	public boolean hasFlag(int pFlag);


	/**
	 * Matched by reference (==) in the shown code, so another WDColor(0) does not count as UNSET.
	 */
	public static final WDColor UNSET = new WDColor(0);

	
}
