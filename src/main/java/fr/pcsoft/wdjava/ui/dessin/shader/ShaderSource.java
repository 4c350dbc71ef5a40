/*
 * Base for shaders that hold resources; subclasses must free them in release().
 */
package fr.pcsoft.wdjava.ui.dessin.shader;

import android.graphics.Shader;

/**
 * A shader that a fill paints with; it frees what it holds when the fill is released.
 */
public abstract class ShaderSource extends Shader
{
	public abstract void release();
}
