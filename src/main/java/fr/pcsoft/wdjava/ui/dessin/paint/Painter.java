package fr.pcsoft.wdjava.ui.dessin.paint;

import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

public interface Painter
{	
	/**
	 * Mode fill de style {@link Pen} lorsque la couleur doit être utilisée.
	 */
	int FILL_SOLID = 0x01;

	/**
	 * Mode fill de style {@link Pen} lorsqu'un shader doit être utilisé.
	 */
	int FILL_SHADER = 0x02;
	
	/**
	 * Mode fill de style {@link Pen} lorsqu'un bitmap doit être utilisé.
	 */
	int FILL_BITMAP = 0x03;
	
	/**
	 * Permet de créer une fill gradient.
	 */
	Fill createGradient(double x1, double y1, int iColor1, double x2, double y2, int iColor2);

	/**
	 * Permet de créer une fill de couleur.
	 * 
	 * @param iColor
	 * @param iAlpha valeur Alpha
	 */
	Fill createSolidFill(int iColor, int iAlpha);
	
	/**
	 * Permet de créer un trait.
	 */
	Stroke createStroke(double dThickness, DashStyle iDashStyle, LineCap iCapStyle, LineJoin iJoinStyle);	
	
	/**
	 * Création d'un trait.
	 */
	Stroke createPenStroke(int iThickness);
	
	/**
	 * Mise en place de la fill d'un Pen.
	 * 
	 * @param aPen Pen à modifier.
	 * @param iMode mode de remplissage
	 */
	void setFillMode(Pen aPen, int iMode);
	
	/**
	 * Permet de définir la cible de notre Painter.<br>
	 * 
	 * @param oTarget Objet cible
	 */
	void setTarget(Releasable oTarget);
	
	void setEnabled(boolean bVal);
	
	/**
	 * Indique si le painter est prêt à être utilisé ou non.
	 */
	boolean isAvailable();
	
	/**
	 * Dessin d'un arc.
	 */
	boolean drawArc(double dX, double dY, double dWidth, double dHeight, double dStartAngle, double dSweepAngle, Pen iStyle);

	/**
	 * Dessin d'un rectangle aux bords arrondis
	 */
	boolean drawRoundRect(double dX, double dY, double dWidth, double dHeight, int iRadiusX, int iRadiusY, int iDepth, Pen iPen);

	/**
	 * Dessin d'un rectangle
	 */
	boolean drawRect(double dX, double dY, double dWidth, double dHeight, Pen iPen) ;
	
	/**
	 * Ecriture d'un point
	 */
	boolean drawPoint(double dX,double dY, Pen iPen);
	
	/**
	 * Ecriture d'un texte.
	 */
	boolean drawText(double dX, double dY, String sText, boolean bVertical, Pen iPen, int[] aTrimOutput);
	
	/**
	 * Permet de définir l'opacité du dessin.
	 */
	boolean setOpacity(int iOpacityType, double dOpacity);
	
	/**
	 * Permet de comparer deux couleur entre elles.
	 * 
	 * @param iColorA première couleur à comparer
	 * @param iColorB seconde couleur à comparer
	 * @param iComponentDelta écart autorisé entre les composants des deux couleurs.
	 * @return true les couleurs sont identique, false dans le cas contraire.
	 */
	boolean isSameColor(int iColorA, int iColorB, int iComponentDelta);

	/**
	 * Permet d'écrire une image dans le canvas
	 */
	boolean drawImage(Image oImage, double dOpacity);
	
	/**
	 * Permet d'afficher une image au sein d'un rectangle.
	 */
	boolean drawImageRect(Image oImage, double dLeft, double dTop, double dWidth, double dHeight);
	
	/**
	 * Permet d'écrire un polygone
	 */
	boolean drawPolygon(double[] polygonPoints, Pen oPen);

	/**
	 * Permet de créer une fill pattern
	 * 
	 * @param hachureType type de hachure
	 * @param iHachureColor couleur
	 */
	Fill createPatternFill(int hachureType, int iHachureColor);

	/**
	 * Permet de vider le canvas du Painter.
	 */
	void clear();
	
	/**
	 * Utilisé lorsque de l'interpollation des pixels est nécessaire.
	 */
	void setSmoothing(boolean bVal);

	/**
	 * Dessin d'un rectangle plein.
	 */
	boolean fillRect(double x, double y, double width, double height, Pen oPen);
			
	/**
	 * permet de savoir si une couleur est utilisée dans le dessin
	 * 
	 * @param iColor
	 * @return true si la couleur est utilisée, false dans le cas contraire
	 */
	boolean hasColor(int iColor);

	/**
	 * Permet d'indique si les composantes RGB sont entièrement opaque
	 */
	boolean isOpaque(int r, int g, int b);
	
	/**
	 * permet de dessiner une image sur le Painter
	 */
	boolean fillImageRect(Image oImage, double dLeft, double dTop, double dRight, double dBottom);

	/**
	 * permet de réinitialiser le Painter dans son état de départ.
	 */
	boolean reset();

	/**
	 * permet de dessiner une ellipse pleine couleur.
	 */
	boolean fillEllipse(double dX, double dY, double dWidth, double dHeight, Pen oPen);
	
	/**
	 * @return l'objet native de l'interface de sortie utilisé par le Painter.
	 */
	Releasable getTarget();
}
