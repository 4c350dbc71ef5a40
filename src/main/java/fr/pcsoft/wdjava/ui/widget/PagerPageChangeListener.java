/*
 * Recenters a PagerView after each swipe. onPageSelected records the page the user landed on. When
 * scrolling goes idle, that page is compared with the center position, the PagerView shifts its
 * pages forward or backward, jumps back to the center without animation and is told through
 * onRecentered.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

	final PagerView pagerView;

	private int lastPosition;

	PagerPageChangeListener(final PagerView pagerView) {
		super();
		this.pagerView = pagerView;
		lastPosition = 0;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			final int newPosition = pagerView.getCenterPosition();
			if (lastPosition < newPosition) {
				pagerView.shiftForward();
			} else if (lastPosition > newPosition) {
				pagerView.shiftBackward();
			} else {
				// Landing on the center page needs no shift and no recentering.
				return;
			}
			pagerView.setCurrentItem(newPosition, false);
			pagerView.onRecentered();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		lastPosition = position;
	}
}
