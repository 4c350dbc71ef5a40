/*
 * Checks that ListUtils works on internal indexes converted from WL ones, and that an out-of-range
 * index raises an IndexException carrying the WL index.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.core.IndexConverter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ListUtilsTest
{
	// Elements are moved by WL index; an index out of range is reported as IndexException with its WL index
	@Test
	public void moveByWLIndexAndReportBadIndex()
	{
		final ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b", "c"));
		try
		{
			// Moving the first element to the third place shifts b and c up by one.
			ListUtils.moveElement(list, IndexConverter.toInternalIndex(1), IndexConverter.toInternalIndex(3));
			assertEquals(Arrays.asList("b", "c", "a"), list);
			ListUtils.swapElements(list, IndexConverter.toInternalIndex(1), IndexConverter.toInternalIndex(4));
			fail();
		}
		catch (IndexException e)
		{
			// The list has 3 elements, so WL index 4 is out of range, and it is reported as 4
			// rather than as internal 3.
			assertEquals(4, e.getIndex());
		}
	}
}
