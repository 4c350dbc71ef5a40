package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * An interface implemented by values that can be reset.
 */
interface Resettable {
    // A few useful constants
    public static final ColorValue NONE = new ColorValue(-1, null);

    public static final ColorValue ZERO = new ColorValue(0, null);

    /**
     * Resets this value.
     */
    public void reset();
}
