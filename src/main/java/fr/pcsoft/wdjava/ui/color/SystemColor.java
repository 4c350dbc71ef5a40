/*
 * Supplies a small set of opaque system colors as lazily created singletons that report themselves
 * as system colors. Each getter builds its instance from RGBA components on its first call and
 * returns that same object afterwards. Several getters only forward to another, so for example the
 * default background and the button face are one instance. WDColor.fromValue maps its system codes
 * onto these getters, and a helper builds a text color list that switches to white when selected.
 */
package fr.pcsoft.wdjava.ui.color;

import android.content.res.ColorStateList;
import android.widget.TextView;

public class SystemColor extends WDColor {

    private static SystemColor cachedButtonFace    = null;
    private static SystemColor cachedBlackTheme = null;
    private static SystemColor cachedWhiteTheme    = null;
    private static SystemColor cachedTitleBlue    = null;
    private static SystemColor cachedMidGray    = null;
    private static SystemColor cachedDarkGray    = null;


    /**
     * Private constructors mean instances come only from the static getters, which keeps each
     * system color a single shared object.
     */
    private SystemColor(int argb) {
        super(argb);
    }

    private SystemColor(int red, int green, int blue, int alpha) {
        super(red, green, blue, alpha);
    }


    /**
     * Forwarding instead of caching separately makes getDefaultBackground() == getButtonFace()
     * hold by identity.
     */
    public static final SystemColor  getDefaultBackground() {
        return getButtonFace();
    }

    public static final SystemColor  getLightText() {
        return getPureWhite();
    }

    public static final SystemColor  getTitleBlue() {
        if (cachedTitleBlue == null) {
            // The packing constructor turns (10, 36, 106, 255) into 0xff0a246a.
            cachedTitleBlue = new SystemColor(10, 36, 106, 255);
        }

        return cachedTitleBlue;
    }

    public static final  SystemColor getWindowBackground() {
        return getPureWhite();
    }

    public static final SystemColor getButtonFace() {
        if (cachedButtonFace == null) {
            cachedButtonFace = new SystemColor(212, 208, 200, 255);
        }

        return cachedButtonFace;
    }

    public static final  ColorStateList createTextColorStateList(TextView tv){
             // ColorStateList uses the first spec the view's states match, so the selected spec
             // must come before the empty spec, which matches every state; the fallback is the
             // view's default text color read at call time, so later changes to it are not picked
             // up.
             return new ColorStateList(
                                       new int[][]{
                                               new int[]{ android.R.attr.state_selected },
                                               new int[0]
                                                  },
                                       new int[]{
                                                 0xffffffff,
                                                 tv.getTextColors().getDefaultColor()  }
                                       ) ;
    }

    public static WDColor lookupColor(int argb){
        return null ;
    }

    public static WDColor findColor(int argb){
        return null;
    }

    public static final SystemColor getMidGray() {
        if (cachedMidGray == null) {
            cachedMidGray = new SystemColor(128, 128, 128, 255);
        }

        return cachedMidGray;
    }

    public static final SystemColor getDarkGray() {
        if (cachedDarkGray == null) {
            cachedDarkGray = new SystemColor(64, 64, 64, 255);
        }

        return cachedDarkGray;

    }

    public static final SystemColor getDefaultText() {
        return getPureBlack();
    }

    public static final SystemColor getDefaultBorder() {
        return getPureBlack();
    }

    public static final SystemColor getPureWhite() {
          if( cachedWhiteTheme == null ) {
              cachedWhiteTheme = new SystemColor(255, 255, 255, 255);
          }
        return cachedWhiteTheme ;
    }

    public static final SystemColor getPureBlack() {
        if( cachedBlackTheme == null ) {
            cachedBlackTheme = new SystemColor(0, 0, 0, 255);
        }
        return cachedBlackTheme ;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isSystemColor(){
         // Overrides WDColor's false so callers can tell these shared instances from plain colors.
         return true ;
    }
}
