/*
 * Gives a tree node an id, a Style created on first request and a bounds rectangle, plus one
 * setAttribute hook for each value type. Every setAttribute overload here only reports a failure
 * through DebugLog, with a message built from the attribute name and the runtime class name, so a
 * subclass must override the overloads for the attributes it accepts. detach clears the parent
 * through SvgNode, then drops the id and releases and drops the style, while the bounds are left
 * in place.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.Path;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Base class of elements that carry an id, a style and bounds.
 */
public abstract class StyledElement extends SvgNode
{
    /**
     * Message pieces for the setAttribute fallbacks: piece 1 goes before the attribute name and
     * piece 0 before the class name.
     */
    final static private String[] decodedStrings = new String[] { decodeString(toKeyChars("")), decodeString(toKeyChars("")) };

    private static String decodeString(char[] cArrKey)
    {
        int nLength = cArrKey.length;
        // Décodage du tableau de caractères
        for (int nCpt = 0; nLength > nCpt; nCpt++)
            cArrKey[nCpt] = (char) (cArrKey[nCpt] ^ ((nCpt % 5) == 3 ? 10 : ((nCpt % 5) == 2 ? 55 : ((nCpt % 5) == 1 ? 127 : ((nCpt % 5) == 0 ? 116 : 16)))));
        String strDecodedString = new String(cArrKey);
        return strDecodedString.intern();
    }

    private static char[] toKeyChars(String strKey)
    {
        char[] cArrKey = strKey.toCharArray();
        if (cArrKey.length < 2)
        {
            cArrKey[0] = (char) (cArrKey[0] ^ 0x10);
        }
        return cArrKey;
    }

    private String id = null;

    /**
     * Null until getOrCreateStyle runs, so getStyle can return null.
     */
    private Style style = null;

    /**
     * Only set through setBounds, which stores the passed RectF itself, so later edits to that
     * rectangle show through here.
     */
    private RectF bounds = null;

    public StyledElement()
    {
        super();
    }

    @Override
    public void detach()
    {
        super.detach();
        id = null;
        if (style != null)
        {
            style.release();
            style = null;
        }
    }

    // Subclasses should override this method to receive calls to
    // set each possible attribute's value.
    /**
     * Set the value for an attribute.
     */
    public void setAttribute(Attribute name, float value) throws SvgException
    {
        DebugLog.fail(decodedStrings[1] +name.name()+ decodedStrings[0] + this.getClass().getName());
    }

    public void setAttribute(Attribute name, Path value) throws SvgException
    {
        DebugLog.fail(decodedStrings[1] +name.name()+ decodedStrings[0] + this.getClass().getName());
    }

    public void setAttribute(Attribute name, RectF value) throws SvgException
    {
        DebugLog.fail(decodedStrings[1] +name.name()+ decodedStrings[0] + this.getClass().getName());
    }

    public void setAttribute(Attribute name, Length value) throws SvgException
    {
        DebugLog.fail(decodedStrings[1] +name.name()+ decodedStrings[0] + this.getClass().getName());
    }

    public void setAttribute(Attribute name, String value) throws SvgException
    {
        DebugLog.fail(decodedStrings[1] +name.name()+ decodedStrings[0] + this.getClass().getName());
    }

    public final void setId(String str)
    {
        id = str;
    }

    public final String getId()
    {
        return id;
    }

    public final RectF getBounds()
    {
        return bounds;
    }

    /**
     * Gets the style for this element, creating an empty one if none exists.
     */
    public final Style getOrCreateStyle()
    {
        if (style == null)
        {
            style = new Style();
        }
        return style;
    }

    public final Style getStyle()
    {
        return style;
    }

    /**
     * Sets the bounds of this element.
     */
    public final void setBounds(RectF r)
    {
        bounds = r;
    }
}
