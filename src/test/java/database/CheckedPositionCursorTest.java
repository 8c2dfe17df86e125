/*
 * Wraps a five-row MatrixCursor in CheckedPositionCursor with a SparseBooleanArray of checked row
 * positions and checks that checked rows vanish from count, iteration and positioning. Positions
 * seen through the wrapper count visible rows only, so each one maps to the n-th unchecked row of
 * the underlying cursor. It runs with the plain Application class rather than the app's own.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.MatrixCursor;
import android.util.SparseBooleanArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The history list hides its checked rows (delete with undo) through CheckedPositionCursor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckedPositionCursorTest {

	/**
	 * Five rows with ids 0 to 4 and titles scan 0 to scan 4, so a title tells which underlying row
	 * is current.
	 */
	private static MatrixCursor scans() {
		MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title"});
		for (int i = 0; i < 5; i++) {
			cursor.addRow(new Object[]{i, "scan " + i});
		}
		return cursor;
	}

	@Test
	public void checkedRowsAreHidden() {
		SparseBooleanArray checked = new SparseBooleanArray();
		checked.put(1, true);
		checked.put(3, true);
		// Positions 1 and 3 checked leave 5 - 2 = 3 rows, iterated in their original order.
		CheckedPositionCursor cursor = new CheckedPositionCursor(scans(), checked);

		assertEquals(3, cursor.getCount());
		StringBuilder seen = new StringBuilder();
		while (cursor.moveToNext()) {
			seen.append(cursor.getString(1)).append(';');
		}
		assertEquals("scan 0;scan 2;scan 4;", seen.toString());
	}

	@Test
	public void positionsCountVisibleRowsOnly() {
		SparseBooleanArray checked = new SparseBooleanArray();
		checked.put(0, true);
		// With underlying row 0 hidden, visible position 0 is row 1 and visible position 2 is row
		// 3, and only positions 0 to 3 exist.
		CheckedPositionCursor cursor = new CheckedPositionCursor(scans(), checked);

		assertTrue(cursor.moveToPosition(2));
		assertEquals("scan 3", cursor.getString(1));
		// getPosition reports the visible position, not the underlying one.
		assertEquals(2, cursor.getPosition());
		assertTrue(cursor.moveToFirst());
		assertEquals("scan 1", cursor.getString(1));
		// Position 4 lies past the four visible rows, so the move fails.
		assertFalse(cursor.moveToPosition(4));
	}
}
