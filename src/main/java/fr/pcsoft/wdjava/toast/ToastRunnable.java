/*
 * Runnable that builds and shows an Android toast from the stored options. The message passes
 * through StringUtils.join with separator and a newline before display. A duration of 1 selects
 * LENGTH_LONG and any other value LENGTH_SHORT. For each axis, 0 and 2 pick an edge and any other
 * value centres the toast.
 */
package fr.pcsoft.wdjava.toast;

import android.view.Gravity;
import android.widget.Toast;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.util.StringUtils;

final class ToastRunnable implements Runnable
{
	final String message;
	final int    duration;
	final int    verticalAlign;
	final int    horizontalAlign;

	ToastRunnable(String message,int duration,int vertical,int horizontal)
	{
		this.message = message;
		this.duration = duration;
		verticalAlign = vertical;
		horizontalAlign = horizontal;
	}

	private static final String separator = decodeXor(prepareChars(""));

	@Override
	public void run()
	{
		int x_offset = 0;
		int y_offset = 0;

		int gravity = 0;

		final Toast toast = Toast.makeText(WDAppManager.getContext(),StringUtils.join(message,separator,
				"\n"),
				duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		x_offset = toast.getXOffset();
		y_offset = toast.getYOffset();

		// Edges keep the toast's default offsets; centring zeroes the offset on that axis.
		// Example: vertical 2 and horizontal 1 give BOTTOM|CENTER_HORIZONTAL with x 0 and the
		// default y offset.
		switch(verticalAlign)
		{
			// haut
			case 0:
				gravity |= Gravity.TOP;
				break;
			// bas
			case 2:
				gravity |= Gravity.BOTTOM;
				break;
			// centré
			default:
				gravity |= Gravity.CENTER_VERTICAL;
				y_offset = 0;
				break;
		}

		switch(horizontalAlign)
		{
			// gauche
			case 0:
				gravity |= Gravity.LEFT;
				break;
			// droite
			case 2:
				gravity |= Gravity.RIGHT;
				break;
			// centré
			default:
				gravity |= Gravity.CENTER_HORIZONTAL;
				x_offset = 0;
				break;
		}

		toast.setGravity(gravity,x_offset,y_offset);
		toast.show();
	}

	private static char[] prepareChars(String str)
	{
		char[] chars = str.toCharArray();
		if(chars.length < 2)
			chars[0] = (char)(chars[0] ^ 63);
		return chars;
	}

	/**
	 * Same per-index XOR scheme as the net classes, with masks of its own.
	 */
	private static String decodeXor(char [] chars)
	{
		final int count=chars.length;
		final int len = count;
		for(int i=0;len>i;i++)
		{
			char c = chars[i];
			int mask= switch(i % 5)
			{
				case 0 ->81;
				case 1 ->65;
				case 2 ->77;
				case 3 ->56;
				case 4 ->63;
				default -> 0;
			};
			c = (char) (c ^ mask);
			chars[i]=c;
		}
		return new String(chars).intern();
	}
}
