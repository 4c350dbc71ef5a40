/*
 * Holds the fade state, alpha and covered rectangle of an indicator drawn over a view. The code
 * that animates the indicator reads and changes these fields, then redraws that rectangle of the
 * target view.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.graphics.RectF;
import android.view.View;

/**
 * An indicator drawn over a view that fades in (state 1), shows (2), fades out (3) and hides (0);
 * AnimationHandler moves its alpha and redraws its rectangle.
 */
public class FadeIndicator
{
	private final View m_vue;
	/**
	 * Final but mutable: getDirtyRect hands out this same object, so callers fill the rectangle in
	 * place.
	 */
	private final RectF m_rect = new RectF();
	private byte m_etat;
	private float m_alpha;

	public FadeIndicator(View vue)
	{
		m_vue = vue;
	}

	public byte getState()
	{
		return m_etat;
	}

	public void setState(byte etat)
	{
		m_etat = etat;
	}

	public float getAlpha()
	{
		return m_alpha;
	}

	public void setAlpha(float alpha)
	{
		m_alpha = alpha;
	}

	/**
	 * No clamping: the alpha can pass 0 or 1 unless the caller stops it. The compound assignment
	 * narrows the double sum to float.
	 */
	public void addToAlpha(double delta)
	{
		m_alpha += delta;
	}

	public void subtractFromAlpha(double delta)
	{
		m_alpha -= delta;
	}

	public View getTargetView()
	{
		return m_vue;
	}

	// The part of the view that the indicator covers
	public RectF getDirtyRect()
	{
		return m_rect;
	}
}
