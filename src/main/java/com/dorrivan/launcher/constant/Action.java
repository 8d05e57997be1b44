/*
 * Groups shared string constants: dotted action names and, for several of them, the package and
 * class names of the app that goes with each, e.g. PLAY_IMAGE with PLAY_IMAGE_PACKAGE and
 * PLAY_IMAGE_CLASS. The class holds only values and has no behaviour.
 */
package com.dorrivan.launcher.constant;

public class Action {
    public static final String SET_DATA = "com.dorrivan.setting.ACTION.SET_DATA";
    public static final String OPEN_WIFI = "com.dorrivan.setting.ACTION.OPEN_WIFI";
    public static final String OPEN_ETH = "com.dorrivan.setting.ACTION.OPEN_ETH";
    public static final String OPEN_LOCK = "com.dorrivan.settings.event.LockedEvent";
    public static final String HIDE_FLOAT = "com.dorrivan.action.HIDE_FLOAT";
    public static final String SHOW_FLOAT = "com.dorrivan.action.OPEN_FLOAT";
    public static final String SHOW_SIDEBAR = "com.dorrivan.action.OPEN_SIDEBAR";
    public static final String HIDE_SIDEBAR = "com.dorrivan.action.HIDE_SIDEBAR";
    /**
     * These two and ACTION_LAUNCHER_THREE_FINGER use a com.PhoneWindow prefix rather than
     * com.dorrivan, so searching the launcher's own namespace will not find them.
     */
    public static final String SHOW_SIDEBAR_LEFT = "com.PhoneWindow.onSwipeFromLeft";
    public static final String SHOW_SIDEBAR_RIGHT = "com.PhoneWindow.onSwipeFromRight";
    public static final String HIDE_CENTER_BAR = "com.dorrivan.action.HIDE_CENTER_BAR";
    public static final String ACTION_LAUNCHER_THREE_FINGER = "com.PhoneWindow.onThreePointer";
    public static final String ACTION_LAUNCHER_WALLPAPER_CHANGE = "com.dorrivan.action.wallpaper.change";
    public static final String SWITCH_THEME = "com.dorrivan.action.SWITCH_THEME";
    public static final String SWITCH_OEM = "com.dorrivan.action.SWITCH_OEM";
    public static final String ADD_FLOAT_SHORTCUT_APP = "com.dorrivan.action.ADD_FLOAT_SHORTCUT_APP";
    public static final String SELECT_THEME = "com.dorrivan.action.SELECT_THEME";
    public static final String SELECT_WALLPAPER = "com.dorrivan.action.SELECT_WALLPAPE";
    public static final String SWITCH_SIGNAL = "com.dorrivan.action.SWITCH_SIGNAL";
    /**
     * This has the same suffix as SWITCH_SIGNAL under another prefix. The two strings are unequal,
     * so code that handles both must test for each.
     */
    public static final String SWITCH_SIGNAL_NEW = "com.daisyos.action.SWITCH_SIGNAL";
    /**
     * Unlike their neighbours, these three are not final and can be reassigned at run time.
     * Because they are not compile-time constants, other classes read the current value rather
     * than a copy inlined when they were compiled.
     */
    public static String FILE_ACTION = "com.dorrivan.action.OPEN_FILE_PICKER";
    public static String FILE_CLASS = ".ExplorerActivity";
    public static String FILE_PACKAGE = "com.dorrivan.file";
    public static final String PLAY_IMAGE = "com.dorrivan.action.PLAY_IMAGE";
    public static final String PLAY_IMAGE_CLASS = "com.dorrivan.upicture.activity.UPShow2Activity";
    public static final String PLAY_IMAGE_PACKAGE = "com.dorrivan.upicture";
    public static final String PLAY_VIDEO = "com.dorrivan.action.PLAY_VIDEO";
    /**
     * Video has two targets, this app and the VLC pair below. This class does not choose between
     * them.
     */
    public static final String PLAY_VIDEO_CLASS_UPLAY = "com.dorrivan.uplay.MainActivity";
    public static final String PLAY_VIDEO_PACKAGE_UPLAY = "com.dorrivan.uplay";
    public static final String PLAY_VIDEO_CLASS_VLC = "org.videolan.vlc.StartActivity";
    public static final String PLAY_VIDEO_PACKAGE_VLC = "org.videolan.vlc";
    public static final String PLAY_AUDIO = "com.dorrivan.action.PLAY_AUDIO";
    public static final String PLAY_AUDIO_CLASS = "com.dorrivan.uaudio.MainActivity";
    public static final String PLAY_AUDIO_PACKAGE = "com.dorrivan.uaudio";
    public static final String PLAY_DZD = "com.dorrivan.action.PLAY_DZD";
    public static final String PLAY_DZD_CLASS = "com.dazzle.umind.MainActivity";
    public static final String PLAY_DZD_PACKAGE = "com.dazzle.umind";
    /**
     * PLAY_WPS breaks the com.dorrivan.action pattern used by the other PLAY_ constants.
     */
    public static final String PLAY_WPS = "cn.wps.moffice.scanner.camera";
    /**
     * This is the private source for the eight public WPS constants below. Word, excel, ppt and
     * pdf all point to this one class and package, so changing either line changes all four
     * formats at once.
     */
    private static final String WPS_CLASS = "cn.wps.moffice.documentmanager.PreStartActivity2";
    private static final String WPS_PACKAGE = "cn.wps.moffice_eng";
    public static final String PLAY_WORD_CLASS_WPS = WPS_CLASS;
    public static final String PLAY_WORD_PACKAGE_WPS = WPS_PACKAGE;
    public static final String PLAY_EXCEL_CLASS_WPS = WPS_CLASS;
    public static final String PLAY_EXCEL_PACKAGE_WPS = WPS_PACKAGE;
    public static final String PLAY_PPT_CLASS_WPS = WPS_CLASS;
    public static final String PLAY_PPT_PACKAGE_WPS = WPS_PACKAGE;
    public static final String PLAY_PDF_CLASS_WPS = WPS_CLASS;
    public static final String PLAY_PDF_PACKAGE_WPS = WPS_PACKAGE;
    public static final String UPDATE_OTA_CLASS = "com.dorrivan.server.OtaActivity";
    public static final String UPDATE_OTA_PACKAGE = "com.dorrivan.server";
    public static final String OPEN_FILE = "com.dorrivan.action.OPEN_FILE";
    public static final String UPDATE_OTA = "com.dorrivan.action.UPDATE_OTA";
    public static final String AI_MESSAGE = "com.dorrivan.action.ai.message";
    /**
     * These three are short plain keys rather than dotted names.
     */
    public static final String PLAY_PATHS = "playPaths";
    public static final String ACTION_SCREEM_COMMENT_STARTED = "screem_comment_started";
    public static final String ACTION_SCREEM_COMMENT_CLOSED = "screem_comment_closed";
}
