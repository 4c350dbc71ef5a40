package fr.pcsoft.wdjava.core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * La classe ContinuationLineReader ou lecture de lignes comprenant une suite, est un type de lecture de texte qui permet de traiter des entrées multilignes.
 * <br>Si une ligne commence par un caractère d'espacement, elle sera automatiquement concaténée à la précédente.
 *
 */
public class ContinuationLineReader extends BufferedReader {

	/**
	 * La ligne en attente (la prochaine à retourner)
	 */
	private String pendingLine 	= null;

	/**
	 * Indique si seul le premier espace en début de ligne de suite est supprimé (sinon, tous les espaces en début de ligne sont supprimés).
	 */
	private boolean joinWhitespace	= true;

	/**
	 * Nombre de ligne.
	 */
	private int	lineCount	= 0;

	/**
	 * Constructeur.
	 *
	 * @param in
	 *            Le lecteur de flux de caractères (Reader).
	 */
	public ContinuationLineReader(Reader in) {
		super(in);
	}

	/**
	 * Obtenir le nombre total de ligne qui étaient trouvé.
	 *
	 * @return le nombre de ligne.
	 */
	public final int getLineCount() {
		return lineCount;
	}

   /**
    * Lit une prochaine ligne non vide. Les lignes vides sont ignorées.
    *
    * @throws IOException
    *             in case of stream error to input.
    * @return the next line.
    */
   protected String readNonEmptyLine() throws IOException {
      String s;

      do {
         s = readLine();
         if(s != null) {
           lineCount++;
         }
      } while(s != null && s.length() == 0);

      return s;
   }

	/**
	 * Lecture de la prochaine ligne, concaténée des lignes suivantes qui commencent par un caractère d'espacement.
	 *
	 * @throws IOException
	 *             in case of stream error to input.
	 * @return the next line.
	 */
	@Override
	public String readLine() throws IOException {
		final String	line	= (pendingLine == null)?super.readLine():pendingLine;
		String	nextLine;

		if(line != null) {
			// Enlever la dernière ligne qui serait là.
			pendingLine=null;
			final StringBuilder	currentLine	= new StringBuilder(line);
			while(true) {
				nextLine=super.readLine();
				// Si cette ligne commence par un espace, alors il faut concaténer cette ligne à la précédente remplaçant ou supprimant éventuellement l'espace.
				if(nextLine != null && nextLine.length() > 0 && Character.isWhitespace(nextLine.charAt(0))) {
					int offset	= 1;
					if(!joinWhitespace) {
						// Dans le cas contraire, il faut passer toutes les éventuels espaces et tabulations qui sont préfixe à la ligne courante.
						for(;offset<nextLine.length() && Character.isWhitespace(nextLine.charAt(offset));offset++){}
					}
					currentLine.append(nextLine.substring(offset));
					// Continuer la concaténation
				} else {
					break;
				}

			}

			// La ligne suivante non concaténée est mise en attente.
			pendingLine=nextLine;
			nextLine=currentLine.toString();
		} else {
			// Note: la ligne en attente était nulle pour ce cas.
			nextLine= null;
		}
		return nextLine;
	}
}
