/*
 * Runs a launch action either at once or behind a password prompt. openApp builds the action and
 * verify decides whether it needs the prompt. The prompt is an overlay dialog from showLock, and a
 * fingerprint unlock can also pass it. ServerJob calls showLock with its own check and no cancel.
 */
package com.dorrivan.launcher.util

import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.launcher.R
import com.dorrivan.launcher.aidl.FingerprintUtil
import com.dorrivan.launcher.dialog.VerifyPasswordDialog

/**
 * Opens apps; with the app lock on and an admin password set, the password dialog comes first.
 */
object AppLockUtil {

    fun openApp(pkg: String) {
        verify { AppUtils.launchApp(pkg) }
    }

    fun openApp(info: ResolveInfo?) {
        // A null info, or one without activityInfo, returns quietly with no prompt and no launch.
        val activity = info?.activityInfo ?: return
        verify {
            ActivityUtils.startActivity(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(activity.packageName, activity.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun verify(open: () -> Unit) {
        // Only the exact text "true" turns the lock on; an unset property reads as "false".
        val lock = PropertyUtil.getSystemProperty(PropertyUtil.KEY_APP_LOCK, "false") == "true"
        // With the lock off or no admin password, the action runs at once and no dialog or
        // observer is made.
        if (!lock || !AdminToolkit.hasAdminPasswd) {
            open()
            return
        }
        // Either the admin password or the code carried by the dialog's Unlock is accepted.
        val dialog = showLock(true, { password, unlock ->
            password == AdminToolkit.adminPasswd || password == unlock.code
        }, open)
        val fingerObserver = Observer<Boolean> {
            if (it == true && dialog.isShowing) {
                dialog.dismiss()
                open()
            }
        }
        // Reset first because observeForever hands over the current value at once. A true left
        // from an earlier unlock would otherwise open the app with no check.
        FingerprintUtil.fingerUnLock.value = false
        FingerprintUtil.fingerUnLock.observeForever(fingerObserver)
        // Dismissal by any path, including the fingerprint branch above, detaches the observer.
        dialog.setOnDismissListener { FingerprintUtil.fingerUnLock.removeObserver(fingerObserver) }
    }

    /**
     * Shows the password dialog over any window; [onPass] runs once [check] accepts an entry.
     */
    fun showLock(
        cancelable: Boolean,
        check: (String, AdminToolkit.Unlock) -> Boolean,
        onPass: () -> Unit
    ): VerifyPasswordDialog {
        val dialog = VerifyPasswordDialog(Utils.getApp(), R.style.FloatingDialog)
        dialog.setCancelable(cancelable)
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        dialog.listener = object : VerifyPasswordDialog.OnValidateLockPasswordDialogListener {
            override fun onOkClicked(password: String, unlock: AdminToolkit.Unlock) {
                if (check(password, unlock)) {
                    dialog.dismiss()
                    onPass()
                } else {
                    // A wrong entry only clears the field; the dialog stays open, with no limit on
                    // tries.
                    dialog.bind.etPassword.setText("")
                }
            }

            override fun onCancelClicked() {
                if (cancelable) dialog.dismiss()
            }
        }
        dialog.show()
        return dialog
    }
}
