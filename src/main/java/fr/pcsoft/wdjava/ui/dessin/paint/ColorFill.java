package fr.pcsoft.wdjava.ui.dessin.paint;

import fr.pcsoft.wdjava.ui.color.ColorUtil;

class ColorFill extends AlphaFill implements ColorSource {
	
	final Renderer renderer;
	
	//----------------------------------------------------------------------------
	// Création d'une fill de couleur.
	//----------------------------------------------------------------------------
	public ColorFill(Renderer renderer, int color) {
		super(renderer);
		this.renderer = renderer;
		this.color = color;
	}
	
	//----------------------------------------------------------------------------
	// Création d'une fill de couleur avec son alpha channel.
	//----------------------------------------------------------------------------
	public ColorFill(Renderer renderer, int color, int alpha) {
		super(renderer);
		this.renderer = renderer;
		this.color = color;
		this.alpha = alpha;
	}

	//----------------------------------------------------------------------------
	// La couleur
	private int color = 0;
	
	//----------------------------------------------------------------------------
	// Indication si la fill est transparente.
	//----------------------------------------------------------------------------
	@Override
	public boolean isTransparent() {
		return ColorUtil.getAlpha(color) == 0 || alpha == 0;
	}
	
	//----------------------------------------------------------------------------
	// Libération de la fill.
	//----------------------------------------------------------------------------
	@Override
	public void release() {
	}
	
	//----------------------------------------------------------------------------
	// Appliquer les propriétés associées à la fill dans le Paint utilisé par le painter
	// pour exécuter les opérations de dessin.
	//----------------------------------------------------------------------------
	@Override
	public void apply() {
		renderer.paint.setColor(color);
		renderer.paint.setAlpha(alpha);
		renderer.paint.setShader(null);
	}
	
	//----------------------------------------------------------------------------
	// Permet de fournir la couleur de la source.
	//----------------------------------------------------------------------------
	@Override
	public int getColor() {
		return color;
	}
}
