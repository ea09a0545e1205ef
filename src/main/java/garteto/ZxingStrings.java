/*
 * Holds four fixed int constants, named after zxing strings, for use as compile-time values.
 */
package garteto;

public final class ZxingStrings {
    public static final int zxing_app_name = 2131820969;
    public static final int zxing_button_ok = 2131820970;
    public static final int zxing_msg_camera_framework_bug = 2131820971;
    public static final int zxing_msg_default_status = 2131820972;
}
