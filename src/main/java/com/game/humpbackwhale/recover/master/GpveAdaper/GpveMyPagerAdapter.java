/*
 * Hands a ViewPager the fragments set by setFragments, by position.
 */
package com.game.humpbackwhale.recover.master.GpveAdaper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a fixed list of fragments.
 */
public class GpveMyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public GpveMyPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public void setFragments(List<Fragment> fragments) {
        // Keeps the caller's list itself; the notify call makes the pager read getCount again.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position runs from 0 to size minus one, and the pager asks only for counted pages.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
