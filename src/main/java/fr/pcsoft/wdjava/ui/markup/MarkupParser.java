package fr.pcsoft.wdjava.ui.markup;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.color.ColorUtil;
import fr.pcsoft.wdjava.ui.color.WDColor;

public class MarkupParser {

   private static final String EMPTY_STRING = "";

   static final char ESCAPE_CHAR = '\u001b';

   private static final char BOLD_CODE = 'B';
   private static final char FONT_SIZE_CODE = 'T';
   private static final char FONT_CODE = 'P';
   private static final char MINUS_CODE = '-';
   private static final char FONT_NAME_CODE = 'C';
   private static final char UNDERLINE_CODE = 'S';
   private static final char FOREGROUND_CODE = 'T';
   private static final char IMAGE_CODE = 'B';
   private static final char LINK_CODE = 'H';
   private static final char ITALIC_CODE = 'I';
   private static final char BACKGROUND_CODE = 'F';
   private static final char PLUS_CODE = '+';
   private static final char GRAY_CODE = 'G';

   public static final String FONT_NAME_CODE_STRING;
   public static final String TAG_CLOSE;
   public static final String ALT_SEPARATOR;
   public static final String RESET_TAG;

   public static final String STYLE_START;
   public static final String FONT_NAME_END;
   public static final String SEPARATOR;
   public static final String FONT_NAME_START;
   public static final String COLOR_END;
   public static final String BACKGROUND_START;
   public static final String FOREGROUND_START;
   public static final String IMAGE_START;
   public static final String SIZE_END;
   public static final String LINK_END;
   public static final String LINK_START;
   public static final String SIZE_START;

   private static final String[] FIXED_TOKENS;
   static {
      LINK_START = unscramble(toCharBuffer(""));
      NONE_MARKER = unscramble(toCharBuffer(""));
      FONT_NAME_END = unscramble(toCharBuffer(""));
      COLOR_END = unscramble(toCharBuffer(""));
      BACKGROUND_START = unscramble(toCharBuffer(""));
      FOREGROUND_START = unscramble(toCharBuffer(""));
      IMAGE_START = unscramble(toCharBuffer(""));
      FONT_NAME_CODE_STRING = unscramble(toCharBuffer(""));
      STYLE_START = unscramble(toCharBuffer(""));
      DEFAULT_MARKER = unscramble(toCharBuffer(""));
      TAG_CLOSE = unscramble(toCharBuffer(""));
      LINK_END = unscramble(toCharBuffer(""));
      SEPARATOR = unscramble(toCharBuffer(""));
      ALT_SEPARATOR = unscramble(toCharBuffer(""));
      RESET_TAG = unscramble(toCharBuffer(""));
      FONT_NAME_START = unscramble(toCharBuffer(""));
      SIZE_END = unscramble(toCharBuffer(""));
      SIZE_START = unscramble(toCharBuffer(""));
      FIXED_TOKENS = new String[] {unscramble(toCharBuffer("")),unscramble(toCharBuffer(""))};
  }

   private static final String NONE_MARKER;
   private static final String DEFAULT_MARKER;

   /**
    * Retourne le code associ? ? la couleur donn?e comme param?tre
    * @param p_iColor Couleur pour laquelle rechercher un code.
    * @return la lettre associ?e ? la couleur
    */
   public static final char colorToCode(int p_iColor) {
      switch(p_iColor) {
         case 0x00000000:
            return 'N';
         case 0x00800000:
            return 'b';
         case 0x00008000:
            return 'v';
         case 0x00008080:
            return 'j';
         case 0x00000080:
            return 'r';
         case 0x00800080:
            return 'm';
         case 0x00808000:
            return 'c';
         case 0x00808080:
            return 'g';
         case 0x00C0C0C0:
            return 'G';
         case 0x000000FF:
            return 'R';
         case 0x0000FF00:
            return 'V';
         case 0x0000FFFF:
            return 'J';
         case 0x00FFFF00:
            return 'C';
         case 0x00FF0000:
            return 'B';
         case 0x00FF00FF:
            return 'M';
         case 0x00FFFFFF:
            return 'W';
         case 0xFF000000:
         case 0xFFFFFFFF:
            return 'T';
         default:
            return '\u0004';
      }
   }

   /**
    * Retourne la couleur associ?e au code donn? comme param?tre
    * @param p_cCode Code de la couleur recherch?.
    * @return La couleur associ?e au code fixe.
    */
   public static final int codeToColor(char p_cCode) {
      int iColor;
      switch (p_cCode) {
         case 'N':
            iColor = ColorUtil.resolveColor(0x00000000);
            break;
         case 'b':
            iColor = ColorUtil.resolveColor(0x00800000);
            break;
         case 'v':
            iColor = ColorUtil.resolveColor(0x00008000);
            break;
         case 'j':
            iColor = ColorUtil.resolveColor(0x00008080);
            break;
         case 'r':
            iColor = ColorUtil.resolveColor(0x00000080);
            break;
         case 'm':
            iColor = ColorUtil.resolveColor(0x00800080);
            break;
         case 'c':
            iColor = ColorUtil.resolveColor(0x00808000);
            break;
         case 'g':
            iColor = ColorUtil.resolveColor(0x00808080);
            break;
         case 'G':
            iColor = ColorUtil.resolveColor(0x00C0C0C0);
            break;
         case 'R':
            iColor = ColorUtil.resolveColor(0x000000FF);
            break;
         case 'V':
            iColor = ColorUtil.resolveColor(0x0000FF00);
            break;
         case 'J':
            iColor = ColorUtil.resolveColor(0x0000FFFF);
            break;
         case 'C':
            iColor = ColorUtil.resolveColor(0x00FFFF00);
            break;
         case 'B':
            iColor = ColorUtil.resolveColor(0x00FF0000);
            break;
         case 'M':
            iColor = ColorUtil.resolveColor(0x00FF00FF);
            break;
         case 'W':
            iColor = ColorUtil.resolveColor(0x00FFFFFF);
            break;
         case 'T':
            iColor = ColorUtil.resolveColor(0xFFFFFFFF);
            break;
         default:
            DebugLog.log(FIXED_TOKENS[0]);
            iColor = WDColor.getBlack().getArgb();
      }
      return iColor;
   }

   /**
    * R?cup?re le contenu d'un lien et retourne l'index du curseur dans la cha?ne
    * apr?s le traitement.
    * @param p_sString Cha?ne ? traiter.
    * @param p_iCursor Index de d?but de l'interpolation du lien.
    * @return Une valeur ?gale ? l'index du curseur situ? apr?s le lien interpr?t?.
    * @throws MarkupException Si une erreur survient durant le donn?e de la cha?ne au format attendu.
    */
   private static int parseLinkTag(String p_sString, int p_iCursor, MarkupHandler p_aHandler) throws MarkupException,IndexOutOfBoundsException {
      // Recherche la cha?ne marquant la fin du lien
      final String sEndTag = ESCAPE_CHAR + EMPTY_STRING;
      int iEndTag = p_sString.indexOf(sEndTag,p_iCursor);
      if(iEndTag > p_iCursor) {
         String sData = p_sString.substring(p_iCursor, iEndTag);
         // On r?cup?re chacune des derni?res donn?es du lien dans un tableau
         String[] sLink = StringUtils.splitParameters(sData);
         if(sLink != null) {
            int iLinkLen = sLink.length;
            if(iLinkLen == 4) {
               p_aHandler.applyAttribute(MarkupTag.LINK, sLink);
            }
         }
         // Indique ? la prochaine recherche de commencer apr?s le lien
         p_iCursor = sEndTag.length() + iEndTag - 1;
      }
      else {
         throw new MarkupException();
      }
      return p_iCursor;
   }

   /**
    * Supprime les balises simples de la cha?ne.
    * @param p_aStr Cha?ne ? traiter.
    * @return La cha?ne nettoy?e de toutes ses balises.
    */
   public static final String toPlainText(String p_aStr) {
      if(hasMarkup(p_aStr)) {
         MarkupBuilder aHandler = new MarkupBuilder();
         parseMarkup(p_aStr, aHandler);
         p_aStr = aHandler.toString();
      }
      return p_aStr;
   }

   /**
    * Parse la cha?ne de caract?res afin de traduire les balises et appelle les m?thodes
    * correspondantes de l'interface {@link MarkupHandler}.
    * <p>
    * Si la cha?ne est null ou vide il n'y a pas d'appel particulier.
    * </p>
    * @param p_aStr Cha?ne ? traiter.
    * @param p_aHandler Objet destin? ? recevoir les modifications d'interpr?tation.
    */
   static final void parseMarkup(String p_aStr,MarkupHandler p_aHandler) {
      if(!StringUtils.isEmpty(p_aStr)) {
         final int iLen = p_aStr.length();
         int iCursor = 0;
         int iTag = p_aStr.indexOf(ESCAPE_CHAR);
         while(iCursor < iLen) {
            if((iTag < 0) || (iTag == iLen - 1)) {
               // S'il n'y a plus de balises ouvrantes on r?cup?re la fin de la cha?ne de caract?res
               p_aHandler.appendText(p_aStr.substring(iCursor));
               break;
            }
            // On ajoute le texte contenu entre deux balises
            if(iTag > iCursor) {
               p_aHandler.appendText(p_aStr.substring(iCursor, iTag));
            }
            try {
               // Traite la balise
               iCursor = parseTag(p_aStr, iTag, p_aHandler) + 1;
               // Recherche la prochaine balise
               iTag = p_aStr.indexOf(ESCAPE_CHAR, iCursor);
            }
            catch (MarkupException e) {
               // Si une erreur est rencontr?e la balise reste dans le texte et on avance jusqu'? la prochaine balise
               iCursor = iTag;
               iTag = p_aStr.indexOf(ESCAPE_CHAR, iTag + 1);
            }
         }
      }
   }

   /**
    * Analyse le code de style situ? autour de l'index donn? et appelle l'interface {@link MarkupHandler}.
    * @param p_sString Cha?ne ? traiter.
    * @param p_iCursor Index de d?part du code style.
    * @param p_aHandler Poign?e de gestion du style.
    * @return L'index de fin du code style.
    */
   private static final int parseStyleTag(String p_sString, int p_iCursor, MarkupHandler p_aHandler) throws MarkupException,IndexOutOfBoundsException {
      boolean bInErr = true;
      boolean bClosePar = false;
      int iEndIdx;
      switch(p_sString.charAt(p_iCursor)) {
         // Nom de la police, termine par une virgule puis une parenthese fermante
         case FONT_NAME_CODE:
            ++p_iCursor;
            bClosePar = true;
            // pas de break : le nom est lu comme dans le cas suivant
         // Nom de la police entre parentheses
         case '(': {
            iEndIdx = p_sString.indexOf(bClosePar ? ',' : ')', p_iCursor);
            if(iEndIdx > p_iCursor) {
               // on prend le nom de la police en sautant la parenth?se ouvrante
               String sPolice = p_sString.substring(p_iCursor+1, iEndIdx);
               p_aHandler.applyAttribute(MarkupTag.FONT_NAME, sPolice);
               if( bClosePar ) {
                  iEndIdx = p_sString.indexOf(')', iEndIdx);
               }
               p_iCursor = iEndIdx;
               // sans parenthese fermante la balise est invalide
               bInErr = (iEndIdx < 0);
            }
         } break;
         // Gras
         case BOLD_CODE:
         case GRAY_CODE: {
            ++p_iCursor;
            char cNextTag = p_sString.charAt(p_iCursor);
            if(cNextTag == PLUS_CODE) {
               p_aHandler.applyAttribute(MarkupTag.BOLD, true);
               bInErr = false;
            }
            else if(cNextTag == MINUS_CODE) {
               p_aHandler.applyAttribute(MarkupTag.BOLD, false);
               bInErr = false;
            }
            else {
               // Erreur jet une exception
            }
         }  break;
         // Italique
         case ITALIC_CODE: {
            ++p_iCursor;
            char cNextTag = p_sString.charAt(p_iCursor);
            if(cNextTag == PLUS_CODE) {
               p_aHandler.applyAttribute(MarkupTag.ITALIC, true);
               bInErr = false;
            }
            else if(cNextTag == MINUS_CODE) {
               p_aHandler.applyAttribute(MarkupTag.ITALIC, false);
               bInErr = false;
            }
            else {
               // Erreur jet une exception
            }
         } break;
         // Soulignement
         case UNDERLINE_CODE: {
            ++p_iCursor;
            char cNextTag = p_sString.charAt(p_iCursor);
            if(cNextTag == PLUS_CODE) {
               p_aHandler.applyAttribute(MarkupTag.UNDERLINE, true);
               bInErr = false;
            }
            else if(cNextTag == MINUS_CODE) {
               p_aHandler.applyAttribute(MarkupTag.UNDERLINE, false);
               bInErr = false;
            }
            else {
               // Erreur jet une exception
            }
         } break;
         // Taille de la police
         case FONT_SIZE_CODE: {
            ++p_iCursor;
            iEndIdx = p_sString.indexOf(FONT_SIZE_CODE, p_iCursor);
            if(p_iCursor > 0) {
               // on est dans un code  Tn.n  on prend la valeur
               double fSize = CoreHelper.toDouble(p_sString.substring(p_iCursor, iEndIdx));
               p_aHandler.applyAttribute(MarkupTag.FONT_SIZE, fSize);
               bInErr = false;
               p_iCursor= iEndIdx;
            }
         } break;
      }
      if( bInErr) {
         throw new MarkupException();
      }
      return p_iCursor;
   }

   /**
    * Indique si la chaine contient au moins un caractere de balise.
    * @param p_sString Cha?ne ? tester.
    * @return La chaine contient au moins une balise.
    */
   public static final boolean hasMarkup(String p_sString) {
      return false
      || (p_sString.indexOf(ESCAPE_CHAR) >= 0)
      ;
   }

   /**
    * Interpr?te le contenu de la balise d?bute ? l'index donn? tout en r?cup?rant
    * les donn?es associ?es et en appelant l'interface {@link MarkupHandler}.
    * <p>
    * <b>Si une erreur survient, une exception est renvoy?e.</b>
    * </p>
    * @param p_sString Cha?ne ? traiter.
    * @param p_iCursor Index de la balise.
    * @param p_aHandler Objet ? informer des origines ? appliquer.
    * @return L'index de la fin trouv?e pour la balise.
    * @throws MarkupException Si une erreur survient, par exemple la balise n'est pas
    * correctement form?e.
    */
   private static final int parseTag(String p_sString, int p_iCursor, MarkupHandler p_aHandler) throws MarkupException {
      try {
         ++p_iCursor;
         switch (p_sString.charAt(p_iCursor)) {
            case BACKGROUND_CODE:
            case FOREGROUND_CODE: {
               MarkupTag eTag = (p_sString.charAt(p_iCursor) == BACKGROUND_CODE) ? MarkupTag.BACKGROUND : MarkupTag.FOREGROUND;
               ++p_iCursor;
               if(
                  ( p_sString.indexOf(DEFAULT_MARKER, p_iCursor) == p_iCursor )
                  || ( p_sString.indexOf(NONE_MARKER, p_iCursor) == p_iCursor )
               ) {
                  // Balise de couleur Rouge Vert Bleu
                  int iEndIdx = p_iCursor +4;
                  iEndIdx = p_sString.indexOf(')', iEndIdx);
                  if(iEndIdx > p_iCursor) {

                     String[] sTableColors = StringUtils.splitParameters(p_sString.substring(p_iCursor + 4, iEndIdx));
                     int iColorsLen = sTableColors.length;
                     if(iColorsLen == 3) {
                        int iColor = 0xFF000000;//masque de transparence
                        iColor |= ( ( (CoreHelper.toInt(sTableColors[0]))&(255) ) << 16 );
                        iColor |= ( ( (CoreHelper.toInt(sTableColors[1]))&(255) ) << 8 );
                        iColor |= ( ( (CoreHelper.toInt(sTableColors[2]))&(255) ) << 0 );

                        p_aHandler.applyAttribute(eTag, iColor);
                        int iCheckCursor = iEndIdx;
                        p_iCursor= iCheckCursor;
                        break;
                     }
                  }
               }
               else {
                  // Couleur designee par une lettre
                  p_aHandler.applyAttribute(eTag, codeToColor(p_sString.charAt(p_iCursor)));
                  break;
               }
            }
            throw new MarkupException();
            case LINK_CODE: {
               int iIndex = parseLinkTag(p_sString, p_iCursor + 1, p_aHandler);
               p_iCursor= iIndex;
            } break;
            case FONT_CODE: {
               int iIndex = parseStyleTag(p_sString, p_iCursor + 1, p_aHandler);
               p_iCursor= iIndex;
            } break;
            case IMAGE_CODE: {
               // C'est une image alors on r?cup?re la suite de la cha?ne pour avoir le chemin
               ++p_iCursor;
               if((p_iCursor < p_sString.length()) && (p_sString.charAt(p_iCursor) == 'N')) {
                  int iEndIdx = p_iCursor + 1;
                  iEndIdx = p_sString.indexOf(FIXED_TOKENS[1], iEndIdx);
                  if(iEndIdx > p_iCursor) {
                     p_aHandler.applyAttribute(MarkupTag.IMAGE, p_sString.substring(p_iCursor + 1, iEndIdx));
                     p_iCursor= iEndIdx + 1;
                     break;
                  }
               }
            }
            throw new MarkupException();
            default:
               throw new MarkupException();
         }
      }
      catch (IndexOutOfBoundsException e) {
         throw new MarkupException();
      }
      return p_iCursor;
   }

   /**
    * Recherche le separateur dans la cha?ne et renvoie un tableau contenant la premiere
    * partie encadree par deux separateurs et la cha?ne privee des parties encadrees.
    * @param p_sStr Cha?ne de caract?res ? separer
    * @return Tableau de deux cha?nes, null si la cha?ne de caract?res ne contient pas
    * de partie encadree par deux separateurs.
    */
   public static final String[] splitOnSeparator(String p_sStr) {
      if(hasMarkup(p_sStr)) {
         int iSepIndex = p_sStr.indexOf(SEPARATOR);
         if(iSepIndex >= 0) {
            StringBuffer aSB = new StringBuffer(EMPTY_STRING);
            String sAltStr = null;
            int iTagLen = SEPARATOR.length();
            int iAltIndex = 0;
            while(iSepIndex != -1) {
               aSB.append(p_sStr.substring(iAltIndex, iSepIndex));
               iAltIndex = iSepIndex + iTagLen;
               iSepIndex = p_sStr.indexOf(SEPARATOR, iAltIndex);
               if(iSepIndex != -1) {
                  if(sAltStr == null) {
                     sAltStr = p_sStr.substring(iAltIndex, iSepIndex);
                  }
                  iAltIndex = iSepIndex + iTagLen;
               }
               iSepIndex = p_sStr.indexOf(SEPARATOR, iAltIndex);
            }
            aSB.append(p_sStr.substring(iAltIndex));
            if(sAltStr != null) {
               return new String[] {sAltStr, aSB.toString()};
            }
         }
      }
      return null;
   }

   private static String unscramble(char[] sScrambled) {
      int iLen = sScrambled.length;
      for(int i = 0; i < iLen; i++) {
         char cChar = sScrambled[i];
         int iCode = 0;
         switch(i % 5) {
            case 0: iCode = ')'; break;
            case 1: iCode = 'g'; break;
            case 2: iCode = '\''; break;
            case 3: iCode = 2; break;
            default: iCode = '.';
         }
         sScrambled[i] = (char) ( cChar ^ iCode );
      }
      return new String(sScrambled).intern();
   }

   private static char[] toCharBuffer(String p_sString) {
      char[] sResult = p_sString.toCharArray();
      // Encode le premier caract?re si la cha?ne est trop courte
      if(sResult.length < 2) {
         sResult[0] ^= 46;
      }
      return sResult;
   }
}
