/*
 * Callback interface through which an implementer receives a text string.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

interface TextListener
{
  void setText(String string);
}
