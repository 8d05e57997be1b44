// Stand-in for the TV board's com.droidlogic.app.tv.TvFunctionManager (a device; the vendor library
// is not served by any registry): keeps the other-config values (53 = current source), the OPS
// power state and the touch routing it is told, and answers reads from that. Unset configs read 0.
package com.droidlogic.app.tv;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TvFunctionManager {
  private static final String TAG = "TvFunctionManager";
  private static final TvFunctionManager INSTANCE = new TvFunctionManager();

  /** Source ids as the channel kits list them (e.g. OPS "5", HDMI 1 "7", TYPE-C "13"). */
  public enum VirtualSourceInput {
    AV1(1), AV2(2), YPBPR1(3), OPS(5), PREHDMI(6), HDMI1(7), HDMI2(8), VGA(9), TYPEC(13),
    DUMMY(14), HDMI5(20), MAX(21);

    private final int value;

    VirtualSourceInput(int value) {
      this.value = value;
    }

    public int toInt() {
      return value;
    }
  }

  private final Map<Integer, Integer> otherConfig = new ConcurrentHashMap<>();
  private volatile boolean opsPowerOn;
  private volatile int usbTouchSource;
  private volatile int uartTouchChannel;
  private volatile int inputSrc;

  public static TvFunctionManager getInstance() {
    return INSTANCE;
  }

  public void setOtherConfig(int key, int value) {
    otherConfig.put(key, value);
  }

  public int getOtherConfig(int key) {
    Integer value = otherConfig.get(key);
    return value == null ? 0 : value;
  }

  public boolean checkOPSPowerOn() {
    return opsPowerOn;
  }

  public void OPSPowerOn() {
    opsPowerOn = true;
    Log.d(TAG, "OPSPowerOn");
  }

  public void USBTouchScreenPortSwitch(int source) {
    usbTouchSource = source;
    Log.d(TAG, "USBTouchScreenPortSwitch " + source);
  }

  public void SendUartTouchBroadcast(Context context, String packageName, int channel) {
    uartTouchChannel = channel;
    Log.d(TAG, "SendUartTouchBroadcast " + packageName + " " + channel);
  }

  public void SendSwitchInputSrcBroadcast(Context context, int source) {
    inputSrc = source;
    Log.d(TAG, "SendSwitchInputSrcBroadcast " + source);
  }

  /** Package of the top task, else of this app's foreground process; null when neither is known. */
  public String getCurRunningActivityPackageName() {
    Application app = ActivityThread.currentApplication();
    if (app == null) {
      return null;
    }
    ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
    if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
      return tasks.get(0).topActivity.getPackageName();
    }
    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo info : processes) {
        if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            && info.pkgList != null && info.pkgList.length > 0) {
          return info.pkgList[0];
        }
      }
    }
    return null;
  }
}
