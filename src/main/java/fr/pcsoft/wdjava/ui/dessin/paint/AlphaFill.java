package fr.pcsoft.wdjava.ui.dessin.paint;

abstract class AlphaFill implements Fill {
	
	final Renderer renderer;
	
	//----------------------------------------------------------------------------
	// Création d'une nouvelle fill.
	//----------------------------------------------------------------------------
	AlphaFill(Renderer renderer) {
		this.renderer = renderer;
		//----------------------------------------------------------------------------
		// Alpha value
		alpha = 255;
	}

	//----------------------------------------------------------------------------
	// Alpha channel de la fill
	protected int alpha;
	
	//----------------------------------------------------------------------------
	// Modification de l'alpha channel de la fill.
	//----------------------------------------------------------------------------
	@Override
	public void setAlpha(int alpha) {
		this.alpha = Math.min(Math.max(0,alpha),255);
	}

	//----------------------------------------------------------------------------
	// Retour de l'alpha channel de la fill.
	//----------------------------------------------------------------------------
	@Override
	public int getAlpha() {
		return alpha;
	}	
}
