/*
 * Layout resource ids; BaseDialog inflates lsdialog as its root, and TwoButtonDialog appends
 * lsdialog_twobutton to it.
 */
package com.cyvirix.support;

public final class LayoutIds {
	public static final int ad_view = 0x7f030018;
	public static final int lsdialog = 0x7f030019;
	public static final int lsdialog_newappintro = 0x7f03001a;
	public static final int lsdialog_progress = 0x7f03001b;
	public static final int lsdialog_twobutton = 0x7f03001c;
}
