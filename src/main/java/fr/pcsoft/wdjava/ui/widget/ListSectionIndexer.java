/*
 * Provides fast-scroll sections for a list whose items are expected to be sorted by first
 * character. Subclasses supply the items through getItemCount and getItem, and this class finds
 * where each section starts. First characters are compared with a PRIMARY-strength Collator, so
 * case and accents are ignored. Start positions are cached per section character and cleared
 * whenever the observed data changes or is invalidated; release drops all state.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import java.text.Collator;
import java.util.Arrays;

public abstract class ListSectionIndexer extends DataSetObserver implements SectionIndexer {

	private String[] sections = { "#", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
	/**
	 * Maps a section's first char to the list position where that section starts.
	 */
	private SparseIntArray positionCache = new SparseIntArray(sections.length);
	private Collator collator;

	public ListSectionIndexer() {
		collator = Collator.getInstance();
		collator.setStrength(Collator.PRIMARY);

	}

	private final int compareSection(final String str1, String str2) {
		// Only the item's first character takes part in the comparison, and an empty item compares
		// as a space.
		return collator.compare(str1.length() > 0 ? str1.charAt(0) + "" : " ", str2);
	}

	public abstract int getItemCount();

	public abstract String getItem(int iIndex);

	public void release() {
		sections = null;
		if (positionCache != null) {
			positionCache.clear();
			positionCache = null;
		}
		collator = null;
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range section indices are clamped to the first or last section.
		if (section < 0) {
			section = 0;
		} else if (section >= sections.length) {
			section = sections.length - 1;
		}
		int start = 0;
		final int count = getItemCount();
		int end = count;
		// Positions are cached by the first character of the section.
		String letter = sections[section];
		final int pos = positionCache.get(letter.charAt(0), -1);
		if (pos >= 0) {
			return pos;
		}
		// In a sorted list a section can't start before the previous one, so a cached previous
		// start narrows the search.
		if (section > 0) {
			String prevLetter = sections[section - 1];
			int prevLetterPos = positionCache.get(prevLetter.charAt(0), -1);
			if (prevLetterPos >= 0) {
				start = prevLetterPos;
			}
		}

		// Do a binary search for the correct position.
		int newSectionStartPosition = (start + end) / 2;
		// Each pass probes newSectionStartPosition. A match or a later item pulls end down to the
		// probe and retries from start; an earlier item moves past the probe. A match found at
		// start ends the search, and running past the last item returns count.
		while (true) {
			if (start < end) {
				String item = getItem(newSectionStartPosition);
				// Compare the specified item with the search item.
				int nCompare = compareSection(item, letter);
				if (nCompare == 0) {
					if (start == newSectionStartPosition) {
						break;
					}
					end = newSectionStartPosition;
					newSectionStartPosition = start;
				} else if (nCompare < 0) {
					newSectionStartPosition++;
					if (newSectionStartPosition >= count) {
						newSectionStartPosition = count;
						break;
					}
				} else {
					end = newSectionStartPosition;
					newSectionStartPosition = start;
				}
				final int middle = (end + newSectionStartPosition) / 2;
				start = newSectionStartPosition;
				newSectionStartPosition = middle;
			} else {
				break;
			}
		}
		// Save the position so that another lookup is not needed.
		positionCache.put(letter.charAt(0), newSectionStartPosition);
		return newSectionStartPosition;
	}

	@Override
	public int getSectionForPosition(int position) {
		final String item = getItem(position);
		String segment = item.length() > 0 ? item.substring(0, 1) : "";
		int index = Arrays.binarySearch(sections, segment);
		return index < 0 ? 0 : index;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public void onChanged() {
		// Any data change can move section starts, so every cached position is dropped.
		positionCache.clear();
	}

	@Override
	public void onInvalidated() {
		positionCache.clear();
	}

}
