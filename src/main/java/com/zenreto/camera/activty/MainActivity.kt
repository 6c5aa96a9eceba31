/*
 * Runs the main camera screen: it builds a preview view once camera permission is granted, sends
 * the toolbar buttons through one click handler, and takes a photo either at once or when a
 * countdown ends. Captured bitmaps go to savePhoto, which merges the visible sticker layer, saves
 * a PNG and opens the editor with its path. Timer, filter and aspect-ratio choices live in fields,
 * while flash and watermark state live in view selection flags read by the same handlers. EventBus
 * events from the sticker pages add or recolour stickers on the preview. Filters past index 3 go
 * through a video ad first, and restoreFilterState applies them afterwards.
 */
package com.zenreto.camera.activty

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreto.camera.App
import com.zenreto.camera.R
import com.zenreto.camera.ad.AdActivity
import com.zenreto.camera.adapter.FilterAdapter
import com.zenreto.camera.adapter.FragmentAdapter
import com.zenreto.camera.base.BaseFragment
import com.zenreto.camera.entity.event.MemorandumColorEvent
import com.zenreto.camera.entity.event.MemorandumEvent
import com.zenreto.camera.entity.event.ModelEvent
import com.zenreto.camera.fragment.MemorandumFragment
import com.zenreto.camera.fragment.ModelFragment
import com.zenreto.camera.util.ImageUtils
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.quexin.pickmedialib.config.MediaPickerConfig
import com.quexin.pickmedialib.model.MediaPickerResult
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import com.quexin.pickmedialib.util.permission.PermissionHelper
import com.zero.magicshow.camera.engine.CameraEngine2
import com.zero.magicshow.core.widget.MagicCameraView2
import com.zero.magicshow.stickers.DrawableSticker
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.TextSticker
import com.zero.magicshow.support.listener.TakePhotoListener
import com.zero.magicshow.common.utils.Constants
import com.zero.magicshow.support.util.ContextHolder
import com.zero.magicshow.widget.CountdownView
import com.hjq.permissions.XXPermissions

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MainActivity : AdActivity(), View.OnClickListener {
    /**
     * Assigned in setupViews, so it must not be touched before initViews has run.
     */
    private lateinit var filterAdapter: FilterAdapter
    /**
     * Null until startCamera succeeds; every camera call goes through ?. so buttons do nothing
     * harmful before permission is granted.
     */
    private var cameraView: MagicCameraView2? = null
    /**
     * Timer length in seconds, set only to 0, 5 or 10 by the timer menu; 0 means the shutter fires
     * at once.
     */
    private var countdownSeconds = 0
    /**
     * Index into Constants.FILTER_TYPES of the last tapped filter, kept so restoreFilterState can
     * apply it after the ad.
     */
    private var filterPosition = 0
    /**
     * Ratio mode: 1 is 9:16, 2 is 4:3 and 3 is 1:1, and the ratio menu skips a choice equal to the
     * current mode.
     */
    private var ratioMode = 1
    /**
     * Null until initViews registers it, which is why the album button launches it through ?.let.
     */
    private var mediaPickerLauncher: ActivityResultLauncher<MediaPickerConfig>? =
        null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun initViews() {
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
        // ContextHolder is set before setupViews, which may call startCamera and create the camera
        // view.
        ContextHolder.context = this
        // Registration lets the @Subscribe methods below receive sticker events on the main
        // thread.
        EventBus.getDefault().register(this)
        setupViews()
        setupMainContainer()
        // The AndroidX result API needs launchers registered during setup, before the activity is
        // started, so this is not done lazily in onClick.
        mediaPickerLauncher = registerForActivityResult(
            MediaPickerContract(),
            ActivityResultCallback<MediaPickerResult> { result ->
                if (result.isPicked && result.requestCode == 0) {
                    startActivity<PicEditorActivity>(
                        "path" to result.data
                    )
                }
            })
    }

    override fun restoreFilterState() {
        super.restoreFilterState()
        // This is posted so that the filter selection and the camera filter are applied on the
        // main thread once the ad step has ended.
        ib_take_photo.post {
            // Example: tapping filter 5 stores filterPosition = 5 and shows the ad; once this
            // posted block runs, item 5 is highlighted and set on the camera.
            filterAdapter.setSelectedPosition(filterPosition)
            cameraView?.setFilter(filterAdapter.getItem(filterPosition))
        }
    }

    /**
     * Called from setupViews and from the permission grant callback, and it creates at most one
     * camera view.
     */
    fun startCamera() {
        if (!hasCameraPermission()) return
        // A view already exists, so a repeat call adds no second preview to fl_camera.
        if (cameraView != null) {
            return
        }
        tvPermissionTips.visibility = View.GONE
        // Clears whatever fl_camera held before the new preview is added.
        fl_camera.removeAllViews()
        cameraView = MagicCameraView2(this)
        cameraView?.setZOrderOnTop(false)
        // The engine hands each captured bitmap to savePhoto, the only path that saves a photo.
        cameraView?.setTakePhotoListener(object : TakePhotoListener {
            override fun onTakePhoto(bitmap: Bitmap) {
                savePhoto(bitmap)
            }
        })
        fl_camera.addView(cameraView)
        // Touches are taken from the sticker layer, which lies over the preview, so it also drives
        // tap-to-focus.
        sticker_view.setMyOnTouchListener(object : StickerView.MyOnTouchListener {
            override fun onTouch(motionEvent: MotionEvent) {
                // Focus and panel collapse react once per touch, not on every move.
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    collapseFilterPanel()
                    if (cameraView != null) {
                        // The focus ring starts at the touch point and is cleared only when the
                        // engine reports that focusing has finished.
                        camera_focus_view.beginFocus(motionEvent.x, motionEvent.y)
                        // The engine gets the focus view's size along with the touch point, so it
                        // can map the point onto the camera frame.
                        cameraView?.getCameraEngine2()?.focusOnTouch(
                            camera_focus_view.width,
                            camera_focus_view.height,
                            motionEvent.x,
                            motionEvent.y,
                            object : CameraEngine2.FocusCallback {
                                override fun onFocusFinished() {
                                    camera_focus_view.endFocus()
                                }
                            })
                    }
                }
            }
        })
    }

    /**
     * Every toolbar button and the permission tip share this handler. Buttons that need the camera
     * return early when permission is held, and otherwise fall through to the toast at the end.
     * The album, sticker-close and settings buttons work without camera permission, and an unknown
     * view returns silently.
     */
    override fun onClick(v: View) {
        if (v != tvPermissionTips) {
            if (v == ib_ratio) {
                if (hasCameraPermission()) {
                    showRatioMenu()
                    return
                }
            } else if (v == ib_flash) {
                if (hasCameraPermission()) {
                    toggleFlash()
                    return
                }
            } else if (v == ib_countdown) {
                if (hasCameraPermission()) {
                    showTimerMenu()
                    return
                }
            } else if (v != ib_switch_camera) {
                if (v == ib_album) {
                    mediaPickerLauncher?.let {
                        it.launch(MediaPickerConfig().apply {
                            pickImage()
                            setRequestCode(0)
                        })
                    }
                    return
                } else if (v == ib_sticker) {
                    if (hasCameraPermission()) {
                        QMUIViewHelper.slideIn(
                            ll_sticker,
                            200,
                            null,
                            true,
                            QMUIDirection.BOTTOM_TO_TOP
                        )
                        return
                    }
                } else if (v == ib_stickers_switch) {
                    if (hasCameraPermission()) {
                        // The selected flag means the watermark layer is hidden, and the button
                        // text flips between the show and hide labels to match.
                        ib_stickers_switch.isSelected = !ib_stickers_switch.isSelected
                        if (ib_stickers_switch.isSelected) {
                            ib_stickers_switch.text = "显示水印"
                            // Hiding the sticker view also makes savePhoto skip the merge and
                            // makes the sticker event handlers ignore new stickers.
                            sticker_view.visibility = View.GONE
                        } else {
                            ib_stickers_switch.text = "隐藏水印"
                            sticker_view.visibility = View.VISIBLE
                        }
                        return
                    }
                } else if (v == ib_sticker_close) {
                    collapseStickerPanel()
                    return
                } else if (v == ib_filter) {
                    if (hasCameraPermission()) {
                        QMUIViewHelper.slideIn(
                            ll_filter,
                            200,
                            null,
                            true,
                            QMUIDirection.BOTTOM_TO_TOP
                        )
                        return
                    }
                } else if (v == ib_setting) {
                    startActivity<SettingActivity>()
                    return
                } else if (v == ib_take_photo) {
                    if (hasCameraPermission()) {
                        // Saving needs MANAGE_EXTERNAL_STORAGE as well. Without it, the grant
                        // callback is StoragePermissionListener, whose onGranted is empty, so the
                        // photo is taken only on a later tap.
                        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                            // The shutter stays disabled until savePhoto re-enables it on the UI
                            // thread, which blocks double captures during a countdown or a save.
                            ib_take_photo.isClickable = false
                            // With no timer the photo is taken at once. Otherwise the countdown
                            // view runs, and its `onFinish` listener set in `setupViews` takes the
                            // photo.
                            if (countdownSeconds == 0) {
                                cameraView?.getCameraEngine2()?.takePhoto()
                            } else {
                                view_countdown.start(countdownSeconds)
                            }
                        } else {
                            PermissionHelper.request(
                                this,
                                "用于保存拍摄或制作的水印照片至本地",
                                StoragePermissionListener(),
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                            )
                        }
                        return
                    }
                } else {
                    return
                }
            } else {
                if (hasCameraPermission()) {
                    // With flash on, performClick routes through toggleFlash, which turns the
                    // flash off and also collapses the filter panel before the lens is switched.
                    val isSelected = ib_flash.isSelected
                    if (isSelected) {
                        ib_flash.performClick()
                    } else {
                        collapseFilterPanel()
                    }
                    cameraView?.switchCamera()
                    return
                }
            }
            // Reached only when a camera-dependent button was tapped without camera permission.
            Toast.makeText(this, "请先开启相机权限！", Toast.LENGTH_SHORT).show()
        } else {
            // The permission tip asks for the camera, and a grant starts the preview at once.
            PermissionHelper.request(this, "用于拍摄并制作水印照片", object : PermissionHelper.Callback {
                override fun onGranted() {
                    this@MainActivity.startCamera()
                }
            }, Manifest.permission.CAMERA)
        }
    }


    override fun doOnBackPressed() {
        // && short-circuits: while the filter panel is open, one press only slides it out and the
        // sticker panel is not checked. A later press closes the sticker panel, and back is passed
        // on only when neither panel is visible.
        if (collapseFilterPanel() && collapseStickerPanel()) {
            super.doOnBackPressed()
        }
    }

    /**
     * Returns true when the panel was already hidden and false when this call started sliding it
     * out. Most callers ignore the result and use it only to close the panel.
     */
    private fun collapseFilterPanel(): Boolean {
        return if (ll_filter.getVisibility() != View.VISIBLE) {
            true
        } else {
            QMUIViewHelper.slideOut(
                ll_filter,
                200,
                null,
                true,
                QMUIDirection.TOP_TO_BOTTOM
            )
            false
        }
    }

    /**
     * Same contract as collapseFilterPanel, for the sticker panel: true means nothing was open.
     */
    private fun collapseStickerPanel(): Boolean {
        return if (ll_sticker.getVisibility() != View.VISIBLE) {
            true
        } else {
            QMUIViewHelper.slideOut(
                ll_sticker,
                200,
                null,
                true,
                QMUIDirection.TOP_TO_BOTTOM
            )
            false
        }
    }

    private fun setupViews() {
        // When permission is already held the camera starts here; otherwise the tip stays visible
        // until it is tapped.
        if (hasCameraPermission()) {
            startCamera()
            tvPermissionTips.visibility = View.GONE
        } else {
            tvPermissionTips.visibility = View.VISIBLE
        }
        ib_ratio.setOnClickListener(this)
        ib_flash.setOnClickListener(this)
        ib_countdown.setOnClickListener(this)
        ib_switch_camera.setOnClickListener(this)
        ib_album.setOnClickListener(this)
        ib_sticker.setOnClickListener(this)
        ib_stickers_switch.setOnClickListener(this)
        ib_sticker_close.setOnClickListener(this)
        ib_take_photo.setOnClickListener(this)
        ib_filter.setOnClickListener(this)
        ib_setting.setOnClickListener(this)
        tvPermissionTips.setOnClickListener(this)
        // This listener is the deferred shutter: the countdown started in onClick ends here with
        // the same takePhoto call the no-timer path uses.
        view_countdown.setListener(object : CountdownView.OnCountdownListener {
            override fun onFinish() {
                cameraView?.getCameraEngine2()?.takePhoto()
            }
        })

        filterAdapter =
            FilterAdapter(Constants.FILTER_TYPES.asList())
                .apply {
                    setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
                        override fun onItemClick(
                            baseQuickAdapter: BaseQuickAdapter<*, *>,
                            view: View,
                            i: Int
                        ) {
                            // The position is stored before the branch so the ad path can apply it
                            // later through restoreFilterState.
                            filterPosition = i
                            // positions above 3 go through the ad instead of applying the filter directly
                            if (filterPosition > 3) {
                                showVideoAd()
                            } else {
                                filterAdapter.setSelectedPosition(filterPosition)
                                cameraView?.setFilter(filterAdapter.getItem(filterPosition))
                            }
                        }
                    })
                }
        recycler_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_filter.adapter = filterAdapter
        (recycler_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Swiping is off, so the two sticker pages change only through the tabs linked below.
        vp_stickers.setSwipeable(false)
        vp_stickers.adapter =
            FragmentAdapter(
                supportFragmentManager,
                arrayListOf<BaseFragment>(
                    MemorandumFragment.newInstance(true),
                    ModelFragment.companion.newInstance(true)
                ),
                arrayListOf(
                    "备忘录",
                    "模板"
                )
            )
        // Tab titles come from the title list given to FragmentAdapter, in the same order as the
        // fragments.
        tab_stickers.setupWithViewPager(vp_stickers)
    }

    private fun hasCameraPermission(): Boolean {
        // The grant is checked afresh on each call, so a permission granted in system settings is
        // seen without restarting.
        return XXPermissions.isGranted(this, Manifest.permission.CAMERA)
    }

    private fun setupMainContainer() {
        // The banner ad is placed into ad_container, with the rv_ad view also passed to
        // showBannerAd.
        showBannerAd(
            ad_container,
            findViewById<ViewGroup>(R.id.rv_ad)
        )
    }

    /**
     * View changes are wrapped in runOnUiThread, so this method does not rely on being called on
     * the main thread. The stickers stay locked from capture until the saved file is handed to the
     * editor.
     */
    private fun savePhoto(bitmap: Bitmap) {
        runOnUiThread {
            // Flash is shown as off after each capture, matching the icon that toggleFlash would
            // set.
            ib_flash.setSelected(false)
            ib_flash.setImageResource(R.mipmap.setting_flash_off)
            sticker_view.setLocked(true)
        }
        // The raw bitmap is kept when there are no stickers or the watermark layer is hidden;
        // otherwise the sticker layer is rendered and merged onto the photo.
        val copy =
            if (sticker_view.isNoneSticker() || sticker_view.visibility == View.GONE) bitmap else ImageUtils.mergeBitmap(
                bitmap,
                sticker_view.createBitmap()
            )
        // The PNG goes under App.getInstance().imagePath, and the returned path is what the editor
        // receives.
        val absolutePath = ImageUtils.saveBitmapAsPng(
            this,
            copy,
            App.getInstance().imagePath
        )
        runOnUiThread {
            ib_take_photo.setClickable(true)
            sticker_view.setLocked(false)
            // Stickers are cleared after each photo, so each capture starts with an empty
            // watermark layer.
            sticker_view.removeAllStickers()
            startActivity<PicEditorActivity>(
                "path" to absolutePath
            )
        }
    }

    private fun showTimerMenu() {
        collapseFilterPanel()
        // The popup is 50 by 70 dp per action, with a semi-transparent white frame and fill and no
        // arrow or shadow.
        QMUIPopups.quickAction(this, QMUIDisplayHelper.dp2px(this, 50), QMUIDisplayHelper.dp2px(this, 70)).run {
            borderColor(Color.parseColor("#80ffffff"))
            bgColor(Color.parseColor("#80ffffff"))
            radius(QMUIDisplayHelper.dp2px(this@MainActivity, 5))
            skinManager(QMUISkinManager.defaultInstance(this@MainActivity))
            arrow(false)
            shadow(false)
            addAction(
                QMUIQuickAction.Action().apply {
                    icon(R.mipmap.setting_timer_off)
                    text("off")
                    onClick(object : QMUIQuickAction.OnClickListener {
                        override fun onClick(
                            quickAction: QMUIQuickAction,
                            action: QMUIQuickAction.Action,
                            i: Int
                        ) {
                            quickAction.dismiss()
                            // Picking the timer that is already set only dismisses the menu, so
                            // the icon is not reset.
                            if (countdownSeconds == 0) {
                                return
                            }
                            ib_countdown.setImageResource(R.mipmap.setting_timer_off)
                            countdownSeconds = 0
                        }
                    })
                })
            addAction(
                QMUIQuickAction.Action().apply {
                    icon(R.mipmap.setting_timer_5)
                    text("5s")
                    onClick(object : QMUIQuickAction.OnClickListener {
                        override fun onClick(
                            quickAction: QMUIQuickAction,
                            action: QMUIQuickAction.Action,
                            i: Int
                        ) {
                            quickAction.dismiss()
                            if (countdownSeconds == 5) {
                                return
                            }
                            ib_countdown.setImageResource(R.mipmap.setting_timer_5)
                            countdownSeconds = 5
                        }
                    })
                })
            addAction(
                QMUIQuickAction.Action().apply {
                    icon(R.mipmap.setting_timer_10)
                    text("10s")
                    onClick(object : QMUIQuickAction.OnClickListener {
                        override fun onClick(
                            quickAction: QMUIQuickAction,
                            action: QMUIQuickAction.Action,
                            i: Int
                        ) {
                            quickAction.dismiss()
                            if (countdownSeconds == 10) {
                                return
                            }
                            ib_countdown.setImageResource(R.mipmap.setting_timer_10)
                            countdownSeconds = 10
                        }
                    })
                })
            show(ib_countdown)
        }
    }

    /**
     * Each mode gives the camera the long side over the short side (16/9 ≈ 1.78, 4/3 ≈ 1.33, 1.0),
     * while the container's dimensionRatio is written width:height. So the "4:3" label gives a
     * "3:4" portrait frame, and "9:16" gives a frame 16 units tall for 9 wide.
     */
    private fun showRatioMenu() {
        collapseFilterPanel()
        QMUIPopups.quickAction(this, QMUIDisplayHelper.dp2px(this, 50), QMUIDisplayHelper.dp2px(this, 70))
            .run {
                borderColor(Color.parseColor("#80ffffff"))
                bgColor(Color.parseColor("#80ffffff"))
                radius(QMUIDisplayHelper.dp2px(this@MainActivity, 5))
                skinManager(QMUISkinManager.defaultInstance(this@MainActivity))
                edgeProtection(QMUIDisplayHelper.dp2px(this@MainActivity, 10))
                arrow(false)
                shadow(false)
                addAction(
                    QMUIQuickAction.Action()
                        .apply {
                            icon(R.mipmap.setting_ratio_points916)
                            text("9:16")
                            onClick(object : QMUIQuickAction.OnClickListener {
                                override fun onClick(
                                    quickAction: QMUIQuickAction,
                                    action: QMUIQuickAction.Action,
                                    i: Int
                                ) {
                                    quickAction.dismiss()
                                    if (ratioMode == 1) {
                                        return
                                    }
                                    ratioMode = 1

                                    ib_ratio.setImageResource(R.mipmap.setting_ratio_points916)
                                    cameraView?.setRatio(16.0f / 9.0f)
                                    // The layout params are changed in place and set back, which
                                    // makes ConstraintLayout lay out the container again with the
                                    // new ratio and anchors.
                                    fl_main_container.setLayoutParams(
                                        (fl_main_container
                                            .getLayoutParams() as ConstraintLayout.LayoutParams).run {
                                            dimensionRatio =
                                                "9:16"
                                            // `topToTop` pins the container to the parent's
                                            // top. `bottomToBottom` unsets the bottom anchor,
                                            // so the tall 9:16 frame hangs from the top. The 3:4
                                            // and 1:1 modes pin both anchors to the parent, which
                                            // centres them vertically.
                                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                                            this
                                        })
                                }
                            })
                        })
                addAction(
                    QMUIQuickAction.Action()
                        .apply {
                            icon(R.mipmap.setting_ratio_circle34)
                            text("4:3")
                            onClick(object : QMUIQuickAction.OnClickListener {
                                override fun onClick(
                                    quickAction: QMUIQuickAction,
                                    action: QMUIQuickAction.Action,
                                    i: Int
                                ) {
                                    quickAction.dismiss()
                                    if (ratioMode == 2) {
                                        return
                                    }
                                    ratioMode = 2
                                    ib_ratio.setImageResource(R.mipmap.setting_ratio_circle34)
                                    cameraView?.setRatio(4.0f / 3.0f)
                                    fl_main_container.setLayoutParams(
                                        (fl_main_container
                                            .getLayoutParams() as ConstraintLayout.LayoutParams).run {
                                            dimensionRatio =
                                                "3:4"
                                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                            // Both anchors on the parent centre the 3:4 frame
                                            // vertically, unlike the top-hung 9:16 frame.
                                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                            this
                                        })
                                }
                            })
                        })
                addAction(
                    QMUIQuickAction.Action()
                        .apply {
                            icon(R.mipmap.setting_ratio_square11)
                            text("1:1")
                            onClick(object : QMUIQuickAction.OnClickListener {
                                override fun onClick(
                                    quickAction: QMUIQuickAction,
                                    action: QMUIQuickAction.Action,
                                    i: Int
                                ) {
                                    quickAction.dismiss()
                                    if (ratioMode == 3) {
                                        return
                                    }
                                    ratioMode = 3
                                    ib_ratio.setImageResource(R.mipmap.setting_ratio_square11)
                                    cameraView?.setRatio(1.0f)
                                    fl_main_container.setLayoutParams(
                                        (fl_main_container
                                            .getLayoutParams() as ConstraintLayout.LayoutParams).run {
                                            dimensionRatio =
                                                "1:1"
                                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                            this
                                        })
                                }
                            })
                        })
                show(ib_ratio)
            }
    }

    /**
     * Callback for the storage permission request in onClick; on grant it does nothing further.
     */
    private class StoragePermissionListener : PermissionHelper.Callback {
        override fun onGranted() {}
    }

    /**
     * Handles drawable stickers chosen on the template page. Events whose isCamera flag is false
     * are ignored, as is any event that arrives while the watermark layer is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doModelEvent(event: ModelEvent) {
        if (!event.isCamera) {
            return
        }
        if (sticker_view.visibility != View.VISIBLE) {
            return
        }
        sticker_view.addSticker(
            DrawableSticker(
                event.drawable
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doMemorandumEvent(event: MemorandumEvent) {
        if (!event.isCamera) {
            return
        }
        if (sticker_view.visibility != View.VISIBLE) {
            return
        }
        StickerUtils.addTextSticker(
            sticker_view,
            event.content,
            event.color
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doMemorandumColorEvent(event: MemorandumColorEvent) {
        if (!event.isCamera) {
            return
        }
        if (sticker_view.visibility != View.VISIBLE) {
            return
        }
        if (sticker_view.currentSticker is TextSticker) {
            (sticker_view.currentSticker as TextSticker).run {
                setTextColor(event.color)
                // The text is resized after the colour change and the sticker is passed to
                // addSticker again.
                resizeText()
                sticker_view.addSticker(this)
            }
        }
    }

    private fun toggleFlash() {
        collapseFilterPanel()
        ib_flash.apply {
            // The button's selected state takes the engine's reply to setFlashOn, and falls back
            // to false when there is no camera view or engine, so the icon shows off rather than a
            // state that was not applied.
            isSelected = cameraView?.getCameraEngine2()?.setFlashOn(!this.isSelected) ?: false
        }
        ib_flash.setImageResource(if (ib_flash.isSelected) R.mipmap.setting_flash_on else R.mipmap.setting_flash_off)
    }
}
