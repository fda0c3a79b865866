/*
 * Bridges the activity-result API and the media picker. The launch parameter and its current
 * selection go into the intent, and the picked MediaModel list comes back under the same
 * PICKER_MEDIA key.
 */
package com.prinonix.manufacture.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.prinonix.manufacture.activity.PickerMediaActivity;
import com.prinonix.manufacture.entity.MediaModel;
import com.prinonix.manufacture.entity.PickerMediaParameter;
import com.prinonix.manufacture.entity.PickerMediaResult;

import java.util.ArrayList;

/**
 * Starts PickerMediaActivity with the parameter and turns its answer into a PickerMediaResult
 * that carries the parameter's request code. Only result code 1000 counts as a pick.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {

    /**
     * parseResult doesn't receive the input, so the request code is carried over from
     * createIntent; before any launch it holds the default.
     */
    private int requestCode = PickerMediaParameter.DEFAULT_REQUEST_CODE;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        requestCode = input.getRequestCode();
        Intent intent = new Intent(context, PickerMediaActivity.class);
        intent.putExtra(PickerMediaParameter.PICKER_MEDIA, input);
        // The current pick list travels separately from the parameter, under PICKER_MEDIA_DATA.
        intent.putParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA_DATA, input.getPickerData());
        return intent;
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        PickerMediaResult result = new PickerMediaResult(requestCode);
        // A cancel, any other result code, a null intent or a missing list all give a result that
        // carries only the request code and no data.
        if (resultCode == PickerMediaParameter.RESULT_OK && intent != null) {
            ArrayList<MediaModel> list = intent.getParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA);
            if (list != null) {
                result.addData(list);
            }
        }
        return result;
    }
}
