package fr.pcsoft.wdjava.ui.drawing.style;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Base class of elements that can be added as the children of a container.
 */
public abstract class SvgNode implements SvgObject {
    final private static String ASSERT_TAG = decodeString(toKeyChars(""));

    private static String decodeString(char[] cArrKey) {
        int nLength = cArrKey.length;
        for (int nCpt = 0; nLength > nCpt; nCpt++)
            cArrKey[nCpt] = (char) (cArrKey[nCpt] ^ ((nCpt % 5) == 3 ? 20 : ((nCpt % 5) == 2 ? 24 : ((nCpt % 5) == 1 ? 125 : ((nCpt % 5) == 0 ? 69 : 65)))));
        String strDecodedString = new String(cArrKey);
        return strDecodedString.intern();
    }

    private static char[] toKeyChars(String strKey) {
        char[] cArrKey = strKey.toCharArray();
        if (cArrKey.length < 2) {
            cArrKey[0] = (char) (cArrKey[0] ^ 'A');
        }
        return cArrKey;
    }

    private ElementContainer parent;

    public SvgNode() {
        super();
    }

    // Releasing a node detaches it (and its children) from the tree
    @Override
    public void release() {
        detach();
    }

    public void detach() {
        parent = null;
    }

    @Override
    public Paint2 getDocument() {
        return parent != null ? parent.getDocument() : null;
    }

    /**
     * Set the parent ElementContainer of this node. A node is only allowed one parent.
     */
    @Override
    public void setParent(ElementContainer _parent) throws SvgException {
        DebugLog.assertTrue(parent == null, ASSERT_TAG);
        parent = _parent;
    }

    @Override
    public final ElementContainer getParent() {
        return parent;
    }
}
