/*
 * Lets a collection traversal start only when the loop variable has extended type 2005 (0x7d5).
 * setUp runs the inherited preparation first, then raises a runtime error naming the actual and
 * the expected type if the check fails.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.TypeNames;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.base.CollectionParcours;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

class TypeVerifier2005 extends CollectionParcours {
	/**
	 * Message template filled in setUp with two arguments: the loop variable's type name, then the
	 * expected type name.
	 */
	private static final String TYPE_ERROR_MESSAGE = decode(prepare(""));
	final AttributCollection owner;

	// XOR-decodes an obfuscated string with a 5-character key
	private static String decode(char[] arrayOfChar) {
		int i = arrayOfChar.length;
		for (int j = 0; i > j; j++) {
			int k = arrayOfChar[j];
			// The key slot repeats every five characters, so index 5 is combined with the same
			// value as index 0.
			k = (k) ^ ((j%5)==0?0x23:(j%5)==1?0x68:(j%5)==2?0x1c:(j%5)==3?0x3b:0x6a);
			arrayOfChar[j] = ((char)k);
		}
		return new String(arrayOfChar).intern();
	}

	// Single-character strings get an extra XOR before decoding
	private static char[] prepare(String paramString) {
		char[] arrayOfChar = paramString.toCharArray();
		if (arrayOfChar.length<2) {
			// For a one-character array this value is applied on top of the index-0 key that
			// decode uses afterwards.
			arrayOfChar[0] ^= 0x6a;
		}
		return arrayOfChar;
	}

	TypeVerifier2005(AttributCollection owner, WDCollection collection,
			WDObjet begin, WDObjet end, WDObjet current, boolean forward, boolean reversed) {
		super(collection, begin, end, current, forward, reversed);
		this.owner = owner;
	}

	@Override
	protected void setUp() {
		super.setUp();
		// The comparison happens after super.setUp(), so the inherited preparation runs even when
		// the type is rejected.
		if ((this.begin.getTypeVarExt() == 0x7d5)) {
			return;
		}
		WDErreurManager.raiseError(MessageBundle.getMessageWith2Args(TYPE_ERROR_MESSAGE,
				this.begin.getNomType(), TypeNames.getName(2005)));
	}
}
