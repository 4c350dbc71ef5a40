package fr.pcsoft.wdjava.ui.style.degrade;

/**
 * Dégradé de couleurs servant de fond.
 */
public interface IWDDegrade
{
}
