/*
 * Shows a three-column grid of nine template icons and opens a time-stamp dialog for the chosen
 * one, passing a camera flag to every dialog. Companion.newInstance stores that flag in the
 * arguments, and initData reads it back, falling back to the constructor value when there are
 * none. A tile click records its position in selectedIndex; position 0 opens its dialog at once,
 * others show an interstitial ad. lazyLoad later posts showModelDialog, which picks the dialog
 * from selectedIndex, and viewCache serves repeated view lookups until onDestroyView clears it.
 */
package com.zenreto.camera.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdFragment;
import com.zenreto.camera.adapter.ModelAdapter;
import com.zenreto.camera.view.dialog.TimeDateWeekDialog;
import com.zenreto.camera.view.dialog.TimeDateWeekNotesDialog;
import com.zenreto.camera.view.dialog.TimeOnlyDialog;
import com.zenreto.camera.view.dialog.DateWeekDialog;
import com.zenreto.camera.view.dialog.DateTimeDialog;
import com.zenreto.camera.view.dialog.ChineseDateTimeDialog;
import com.zenreto.camera.view.dialog.ChineseDateWeekTimeDialog;
import com.zenreto.camera.view.dialog.LunarInfoDialog;
import com.zenreto.camera.view.dialog.DateTimePickerDialog;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;

public final class ModelFragment extends AdFragment {
    public static final Companion companion = new Companion();
    private HashMap<Integer, View> viewCache;

    // 构造时传入的值，参数中没有 isCamera 时使用
    private final boolean cameraMode;
    private  boolean isCamera;
    /**
     * Last clicked grid position, 0 until a click; showModelDialog switches on it.
     */
    private  int selectedIndex;


    /**
     * Companion object for creating new instances
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The flag goes both to the constructor and into the arguments under "isCamera", so a
         * fragment rebuilt by the system through the no-argument constructor still gets it in
         * initData.
         */
        public final ModelFragment newInstance(boolean cameraMode) {
            ModelFragment fragment = new ModelFragment(cameraMode);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCamera", cameraMode);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    // The system recreates the fragment with this one; initData then reads the flag from arguments.
    public ModelFragment() {
        this(true);
    }

    public ModelFragment(boolean cameraMode) {
        this.cameraMode = cameraMode;
        // initData overwrites this with the argument value or cameraMode, so the true here is not
        // what the dialogs receive.
        isCamera = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_model;
    }

    @Override
    protected void initData() {
        Bundle arguments = this.getArguments();
        // With arguments present but lacking the key, getBoolean yields false rather than
        // cameraMode.
        this.isCamera = arguments != null ? arguments.getBoolean("isCamera") : this.cameraMode;

        // Nine drawable ids in a 3-column grid give three rows; the list order fixes which
        // position maps to which case in showModelDialog.
        final BaseQuickAdapter<Integer, BaseViewHolder> modelAdapter = new ModelAdapter(CollectionsKt.arrayListOf(new Integer[]{R.mipmap.icon_timedateweek, R.mipmap.icon_timedateweeknotes, R.mipmap.icon_timeonly, R.mipmap.icon_dateweek, R.mipmap.icon_datetime, R.mipmap.icon_chinesedatetime, R.mipmap.icon_chinesedateweektime, R.mipmap.icon_lunarinfo, R.mipmap.icon_prohibit}));
        modelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stored before branching so showModelDialog sees this position when it later
                // runs.
                selectedIndex = position;
                if (selectedIndex == 0) {
                    TimeDateWeekDialog dialog = new TimeDateWeekDialog(context, isCamera);
                    dialog.show();
                } else {
                    showInterstitialAd();
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView)this.getViewById(R.id.recycler_sticker2);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        recyclerView.setAdapter(modelAdapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Posting to the recycler view's queue runs showModelDialog after the current main-thread
        // work; getViewById must not return null here or the call throws.
        this.getViewById(R.id.recycler_sticker2).post(new Runnable() {
            public final void run() {
                showModelDialog();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }


    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * A miss looks the id up under getView() and caches the result; a null result is stored too
     * but is looked up again next time. Before the fragment has a view the method returns null.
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



    private void showModelDialog() {
        Dialog dialog ;
        // Positions 1 to 8 map to dialogs; any other value, including the initial 0, opens none,
        // and the toast below shows in every case.
        switch (this.selectedIndex) {

            case 1:
                dialog = new TimeDateWeekNotesDialog(context, isCamera);
                dialog.show();
                break;
            case 2:
                dialog = new TimeOnlyDialog(context, isCamera);
                dialog.show();
                break;
            case 3:
                dialog = new DateWeekDialog(context, isCamera);
                dialog.show();
                break;
            case 4:
                dialog = new DateTimeDialog(context, isCamera);
                dialog.show();
                break;
            case 5:
                dialog = new ChineseDateTimeDialog(context, isCamera);
                dialog.show();
                break;
            case 6:
                dialog = new ChineseDateWeekTimeDialog(context, isCamera);
                dialog.show();
                break;
            case 7:
                dialog = new LunarInfoDialog(context, isCamera);
                dialog.show();
                break;
            case 8:
                dialog = new DateTimePickerDialog(context, isCamera);
                dialog.show();
                break;
        }

        Toast.makeText(this.requireContext(), "地址信息需自行编辑", Toast.LENGTH_LONG).show();



    }



}
