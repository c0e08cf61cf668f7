/*
 * Checks AvsState's value semantics. Equal names, slugs and abbreviations give equal objects with
 * equal hashes and the same printed form. Any one differing field breaks equality, and null fields
 * compare equal only to nulls.
 */
package app.avs;

import static org.junit.Assert.*;

import org.junit.Test;

public class AvsStateTest {

    /**
     * Builds a state by direct field assignment, so the three fields must be writable from this
     * package.
     */
    static AvsState state(String name, String slug, String abbreviation) {
        AvsState s = new AvsState();
        s.name = name;
        s.slug = slug;
        s.abbreviation = abbreviation;
        return s;
    }

    @Test
    public void equalStatesHashEquallyAndPrint() {
        AvsState lagos = state("Lagos", "lagos", "LA");
        assertEquals(lagos, state("Lagos", "lagos", "LA"));
        assertEquals(lagos.hashCode(), state("Lagos", "lagos", "LA").hashCode());
        // Fixes toString's format: the class name, then name, slug and abbreviation as name=value
        // pairs separated by commas.
        assertEquals("AvsState(name=Lagos, slug=lagos, abbreviation=LA)", lagos.toString());
    }

    @Test
    public void eachFieldCountsAndNullsMatchOnlyNulls() {
        AvsState lagos = state("Lagos", "lagos", "LA");
        assertNotEquals(lagos, state("Lagos", "lagos", "LG"));
        assertNotEquals(lagos, state("Lagos", "lagos-state", "LA"));
        assertNotEquals(lagos, state("Oyo", "lagos", "LA"));
        assertNotEquals(lagos, state(null, "lagos", "LA"));
        // Comparing against a String checks that equals returns false for another type.
        assertNotEquals(lagos, "Lagos");
        assertEquals(state(null, null, null), state(null, null, null));
        assertEquals(state(null, null, null).hashCode(), state(null, null, null).hashCode());
        assertEquals("AvsState(name=null, slug=null, abbreviation=null)", state(null, null, null).toString());
    }
}
