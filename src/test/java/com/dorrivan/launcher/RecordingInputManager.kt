package com.dorrivan.launcher

import android.hardware.input.InputManagerGlobal
import android.view.InputEvent
import android.view.KeyEvent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputManagerGlobal
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The system's input dispatcher as far as the tests need it: it records the key events that the
 * app injects (Robolectric drops them). Applied with @Config(shadows = [RecordingInputManager::class]).
 */
@Implements(value = InputManagerGlobal::class, isInAndroidSdk = false)
class RecordingInputManager : ShadowInputManagerGlobal() {

    @Implementation
    protected fun injectInputEvent(event: InputEvent, mode: Int): Boolean {
        if (event is KeyEvent) injected += event
        return true
    }

    companion object {
        val injected = CopyOnWriteArrayList<KeyEvent>()

        /** The key codes of the injected key-down events, in order. */
        fun downKeys() = injected.filter { it.action == KeyEvent.ACTION_DOWN }.map { it.keyCode }
    }
}
