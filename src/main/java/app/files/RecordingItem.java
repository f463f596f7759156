/*
 * Carries one saved recording between screens as a Parcelable. writeToParcel writes id, name,
 * path, length and dateAdded, and the Parcel constructor reads them back in that same order.
 */
package app.files;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of saved_recordings. It travels to PlaybackFragment in the "recording_item" argument.
 */
public class RecordingItem implements Parcelable {

    public int id;
    public String name;
    public String path;
    /**
     * Length in milliseconds; PlaybackFragment uses it as the seek bar's maximum.
     */
    public int length;
    public long dateAdded;

    public RecordingItem() {
    }

    public RecordingItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        path = in.readString();
        length = in.readInt();
        dateAdded = in.readLong();
    }

    public static final Parcelable.Creator<RecordingItem> CREATOR = new Parcelable.Creator<RecordingItem>() {
        public RecordingItem createFromParcel(Parcel in) {
            return new RecordingItem(in);
        }

        public RecordingItem[] newArray(int size) {
            return new RecordingItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the exact order and types the Parcel constructor reads, or every later field
        // comes back shifted.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeInt(length);
        dest.writeLong(dateAdded);
    }
}
