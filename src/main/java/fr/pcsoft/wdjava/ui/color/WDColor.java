/*
 * Wraps one 32-bit ARGB value and offers named colors, each created on first request and cached in
 * a static field, plus fromValue, which turns an integer code into one of those instances or a
 * SystemColor. The value is set only by the constructors and read back through getArgb, the
 * component getters, hashCode and getBrightness. SystemColor extends it to reuse the packing
 * constructor and to override isSystemColor.
 */
package fr.pcsoft.wdjava.ui.color;

import android.graphics.Color;

public class WDColor implements ColorValue{

      /**
       * A raw int rather than a WDColor; getDefaultGray wraps the same value 0xff888888.
       */
      public static final int                GRAY      = 0xff888888;

      /**
       * Built eagerly and a separate object from getBlack(), though both hold 0xff000000;
       * fromValue returns this one only for 0xff000001.
       */
      public static final WDColor            BLACK     = new WDColor( 0xff000000 );
      private static WDColor cachedWhite = null;
      private static WDColor cachedGreen = null;
      private static WDColor cachedPink = null;
      private static WDColor cachedSilver = null;
      private static WDColor cachedGray = null;
      private static WDColor cachedYellow = null;
      private static WDColor cachedMagenta = null;
      private static WDColor cachedTransparent = null;
      private static WDColor cachedBlue = null;
      private static WDColor cachedRed = null;
      private static WDColor cachedDefaultGray = null;
      private static WDColor cachedOrange = null;
      private static WDColor cachedCyan = null;
      private static WDColor cachedBlack = null;

      /**
       * Both constructors overwrite this initial value.
       */
      private int                            argb      = 0xff000000 ;

      public WDColor(int color )
      {
          // Stored as given with no check, so any int is accepted, including one whose alpha byte
          // is zero.
          argb = color;
      }

    /**
     * @param red   - valeur de la composante rouge
     * @param green - valeur de la composante verte
     * @param blue  - valeur de la composante bleue
     * @param alpha
     */
    public WDColor(int red, int green, int blue, int alpha) {
        // Each component is masked to 8 bits before shifting, so out-of-range input wraps instead
        // of spilling into the next channel: (212, 208, 200, 255) gives 0xffd4d0c8, and a red of
        // 256 becomes 0.
        this.argb = ( ( ( alpha & 0xff) << 24 ) |
                      ( ( red & 0xff )   << 16) |
                      ( ( green & 0xff ) << 8) |
                      ( ( blue & 0xff )  << 0)   );
    }


    /**
     * Returns null for any code not listed, so callers must handle null. The plain cases hold red
     * in the low byte and blue in the third, the reverse of the stored ARGB layout: 0x000000ff
     * yields getRed() (0xffff0000) and 0x00ff0000 yields getBlue(). Codes from 0xf1000000 to
     * 0xf7000001 resolve to SystemColor singletons, several sharing a target, e.g. 0xf4000000 and
     * 0xf6000000 both give pure black.
     */
    public static final WDColor fromValue(int value){
          WDColor result = null ;

          switch (value){
              case 0xf1000000    : result = SystemColor.getPureWhite(); break;
              case 0xf1800000    : result = SystemColor.getPureWhite(); break;
              case 0xf2000000    : result = SystemColor.getButtonFace(); break;
              case 0xf3000000    : result = SystemColor.getMidGray(); break;
              case 0xf3800000    : result = SystemColor.getDarkGray(); break;
              case 0xf4000000    : result = SystemColor.getPureBlack(); break;
              case 0xf4800000    : result = SystemColor.getWindowBackground(); break;
              case 0xf5000000    : result = SystemColor.getTitleBlue(); break;
              case 0xf5800000    : result = SystemColor.getDefaultText(); break;
              case 0xf6000000    : result = SystemColor.getPureBlack(); break;
              case 0xf6800000    : result = SystemColor.getButtonFace(); break;
              case 0xf7000000    : result = SystemColor.getDefaultBorder(); break;
              case 0xf7000001    : result = SystemColor.getDefaultBackground(); break;
              case 0xff000001    : result = BLACK; break;
              // All ones maps to the transparent color, not to white; white comes from 0x00ffffff.
              case 0xffffffff    : result = getTransparent(); break;
              // Zero maps to opaque black, not to transparent.
              case 0x00000000    : result = getBlack(); break;
              case 0x000000ff    : result = getRed(); break;
              case 0x0000ff00    : result = getGreen(); break;
              case 0x0000ffff    : result = getYellow(); break;
              case 0x00808080    : result = getGray(); break;
              case 0x00c0c0c0    : result = getSilver(); break;
              case 0x00ff0000    : result = getBlue(); break;
              case 0x00ff00ff    : result = getMagenta(); break;
              case 0x00ffff00    : result = getCyan(); break;
              case 0x00ffffff    : result = getWhite(); break;
          }
          return result;
    }

    public static final WDColor getGreen() {
        if (cachedGreen == null) {
            cachedGreen = new WDColor(0xff00ff00);
        }

        return cachedGreen;
    }

    public static final WDColor getPink() {
        if (cachedPink == null) {
            cachedPink = new WDColor(0xffffafaf);
        }

        return cachedPink;
    }

    public static final WDColor getSilver() {
        if (cachedSilver == null) {
            // 192 in each channel packs to 0xffc0c0c0.
            cachedSilver = new WDColor(192, 192, 192, 255);
        }

        return cachedSilver;
    }

    public static final WDColor getBlack() {
        if (cachedBlack == null) {
            cachedBlack = new WDColor(0xFF000000);
        }

        return cachedBlack;
    }

    public static final WDColor getGray() {
        if (cachedGray == null) {
            // Packs to 0xff808080, darker than getDefaultGray's 0xff888888.
            cachedGray = new WDColor(128, 128, 128, 255);
        }

        return cachedGray;
    }

    public static final WDColor getYellow() {
        if (cachedYellow == null) {
            cachedYellow = new WDColor(0xffffff00);
        }

        return cachedYellow;
    }

    public static final WDColor getMagenta() {
        if (cachedMagenta == null) {
            cachedMagenta = new WDColor(0xffff00ff);
        }

        return cachedMagenta;
    }

    public static final WDColor getTransparent() {
        if (cachedTransparent == null) {
            // The only cached color with alpha 0, hence fully transparent.
            cachedTransparent = new WDColor(0x00000000);
        }

        return cachedTransparent;
    }

    public static final WDColor getBlue() {
        if (cachedBlue == null) {
            cachedBlue = new WDColor(0xff0000ff);
        }

        return cachedBlue;
    }

    public static final WDColor getRed() {
        if (cachedRed == null) {
            cachedRed = new WDColor(0xffff0000);
        }

        return cachedRed;
    }

    public static final WDColor getDefaultGray() {
        if (cachedDefaultGray == null) {
            cachedDefaultGray = new WDColor(0xff888888);
        }

        return cachedDefaultGray;
    }

    public static final WDColor getWhite() {
        if (cachedWhite == null) {
            cachedWhite = new WDColor(0xffffffff);
        }

        return cachedWhite;
    }

    public static final WDColor getCyan() {
        if (cachedCyan == null) {
            cachedCyan = new WDColor(0xff00ffff);
        }

        return cachedCyan;
    }

    public static final WDColor getOrange() {
        if (cachedOrange == null) {
            cachedOrange = new WDColor(0xffffc800);
        }

        return cachedOrange;
    }


    /**
     *  @Description : Obtenir la valeur de la couleur convertie par ColorUtil.toBgrInt
     *
     * @return - valeur convertie
     */
    @Override
    public int getBrightness() {
        // Returns ColorUtil.toBgrInt applied to the stored value instead of computing anything
        // here.
        return ColorUtil.toBgrInt(this.argb);
    }

    /**
     *  @Description : Description : Obtenir la valeur commune de la couleur argb
     *
     * @return - retourner la valeur de la couleur
     */
    @Override
    public int getArgb() {
        return this.argb ;
     }


    /**
     * @Description : WDColor n'est pas une couleur systeme
     *
     * @return - faux dans tous les cas
     */
    @Override
    public boolean isSystemColor() {
        return false;
    }


    public int getBlueComponent(){
        // Color.blue takes the low byte: for 0xffd4d0c8 it returns 200, while the green and red
        // getters return 208 and 212.
        return  Color.blue(argb );
    }

    @Override
    public int hashCode()
    {
      // The hash is the ARGB value itself, so equal values hash alike; equals is inherited from
      // Object, so two instances with the same value still compare by identity.
      return argb;
    }

    public int getGreenComponent(){
        return  Color.green(argb );
    }

    public int getRedComponent(){
        return  Color.red(argb );
    }
}
