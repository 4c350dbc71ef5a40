package fr.pcsoft.wdjava.ui.dessin.paint;

import fr.pcsoft.wdjava.ui.UiException;
import fr.pcsoft.wdjava.ui.color.ColorValue;

public interface Image 
{
	String PNG_EXTENSION = "png";
	String JPG_EXTENSION = "jpg";
	
	/**
	 * Permet de redimensionner l'image.
	 * 
	 * @param iX Coordonnée de 'X' en pixel pour le redimensionnement de l'image-
	 * @param iY Coordonnée de 'Y' en pixel pour le redimensionnement de l'image.
	 * @param iWidth Largeur en pixel.
	 * @param iHeight Hauteur en pixel.
	 * @return l'image résultat.
	 */
	Image resize(int iX, int iY, int iWidth, int iHeight);

	/**
	 * Permet d'indiquer que l'on a plus besoin de l'image.
	 */
	void recycle();

	/**
	 * Permet de transformer une image en la convertissant en palette de couleur.
	 * @param oPalette
	 */
	void setPalette(ColorValue oPalette);

	/**
	 * Modification de la qualité de l'image.
	 * 
	 * @param iParam Type de qualité.
	 * @param wlValue Valeur à appliquer.
	 * @return true si la qualité a put être appliquée, false sinon.
	 */
	boolean setQuality(int iParam, double wlValue);
	
	/**
	 * Indique si l'image contient une couleur.
	 * 
	 * @param iColor valeur RGB
	 * @param iDelta Écart toléré entre la couleur
	 * @return true si la couleur est présente, false sinon.
	 */
	boolean containsColor(int iColor, int iDelta, int iMode);

	/**
	 * Permet de dessiner une image sur une autre
	 * 
	 * @param oSource source à dessiner
	 * @param iOpacity opacité
	 * @return true si tout c'est bien passé, false sinon.
	 */
	boolean drawOnto(Image oSource, int iOpacity);
	
	/**
	 * Permet de sauevgarder l'image dans un fichier.
	 * 
	 * @param sFilePath Emplacement du fichier à créer.
	 * @param nMaxWidth Largeur maximum de l'image sauvegardée.
	 * @param nMaxHeight Hauteur maximum de l'image sauvegardée.
	 * @param sImageExt Extension de l'image.
	 * @return true si ca réussit, false sinon.
	 * @throws UiException en cas d'erreur.
	 */
	boolean saveTo(String sFilePath, int nMaxWidth, int nMaxHeight, String sImageExt) throws UiException;

	/**
	 * Permet de créer un tableau de byte de l'image au format demandé.
	 */
	byte[] encodeTo(int nMaxWidth, int nMaxHeight, String sImageExt) throws UiException;

	/**
	 * Permet de connaitre la largeur de l'image.
	 * @return la largeur de l'image
	 */
	int getWidth();

	/**
	 * Permet de récuprer l'objet natif de l'image.
	 */
	Object getNative();

	/**
	 * Permet de savoir si l'image est vide.
	 * 
	 * @return true si l'image est vide.
	 */
	boolean isEmpty();

	/**
	 * Permet de connaitre la hauteur de l'image.
	 * @return la hauteur de l'image 
	 */
	int getHeight();
}
