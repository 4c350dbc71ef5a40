package fr.pcsoft.wdjava.core.binding;

/**
 * Informations de parcours d'une source navigable (aucune n'est lue par les appelants).
 */
public class NavigationInfo
{
}
