/*
 * Interface for setting a scroll position directly, or animated along one axis.
 */
package fr.pcsoft.wdjava.ui.scroll;

public interface ScrollController {

   public void setScrollPosition( int x, int y );

   public void setScrollPositionAnimated( int position, boolean horizontal );

}
