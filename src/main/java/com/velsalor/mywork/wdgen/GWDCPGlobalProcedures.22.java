package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCPGlobalProcedures extends WDCollProcAndroid {

  /*
   * Compare new version with current app version
   */
  public static WDObjet fWD_isVersionNewer( WDObjet vWD_sToCompareVersion, WDObjet vWD_sInitialVersion ) {
    /* Initialisation de la collection des procedures globales */
    initExecProcGlobale("IsVersionNewer");

    try {
      /* Declaration et initialisation des variables */
      WDObjet vWD_fIsOnlineNewVersion = new WDBooleen();
      WDObjet vWD_aVersionLocal = new WDTableauSimple(1,new int[]{0},0,8);
      WDObjet vWD_aVersionOnline = new WDTableauSimple(1,new int[]{0},0,8);
      WDObjet vWD_nIndex = new WDEntier();
  
      /* Initialisations */
      WDAPITableau.chaineVersTableau(vWD_sInitialVersion,vWD_aVersionLocal,new WDChaineA(".").getString());
      WDAPITableau.chaineVersTableau(vWD_sToCompareVersion,vWD_aVersionOnline,new WDChaineA(".").getString());
      
      /* Complète le tableau AVersionLocal par des zéros */
      vWD_nIndex.setValeur(0);
      // Padding starts at the current part count and appends a zero while the index is at most 8.
      // For example, "1.2" gets seven zeros, giving 9 parts, so versions with fewer parts compare
      // as if the missing parts were 0.
      vWD_nIndex.setValeur(WDAPITableau.tableauOccurrence(vWD_aVersionLocal));
      while (vWD_nIndex.opInfEgal(8)){
        WDAPITableau.tableauAjoute(vWD_aVersionLocal,new WDEntier(0));
        vWD_nIndex.opInc();
      }
      
      
      /* Complète le tableau AVersionOnline par des zéros */
      vWD_nIndex.setValeur(0);
      vWD_nIndex.setValeur(WDAPITableau.tableauOccurrence(vWD_aVersionOnline));
      while (vWD_nIndex.opInfEgal(8)){
        WDAPITableau.tableauAjoute(vWD_aVersionOnline,new WDEntier(0));
        vWD_nIndex.opInc();
      }
      
      /* Comparaison des versions */
      WDObjet vWD_nMax = new WDEntier(WDAPITableau.tableauOccurrence(vWD_aVersionOnline));
      // Array elements are addressed from 1. The first differing part decides, so "2.1" against
      // "1.9" stops at part 1 with true.
      vWD_nIndex.setValeur(1);
      while (vWD_nIndex.opInfEgal(vWD_nMax)){
        if (vWD_aVersionOnline.get(vWD_nIndex).opSup(vWD_aVersionLocal.get(vWD_nIndex))){
        // La version distante est plus grande
          vWD_fIsOnlineNewVersion.setValeur(true);
          break;
        } else {
          if (vWD_aVersionOnline.get(vWD_nIndex).opInf(vWD_aVersionLocal.get(vWD_nIndex))){
          // La version distante est plus pétite
            vWD_fIsOnlineNewVersion.setValeur(false);
            break;
          }
        }
        vWD_nIndex.opInc();
      }
    
      // If every compared part is equal, neither branch sets the flag, so its initial value is
      // returned.
      return vWD_fIsOnlineNewVersion;
    } finally {
      /* Fin d'execution d'une procedure globale */
      finExecProcGlobale();
    }
  }

  /* Rethrows any throwable without declaring it */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The generic cast is erased, so any throwable, checked ones included, is thrown as is.
    throw (T) thrown;
  }
}
