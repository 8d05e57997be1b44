/*
 * Shows a chat dialog with an assistant. sendMessage appends the user's question to messageList,
 * sends the whole list to chatHelper and disables the send button. The result observer appends the
 * reply, and the errMsg observer shows a toast and puts the unanswered question back in the input.
 * Both observers are attached with observeForever in onCreate and detached in dismiss or
 * superDismiss. A settings panel checks and saves the API host and key, and the export button
 * saves the dialog as a PNG and passes it to a whiteboard app.
 */
package com.dorrivan.launcher.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.plexpt.chatgpt.entity.chat.Message
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.R
import com.dorrivan.launcher.base.Msg
import com.dorrivan.launcher.chat.ChatHelper
import com.dorrivan.launcher.chat.ChatMessage
import com.dorrivan.launcher.databinding.DialogAiBinding
import com.dorrivan.launcher.util.AiAssistantData
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AiAssistantDialog(
    context: Context,
    themeResId: Int,
    val message: String?,
) : Dialog(context, themeResId) {
    /**
     * The binding is inflated lazily on first use. The observers built in init touch it only when
     * they fire, which happens after onCreate.
     */
    private val bind by lazy {
        DialogAiBinding.inflate(layoutInflater)
    }
    private var chatHelper: ChatHelper = ChatHelper()
    private var messageAdapter = MessageAdapter()
    /**
     * These view-type codes are returned by getItemViewType and matched again in
     * onCreateViewHolder.
     */
    private val LEFT: Int = 0
    private val Right: Int = 1
    private var messageObserver: Observer<List<Message>>
    private var msgObserver: Observer<Msg>
    /**
     * This list is the single source for both the adapter rows and the history sent to chatHelper,
     * so every change must be followed by an adapter notify.
     */
    private var messageList: ArrayList<ChatMessage> = ArrayList<ChatMessage>()

    init {
        // Only result.last() is appended, and only when the sizes differ. For example, with 2
        // local entries (greeting and question), a result of 3 adds the reply, while a result of 2
        // is ignored.
        this.messageObserver = Observer { result ->
            if (result.size != messageList.size) {
                messageList.add(
                    ChatMessage(
                        time = getTime(),
                        message = result.last()
                    )
                )
                messageAdapter.notifyDataSetChanged()
                bind.rvMessage.scrollToPosition(messageAdapter.itemCount - 1)
                // Re-enables the send button that sendMessage disabled.
                bind.ivSendQuestion.isEnabled = true
            }
        }
        this.msgObserver = Observer {
            // A timeout shows a localized text; any other error shows the message carried by Msg.
            if (it.code == chatHelper.codeTimeout) {
                ToastUtils.showShort(LangKit.getString("ai_err_net_time_out"))
            } else {
                ToastUtils.showShort(it.msg)
            }

            // Put the unanswered question back into the input field
            if (messageList.last().message.role == "user") {
                bind.etEnterQuestion.setText(messageList.last().message.content)
                // The question is removed because resending it from the input field adds it again,
                // which would otherwise leave a duplicate in the history.
                messageList.remove(messageList.last())
            }

            messageAdapter.notifyDataSetChanged()
            bind.ivSendQuestion.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        bind.rvMessage.adapter = messageAdapter
        bind.root.setOnClickListener {
            KeyboardUtils.hideSoftInput(this.window!!)
        }
        // The greeting is an assistant message, so it is drawn on the left and is also the first
        // item of every history sent.
        if (messageList.isEmpty()) {
            messageList.add(
                ChatMessage(
                    getTime(),
                    Message.ofAssistant(LangKit.getString("ai_assistant_first_message"))
                )
            )
        }

        // A message passed to the constructor is placed in the input and sent at once, just as if
        // send had been tapped.
        if (message != null) {
            bind.etEnterQuestion.setText(message)
            sendMessage()
        }

        bind.rvMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll of the list drops focus from the input and hides the keyboard.
                if (bind.etEnterQuestion.hasFocus()) {
                    bind.etEnterQuestion.clearFocus()
                    KeyboardUtils.hideSoftInput(bind.etEnterQuestion)
                }
            }
        })

        bind.ivClose.setOnClickListener {
            dismiss()
        }

        bind.ivAiExport.setOnClickListener {
            // Captures the dialog's root view as it is currently drawn, including the visible part
            // of the chat.
            val bitmap = ImageUtils.view2Bitmap(bind.root)
            // The file goes to the external storage root, named "Ai-" plus the local time to the
            // second.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault())
            val fileName =
                Environment.getExternalStorageDirectory().path + File.separator + "Ai-" + simpleDateFormat.format(
                    Date()
                ) + ".png"
            // The whiteboard app is only handed a file that was saved.
            if (ImageUtils.save(bitmap, fileName, Bitmap.CompressFormat.PNG, true))
                checkWhiteBoard(fileName)
        }

        bind.tvAiAssistant.text = LangKit.getString("ai_assistant")

        // Debug shortcut: switch to the built-in host and key
        bind.tvAiAssistant.setOnLongClickListener {
            AiAssistantData.saveApiHost("https://api.openai-sb.com/")
            AiAssistantData.saveApiKey("YOUR_API_KEY")
            chatHelper.reload()
            ToastUtils.showShort("debug open")
            return@setOnLongClickListener true
        }

        bind.etEnterQuestion.hint = LangKit.getString("ai_assistant_input_hint")

        bind.ivSendQuestion.setOnClickListener {
            sendMessage()
        }

        chatHelper.result.observeForever(messageObserver)
        chatHelper.errMsg.observeForever(msgObserver)

        bind.tvAiSetting.text = LangKit.getString("ai_setting")

        bind.tvAiSettingOk.text = LangKit.getString("app_selection_finished")

        bind.layoutAiSetting.visibility = View.INVISIBLE

        // A fresh ChatHelper is built only to read defKey. If defKey is empty, the settings panel
        // opens right away instead of staying hidden.
        if (ChatHelper().defKey == "") {
            bind.layoutAiSetting.visibility = View.VISIBLE
        }

        bind.ivAiSetting.setOnClickListener {
            bind.layoutAiSetting.visibility = View.VISIBLE
        }

        bind.aiSettingClose.setOnClickListener {
            bind.layoutAiSetting.visibility = View.INVISIBLE
        }

        // The hint shows the saved host, or defHost when none is saved.
        bind.etApihost.hint = AiAssistantData.getApiHost(ChatHelper().defHost)
        bind.tvAiSettingOk.setOnClickListener {
            var host = bind.etApihost.text.toString().trim()
            val key = bind.etApikey.text.toString().trim()

            // A blank host falls back to the saved or default host, so the user can change just
            // the key.
            if (host.isEmpty()) {
                host = AiAssistantData.getApiHost(ChatHelper().defHost)
            }

            // toHttpUrlOrNull gives null for text it cannot parse as an http or https URL, so a
            // host typed without its scheme is rejected here.
            val apiUrl = host.toHttpUrlOrNull()

            if (apiUrl == null) {
                ToastUtils.showShort(LangKit.getString("ai_host"))
                return@setOnClickListener
            }

            // A key must be entered on every save; there is no fallback for it.
            if (key.isEmpty()) {
                ToastUtils.showShort(LangKit.getString("ai_key"))
                return@setOnClickListener
            }

            // Both values are saved before chatHelper.reload is called.
            AiAssistantData.saveApiHost(host)
            AiAssistantData.saveApiKey(key)

            LogUtils.a("host", host)

            chatHelper.reload()
            bind.layoutAiSetting.visibility = View.INVISIBLE

            // After a save, the hint is refreshed to the new host and both fields are cleared, so
            // the key is not left on screen.
            bind.etApihost.hint = AiAssistantData.getApiHost(ChatHelper().defHost)
            bind.etApihost.setText("")
            bind.etApikey.setText("")

            KeyboardUtils.hideSoftInput(this.window!!)
        }
    }

    /**
     * Copies each entry's Message in list order, giving the same list that sendMessage builds with
     * flatMap.
     */
    private fun getHistoricalMessages(): MutableList<Message> {
        val  list = mutableListOf<Message>()

        this.messageList.forEach {
            list.add(it.message)
        }
        return  list
    }

    /**
     * Formats the current time of day only, with no date, using the app's context.
     */
    private fun getTime(): String {
        return DateUtils.formatDateTime(
            Utils.getApp(),
            System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_TIME
        )
    }

    interface DialogCallback {
        fun onDialogResult(apiHost: String, apiKey: String)
    }

    private fun sendMessage() {
        // Blank or whitespace-only input returns early, so the send button stays enabled and
        // nothing is added.
        var msg = bind.etEnterQuestion.text.toString().trim()
        if (msg.isNullOrEmpty()) {
            return
        }

        // The question is added before the request so that it is part of the history sent below.
        messageList.add(
            ChatMessage(
                getTime(),
                Message.of(msg)
            )
        )

        messageAdapter.notifyDataSetChanged()

        // Sends every message in order, greeting first, so each request carries the whole
        // conversation.
        chatHelper.chatCompletion(messageList.flatMap{ listOf(it.message) })

        bind.rvMessage.scrollToPosition(messageAdapter.itemCount - 1)

        // The button stays disabled until the result or error observer re-enables it, which keeps
        // a second request from starting while one is pending.
        bind.ivSendQuestion.isEnabled = false

        bind.etEnterQuestion.setText("")
        bind.etEnterQuestion.clearFocus()
        KeyboardUtils.hideSoftInput(this.window!!)
    }

    /**
     * The adapter reads messageList directly, and callers refresh every row with
     * notifyDataSetChanged after each change.
     */
    inner class MessageAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int): Int {
            // Only "user" messages use the right-hand layout. The greeting and replies go left.
            return if (messageList[position].message.role == "user") Right else LEFT
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                LEFT -> LeftViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_ai_chat_left, parent, false)
                )

                Right -> RightViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_ai_chat_rigth, parent, false)
                )

                else -> throw IllegalArgumentException("Unsupported view type")
            }
        }

        override fun getItemCount(): Int {
            return messageList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messageList[position]
            // Each holder binds its own layout: left rows show the text and the time, right rows
            // show only the text.
            if (holder is LeftViewHolder) {
                holder.bindLeftView(message)
            }
            if (holder is RightViewHolder) {
                holder.bindRightView(message)
            }
        }

        inner class LeftViewHolder(private val leftView: View) :
            RecyclerView.ViewHolder(leftView) {
            fun bindLeftView(leftMessage: ChatMessage) {
                val speakTextView = leftView.findViewById<TextView>(R.id.tv_ai_speak)
                val timeTextView = leftView.findViewById<TextView>(R.id.tv_ai_time)

                speakTextView?.text = leftMessage.message.content
                timeTextView.text = leftMessage.time
            }
        }

        inner class RightViewHolder(private val rightView: View) :
            RecyclerView.ViewHolder(rightView) {
            fun bindRightView(rightMessage: ChatMessage) {
                val askTextView = rightView.findViewById<TextView>(R.id.tv_user_speak)

                askTextView?.text = rightMessage.message.content
            }
        }
    }

    /**
     * Targets one whiteboard activity if the first package is installed and the other one
     * otherwise. The image path is passed under "insert_image_path", and the dialog is dismissed
     * once the activity is started.
     */
    private fun checkWhiteBoard(path: String) {
        var isInstall = AppUtils.isAppInstalled("com.dazzle.umind")
        val intent = Intent()
        if (isInstall) {
            intent.setClassName(
                "com.dazzle.umind",
                "com.dazzle.whiteboard.ui.UMindMainActivity"
            )
        } else {
            intent.setClassName(
                "com.dazzle.whiteboard",
                "com.dazzle.whiteboard.WhiteBoardActivity"
            )
        }
        var bundle = Bundle()
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // FLAG_ACTIVITY_NEW_TASK makes the launch work even when the starting context is not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        bundle.putString("insert_image_path", path)

        intent.putExtras(bundle)

        ActivityUtils.startActivity(intent)

        dismiss()
    }

    /**
     * Does the same cleanup as dismiss, with an extra log line. It clears aiOpen and detaches the
     * observers that observeForever would otherwise keep alive after the dialog closes.
     */
    public fun superDismiss() {
        super.dismiss()
        AiAssistantData.aiOpen = false
        LogUtils.a("superDismiss")
        chatHelper.errMsg.removeObserver(msgObserver)
        chatHelper.result.removeObserver(messageObserver)
    }

    /**
     * Clears aiOpen and detaches both observers, so LiveData updates no longer reach a closed
     * dialog.
     */
    override fun dismiss() {
        super.dismiss()
        AiAssistantData.aiOpen = false
        chatHelper.errMsg.removeObserver(msgObserver)
        chatHelper.result.removeObserver(messageObserver)
    }
}
