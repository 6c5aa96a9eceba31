/*
 * Stand-in for the Kotlin Android Extensions synthetic views of activity_main (the plugin can't
 * run here): each property looks up the view with the same id in the activity (non-null, as
 * MainActivity uses them).
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.zenreto.camera.R
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.widget.CountdownView
import com.zero.magicshow.widget.FocusView

/**
 * Each property calls findViewById again on every access, unlike Kotlin Android Extensions, which
 * caches found views per activity. An id missing from the layout throws at once here through !!,
 * whereas the plugin's platform-typed view fails only when it is used.
 */
val Activity.ib_ratio: ImageView get() = findViewById<ImageView>(R.id.ib_ratio)!!
val Activity.ib_flash: ImageView get() = findViewById<ImageView>(R.id.ib_flash)!!
val Activity.ib_countdown: ImageView get() = findViewById<ImageView>(R.id.ib_countdown)!!
val Activity.ib_take_photo: View get() = findViewById<View>(R.id.ib_take_photo)!!
val Activity.ib_switch_camera: View get() = findViewById<View>(R.id.ib_switch_camera)!!
val Activity.ib_album: View get() = findViewById<View>(R.id.ib_album)!!
val Activity.ib_sticker: View get() = findViewById<View>(R.id.ib_sticker)!!
val Activity.ib_sticker_close: View get() = findViewById<View>(R.id.ib_sticker_close)!!
val Activity.ib_filter: View get() = findViewById<View>(R.id.ib_filter)!!
val Activity.ib_setting: View get() = findViewById<View>(R.id.ib_setting)!!
val Activity.ib_stickers_switch: TextView get() = findViewById<TextView>(R.id.ib_stickers_switch)!!
val Activity.tvPermissionTips: TextView get() = findViewById<TextView>(R.id.tvPermissionTips)!!
val Activity.fl_camera: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_camera)!!
val Activity.fl_main_container: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_main_container)!!
val Activity.ll_filter: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_filter)!!
val Activity.ll_sticker: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_sticker)!!
val Activity.ad_container: ViewGroup get() = findViewById<ViewGroup>(R.id.ad_container)!!
val Activity.sticker_view: StickerView get() = findViewById<StickerView>(R.id.sticker_view)!!
val Activity.camera_focus_view: FocusView get() = findViewById<FocusView>(R.id.camera_focus_view)!!
val Activity.view_countdown: CountdownView get() = findViewById<CountdownView>(R.id.view_countdown)!!
val Activity.recycler_filter: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_filter)!!
val Activity.vp_stickers: QMUIViewPager get() = findViewById<QMUIViewPager>(R.id.vp_stickers)!!
val Activity.tab_stickers: TabLayout get() = findViewById<TabLayout>(R.id.tab_stickers)!!
