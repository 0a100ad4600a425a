/*
 * Integer ids of drawable resources, kept as compile-time constants so code can pass them to
 * resource APIs. Because the fields are static final ints, javac copies their values into each
 * caller, so a changed value takes effect only after the callers are recompiled.
 */
package com.cyvirix.support;

/**
 * Final and made only of constants, it serves as a namespace.
 */
public final class DrawableIds {
	/**
	 * Read by BaseDialog.onCreate through setBackgroundDrawableResource as the dialog window's
	 * background; no two entries in this class share a value.
	 */
	public static final int drawable_rounded_skyblue_box = 0x7f020056;
	public static final int drawable_dialog_button = 0x7f020055;
	public static final int ic_launcher = 0x7f020057;
	public static final int ic_plusone_medium_off_client = 0x7f020058;
	public static final int ic_plusone_small_off_client = 0x7f020059;
	public static final int ic_plusone_standard_off_client = 0x7f02005a;
	public static final int ic_plusone_tall_off_client = 0x7f02005b;
	public static final int powered_by_google_dark = 0x7f020065;
	public static final int powered_by_google_light = 0x7f020066;
	/**
	 * The common_signin_btn entries come in icon and text families, with dark and light variants
	 * for the normal, focus, pressed and disabled states.
	 */
	public static final int common_full_open_on_phone = 0x7f02003b;
	public static final int common_ic_googleplayservices = 0x7f02003c;
	public static final int common_signin_btn_icon_dark = 0x7f02003d;
	public static final int common_signin_btn_icon_disabled_dark = 0x7f02003e;
	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02003f;
	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020040;
	public static final int common_signin_btn_icon_disabled_light = 0x7f020041;
	public static final int common_signin_btn_icon_focus_dark = 0x7f020042;
	public static final int common_signin_btn_icon_focus_light = 0x7f020043;
	public static final int common_signin_btn_icon_light = 0x7f020044;
	public static final int common_signin_btn_icon_normal_dark = 0x7f020045;
	public static final int common_signin_btn_icon_normal_light = 0x7f020046;
	public static final int common_signin_btn_icon_pressed_dark = 0x7f020047;
	public static final int common_signin_btn_icon_pressed_light = 0x7f020048;
	public static final int common_signin_btn_text_dark = 0x7f020049;
	public static final int common_signin_btn_text_disabled_dark = 0x7f02004a;
	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02004b;
	public static final int common_signin_btn_text_disabled_focus_light = 0x7f02004c;
	public static final int common_signin_btn_text_disabled_light = 0x7f02004d;
	public static final int common_signin_btn_text_focus_dark = 0x7f02004e;
	public static final int common_signin_btn_text_focus_light = 0x7f02004f;
	public static final int common_signin_btn_text_light = 0x7f020050;
	public static final int common_signin_btn_text_normal_dark = 0x7f020051;
	public static final int common_signin_btn_text_normal_light = 0x7f020052;
	public static final int common_signin_btn_text_pressed_dark = 0x7f020053;
	public static final int common_signin_btn_text_pressed_light = 0x7f020054;
	public static final int grid_line = 0x7f020067;
	public static final int playback_indicator = 0x7f020068;
	public static final int selection_border = 0x7f020069;
	public static final int timecode = 0x7f02006a;
	public static final int timecode_shadow = 0x7f02006b;
	/**
	 * The type_bkgnd entries are one per kind: alarm, music, notification, ringtone and
	 * unsupported.
	 */
	public static final int type_bkgnd_alarm = 0x7f02006c;
	public static final int type_bkgnd_music = 0x7f02006d;
	public static final int type_bkgnd_notification = 0x7f02006e;
	public static final int type_bkgnd_ringtone = 0x7f02006f;
	public static final int type_bkgnd_unsupported = 0x7f020070;
	public static final int waveform_selected = 0x7f020071;
	public static final int waveform_unselected = 0x7f020072;
	public static final int waveform_unselected_bkgnd_overlay = 0x7f020073;

}
