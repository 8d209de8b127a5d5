/*
 * Tests Range as a value (bounds, equality, hash and text), together with its contains, overlaps
 * and encloses queries, and checks that a new CheckRegistry starts empty. contains and overlaps
 * take KEY first and the operand second, while encloses takes the operand first and KEY second. A
 * reversed pair keeps only its first value, and a null number throws.
 */
package ac.vulcan.anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RangeTest {

    private static final Long KEY = 1L;

    @Test
    public void rangeContainsOverlapsAndEnclosesByItsBounds() {
        Range range = new Range(2, 5);
        assertTrue(range.contains(new Object[]{KEY, 3}));
        assertFalse(range.contains(new Object[]{KEY, 7}));
        // A null value is simply not contained; no exception is thrown.
        assertFalse(range.contains(new Object[]{KEY, null}));
        assertTrue(range.overlaps(new Object[]{KEY, new Range(4, 9)}));
        // 6-9 shares no value with 2-5, so the two do not overlap.
        assertFalse(range.overlaps(new Object[]{KEY, new Range(6, 9)}));
        assertTrue(range.encloses(new Object[]{new Range(3, 4), KEY}));
        // 4-9 overlaps 2-5 but runs past 5, so 2-5 does not enclose it.
        assertFalse(range.encloses(new Object[]{new Range(4, 9), KEY}));
    }

    @Test
    public void reversedPairCollapsesToItsFirstValue() {
        // Upper 2 lies below lower 5, so both bounds become the first value, 5.
        Range range = new Range(5, 2);
        assertEquals(5, range.getLower(new Object[0]));
        assertEquals(5, range.getUpper(new Object[0]));
        assertEquals(new Range(5), range);
    }

    @Test
    public void valuesGiveEqualityHashAndText() {
        assertEquals(new Range(2, 5), new Range(2, 5));
        assertEquals(new Range(2, 5).hashCode(), new Range(2, 5).hashCode());
        assertNotEquals(new Range(2, 5), new Range(2, 6));
        assertEquals("2-5", new Range(2, 5).toString());
        // Negative bounds are put in parentheses, so the dash between them still reads as the
        // separator.
        assertEquals("(-3)-(-1)", new Range(-3, -1).toString());
    }

    @Test(expected = NullPointerException.class)
    public void nullNumberThrows() {
        new Range(null);
    }

    @Test
    public void registryInitialises() {
        assertEquals(0, new CheckRegistry().checkList.size());
    }
}
