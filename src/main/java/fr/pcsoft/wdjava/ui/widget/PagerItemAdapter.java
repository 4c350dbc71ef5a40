/*
 * Adapts a PagerView's pages list to ViewPager with a fixed count of three. instantiateItem
 * inserts the page among the PagerView's children at its position, clamped to the current child
 * count, and destroyItem removes the child at that position. Each page view serves as its own key
 * object, so isViewFromObject compares identity.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PagerItemAdapter extends PagerAdapter {

	final PagerView pagerView;

	PagerItemAdapter(final PagerView pagerView) {
		super();
		this.pagerView = pagerView;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		pagerView.removeViewAt(position);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		final View view = pagerView.pages.get(position);
		// Clamping avoids an out-of-range index when earlier positions have not been added yet.
		int index = position >= pagerView.getChildCount() ? pagerView.getChildCount() : position;
		pagerView.addView(view, index);
		return view;
	}

	@Override
	public boolean isViewFromObject(final View arg0, final Object arg1) {
		return arg0 == arg1;
	}

}
