/*
 * Buffered stream whose mark always keeps at least 131072 bytes available for reset, whatever
 * smaller limit a caller asks for.
 */
package fr.pcsoft.wdjava.ui.widget;

import java.io.BufferedInputStream;
import java.io.InputStream;

final class MarkableInputStream extends BufferedInputStream {

      MarkableInputStream(final InputStream in) {
            super(in);
      }

      @Override
      public synchronized void mark(final int readlimit) {
            super.mark(Math.max(readlimit, 131072));
      }
}
