package fr.pcsoft.wdjava.ui.dessin.paint;

abstract class StrokeBase implements Stroke {
	
	final Renderer renderer;
	
	//----------------------------------------------------------------------------
	// Création d'un nouveau trait.
	//----------------------------------------------------------------------------
	StrokeBase(Renderer renderer) {
		this.renderer = renderer;
		//----------------------------------------------------------------------------
		// Alpha value
		alpha = 255;
	}

	//----------------------------------------------------------------------------
	// Alpha channel du trait
	protected int alpha;
	
	//----------------------------------------------------------------------------
	// Modification de l'alpha channel du trait.
	//----------------------------------------------------------------------------
	@Override
	public void setAlpha(int alpha) {
		this.alpha = Math.min(Math.max(0,alpha),255);
	}

	//----------------------------------------------------------------------------
	// Retour de l'alpha channel du trait.
	//----------------------------------------------------------------------------
	@Override
	public int getAlpha() {
		return alpha;
	}	
}
