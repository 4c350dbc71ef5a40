package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * An interface implemented by values that can be reset.
 */
interface Resettable {
    // A few useful constants
    public static final ColorValue NONE = new ColorValue(-1);

    public static final ColorValue ZERO = new ColorValue(0);

    /**
     * Resets this value.
     */
    public void reset();
}
