package fr.pcsoft.wdjava.ui.drawing.style;

import java.util.List;

/**
 * An interface implemented by elements that can contain children.
 */
interface ElementContainer extends SvgObject {

    public void addChild(SvgNode elem) throws SvgException;

    public List<SvgNode> getChildren();
}
