/*
 * Moves the pair across a Parcel as two longs, written and read back in the same order. Both
 * fields are final, so an instance never changes after it is built.
 */
package org.geometerplus.android.fbreader.libraryService;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reading position in a book and the time it was stored, as LibraryInterface carries it.
 */
public final class PositionWithTimestamp implements Parcelable {
  public final long position;
  public final long timestamp;

  public PositionWithTimestamp(long position, long timestamp) {
    this.position = position;
    this.timestamp = timestamp;
  }

  @Override
  public int describeContents() {
    // Holds no file descriptors, so there are no content flags to report.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(position);
    parcel.writeLong(timestamp);
  }

  public static final Parcelable.Creator<PositionWithTimestamp> CREATOR = new Parcelable.Creator<PositionWithTimestamp>() {
    @Override
    public PositionWithTimestamp createFromParcel(Parcel parcel) {
      // Java evaluates arguments left to right, so the first readLong is the position and the
      // second is the timestamp, matching writeToParcel. Swapping the order on either side would
      // silently swap the two values.
      return new PositionWithTimestamp(parcel.readLong(), parcel.readLong());
    }

    @Override
    public PositionWithTimestamp[] newArray(int size) {
      return new PositionWithTimestamp[size];
    }
  };
}
