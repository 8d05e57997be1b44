/*
 * Fixed storage locations. Directory constants end in a slash so a file name can be appended
 * directly, e.g. LOGO_CENTER_PATH + LOGO_FILE_NAME gives
 * /mnt/sdcard/data/cache/logo/center/logo.png.
 */
package com.dorrivan.launcher.constant;

public class Path {
    public static final String LOGO_CENTER_PATH = "/mnt/sdcard/data/cache/logo/center/";
    public static final String LOGO_LAUNCHER_PATH = "/mnt/sdcard/data/cache/logo/launcher/";
    public static final String LOGO_FILE_NAME = "logo.png";
    /**
     * This is a path fragment rather than a full path, with no leading or trailing slash.
     */
    public static final String DATA_PATH_KEYWOED = "sdcard/data";
    public static final String REPLACE_PACKAGE_NAME = "android";
    public static final String UPDATE_OTA_PATH = "/mnt/sdcard/";
    public static final String UPDATE_OTA_ZIP = "update.zip";
    public static final String RES_DIR_PATH = "/mnt/sdcard/data/cache/res/";
    public static final String RES_OTA_ZIP = "/res.zip";
    public static final String DOWNLOAD_DIR_PATH = "/mnt/sdcard/data/cache/app/";
}
