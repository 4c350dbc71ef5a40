/*
 * Event is a Channel whose acquire refuses to run while the inherited count is zero and throws a
 * localized IllegalStateException instead; any other count defers to Channel.acquire.
 */
package fr.pcsoft.wdjava.threads;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

public class Event extends Channel {

  private static final String message = decodeChars(toChars(""));
  
  @Override
  public synchronized int acquire(int pFlag) {
		if(count==0) {
			throw new IllegalStateException(MessageBundle.getMessage(message));
		}
		return super.acquire(pFlag);
	}
  
  private static String decodeChars(char[] encodedChars) {
    int length = encodedChars.length;
    for (int i = 0; i < length; i++) {
      // Each char is XORed with one of five key chars picked by its index mod 5; for example,
      // index 7 gives 7 % 5 = 2, so it uses the space key.
      encodedChars[i] = (char) (encodedChars[i] ^ (i % 5 == 0 ? 'N'
          : (i % 5 == 1 ? 's' : (i % 5 == 2 ? ' ' : (i % 5 == 3 ? '^'
              : '6')))));
    }
    return new String(encodedChars).intern();
  }

  private static char[] toChars(String encodedString) {
    char[] encodedChars = encodedString.toCharArray();
    if (encodedChars.length < 2) {
      encodedChars[0] = (char) (encodedChars[0] ^ '6');
    }
    return encodedChars;
  }
}
