package fr.pcsoft.wdjava.device.display;

import fr.pcsoft.wdjava.module.settings.ProjectSettings;

/**
 * Autre nom de module.settings.ProjectSettings (taille de l'écran).
 */
public class DisplayInfo extends ProjectSettings
{
}
