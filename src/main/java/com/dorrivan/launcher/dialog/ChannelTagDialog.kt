/*
 * Lets the user type a tag for one channel name. OK saves the text in the default SPUtils store
 * under "channel_mode_name_tag_" plus the name, where ChannelDialog reads it. Cancel or an outside
 * touch closes without saving.
 */
package com.dorrivan.launcher.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.SPUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.databinding.DialogChannelTagBinding

class ChannelTagDialog(context: Context, themeResId: Int, val name: String) : Dialog(context, themeResId) {

    private val bind by lazy {
        DialogChannelTagBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // The localized title from LangKit, followed by the channel name in brackets.
        bind.tvTitle.text = "${LangKit.getString("channel_add_tag_title")} ($name)"

        bind.btnOk.setOnClickListener {
            SPUtils.getInstance().put("channel_mode_name_tag_$name", bind.etChannelTag.text.toString())

            this.dismiss()
        }

        bind.btnCancel.setOnClickListener {
            this.dismiss()
        }
    }

}
