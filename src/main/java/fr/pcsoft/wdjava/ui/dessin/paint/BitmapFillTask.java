/*
 * Holds the inputs for filling a bitmap from one start point with one RGB color, and passes them
 * to a fill routine through two entry points. execute(), from RetryableTask, runs FillWorker,
 * while call() runs ThreadedFill; both get the same bitmap, start point and color.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.util.RetryableTask;

class BitmapFillTask extends RetryableTask<Void>
{
	final Renderer renderer;
	final Bitmap bitmap;
	final int startX;
	final int startY;
	final int rgb;
	
	//----------------------------------------------------------------------------
	// Paramètre du remplissage.
	//----------------------------------------------------------------------------
	BitmapFillTask(Renderer renderer, Bitmap oBmp, int x, int y, int rgb)
	{
		this.renderer = renderer;
		this.bitmap = oBmp;
		this.startX = x;
		this.startY = y;
		this.rgb = rgb;
	}

	//----------------------------------------------------------------------------
	// Exécution du worker.
	//----------------------------------------------------------------------------
	@Override
	protected void execute() {
		new FillWorker(null).fill(bitmap,startX,startY,rgb);
	}	
	
	//----------------------------------------------------------------------------
	// Exécution du remplissage.
	//----------------------------------------------------------------------------
	@Override
	public Void call()
		throws Exception
	{
		new ThreadedFill().fill(bitmap,startX,startY,rgb);
		// With a Void result type, null is the only value to return, so a caller learns only that
		// the fill finished or which exception it threw.
		return null;
	}
}
