/*
 * ViewPager that holds exactly three pages (previous, current, next) through an adapter and a
 * page-change listener, both given this pager. It starts on the centre page without animation. A
 * subclass implements shiftForward and shiftBackward to move its content one page along after a
 * swipe, and may override onRecentered to react once the centre page is back.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of three pages (previous, current, next) that swipes without end: after a swipe the
 * owner moves its content one page along (shiftForward / shiftBackward) and the pager shows the
 * centre page again.
 */
public abstract class PagerView extends ViewPager
{
	/**
	 * Fixed order: index 0 is previous, 1 current, 2 next; getCenterPosition relies on index 1
	 * being the current page.
	 */
	final List<View> pages = new ArrayList<View>(3);

	public PagerView(Context context, View previous, View current, View next)
	{
		super(context);
		pages.add(previous);
		pages.add(current);
		pages.add(next);
		// A limit of 1 keeps the page on each side of the centre built, so a swipe either way
		// finds its page ready.
		setOffscreenPageLimit(1);
		setAdapter(new PagerItemAdapter(this));
		addOnPageChangeListener(new PagerPageChangeListener(this));
		// Comes after setAdapter, so the pager has items to move to; false jumps to the centre
		// page without animation.
		setCurrentItem(getCenterPosition(), false);
	}

	int getCenterPosition()
	{
		return 1;
	}

	// The next page was swiped to: its content goes to the centre page, the following one to the next
	protected abstract void shiftForward();

	// The previous page was swiped to
	protected abstract void shiftBackward();

	// Called once the centre page is shown again
	protected void onRecentered()
	{
	}
}
