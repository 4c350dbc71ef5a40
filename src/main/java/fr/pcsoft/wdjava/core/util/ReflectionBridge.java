/*
 * Looks up, once at class load, a public static field value and a public method that takes a
 * CharSequence and that field's type, using the thread's context class loader. The three accessors
 * only return what the static block stored. Callers must check isAvailable before using the method
 * or the value, since any failure leaves both null.
 */
package fr.pcsoft.wdjava.core.util;

import java.lang.reflect.Method;

class ReflectionBridge {
	private static Method statMethod = null;
	private static Object statFieldValue = null;
	private static boolean statAvailable = false;
	static {
		try {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			// With no context class loader the lookup is skipped and the bridge stays unavailable.
			if (cl != null) {
				Class<?> fieldOwnerClass = cl
						.loadClass(decode(decodeChars(""))); 
				// get(null) reads the field statically; its class also serves as the method's
				// second parameter type below.
				statFieldValue = fieldOwnerClass.getField(
						decode(decodeChars(""))).get(null); 
				statMethod = cl.loadClass(
						decode(decodeChars(""))) 
						.getMethod(decode(decodeChars(""))
								, CharSequence.class, fieldOwnerClass);
				// Set only after every lookup succeeded, so true means both the method and the
				// value are present.
				statAvailable = true;
			}
		} catch (Exception ex) {
			// Any exception in any step resets all three fields, so a partial lookup is never
			// exposed.
			statAvailable = false;
			statFieldValue = null;
			statMethod = null;
		}
	}

	/**
	 * Private so that the class holds static state only and is never instantiated.
	 */
	private ReflectionBridge() {

	}

	static boolean isAvailable() {
		return statAvailable;
	}

	static Object getFieldValue() {
		return statFieldValue;
	}

	static Method getMethod() {
		return statMethod;
	}

	// Encoded string decryptor
	private static String decode(char[] chars) {
		// Same position-keyed XOR scheme as the other classes, with this class's own key
		// characters.
		int length = chars.length;
		for(int i=0;length>i;i++) {
			char c = chars[i];
			char key;
			switch(i % 5)
			{
			case 0:key = ',';break;
			case 1:key = '5';break;
			case 2:key = 'F';break;
			case 3:key = '}';break;
			default:key = 0x1E;break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}
	private static char[] decodeChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length<2)
			chars[0] = (char)(chars[0]^0x1E);
		return chars;
	}
}
