/*
 * Holds the shared lookup logic for a chain of style objects, where each style reads its own slot
 * first and asks its parent when that slot is empty. Subclasses store values by overriding
 * getOwnValue and setValue; the versions here only log the key and keep nothing. In getValue, an
 * empty key-element slot at the root falls back to the default typeface, and an unresolved
 * descriptor is resolved against this style. A slot holding the UNSET marker falls through to the
 * parent, or to the transparent colour at the root. Flags live in the typeface's flag bits, so
 * setFlag replaces the whole element through setValue.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.color.WDColor;
import fr.pcsoft.wdjava.ui.font.FontStyleInfo;
import fr.pcsoft.wdjava.ui.font.StyleDescriptor;
import fr.pcsoft.wdjava.ui.font.StyledTypeface;

public abstract class AbstractStyle implements StyleProperties {
	private static final String[] messages={
		/*00*/ decode(splitKey("")),
		/*01*/ decode(splitKey(""))
	};

	/**
	 * Returns null here, so resolveElement goes to the parent or the default typeface unless a
	 * subclass overrides this.
	 */
	protected FontStyleInfo getElement() {
		return null;
	}


	/**
	 * When pRecursif is set, a null element is looked up in an AbstractStyle parent, and the
	 * default typeface is used when there is no such parent. An unresolved element is resolved
	 * against this style; without pRecursif the own element is returned unchanged.
	 */
	private FontStyleInfo resolveElement(boolean pRecursif) {
		FontStyleInfo theResult = getElement();
		if (pRecursif) {
			if (theResult == null) {
				final StyleProperties theParent = getParent();
				if (theParent != null && theParent instanceof  AbstractStyle) {
					 theResult =  ((AbstractStyle) theParent).resolveElement(pRecursif);
				} else {
					theResult = StyledTypeface.getDefault() ;
				}
			} else if (theResult.isUnresolved()) {
				theResult = ((StyleDescriptor)theResult).resolve(this);
			}
		}

		return theResult;
	}

	/**
	 * Alters the given array in place and interns the result, so equal texts share one String
	 * instance.
	 */
	private static String decode(char[] data) {
		final int theLength=data.length;
		for (int i = 0; i < theLength; i++) {
			int x;
			switch (i%5) {
			case 0:x=0x4D;break;
			case 1:x=0x75;break;
			case 2:x=0x38;break;
			case 3:x=0x36;break;
			default:x=0x10;break;
			}
			data[i]^=x;
		}
		return  new String(data).intern();
	}

	private static char[] splitKey(String pKey) {
		final char[] data=pKey.toCharArray();
		final int theLength=data.length;
		if (theLength < 2) data[0]^=0x10|0x00;
		return data;
	}


	@Override
	public StyleProperties getParent() {
		return null;
	}

	/**
	 * Only null and UNSET trigger a parent lookup, and only with pRecursif. An unresolved element
	 * held by this style is resolved here before it is returned.
	 */
	@Override
	public Object getValue(int pKey, boolean pRecursif) {
		Object theValue = getOwnValue(pKey);
		if (theValue == null && pRecursif) {
			final StyleProperties theParent = getParent();
			if (theParent != null) {
				theValue = theParent.getValue(pKey,pRecursif);
			}
			else if (pKey == KEY_ELEMENT)
			{
				theValue= StyledTypeface.getDefault() ;
			}
			else
			{
				theValue= null;
			}
		}
		else if (pRecursif && pKey == KEY_ELEMENT && ((FontStyleInfo) theValue).isUnresolved())
		{
			theValue = ((StyleDescriptor)theValue).resolve(this);
		}
		else if (pRecursif && theValue==UNSET) {
			final StyleProperties theParent = getParent();
			if (theParent != null) {
				theValue = theParent.getValue(pKey,true);
			} else {
				theValue=WDColor.getTransparent();
			}
		}
		
		return theValue;
	}


	@Override
	public void setValue(int pKey, Object pValue) {
		DebugLog.log(messages[0]+pKey+messages[1]); //$NON-NLS-1$
	}
	
	
	@SuppressWarnings("unused")
	protected void onChanged(FontStyleInfo pTypeface) {
	}

	/**
	 * True when any bit of pFlag is set. For example, flags 0x9 tested with FLAG_VISIBLE (0x8)
	 * give 0x8 > 0, which is true.
	 */
	@Override
	public final boolean hasFlag(int pFlag) {
		final StyledTypeface theTypeface = (StyledTypeface)getValue(KEY_ELEMENT, true);
		return theTypeface!=null ? (theTypeface.getFlags()&pFlag)>0 : false;
	}

	@Override
	public Object getOwnValue(int pKey) {
		DebugLog.log(messages[0]+pKey+messages[1]); //$NON-NLS-1$
		return null;
	}

	/**
	 * Reads only this style's own slot, with no parent lookup. An UNSET marker comes back as is,
	 * not replaced by pDefault.
	 */
	@Override
	public Object getValueOr(int pKey,Object pDefault) {
		 Object theExisting=getOwnValue(pKey);
		 return theExisting!=null ? theExisting : pDefault;
		}

	
	
	/**
	 * The typeface may come from a parent, but the changed copy is written into this style's own
	 * slot. For example, flags 0x9 with FLAG_ENABLED cleared become 0x8. The method returns true
	 * whenever a typeface was found, even if this class's setValue only logs.
	 */
	@Override
	public final boolean setFlag(int pFlag, boolean pState) {
		boolean theResult=false;
		final StyledTypeface theTypeface = (StyledTypeface)getValue(KEY_ELEMENT, true);
		if (theTypeface != null) {	
			final int theFlags = theTypeface.getFlags();
			setValue(KEY_ELEMENT, theTypeface.withFlags( pState ? theFlags | pFlag : theFlags & ~pFlag));
			theResult = true;
		}
		return theResult;
	}
	

}
