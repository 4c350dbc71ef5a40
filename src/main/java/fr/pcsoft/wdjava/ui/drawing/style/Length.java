/*
 * Pairs a float value with a Unit, which is px unless one is given, and converts absolute units to
 * pixels for a given dpi.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * Represents a length: a value and the unit of that value.
 */
public final class Length {

    private float value = 0;

    private Unit unit = Unit.px;

    public Length(float value) {
        this.value = value;
    }

    public Length(float v, Unit u) {
        value = v;
        unit = u;
    }

    /**
     * Treats dpi as pixels per inch: at 96 dpi, 2.54 cm gives 96 and 12 pt gives 16, while px,
     * percent and any other unit return the value unchanged.
     */
    public final float toPixels(float dpi) {
        float ret;
        switch (unit) {
            case in :
                ret = value * dpi;
                break;
            case cm :
                ret = value * dpi / 2.54f;
                break;
            case mm :
                ret = value * dpi / 25.4f;
                break;
            case pt :
                ret = value * dpi / 72f;
                break;
            case pc :
                ret = value * dpi / 6f;
                break;
            default :
                ret = value;
        }
        return ret;
    }

    public final Unit getUnit() {
        return unit;
    }

    public final float getValue() {
        return value;
    }

    public void clearUnit() {
        unit = null;
    }
}
