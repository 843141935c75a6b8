/*
 * Detects the device's vendor ROM by looking for characteristic system properties. Each result is
 * computed on first call and cached in a nullable Boolean, where null means not yet checked. All
 * properties come from one getprop run made when SystemProperties loads.
 */
package me.ele.mt.taco.b;

import android.text.TextUtils;

import java.util.Properties;

public class RomUtils {

    private static Boolean miui;

    private static Boolean flyme;

    private static Boolean emui;

    private static Boolean oppo;

    private static Boolean vivo;

    public static boolean isMiui() {
        if (null == miui) {
            String name = SystemProperties.getProperty("[ro.miui.ui.version.name]");
            // Any non-empty version name counts as MIUI; a missing property gives false.
            miui = !TextUtils.isEmpty(name);
        }

        return miui;
    }

    public static boolean isFlyme() {
        if (null == flyme) {
            String name = SystemProperties.getProperty("[ro.build.display.id]");
            // Flyme is detected by a case-insensitive substring match on the display id rather
            // than by a dedicated property.
            flyme = name != null && name.toLowerCase().contains("flyme");
        }

        return flyme;
    }

    public static boolean isEmui() {
        if (null == emui) {
            String emuiBuild = SystemProperties.getProperty("[ro.build.version.emui]");
            emui = !TextUtils.isEmpty(emuiBuild);
        }

        return emui;
    }

    public static boolean isOppo() {
        if (null == oppo) {
            String opporBuild = SystemProperties.getProperty("[ro.build.version.opporom]");
            oppo = !TextUtils.isEmpty(opporBuild);
        }

        return oppo;
    }

    public static boolean isVivo() {
        if (null == vivo) {
            String os = SystemProperties.getProperty("[ro.vivo.os.version]");
            vivo = !TextUtils.isEmpty(os);
        }

        return vivo;
    }

    // Parses the output of the "getprop" command, whose keys are bracketed property names
    private static class SystemProperties {
        private static Properties properties;

        static {
            // properties is set before load, so if running getprop fails it stays an empty table
            // and every check reports false.
            try {
                properties = new Properties();
                properties.load(Runtime.getRuntime().exec("getprop").getInputStream());
            } catch (Throwable e) {
            }
        }

        public static String getProperty(String propName) {
            if (properties == null) {
                return null;
            }

            Object value = properties.get(propName);
            if (value == null) {
                return null;
            }

            // Only String values are returned; any other type counts as absent.
            if (value instanceof String) {
                return (String) value;
            }

            return null;
        }
    }

}
