/*
 * Keeps one flag, set by onMoveStart and cleared by onMoveEnd, that isEnMouvement reports; release
 * drops the reference to the map control.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

/**
 * Follows the moves of a map's camera: whether one is going on.
 */
public class CameraAnimator
{
	private ChampCarteBase champ;
	private boolean enMouvement = false;

	public CameraAnimator(ChampCarteBase champ)
	{
		this.champ = champ;
	}

	public void onMoveStart()
	{
		enMouvement = true;
	}

	public void onMoveEnd()
	{
		enMouvement = false;
	}

	public boolean isEnMouvement()
	{
		return enMouvement;
	}

	public void release()
	{
		champ = null;
	}
}
