/*
 * Runs the task like ResultTask but recovers once from OutOfMemoryError. ResultTask.run already
 * catches Exception, so only Errors reach this handler. After notifying the project, logging and
 * requesting garbage collection, it runs the task a second time through execute.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

public abstract class RetryableTask <T> extends ResultTask <T> {
	static private final String[] decodedStrings;
	
	static {
		char[] c;
		c = toDecodeChars("");
		final String str1 = xorDecode(c);
		c = toDecodeChars("");
		final String str2 = xorDecode(c);
		decodedStrings = new String [] {str1,str2};
	}
	
	protected void execute() {
		// Calls ResultTask.run directly and not this class's run, so the retry cannot lead to a
		// third attempt.
		super.run();
	}

	@Override
	public void run() {
		try {
			super.run();
		} catch (OutOfMemoryError oe) {
			WDProjet.getInstance().notifSaturationMemoire();
			DebugLog.log(decodedStrings[1]);
			System.gc();
			try {
				this.execute();
			} catch (OutOfMemoryError oe2) {
				// A second OutOfMemoryError is reported through WDErreurManager and is not thrown
				// to the caller.
				WDErreurManager.raiseError(MessageBundle.getMessage(decodedStrings[0]));
			}
		}
	}

	private static final String xorDecode(char[] c)
	{		
		for(int i = 0, maxi = c.length; maxi > i;i++) {
			int xor;
			switch(i % 5) {
				case 4 :
					xor = 16;
					break;
				case 3 :
					xor = 124;
					break;
				case 2 :
					xor = 119;
					break;
				case 1 :
					xor = 31;
					break;
				default:
					xor = 117;
			}
			c[i] = (char)(xor ^ c[i]);
		}
		return new String(c).intern();
	}

	private static final char[] toDecodeChars(String content)
	{
		char[] c = content.toCharArray();
		if(c.length < 2 ) {
			c[0] = (char)((int)c[0] ^ 16);
		}
		return c;
	}
}
