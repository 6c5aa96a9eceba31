/*
 * A tab whose only setup is the "明星" title on the top bar bound by ButterKnife; lazyLoad does
 * nothing.
 */
package com.zenreto.camera.fragment;

import butterknife.BindView;

import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_tab_2;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("明星");
    }

    @Override
    protected void lazyLoad() {

    }

}
