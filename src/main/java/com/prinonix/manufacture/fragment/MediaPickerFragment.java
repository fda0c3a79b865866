/*
 * Shows four buttons that each launch a media picker through PickerMediaContract. Each button sets
 * a different media kind, limit and request code, and a tip on the top bar then reports what came
 * back. onAttach registers the launcher, and the buttons wired in initData use it. The result
 * callback uses the request code carried in the result to tell which button started the pick.
 * Views are looked up through findChildView, which caches them by id until the view is destroyed.
 */
package com.prinonix.manufacture.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.e.BaseFragment;
import com.prinonix.manufacture.entity.MediaModel;
import com.prinonix.manufacture.entity.PickerMediaParameter;
import com.prinonix.manufacture.entity.PickerMediaResult;
import com.prinonix.manufacture.view.PickerMediaContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class MediaPickerFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout mTopBar = (QMUITopBarLayout) findChildView(ViewIds.topbar);
        mTopBar.setTitle(R.string.app_name);

        Button btn1 = (Button) findChildView(ViewIds.btn_picture);
        btn1.setOnClickListener(v -> {
            // pickerLauncher is only set in onAttach, so this check skips the launch while it is
            // still null.
            if (pickerLauncher != null) {
                // Request code 1 has no max call, and the callback for code 1 reads only the first
                // result item.
                pickerLauncher.launch(new PickerMediaParameter().picture().requestCode(1));
            }
        });

        Button btn2 = (Button) findChildView(ViewIds.btn_pictures);
        btn2.setOnClickListener(v -> {
            if (pickerLauncher != null) {
                // Codes 2 to 4 match the result switch below: 2 for pictures, 3 for videos and 4
                // for audio, each with max(9).
                pickerLauncher.launch(new PickerMediaParameter().picture().max(9).requestCode(2));
            }
        });

        Button btn3 = (Button) findChildView(ViewIds.btn_videos);
        btn3.setOnClickListener(v -> {
            if (pickerLauncher != null) {
                pickerLauncher.launch(new PickerMediaParameter().video().max(9).requestCode(3));
            }
        });

        Button btn4 = (Button) findChildView(ViewIds.btn_audios);
        btn4.setOnClickListener(v -> {
            if (pickerLauncher != null) {
                pickerLauncher.launch(new PickerMediaParameter().audio().max(9).requestCode(4));
            }
        });
    }

    /**
     * Created in onAttach, because registerForActivityResult has to be called before the fragment
     * is started; it then stays set for every later click.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pickerLauncher = registerForActivityResult(
                new PickerMediaContract(),
                new ActivityResultCallback<PickerMediaResult>() {
                    @Override
                    public final void onActivityResult(PickerMediaResult it) {
                        // A result whose isPicker() is false produces no tip.
                        if (it.isPicker()) {
                            String msg;
                            View view;
                            // The request code picks the message. For example, code 3 with three
                            // items gives the video message with the count 3. Any other code
                            // returns without showing a tip.
                            switch (it.getRequestCode()) {
                                case 1:
                                    view = findChildView(ViewIds.topbar);
                                    // Code 1 shows the path of the first MediaModel in the result
                                    // list rather than a count.
                                    msg = ((MediaModel) it.getResultData().get(0)).getPath();
                                    break;
                                case 2:
                                    view = findChildView(ViewIds.topbar);
                                    int count2 = it.getResultData().size();
                                    msg = "选择了" + count2 + "张图片";
                                    break;
                                case 3:
                                    view = findChildView(ViewIds.topbar);
                                    int count3 = it.getResultData().size();
                                    msg = "选择了" + count3 + "个视频";
                                    break;
                                case 4:
                                    view = findChildView(ViewIds.topbar);
                                    int count4 = it.getResultData().size();
                                    msg = "选择了" + count4 + "个音频";
                                    break;
                                default:
                                    return;
                            }

                            // Every handled code anchors the tip on the top bar view.
                            showInfoTip(view, msg);

                        }
                    }
                }
        );
    }


    /**
     * Raw map from a view id to the View found under the fragment's root, filled on first lookup.
     */
    private HashMap viewCache;

    /**
     * Returns null when the fragment has no view yet, and caches nothing in that case. Otherwise
     * the first lookup of an id runs findViewById once, and later calls reuse the stored View. A
     * null lookup result is stored, but it reads back as a miss, so it is searched again next
     * time.
     */
    public View findChildView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps a recreated layout from being handed Views cached from the destroyed
        // one.
        clearViewCache();
    }

}
