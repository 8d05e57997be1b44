/*
 * Drives the AI assistant dialog end to end under Robolectric, against a chat server on loopback.
 * Each test saves a host and key and opens the dialog through the message broadcast. It then waits
 * on the dialog's message list, its toasts or the activities it starts. The server answers by
 * echoing the question after "You asked: ", refuses a wrong key, and records the messages of its
 * last request.
 */
package com.dorrivan.launcher

import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.dialog.AiAssistantDialog
import com.dorrivan.launcher.util.AiAssistantData
import com.dorrivan.stub.ChatApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket

/** The AI assistant, against the chat API's stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class AiJobsTest {
    /**
     * Port 0 lets the server take a free port. JUnit builds a new instance, and so a new server,
     * for each test.
     */
    private val chat = ChatApiServer.start(0, "sk-test")
    private var dialog: AiAssistantDialog? = null

    @Before
    fun settings() {
        // Saved before each test so the dialog talks to this server with the key it accepts.
        AiAssistantData.saveApiHost(chat.host())
        AiAssistantData.saveApiKey("sk-test")
    }

    @After
    fun stop() {
        dialog?.dismiss()
        chat.stop()
    }

    @Test
    fun broadcastQuestionIsAnswered() {
        val d = openByBroadcast("How warm is it?")
        Host.waitFor("answer") { shownTexts(d).any { it.startsWith("You asked: How warm is it?") } }
    }

    @Test
    fun wholeHistoryGoesWithEachQuestion() {
        val d = openByBroadcast("first")
        // Waiting for the send button to be enabled again lets the first round finish before the
        // second question.
        Host.waitFor("first answer") { d.findViewById<View>(R.id.iv_send_question).isEnabled }
        d.findViewById<EditText>(R.id.et_enter_question).setText("second")
        d.findViewById<View>(R.id.iv_send_question).performClick()
        Host.waitFor("second answer") { shownTexts(d).any { it.startsWith("You asked: second") } }
        val sent = chat.lastMessages.map { it.asJsonObject["role"].asString + ":" + it.asJsonObject["content"].asString }
        // The request carries the system prompt, the greeting and every turn so far. With two
        // questions that is 5 messages.
        assertEquals("system:You are AI assistant.", sent[0])
        assertEquals("assistant:" + LangKit.getString("ai_assistant_first_message"), sent[1])
        assertEquals("user:first", sent[2])
        assertTrue(sent[3].startsWith("assistant:You asked: first"))
        assertEquals("user:second", sent[4])
        assertEquals(5, sent.size)
    }

    @Test
    fun settingsKeepOnlyAnHttpHostAndAKey() {
        // An empty key makes the dialog open on its settings panel.
        AiAssistantData.saveApiKey("")
        val d = openByBroadcast(null)
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.layout_ai_setting).visibility)
        // A host without a scheme is refused with the ai_host toast, and the key is not saved
        // either.
        d.findViewById<EditText>(R.id.et_apihost).setText("127.0.0.1/chat")
        d.findViewById<EditText>(R.id.et_apikey).setText("sk-test")
        d.findViewById<View>(R.id.tv_ai_setting_ok).performClick()
        Host.waitFor("host refused") { toastText() == LangKit.getString("ai_host") }
        assertEquals("", AiAssistantData.getApiKey(""))
        d.findViewById<EditText>(R.id.et_apihost).setText(chat.host())
        d.findViewById<View>(R.id.tv_ai_setting_ok).performClick()
        // With a valid host the panel hides and both values are saved.
        assertEquals(View.INVISIBLE, d.findViewById<View>(R.id.layout_ai_setting).visibility)
        assertEquals(chat.host(), AiAssistantData.getApiHost(""))
        assertEquals("sk-test", AiAssistantData.getApiKey(""))
        d.findViewById<EditText>(R.id.et_enter_question).setText("now?")
        d.findViewById<View>(R.id.iv_send_question).performClick()
        Host.waitFor("answer") { shownTexts(d).any { it.startsWith("You asked: now?") } }
    }

    @Test
    fun wrongKeyIsRefusedAndQuestionKept() {
        AiAssistantData.saveApiKey("sk-wrong")
        val d = openByBroadcast("hello")
        Host.waitFor("refusal") { toastText()?.contains("Incorrect API key") == true }
        // After a refusal the question stays in the field and sending is allowed again.
        assertEquals("hello", d.findViewById<EditText>(R.id.et_enter_question).text.toString())
        assertTrue(d.findViewById<View>(R.id.iv_send_question).isEnabled)
    }

    @Test
    fun refusedConnectionShowsItsOwnErrorAndReturnsQuestion() {
        // The socket is closed at once, so nothing listens on that port and the connection is
        // refused.
        val port = ServerSocket(0).use { it.localPort }
        AiAssistantData.saveApiHost("http://127.0.0.1:$port/")
        val d = openByBroadcast("hello")
        Host.waitFor("the error's own text") { toastText()?.contains("ConnectException") == true }
        // The toast shows the exception's own text, which names the address.
        assertTrue(toastText()!!.contains("127.0.0.1:$port"))
        assertEquals("hello", d.findViewById<EditText>(R.id.et_enter_question).text.toString())
    }

    @Test
    fun exportWritesImageAndOpensWhiteboard() {
        val board = ComponentName("com.dazzle.whiteboard", "com.dazzle.whiteboard.WhiteBoardActivity")
        // Registering the whiteboard activity lets the export's intent resolve to it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(board)
        val d = openByBroadcast(null)
        // Robolectric's (legacy) Bitmap.createBitmap(cache) hands back the drawing cache itself, which
        // is recycled when caching is turned off again; with caching already on it is kept, as the
        // copy that Android makes.
        d.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).isDrawingCacheEnabled = true
        d.findViewById<View>(R.id.iv_ai_export).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(board, started.component)
        val path = started.getStringExtra("insert_image_path")!!
        // The image goes straight into external storage, named Ai- with the date and time to the
        // second.
        assertEquals(Environment.getExternalStorageDirectory(), File(path).parentFile)
        assertTrue(File(path).name.matches(Regex("Ai-\\d{4}-\\d\\d-\\d\\d_\\d{6}\\.png")))
        assertTrue(File(path).length() > 0)
    }

    private fun openByBroadcast(message: String?): AiAssistantDialog {
        Host.startHome()
        val intent = Intent("com.dorrivan.action.ai.message")
        if (message != null) intent.putExtra("ai_message", message)
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
        // Idling the main looper runs the receiver, so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        // Kept so stop can dismiss it.
        return (ShadowDialog.getLatestDialog() as AiAssistantDialog).also { dialog = it }
    }

    private fun shownTexts(d: AiAssistantDialog): List<String> {
        val rv = d.findViewById<RecyclerView>(R.id.rv_message)
        // Only children the RecyclerView has laid out are read, so messages scrolled out of view
        // are not seen.
        return (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }
    }

    /**
     * Walks the view tree depth first, gathering each TextView's text in order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        // A toast with its own view gives that view's first text; otherwise the toast's plain text
        // is used.
        return toast.view?.let { texts(it).firstOrNull() } ?: ShadowToast.getTextOfLatestToast()
    }

}
