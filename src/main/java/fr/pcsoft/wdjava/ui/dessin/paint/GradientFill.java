package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.LinearGradient;
import android.graphics.Shader;

class GradientFill extends LinearGradient implements Fill {
	
	final Renderer renderer;

	//----------------------------------------------------------------------------
	// Création d'une fill de gradient linéaire.
	//----------------------------------------------------------------------------
	public GradientFill(Renderer renderer, float x0, float y0, float x1, float y1,
			int color0, int color1, Shader.TileMode tile) {
		super(x0, y0, x1, y1, color0, color1, tile);
		this.renderer = renderer;
	}
	
	//----------------------------------------------------------------------------
	// Alpha value
	private int alpha = 255;
	
	//----------------------------------------------------------------------------
	// Modification de l'alpha channel de la fill.
	//----------------------------------------------------------------------------
	@Override
	public void setAlpha(int alpha) {
		this.alpha = Math.min(Math.max(0,alpha),255);
	}
	
	//----------------------------------------------------------------------------
	// Indication si la fill est transparente.
	//----------------------------------------------------------------------------
	@Override
	public boolean isTransparent() {
		return false;
	}
	
	//----------------------------------------------------------------------------
	// Retour de l'alpha channel de la fill.
	//----------------------------------------------------------------------------
	@Override
	public int getAlpha() {
		return alpha;
	}

	//----------------------------------------------------------------------------
	// Libération de la fill.
	//----------------------------------------------------------------------------
	@Override
	public void release() {
	}
	
	//----------------------------------------------------------------------------
	// Appliquer les propriétés associées à la fill dans le pinceau (Paint)
	// utilisé par le renderer pour exécuter les opérations de dessin.
	//----------------------------------------------------------------------------
	@Override
	public void apply() {
		renderer.paint.setShader(this);
		renderer.paint.setAlpha(alpha);
	}
}
