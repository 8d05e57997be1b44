// Stand-in for the TV board's com.droidlogic.app.tv.TvControlManager (a device; the vendor library
// is not served by any registry): keeps the GPIO levels and switch settings it is told and answers
// reads from that. GPIO lines read 1 (released pull-up) until a level is written.
package com.droidlogic.app.tv;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TvControlManager {
  private static final String TAG = "TvControlManager";
  private static final TvControlManager INSTANCE = new TvControlManager();

  private final Map<Integer, Integer> gpioLevels = new ConcurrentHashMap<>();
  private final Map<Integer, Integer> it6635Ports = new ConcurrentHashMap<>();
  private volatile int channel;
  private volatile int gsv2715Port;
  private volatile int it68353Port;
  private volatile int usbTouchSource;

  public static TvControlManager getInstance() {
    return INSTANCE;
  }

  /** isOut true drives the line to value; either way answers the line's level. */
  public int handleGPIO(int gpio, boolean isOut, int value) {
    if (isOut) {
      gpioLevels.put(gpio, value);
    }
    Integer level = gpioLevels.get(gpio);
    return level == null ? 1 : level;
  }

  /** Same lines as handleGPIO. */
  public int getGpioStatus(int gpio, boolean isOut, int value) {
    return handleGPIO(gpio, isOut, value);
  }

  public void TVChannelSwitch(int channel) {
    this.channel = channel;
    Log.d(TAG, "TVChannelSwitch " + channel);
  }

  public void it6635SwitchPort(int chip, int port) {
    it6635Ports.put(chip, port);
    Log.d(TAG, "it6635SwitchPort " + chip + " " + port);
  }

  public void GSV2715SwitchPort(int port) {
    gsv2715Port = port;
    Log.d(TAG, "GSV2715SwitchPort " + port);
  }

  public void it68353SwitchPort(int port) {
    it68353Port = port;
    Log.d(TAG, "it68353SwitchPort " + port);
  }

  public void switchUsbTouchBySource(int source) {
    usbTouchSource = source;
    Log.d(TAG, "switchUsbTouchBySource " + source);
  }
}
