/*
 * Contract for intercepting a scroll pane's touch events, with a release hook.
 */
package fr.pcsoft.wdjava.ui.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives the touch events of a scroll pane before it scrolls; true when it used the event.
 */
public interface GestureListener
{
	boolean handleTouchEvent(View vue, MotionEvent evenement);

	void release();
}
