/*
 * Checked exception without a message; the parser throws it for a malformed tag and keeps that tag
 * as text.
 */
package fr.pcsoft.wdjava.ui.markup;

final class MarkupException extends Exception {

   MarkupException() {
      super();
   }
}
