/*
 * Converts and adjusts packed 32-bit colours and builds WDColor objects from them. Values move
 * between a byte-swapped BGR layout and ARGB (alpha in bits 24-31, then red, green, blue), and
 * between RGB and HSL, which the shade, hue and palette helpers combine. darken, lighten and
 * toColorObject first ask SystemColor or WDColor for a known colour and otherwise go through
 * cachedColor, which shares the weakly held CACHE. parseColor reads '#' hex, a numeric triplet
 * form or a named entry from the STRINGS table, and reports an error when nothing matches.
 */
package fr.pcsoft.wdjava.ui.color;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.util.HexUtil;
import fr.pcsoft.wdjava.core.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Classe utilitaire pour la gestion de la conversion des couleurs.
 * <br>
 *
 */
public class ColorUtil {

	/**
	 * Lower bound, on the 0-100 HSL lightness scale, for the shades that nextPaletteColor derives.
	 */
	private static final double MIN_LIGHTNESS		= 10d;
	/**
	 * Upper bound, on the same 0-100 scale, for derived palette shades.
	 */
	private static final double MAX_LIGHTNESS		= 92d;
	/**
	 * Number of lighter shade levels tried before the darker ones in nextPaletteColor.
	 */
	private static final int LIGHTNESS_STEPS		= 2;
	/**
	 * Lightness points added or removed per shade level.
	 */
	private static final double LIGHTNESS_STEP		= 4.5d;
	/**
	 * 2*2+7 = 11 shade levels per pass over the palette: level 0 unchanged, levels 1-2 lighter,
	 * levels 3-10 darker.
	 */
	private static final int SHADE_COUNT			= 2*LIGHTNESS_STEPS+7;

	/**
	 * Shared counter that nextPaletteColor reads and then advances when it is called with 0.
	 */
	private static int nextIndex = 0;

	/**
	 * Base colours that nextPaletteColor cycles through before it derives shades from them.
	 */
	private static final int[] PALETTE = {};


	/**
	 * Swaps the low and high bytes and forces alpha to 0xFF, so BGR 0x0000FF becomes ARGB
	 * 0xFFFF0000; any incoming alpha byte is dropped.
	 */
	public static int toArgbSwap(int bgr) {
		return 0xFF000000 | (bgr & 0xFF) << 16 | (bgr & 0xFF00) | (bgr & 0xFF0000) >> 16;
	}

	/**
	 * Inverse swap of toArgbSwap, with alpha removed from the result: 0xFF112233 gives 0x00332211.
	 */
	public static int toBgrInt(int argb) {
		// A fully transparent colour maps to 0xFFFFFFFF, which is -1 as an int.
		if ((argb >> 24 & 0xFF) == 0) {
			return 0xFFFFFFFF;
		}
		return (argb & 0xFF0000) >> 16 | (argb & 0xFF00) | (argb & 0xFF) << 16;
	}



	/**
     * Assombrit la couleur spécifiée de 64.<br>
     * 
     */
	public static final WDColor darken(int pRGB) {
		// A colour known to SystemColor is returned as is and is not darkened.
		WDColor colorFound = SystemColor.lookupColor(pRGB);
		if( colorFound == null )  {
			// Each channel loses 64 and stops at 0 while alpha is kept: 0xFF80A030 gives
			// 0xFF406000.
			colorFound = cachedColor(pack(Math.max(0,(getRed(pRGB)-64)), Math.max(0,(getGreen(pRGB)-64)), Math.max(0,(getBlue(pRGB)-64)), getAlpha(pRGB)));
		}
		return colorFound;
	}
	
	
	
	/**
     * Eclaircit la couleur spécifiée de 64.<br>
     * 
     */
	public static WDColor lighten(int pRGB) {
		// Here the system lookup goes through findColor, whereas darken uses lookupColor.
		WDColor colorFound = SystemColor.findColor(pRGB);
		if( colorFound == null )  {
			// Each channel gains 64 and stops at 255 while alpha is kept: 0xFFD0A010 gives
			// 0xFFFFE050.
			colorFound = cachedColor(pack(Math.min(255, (getRed(pRGB)+64)), Math.min(255,(getGreen(pRGB)+64)), Math.min(255,(getBlue(pRGB)+64)), getAlpha(pRGB)));
		}
		return colorFound;
	}
	
	
	
	/**
     * Retourne un couleur à partir d'une couleur WD, d'une couleur
     * standard Java ou d'une autre valeur ARGB, la couleur retournée a une 
     * valeur compatible Java. <br>
     * Utiliser cette méthode à la place de la méthode toArgbSwap() lorsque 
     * les couleurs utilisée sont des couleurs WD.<br>
     * 
     */
	public static int resolveColor(int pColor) {
		// WDColor.fromValue is tried first; when it returns null, the value is read as BGR and
		// swapped to opaque ARGB.
		WDColor wdc = WDColor.fromValue(pColor);
		return (wdc != null ? wdc.getArgb() : ColorUtil.toArgbSwap(pColor));
	}
	
	
    
	/**
     * Permet de convertir la couleur passée en paramètre sous forme d'entier 
     * WD en un objet WDColor.<BR>
     * 
     */
	public static WDColor toColorObject(int pWDColor) {
		// Same two-step resolution as resolveColor, but the fallback returns a shared instance
		// taken from cachedColor.
		WDColor wdc = WDColor.fromValue(pWDColor);
		return ( wdc != null ? wdc : cachedColor(toArgbSwap(pWDColor)) );
	}
	

	/**
	 * True as soon as any one channel is at or below 128, so 0xFFFF80FF counts as dark because of
	 * its green.
	 */
	public static final boolean hasDarkChannel(int pRGB) {
		int r = getRed(pRGB);
		boolean r_dark = 128>=r;
		r = getGreen(pRGB);
		boolean g_dark = 128>=r;
		r = getBlue(pRGB);
		return r_dark || g_dark || 128>=r;
	}

	/**
	 * Compares the whole ARGB value, so only opaque white or opaque black match.
	 */
	public static final boolean isWhiteOrBlack(int pRGB) {
		return 0xFFFFFFFF==pRGB || 0xFF000000==pRGB;
	}

	/**
	 * Alpha is ignored here, unlike isWhiteOrBlack.
	 */
	public static final boolean isWhite(int pRGB) {
		return (255==getRed(pRGB) && 255==getGreen(pRGB) && 255==getBlue(pRGB));
	}

	/**
	 * Alpha is ignored here as well.
	 */
	public static final boolean isBlack(int pRGB) {
		return (0==getRed(pRGB) && 0==getGreen(pRGB) && 0==getBlue(pRGB));
	}

	/**
	 * Channel getters read ARGB: for 0x80112233, red is 0x11, green 0x22, blue 0x33 and alpha
	 * 0x80.
	 */
	public static final int getRed(int pRGB) {
		return (pRGB >> 16) & 0xFF;
	}

	public static final int getGreen(int pRGB) {
		return (pRGB >> 8) & 0xFF;
	}

	public static final int getBlue(int pRGB) {
		return pRGB & 0xFF;
	}

	/**
	 * Masking after the shift also turns a negative int into a value from 0 to 255.
	 */
	public static final int getAlpha(int pRGB) {
		return (pRGB >> 24) & 0xFF;
	}

	/**
	 * Each argument is masked to 8 bits, so values out of range wrap instead of clamping: 256
	 * gives 0 and 300 gives 44.
	 */
	private static final int pack(int pR, int pG, int pB, int pAlpha) {
		pR &= 0xFF;
		pG &= 0xFF;
		pB &= 0xFF;
		pAlpha &= 0xFF;
		return (pAlpha 	<< 24) |
				(pR 	<< 16) |
				(pG 	<<  8) |
				pB;
	}



	/**
	 * Returns one WDColor per ARGB value for as long as some caller still holds it; CACHE keeps
	 * only weak references, so it never keeps a colour alive by itself.
	 */
	public static final WDColor cachedColor(int RGB) {
		WDColor newcol;
		Integer hash = new Integer(RGB);
		// The entry may exist with its referent already cleared, which is why both wr and wr.get()
		// are checked.
		WeakReference wr = (WeakReference) CACHE.get(hash);
		if( wr != null )  {
			newcol = (WDColor) wr.get();
			if( newcol != null )  {
				return newcol;
			}
		}
		// On a miss or a cleared entry, a new colour replaces the mapping for this key.
		newcol = new WDColor(RGB);
		CACHE.put(hash, new WeakReference(newcol));
		// Each time the map size after insertion is a multiple of 5 (5, 10, 15 and so on), every
		// entry whose colour has been collected is swept out through the iterator, which removes
		// entries while the loop walks them.
		if( (CACHE.size() % 5) == 0 )  {
			for( Iterator it=CACHE.keySet().iterator(); it.hasNext(); ) {
				Integer key = (Integer) it.next();
				wr = (WeakReference) CACHE.get(key);
				if( wr.get() == null )  {
					it.remove();
				}
			}
		}
		return newcol;
	}

	/**
	 * Convertit une couleur WDColor vers une couleur au format BGR (-1 si la couleur est transparente)<br>
	 * @param pWDColor la couleur à convertir
	 * @return La couleur au format BGR
	 * <br>
	 */
	public static int toNativeColor(WDColor pWDColor) {
		// The argument must not be null, since its getArgb is called directly.
		return toBgrInt(pWDColor.getArgb());
	}

	/**
	 * Maps a hue in degrees to one channel given the p and q bounds from hslToRgb. It rises from p
	 * to q over 0-60, holds q up to 180, falls back to p over 180-240 and stays at p after that.
	 */
	private static int hueToChannel(double p, double q, double t) {
		// One wrap only, which is enough for the h+120 and h-120 offsets when h lies in 0-360.
		if(t > 360) {
			t-=360;
		} else if(t < 0) {
			t+=360;
		}
		// With p=0 and q=1, t=30 gives 0.5, and later 128 after scaling and rounding.
		if(t < 60) {
			t=p + (q - p) * t / 60;
		} else if(t < 180) {
			t=q;
		} else if(t < 240) {
			t=p + (q - p) * (240 - t) / 60;
		} else {
			t=p;
		}
		// The 0-1 result is scaled to a byte, rounded and clamped to 0-255.
		int c=(int)Math.round(255*t);
		if(c < 0) {
			c=0;
		} else if(c > 255) {
			c=255;
		}
		return c;
	}

	/**
	 * Converti une couleur HSL en RGB
	 * @param h La teinte h (0-360)
	 * @param l La luminotion l (0-100)
	 * @param s La saturation s (0-100)
	 * @return Les composantes r, g, b, et alpha (255) dans un entier au format &gt;RGB
	 * <br>
	 */
	public static int hslToRgb(int h, int l, int s) {
		// Note the argument order (h, l, s), which differs from the {h, s, l} array that rgbToHsl
		// returns.
		int r;
		int g;
		int b;

		// Zero saturation gives grey, computed with integer division: l=50 gives 50*255/100 = 127
		// in every channel.
		if(0 == s) {
			b=g=r=Math.max(0, Math.min(255, l * 255 / 100));
		} else {
			//Conversion HSL -> RGB via algorithme CSS
			double hsl_h=h;
			// Saturation and lightness move from percent to 0-1; the hue stays in degrees for
			// hueToChannel.
			double hsl_s=s/100d;
			double hsl_l=l/100d;
			// For h=0, l=50, s=100: q = 1*0.5+0.5 = 1 and p = 2*0.5-1 = 0.
			double hsl_q=hsl_l <= .5 ? hsl_s*hsl_l+hsl_l : hsl_l+hsl_s-(hsl_s*hsl_l);
			double hsl_p=2 * hsl_l - hsl_q;
			// Continuing that example: red takes t=120 and gives 255, green takes t=0 and gives 0,
			// blue takes -120, wrapped to 240, and gives 0, so the result is 0xFFFF0000.
			r=hueToChannel(hsl_p, hsl_q, (hsl_h + 120));
			g=hueToChannel(hsl_p, hsl_q, hsl_h);
			b=hueToChannel(hsl_p, hsl_q, (hsl_h - 120));
		}
		return 0xFF000000 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
	}

	/**
	 * Converti une couleur RGB en HSL
	 * @param color La couleur au format &gt;RGB
	 * @return La teinte h, la saturation s, et la luminotion l dans un tableau d'entier
	 * @see hslToRgb Pour la conversion inverse
	 * <br>
	 */
	public static int[] rgbToHsl(int color) {
		// Alpha is ignored; each channel is scaled to 0-1.
		double rgb_r=((color >> 16) & 0xFF) / 255d;
		double rgb_g=((color >> 8) & 0xFF) / 255d;
		double rgb_b=((color >> 0) & 0xFF) / 255d;
		double rgb_min = Math.min(rgb_r, Math.min(rgb_g, rgb_b));
		double rgb_max = Math.max(rgb_r, Math.max(rgb_g, rgb_b));
		double rgb_diff=rgb_max - rgb_min;
		double rgb_sum=rgb_max + rgb_min;
		double hsl_s;
		double hsl_h;
		double hsl_l=rgb_sum / 2;
		// Equal channels mean grey, so hue and saturation are 0 and only lightness remains.
		if(rgb_max == rgb_min) {
			hsl_h=hsl_s=0;
		} else {
			// 0xFFFF0000 gives l = 0.5 and s = 1/1 = 1.
			hsl_s=(hsl_l <= 0.5) ? rgb_diff / rgb_sum : rgb_diff / (2 - rgb_sum);
			double rgb_diff_r=(rgb_max - rgb_r) / rgb_diff;
			double rgb_diff_g=(rgb_max - rgb_g) / rgb_diff;
			double rgb_diff_b=(rgb_max - rgb_b) / rgb_diff;
			if(rgb_r == rgb_max) {
				hsl_h=60 * (6 + rgb_diff_b - rgb_diff_g);
			} else if(rgb_g == rgb_max) {
				hsl_h=60 * (2 + rgb_diff_r - rgb_diff_b);
			} else {
				hsl_h=60 * (4 + rgb_diff_g - rgb_diff_r);
			}
		}
		// For pure red the hue formula gives 60*(6+1-1) = 360, which the modulo turns into 0. The
		// cast applies to the rounded value before the modulo.
		int h=(int)Math.round(hsl_h < 0 ? hsl_h + 360 : hsl_h) % 360;
		int l=Math.max(0, Math.min((int)Math.round(100 * hsl_l), 100));
		// The array order is {h, s, l}: pure red gives {0, 100, 50}.
		return new int[] { h, Math.max(0, Math.min((int)Math.round(hsl_s * 100), 100)), l };
	}

	
	/**
	 * Converti une couleur au format RGBA en CSS HEX
	 * @param pColor La couleur au format &gt;RGBA
	 * @return La couleur sous le format suivant : #RRGGBB (exemple : #FF0CC4)
	 * <br>
	 */
	public static final String toHexString(int pColor) {
		// Alpha is dropped, so the result is always '#' followed by six digits.
		StringBuilder sb=new StringBuilder(7);
		sb.append('#');
		// Integer.toHexString gives lowercase digits without padding, so a single digit gets a
		// leading '0': 0x0A gives "0a".
		String s=Integer.toHexString(getRed(pColor));
		if(s.length() == 1) {
			sb.append('0');
		}
		sb.append(s);
		s=Integer.toHexString(getGreen(pColor));
		if(s.length() == 1) {
			sb.append('0');
		}
		sb.append(s);
		s=Integer.toHexString(getBlue(pColor));
		if(s.length() == 1) {
			sb.append('0');
		}
		sb.append(s);
		return sb.toString();
	}

	/**
	 * Retourne la n° de la prochaine couleur à utiliser dans la liste des couleurs disponible <br>
	 * @param pDefaultIndex L'indice de la couleur dans la palette (à partir de 1), 0 pour la couleur suivante
	 * @return La nouvelle couleur au format RGBA
	 * <br>
	 */
	public static final int nextPaletteColor(int pDefaultIndex) {
		// pDefaultIndex counts from 1. A value of 0 takes the shared counter instead and advances
		// it, so calls with 0 walk the palette in turn.
		int rgb;
		int n=pDefaultIndex;
		// The pre-decrement turns 1-based into 0-based; only an argument of 0 lands on -1 and uses
		// nextIndex.
		if(-1 == --n) {
			n=nextIndex;
			nextIndex++;
		}
		// Other negative arguments, such as -3, which becomes -4, fall back to the first entry.
		if(n < 0) {
			n=0;
		}
		// Indexes inside the palette return the stored colour unchanged.
		if(n < PALETTE.length) {
			rgb=PALETTE[n];
		} else {
			// Past the end, the base colour is n modulo the palette length.
			int i=n % PALETTE.length;
			rgb=PALETTE[i];
			int[] hsl=ColorUtil.rgbToHsl(rgb);
			//Réglage du contraste en cas de nécessité
			int l=(n / PALETTE.length) % SHADE_COUNT;
			if(0 != l) {
				double f=hsl[2];
				// Levels 1 and 2 brighten by 4.5 and 9 points.
				if(l <= LIGHTNESS_STEPS) {
					f+=(l * LIGHTNESS_STEP);
				} else {
					// Levels 3 to 10 darken by (l-2)*4.5: level 3 removes 4.5 points and level 10
					// removes 36.
					f=hsl[2] - (l - LIGHTNESS_STEPS) * LIGHTNESS_STEP;
				}
				// The derived lightness stays within 10 to 92, so shades never reach pure black or
				// white.
				if(f >= MAX_LIGHTNESS) {
					f=MAX_LIGHTNESS;
				}
				if(f < MIN_LIGHTNESS) {
					f=MIN_LIGHTNESS;
				}
				// hsl holds {h, s, l}, while hslToRgb takes (h, l, s); the fractional lightness is
				// truncated here.
				rgb=hslToRgb(hsl[0],(int)f,hsl[1]);
			}
		}
		return rgb;
	}

	/**
	* Eclaircit ou assombri une couleur
	 * @param pRgbaColor La couleur au format &gt;RGBA
	 * @param pLightness la lumianosité sur une échelle de -100 à +100
	 * @return la nouvelle couleur au format RGBA
	 * <br>
	 */
	public static final int adjustBrightness(int pRgbaColor, int pLightness) {
		// Alpha is taken apart so it can be restored unchanged at the end.
		int alpha = ((pRgbaColor >> 24) & 0xFF);
		int r = ((pRgbaColor >> 16) & 0xFF);
		int g = ((pRgbaColor >> 8) & 0xFF);
		int b = (pRgbaColor & 0xFF);
		// The -100 to +100 scale becomes plus or minus 255 through the factor 2.55, and the cast
		// truncates toward zero: r=200 with -50 gives 72.5, then 72.
		r = (int) ((double) (r) + (double) (pLightness) * 2.55d);
		g = (int) ((double) (g) + (double) (pLightness) * 2.55d);
		b = (int) ((double) (b) + (double) (pLightness) * 2.55d);
		// Each channel is clamped to 0-255, so +100 always gives white and -100 black, with alpha
		// kept.
		if (r < 0) {
			r = 0;
		} else {
			if (r > 255) {
				r = 255;
			}
		}
		if (g < 0) {
			g = 0;
		} else {
			if (g > 255) {
				g = 255;
			}
		}
		if (b < 0) {
			b = 0;
		} else {
			if (b > 255) {
				b = 255;
			}
		}
		// Clamped channels cannot spill into the neighbouring bytes, so the plain shifts are
		// enough here.
		pRgbaColor = alpha << 24 | (r << 16 | g << 8 | b);
		return pRgbaColor;
	}
	
	/**
	 * Ajuste la teinte, la saturation et la luminosité d'une couleur
	 * @param pRgbaColor La couleur au format &gt;RGBA
	 * @param pHue la teinte en degrés sur une échelle de -360 à +360
	 * @param pSaturation la saturation en % sur une échelle de -100 à +100
	 * @param pLightness la lumianosité en % sur une échelle de -100 à +100
	 * @return la nouvelle couleur au format RGBA
	 * <br>
	 */
	public static final int adjustHsl(int pRGBaColor, int pHue, int pSaturation, int pLightness) {
		// The HSL round trip forces alpha to 0xFF, so the original alpha is kept here.
		int alpha=((pRGBaColor >> 24) & 0xFF);
		int[] hslColor = rgbToHsl(pRGBaColor);
		// The double modulo wraps negative sums: h=10 with pHue=-30 gives -20, then 340.
		hslColor[0]=((hslColor[0] + pHue) % 360 + 360) % 360;
		hslColor[1] +=pSaturation;
		hslColor[2] +=pLightness;
		// h doit être entre 0 et 360, s et l entre 0 et 100
		hslColor[0]=Math.max(0, Math.min(360, hslColor[0]));
		hslColor[1]=Math.max(0, Math.min(100, hslColor[1]));
		hslColor[2]=Math.max(0, Math.min(100, hslColor[2]));
		// hslToRgb takes (h, l, s), hence indexes 0, 2, 1. Its 0xFF alpha is masked off and the
		// saved alpha is put back.
		return ( 0xFFFFFF & hslToRgb(hslColor[0],hslColor[2],hslColor[1])) | alpha << 24;
	}

	/**
	 * Mélange deux couleurs selon le pourcentage passé en paramètre
	 * @param pColor1 La première couleur algorithme RGBa
	 * @param pColor2 La seconde couleur algorithme RGBa
	 * @param col La part de la première couleur en %
	 * @return la nouvelle couleur
	 * <br>
	 */
	public static WDColor blend(int pColor1, int pColor2, int col) {
		// col is the share of the first colour in percent: 100 gives pColor1 and 0 gives pColor2.
		double f=col / 100d;
		// Weighted sums are truncated: col=25 with blues of 200 and 100 gives 50+75 = 125.
		int b=(int)(getBlue(pColor1) * f + getBlue(pColor2) * (1 - f));
		int g=(int)(getGreen(pColor1) * f + getGreen(pColor2) * (1 - f));
		int r=(int)(getRed(pColor1) * f + getRed(pColor2) * (1 - f));
		b=b > 255 ? 255 : b;
		g=g > 255 ? 255 : g;
		r=r > 255 ? 255 : r;
		// The result is always opaque and is a new object, not an instance taken from cachedColor.
		return new WDColor(r, g, b, 255);
	}
	
	
	/**
	 * Inverse une couleur
	 * @param pColor La couleur au format &gt;RGBa
	 * @return La nouvelle couleur au format RGBa
	 * <br>
	 */
	public static int invert(int pColor) {
		// Each colour channel becomes 255 minus itself and alpha is kept: 0x80102030 gives
		// 0x80EFDFCF.
		return (getAlpha(pColor) & 0xFF) << 24 | (255 - getRed(pColor) & 0xFF) << 16 | (255 - getGreen(pColor) & 0xFF) << 8 | (255 - getBlue(pColor) & 0xFF) << 0;
	}



	/**
	 * Parse une couleur donnée au format html CSS
	 * @param pValue La chaine contenant une couleur au format html CSS
	 * @return La couleur au format &gt;RGBa
	 * <br>
	 */
	public static final int parseColor(String pValue) {
		// Upper-casing happens first, so matching is case-insensitive for the hex, prefixed and
		// named forms alike.
		String pColor=pValue.toUpperCase();
		int len=pColor.length();
		// An empty string skips every branch and ends at the error report below.
		if(StringUtils.isEmpty(pColor)) {
			// chaîne vide : couleur invalide
		}
		else if('#' == pColor.charAt(0)) {
			// The four-character form "#RGB" doubles each digit.
			if(4 == len) {
				// Red is read from its digit written twice, so "#A.." gives 0xAA.
				StringBuilder sb=new StringBuilder(2);
				char c=pColor.charAt(1);
				sb.append(c).append(c);
				int r=(int)HexUtil.parseHexLong(sb.toString());
				c=pColor.charAt(2);
				sb.setCharAt(0, c);
				sb.setCharAt(1, c);
				sb.append(c).append(c);
				int g=(int)HexUtil.parseHexLong(sb.toString());
				c=pColor.charAt(3);
				sb.setCharAt(0, c);
				sb.setCharAt(1, c);
				sb.append(c).append(c);
				int b=(int)HexUtil.parseHexLong(sb.toString());
				return pack(r, g, b, 0xFF);
			} else if(7 == len) {
				// The seven-character form reads two hex digits per channel: "#FF0CC4" gives
				// 0xFFFF0CC4. Any other length after '#' ends at the error report.
				int r=(int)HexUtil.parseHexLong(pColor.substring(1, 3));
				int g=(int)HexUtil.parseHexLong(pColor.substring(3, 5));
				int b=(int)HexUtil.parseHexLong(pColor.substring(5, 7));
				return pack(r, g, b, 0xFF);
			}
		} else if(pColor.startsWith(STRINGS[91])) {
			int[] c=new int[3];
			StringBuilder sb=new StringBuilder(3);
			int k=0;
			// Digits accumulate in sb, and each non-digit closes the current component.
			for(int j=4; j < len; j++) {
				char z=pColor.charAt(j);
				if(Character.isDigit(z)) {
					sb.append(z);
				} else {
					// The closed component is parsed from the collected digits.
					c[k]=CoreHelper.parseInt(sb.toString());
					// A percent value is scaled to 0-255 and the '%' is skipped: "50%" gives
					// (int)127.5 = 127.
					if(z == '%') {
						c[k]=(int)(c[k] / 100d * 255);
						j++;
					}
					// A comma moves to the next component only while fewer than three have been
					// read.
					if(pColor.charAt(j) == ',' && k < 2) {
						k++;
						sb.setLength(0);
					} else if(pColor.charAt(j) == ')' && k == 2 && j == len - 1) {
						return pack(c[0], c[1], c[2], 0xFF);
					} else {
						// Any other character, including spaces, stops the loop, and control falls
						// through to the error report.
						break;
					}
				}
			}
		} else {
			// Each row pairs a lookup key with a value string that is parsed again when the key
			// matches.
			String[][] A1=new String[][] {	
					
				{
						STRINGS[180], STRINGS[14]
				},
				
				{
						STRINGS[266], STRINGS[35]
				},
				
				{
						STRINGS[94], STRINGS[217]
				},
				
				{
						STRINGS[131], STRINGS[97]
				},
				
				{
						STRINGS[119], STRINGS[222]
				},
				
				{
						STRINGS[8], STRINGS[251]
				},
				
				{
						STRINGS[15], STRINGS[220]
				},
				
				{
						STRINGS[159], STRINGS[235]
				},
				
				{
						STRINGS[285], STRINGS[210]
				},
				
				{
						STRINGS[41], STRINGS[242]
				},
				
				{
						STRINGS[225], STRINGS[257]
				},
				
				{
						STRINGS[176], STRINGS[133]
				},
				
				{
						STRINGS[51], STRINGS[181]
				},
				
				{
						STRINGS[275], STRINGS[100]
				},
				
				{
						STRINGS[190], STRINGS[286]
				},
				
				{
						STRINGS[218], STRINGS[31]
				},
				
				{
						STRINGS[83], STRINGS[245]
				},
				
				{
						STRINGS[232], STRINGS[144]
				},
				
				{
						STRINGS[113], STRINGS[40]
				},
				
				{
						STRINGS[185], STRINGS[205]
				},
				
				{
						STRINGS[49], STRINGS[217]
				},
				
				{
						STRINGS[154], STRINGS[121]
				},
				
				{
						STRINGS[167], STRINGS[4]
				},
				
				{
						STRINGS[80], STRINGS[258]
				},
				
				{
						STRINGS[106], STRINGS[169]
				},
				
				{
						STRINGS[164], STRINGS[169]
				},
				
				{
						STRINGS[114], STRINGS[99]
				},
				
				{
						STRINGS[68], STRINGS[201]
				},
				
				{
						STRINGS[230], STRINGS[237]
				},
				
				{
						STRINGS[55], STRINGS[45]
				},
				
				{
						STRINGS[162], STRINGS[19]
				},
				
				{
						STRINGS[179], STRINGS[56]
				},
				
				{
						STRINGS[282], STRINGS[208]
				},
				
				{
						STRINGS[62], STRINGS[98]
				},
				
				{
						STRINGS[28], STRINGS[215]
				},
				
				{
						STRINGS[269], STRINGS[268]
				},
				
				{
						STRINGS[74], STRINGS[95]
				},
				
				{
						STRINGS[24], STRINGS[95]
				},
				
				{
						STRINGS[6], STRINGS[211]
				},
				
				{
						STRINGS[157], STRINGS[240]
				},
				
				{
						STRINGS[183], STRINGS[247]
				},
				
				{
						STRINGS[149], STRINGS[16]
				},
				
				{
						STRINGS[248], STRINGS[63]
				},
				
				{
						STRINGS[47], STRINGS[63]
				},
				
				{
						STRINGS[60], STRINGS[272]
				},
				
				{
						STRINGS[280], STRINGS[171]
				},
				
				{
						STRINGS[102], STRINGS[278]
				},
				
				{
						STRINGS[52], STRINGS[90]
				},
				
				{
						STRINGS[253], STRINGS[139]
				},
				
				{
						STRINGS[30], STRINGS[140]
				},
				
				{
						STRINGS[146], STRINGS[132]
				},
				
				{
						STRINGS[29], STRINGS[101]
				},
				
				{
						STRINGS[39], STRINGS[193]
				},
				
				{
						STRINGS[9], STRINGS[165]
				},
				
				{
						STRINGS[209], STRINGS[165]
				},
				
				{
						STRINGS[116], STRINGS[249]
				},
				
				{
						STRINGS[261], STRINGS[85]
				},
				
				{
						STRINGS[69], STRINGS[127]
				},
				
				{
						STRINGS[110], STRINGS[0]
				},
				
				{
						STRINGS[1], STRINGS[46]
				},
				
				{
						STRINGS[150], STRINGS[57]
				},
				
				{
						STRINGS[26], STRINGS[81]
				},
				
				{
						STRINGS[196], STRINGS[141]
				},
				
				{
						STRINGS[128], STRINGS[250]
				},
				
				{
						STRINGS[263], STRINGS[10]
				},
				
				{
						STRINGS[274], STRINGS[184]
				},
				
				{
						STRINGS[104], STRINGS[177]
				},
				
				{
						STRINGS[88], STRINGS[270]
				},
				
				{
						STRINGS[75], STRINGS[12]
				},
				
				{
						STRINGS[92], STRINGS[137]
				},
				
				{
						STRINGS[112], STRINGS[34]
				},
				
				{
						STRINGS[271], STRINGS[256]
				},
				
				{
						STRINGS[22], STRINGS[111]
				},
				
				{
						STRINGS[233], STRINGS[111]
				},
				
				{
						STRINGS[93], STRINGS[58]
				},
				
				{
						STRINGS[197], STRINGS[107]
				},
				
				{
						STRINGS[64], STRINGS[277]
				},
				
				{
						STRINGS[59], STRINGS[259]
				},
				
				{
						STRINGS[195], STRINGS[134]
				},
				
				{
						STRINGS[122], STRINGS[134]
				},
				
				{
						STRINGS[191], STRINGS[43]
				},
				
				{
						STRINGS[236], STRINGS[86]
				},
				
				{
						STRINGS[42], STRINGS[109]
				},
				
				{
						STRINGS[77], STRINGS[246]
				},
				
				{
						STRINGS[66], STRINGS[234]
				},
				
				{
						STRINGS[17], STRINGS[139]
				},
				
				{
						STRINGS[199], STRINGS[155]
				},
				
				{
						STRINGS[174], STRINGS[192]
				},
				
				{
						STRINGS[194], STRINGS[214]
				},
				
				{
						STRINGS[145], STRINGS[158]
				},
				
				{
						STRINGS[276], STRINGS[198]
				},
				
				{
						STRINGS[202], STRINGS[156]
				},
				
				{
						STRINGS[72], STRINGS[283]
				},
				
				{
						STRINGS[221], STRINGS[130]
				},
				
				{
						STRINGS[241], STRINGS[206]
				},
				
				{
						STRINGS[21], STRINGS[147]
				},
				
				{
						STRINGS[200], STRINGS[96]
				},
				
				{
						STRINGS[54], STRINGS[175]
				},
				
				{
						STRINGS[87], STRINGS[118]
				},
				
				{
						STRINGS[284], STRINGS[161]
				},
				
				{
						STRINGS[120], STRINGS[244]
				},
				
				{
						STRINGS[67], STRINGS[36]
				},
				
				{
						STRINGS[129], STRINGS[73]
				},
				
				{
						STRINGS[76], STRINGS[213]
				},
				
				{
						STRINGS[255], STRINGS[239]
				},
				
				{
						STRINGS[243], STRINGS[89]
				},
				
				{
						STRINGS[252], STRINGS[168]
				},
				
				{
						STRINGS[228], STRINGS[23]
				},
				
				{
						STRINGS[44], STRINGS[143]
				},
				
				{
						STRINGS[281], STRINGS[207]
				},
				
				{
						STRINGS[105], STRINGS[124]
				},
				
				{
						STRINGS[136], STRINGS[226]
				},
				
				{
						STRINGS[78], STRINGS[5]
				},
				
				{
						STRINGS[279], STRINGS[254]
				},
				
				{
						STRINGS[3], STRINGS[84]
				},
				
				{
						STRINGS[186], STRINGS[142]
				},
				
				{
						STRINGS[53], STRINGS[265]
				},
				
				{
						STRINGS[79], STRINGS[182]
				},
				
				{
						STRINGS[223], STRINGS[138]
				},
				
				{
						STRINGS[33], STRINGS[32]
				},
				
				{
						STRINGS[82], STRINGS[264]
				},
				
				{
						STRINGS[135], STRINGS[273]
				},
				
				{
						STRINGS[108], STRINGS[18]
				},
				
				{
						STRINGS[153], STRINGS[160]
				},
				
				{
						STRINGS[7], STRINGS[13]
				},
				
				{
						STRINGS[173], STRINGS[188]
				},
				
				{
						STRINGS[204], STRINGS[212]
				},
				
				{
						STRINGS[27], STRINGS[238]
				},
				
				{
						STRINGS[227], STRINGS[50]
				},
				
				{
						STRINGS[224], STRINGS[262]
				},
				
				{
						STRINGS[219], STRINGS[71]
				},
				
				{
						STRINGS[178], STRINGS[151]
				},
				
				{
						STRINGS[123], STRINGS[151]
				},
				
				{
						STRINGS[20], STRINGS[260]
				},
				
				{
						STRINGS[267], STRINGS[229]
				},
				
				{
						STRINGS[216], STRINGS[2]
				},
				
				{
						STRINGS[115], STRINGS[163]
				},
				
				{
						STRINGS[166], STRINGS[148]
				},
				
				{
						STRINGS[189], STRINGS[70]
				},
				
				{
						STRINGS[103], STRINGS[38]
				},
				
				{
						STRINGS[187], STRINGS[25]
				},
				
				{
						STRINGS[170], STRINGS[125]
				},
				
				{
						STRINGS[48], STRINGS[37]
				},
				
				{
						STRINGS[231], STRINGS[126]
				},
				
				{
						STRINGS[65], STRINGS[61]
				},
				
				{
						STRINGS[172], STRINGS[203]
				},
				
				{
						STRINGS[11], STRINGS[117]
				}
				
			};

			// Linear search in table order. The first exact match wins, and a key can match only
			// if it is stored in upper case, because the input was upper-cased.
			for(int i=0,l=A1.length; i < l; i++) {
				if(pColor.equals(A1[i][0])) {
					// The paired value goes back through parseColor, so it must itself be in one
					// of the forms accepted above.
					return parseColor(A1[i][1]);
				}
			}
		}
		// Every unmatched input ends here: an error is declared with the original string, and 0,
		// which is transparent black, is returned.
		WDErreurManager.declareError(MessageBundle.getAltMessageWithArg(STRINGS[152], pValue));
		return 0x00000000;
	}

		
/**
 * Fonction de décodage principale.<br>
 * @param chars caractères codés
 * @return chaine de caractères décodée
 * <br>
 */
private static String xorDecode(char[] chars) {
    // Rewrites the array in place, so the caller's array is modified, then returns an interned
    // String built from it.
    int length,index;
    for ( index = 0, length = chars.length; length > index; index++) {
        char current = chars[index];
        char key = 0;
        // The key cycles through five values, chosen by the character's position modulo 5.
        switch (index % 5) {
            case 0:
                key = 38;
                break;
            case 1:
                key = 47;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 121;
                break;
            default:
                key = 37;
                break;
        }
        chars[index] = (char) (current ^ key);
    }
    // Interning makes equal results share one instance.
    return new String(chars).intern();
}

/**
 * Fonction convertissant la chaine en tableau de caractères avant décodage.<br>
 * @param text chaine de caractères initiale
 * @return tableau de caractères
 * <br>
 */
private static char[] toCharsForDecode(String text) {
    // Returns a new char array of the text, ready for xorDecode.
    char[] chars;
    int length;
    chars = text.toCharArray();
    // For text shorter than two characters, the first character is XORed with 37 before the main
    // pass.
    if ( 2>( length = chars.length))
        chars[0] ^= 37;
    return chars;
}
		/**
		 * Filled once during class initialisation. parseColor uses its entries as the prefix test,
		 * the name and value pairs and the error message key. Static fields are initialised in
		 * textual order, so this array is set up before CACHE.
		 */
		private static final String [] STRINGS = {
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),
	
	xorDecode(toCharsForDecode("")),

		
			xorDecode(toCharsForDecode(""))
		};
	/**
	 * Maps Integer ARGB keys to WeakReference values holding WDColor. It is filled and swept only
	 * by cachedColor, and it starts with capacity 16.
	 */
	public static final HashMap CACHE = new HashMap(16);

}
