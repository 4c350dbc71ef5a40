/*
 * Shared contract for releasing an SVG object and navigating to its document and parent.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

public abstract interface SvgObject {
   public void release();

   public Paint2 getDocument();

   public SvgObject getParent();

   public void setParent(ElementContainer container) throws SvgException;
}
