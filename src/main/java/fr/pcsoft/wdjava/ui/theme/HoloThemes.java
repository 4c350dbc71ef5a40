/*
 * Platform Holo theme ids, light and dark, full-screen and dialog, used when selecting a theme.
 */
package fr.pcsoft.wdjava.ui.theme;

public class HoloThemes {

   public static final int holoLight = android.R.style.Theme_Holo_Light;

   public static final int holo = android.R.style.Theme_Holo;

   public static final int holoDialog = android.R.style.Theme_Holo_Dialog;

   public static final int holoLightDialog = android.R.style.Theme_Holo_Light_Dialog;

}
