/*
 * Describes the start screen: resource ids of the background image, application name, version
 * text, logo and loading message, plus the label and background colours, gradient and image
 * display mode.
 */
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

/**
 * Image de démarrage de l'application : ressources et couleurs que l'écran de démarrage affiche.
 */
public interface IWDSplashScreen
{
	int getIdImageFond();

	int getIdNomApplication();

	int getIdInfoVersion();

	int getIdLogo();

	boolean isAvecAnimationChargement();

	int getIdMessageChargement();

	int getCouleurLibelle();

	IWDDegrade getFondDegrade();

	int getCouleurFond();

	int getModeAffichageImageFond();
}
