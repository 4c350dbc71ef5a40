/*
 * Adds one Integer slot under KEY_COUNT to the element style. It starts null and is cleared by
 * reset.
 */
package fr.pcsoft.wdjava.ui.style;

/**
 * Style avec une valeur entiere supplementaire.
 * 
 *
 */
public class IntegerStyle extends ElementStyle {

	/**
	 * Boxed so that null can mean "not set", which lets a recursive getValue ask the parent.
	 */
	private Integer count;	
	
	@Override
	public void setValue(int pKey, Object pValue) {
		switch (pKey)
		{
		case KEY_COUNT:count=(Integer) pValue;break;
		default:super.setValue(pKey, pValue);break;
		}
	}
	
	@Override
	public Object getOwnValue(int pKey) {
		Object theResult;
		switch (pKey)
		{
		case KEY_COUNT:theResult=count;break;
		default:
			theResult=super.getOwnValue(pKey);
		}
		return theResult;
	}

	@Override
	public void reset() {
		super.reset();
		count=null;
	}

}
