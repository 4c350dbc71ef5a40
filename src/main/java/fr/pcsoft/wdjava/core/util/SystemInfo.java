/*
 * Reads facts about the running Android device and process: data, external storage and memory
 * sizes, the API level and its code name, device identifiers, model matches, a root check and
 * whether given classes exist. It also writes messages to the Android log, tagged with the
 * application name. All methods are static, and the only shared state is the table M, which is
 * decoded at class load and holds the keys, paths, property names and expected values that the
 * methods compare against. Context, content resolver and permission checks come from WDAppManager,
 * and permission refusals are rethrown as WDException2 or FileException.
 */
package fr.pcsoft.wdjava.core.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDApplicationException;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.application.WDPropertyScope;
import fr.pcsoft.wdjava.core.application.WDSystemProperties;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.ui.dialogue.WDDialogManager;
import fr.pcsoft.wdjava.ui.widget.DisplayUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Représente un ensemble d'outil pour obtenir ses information sur le devcie Android sur lequel tourne l'application.
 */
public class SystemInfo {
    public static final int LEVEL_DEBUG  = 1;
    public static final int LEVEL_INFO   = 2;
    public static final int LEVEL_ASSERT = 3;
    public static final int LEVEL_ERROR  = 4;

    // Chaînes décodées au chargement de la classe
    private static final String[] M = new String[]{xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))
            , xorDecode(toXorChars(""))};


    /**
     * Free bytes on the data partition are block size times available blocks; before API 18 the
     * int getters are widened into long variables before multiplying, so 4096-byte blocks times
     * 1,000,000 blocks gives 4,096,000,000 without int overflow.
     */
    public static long getDataFreeBytes() {
        StatFs vStatFs = new StatFs(Environment.getDataDirectory()
                .getPath());
        long vBlockSize;
        long vAvailableBlock;

        if (Build.VERSION.SDK_INT >= 18) {
            vBlockSize = vStatFs.getBlockSizeLong();
            vAvailableBlock = vStatFs.getAvailableBlocksLong();
        } else {
            vBlockSize = vStatFs.getBlockSize();
            vAvailableBlock = vStatFs.getAvailableBlocks();
        }
        return vBlockSize * vAvailableBlock;
    }

    /**
     * Same computation as getDataFreeBytes but with the total block count, so vAvailableBlock here
     * holds every block of the partition.
     */
    public static long getDataTotalBytes() {
        StatFs vStatFs = new StatFs(Environment.getDataDirectory()
                .getPath());
        long vBlockSize;
        long vAvailableBlock;

        if (Build.VERSION.SDK_INT >= 18) {
            vBlockSize = vStatFs.getBlockSizeLong();
            vAvailableBlock = vStatFs.getBlockCountLong();
        } else {
            vBlockSize = vStatFs.getBlockSize();
            vAvailableBlock = vStatFs.getBlockCount();
        }
        return vBlockSize * vAvailableBlock;
    }

    /**
     * True when DisplayUtils reports a screen diagonal of 7 inches or more; the API level is not
     * consulted.
     */
    public static final boolean isNougatOrLater() {
        return DisplayUtils.getScreenDiagonalInches() >= 7;
    }

    /**
     * Groups neighbouring API levels onto one entry of M, so 9 and 10 both give M[16]; 23, 24 and
     * 25 return literal strings, and any level outside 3 to 25 falls to M[17].
     */
    public static final String getVersionName(int api) {
        String codeName;
        switch (api) {
            case 3:
                codeName = M[13];
                break;
            case 4:
                codeName = M[19];
                break;
            case 5:
            case 6:
            case 7:
                codeName = M[20];
                break;
            case 8:
                codeName = M[11];
                break;
            case 9:
            case 10:
                codeName = M[16];
                break;
            case 11:
            case 12:
            case 13:
                codeName = M[18];
                break;
            case 14:
            case 15:
                codeName = M[14];
                break;
            case 16:
            case 17:
            case 18:
                codeName = M[12];
                break;
            case 19:
            case 20:
                codeName = M[15];
                break;
            case 21:
            case 22:
                codeName = M[10];
                break;
            case 23:
                codeName = "";
                break;
            case 24:
            case 25:
                codeName = "";
                break;
            default:
                codeName = M[17];
                break;
        }
        return codeName;
    }

    /**
     * Joins Build.BRAND, Build.PRODUCT and Build.DEVICE in that order, with a literal string
     * between each pair; matchesDeviceType compares this whole result.
     */
    public static final String getDeviceName() {
        StringBuffer vNomDevice = new StringBuffer();
        vNomDevice.append(Build.BRAND).append("")
                .append(Build.PRODUCT)
                .append("")
                .append(Build.DEVICE);
        return vNomDevice.toString();
    }

    /**
     * Gives an empty string rather than null when no content resolver is available or the
     * Settings.System entry named by M[1] is absent.
     */
    public static final String getAndroidId() {
        String rValue = "";
        ContentResolver vResolver = WDAppManager.getContentResolver();
        if (vResolver != null) {
            rValue = Settings.System.getString(vResolver, M[1]);
            if (rValue == null) {
                rValue = "";
            }
        }
        return rValue;
    }

    public static final String getDeviceId() throws WDException2 {
        try {
            // The permission check runs before the telephony service is fetched; a refusal arrives
            // as WDApplicationException and is rethrown as WDException2 with the same message.
            WDAppManager.checkPermissions(new String[]{M[9]});
            TelephonyManager telephonyManager = (TelephonyManager) WDAppManager.getContext().getSystemService(M[8]);
            String androidId;
            if (telephonyManager == null) {
                androidId = "";
            } else {
                androidId = telephonyManager.getDeviceId();
            }
            return androidId;
        } catch (WDApplicationException e) {
            throw new WDException2(e.getMessage());
        }
    }

    /**
     * Returns normally when Play services report 0 (success), or when the error is user-resolvable
     * and WDDialogManager reports that it showed its dialog; otherwise it throws WDException2 with
     * the library's error text and result code.
     */
    public static final void checkGooglePlayServices() throws WDException2 {
        int vResultat = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(WDAppManager.getContext());
        if (vResultat != 0) {
            String vMessage = GoogleApiAvailability.getInstance().getErrorString(vResultat);
            boolean vResolvable = GoogleApiAvailability.getInstance()
                    .isUserResolvableError(vResultat);
            if (vResolvable
                    && WDDialogManager.getInstance().showErrorDialog(vResultat, vMessage)) {
                return;
            }
            throw new WDException2(vMessage, vResultat);
        }
    }

    public static final String getSdkCodename() {
        return getVersionName(getSdkVersion());
    }

    public static final int getProcessId() {
        return android.os.Process.myPid();
    }

    public static final int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static final String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static final boolean matchesDeviceType(DeviceType reality) {
        boolean vType;
        // DeviceTypeMap.ordinals turns the constant's ordinal into a case number; cases 1 to 6
        // compare the device name, Build.MODEL, or MODEL together with BRAND against entries of M,
        // and any other number matches nothing.
        switch (DeviceTypeMap.ordinals[reality.ordinal()]) {
            case 1:
                vType = getDeviceName().equals(M[26]);
                break;
            case 2:
                vType = Build.MODEL.equals(M[32]);
                break;
            case 3:
                vType = Build.MODEL.equals(M[33]);
                break;
            case 4:
                vType = Build.MODEL.equals(M[31]);
                break;
            case 5:
                vType = Build.MODEL.equals(M[29]) && Build.BRAND.equals(M[27]);
                break;
            case 6:
                vType = Build.MODEL.equals(M[30]) && Build.BRAND.equals(M[28]);
                break;
            default:
                vType = false;
                break;
        }
        return vType;
    }

    /**
     * The result starts as true when system property M[6], read with default M[4] and lower-cased,
     * begins with M[4]. When pCheckDirectory is false, file M[3] is then scanned, and the first
     * line whose lower-case form starts with M[7] and contains M[2] sets it back to false. When
     * pCheckDirectory is true, the property alone decides.
     */
    public static final boolean isRooted(boolean pCheckDirectory) {
        boolean rValue = false;
        if (WDSystemProperties.getProperty(WDPropertyScope.SYSTEM, M[6]
                , M[4]).toLowerCase().startsWith(M[4])) {
            rValue = true;
            if (!pCheckDirectory) {
                File vFichier = new File(M[3]);
                if (vFichier.exists()) {
                    BufferedReader vReader = null;
                    try {
                        vReader = new BufferedReader(new FileReader(vFichier));
                        String vLigne;
                        while ((vLigne = vReader.readLine()) != null) {
                            String lowL;
                            if (((lowL = vLigne.toLowerCase()).startsWith(M[7])) &&
                                    (lowL.contains(M[2]))) {
                                rValue = false;
                                break;
                            }
                        }
                    } catch (IOException pE) {
                        // A read error is only logged, so the result stays as the property check
                        // left it.
                        DebugLog.logException(M[5], pE);
                    } finally {
                        IoUtils.closeQuietly(vReader);
                    }
                }
            }
        }
        return rValue;
    }

    public static final boolean apiLevelAtLeast(AndroidVersion pVersion) {
        // An exactly equal API level counts as reached.
        if (getSdkVersion() >= pVersion.getNumero()) {
            return true;
        }
        return false;
    }

    /**
     * Class.forName also initializes the class when it is found, and only ClassNotFoundException
     * is caught, so errors raised while loading or initializing propagate.
     */
    public static final boolean hasLegacyClass() {
        try {
            Class.forName(M[0]);
            return true;
        } catch (ClassNotFoundException vE) {
            return false;
        }
    }

    /**
     * Same presence test as hasLegacyClass, for the class named by M[35].
     */
    public static final boolean hasOptionalClass() {
        try {
            Class.forName(M[35]);
            return true;
        } catch (ClassNotFoundException vE) {
            return false;
        }
    }

    public static final long getTotalMemory() {
        long rValue = 0;
        // From Jelly Bean on, total RAM comes from ActivityManager.MemoryInfo.totalMem in bytes;
        // older versions parse the first line of the file named by M[23].
        if (apiLevelAtLeast(AndroidVersion.JELLY_BEAN)) {
            ActivityManager vActivity = (ActivityManager) WDAppManager.getContext().getSystemService(M[22]);
            ActivityManager.MemoryInfo vMemInfo = new ActivityManager.MemoryInfo();
            vActivity.getMemoryInfo(vMemInfo);
            rValue = vMemInfo.totalMem;
        } else {
            String vNom = M[23];
            BufferedReader vLecteur = null;
            try {
                vLecteur = new BufferedReader(new FileReader(vNom),
                        8192);
                String vLigne = vLecteur.readLine();
                // The line is split on the pattern M[21], each piece is written to the info log
                // with the line itself as tag, and the second piece is taken as kilobytes, so
                // 512000 becomes 524,288,000 bytes; an IOException leaves the result at 0.
                String[] vDecoupe = vLigne.split(M[21]);
                for (String vS : vDecoupe) {
                    Log.i(vLigne, vS + "\t");
                }
                rValue = (Integer.valueOf(vDecoupe[1]).intValue() * 1024);
                vLecteur.close();
            } catch (IOException pE) {
                // Nothing
            } finally {
                IoUtils.closeQuietly(vLecteur);
            }
        }
        return rValue;
    }

    /**
     * Value 3 logs as assert, 2 as debug and 4 as error; anything else, including LEVEL_DEBUG (1),
     * logs as info.
     */
    public static final void logAtLevel(int pLevel, String pMessage) {
        switch (pLevel) {
            case 3:
                logAssert(pMessage);
                break;
            case 2:
                logDebug(pMessage);
                break;
            case 4:
                logError(pMessage);
                break;
            default:
                logInfo(pMessage);
                break;
        }
    }

    /**
     * pPriority follows Android's Log numbering from 2 (VERBOSE) to 7 (ASSERT); an unknown value
     * still logs at VERBOSE after reporting M[36] through DebugLog. A null message is logged as an
     * empty string.
     */
    private static final void logMessage(String pMessage, int pPriority) {
        String vNomApplication = WDProjet.getInstance()
                .getNomApplication();
        if (pMessage == null) {
            pMessage = "";
        }
        int vPriorite;
        switch (pPriority) {
            case 2:
                vPriorite = Log.VERBOSE;
                break;
            case 3:
                vPriorite = Log.DEBUG;
                break;
            case 4:
                vPriorite = Log.INFO;
                break;
            case 5:
                vPriorite = Log.WARN;
                break;
            case 6:
                vPriorite = Log.ERROR;
                break;
            case 7:
                vPriorite = Log.ASSERT;
                break;
            default:
                vPriorite = Log.VERBOSE;
                DebugLog.reportError(M[36]);
        }
        Log.println(vPriorite, vNomApplication, pMessage);
    }

    public static final void logAssert(String pMessage) {
        logMessage(pMessage, 7);
    }

    public static final void logDebug(String pMessage) {
        logMessage(pMessage, 3);
    }

    public static final void logError(String pMessage) {
        logMessage(pMessage, 6);
    }

    public static final void logInfo(String pMessage) {
        logMessage(pMessage, 4);
    }

    /**
     * From Marshmallow on, the permission named by M[34] is checked first, and a refusal becomes
     * FileException 101794 carrying the same message; earlier versions return the directory
     * without any check.
     */
    public static final File getStorageDirectory() throws FileException {
        File vRepertoire;
        if (apiLevelAtLeast(AndroidVersion.MARSHMALLOW)) {
            try {
                WDAppManager.checkPermissions(new String[]{M[34]});
                vRepertoire = Environment.getExternalStorageDirectory();
            } catch (WDApplicationException vE) {
                throw new FileException(101794, vE.getMessage());
            }
        } else {
            vRepertoire = Environment.getExternalStorageDirectory();
        }

        return vRepertoire;
    }

    public static final int getStorageState() {
        int rValue;
        String vEtat = Environment.getExternalStorageState();
        // The constant is the receiver of equals, so a null state falls through to 0 instead of
        // throwing; a state equal to M[24] gives 1 and one equal to M[25] gives 2.
        if (M[24].equals(vEtat)) {
            rValue = 1;
        } else if (M[25].equals(vEtat)) {
            rValue = 2;
        } else {
            rValue = 0;
        }
        return rValue;
    }

    /**
     * Type 4 asks for total bytes and any other value for available bytes; the result is 0 when
     * the directory is null or missing, and a FileException from getStorageDirectory propagates.
     */
    public static final long getStorageSpace(int pTypeInformation) throws FileException {
        long rValue = 0;
        File vCarteSd = getStorageDirectory();
        if ((vCarteSd != null) &&
                (vCarteSd.exists())) {
            StatFs vStatFs = new StatFs(vCarteSd.getPath());
            if (vStatFs != null) {
                if (pTypeInformation == 4) {
                    // The first int is cast to long before multiplying, so the product of the
                    // block count and block size does not wrap.
                    rValue = ((long) vStatFs.getBlockCount() * vStatFs.getBlockSize());
                } else {
                    rValue = ((long) vStatFs.getAvailableBlocks() * vStatFs.getBlockSize());
                }
            }
        }
        return rValue;
    }

    /**
     * Same in-place XOR decoding as in RandomUtils, but the keys cycle through 6, 74, 125, 119 and
     * 48 by index modulo 5, so index 3 uses 119.
     */
    private static String xorDecode(char[] pC) {
        int len = pC.length;
        for (int i = 0; len > i; i++) {
            char c = pC[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 48;
                    break;
            }
            pC[i] = (char) (key ^ c);
        }
        String result = new String(pC);
        return result.intern();
    }

    private static char[] toXorChars(String pS) {
        char[] chars = pS.toCharArray();
        // Arrays shorter than two chars get their first char XORed with 0x30 before xorDecode
        // applies its own key.
        if (chars.length < 2) {
            chars[0] ^= 0x30;
        }
        return chars;
    }
}
