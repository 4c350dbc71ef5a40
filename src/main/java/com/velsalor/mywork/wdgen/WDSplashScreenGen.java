package com.velsalor.mywork.wdgen;

import com.velsalor.mywork.R;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

/**
 * Objet de type IWDSplashScreen permettant de gérer une image de démarrage de l'application.
 * 
 */
public class WDSplashScreenGen implements IWDSplashScreen
{
	/**
	 * Constructeur de la SplashScreen.
	 */
	public WDSplashScreenGen()
	{
	}
	
	/**
	 * Méthode retournant l'identifiant de la ressource Android permettant de gérer l'image de fond de
	 * l'application (0 : aucune).
	 * 
	 * @return id de la ressource en int.
	 */
	public int getIdImageFond()
	{
		// Zero means no background image is shown.
		return 0;
	}
	
	/**
	 * Méthode retournant l'identifiant de la chaine Android permettant de gérer le nom de l'application
	 * (chaine <b>splashscreen_title</b>).
	 * 
	 * @return  l'id de la ressource sous la forme R.string.nom_de_la_ressource en int.
	 */
	public int getIdNomApplication()
	{
		return R.string.splashscreen_title;
	}
	
	/**
	 * Méthode retournant l'identifiant de la chaine Android permettant de gérer la version de 
	 * l'application (chaine <b>splashscreen_version</b>).
	 * 
	 * @return  l'id de la ressource sous la forme R.string.nom_de_la_ressource en int.
	 */
	public int getIdInfoVersion()
	{
		return R.string.splashscreen_version;
	}
	
	/**
	 * Méthode retournant l'identifiant de la ressource Android permettant de gérer le logo au dessus du 
	 * nom de l'application.
	 * 
	 * @return id de la ressource en int.
	 */
	public int getIdLogo()
	{
		// Logo drawn above the application name; the resource must exist in the app's drawable
		// resources.
		return R.drawable.vst01630_72_3;
	}
	
	/**
	 * Méthode permettant de connaitre la présence de l'animation de chargement.
	 * <br>Retourner <b>true</b> si l'animation de chargement doit apparaitre sur la SplashScreen.
	 * 
	 * @return vrai si l'animation de chargement est présente.
	 */
	public boolean isAvecAnimationChargement()
	{
		// Returning true shows the loading animation on the splash screen.
		return true;
	}
	
	/**
	 * Méthode retournant l'identifiant de la chaine Android permettant de gérer le message de chargement 
	 * (chaine <b>splashscreen_message</b>).
	 * 
	 * @return  l'id de la ressource sous la forme R.string.nom_de_la_ressource en int.
	 */
	public int getIdMessageChargement()
	{
		return R.string.splashscreen_message;
	}
	
	/**
	 * Méthode permettant de connaitre la couleur du texte.
	 * Cette couleur est exprimée ici sous le format RGB.
	 * 
	 * @return couleur du texte en int.
	 */
	public int getCouleurLibelle()
	{
		// RGB value with no alpha byte, a mid grey for the label text.
		return 0x656565;
	}
	
	/**
	 * Méthode retournant le dégradé servant à l'image de fond de la SplashScreen.
	 * 
	 * @return Objet de type IWDDegrade ou null.
	 */
	public IWDDegrade getFondDegrade()
	{
		// Null means no gradient is used, so the plain background colour below applies.
		return null;
	}
	
	/**
	 * Méthode retournant la couleur de fond de la SplashScreen.
	 * 
	 * @return couleur de fond de la splash screen. 
	 */
	public int getCouleurFond()
	{
		// RGB white background, with no alpha byte.
		return 0xffffff;
	}
	
	/**
	 * Méthode permettant de connaître le mode d'affichage de l'image de fond.
	 * 
	 * @return mode en int.
	 */
	public int getModeAffichageImageFond()
	{
		// Display mode for the background image; it has no visible effect while getIdImageFond
		// returns 0.
		return 0;
	}
}
