/*
 * Classifies the device ROM family by probing vendor-specific system properties and returns one of
 * the ROM_ constants, or an empty string when nothing matches. Above API 25 it reads the
 * properties through reflection on the hidden SystemProperties class; on older levels it parses
 * the system build.prop file instead. Both paths test MIUI first, then EMUI, then Flyme, so the
 * first family that matches wins.
 */
package com.brivirix.party.rom;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * <p>描述：Rom工具类</p>
 */
public class RomUtils {
    /**
     * 系统版本
     **/
    public static final String ROM_EMUI = "sys_emui";
    public static final String ROM_MIUI = "sys_miui";
    public static final String ROM_FLYME = "sys_flyme";
    public static final String ROM_OPPO = "sys_oppo";
    public static final String ROM_VIVO = "sys_vivo";
    public static final String ROM_OTHER = "sys_other";
	
    /**
     * Property keys probed for each ROM; for MIUI and EMUI, any one of the three keys being
     * present is enough.
     */
    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";
    private static final String EMUI_API_LEVEL_KEY= "ro.build.hw_emui_api_level";
    private static final String EMUI_VERSION_KEY = "ro.build.version.emui";
    private static final String EMUI_SYSTEM_VERSION_KEY = "ro.confg.hw_systemversion";
    private static final String OPPO_ROM_VERSION_KEY = "ro.build.version.opporom";
    private static final String SMARTISAN_VERSION_KEY="ro.smartisan.version";
    private static final String VIVO_OS_VERSION_KEY="ro.vivo.os.version";

    public static String getRomName() {
        // On this path only MIUI, EMUI and Flyme are recognised; any other ROM returns the empty
        // string left by the failed lookups.
        if (Build.VERSION.SDK_INT > 25) {
            String romName=getSystemProperty(MIUI_VERSION_CODE_KEY, "");
			// The empty code value is kept only when all three MIUI keys are empty; for example,
			// with just the version name set, romName becomes sys_miui.
			romName = TextUtils.isEmpty(romName) && TextUtils.isEmpty(getSystemProperty(MIUI_VERSION_NAME_KEY, "")) &&
					TextUtils.isEmpty(getSystemProperty(MIUI_STORAGE_KEY, "")) ? romName : ROM_MIUI;
			if (TextUtils.isEmpty(romName)) {
				romName = getSystemProperty(EMUI_API_LEVEL_KEY, "");
				romName = TextUtils.isEmpty(romName) && TextUtils.isEmpty(getSystemProperty(EMUI_VERSION_KEY, "")) &&
						TextUtils.isEmpty(getSystemProperty(EMUI_SYSTEM_VERSION_KEY, "")) ? romName : ROM_EMUI;
			}
			// Flyme has no property check; it is matched by the word flyme anywhere in the
			// lowercased build display id.
			if (TextUtils.isEmpty(romName) && getDisplayId().toLowerCase().contains("flyme")) { romName = "sys_flyme"; }
            return romName;
        }
        try {
			final Properties buildProperties = new Properties();
			buildProperties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            // Nested ternary order: any MIUI key gives sys_miui, otherwise any EMUI key gives
            // sys_emui, otherwise a Flyme display id, then the OPPO key, then the VIVO key,
            // otherwise an empty string.
            return  buildProperties.getProperty(MIUI_VERSION_CODE_KEY, null) == null
                    && buildProperties.getProperty(MIUI_VERSION_NAME_KEY, null) == null
                    && buildProperties.getProperty(MIUI_STORAGE_KEY, null) == null
                    ? buildProperties.getProperty(EMUI_API_LEVEL_KEY, null) == null
                    && buildProperties.getProperty(EMUI_VERSION_KEY, null) == null
                    && buildProperties.getProperty(EMUI_SYSTEM_VERSION_KEY, null) == null
                    ? getDisplayId().toLowerCase().contains("flyme") ? ROM_FLYME
                    : buildProperties.getProperty(OPPO_ROM_VERSION_KEY,null)!=null?ROM_OPPO
                    :buildProperties.getProperty(VIVO_OS_VERSION_KEY,null)!=null?ROM_VIVO:"": ROM_EMUI : ROM_MIUI;
        } catch (IOException error) {
            // A missing or unreadable build.prop is logged and yields the empty string; any other
            // throwable falls through to the same empty result below.
            error.printStackTrace();
            return "";
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * 获取系统版本号
     *
     * @return 系统版本号
     */
    public static String getDisplayId() {
        return getSystemProperty("ro.build.display.id", "");
    }

    /**
     * 内部方法,获取系统属性
     *
     * @param property     属性名
     * @param defaultValue 默认值
     * @return 属性值
     */
    private static String getSystemProperty(String property, String defaultValue) {
        // Calls the static SystemProperties.get(key, default) by reflection; the class object
        // passed as receiver is ignored for a static method, and any reflection failure returns
        // the default instead.
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clz, property, defaultValue);
        } catch (Exception error) {
            return defaultValue;
        }
    }
}
