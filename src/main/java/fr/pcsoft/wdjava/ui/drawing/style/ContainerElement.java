/*
 * Keeps an ordered list of child nodes under a styled element; the list is created on the first
 * addChild or replaced in one step by setChildren. While no list exists, getChildren, childCount
 * and lastChild answer as for an empty container: an immutable empty list, 0 and null. addChild
 * only appends and does not call setParent on the child. detach runs the superclass teardown
 * first, then detaches each child and drops the list, so detaching a container tears down its
 * whole subtree.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Base class of elements that can contain child nodes.
 */
abstract class ContainerElement extends StyledElement implements ElementContainer {
    /**
     * Tag passed to the assertion in setChildren.
     */
    final private static String ASSERT_TAG = decodeString(toKeyChars(""));

    private static String decodeString(char[] cArrKey) {
        int nLength = cArrKey.length;
        for (int nCpt = 0; nLength > nCpt; nCpt++)
            cArrKey[nCpt] = (char) (cArrKey[nCpt] ^ ((nCpt % 5) == 3 ? 50 : ((nCpt % 5) == 2 ? 21 : ((nCpt % 5) == 1 ? 94 : ((nCpt % 5) == 0 ? 9 : 1)))));
        String strDecodedString = new String(cArrKey);
        return strDecodedString.intern();
    }

    private static char[] toKeyChars(String strKey) {
        char[] cArrKey = strKey.toCharArray();
        if (cArrKey.length < 2) {
            cArrKey[0] = (char) (cArrKey[0] ^ 0x01);
        }
        return cArrKey;
    }

    public ContainerElement() {
        super();
    }

    /**
     * Stays null until a child is added or setChildren runs, and detach sets it back to null.
     */
    private LinkedList<SvgNode> children = null;

    @Override
    public void detach() {
        super.detach();
        if (children != null) {
            for (SvgNode e : children)
            {
                e.detach();
            }
            children.clear();
            children = null;
        }
    }

    @Override
    public void addChild(SvgNode child) throws SvgException {
        if (children == null)
        {
            children = new LinkedList<SvgNode>();
        }
        children.add(child);
    }

    /**
     * Set the children of this container, which is expected to be empty. A LinkedList is used internally without copying.
     */
    public final void setChildren(List<SvgNode> _children) {
        DebugLog.assertTrue(children == null || children.size() == 0, ASSERT_TAG);
        if (_children instanceof LinkedList == false) {
            children = new LinkedList<SvgNode>(_children);
        }
        else {
            // The caller's own list is kept, so later addChild calls also change that list.
            children = (LinkedList<SvgNode>) _children;
        }
    }

    @Override
    public List<SvgNode> getChildren() {
        return children != null ? children : Collections.<SvgNode> emptyList();
    }

    public final int childCount() {
        return children != null ? children.size() : 0;
    }

    public final SvgNode lastChild() {
        // If setChildren stored an empty list, getLast throws NoSuchElementException instead of
        // this returning null.
        return children != null ? children.getLast() : null;
    }
}
