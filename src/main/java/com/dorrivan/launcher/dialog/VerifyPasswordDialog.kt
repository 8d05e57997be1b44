/*
 * Shows a password prompt with its own numeric keypad, a QR code and fingerprint input. onCreate
 * sets up the view, starts observing FingerprintManager.fingerData and sends true. initKey then
 * builds an AdminToolkit unlock, renders its url as a QR bitmap off the main thread and wires up
 * the keypad. Keypad keys append to or delete from the password field only while it has focus. OK
 * hands the typed text and that unlock to the listener, and Cancel only notifies it; neither
 * button closes the dialog, and dismiss undoes the fingerprint setup done in onCreate.
 */
package com.dorrivan.launcher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.R
import com.dorrivan.launcher.aidl.FingerprintManager
import com.dorrivan.launcher.aidl.FingerprintUtil
import com.dorrivan.launcher.databinding.DialogVerifyPasswordBinding
import com.dorrivan.launcher.util.AdminToolkit
import net.glxn.qrgen.android.QRCode

class VerifyPasswordDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId), View.OnClickListener {
    /**
     * Tracks whether the on-screen keypad is showing, so a click on the field reopens it only when
     * it is hidden.
     */
    private var isVisibleKeyboard = false
    /**
     * Keypad button ids; initKey gives each one a click handler that maps the id to a digit, a
     * delete or closing the keypad.
     */
    private val keyIds = listOf<Int>(
        R.id.key_1,
        R.id.key_2,
        R.id.key_3,
        R.id.key_4,
        R.id.key_5,
        R.id.key_6,
        R.id.key_7,
        R.id.key_8,
        R.id.key_9,
        R.id.key_del,
        R.id.key_0,
        R.id.key_ok,
    )

    internal val bind: DialogVerifyPasswordBinding by lazy {
        DialogVerifyPasswordBinding.inflate(LayoutInflater.from(Utils.getApp()), null, false)
    }
    /**
     * Receives OK and Cancel clicks; while it is null, both buttons do nothing.
     */
    var listener: OnValidateLockPasswordDialogListener? = null
    /**
     * Created in initKey during onCreate, so it is set before any button can be clicked.
     */
    private var unlock: AdminToolkit.Unlock? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        // Clears FLAG_ALT_FOCUSABLE_IM so the window's interaction with the input method follows
        // the focusability of its views.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // dismiss removes it.
        FingerprintManager.fingerData.observeForever(FingerprintUtil.fingerDataCallback)
        FingerprintManager.send(true)

        bind.tvTitle.setText(LangKit.getString("lock_input_unlock"))
        bind.tvHint.setText(LangKit.getString("lock_input_password"))
        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
        // The field is emptied before the watcher is attached, so this reset does not trigger the
        // watcher.
        bind.etPassword.setText("")
        bind.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // OK accepts clicks only while the field holds text.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    bind.btnOk.isClickable = true
                } else {
                    bind.btnOk.isClickable = false
                }
            }
        })
        initKey()
    }

    override fun onClick(v: View?) {
        if (v == bind.btnOk) {
            listener?.apply {
                // Passes the current text together with the unlock whose QR code is on screen.
                onOkClicked(
                    bind.etPassword.text.toString(),
                    unlock!!
                )
            }
        } else if (v == bind.btnCancel) {
            listener?.apply {
                onCancelClicked()
            }
        }
    }

    private fun initKey() {
        // Focus does not open the system keyboard; input comes from the keypad in bind.key, which
        // starts hidden.
        bind.etPassword.setShowSoftInputOnFocus(false)
        bind.key.visibility = View.GONE
        bind.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()


        // A new unlock is generated each time the dialog is created, and the QR code is rendered
        // from it.
        unlock = AdminToolkit.genUnLock()
        LogUtils.a("unlock")
        genQr(unlock!!)

        bind.etPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bind.key.visibility = View.VISIBLE
                isVisibleKeyboard = true
            }
        }
        // This is needed besides the focus listener: after key_ok hides the keypad, the field
        // keeps its focus, so focus does not change again and only a click can reopen the keypad.
        bind.etPassword.setOnClickListener {
            if (!isVisibleKeyboard) {
                bind.key.visibility = View.VISIBLE
                isVisibleKeyboard = true
            }
        }
        for (i in keyIds) {
            bind.root.findViewById<View>(i).setOnClickListener {
                when (i) {
                    R.id.key_0 -> {
                        putChar(this, "0")
                    }

                    R.id.key_1 -> {
                        putChar(this, "1")
                    }

                    R.id.key_2 -> {
                        putChar(this, "2")
                    }

                    R.id.key_3 -> {
                        putChar(this, "3")
                    }

                    R.id.key_4 -> {
                        putChar(this, "4")
                    }

                    R.id.key_5 -> {
                        putChar(this, "5")
                    }

                    R.id.key_6 -> {
                        putChar(this, "6")
                    }

                    R.id.key_7 -> {
                        putChar(this, "7")
                    }

                    R.id.key_8 -> {
                        putChar(this, "8")
                    }

                    R.id.key_9 -> {
                        putChar(this, "9")
                    }

                    R.id.key_del -> {
                        del(this)
                    }

                    R.id.key_ok -> {
                        // key_ok only closes the keypad; submitting the password goes through
                        // btnOk.
                        if (isVisibleKeyboard) {
                            bind.key.visibility = View.GONE
                            isVisibleKeyboard = false
                        }
                    }
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The value is cleared before the observer is removed and sending stops, which reverses
        // the setup done in onCreate.
        FingerprintManager.fingerData.value = ""
        FingerprintManager.fingerData.removeObserver(FingerprintUtil.fingerDataCallback)
        FingerprintManager.send(false)
    }

    private fun genQr(unlock: AdminToolkit.Unlock) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Bitmap?>() {
            override fun doInBackground(): Bitmap? {
                val myBitmap: Bitmap =
                    QRCode.from(unlock.url).withSize(500, 500).bitmap()
                return myBitmap
            }

            override fun onSuccess(result: Bitmap?) {
                bind.qr.post { bind.qr.setImageBitmap(result) }
            }
        })
    }

    interface OnValidateLockPasswordDialogListener {
        fun onOkClicked(password: String, unlock: AdminToolkit.Unlock)
        fun onCancelClicked()
    }

    companion object {
        private fun putChar(dialog: VerifyPasswordDialog, s: String) {
            // Keys are ignored unless the password field has focus.
            if (dialog.bind.etPassword.isFocused) {
                dialog.bind.etPassword.append(s)
            } else {
                return
            }
        }

        private fun del(dialog: VerifyPasswordDialog) {
            // Does nothing when the field is unfocused or empty.
            if (dialog.bind.etPassword.isFocused && !TextUtils.isEmpty(dialog.bind.etPassword.text.toString())) {
                val selectionStart = dialog.bind.etPassword.selectionStart
                // Nothing to delete when the cursor sits at the start
                if (selectionStart > 0) {
                    // Deletes the character before the cursor: with text 123 and the cursor at 3,
                    // delete(2, 3) leaves 12.
                    dialog.bind.etPassword.text.delete(selectionStart - 1, selectionStart)
                }
            } else {
                return
            }
        }

        const val TAG = "VerifyPasswordDialog"
    }
}
