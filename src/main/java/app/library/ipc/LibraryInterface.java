/*
 * Carries a book-library service across Android process boundaries over Binder, in two halves. The
 * Proxy packs each call into a Parcel and sends it with a numbered transaction code. The Stub's
 * onTransact unpacks that parcel and calls the matching method on a local implementation. Every
 * Proxy method writes the interface descriptor token first and then its arguments in a fixed
 * order. Each numbered Stub case checks the token, reads the arguments in that same order, writes
 * a no-exception header and then the result. Clients get an instance from Stub.asInterface, so
 * Proxy and Stub must agree on every code and field order for a call to decode.
 */
package app.library.ipc;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

import org.geometerplus.android.fbreader.libraryService.PositionWithTimestamp;

/**
 * Extends IInterface so every implementation can return its binder through asBinder. asInterface
 * and the binder framework use that binder to route calls.
 */
public interface LibraryInterface extends IInterface {
  /**
   * Server-side base class: a service subclasses it and implements the library methods. Because it
   * is a Binder, incoming transactions arrive in onTransact, which dispatches on the code to those
   * abstract methods.
   */
  public abstract static class Stub extends Binder implements LibraryInterface {
    /**
     * Client-side implementation, used when the binder belongs to another process. Each method
     * marshals its arguments, makes a blocking transact and unmarshals the reply, so any method
     * can throw RemoteException if the remote side fails.
     */
    public static class Proxy implements LibraryInterface {
      /**
       * Binder handle to the service; every method transacts through it and asBinder returns it,
       * so no call can work unless it is non-null.
       */
      public IBinder remote;

      /**
       * Only stores the handle; no transaction happens until the first method call.
       */
      public Proxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      /**
       * Transaction code 43; the path list goes out as a string list.
       */
      @Override
      public boolean addBooks(List<String> paths) throws RemoteException {
        // Starts false, so a reply int of 0 keeps false and any nonzero value, such as the 1 the
        // Stub writes for true, turns it to true.
        boolean result = false;
        // Parcels come from a shared pool; both are recycled in the finally block even when
        // transact or readException throws, so a failed call does not hold them.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          // The descriptor token must be the first thing in the parcel, because the Stub calls
          // enforceInterface on it before reading any argument and rejects a token that does not
          // match.
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeStringList(paths);
          // Flags 0 make this a two-way call: the calling thread blocks until the service has
          // filled reply.
          remote.transact(43, data, reply, 0);
          // Rethrows an exception the service recorded in the reply header; it must come before
          // the result is read, because the header sits in front of it.
          reply.readException();
          if (reply.readInt() != 0) {
            result = true;
          }
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Returns the wrapped handle and not the proxy itself, so passing this object on to another
       * binder call hands over the original remote object.
       */
      @Override
      public IBinder asBinder() {
        return remote;
      }

      /**
       * Code 15 with no arguments beyond the token. createStringArrayList returns null when the
       * service wrote a null list, so callers may get null as well as an empty list.
       */
      @Override
      public List<String> getFavorites() throws RemoteException {
        List<String>result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(15, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 29; the path is the only argument. readString gives back null if the service answered
       * with a null string.
       */
      @Override
      public String getFileType(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(29, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 23; the id is written as a long, and the Stub's case 23 reads it back as a long.
       */
      @Override
      public PositionWithTimestamp getPosition(long id) throws RemoteException {
        // Stays null unless the reply marker says an object follows.
        PositionWithTimestamp position = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeLong(id);
          remote.transact(23, data, reply, 0);
          reply.readException();
          // The service writes a marker int before the object: 0 means it returned null and
          // position stays null. 1 means a PositionWithTimestamp follows and is rebuilt through
          // its CREATOR.
          if (reply.readInt() != 0) {
            position = PositionWithTimestamp.CREATOR.createFromParcel(reply);
          }
        } finally {
          reply.recycle();
          data.recycle();
        }
        return position;
      }

      /**
       * Code 10; one string in, one string out, with null passing through unchanged in both
       * directions.
       */
      @Override
      public String getTitle(String path) throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(10, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 46; sends only the token and reads back a single int.
       */
      @Override
      public int getVersion() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(46, data, reply, 0);
          reply.readException();
          result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 2; no arguments, a single string in the reply.
       */
      @Override
      public String getCurrentBook() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(2, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 12; the folder list comes back as a string list, possibly null.
       */
      @Override
      public List<String> getFolders() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(12, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 6; same shape as getFolders, but the Stub dispatches it to getRecentFiles.
       */
      @Override
      public List<String> getRecentFiles() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(6, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 11; the index is passed as-is, and any range check is left to the service
       * implementation.
       */
      @Override
      public String getTagAt(int index) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeInt(index);
          remote.transact(11, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 38; one int out, a string list back.
       */
      @Override
      public List<String> getBooksPage(int index) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeInt(index);
          remote.transact(38, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 31; the index crosses unchanged and the service's string, null included, comes back.
       */
      @Override
      public String getPathAt(int index) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeInt(index);
          remote.transact(31, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 17; the path goes out as a string and a string list comes back.
       */
      @Override
      public List<String> getTagsOf(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(17, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 18; no argument, a string list back.
       */
      @Override
      public List<String> getAllTags() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(18, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 28; the parent path goes out and the subfolder list comes back.
       */
      @Override
      public List<String> getSubfolders(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(28, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 13; the service writes 1 or 0, and any nonzero reply counts as true.
       */
      @Override
      public boolean isScanning() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(13, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 7; one path in, one string back.
       */
      @Override
      public String getFileName(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(7, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 47; no result, but the call still blocks for the reply.
       */
      @Override
      public void setSortOrder(int index) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeInt(index);
          remote.transact(47, data, reply, 0);
          // With no result to read, this still reads the header so an exception thrown in the
          // service surfaces here instead of being lost.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 44; no argument, a string list back.
       */
      @Override
      public List<String> getAllAuthors() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(44, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 39; the int is written once and the Stub reads it as the sole argument.
       */
      @Override
      public List<String> getBooksByIndex(int index) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeInt(index);
          remote.transact(39, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 14; no argument, a string list back.
       */
      @Override
      public List<String> getAllSeries() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(14, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 9; two strings travel in this order, and the Stub reads the first one as the first
       * parameter of lookupValue.
       */
      @Override
      public String lookupValue(String command, String value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(command);
          data.writeString(value);
          remote.transact(9, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 45; the list is written with writeStringList and rebuilt on the service side with
       * createStringArrayList.
       */
      @Override
      public void setFavorites(List<String> paths) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeStringList(paths);
          remote.transact(45, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 32; no argument, a string list back.
       */
      @Override
      public List<String> getPaths() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(32, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 4; the folder path goes out and the list of entries comes back.
       */
      @Override
      public List<String> getBooksIn(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(4, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 3; the reply holds a single int.
       */
      @Override
      public int size() throws RemoteException {
        int result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(3, data, reply, 0);
          reply.readException();
          result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 8; the id crosses as a long, unlike getTitle, which takes a path string.
       */
      @Override
      public String getTitleById(long id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeLong(id);
          remote.transact(8, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 16; no argument, a string list back.
       */
      @Override
      public List<String> getTags() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(16, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 33; one string and no result.
       */
      @Override
      public void addTag(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(33, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 42; no argument, a string list back.
       */
      @Override
      public List<String> getSeries() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          remote.transact(42, data, reply, 0);
          reply.readException();
          result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 22; a string followed by a boolean encoded as an int.
       */
      @Override
      public String getMetadata(String command, boolean asc) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(command);
          // true is sent as 1 and false as 0; the Stub turns any nonzero int back into true.
          data.writeInt((!asc)?0:1);
          remote.transact(22, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 19; the service answers 1 or 0.
       */
      @Override
      public boolean hasBook(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(19, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;

      }

      /**
       * Code 24; the id goes first, then the optional position.
       */
      @Override
      public void storePosition(long id, PositionWithTimestamp position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeLong(id);
          // A 1 marker comes before the parcelled position and 0 stands for null, mirroring what
          // getPosition reads. The Stub's case 24 reads this marker before deciding whether to
          // rebuild the object.
          if (position != null) {
            data.writeInt(1);
            // Flags 0 because the object is an argument here; the service writes its reply with
            // PARCELABLE_WRITE_RETURN_VALUE instead.
            position.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(24, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 21; one path and no result.
       */
      @Override
      public void deleteBook(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(21, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 20; the path, then the boolean as 1 or 0.
       */
      @Override
      public void setFlag(String path, boolean value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          data.writeInt((!value)?0:1);
          remote.transact(20, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 41; a string and a 0/1 int go out, and a 0/1 int comes back read as a boolean.
       */
      @Override
      public boolean isFlagged(String command, boolean value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(command);
          data.writeInt((!value)?0:1);
          remote.transact(41, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 25; tagName is written first and path second. The Stub hands the first string to the
       * implementation's first parameter, whatever it is named there.
       */
      @Override
      public boolean matchesTag(String tagName, String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(tagName);
          data.writeString(path);
          remote.transact(25, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 5; the service answers 1 or 0.
       */
      @Override
      public boolean isCached(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(5, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;

      }

      /**
       * Code 36; one path in, one string back.
       */
      @Override
      public String getEncoding(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(36, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 30; one path and no result.
       */
      @Override
      public void addFolder(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(30, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 40; one path and no result.
       */
      @Override
      public void removeFolder(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(40, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 1; the only argument is the boolean as 1 or 0.
       */
      @Override
      public void setScanEnabled(boolean value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeInt((!value)?0:1);
          remote.transact(1, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 37; one path in, one string back.
       */
      @Override
      public String getSeriesName(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(37, data, reply, 0);
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Code 34; one path and no result.
       */
      @Override
      public void setCurrentFolder(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          remote.transact(34, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 26; the two strings are written in parameter order and read back in the same order.
       */
      @Override
      public void setTag(String path, String tag) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          data.writeString(tag);
          remote.transact(26, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 35; same layout as setTag, on a different code.
       */
      @Override
      public void replaceTag(String path, String tag) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          data.writeString(tag);
          remote.transact(35, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }


      /**
       * Code 27. Returns the cover bitmap and also treats flag as an output array. Only its length
       * is sent; the service fills a fresh array of that length, and those values are copied back
       * into flag after the call.
       */
      @Override
      public Bitmap getCover(String path, int width, int height, boolean[] flag) throws RemoteException {
        Bitmap bitmap = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          data.writeString(path);
          data.writeInt(width);
          data.writeInt(height);
          // -1 stands for a null array; otherwise only the length crosses, so the values in flag
          // on entry never reach the service. For example, a two-element array sends 2 and the
          // Stub allocates new boolean[2].
          if (flag == null) {
            data.writeInt(-1);
          } else {
            data.writeInt(flag.length);
          }
          remote.transact(27, data, reply, 0);
          reply.readException();
          // The bitmap marker works like the position marker: 0 leaves bitmap null, and nonzero
          // means a Bitmap follows and is rebuilt by Bitmap.CREATOR.
          if (reply.readInt() != 0) {
            bitmap = Bitmap.CREATOR.createFromParcel(reply);
          }
          // Read after the bitmap because the Stub writes the array last. Parcel.readBooleanArray
          // reads a length first and requires it to match flag.length, which holds because the
          // Stub sends back the array it sized from the length sent.
          reply.readBooleanArray(flag);
        } finally {
          reply.recycle();
          data.recycle();
        }
        return bitmap;
      }
    }

    /**
     * attachInterface registers this object under the descriptor, so queryLocalInterface on this
     * binder returns it and callers in the same process can skip parcels.
     */
    public Stub() {
      attachInterface(this, "org.geometerplus.android.fbreader.libraryService.LibraryInterface");
    }

    /**
     * A null binder gives null. If the binder holds a local object registered under the descriptor
     * that implements this interface, that object is returned and calls become plain method calls.
     * Otherwise the binder is wrapped in a new Proxy on every call.
     */
    public static LibraryInterface asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface iInterface = iBinder.queryLocalInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
      if (iInterface == null || !(iInterface instanceof LibraryInterface)) {
        return new Proxy(iBinder);
      }
      return (LibraryInterface)iInterface;
    }

    /**
     * The Stub is its own binder, which is why a service can hand this object straight to the
     * framework.
     */
    public IBinder asBinder() {
      return this;
    }

    /**
     * Runs on a binder thread in the service process for each incoming call. Each numbered case
     * reads the arguments in the order the Proxy wrote them, calls the implementation, then writes
     * the no-exception header before any result. Returning true tells the framework the code was
     * handled.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        // Answers a descriptor query with the descriptor string and skips enforceInterface,
        // because the caller is asking what the token is.
        case IBinder.INTERFACE_TRANSACTION: {
          reply.writeString("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          return true;
        }
        // Any nonzero int becomes true, so the 1 written by the Proxy maps to true and 0 to false.
        case 1: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          setScanEnabled((data.readInt() != 0));
          reply.writeNoException();
          return true;
        }
        // No argument to read after the token; the result string follows the header.
        case 2: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String currentBook = getCurrentBook();
          reply.writeNoException();
          reply.writeString(currentBook);
          return true;
        }
        // The int result follows the header, matching the Proxy's readException and then readInt.
        case 3: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          int size = size();
          reply.writeNoException();
          reply.writeInt(size);
          return true;
        }
        // The path is read straight into the call; a null string written by the Proxy arrives as
        // null.
        case 4: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> booksIn = getBooksIn(data.readString());
          reply.writeNoException();
          reply.writeStringList(booksIn);
          return true;
        }
        // The boolean result goes back as 1 or 0 for the Proxy's nonzero test.
        case 5: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          boolean isCached = isCached(data.readString());
          reply.writeNoException();
          reply.writeInt((isCached)?1:0);
          return true;
        }
        case 6: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> recentFiles = getRecentFiles();
          reply.writeNoException();
          reply.writeStringList(recentFiles);
          return true;
        }
        case 7: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String fileName = getFileName(data.readString());
          reply.writeNoException();
          reply.writeString(fileName);
          return true;
        }
        // Reads a long to match the Proxy's writeLong; reading an int here would misalign the
        // parcel.
        case 8: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String titleById = getTitleById(data.readLong());
          reply.writeNoException();
          reply.writeString(titleById);
          return true;
        }
        // Java evaluates the two readString calls left to right, so the first string written
        // becomes the first argument.
        case 9: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String value = lookupValue(data.readString(), data.readString());
          reply.writeNoException();
          reply.writeString(value);
          return true;
        }
        case 10: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String title = getTitle(data.readString());
          reply.writeNoException();
          reply.writeString(title);
          return true;
        }
        case 11: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String tagAt = getTagAt(data.readInt());
          reply.writeNoException();
          reply.writeString(tagAt);
          return true;
        }
        case 12: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> folders = getFolders();
          reply.writeNoException();
          reply.writeStringList(folders);
          return true;
        }
        case 13: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          boolean isScanning = isScanning();
          reply.writeNoException();
          reply.writeInt(isScanning ? 1 : 0);
          return true;
        }
        case 14: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> allSeries = getAllSeries();
          reply.writeNoException();
          reply.writeStringList(allSeries);
          return true;
        }
        case 15: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> favorites = getFavorites();
          reply.writeNoException();
          reply.writeStringList(favorites);
          return true;
        }
        case 16: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> tags = getTags();
          reply.writeNoException();
          reply.writeStringList(tags);
          return true;
        }
        case 17: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> tagsOf = getTagsOf(data.readString());
          reply.writeNoException();
          reply.writeStringList(tagsOf);
          return true;
        }
        case 18: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> allTags = getAllTags();
          reply.writeNoException();
          reply.writeStringList(allTags);
          return true;
        }
        case 19: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          boolean hasBook = hasBook(data.readString());
          reply.writeNoException();
          reply.writeInt((hasBook)?1:0);
          return true;
        }

        // The string is read before the int, the order the Proxy wrote them.
        case 20: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          setFlag(data.readString(), data.readInt() != 0);
          reply.writeNoException();
          return true;
        }
        case 21: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          deleteBook(data.readString());
          reply.writeNoException();
          return true;
        }
        // The int is turned back into the boolean the Proxy encoded.
        case 22: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String meta = getMetadata(data.readString(), data.readInt() != 0);
          reply.writeNoException();
          reply.writeString(meta);
          return true;
        }
        // Code 23, the server side of getPosition.
        case 23: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          PositionWithTimestamp position = getPosition(data.readLong());
          reply.writeNoException();
          // The marker tells the Proxy whether an object follows: 1 before the parcelled position,
          // 0 for null.
          if (position != null) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a return
            // value.
            position.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        // The id is read before the marker because the Proxy wrote it first.
        case 24: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          final long id = data.readLong();
          PositionWithTimestamp position = null;
          // Nonzero means a position was sent; zero passes null to storePosition.
          if (data.readInt() != 0) {
            position = PositionWithTimestamp.CREATOR.createFromParcel(data);
          }
          storePosition(id, position);
          reply.writeNoException();
          return true;
        }
        case 25: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          boolean match = matchesTag(data.readString(), data.readString());
          reply.writeNoException();
          reply.writeInt((match)?1:0);
          return true;
        }
        case 26: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          setTag(data.readString(), data.readString());
          reply.writeNoException();
          return true;
        }
        // Code 27, the server side of getCover; path, width, height and array length are read in
        // the order written.
        case 27: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          Bitmap bitmap;
          String path = data.readString();
          int width = data.readInt();
          int height = data.readInt();
          int flagLength = data.readInt();
          boolean arrayFlag[];
          // A negative length, as the -1 the Proxy sends for null, gives a null array. Otherwise a
          // fresh all-false array of that length is created for the implementation to fill, so a
          // length of 3 gives three false entries.
          if (flagLength < 0) {
            arrayFlag = null;
          } else {
            arrayFlag = new boolean[flagLength];
          }
          bitmap = getCover(path, width, height, arrayFlag);
          reply.writeNoException();
          // Marker 1 then the bitmap, or 0 alone when the implementation returned null.
          if (bitmap != null) {
            reply.writeInt(1);
            bitmap.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          // Written after the bitmap so the Proxy reads the array last. writeBooleanArray sends
          // the length and then the values the implementation set.
          reply.writeBooleanArray(arrayFlag);
          return true;
        }
        case 28: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> subfolders = getSubfolders(data.readString());
          reply.writeNoException();
          reply.writeStringList(subfolders);
          return true;
        }
        case 29: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String fileType = getFileType(data.readString());
          reply.writeNoException();
          reply.writeString(fileType);
          return true;
        }
        case 30: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          addFolder(data.readString());
          reply.writeNoException();
          return true;
        }
        case 31: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String pathAt = getPathAt(data.readInt());
          reply.writeNoException();
          reply.writeString(pathAt);
          return true;
        }
        case 32: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> paths = getPaths();
          reply.writeNoException();
          reply.writeStringList(paths);
          return true;
        }
        case 33: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          addTag(data.readString());
          reply.writeNoException();
          return true;
        }
        case 34: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          setCurrentFolder(data.readString());
          reply.writeNoException();
          return true;
        }
        case 35: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          replaceTag(data.readString(), data.readString());
          reply.writeNoException();
          return true;
        }
        case 36: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String encoding = getEncoding(data.readString());
          reply.writeNoException();
          reply.writeString(encoding);
          return true;
        }
        case 37: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          String seriesName = getSeriesName(data.readString());
          reply.writeNoException();
          reply.writeString(seriesName);
          return true;
        }
        case 38: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> booksPage = getBooksPage(data.readInt());
          reply.writeNoException();
          reply.writeStringList(booksPage);
          return true;
        }
        case 39: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> books = getBooksByIndex(data.readInt());
          reply.writeNoException();
          reply.writeStringList(books);
          return true;
        }
        case 40: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          removeFolder(data.readString());
          reply.writeNoException();
          return true;
        }
        case 41: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          boolean isFlagged = isFlagged(data.readString(), data.readInt() != 0);
          reply.writeNoException();
          reply.writeInt((isFlagged)?1:0);
          return true;
        }
        case 42: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> series = getSeries();
          reply.writeNoException();
          reply.writeStringList(series);
          return true;
        }
        // createStringArrayList rebuilds the list the Proxy wrote with writeStringList, and the
        // boolean result goes back as 1 or 0.
        case 43: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          boolean result = addBooks(data.createStringArrayList());
          reply.writeNoException();
          reply.writeInt((result)?1:0);
          return true;
        }
        case 44: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          List<String> authors = getAllAuthors();
          reply.writeNoException();
          reply.writeStringList(authors);
          return true;
        }
        // No result, but the header is still written so the Proxy's readException finds it.
        case 45: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          setFavorites(data.createStringArrayList());
          reply.writeNoException();
          return true;
        }
        case 46: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          int version = getVersion();
          reply.writeNoException();
          reply.writeInt(version);
          return true;
        }
        // The int is passed to setSortOrder unchanged.
        case 47: {
          data.enforceInterface("org.geometerplus.android.fbreader.libraryService.LibraryInterface");
          setSortOrder(data.readInt());
          reply.writeNoException();
          return true;
        }
      }
      // Codes not listed here go to Binder.onTransact, which handles framework-defined codes and
      // returns false for unknown ones.
      return super.onTransact(code, data, reply, flags);
    }
  }

  /**
   * Code 43; the result crosses as an int and is read as true when nonzero.
   */
  boolean addBooks(List<String> paths) throws RemoteException;
  /**
   * Code 39; an int in, a string list out.
   */
  List<String> getBooksByIndex(int index) throws RemoteException;

  /**
   * Code 42; no argument beyond the token.
   */
  List<String> getSeries() throws RemoteException;

  List<String> getFavorites() throws RemoteException;

  String getFileType(String path) throws RemoteException;

  /**
   * Code 23; the result may be null, signalled on the wire by a 0 marker.
   */
  PositionWithTimestamp getPosition(long id) throws RemoteException;

  String getTitle(String path) throws RemoteException;

  String getCurrentBook() throws RemoteException;

  List<String> getFolders() throws RemoteException;

  List<String> getRecentFiles() throws RemoteException;

  /**
   * Code 11; the int is sent unchanged to the service.
   */
  String getTagAt(int position) throws RemoteException;

  List<String> getBooksPage(int position) throws RemoteException;

  String getPathAt(int position) throws RemoteException;

  List<String> getTagsOf(String path) throws RemoteException;

  List<String> getAllTags() throws RemoteException;

  List<String> getSubfolders(String path) throws RemoteException;

  boolean isScanning() throws RemoteException;

  String getFileName(String path) throws RemoteException;

  /**
   * Code 47; returns nothing, but the call waits for the reply so service exceptions still reach
   * the caller.
   */
  void setSortOrder(int value) throws RemoteException;

  List<String> getAllAuthors() throws RemoteException;

  List<String> getAllSeries() throws RemoteException;

  /**
   * Code 9; key is written first and nav second.
   */
  String lookupValue(String key, String nav) throws RemoteException;


  void setFavorites(List<String> paths) throws RemoteException;

  List<String> getPaths() throws RemoteException;

  List<String> getBooksIn(String path) throws RemoteException;

  /**
   * Code 3; the only value in the reply after the header is one int.
   */
  int size() throws RemoteException;

  String getTitleById(long id) throws RemoteException;

  List<String> getTags() throws RemoteException;

  void addTag(String tag) throws RemoteException;

  String getSeriesName(String path) throws RemoteException;

  void setTag(String path, String tag) throws RemoteException;

  void replaceTag(String path, String tag) throws RemoteException;

  /**
   * Code 22; the boolean crosses as 1 or 0.
   */
  String getMetadata(String command, boolean recursive) throws RemoteException;

  boolean hasBook(String path) throws RemoteException;

  void deleteBook(String path) throws RemoteException;

  void setFlag(String path, boolean flag) throws RemoteException;

  /**
   * Code 41; both the boolean argument and the result cross as ints.
   */
  boolean isFlagged(String path, boolean flagged) throws RemoteException;

  /**
   * Code 25; the first parameter is written to the parcel first.
   */
  boolean matchesTag(String path, String tag) throws RemoteException;

  /**
   * Code 24; a null position is allowed and is sent as a 0 marker.
   */
  void storePosition(long id, PositionWithTimestamp position) throws RemoteException;

  boolean isCached(String path) throws RemoteException;

  /**
   * Code 1; the boolean crosses as 1 or 0.
   */
  void setScanEnabled(boolean value) throws RemoteException;

  String getEncoding(String path) throws RemoteException;

  void addFolder(String path) throws RemoteException;

  void removeFolder(String path) throws RemoteException;

  void setCurrentFolder(String path) throws RemoteException;
  
  /**
   * Code 46; the reply holds a single int.
   */
  int getVersion() throws RemoteException;

  /**
   * Code 27; flag is an output array whose length is sent and whose values are overwritten from
   * the reply, and -1 on the wire means a null array.
   */
  Bitmap getCover(String path, int width, int height, boolean[] flag) throws RemoteException;
}
