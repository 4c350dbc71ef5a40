package fr.pcsoft.wdjava.ui.widget;

import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

/**
 * Moves the wait dialog shown up or down from the centre of the screen.
 */
final class DialogPositioner
{
	private DialogPositioner()
	{
	}

	// Offset in dp (negative: up)
	static void setOffset(int offset)
	{
		if (!WaitDialog.isActive())
		{
			return;
		}
		Window fenetre = WaitDialog.getInstance().getWindow();
		WindowManager.LayoutParams params = fenetre.getAttributes();
		params.y = Math.round(offset * Resources.getSystem().getDisplayMetrics().density);
		fenetre.setAttributes(params);
	}
}
