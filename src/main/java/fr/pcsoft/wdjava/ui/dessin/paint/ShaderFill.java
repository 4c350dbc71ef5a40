package fr.pcsoft.wdjava.ui.dessin.paint;

import fr.pcsoft.wdjava.ui.dessin.shader.ShaderSource;

class ShaderFill extends AlphaFill {
	
	final Renderer renderer;
	
	//----------------------------------------------------------------------------
	// Création d'une fill à partir d'un shader.
	//----------------------------------------------------------------------------
	public ShaderFill(Renderer renderer, ShaderSource shaderSource) {
		super(renderer);
		this.renderer = renderer;
		this.shader = shaderSource;
	}

	//----------------------------------------------------------------------------
	// Le shader
	private ShaderSource shader = null;
	
	//----------------------------------------------------------------------------
	// Indication si la fill est transparente.
	//----------------------------------------------------------------------------
	@Override
	public boolean isTransparent() {
		return false;
	}
	
	//----------------------------------------------------------------------------
	// Libération de la fill.
	//----------------------------------------------------------------------------
	@Override
	public void release() {
		if ( shader!=null ) {
			shader.release();
			shader = null;
		}
	}
	
	//----------------------------------------------------------------------------
	// Appliquer les propriétés associées à la fill dans le Paint utilisé par le painter
	// pour exécuter les opérations de dessin.
	//----------------------------------------------------------------------------
	@Override
	public void apply() {
		renderer.paint.setShader(shader);
		renderer.paint.setAlpha(alpha);
	}
}
