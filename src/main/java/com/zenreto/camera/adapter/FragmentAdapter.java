/*
 * Supplies a fixed list of BaseFragment pages to a FragmentPagerAdapter, with optional titles
 * paired to pages by index. A null page list becomes an empty one, so the pager shows zero pages
 * instead of failing.
 */
package com.zenreto.camera.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenreto.camera.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        // This guard keeps getCount and getItem from ever reading a null list.
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.titles = titles;
    }


    //获取Fragment的数量
    @Override
    public int getCount() {
        return fragments.size();
    }

    //获取标题
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when there is exactly one per page. For example, 3 pages with 2
        // titles fall back to the superclass title at every position.
        if (titles != null && titles.size() == fragments.size()) {
            return titles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

    //获取position所对应的Fragment
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Hands back the stored instance for this index rather than building a new fragment.
        return fragments.get(position);
    }
}
