/*
 * Runnable posted by FocusError.requestFocus that calls prendreFocus on the component captured
 * when it was built.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.ui.UIComponent;

class FocusRunnable implements Runnable {
  FocusRunnable(FocusError error, UIComponent component)
  {
    this.error = error;this.component = component; }
  
  final FocusError error;final UIComponent component;
  public void run() { component.prendreFocus(); }
}
