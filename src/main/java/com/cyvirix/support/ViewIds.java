/*
 * View ids used with findViewById. BaseDialog looks up title, and TwoButtonDialog looks up
 * btn_left and btn_right inside rootLayout. As static final ints, their values are copied into
 * callers at compile time.
 */
package com.cyvirix.support;

public final class ViewIds {
	public static final int btn_cancel = 0x7f09005a;
	public static final int btn_gomarket = 0x7f090059;
	public static final int iv_appicon = 0x7f090056;
	public static final int tv_apptitle = 0x7f090057;
	public static final int tv_appcontent = 0x7f090058;
	/**
	 * Looked up in rootLayout by BaseDialog.bindViews to back setTitle.
	 */
	public static final int title = 0x7f09003c;
	public static final int header_seperator = 0x7f090055;
	public static final int button_seperator = 0x7f09005d;
	public static final int btn0 = 0x7f09005e;
	public static final int btn1 = 0x7f09005f;
	public static final int btn2 = 0x7f090060;
	/**
	 * Found by TwoButtonDialog only after lsdialog_twobutton has been appended to rootLayout,
	 * since the lookup searches rootLayout's whole tree.
	 */
	public static final int btn_left = 0x7f090061;
	public static final int btn_right = 0x7f090062;
	public static final int none = 0x7f09000e;
	/**
	 * Ids such as none, match_parent and wrap_content are view ids named after attribute values;
	 * they are not LayoutParams constants, and LayoutParams.MATCH_PARENT is a different value.
	 */
	public static final int match_parent = 0x7f09002b;
	public static final int buyButton = 0x7f090029;
	public static final int selectionDetails = 0x7f09002a;
	public static final int book_now = 0x7f09002c;
	public static final int buy_now = 0x7f09002d;
	public static final int buy_with_google = 0x7f09002e;
	public static final int donate_with_google = 0x7f09002f;
	public static final int classic = 0x7f090030;
	public static final int grayscale = 0x7f090031;
	public static final int monochrome = 0x7f090032;
	public static final int adjust_width = 0x7f090018;
	public static final int adjust_height = 0x7f090017;
	public static final int normal = 0x7f09000a;
	public static final int slide = 0x7f090013;
	public static final int satellite = 0x7f09001a;
	public static final int terrain = 0x7f09001b;
	public static final int hybrid = 0x7f090019;
	public static final int holo_light = 0x7f090025;
	public static final int holo_dark = 0x7f090024;
	public static final int wrap_content = 0x7f090023;
	public static final int production = 0x7f090026;
	public static final int sandbox = 0x7f090027;
	public static final int strict_sandbox = 0x7f090028;
	public static final int progressBar = 0x7f09005b;
	public static final int progressText = 0x7f09005c;

}
