/*
 * Carries the picked items back for one request code; isPicker stays false until addData runs, and
 * each addData call replaces the earlier items rather than appending.
 */
package com.prinonix.manufacture.entity;

import java.util.ArrayList;

/**
 * 图片选择结果
 */
public class PickerMediaResult {
    private final int requestCode;
    private final ArrayList<MediaModel> resultData = new ArrayList<>();
    private boolean isPicker = false;

    public PickerMediaResult(int requestCode) {
        this.requestCode = requestCode;
    }

    public void addData(ArrayList<MediaModel> list) {
        isPicker = true;
        resultData.clear();
        resultData.addAll(list);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isPicker() {
        return isPicker;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
