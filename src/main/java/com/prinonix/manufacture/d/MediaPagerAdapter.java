/*
 * Supplies a pager with a fixed list of fragments given at construction, one page per fragment in
 * list order. A null list becomes an empty one, so the pager shows zero pages instead of failing
 * on size.
 */
package com.prinonix.manufacture.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prinonix.manufacture.e.BaseFragment;

import java.util.ArrayList;

public class MediaPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;
    private ArrayList<BaseFragment> fragments;


    public MediaPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles apply only when the list is present and matches the fragments one to one, for
        // example 3 titles for 3 fragments; any other count falls back to the superclass title.
        if (titles != null && titles.size() == fragments.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
