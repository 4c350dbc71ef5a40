/*
 * Keeps decoded bitmaps in a synchronized hash map, one entry per key, category and scope, with no
 * eviction.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The pictures ImageLoader keeps in memory.
 */
class DefaultBitmapCache implements BitmapCache<Bitmap>
{
	private final Map<String, Bitmap> m_images = new HashMap<String, Bitmap>();

	private static String cle(String key, int category, int scope)
	{
		// Joins the three parts with '|'; for example, category 2, scope 0 and key "a.png" give
		// "2|0|a.png".
		return category + "|" + scope + "|" + key;
	}

	@Override
	public synchronized Bitmap get(String key, int category, int scope)
	{
		return m_images.get(cle(key, category, scope));
	}

	@Override
	public synchronized void put(String key, Bitmap value, int category, int scope)
	{
		m_images.put(cle(key, category, scope), value);
	}

	@Override
	public synchronized void remove(String key, int category, int scope)
	{
		m_images.remove(cle(key, category, scope));
	}
}
