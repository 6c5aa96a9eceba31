/*
 * Sets the top bar title to "Test" once the view exists, finding views through a per-fragment
 * id-to-view cache that onDestroyView empties.
 */
package com.zenreto.camera.fragment;

import android.view.View;

import com.zenreto.camera.R;
import com.zenreto.camera.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class BlankFragment extends BaseFragment {

    @Override 
    protected void initData() {

        ((QMUITopBarLayout) getViewById(R.id.topbar)).setTitle("Test");

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blank;
    }

    private HashMap<Integer, View> viewCache;
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
    
    /**
     * A miss looks the id up under getView() and stores the result, even null, so a null entry is
     * looked up again next time; before the view exists it returns null without caching.
     */
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops views of the destroyed hierarchy so a recreated view is not served stale entries.
        clearViewCache();
    }
}
