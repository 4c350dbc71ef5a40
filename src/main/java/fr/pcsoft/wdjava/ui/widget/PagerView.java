package fr.pcsoft.wdjava.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of three pages that recentres itself after each swipe, so that it swipes without end.
 */
public class PagerView extends ViewPager
{
	final List<View> pages = new ArrayList<View>(3);

	public PagerView(Context context, View previous, View current, View next)
	{
		super(context);
		pages.add(previous);
		pages.add(current);
		pages.add(next);
		setAdapter(new PagerItemAdapter(this));
		addOnPageChangeListener(new PagerPageChangeListener(this));
		setCurrentItem(getCenterPosition(), false);
	}

	int getCenterPosition()
	{
		return 1;
	}

	// The first page goes to the end: the page shown becomes the centre one
	void shiftForward()
	{
		pages.add(pages.remove(0));
		removeAllViews();
		getAdapter().notifyDataSetChanged();
	}

	// The last page goes to the front
	void shiftBackward()
	{
		pages.add(0, pages.remove(2));
		removeAllViews();
		getAdapter().notifyDataSetChanged();
	}

	// Called once the centre page is shown again
	protected void onRecentered()
	{
	}
}
