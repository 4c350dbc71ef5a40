/*
 * Builds a frame animation with one delay for every frame, optionally reversed and one-shot. When
 * asked to, it starts whenever it is made visible.
 */
package fr.pcsoft.wdjava.ui.drawable.custom;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * An animation of frames shown frameDelay ms each: once or in a loop, in order or backwards,
 * started at once or not.
 */
public class AnimatedFrameDrawable extends AnimationDrawable
{
	private final boolean m_demarrer;

	public AnimatedFrameDrawable(Drawable[] images, int frameDelay, boolean unique, boolean demarrer, boolean inverse)
	{
		for (int i = 0; i < images.length; i++)
		{
			// Reversal maps step i to frame length-1-i; for example, three frames play 2, 1, 0.
			addFrame(images[inverse ? images.length - 1 - i : i], frameDelay);
		}
		setOneShot(unique);
		m_demarrer = demarrer;
	}

	// The frames of an animation from the resources, shown the same way
	public static AnimatedFrameDrawable fromAnimationDrawable(AnimationDrawable animation, int frameDelay, boolean unique, boolean demarrer, boolean inverse)
	{
		Drawable[] images = new Drawable[animation.getNumberOfFrames()];
		for (int i = 0; i < images.length; i++)
		{
			images[i] = animation.getFrame(i);
		}
		return new AnimatedFrameDrawable(images, frameDelay, unique, demarrer, inverse);
	}

	@Override
	public boolean setVisible(boolean visible, boolean restart)
	{
		boolean change = super.setVisible(visible, restart);
		// start() is called on every visible call, whether or not the visibility actually changed.
		if (visible && m_demarrer)
		{
			start();
		}
		return change;
	}
}
