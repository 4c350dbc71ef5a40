/*
 * Converts lengths between pixel, dp, inch and sp units using system DisplayMetrics captured once
 * at class load, and answers screen questions such as bar heights, diagonal, rotation and
 * orientation. Most conversions come in pairs: a short form that uses the cached metrics, and a
 * WithMetrics form that takes a DisplayMetrics. The DP_* constants and TOUCH_SLOP_PX are computed
 * during static initialization. The orientation helpers act on an Activity: they read its
 * configuration, request sensor-based orientations, or swap portrait and landscape in its
 * requested orientation. Unknown unit codes are reported through DebugLog.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.DeviceType;
import fr.pcsoft.wdjava.core.util.SystemInfo;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.project.settings.ProjectSettings;

@SuppressWarnings("deprecation")
public class DisplayUtils {

	/**
	 * Equals Android's DisplayMetrics.DENSITY_DEFAULT, the density at which one dp is one pixel.
	 */
	public static final int BASE_DENSITY = 160;

	/**
	 * Unit codes accepted by every conversion here; any other value takes the default branch,
	 * which reports lookups[0] to DebugLog.
	 */
	public static final int UNIT_PX = 1;
	public static final int UNIT_DP = 2;
	public static final int UNIT_INCH = 3;
	public static final int UNIT_SP = 4;

	/**
	 * Decoded once at class load. Indices 0, 1 and 5 are passed to DebugLog, index 2 names a
	 * Display method, and indices 3 and 4 name a class and a static field read by reflection.
	 */
	private final static String[] lookups = { decode(prepareChars("")), // [0] 
			decode(prepareChars("")), // [1] 
			decode(prepareChars("")), // [2] 
			decode(prepareChars("")), // [3] 
			decode(prepareChars("")), // [4] 
			decode(prepareChars("")) };// [5] 

	/**
	 * Static initializers run in textual order, so this must stay above the DP_* constants that
	 * read it.
	 */
	private static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

	/**
	 * Each DP_n is n dp floored to whole pixels: at density 1.5, DP_3 is floor(4.5) = 4.
	 */
	public static final int DP_1 = toPixelsInt(1, UNIT_DP, metrics);
	public static final int DP_2 = toPixelsInt(2, UNIT_DP, metrics);
	public static final int DP_3 = toPixelsInt(3, UNIT_DP, metrics);
	public static final int DP_4 = toPixelsInt(4, UNIT_DP, metrics);
	public static final int DP_5 = toPixelsInt(5, UNIT_DP, metrics);
	public static final int DP_6 = toPixelsInt(6, UNIT_DP, metrics);
	public static final int DP_7 = toPixelsInt(7, UNIT_DP, metrics);
	public static final int DP_8 = toPixelsInt(8, UNIT_DP, metrics);
	public static final int DP_9 = toPixelsInt(9, UNIT_DP, metrics);
	public static final int DP_10 = toPixelsInt(10, UNIT_DP, metrics);
	public static final int DP_20 = toPixelsInt(20, UNIT_DP, metrics);
	public static final int DP_30 = toPixelsInt(30, UNIT_DP, metrics);
	public static final int DP_40 = toPixelsInt(40, UNIT_DP, metrics);
	public static final int DP_50 = toPixelsInt(50, UNIT_DP, metrics);

	/**
	 * The touch slop is treated as a dp amount and scaled by density like the DP_* constants.
	 */
	public static final int TOUCH_SLOP_PX = toPixelsInt(ViewConfiguration.getTouchSlop(), UNIT_DP, metrics);

	/**
	 * Converts to sp first and then multiplies by scaledDensity, which yields pixels: 10 dp at
	 * density 2 and scaledDensity 2 gives 10 sp, then 20 px.
	 */
	public static final float toPixelsFloat(final float value, final int unit) {
		return toSpFloatWithMetrics(value, unit, metrics) * metrics.scaledDensity;
	}

	public static final float convertFloat(final float value, int src, int dest) {
		return convertFloatWithMetrics(value, src, dest, metrics);
	}

	/**
	 * Dispatches on the target unit. The PX, DP and SP results are rounded to whole numbers, the
	 * inch result keeps its fraction, and an unknown target returns the input unchanged after a
	 * report.
	 */
	public static final float convertFloatWithMetrics(final float value, int src, int dest, DisplayMetrics dm) {
		float result = value;
		switch (dest) {
			case UNIT_PX:
				result = Math.round(toPixelsInt(value, src, metrics));
				break;
			case UNIT_DP:
				result = Math.round(toDpFloat(value, src, metrics));
				break;
			case UNIT_INCH:
				result = toPixelsFloatWithMetrics(value, src, metrics);
				break;
			case UNIT_SP:
				result = Math.round(toSpFloatWithMetrics(value, src, metrics));
				break;
			default:
				DebugLog.report(lookups[0]);
		}
		return result;
	}

	/**
	 * Divides pixel values by xdpi × 0.013888889, after first scaling dp or sp values to pixels by
	 * density or scaledDensity; UNIT_INCH passes through. At xdpi 320 the divisor is about 4.444,
	 * so 40 px gives 9.
	 */
	public static final float toPixelsFloatWithMetrics(float value, int unit, DisplayMetrics dm) {
		switch (unit) {
			case UNIT_INCH:
				break;
			case UNIT_PX:
				value /= dm.xdpi * 0.013888889F;
				break;
			case UNIT_DP:
				value = (dm.density * value) / (dm.xdpi * 0.013888889F);
				break;
			case UNIT_SP:
				value = (dm.scaledDensity * value) / (dm.xdpi * 0.013888889F);
				break;
			default:
				DebugLog.report(lookups[0]);
		}
		return value;
	}

	public static final float toSpFloat(final float value, final int unit) {
		return toSpFloatWithMetrics(value, unit, metrics);
	}

	/**
	 * Divides pixels by scaledDensity and scales dp by density / scaledDensity, so 10 dp at
	 * density 2 and scaledDensity 2.5 gives 8 sp.
	 */
	public static final float toSpFloatWithMetrics(float value, int unit, DisplayMetrics dm) {
		switch (unit) {
			case UNIT_INCH:
				value = dm.xdpi * value * 0.013888889F / dm.scaledDensity;
				break;
			case UNIT_PX:
				value /= dm.scaledDensity;
				break;
			case UNIT_DP:
				value *= dm.density / dm.scaledDensity;
				break;
			case UNIT_SP:
				break;
			default:
				DebugLog.report(lookups[0]);
		}
		return value;
	}

	public static final DisplayMetrics getDisplayMetrics2() {
		return metrics;
	}

	public static final int toPixelsIntValue(final float value, final int unit) {
		return toPixelsInt(value, unit, metrics);
	}

	/**
	 * Returns 48 dp from Honeycomb on; before that only Kindle Fire devices get a fixed 60 px, and
	 * everything else gets 0.
	 */
	public static final int getActionBarHeight() {
		int size = 0;
		if (SystemInfo.getSdkVersion() >= AndroidVersion.HONEYCOMB.getNumero()) {
			size = toPixelsIntValue(48, UNIT_DP);
		} else if (SystemInfo.matchesDeviceType(DeviceType.KINDLE_FIRE)) {
			size = 60;
		}
		return size;
	}

	/**
	 * Reads a static int resource id by reflection from the class and field named in lookups[3]
	 * and lookups[4], then resolves it as a system dimension in pixels. Any exception, such as a
	 * missing class or field, keeps the 25 default and logs lookups[5].
	 */
	public static final int getStatusBarHeight() {
		int result = 25;
		try {
			final Field localField = Class.forName(lookups[3]).getField(lookups[4]);
			if (localField != null) {
				localField.setAccessible(true);
				final int j = localField.getInt(null);

				result = Resources.getSystem().getDimensionPixelSize(j);
			}
		} catch (final Exception exc) {
			DebugLog.report(lookups[5]);
		}

		return result;
	}

	/**
	 * Floors rather than rounds, so 1 dp at density 1.5 gives 1 px. An unknown unit truncates the
	 * value as if it were pixels.
	 */
	public static final int toPixelsInt(final float value, final int unit, DisplayMetrics dm) {
		int result = 0;
		switch (unit) {
			case UNIT_PX:
				result = (int) Math.floor(value);
				break;
			case UNIT_DP:
				result = (int) Math.floor(value * dm.density);
				break;
			case UNIT_INCH:
				result = (int) Math.floor(dm.xdpi * value * 0.013888889F);
				break;
			case UNIT_SP:
				result = (int) Math.floor(value * dm.scaledDensity);
				break;
			default:
				DebugLog.report(lookups[0]);
				result = (int) value;
		}
		return result;
	}

	/**
	 * Divides the project's screen size by xdpi and ydpi to get inches per axis, then takes the
	 * hypotenuse: 1080×1920 at 420 dpi gives about 2.57 and 4.57, so roughly 5.24 inches.
	 */
	public static final double getScreenDiagonalInches() {
		final Point size = ProjectSettings.getInstance().getScreenSize(true);
		final float widthDpi = size.x / metrics.xdpi;
		final float heightDpi = size.y / metrics.ydpi;
		return Math.sqrt(Math.pow(widthDpi, 2) + Math.pow(heightDpi, 2));

	}

	/**
	 * Divides pixels by density and scales sp by scaledDensity / density. Inches use the same xdpi
	 * × 0.013888889 factor as toPixelsInt before dividing by density.
	 */
	public static final float toDpFloat(float value, int unit, DisplayMetrics dm) {
		switch (unit) {
			case UNIT_PX:
				value /= dm.density;
				break;
			case UNIT_DP:
				break;
			case UNIT_INCH:
				value = dm.xdpi * value * 0.013888889F / dm.density;
				break;
			case UNIT_SP:
				value *= dm.scaledDensity / dm.density;
				break;
			default:
				DebugLog.report(lookups[0]);
		}
		return value;
	}

	/**
	 * From Froyo on, calls the Display method named in lookups[2] by reflection and maps its
	 * Surface.ROTATION_* result to degrees. An older SDK, an exception or an unknown code falls
	 * through to 270 for landscape and 0 otherwise.
	 */
	public static final int getRotationDegrees(Activity activity) {
		int result = 0;
		if (SystemInfo.getSdkVersion() >= AndroidVersion.FROYO.getNumero()) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			try {
				Method method = Display.class.getMethod(lookups[2]);

				switch (((Integer) method.invoke(display)).intValue()) {
					case Surface.ROTATION_0:
						return 0;
					case Surface.ROTATION_90:
						return 90;
					case Surface.ROTATION_180:
						return 180;
					case Surface.ROTATION_270:
						return 270;
				}
			} catch (Exception e) {
				DebugLog.reportException(lookups[1], e);
			}
		}
		// Fallback when the rotation could not be read
		if (getScreenOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE) {
			result = 270;
		}
		return result;
	}

	public static final int getDensityDpi() {
		return metrics.densityDpi;
	}

	/**
	 * Trusts the configuration's orientation. Only when that is undefined does it ask the Display,
	 * and if the Display reports 0 it decides by comparing width and height.
	 */
	public static final int getScreenOrientation(final Activity activity) {
		final Configuration config = activity.getResources().getConfiguration();
		int screenOrientation = config.orientation;
		if (screenOrientation == Configuration.ORIENTATION_UNDEFINED) {
			final Display display = activity.getWindowManager().getDefaultDisplay();
			screenOrientation = display.getOrientation();
			if (screenOrientation == 0) {
				// if width is less than height then it is portrait
				if (display.getWidth() < display.getHeight()) {
					screenOrientation = Configuration.ORIENTATION_PORTRAIT;
				} else {
					screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
				}
			}
		}
		return screenOrientation;
	}

	/**
	 * Any value other than landscape, including undefined, requests sensor portrait.
	 */
	public static final int setScreenOrientation(final Activity activity, int screenOrientation) {
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		// Retourne la nouvelle orientation
		return getScreenOrientation(activity);
	}

	/**
	 * Turns a degree angle into a request: 90 or 270 ask for landscape, and anything else,
	 * including 180, asks for portrait. The rotation is then read back.
	 */
	public static final int applyOrientation(final Activity activity, int orientation) {
		setScreenOrientation(activity, orientation == 90 || orientation == 270 ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
		return getRotationDegrees(activity);

	}

	/**
	 * Swaps portrait and landscape within the same family (plain, reverse, sensor, user). Any
	 * other requested orientation, such as unspecified, is left as it is.
	 */
	public static final void flipOrientation(Activity activity) {
		int newOrientation = 0;
		switch (activity.getRequestedOrientation()) {
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
				break;
			default:
				return;
		}
		activity.setRequestedOrientation(newOrientation);
	}

	public static final float toPixelsFloatValue(final float value, final int unit) {
		return toPixelsFloatWithMetrics(value, unit, metrics);
	}

	/**
	 * XORs each char in place with a key that cycles every five positions, so the caller's array
	 * is overwritten, and returns the interned String.
	 */
	private static String decode(char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 20;
					break;
				case 1:
					key = 14;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 32;
			}
			// Effectue l'opération 'Xor' de déchiffrement et caste directement en caractère
			chars[i] = (char) ((int) chars[i] ^ key);
		}
		// Initialise et retourne la chaine de caractères correspondante
		return new String(chars).intern();
	}

	/**
	 * Arrays shorter than two chars have their first char XORed with 32 before decode applies its
	 * own key.
	 */
	private static char[] prepareChars(String chars) {
		final char[] aChars = chars.toCharArray();
		if (aChars.length < 2) {
			aChars[0] ^= 32;
		}
		return aChars;
	}

}
