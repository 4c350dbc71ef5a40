/*
 * Callback through which a scroll pane reports each scroll offset change, with a flag for
 * suppressed callbacks.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.view.View;

/**
 * Told when a scroll pane has scrolled: by how much, and whether its callbacks are suppressed.
 */
public interface OnScrollListener
{
	void onScrollChanged(View pane, int dx, int dy, boolean suppressCallbacks);
}
