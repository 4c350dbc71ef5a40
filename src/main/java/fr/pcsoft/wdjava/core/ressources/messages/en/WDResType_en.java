package fr.pcsoft.wdjava.core.ressources.messages.en;

import java.util.ListResourceBundle;

public class WDResType_en
  extends ListResourceBundle
{
	static final Object[][] typeEntries = {
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), "" },    //$NON-NLS-1$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
				{ decode( toChars( "" ) ), decode( toChars( "" ) ) },    //$NON-NLS-1$ $NON-NLS-2$
	};

	private static String decode(char[] chars) {
		int key;
		for (int i = 0, length = chars.length; length > i; ++i) {
			char c = chars[i];
			switch (i % 5) {
				case 0 :
					key = 0x66;
					break;
				case 1 :
					key = 0x43;
					break;
				case 2 :
					key = 0x36;
					break;
				case 3 :
					key = 0x6f;
					break;
				case 4 :
				default :
					key = 0x75;
					break;
			}
			c ^= key;
			chars[i] = c;
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] tC = s.toCharArray();
		if (tC.length < 2) {
			tC[0] ^= 0x75;
		}
		return tC;
	}

	@Override
	public Object[][] getContents() {
		return typeEntries;
	}
}
