/*
 * Names of system properties, collected so each key string is spelled in one place. The class
 * holds only the keys, not their values or defaults.
 */
package com.dorrivan.launcher.constant;

public class Property {
    public static final String FLOAT_ENABLE = "persist.float.enable";

    public static final String ALARM_POWER = "persist.alarm.power";

    public static final String ALARM_POWER_ENABLE = "persist.alarm.powerable";

    public static final String ALARM_TEMP = "persist.alarm.temp";

    /**
     * The ro. prefix marks an Android read-only property, set at build or boot and not writable
     * afterwards. The persist. keys here are ones Android keeps across reboots.
     */
    public static final String MANUFACTURER = "ro.product.manufacturer";

    public static final String SECURITY_PASSWORD = "persist.security.password";

    public static final String SECURITY_ENABLE = "persist.security.enable";

    public static final String SIDEBAR_ENABLE = "persist.sidebar.enable";

    public static final String SCENES_INDEX = "persist.scenes.index";

    public static final String SECURITY_USERS = "persist.security.user";

    public static final String MEMORY_SIGNAL = "persist.memory.signal";

    public static final String SELECT_SIGNAL = "persist.select.signal";

    public static final String BOOT_SOURCE = "persist.boot.source";

    /**
     * This has the same constant name as Action.SELECT_THEME but a different value. A static
     * import of both would clash, so refer to it as Property.SELECT_THEME.
     */
    public static final String SELECT_THEME = "persist.select.theme";

    public static final String OEM_LOGO = "persist.oem.logo";

    public static final String PATH_WALLPAPER = "persist.launcher.wallpaper";

    public static final String OEM_LOGO_LARGE = "persist.oem.logo.large";

    public static final String OEM_NAME = "persist.oem.name";

    public static final String OEM_INFO = "persist.oem.info";

    public static final String OEM_ADDRESS = "persist.oem.address";

    public static final String OEM_TEL = "persist.oem.tel";

    public static final String OEM_EMAIL = "persist.oem.email";

    public static final String OEM_EXTRA = "persist.oem.extra";

    public static final String OEM_WEB = "persist.oem.web";

    /**
     * This also shares its name with an Action constant. PATH_WALLPAPER above is a separate key.
     */
    public static final String SELECT_WALLPAPER = "persist.select.wallpaper";

    public static final String USER_NAME = "persist.user.name";

    public static final String DEVICE_NAME = "persist.sys.device.name";

    public static final String DEVICE_MAC = "persist.eth.mac";

    public static final String BDADDR = "persist.service.bdroid.bdaddr";

    /**
     * This key has neither the persist. nor the ro. prefix.
     */
    public static final String VERSION = "info.str.version";

    public static final String GUIDE_COMPLETED = "persist.guide.completed";

    public static final String HOST = "persist.dorrivan.host";

    public static final String VERSION_INCREMENTAL = "ro.build.version.incremental";
}
