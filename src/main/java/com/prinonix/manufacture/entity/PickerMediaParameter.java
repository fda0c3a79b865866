/*
 * Collects options for picking pictures, videos or audio through chained setters, each changing
 * one field and returning the same object. The defaults are picture type, one item minimum and
 * maximum, and request code 1001. pickerData replaces the held list with a copy of the given
 * items. As a Parcelable it writes type, min and max, and the Parcel constructor reads them back
 * in the same order, so the two methods must change together.
 */
package com.prinonix.manufacture.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/音频/视频选择参数
 */
public class PickerMediaParameter implements Parcelable {
    public static final String PICKER_MEDIA = "PickerMediaOptions";
    public static final String PICKER_MEDIA_DATA = "PickerMedia";

    /**
     * 图片选择
     */
    public static final int TYPE_PICTURE = 1;
    /**
     * 视频选择
     */
    public static final int TYPE_VIDEO = 2;
    /**
     * 音频选择
     */
    public static final int TYPE_AUDIO = 3;

    //默认的请求码
    public static final int DEFAULT_REQUEST_CODE = 1001;
    //默认结果码
    public static final int RESULT_OK = 1000;


    /**
     * 选择类型
     */
    private int type = TYPE_PICTURE;

    /**
     * 最小选择数
     */
    private int min = 1;

    /**
     * 最大选择数
     */
    private int max = 1;

    /**
     * 请求码
     */
    private int requestCode = DEFAULT_REQUEST_CODE;

    /**
     * The list is final and is filled only through pickerData, which clears and refills it, so
     * getPickerData always returns this same list object.
     */
    private final ArrayList<MediaModel> pickerData = new ArrayList<>();

    public PickerMediaParameter() {
    }


    /**
     * Reads in writeToParcel's order; requestCode and pickerData are not read, so they keep their
     * initial values, 1001 and an empty list.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };

    /**
     * 设置为选择图片
     */
    public PickerMediaParameter picture() {
        this.type = TYPE_PICTURE;
        return this;
    }

    /**
     * 设置为选择视频
     */
    public PickerMediaParameter video() {
        this.type = TYPE_VIDEO;
        return this;
    }

    /**
     * 设置为选择音频
     */
    public PickerMediaParameter audio() {
        this.type = TYPE_AUDIO;
        return this;
    }


    /**
     * 设置最小选择个数
     */
    public PickerMediaParameter min(int min) {
        this.min = min;
        return this;
    }

    /**
     * 设置最大选择数
     */
    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    /**
     * 设置返回请求码
     */
    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * 设置编辑集合数据
     */
    public PickerMediaParameter pickerData(List<MediaModel> pickerData) {
        this.pickerData.clear();
        // A null argument makes addAll throw after the old items have already been cleared.
        this.pickerData.addAll(pickerData);
        return this;
    }


    public int getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
    }
}
