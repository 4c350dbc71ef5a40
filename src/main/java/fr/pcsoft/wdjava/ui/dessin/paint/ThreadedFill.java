/*
 * A flood fill built with no renderer, so its fill colour is always opaque.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

/**
 * The flood fill run from a worker thread (BitmapFillTask), opaque.
 */
class ThreadedFill extends FillWorker
{
	ThreadedFill()
	{
		super(null);
	}
}
