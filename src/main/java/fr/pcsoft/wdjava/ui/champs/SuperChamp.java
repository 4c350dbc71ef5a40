/*
 * Being a Champ, a container can itself be inside another container.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * A control that contains other controls; its name prefixes theirs.
 */
public interface SuperChamp extends Champ
{
	String getNom();
}
