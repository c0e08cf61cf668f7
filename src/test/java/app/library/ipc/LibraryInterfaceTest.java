/*
 * Runs the AIDL LibraryInterface marshalling under Robolectric by wrapping an in-memory Stub in
 * its own Proxy. Each proxy call is written into a Parcel, passed through the local binder's
 * transact and onTransact, and answered from the stub's collections. The tests check that argument
 * order, booleans, lists, null values and PositionWithTimestamp objects survive both directions.
 * They also check that a parcel carrying a foreign interface token is refused. Some assertions
 * read the stub's fields directly, so that a change on the service side is confirmed and not only
 * echoed back by the proxy.
 */
package app.library.ipc;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.geometerplus.android.fbreader.libraryService.PositionWithTimestamp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryInterfaceTest {

    /** The service side: a small in-memory library behind the Stub. */
    static class Library extends LibraryInterface.Stub {
        /**
         * Added paths in call order; addAll keeps duplicates.
         */
        final List<String> books = new ArrayList<>();
        /**
         * Paths currently flagged; setFlag adds or removes one, and isFlagged reads it.
         */
        final Set<String> flagged = new HashSet<>();
        /**
         * Reading positions keyed by id; storing null removes the entry, so the map holds no null
         * values.
         */
        final Map<Long, PositionWithTimestamp> positions = new HashMap<>();
        /**
         * Null until setFavorites runs, so the first getFavorites returns null across the binder.
         */
        List<String> favorites;

        /**
         * ArrayList.addAll returns true only when the list grew, so an empty argument list yields
         * false.
         */
        public boolean addBooks(List<String> paths) { return books.addAll(paths); }
        public List<String> getBooksIn(String path) {
            List<String> in = new ArrayList<>();
            // A plain prefix test on each stored path string, which keeps the order in which the
            // books were added.
            for (String b : books) if (b.startsWith(path)) in.add(b);
            return in;
        }
        public boolean hasBook(String path) { return books.contains(path); }
        public int size() { return books.size(); }
        /**
         * Cuts between the last '/' and the last '.': for "/books/b/Two.fb2" the slash is at 8 and
         * the dot at 12, so substring(9, 12) gives "Two".
         */
        public String getTitle(String path) { return path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')); }
        public String lookupValue(String key, String nav) { return key + "=" + nav; }
        public String getMetadata(String command, boolean asc) { return command + (asc ? " asc" : " desc"); }
        public void setFlag(String path, boolean flag) { if (flag) flagged.add(path); else flagged.remove(path); }
        /**
         * True when the path's membership equals the asked state, so isFlagged(p, false) holds for
         * an unflagged path.
         */
        public boolean isFlagged(String path, boolean flagged) { return this.flagged.contains(path) == flagged; }
        public List<String> getFavorites() { return favorites; }
        public void setFavorites(List<String> paths) { favorites = paths; }
        public PositionWithTimestamp getPosition(long id) { return positions.get(id); }
        /**
         * A null position clears the entry instead of storing null.
         */
        public void storePosition(long id, PositionWithTimestamp p) { if (p == null) positions.remove(id); else positions.put(id, p); }
        /**
         * The remaining methods only satisfy the interface with fixed answers; no test here calls
         * them.
         */
        public List<String> getBooksByIndex(int index) { return null; }
        public List<String> getSeries() { return null; }
        public String getFileType(String path) { return null; }
        public String getCurrentBook() { return null; }
        public List<String> getFolders() { return null; }
        public List<String> getRecentFiles() { return null; }
        public String getTagAt(int position) { return null; }
        public List<String> getBooksPage(int position) { return null; }
        public String getPathAt(int position) { return null; }
        public List<String> getTagsOf(String path) { return null; }
        public List<String> getAllTags() { return null; }
        public List<String> getSubfolders(String path) { return null; }
        public boolean isScanning() { return false; }
        public String getFileName(String path) { return null; }
        public void setSortOrder(int value) { }
        public List<String> getAllAuthors() { return null; }
        public List<String> getAllSeries() { return null; }
        public List<String> getPaths() { return null; }
        public String getTitleById(long id) { return null; }
        public List<String> getTags() { return null; }
        public void addTag(String tag) { }
        public String getSeriesName(String path) { return null; }
        public void setTag(String path, String tag) { }
        public void replaceTag(String path, String tag) { }
        public void deleteBook(String path) { }
        public boolean matchesTag(String path, String tag) { return false; }
        public boolean isCached(String path) { return false; }
        public void setScanEnabled(boolean value) { }
        public String getEncoding(String path) { return null; }
        public void addFolder(String path) { }
        public void removeFolder(String path) { }
        public void setCurrentFolder(String path) { }
        public int getVersion() { return 0; }
        public Bitmap getCover(String path, int width, int height, boolean[] flag) { return null; }
    }

    @Test
    public void proxyCarriesCallsAndAnswersToTheStub() throws Exception {
        Library library = new Library();
        // The Proxy is built directly around the Stub, so every call is marshalled into a Parcel
        // and unmarshalled by the stub's onTransact in the same process.
        LibraryInterface proxy = new LibraryInterface.Stub.Proxy(library);
        assertTrue(proxy.addBooks(Arrays.asList("/books/a/One.epub", "/books/b/Two.fb2")));
        // Only the path under "/books/a" is returned; the "/books/b" one is filtered out.
        assertEquals(Arrays.asList("/books/a/One.epub"), proxy.getBooksIn("/books/a"));
        assertEquals(2, proxy.size());
        assertTrue(proxy.hasBook("/books/b/Two.fb2"));
        assertFalse(proxy.hasBook("/books/c/Three.fb2"));
        // Goes through getTitle's slash-to-dot cut on the stub side.
        assertEquals("Two", proxy.getTitle("/books/b/Two.fb2"));
    }

    @Test
    public void argumentsKeepTheirOrderAndBooleansBothWays() throws Exception {
        Library library = new Library();
        LibraryInterface proxy = new LibraryInterface.Stub.Proxy(library);
        // The result "author=next" shows the two strings arrive in their declared order and are
        // not swapped.
        assertEquals("author=next", proxy.lookupValue("author", "next"));
        assertEquals("title asc", proxy.getMetadata("title", true));
        // Both boolean values are sent so that a mis-encoded flag cannot pass with a single
        // constant.
        assertEquals("title desc", proxy.getMetadata("title", false));
        proxy.setFlag("/b/One.epub", true);
        // Reads the stub's set directly, confirming the one-way call reached the service side.
        assertEquals(new HashSet<>(Arrays.asList("/b/One.epub")), library.flagged);
        assertTrue(proxy.isFlagged("/b/One.epub", true));
        assertFalse(proxy.isFlagged("/b/One.epub", false));
        proxy.setFlag("/b/One.epub", false);
        assertTrue(library.flagged.isEmpty());
        // A null list must come back as null and not as an empty list.
        assertNull(proxy.getFavorites());
        proxy.setFavorites(Arrays.asList("x", "y"));
        assertEquals(Arrays.asList("x", "y"), proxy.getFavorites());
    }

    @Test
    public void positionsTravelBothWaysAndAMissingOneIsNull() throws Exception {
        Library library = new Library();
        LibraryInterface proxy = new LibraryInterface.Stub.Proxy(library);
        // Both longs of the parcelable must be written and read in the same order to come back
        // intact.
        proxy.storePosition(7L, new PositionWithTimestamp(1234L, 1700000000000L));
        assertEquals(1234L, library.positions.get(7L).position);
        PositionWithTimestamp back = proxy.getPosition(7L);
        assertEquals(1234L, back.position);
        assertEquals(1700000000000L, back.timestamp);
        // Id 8 was never stored, so the reply has to encode an absent object and the proxy has to
        // return null.
        assertNull(proxy.getPosition(8L));
        // Sending null takes the removal branch of storePosition, which leaves the map empty.
        proxy.storePosition(7L, null);
        assertTrue(library.positions.isEmpty());
        assertNull(proxy.getPosition(7L));
    }

    @Test
    public void aParcelWithAnotherInterfaceTokenIsRefused() throws Exception {
        Library library = new Library();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token differs from the Stub's descriptor, so the stub's token check fails before the
        // string argument is read.
        data.writeInterfaceToken("some.other.Interface");
        data.writeString("/books/a/One.epub");
        try {
            // The transaction code is sent straight to the Stub, bypassing the Proxy, so the
            // foreign token actually reaches onTransact.
            library.transact(19, data, reply, 0);
            // The binder writes the refusal into the reply, as it would for a remote caller.
            reply.readException();
            // Reached only if the foreign token was accepted without any exception.
            fail("foreign token accepted");
        } catch (SecurityException expected) {
        } finally {
            // Both parcels are returned to the pool whether or not the refusal was thrown.
            data.recycle();
            reply.recycle();
        }
        // A local Stub answers queryLocalInterface with itself, so asInterface hands back the same
        // object and no Proxy.
        assertSame(library, LibraryInterface.Stub.asInterface(library));
        // A null binder maps to a null interface and not to a Proxy around null.
        assertNull(LibraryInterface.Stub.asInterface(null));
    }
}
