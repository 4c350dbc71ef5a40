/*
 * Vertical counterpart of the horizontal pane. It reports each change of scroll offset to an
 * OnScrollListener as a vertical delta, and flags the changes caused by scrollVertically. A
 * GestureListener may consume touches before normal dispatch. lastScrollY holds the last reported
 * offset, and the horizontal methods of Scrollable do nothing.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.ui.gesture.GestureListener;

public class VerticalScrollPane extends ScrollView implements Scrollable {

   private OnScrollListener scrollListener = null;

   private boolean suppressCallbacks = false;

   private GestureListener gestureListener = null;

   /**
    * Package-visible offset from the last onScrollChanged; deltas are measured from it rather than
    * from oldt.
    */
   int lastScrollY = 0;

   public VerticalScrollPane(Context context) {
      super( context );
   }

   @Override
   public void clearListeners() {
      scrollListener = null;
      if( gestureListener != null ) {
         gestureListener.release();
         gestureListener = null;
      }
   }

   @Override
   public void scrollVertically(int value) {
      // The old flag is put back in finally, which keeps nesting correct and avoids leaving it
      // raised on an exception; onScrollChanged runs inside scrollTo while the flag is set.
      boolean cb_old = suppressCallbacks;
      suppressCallbacks = true;
      // Marque le rappel de scrollChange declenche par ce defilement
      try {
         scrollTo( 0, value );
      } finally {
         suppressCallbacks = cb_old;
      }

   }

   @Override
   public void setScrollListener(OnScrollListener scrollListener) {
      this.scrollListener = scrollListener;
   }

   @Override
   public void setGestureListener(GestureListener gestureListener) {
      this.gestureListener = gestureListener;
   }

   @Override
   public int getHorizontalScrollOffset() {
      return 0;
   }

   @Override
   public void scrollHorizontally(int value) {
      // Cette fonction n'est pas operationnel par defaut
   }

   @Override
   public int getVerticalScrollOffset() {
      return Math.max( 0, getScrollY() );
   }

   @Override
   public boolean canScrollHorizontally(int direction) {
      return false;
   }

   @Override
   public boolean canScrollVertically(int direction) {
      if( getChildCount() == 0 ) {
         return false;
      }
      int offset = getScrollY();
      // Scrolling down needs the offset to be below child height minus pane height: with child
      // 1200, pane 400 and offset 700, 700 < 800 is true. Direction 0 always gives false.
      return ( direction > 0 && offset < getChildAt( 0 ).getHeight() - getHeight() || direction < 0 && offset > 0 );
   }

   @Override
   public OnScrollListener getScrollListener() {
      return scrollListener;
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      boolean result = false;
      if( gestureListener != null ) {
         result = gestureListener.handleTouchEvent( this, ev );
      }
      // A true result from the gesture listener ends handling here without the ScrollView
      // dispatch.
      return result ? true : super.dispatchTouchEvent( ev );
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      // When the content fits (offset 0 and nothing below), touches go to the children untouched.
      if( getScrollY() == 0 && canScrollVertically( 1 ) == false ) {
         return false;
      }
      return super.onInterceptTouchEvent( ev );
   }

   @Override
   protected void onScrollChanged(int l, int t, int oldl, int oldt) {
      super.onScrollChanged( l, t, oldl, oldt );
      int toScroll = getScrollY();
      // With lastScrollY 50 and a current offset of 20, dy is -30; zero deltas are skipped, but
      // lastScrollY is always refreshed.
      int dy = toScroll - lastScrollY;
      if( dy != 0 && scrollListener != null ) {
         scrollListener.onScrollChanged( this, 0, dy, suppressCallbacks );
      }
      lastScrollY = toScroll;
   }
}
