/*
 * Moves the active wait dialog's window up or down by an offset in dp, converted to pixels;
 * nothing happens when no wait dialog is active.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.view.Window;
import android.view.WindowManager;

/**
 * Places the wait dialog shown: offset (in dp, negative upwards) from the centre of the screen.
 */
public final class DialogPositioner
{
	private DialogPositioner()
	{
	}

	public static void setOffset(int offset)
	{
		if (!WaitDialog.isActive())
		{
			return;
		}
		Window fenetre = WaitDialog.getInstance().getWindow();
		WindowManager.LayoutParams position = fenetre.getAttributes();
		// Converts dp to pixels with the screen density: an offset of -20 at density 2.0 gives y =
		// -40.
		position.y = Math.round(offset * fenetre.getContext().getResources().getDisplayMetrics().density);
		fenetre.setAttributes(position);
	}
}
