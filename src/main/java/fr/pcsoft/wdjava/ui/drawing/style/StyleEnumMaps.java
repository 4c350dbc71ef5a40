/*
 * Builds lookup tables from enum ordinals to small fixed case numbers for LineJoin, LineCap and
 * Unit, read by switches such as the cap and join handling in PaintState. Each table is sized to
 * its enum's value count, so ordinals without an entry read 0 and match no case. Each assignment
 * sits in its own try that swallows NoSuchFieldError, so a constant missing from the enum at run
 * time leaves its slot at 0 instead of failing class initialisation.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

class StyleEnumMaps {
    static final int[] unitMap;
    static final int[] capMap;
    static final int[] joinMap;

    static {
        // These values match PaintState's join switch: MITER 1, ROUND 2, BEVEL 3.
        joinMap = new int[LineJoin.values().length];
        try {
            joinMap[LineJoin.MITER.ordinal()] = 1;

        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            joinMap[LineJoin.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            joinMap[LineJoin.BEVEL.ordinal()] = 3;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        // ROUNDED maps to 2, the case that selects Paint.Cap.ROUND in PaintState.
        capMap = new int[LineCap.values().length];
        try {
            capMap[LineCap.BUTT.ordinal()] = 1;

        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            capMap[LineCap.ROUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            capMap[LineCap.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        // px through percent receive 1 to 9 in the order assigned below.
        unitMap = new int[Unit.values().length];
        try {
            unitMap[Unit.px.ordinal()] = 1;

        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            unitMap[Unit.em.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            unitMap[Unit.ex.ordinal()] = 3;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            unitMap[Unit.in.ordinal()] = 4;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            unitMap[Unit.cm.ordinal()] = 5;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            unitMap[Unit.mm.ordinal()] = 6;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            unitMap[Unit.pt.ordinal()] = 7;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            unitMap[Unit.pc.ordinal()] = 8;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            unitMap[Unit.percent.ordinal()] = 9;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
    }
}
