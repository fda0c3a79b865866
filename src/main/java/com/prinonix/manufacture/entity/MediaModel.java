/*
 * Carries a path, a type flag and a preformatted duration, all final, and can travel through a
 * Parcel. Equality and hashing use the path alone, so two models with the same path but different
 * flags or durations count as one.
 */
package com.prinonix.manufacture.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked image, audio or video. Two models are equal when their paths are equal, so the
 * picker's selection can use contains and remove.
 */
public class MediaModel implements Parcelable {
    /**
     * MediaPicker stores FLAG_IMAGE, FLAG_VIDEO or FLAG_AUDIO in flag, according to the collection
     * it queried.
     */
    public static final int FLAG_IMAGE = 0;
    public static final int FLAG_AUDIO = 1;
    public static final int FLAG_VIDEO = 2;

    private final String path;
    private final int flag;
    /**
     * Already formatted as shown, for example "03:25". Empty for images.
     */
    private final String duration;

    public MediaModel(String path, int flag, String duration) {
        this.path = path;
        this.flag = flag;
        this.duration = duration;
    }

    protected MediaModel(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them: path, flag, duration.
        // Changing one side alone corrupts the models read back from a Parcel.
        path = in.readString();
        flag = in.readInt();
        duration = in.readString();
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaModel)) {
            return false;
        }
        String other = ((MediaModel) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes only the path, matching equals; a null path hashes to 0 and equals another null
        // path.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(flag);
        dest.writeString(duration);
    }
}
