package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Canvas;

/**
 * Surface cible accessible au niveau du painter de type Canvas.<br>
 */
public class CanvasSurface implements Releasable
{
	//----------------------------------------------------------------------------
	// La surface de dessin du painter.
	private Canvas		canvas		= null;
	
	//----------------------------------------------------------------------------
	// Création d'une nouvelle surface.
	//----------------------------------------------------------------------------
	public CanvasSurface(Canvas aCanvas)
	{
		super();
		canvas = aCanvas;
	}
	
	//----------------------------------------------------------------------------
	// Nettoyage de la surface.
	//----------------------------------------------------------------------------
	public void release()
	{
		canvas = null;
	}
	
	/**
	 * Accès à la surface native.
	 */
	public final Canvas getCanvas()
	{
		return canvas;
	}
}
