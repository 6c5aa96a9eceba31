/*
 * Hosts a photo editor that loads the image file named by the "path" extra, lets the user apply
 * GPU filters through a horizontal filter list, and overlays text and drawable stickers on a
 * StickerView stacked above the MagicImageView. initViews validates the path, wires the top bar,
 * and then calls setupEditorView, which sizes both layers and builds the filter and sticker
 * panels. Sticker content arrives as EventBus events posted by the two pager fragments. Saving
 * captures the filtered image, merges it with the sticker layer's bitmap off the main thread,
 * writes it out and closes the screen.
 */
package com.zenreto.camera.activty

import android.Manifest
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.tabs.TabLayout
import com.zenreto.camera.R
import com.zenreto.camera.util.ImageUtils
import com.zenreto.camera.ad.AdActivity
import com.zenreto.camera.adapter.FilterAdapter
import com.zenreto.camera.adapter.FragmentAdapter
import com.zenreto.camera.base.BaseFragment
import com.zenreto.camera.entity.event.MemorandumColorEvent
import com.zenreto.camera.entity.event.MemorandumEvent
import com.zenreto.camera.entity.event.ModelEvent
import com.zenreto.camera.fragment.MemorandumFragment
import com.zenreto.camera.fragment.ModelFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.quexin.pickmedialib.util.permission.PermissionHelper
import com.zero.magicshow.common.utils.Constants
import com.zero.magicshow.common.base.MagicBaseView
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.stickers.DrawableSticker
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.TextSticker

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PicEditorActivity : AdActivity() {
    /**
     * Set from the intent in initViews; every later step reads this file, so nothing else may run
     * before the existence check passes.
     */
    private lateinit var picPath: String
    private lateinit var filterAdapter: FilterAdapter
    /**
     * Position last tapped in the filter list, including a locked position that is only answered
     * with a video ad.
     */
    private var filterIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.pic_editor_activity
    }

    override fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setBackgroundAlpha(0)
        topBar.setTitle("图片编辑").setTextColor(Color.WHITE)
        val imageButton = topBar.addLeftBackImageButton()
        imageButton.setColorFilter(Color.WHITE)
        imageButton.setOnClickListener {
            finish()
        }

        // A missing extra becomes an empty string, so one check rejects both an absent path and a
        // path to a file that does not exist; returning early skips all view and EventBus setup.
        picPath = intent.getStringExtra("path").orEmpty()
        if (picPath.isEmpty() || !File(picPath).exists()) {
            Toast.makeText(this, "图片有误或不存在！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // 保存
        val saveButton = topBar.addRightImageButton(R.mipmap.ic_qk, R.id.topbar_right_save_button)
        saveButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        saveButton.setOnClickListener {
            // The filter panel is closed before saving so the user sees only the image and
            // stickers while the capture runs.
            hideFilterPanel()
            // saveEditedImage runs only from onGranted; a denied request leaves the editor
            // unchanged.
            PermissionHelper.request(this, "用于保存您制作的图片至本地。", object : PermissionHelper.Callback {
                override fun onGranted() {
                    saveEditedImage()
                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }

        setupEditorView()
        showBannerAd(findViewById(R.id.bannerView), findViewById(R.id.bannerView2))
        EventBus.getDefault().register(this)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /**
     * Reapplies filterIndex to both the list highlight and the image view. Because the click
     * handler stores the position before its ad check, a call here applies the locked filter the
     * user tapped.
     */
    override fun restoreFilterState() {
        super.restoreFilterState()
        filterAdapter.setSelectedPosition(filterIndex)
        findViewById<MagicImageView>(R.id.miv_pic_editor).setFilter(filterAdapter.getItem(filterIndex))
    }

    /**
     * Returns true when the panel is already hidden and false when this call had to start the
     * slide-out, so callers can tell whether anything was closed.
     */
    private fun hideFilterPanel(): Boolean {
        if (findViewById<LinearLayout>(R.id.ll_filter).visibility != View.VISIBLE) {
            return true
        }
        QMUIViewHelper.slideOut(findViewById(R.id.ll_filter), 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
        return false
    }

    private fun hideStickerPanel(): Boolean {
        if (findViewById<LinearLayout>(R.id.ll_sticker).visibility != View.VISIBLE) {
            return true
        }
        QMUIViewHelper.slideOut(findViewById(R.id.ll_sticker), 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
        return false
    }

    private fun setupPagerAndToggles() {
        findViewById<QMUIAlphaImageButton>(R.id.ib_stickers).setOnClickListener {
            QMUIViewHelper.slideIn(findViewById(R.id.ll_sticker), 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
        }
        findViewById<QMUIAlphaTextView>(R.id.ib_stickers_switch).setOnClickListener {
            // isSelected starts false, so the first tap hides the sticker layer and sets selected;
            // each later tap flips both the label and the visibility back.
            if (findViewById<TextView>(R.id.ib_stickers_switch).isSelected) {
                findViewById<TextView>(R.id.ib_stickers_switch).text = "隐藏水印"
                findViewById<StickerView>(R.id.sticker_view).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.ib_stickers_switch).text = "显示水印"
                findViewById<StickerView>(R.id.sticker_view).visibility = View.GONE
            }
            findViewById<TextView>(R.id.ib_stickers_switch).isSelected = !findViewById<TextView>(R.id.ib_stickers_switch).isSelected
        }
        findViewById<QMUIAlphaImageButton>(R.id.ib_stickers_hide).setOnClickListener {
            hideStickerPanel()
        }
        // Swiping is turned off, so the pages change only through the tab strip linked below.
        findViewById<QMUIViewPager>(R.id.vp_stickers).setSwipeable(false)
        findViewById<QMUIViewPager>(R.id.vp_stickers).adapter = FragmentAdapter(
            supportFragmentManager,
            arrayListOf<BaseFragment>(
                MemorandumFragment.newInstance(false),
                ModelFragment.companion.newInstance(false)
            ),
            arrayListOf("备忘录", "模板")
        )
        findViewById<TabLayout>(R.id.tab_stickers).setupWithViewPager(findViewById(R.id.vp_stickers))
    }

    private fun setupEditorView() {
        findViewById<MagicImageView>(R.id.miv_pic_editor).setGLScaleType(MagicBaseView.ScaleType.FIT_XY)
        // Decodes the file sampled against a 640dp square bound rather than at full resolution;
        // this bitmap's aspect ratio drives the sizing below.
        val bitmap = ImageUtils.decodeSampledBitmap(picPath, QMUIDisplayHelper.dp2px(this, 640).toFloat(), QMUIDisplayHelper.dp2px(this, 640).toFloat())
        findViewById<MagicImageView>(R.id.miv_pic_editor).setImageBitmap(bitmap)
        findViewById<MagicImageView>(R.id.miv_pic_editor).setZOrderOnTop(false)
        // Fit the image and the sticker layer to the container while keeping the bitmap's aspect ratio
        findViewById<FrameLayout>(R.id.fl_pic_editor).post {
            val layoutParams = findViewById<MagicImageView>(R.id.miv_pic_editor).layoutParams
            // For example, a 1200x800 bitmap has a ratio of 1.5, and a 1080x1620 container has a
            // ratio of about 0.67. Since 1.5 is larger, the width becomes 1080 and the height
            // becomes 1080/1.5 = 720.
            val ratio = bitmap.width / bitmap.height.toFloat()
            if (ratio > findViewById<FrameLayout>(R.id.fl_pic_editor).width / findViewById<FrameLayout>(R.id.fl_pic_editor).height.toFloat()) {
                layoutParams.width = findViewById<FrameLayout>(R.id.fl_pic_editor).width
                layoutParams.height = (findViewById<FrameLayout>(R.id.fl_pic_editor).width / ratio).toInt()
            } else {
                layoutParams.width = (findViewById<FrameLayout>(R.id.fl_pic_editor).height * ratio).toInt()
                layoutParams.height = findViewById<FrameLayout>(R.id.fl_pic_editor).height
            }
            findViewById<MagicImageView>(R.id.miv_pic_editor).layoutParams = layoutParams
            // The sticker layer gets exactly the image's size, so sticker positions line up with
            // the pixels that are merged at save time.
            val stickerLayoutParams = findViewById<StickerView>(R.id.sticker_view).layoutParams
            stickerLayoutParams.width = layoutParams.width
            stickerLayoutParams.height = layoutParams.height
            findViewById<StickerView>(R.id.sticker_view).layoutParams = stickerLayoutParams
        }
        setupPagerAndToggles()
        findViewById<QMUIAlphaImageButton>(R.id.ib_filter).setOnClickListener {
            QMUIViewHelper.slideIn(findViewById(R.id.ll_filter), 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
        }
        findViewById<ImageView>(R.id.iv_filter_close).setOnClickListener {
            hideFilterPanel()
        }
        filterAdapter = FilterAdapter(Constants.FILTER_TYPES.toList())
        filterAdapter.setOnItemClickListener { _, _, position ->
            filterIndex = position
            // Filters after the fourth one are unlocked through an ad
            if (filterIndex > 3) {
                // Returns before the selection highlight or the filter changes, so a locked filter
                // is not shown after this click.
                showVideoAd()
                return@setOnItemClickListener
            }
            filterAdapter.setSelectedPosition(filterIndex)
            findViewById<MagicImageView>(R.id.miv_pic_editor).setFilter(filterAdapter.getItem(filterIndex))
        }
        findViewById<RecyclerView>(R.id.recycler_filter).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_filter).adapter = filterAdapter
        (findViewById<RecyclerView>(R.id.recycler_filter).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun saveEditedImage() {
        // Locks the stickers so they cannot be moved while the capture and merge run.
        findViewById<StickerView>(R.id.sticker_view).setLocked(true)
        showLoadingTip("")
        // Runs the capture, merge and file write off the main thread; every view change goes back
        // through runOnUiThread.
        Thread {
            findViewById<MagicImageView>(R.id.miv_pic_editor).requestCapture()
            // requestCapture does not return a result here; the thread waits a fixed two seconds
            // before reading the view's bitmap.
            Thread.sleep(2000)
            // Combines the captured filtered image with a bitmap rendered from the sticker layer,
            // which was sized to match the image.
            val bitmap = ImageUtils.mergeBitmap(
                findViewById<MagicImageView>(R.id.miv_pic_editor).bitmap,
                findViewById<StickerView>(R.id.sticker_view).createBitmap()
            )
            ImageUtils.saveBitmapToPictures(this, bitmap)
            // Unlocks the stickers, removes the loading tip, confirms the save and then closes the
            // activity.
            runOnUiThread {
                findViewById<StickerView>(R.id.sticker_view).setLocked(false)
                dismissLoadingDialog()
                Toast.makeText(this, "图片保存成功~", Toast.LENGTH_SHORT).show()
                finish()
            }
        }.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doMemorandumColorEvent(memorandumColorEvent: MemorandumColorEvent) {
        // Events flagged isCamera are meant for the camera screen and are ignored here; the events
        // are also ignored while the sticker layer is hidden by the watermark toggle.
        if (memorandumColorEvent.isCamera) {
            return
        }
        if (findViewById<StickerView>(R.id.sticker_view).visibility != View.VISIBLE) {
            return
        }
        // Only a currently selected text sticker is recolored; when the current sticker is a
        // drawable or nothing is selected, the color event has no effect.
        if (findViewById<StickerView>(R.id.sticker_view).getCurrentSticker() is TextSticker) {
            val textSticker =
                findViewById<StickerView>(R.id.sticker_view).getCurrentSticker() as TextSticker
            textSticker.setTextColor(memorandumColorEvent.color)
            // The sticker is resized after the color change and passed to addSticker again so the
            // view takes up its new state.
            textSticker.resizeText()
            findViewById<StickerView>(R.id.sticker_view).addSticker(textSticker)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doMemorandumEvent(memorandumEvent: MemorandumEvent) {
        if (memorandumEvent.isCamera) {
            return
        }
        if (findViewById<StickerView>(R.id.sticker_view).visibility != View.VISIBLE) {
            return
        }
        // Creates a new text sticker from the memo content and color on each event, so repeated
        // events add separate stickers.
        StickerUtils.addTextSticker(
            findViewById(R.id.sticker_view),
            memorandumEvent.content,
            memorandumEvent.color
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doModelEvent(modelEvent: ModelEvent) {
        if (modelEvent.isCamera) {
            return
        }
        if (findViewById<StickerView>(R.id.sticker_view).visibility != View.VISIBLE) {
            return
        }
        // Each model event wraps its drawable in a new DrawableSticker on the sticker layer.
        findViewById<StickerView>(R.id.sticker_view).addSticker(
            DrawableSticker(modelEvent.drawable)
        )
    }

    override fun doOnBackPressed() {
        // The check short-circuits. When the sticker panel is open, the first call slides it out
        // and returns false, so the filter panel is left alone. Back exits only when both calls
        // report their panel as already hidden.
        if (hideStickerPanel() && hideFilterPanel()) {
            super.doOnBackPressed()
        }
    }
}
