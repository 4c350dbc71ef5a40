package fr.pcsoft.wdjava.ui.champs.carte;

/**
 * Follows the device's position on a map control (made by creerTracker).
 */
public interface Tracker
{
}
