/*
 * Common contract for scroll panes: per-axis offsets and scrolling, scroll bounds per direction,
 * and the scroll and gesture listeners they notify, which clearListeners drops together.
 */
package fr.pcsoft.wdjava.ui.scroll;

import fr.pcsoft.wdjava.ui.gesture.GestureListener;

public interface Scrollable {

   public void clearListeners();

   public void setScrollListener(OnScrollListener scrollListener);

   public int getHorizontalScrollOffset();

   public void scrollHorizontally(int value);

   public int getVerticalScrollOffset();

   public void scrollVertically(int value);

   public boolean canScrollHorizontally(int direction);

   public boolean canScrollVertically(int direction);

   public OnScrollListener getScrollListener();

   public void setGestureListener(GestureListener gestureListener);
}
