/*
 * Wraps a chat-completion client built from the stored API key and host, sends conversations on a
 * background coroutine and reports outcomes through two LiveData values: result gets the
 * conversation with the reply appended, and errMsg gets a Msg whose code classifies the failure.
 * The client is built at construction and rebuilt by reload, so changed settings apply only after
 * reload is called; testChat is a standalone check that shows one reply as a toast.
 */
package com.dorrivan.launcher.chat

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.plexpt.chatgpt.ChatGPT
import com.plexpt.chatgpt.entity.chat.ChatCompletion
import com.plexpt.chatgpt.entity.chat.ChatCompletionResponse
import com.plexpt.chatgpt.entity.chat.Message
import com.dorrivan.launcher.base.Msg
import com.dorrivan.launcher.util.AiAssistantData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatHelper {
    val result = MutableLiveData<List<Message>>()
    val errMsg = MutableLiveData<Msg>()

    /**
     * These are the error codes that chatCompletion places in errMsg.
     */
    val codeTimeout = -100
    val codeUnknowHost = -101
    val codeError = -99

    var defKey = ""
    var defHost = "https://api.openai.com/"

    private var chatGPT: ChatGPT

    init {
        // Stored settings override these defaults, and the current values are passed as fallbacks.
        defKey = AiAssistantData.getApiKey(defKey)
        defHost = AiAssistantData.getApiHost(defHost)
        // the key itself is never written to the log
        LogUtils.a("defKey,defHost", if (defKey.isEmpty()) "" else "***", defHost)

        chatGPT = ChatGPT.builder()
            .apiKey(defKey) //apiKey
            .timeout(30)
            .apiHost(defHost)
            .build()
            .init()
    }

    /**
     * Rebuilds the client from the current stored settings, with the previous values as fallbacks.
     */
    fun reload() {
        defKey = AiAssistantData.getApiKey(defKey)
        defHost = AiAssistantData.getApiHost(defHost)
        chatGPT = ChatGPT.builder()
            .apiKey(defKey) //apiKey
            .timeout(30)
            .apiHost(defHost)
            .build()
            .init()
        LogUtils.a("defKey1,defHost1", if (defKey.isEmpty()) "" else "***", defHost)
    }

    fun chatCompletion(list: List<Message>) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A fixed system prompt is prepended to every request, but it is left out of the
                // posted result.
                val pre = listOf(Message.ofSystem("You are AI assistant."))

                val completion: ChatCompletion =
                    ChatCompletion.builder().model("gpt-3.5-turbo")
                        .messages(pre + list)
                        .maxTokens(3000)
                        .temperature(0.9)
                        .build()
                val response: ChatCompletionResponse = chatGPT.chatCompletion(completion)

                val choices = response.choices
                // With no choices the original list is posted unchanged, so observers still get a
                // callback.
                if (choices == null || choices.isEmpty()) {
                    result.postValue(list)
                } else {
                    val m = choices[0].message
                    result.postValue(list + m)
                }
            } catch (e: Exception) {
                LogUtils.a("chatgpt-err", e.localizedMessage)
                val txt = if (e.localizedMessage != null)
                    e.localizedMessage!!
                else
                    ""
                // Timeout is checked before UnknownHost, so text containing both maps to -100, and
                // text matching neither maps to -99.
                val em = if (txt.contains("Timeout"))
                    Msg(codeTimeout, txt)
                else if (txt.contains("UnknownHost"))
                    Msg(codeUnknowHost, txt)
                else
                    Msg(codeError, txt)
                errMsg.postValue(em)
            }
        }
    }


    /**
     * Sends one fixed question on a plain thread and shows the first reply as a toast; errors are
     * only logged.
     */
    fun testChat() {
        Thread {
            try {
                val systemMessage = Message.ofSystem("You are the AI assistant of Acme (brand).")
                val userMsg = Message.of("你是谁,你的名字是?")

                val chatCompletion = ChatCompletion.builder()
                    .model("gpt-3.5-turbo")
                    .messages(listOf(systemMessage, userMsg))
                    .maxTokens(3000)
                    .temperature(0.9)
                    .build()
                val cc = chatGPT.chatCompletion(chatCompletion)
                val reply = cc.choices[0].message
                ToastUtils.showShort(reply.content)
                LogUtils.a(
                    "chat", cc.choices[0]
                )
            } catch (e: Exception) {
                LogUtils.a("chatgpt-err", e.localizedMessage)
            }
        }.start()
    }
}
