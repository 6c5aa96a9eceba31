/*
 * Shows a horizontal list of saved memo texts and a row of four colours, and posts the user's
 * choices on the EventBus. initViews loads every stored MemorandumModel behind a blank leading
 * entry and wires both adapters. lazyLoad then opens an edit dialog; confirming it stores the
 * text, appends it to the list and posts it. Memo and colour events all carry colorAdapter's
 * current selection and the cameraMode flag. That selection is shared by the memo click handler,
 * the colour click handler and the dialog.
 */
package com.zenreto.camera.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreto.camera.R
import com.zenreto.camera.ad.AdFragment
import com.zenreto.camera.adapter.MemorandumAdapter
import com.zenreto.camera.adapter.MemorandumColorAdapter
import com.zenreto.camera.entity.MemorandumModel
import com.zenreto.camera.entity.event.MemorandumColorEvent
import com.zenreto.camera.entity.event.MemorandumEvent

import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

class MemorandumFragment(private val isFromCamera: Boolean = true) : AdFragment() {
    
    companion object {
        /**
         * The flag goes into the arguments Bundle as well as the constructor, so initViews can
         * read it back from arguments even when the fragment was built without it.
         */
        fun newInstance(isFromCamera: Boolean): MemorandumFragment {
            return MemorandumFragment(isFromCamera).apply {
                val args = Bundle()
                args.putBoolean("isCamera", isFromCamera)
                arguments = args
            }
        }
    }
    
    private lateinit var memorandumAdapter: MemorandumAdapter
    private lateinit var colorAdapter: MemorandumColorAdapter
    /**
     * Copied into every posted event; set at the start of initViews.
     */
    private var cameraMode: Boolean = true
    
    override fun initViews() {
        // Arguments win over the constructor value: a Bundle without the key yields false, and
        // only null arguments fall back to isFromCamera.
        cameraMode = arguments?.getBoolean("isCamera") ?: isFromCamera
        
        // 初始化备忘录列表
        val memorandums = ArrayList<MemorandumModel>().apply {
            add(MemorandumModel()) // 首项作为新增入口
            addAll(LitePal.findAll(MemorandumModel::class.java))
        }
        
        memorandumAdapter = MemorandumAdapter(memorandums)
        // Positions are offset by one because of the blank leading entry, so position 1 is the
        // first stored memorandum. The handler reads colorAdapter, which is assigned further down
        // in initViews; this works because clicks can only arrive after initViews returns.
        memorandumAdapter.setOnItemClickListener { _, view, position ->
            if (position == 0) {
                // 点击新增项
                showInterstitialAd()
            } else {
                // 点击备忘录项
                val item = memorandumAdapter.getItem(position)
                EventBus.getDefault().post(
                    MemorandumEvent(item.content, colorAdapter.selectedColor, cameraMode)
                )
            }
        }
        
        requireView().findViewById<RecyclerView>(R.id.recycler_sticker1).apply {
            layoutManager = LinearLayoutManager(this@MemorandumFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = memorandumAdapter
        }
        
        // 初始化颜色列表
        colorAdapter = MemorandumColorAdapter(listOf(
            Color.WHITE,
            Color.BLACK,
            Color.parseColor("#FF1414"),
            Color.parseColor("#1678FF")
        ))
        // The selection is updated first so the posted event carries the newly picked colour.
        colorAdapter.setOnItemClickListener { _, view, position ->
            colorAdapter.setSelectedPosition(position)
            EventBus.getDefault().post(MemorandumColorEvent(colorAdapter.selectedColor, cameraMode))
        }
        
        requireView().findViewById<RecyclerView>(R.id.recycler_sticker1_color).apply {
            layoutManager = LinearLayoutManager(this@MemorandumFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = colorAdapter
            // 关闭条目变更动画
            (itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations = false
        }
    }
    
    override fun lazyLoad() {
        super.lazyLoad()
        // 投递到消息队列后显示编辑对话框
        requireView().findViewById<RecyclerView>(R.id.recycler_sticker1).post {
            showEditDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    
    private fun showEditDialog() {
        val dialog = Dialog(context, R.style.CustomDialog).apply {
            setContentView(R.layout.dialog_edit)
            findViewById<TextView>(R.id.tv_title).text = "自定义备忘录"
            findViewById<EditText>(R.id.et_content).hint = "请输入备忘录"
            
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener(DismissClickListener(this))
            findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val content = findViewById<EditText>(R.id.et_content).text.toString()
                    // Only zero-length input is rejected; text made only of spaces is saved as a
                    // memorandum.
                    if (content.isEmpty()) {
                        Toast.makeText(this@MemorandumFragment.context, "请输入备忘录！", Toast.LENGTH_SHORT).show()
                    } else {
                        dismiss()
                        // 保存到数据库
                        val model = MemorandumModel().apply {
                            this.content = content
                            // save() writes a new row through LitePal, so initViews loads this
                            // memo again next time; addData then appends it after the existing
                            // entries.
                            save()
                        }
                        // 更新列表
                        memorandumAdapter.addData(model)
                        // 发送事件
                        EventBus.getDefault().post(
                            MemorandumEvent(content, colorAdapter.selectedColor, cameraMode)
                        )
                    }
                }
            })
        }
        
        dialog.show()
    }

    override fun getLayoutId() = R.layout.activity_memorandum

}
