/*
 * Picks and applies an Android theme to an activity from its window's settings. The inputs are a
 * dark or light background, maximized or dialog display, an extended action bar, and whether the
 * project enables Material design on Lollipop or later. Template-name prefixes, held as decoded
 * constants, decide whether a window is themed at all and whether a theme name is compatible. The
 * full-screen defaults come from MaterialThemes fields that may hold application ids, and
 * isMaterialTheme checks those same fields.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.util.SystemInfo;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowConfig;

public class ThemeSelector {

   /**
    * Prefixes are compared against lowercased template names; the first two make compatibility
    * depend on the project version, while noThemePrefix turns theming off.
    */
   public final static String versionCheckedPrefix = xorDecode( toCharBuffer( "" ) );

   public final static String otherVersionCheckedPrefix = xorDecode( toCharBuffer( "" ) );

   public final static String noThemePrefix = xorDecode( toCharBuffer( "" ) );

   // 0 theme sombre sans action bar, 1 type de ressource, 2 theme clair sans action bar, 3 prefixe du nom de theme

   private static final String[] resourceNames = { xorDecode( toCharBuffer( "" ) ), xorDecode( toCharBuffer( "" ) ), xorDecode( toCharBuffer( "" ) ),
         xorDecode( toCharBuffer( "" ) ) };

   public final static void applyTheme( Activity activity, WDFenetre fenetre ) {
      // Theme selection applies only from Honeycomb on; older devices keep whatever theme the
      // activity already has.
      if( SystemInfo.apiLevelAtLeast( AndroidVersion.HONEYCOMB ) == false ) {
         return;
      }

      String nomGabarit = fenetre.getNomGabarit().toLowerCase();

      // An empty template name, or one starting with noThemePrefix, leaves the activity theme
      // unchanged.
      if( StringUtils.isEmpty( nomGabarit ) || nomGabarit.startsWith( noThemePrefix ) ) {
         return;
      }

      int idTheme = 0;
      // Material themes need both Lollipop and the project's Material design setting; otherwise
      // Holo themes are used.
      boolean materialDesign = SystemInfo.apiLevelAtLeast( AndroidVersion.LOLLIPOP ) && WDProjet.getInstance().isActiveThemeMaterialDesign();
      if( fenetre.isThemeDark() == false ) {
         // Fond Clair
         if( fenetre.isMaximisee() ) {
            // Without an extended action bar, a no-action-bar theme is tried first; in the Holo
            // case it is looked up by name in the application, and a 0 result falls through to the
            // default below.
            if( fenetre.isAvecActionBarExt() == false ) {
               // Si l'action bar etendue n'est pas demandee
               if( materialDesign ) {
                  idTheme = android.R.style.Theme_Material_Light_NoActionBar;
               } else {
                  idTheme = activity.getResources().getIdentifier( resourceNames[2], resourceNames[1], activity.getPackageName() );
               }
            }
            // Reached when an extended action bar is requested or the lookup failed. For example,
            // a light, maximized window with an extended bar under Material gets
            // MaterialThemes.materialLight, which may be an application theme.
            if( idTheme == 0 ) {
               if( materialDesign ) {
                  idTheme = MaterialThemes.materialLight;
               } else {
                  idTheme = HoloThemes.holoLight;
               }
            }
         } else {
            // Windows that are not maximized get the dialog variant.
            if( materialDesign ) {
               idTheme = android.R.style.Theme_Material_Light_Dialog;
            } else {
               idTheme = HoloThemes.holoLightDialog;
            }
         }
      } else {
         // Fond Sombre
         if( fenetre.isMaximisee() ) {
            if( fenetre.isAvecActionBarExt() == false ) {
               // Si l'action bar etendue n'est pas demandee
               if( materialDesign ) {
                  idTheme = android.R.style.Theme_Material_NoActionBar;
               } else {
                  idTheme = activity.getResources().getIdentifier( resourceNames[0], resourceNames[1], activity.getPackageName() );
               }
            }
            if( idTheme == 0 ) {
               if( materialDesign ) {
                  idTheme = MaterialThemes.material;
               } else {
                  idTheme = HoloThemes.holo;
               }
            }
         } else {
            if( materialDesign ) {
               idTheme = android.R.style.Theme_Material_Dialog;
            } else {
               idTheme = HoloThemes.holoDialog;
            }
         }
      }

      // setTheme affects only views created afterwards, so this must run before the activity
      // inflates its content; the chosen id is also stored on the window.
      if( idTheme > 0 ) {
         activity.setTheme( idTheme );
         // Sauvegarde de l'identifiant du theme de l'activite
         fenetre.setIdThemeActivity( idTheme );
      }
   }

   /**
    * Compares against the MaterialThemes fields as they are at call time, so application ids set
    * by its static block also count; below Lollipop the result is always false.
    */
   public final static boolean isMaterialTheme( int idTheme ) {
      // Retour vrai si l'identifiant du theme en parametre correspond a un theme material design
      return SystemInfo.apiLevelAtLeast( AndroidVersion.LOLLIPOP )
            && ( idTheme == MaterialThemes.materialLight || idTheme == android.R.style.Theme_Material_Light_Dialog
                  || idTheme == android.R.style.Theme_Material_Light_NoActionBar || idTheme == MaterialThemes.material
                  || idTheme == android.R.style.Theme_Material_Dialog || idTheme == android.R.style.Theme_Material_NoActionBar );
   }

   private final static boolean hasThemePrefix( WindowConfig window ) {
      String nomGabarit = window.getNomGabarit().toLowerCase();
      // The name is lowercased before comparing, as applyTheme does.
      return nomGabarit.startsWith( otherVersionCheckedPrefix ) || nomGabarit.startsWith( versionCheckedPrefix );
   }

   public final static boolean isCompatibleTheme( String nomTheme, WindowConfig window ) {
      // Names without the prefix in resourceNames[3] are incompatible. Prefixed names are
      // compatible, unless the window's template carries a version-checked prefix; then the
      // project must be compatible with Honeycomb.
      if( nomTheme.startsWith( resourceNames[3] ) ) {
         if( hasThemePrefix( window ) ) {
            return WDProjet.getInstance().isVersionCompatible( AndroidVersion.HONEYCOMB.getNumero() );
         }
         return true;
      }
      return false;
   }

   // Dechiffrement XOR des chaines constantes
   private final static String xorDecode( char[] string ) {
      int keya = 67;
      int keyb = 10;
      int kstring;
      // Same scheme as in MaterialThemes, but the keys by index modulo 5 are keyb, 52, 69, 55 and
      // keya; for example, index 3 uses 55.
      for( int i = 0, size = string.length; size > i; i++ ) {
         switch( i % 5 ) {
            case 0: {
               kstring = string[i] ^ keyb;
               break;
            }
            case 1: {
               kstring = string[i] ^ 52;
               break;
            }
            case 2: {
               kstring = string[i] ^ 69;
               break;
            }
            case 3: {
               kstring = string[i] ^ 55;
               break;
            }
            default: {
               kstring = string[i] ^ keya;
            }
         }
         string[i] = (char)kstring;
      }
      return new String( string ).intern();
   }

   private final static char[] toCharBuffer( String string ) {
      // A one-character input is XORed with 67 first.
      char[] cbuf = string.toCharArray();
      if( cbuf.length < 2 ) {
         cbuf[0] = (char)( cbuf[0] ^ 67 );
      }
      return cbuf;
   }

}
