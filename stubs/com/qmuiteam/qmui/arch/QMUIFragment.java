// Stand-in for QMUI's fragment base (not served here): a plain androidx Fragment, only the members
// this app calls.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class QMUIFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    /**
     * Builds the fragment's view.
     */
    protected abstract View onCreateView();

    /**
     * Called once the view from onCreateView() is in place.
     */
    protected void onViewCreated(View view) {
    }
}
