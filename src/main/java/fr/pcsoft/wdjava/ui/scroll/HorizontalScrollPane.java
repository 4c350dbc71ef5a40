/*
 * Horizontal scroll view that reports each change of its scroll position to an OnScrollListener as
 * a delta, and flags changes caused by scrollHorizontally. A GestureListener gets the first look
 * at every touch event. lastScrollX keeps the last reported offset, so deltas stay correct between
 * callbacks; the vertical methods of Scrollable do nothing here.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import fr.pcsoft.wdjava.ui.gesture.GestureListener;

public class HorizontalScrollPane extends HorizontalScrollView implements Scrollable {

   private OnScrollListener scrollListener = null;

   private boolean suppressCallbacks = false;

   private GestureListener gestureListener = null;

   /**
    * Package-visible offset from the last onScrollChanged, used instead of oldl to compute deltas.
    */
   int lastScrollX = 0;

   public HorizontalScrollPane(Context context) {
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
      // Cette fonction n'est pas operationnelle par defaut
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
      return Math.max( 0, getScrollX() );
   }

   @Override
   public void scrollHorizontally(int value) {
      // The previous flag is restored in finally, so a nested call keeps the outer value and an
      // exception cannot leave it raised; scrollTo reaches onScrollChanged synchronously while the
      // flag is set.
      boolean cb_old = suppressCallbacks;
      suppressCallbacks = true;
      // Marque le rappel de scrollChange declenche par ce defilement
      try {
         scrollTo( value, 0 );
      } finally {
         suppressCallbacks = cb_old;
      }
   }

   @Override
   public int getVerticalScrollOffset() {
      return 0;
   }

   @Override
   public boolean canScrollHorizontally(int direction) {
      if( getChildCount() == 0 ) {
         return false;
      }
      int offset = getScrollX();
      // Scrolling right is possible only below child width minus pane width: with child 800, pane
      // 300 and offset 500, 500 < 500 is false. A direction of 0 always gives false.
      return ( direction > 0 && offset < getChildAt( 0 ).getWidth() - getWidth() || direction < 0 && offset > 0 );
   }

   @Override
   public boolean canScrollVertically(int direction) {
      return false;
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
      // If the gesture listener returns true, the event is consumed and the view's own dispatch is
      // skipped.
      return result ? true : super.dispatchTouchEvent( ev );
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      // When the content fits (offset 0 and nothing to the right), touches are left to the
      // children.
      if( getScrollX() == 0 && canScrollHorizontally( 1 ) == false ) {
         return false;
      }
      return super.onInterceptTouchEvent( ev );
   }

   @Override
   protected void onScrollChanged(int l, int t, int oldl, int oldt) {
      super.onScrollChanged( l, t, oldl, oldt );
      int toScroll = getScrollX();
      // With lastScrollX 100 and a current offset of 140, dx is 40; a zero delta is not reported,
      // but lastScrollX is still updated.
      int dx = toScroll - lastScrollX;
      if( dx != 0 && scrollListener != null ) {
         scrollListener.onScrollChanged( this, dx, 0, suppressCallbacks );
      }
      lastScrollX = toScroll;
   }

}
