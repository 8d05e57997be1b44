/*
 * Runs a floating control panel: twelve tool tiles, four scene tabs that each own four
 * customizable app slots, brightness and volume sliders, a clock, and shortcut buttons. Shared
 * state lives in GlobalControlCenterDialogData. That state is the current scene key, keyList, and
 * per-scene lists of stored volume and brightness, and slider listeners, broadcast receivers and a
 * brightness observer all write back to it at the current scene's index. onCreate fills the tiles,
 * wires the listeners, registers the receivers and renders the current scene. show() applies that
 * scene's stored volume and brightness and slides the panel in, while dismiss() slides it out and
 * closes it only when the animation ends. Slot choices come back from CustomizeAppDialog through
 * onDialogResult, which saves them and redraws the scene.
 */
package com.dorrivan.launcher.control

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.Instrumentation
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.database.ContentObserver
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.SystemProperties
import android.provider.Settings
import android.text.format.DateUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.get

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.R
import com.dorrivan.launcher.databinding.DialogControlCenterBinding
import com.dorrivan.launcher.dialog.ChannelDialog
import com.dorrivan.launcher.dialog.CustomizeAppDialog
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.BoardVersion
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.ChannelKitV3
import com.dorrivan.launcher.util.ChannelKitV3576
import com.dorrivan.launcher.util.FlowClipUtils
import com.dorrivan.launcher.util.GlobalControlCenterDialogData
import com.dorrivan.launcher.util.VersionKit
import com.dorrivan.launcher.util.designPx
import kotlin.math.roundToInt

/**
 * Implements CustomizeAppDialog.DialogCallback so that the app picker opened for a slot can hand
 * its choice back through onDialogResult.
 */
class GlobalControlCenterDialog(
   context: Context,
   themeResId: Int
) : Dialog(context, themeResId), CustomizeAppDialog.DialogCallback {

   /**
    * Inflated on first use; every view reference in this class goes through this single binding,
    * so the view lists and listeners all act on the same view instances.
    */
   private val bind by lazy {
      DialogControlCenterBinding.inflate(layoutInflater)
   }

   private val audioManager by lazy {
      // Both system services are taken from the application context rather than the dialog's
      // context.
      Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
   }

   private val displayManager by lazy {
      Utils.getApp().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
   }

   /**
    * Paired with GlobalControlCenterDialogData.keyList by position. updateScenesIcon and the tab
    * click handlers use one index for both lists, so keyList must not have more entries than these
    * four views.
    */
   private val scenesViewsList by lazy {
      listOf(
         bind.tvClassroom,
         bind.tvMeeting,
         bind.tvExhibitionhall,
         bind.tvLivingroom,
      )
   }

   /**
    * Slot position i becomes the suffix of the storage key "<scene>-<i>". For example,
    * layoutCustomizeLeft in scene key K is stored under "K-2".
    */
   private val customizeViewsList by lazy {
      listOf(
         bind.layoutCustomizeTop,
         bind.layoutCustomizeBottom,
         bind.layoutCustomizeLeft,
         bind.layoutCustomizeRight,
      )
   }

   /**
    * Tile i shows and acts on toolsList[i]. Tiles 0 to 3 and 11 get fixed actions in onCreate, and
    * every other tile launches the package stored in toolsList.
    */
   private val toolViews by lazy {
      listOf(
         bind.layoutApp1,
         bind.layoutApp2,
         bind.layoutApp3,
         bind.layoutApp4,
         bind.layoutApp5,
         bind.layoutApp6,
         bind.layoutApp7,
         bind.layoutApp8,
         bind.layoutApp9,
         bind.layoutApp10,
         bind.layoutApp11,
         bind.layoutApp12,
      )
   }

   @SuppressLint("SetTextI18n", "HardwareIds", "UseRequireInsteadOfGet", "InflateParams")
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // The content is sized to 960 by 2100 design units, the same numbers that show and dismiss
      // use as the slide distance.
      setContentView(bind.root, ViewGroup.LayoutParams(960.designPx, 2100.designPx))

      setCanceledOnTouchOutside(true)
      setCancelable(true)

      GlobalControlCenterDialogData.toolsList.clear()
      // The list is cleared and then refilled by getAppList. The loop below reads toolsList[i] for
      // every one of the twelve tiles, so the list must hold at least twelve entries afterwards.
      GlobalControlCenterDialogData.getAppList()
      for (i in toolViews.indices) {
         val toolView = toolViews[i]
         // Tiles are expected to hold an ImageView at child 0 and a TextView at child 1. A tile
         // with fewer children keeps its layout content but still gets a click handler below.
         if (toolView.childCount > 1) {
            val ivChild = toolView.getChildAt(0)
            if (ivChild is ImageView) {
               ivChild.setImageResource(GlobalControlCenterDialogData.toolsList[i].icon)
            }
            val tvChild = toolView.getChildAt(1)
            if (tvChild is TextView) {
               tvChild.isSelected = true
               tvChild.text = GlobalControlCenterDialogData.toolsList[i].name
            }
         }

         when (i) {

            /** WiFi设置 */
            0 -> {
               // Uses ClickUtils global debouncing, so a click arriving within 2000 ms of an
               // earlier globally debounced click is dropped. Each handler also sends "Hide" to
               // the flow clip client before acting.
               ClickUtils.applyGlobalDebouncing(toolView, 2000L) {
                  /** 应用共享悬浮窗消失 */
                  FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")
                  val intent = Intent()
                  intent.setClassName("com.dorrivan.setting", "com.dorrivan.setting.MainActivity")
                  // Opens the settings MainActivity with the "fragment" extra set to "wifi".
                  // FLAG_ACTIVITY_NEW_TASK is needed because the start does not come from an
                  // Activity context.
                  intent.putExtra("fragment", "wifi")
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  ActivityUtils.startActivity(intent)
                  dismiss()
               }
            }

            /** 护眼模式开关 */
            1 -> {
               ClickUtils.applyGlobalDebouncing(toolView, 2000L) {
                  /** 应用共享悬浮窗消失 */
                  FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")
                  // The property is read with a default of "0", so any value other than exactly
                  // "1", including an unset one, counts as off. A click then writes "1" and sends
                  // the start broadcast. When the value is "1", the click writes "0" and sends the
                  // stop broadcast.
                  if (SystemProperties.get("persist.sys.eye.protection", "0") == "1") {
                     SystemProperties.set("persist.sys.eye.protection", "0")
                     Utils.getApp().sendBroadcast(
                        Intent(
                           "com.dazzle.stop.FilteringBlueRay"
                        )
                     )
                  } else {
                     SystemProperties.set("persist.sys.eye.protection", "1")
                     Utils.getApp().sendBroadcast(
                        Intent(
                           "com.dazzle.start.FilteringBlueRay"
                        )
                     )
                  }
                  dismiss()
               }
            }

            /** 分屏 */
            2 -> {
               ClickUtils.applyGlobalDebouncing(toolView, 2000L) {
                  // Only ActivityNotFoundException is caught here, and dismiss still runs after it
                  // is logged.
                  try {
                     /** 应用共享悬浮窗消失 */
                     FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")
                     val intent = Intent()
                     intent.action = "com.dazzle.system.splitscreen.action.MAIN"
                     // The package is set on the action intent so that this implicit intent can be
                     // used with startService, which Android 5.0 and later reject for implicit
                     // service intents.
                     intent.setPackage("com.dazzle.system.splitscreen")
                     intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                           Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                     context.startService(intent)
                  } catch (e: ActivityNotFoundException) {
                     e.printStackTrace()
                  }
                  dismiss()
               }
            }

            /** 锁屏 */
            3 -> {
               ClickUtils.applyGlobalDebouncing(toolView, 2000L) {
                  /** 应用共享悬浮窗消失 */
                  FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")
                  // Screen lock is requested by starting a service in the named package through
                  // ServiceUtils, not by starting an activity.
                  val intent = Intent("com.dazzle.ui.intent.action.SCREENLOCK")
                  intent.setPackage("com.dazzle.ui")
                  ServiceUtils.startService(intent)
                  dismiss()
               }
            }

            /** 折幕 */
            11 -> {
               // Unlike the other tiles, this one uses a plain click listener and so has no
               // 2-second debounce.
               toolView.setOnClickListener {
                  /** 应用共享悬浮窗消失 */
                  FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")

                  val intent = Intent()
                  intent.component = ComponentName(
                     "com.dorrivan.plug.curtain",
                     "com.dorrivan.plug.curtain.MainActivity"
                  )
                  ActivityUtils.startActivity(intent)
                  dismiss()
               }
            }

            else -> {
               ClickUtils.applyGlobalDebouncing(toolView, 2000L) {
                  /** 应用共享悬浮窗消失 */
                  FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")

                  // The package is read from toolsList at click time. A reload of toolsList after
                  // a locale change therefore takes effect without re-attaching this listener.
                  AppUtils.launchApp(
                     GlobalControlCenterDialogData.toolsList[i].pkg
                  )
                  dismiss()
               }
            }
         }
      }

      val contentResolver = context.contentResolver
      // The observer watches the SCREEN_BRIGHTNESS setting, with descendant URIs included. new
      // Handler() binds it to the looper of the thread running onCreate.
      val brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS)
      contentResolver.registerContentObserver(
         brightnessUri, true,
         object : ContentObserver(Handler()) {
            override fun onChange(selfChange: Boolean) {
               val sbBright = bind.sbBright
               // Reads the first display's brightness as a float and compares it with
               // progress/100. For example, a reading of 0.42 against progress 40 differs, so
               // progress becomes 42 and the current scene's brightness entry is replaced with
               // 0.42.
               val brightness =
                  displayManager.getBrightness(displayManager.displays.first().displayId)
               if (sbBright.progress / 100.0f != brightness) {
                  sbBright.progress = (brightness * 100).roundToInt()
                  val tempList = GlobalControlCenterDialogData.defBrightList.toMutableList()
                  GlobalControlCenterDialogData.keyList.forEachIndexed { index, it ->
                     if (it == GlobalControlCenterDialogData.curScenes) {
                        tempList[index] = brightness
                        GlobalControlCenterDialogData.saveDefBrightList(tempList)
                        // This return leaves onChange itself, because forEachIndexed is inline.
                        // Only the first key matching curScenes is updated.
                        return
                     }
                  }
               }
            }
         }
      )

      // The volume slider's range equals the music stream's maximum index, so its progress is a
      // raw stream volume. The brightness slider instead uses 0 to 100 to stand for 0.0 to 1.0.
      bind.sbVolume.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

      bind.ivPoweron.setOnClickListener {
         // Instrumentation's synchronous key injection cannot run on the main thread, so it runs
         // on a new thread. Injecting into windows of other apps also needs the INJECT_EVENTS
         // permission.
         Thread {
            val inst = Instrumentation()
            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_POWER)
         }.start()
      }
      bind.ivWindows.setOnClickListener {
         // The 3576V2 check comes first. Only after it fails is the board version consulted, where
         // 2.0 and 3.0 each use their own channel helper with the same value 5. Any other board
         // version switches nothing, but still sets the property and dismisses.
         when {
            VersionKit.is3576V2() -> {
               ChannelKitV3576.enterHiTvPlayer(
                  Utils.getApp(), 5
               )
            }

            else -> {
               when (VersionKit.getBoardVersion_2()) {
                  BoardVersion.V2_0 -> {
                     ChannelKitV2.switchChannel("5")
                  }

                  BoardVersion.V3_0 -> {
                     ChannelKitV3.enterHiTvPlayer(
                        Utils.getApp(), 5
                     )
                  }
                  else -> {}
               }
            }
         }
         SystemProperties.set("dazzle.channel.start", "1")
         dismiss()
      }
      bind.ivSetting.setOnClickListener {
         AppLockUtil.openApp("com.dorrivan.setting")
         dismiss()
      }
      // Returning true consumes the long press, so the plain click handler that opens settings
      // does not also fire.
      bind.ivSetting.setOnLongClickListener {
         AppUtils.launchApp("com.dazzleviewtech.cssettings")
         dismiss()
         true
      }

      bind.ivSource.setOnClickListener {
         // The channel dialog is placed at START or END according to isLeft. It is shown before
         // dismiss, and because dismiss only starts an animation, it appears while this panel
         // slides out.
         showChannelDialog(
            if (GlobalControlCenterDialogData.isLeft) {
               Gravity.START
            } else {
               Gravity.END
            }
         )
         dismiss()
      }
      bind.ivVolume.setOnClickListener {
         // Writes "0" into the current scene's volume entry and saves it. updateVolumeAndBright
         // then moves the volume slider to 0, and the listener attached by an earlier call sets
         // the stream to 0 before the icon is refreshed. The loop does not return, so every key
         // equal to curScenes is processed.
         val tempList = GlobalControlCenterDialogData.defVolumeList.toMutableList()
         GlobalControlCenterDialogData.keyList.forEachIndexed { index, it ->
            if (it == GlobalControlCenterDialogData.curScenes) {
               tempList[index] = "0"
               GlobalControlCenterDialogData.saveDefVolumeList(tempList)

               updateVolumeAndBright(index)
               updateVolumeImg()
            }
         }
      }

      registerCenterReceiver()
      registerTimeReceiver()
      updateTime()
      updateLanguage()
      updateScenes(GlobalControlCenterDialogData.curScenes)
      updateVolumeImg()
   }

   private fun updateVolumeImg() {
      // The icon follows the actual music stream volume, not the slider position.
      if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
         bind.ivVolume.setImageResource(R.mipmap.ic_volume_0)
      } else {
         bind.ivVolume.setImageResource(R.mipmap.ic_volume)
      }
   }

   private fun updateScenes(scenes: String) {
      // Redraws the four slots for the given scene key first. It then installs click handlers on
      // all scene tabs; these handlers redraw the slots for their own scene when tapped.
      updateScenesIcon()
      customizeViewsList.forEachIndexed { i, it ->
         val scenesAppKey = "$scenes-$i"
         val customizeAppInfo =
            GlobalControlCenterDialogData.getScenesCustomizeAppInfo(scenesAppKey)
         // A slot with no stored app shows the default customize button. A slot with a stored
         // ResolveInfo shows that app's icon and name.
         if (customizeAppInfo == null) {
            setButtonsDefStatus(it, scenesAppKey, i)
         } else {
            setButtonsChooseStatus(it, customizeAppInfo, scenesAppKey, i)
         }
      }
      scenesViewsList.forEachIndexed { s, view ->
         view.isSelected = true
         view.setOnClickListener {

            customizeViewsList.forEachIndexed { i, customize ->
               val scenesAppKey = "${GlobalControlCenterDialogData.keyList[s]}-$i"
               val customizeAppInfo =
                  GlobalControlCenterDialogData.getScenesCustomizeAppInfo(scenesAppKey)
               if (customizeAppInfo == null) {
                  setButtonsDefStatus(customize, scenesAppKey, s)
               } else {
                  setButtonsChooseStatus(customize, customizeAppInfo, scenesAppKey, s)
               }
            }

            // The scene is saved before updateScenesIcon runs so that the highlight moves to tab
            // s. updateVolumeAndBright(s) then loads that scene's stored slider values and
            // re-attaches the listeners.
            GlobalControlCenterDialogData.saveCurScenes(GlobalControlCenterDialogData.keyList[s])
            updateScenesIcon()

            updateVolumeAndBright(s)
         }
      }
   }

   @SuppressLint("SetTextI18n")
   private fun setButtonsDefStatus(
      customizeView: LinearLayout,
      scenesAppKey: String,
      index: Int,
   ) {
      // The default state is a generic icon plus the localized "control_center_customize" label. A
      // tap opens the picker with no preselected app.
      if (customizeView.childCount > 1) {
         val ivChild = customizeView.getChildAt(0)
         if (ivChild is ImageView) {
            ivChild.setImageResource(R.mipmap.ic_control_custom)
         }
         val tvChild = customizeView.getChildAt(1)
         if (tvChild is TextView) {
            tvChild.isSelected = true
            tvChild.text = LangKit.getString("control_center_customize")
         }
      }
      customizeView.setOnClickListener {
         showCustomizeDialog(Gravity.CENTER, scenesAppKey, null)
      }
   }

   @SuppressLint("SetTextI18n")
   private fun setButtonsChooseStatus(
      customizeView: LinearLayout,
      customizeAppInfo: ResolveInfo,
      scenesAppKey: String,
      index: Int,
   ) {
      // Indexing with the get operator from androidx.core reads children 0 and 1. The same
      // icon-then-label layout as the tool tiles is assumed.
      if (customizeView.childCount > 1) {
         customizeView[0].run {
            if (this is ImageView) {
               setImageDrawable(AppInfoListKit.getAppIcon(customizeAppInfo))
            }
         }
         customizeView[1].run {
            if (this is TextView) {
               isSelected = true
               text = AppInfoListKit.getAppName(customizeAppInfo)
            }
         }
      }
      // A tap opens the stored app through AppLockUtil and closes the panel. A long press reopens
      // the picker with the current app and returns true so that the tap is not also triggered.
      customizeView.setOnClickListener {
         AppLockUtil.openApp(customizeAppInfo)
         dismiss()
      }
      customizeView.setOnLongClickListener {
         showCustomizeDialog(Gravity.CENTER, scenesAppKey, customizeAppInfo)
         true
      }
   }

   fun updateScenesIcon() {
      // Every tab is reset to the plain background, and then the tab whose key equals curScenes
      // gets the focus background. If curScenes matches no key, no tab is highlighted.
      GlobalControlCenterDialogData.keyList.forEachIndexed { index, it ->
         scenesViewsList[index].setBackgroundResource(R.mipmap.scenes_bg)
         if (it == GlobalControlCenterDialogData.curScenes) {
            scenesViewsList[index].setBackgroundResource(R.mipmap.scenes_focus_bg)
         }
      }
   }

   fun updateVolumeAndBright(index: Int) {
      // Works on copies of the stored lists. The slider listeners below capture these copies,
      // change one entry in place and save the whole list, so a later call replaces them with
      // fresh copies.
      val tempBrightList = GlobalControlCenterDialogData.defBrightList.toMutableList()
      val tempVolumeList = GlobalControlCenterDialogData.defVolumeList.toMutableList()
      LogUtils.a("v,b", tempVolumeList, tempBrightList)
      /** 亮度 */
      val sbBright = bind.sbBright
      val brightness = tempBrightList[index]
      if (sbBright.progress / 100.0f != brightness) {
         // Stored brightness is a decimal string scaled to 0 to 100. For example, "0.35" becomes
         // progress 35. Setting progress fires whichever listener is attached at that moment.
         sbBright.progress = ((brightness as String).toDouble() * 100).roundToInt()
      }
      bind.sbBright.setOnSeekBarChangeListener(
         object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
               seekBar: SeekBar?,
               progress: Int,
               fromUser: Boolean
            ) {
               // Runs on every progress change, whether from the user or from code. Progress 35
               // sets the first display to 0.35 and stores 0.35 at the current scene's index.
               displayManager.setBrightness(
                  displayManager.displays.first().displayId, progress / 100.0f
               )
               val tempList = tempBrightList
               GlobalControlCenterDialogData.keyList.forEachIndexed { index, it ->
                  if (it == GlobalControlCenterDialogData.curScenes) {
                     tempList[index] = progress / 100.0f
                     GlobalControlCenterDialogData.saveDefBrightList(tempList)
                     // This return exits onProgressChanged after the first key matching curScenes.
                     return
                  }
               }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
         }
      )

      /** 音量 */
      val sbVolume = bind.sbVolume
      // Stored volume is an integer string, such as "7" giving progress 7. A non-integer value
      // makes toInt throw.
      val volume = (tempVolumeList[index] as String).toInt()
      if (sbVolume.progress != volume) {
         sbVolume.progress = volume
      }
      bind.sbVolume.setOnSeekBarChangeListener(
         object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
               seekBar: SeekBar,
               progress: Int,
               fromUser: Boolean
            ) {
               // Flags of 0 change the music volume without showing the system volume UI.
               audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
               val tempList = tempVolumeList
               GlobalControlCenterDialogData.keyList.forEachIndexed { index, it ->
                  if (it == GlobalControlCenterDialogData.curScenes) {
                     tempList[index] = progress.toString()
                     GlobalControlCenterDialogData.saveDefVolumeList(tempList)
                     // The icon is refreshed after saving so that the muted image follows a drag
                     // to 0.
                     updateVolumeImg()
                     return
                  }
               }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

         }
      )
   }

   fun updateLanguage() {
      // Every label is looked up by key through LangKit. The method runs at creation and again
      // after a locale change.
      bind.tvAppsTools.text = LangKit.getString("control_center_tools")
      bind.tvScenes.text = LangKit.getString("control_center_senses")
      bind.tvClassroom.text = LangKit.getString("control_center_class")
      bind.tvMeeting.text = LangKit.getString("control_center_meeting")
      bind.tvExhibitionhall.text = LangKit.getString("control_center_show")
      bind.tvLivingroom.text = LangKit.getString("control_center_living")
   }

   private fun showCustomizeDialog(
      gravity: Int,
      key: String,
      pkg: ResolveInfo?,
   ) {
      // The picker is given this dialog as its callback and the slot key, so its choice returns to
      // onDialogResult under the same key. TYPE_APPLICATION_OVERLAY requires the
      // draw-over-other-apps permission.
      CustomizeAppDialog(
         context, R.style.FloatingDialog, key, pkg, this
      ).apply {
         window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
         val lp = this.window.attributes
         lp.gravity = gravity
         this.window.attributes = lp
         show()
      }
   }

   private val mUpdateReceiver = object : BroadcastReceiver() {
      // When the system volume changes outside the panel, the slider is synced to the real music
      // volume. The new progress passes through the attached listener and is also written into the
      // current scene's entry. The return ends onReceive after the first matching key.
      override fun onReceive(context: Context, intent: Intent) {
         val sbVolume = bind.sbVolume
         val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
         if (sbVolume.progress != volume) {
            sbVolume.progress = volume

            val tempList = GlobalControlCenterDialogData.defVolumeList.toMutableList()
            GlobalControlCenterDialogData.keyList.forEachIndexed { index, it ->
               if (it == GlobalControlCenterDialogData.curScenes) {
                  tempList[index] = sbVolume.progress.toString()
                  GlobalControlCenterDialogData.saveDefVolumeList(tempList)
                  updateVolumeImg()
                  return
               }
            }
         }
      }
   }

   private fun registerCenterReceiver() {
      val intentFilter = IntentFilter()
      intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
      intentFilter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION")
      // Registered on the application context when onCreate runs, not on the dialog.
      Utils.getApp().registerReceiver(mUpdateReceiver, intentFilter)
   }

   /**
    * Time events only refresh the clock. A locale change also relabels the panel, redraws the
    * current scene's slots, and reloads toolsList and the tile icons and names. The tile click
    * handlers are left in place.
    */
   private var timeChangeReceiver = object : BroadcastReceiver() {
      @SuppressLint("NotifyDataSetChanged")
      override fun onReceive(context: Context, intent: Intent) {
         if (intent.action == Intent.ACTION_TIME_CHANGED ||
            intent.action == Intent.ACTION_TIME_TICK ||
            intent.action == Intent.ACTION_TIMEZONE_CHANGED
         ) {
            updateTime()
         }
         if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
            updateTime()
            /** 更新 */
            updateLanguage()
            updateScenes(GlobalControlCenterDialogData.curScenes)
            GlobalControlCenterDialogData.toolsList.clear()
            GlobalControlCenterDialogData.getAppList()
            // Like the onCreate fill, this reads toolsList[i] for all twelve tiles, so the
            // reloaded list must also have at least twelve entries.
            for (i in toolViews.indices) {
               val toolView = toolViews[i]
               if (toolView.childCount > 1) {
                  val ivChild = toolView.getChildAt(0)
                  if (ivChild is ImageView) {
                     ivChild.setImageResource(GlobalControlCenterDialogData.toolsList[i].icon)
                  }
                  val tvChild = toolView.getChildAt(1)
                  if (tvChild is TextView) {
                     tvChild.isSelected = true
                     tvChild.text = GlobalControlCenterDialogData.toolsList[i].name
                  }
               }
            }
         }
      }
   }

   private fun registerTimeReceiver() {
      val intentFilter = IntentFilter()
      intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
      // ACTION_TIME_TICK is delivered only to receivers registered at runtime, which is why this
      // receiver is registered here rather than declared in the manifest.
      intentFilter.addAction(Intent.ACTION_TIME_TICK)
      intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
      intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
      Utils.getApp().registerReceiver(timeChangeReceiver, intentFilter)
   }

   private fun unregisterTimeReceiver() {
      // Unregistering a receiver that is not currently registered makes unregisterReceiver throw
      // IllegalArgumentException.
      Utils.getApp().unregisterReceiver(timeChangeReceiver)
   }

   fun updateTime() {
      // Both fields are formatted from the current time using the device locale and time settings.
      // The second field adds the year to the date.
      bind.tvTime.text = DateUtils.formatDateTime(
         Utils.getApp(), System.currentTimeMillis(),
         DateUtils.FORMAT_SHOW_TIME
      )
      bind.tvTimeDate.text = DateUtils.formatDateTime(
         Utils.getApp(), System.currentTimeMillis(),
         DateUtils.FORMAT_SHOW_DATE or
               DateUtils.FORMAT_SHOW_YEAR
      )
   }

   override fun show() {
      // A repeated call while the dialog is visible does nothing. The overlay window type is set
      // before super.show(), because a window's type must be chosen before it is added.
      if (isShowing) return
      window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
      super.show()
      val width = 960.designPx
      val height = 2100.designPx
      window.attributes.width = width
      window.attributes.height = height
      val gravity = window.attributes.gravity
      // The fade from alpha 0.5 to 1 runs together with the slide over 500 ms with deceleration.
      val objectAnimator = ObjectAnimator.ofFloat(bind.root, "alpha", 0.5f, 1f)
      // Slides in from one full panel width off-screen on the side named by the window gravity:
      // LEFT starts at -width, any other gravity starts at +width. With a design width of 960 it
      // starts at 960.designPx to the right and ends at 0.
      val translationAnimator = ObjectAnimator.ofFloat(
         bind.root, "translationX", (if (gravity == Gravity.LEFT) -width else width).toFloat(), 0f
      )
      AnimatorSet().let {
         it.duration = 500
         it.interpolator = DecelerateInterpolator()
         it.playTogether(translationAnimator, objectAnimator)
         it.start()
      }
      // The shared floating window is hidden on every show, not only when a tile is tapped.
      FlowClipUtils.flowClipClient?.sendMessageToClip("Hide")

      GlobalControlCenterDialogData.keyList.forEachIndexed { index, it ->
         if (it == GlobalControlCenterDialogData.curScenes) {
            // Applies the current scene's stored values to the system. For example, volume "5"
            // sets the stream to 5, and brightness "0.6" gives progress 60 and display brightness
            // 0.6. updateVolumeAndBright then attaches the slider listeners for this scene.
            val volume = (GlobalControlCenterDialogData.defVolumeList[index] as String).toInt()
            bind.sbVolume.progress = volume
            audioManager.setStreamVolume(
               AudioManager.STREAM_MUSIC, volume, 0
            )
            val brightness = (GlobalControlCenterDialogData.defBrightList[index] as String)
            bind.sbBright.progress = (brightness.toDouble() * 100).roundToInt()
            displayManager.setBrightness(
               displayManager.displays.first().displayId, brightness.toFloat()
            )
            updateVolumeAndBright(index)
         }
      }
   }

   override fun dismiss() {
      // Closing is deferred. The panel slides from its current offset to one panel width off the
      // gravity side while fading to 0.5 over 200 ms. The window is removed only in onAnimationEnd
      // through superDismiss.
      if (!isShowing) return
      val width = 960.designPx
      val height = 2100.designPx
      window.attributes.width = width
      window.attributes.height = height
      val gravity = window.attributes.gravity
      val objectAnimator = ObjectAnimator.ofFloat(bind.root, "alpha", 1f, 0.5f)
      val translationAnimator =
         ObjectAnimator.ofFloat(
            bind.root, "translationX",
            bind.root.translationX,
            (if (gravity == Gravity.LEFT) -width else width).toFloat()
         )
      AnimatorSet().let {
         it.duration = 200
         it.interpolator = DecelerateInterpolator()
         it.playTogether(translationAnimator, objectAnimator)
         it.start()
         // The listener is added after start(), but the end callback still arrives because the
         // animation finishes asynchronously.
         it.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
               superDismiss()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

         })
      }
   }

   fun superDismiss() {
      // Calls Dialog.dismiss directly, bypassing the animated override, so the window closes at
      // once.
      super.dismiss()
   }

   /**
    * Saving a null app clears the slot, so updateScenes shows it with the default customize button
    * again.
    */
   override fun onDialogResult(pkg: ResolveInfo?, key: String) {
      LogUtils.a("key", key)
      // The slot key has the form "<scene>-<slot>", and the redraw uses curScenes. The tab click
      // handler saves its scene only after drawing, so the key being saved belongs to the scene
      // currently shown.
      GlobalControlCenterDialogData.saveScenesCustomizeAppInfo(key, pkg)
      updateScenes(GlobalControlCenterDialogData.curScenes)
   }

   fun showChannelDialog(gravity: Int) {
      // Sets the hasChannelDialog flag before the dialog exists. The dialog is built on the
      // application context, which is why it needs the overlay window type to be shown.
      ChannelKitV2.hasChannelDialog = true
      ChannelDialog(Utils.getApp(), R.style.FloatingDialog, gravity = gravity).apply {
         window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
         val lp = this.window.attributes
         this.window.attributes = lp
         show()
      }
   }
}
