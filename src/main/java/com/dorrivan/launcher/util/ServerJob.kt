package com.dorrivan.launcher.util

import com.dorrivan.launcher.dialog.VerifyPasswordDialog

/**
 * The lock set by the management server: while it is on, a lock that can't be cancelled covers
 * the screen until the server's unlock code is entered.
 */
object ServerJob {

    private var lockDialog: VerifyPasswordDialog? = null

    fun checkServerLock() {
        if (!AdminToolkit.useServerLock || lockDialog?.isShowing == true) return
        lockDialog = AppLockUtil.showLock(false, { password, _ ->
            password == AdminToolkit.genServerUnLock()
        }) {
            AdminToolkit.useServerLock = false
            lockDialog = null
        }
    }
}
