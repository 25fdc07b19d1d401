/*
 * Names layout resources with fixed compile-time int constants, which javac inlines into any class
 * that reads them. Changing one therefore requires recompiling its users.
 */
package com.drarivo.ui;

public final class LayoutIds {
	public final static int activity_main = 2130903044;
	public final static int activity_abs_actionbar = 2130903040;
	public final static int fragment_main = 2130903073;
	public final static int layout_tag = 2130903075;
	public final static int lib_ui_abs_base_fragment = 2130903076;
	public final static int music_controller_view = 2130903077;
	public final static int tag_enhance_adapter = 2130903082;
	public final static int web_view = 2130903097;
}
