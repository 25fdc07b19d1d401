/*
 * Names drawable resources with fixed int constants; nothing here computes, checks or loads them,
 * and callers just read the fields. Declaration order carries no meaning, and the values are not
 * sorted.
 */
package com.drarivo.ui;

/**
 * Each field is a static final int set from a literal, so javac inlines the value into every class
 * that uses it. If a value is edited here and those callers are not recompiled, they keep the old
 * number.
 */
public final class DrawableIds {
	public final static int button_sub_action = 2130837568;
	public final static int button_sub_action_selector = 2130837572;
	/**
	 * The code-lock point area has green, red and default entries, while the drag direction has
	 * only red_up and green_up entries.
	 */
	public final static int indicator_code_lock_point_area_green_holo = 2130837707;
	public final static int home_pic_mask_menu = 2130837661;
	public final static int common_button_blue_normal = 2130837631;
	public final static int common_button_blue_pressed = 2130837632;
	public final static int seach_icon_clear_pressed = 2130837725;
	/**
	 * The button_action and button_sub_action families each have plain, touch and selector entries
	 * plus dark variants of the same three. Every one has its own value.
	 */
	public final static int button_action_dark_selector = 2130837562;
	public final static int button_action = 2130837560;
	public final static int browser_reflesh_selector = 2130837535;
	public final static int common_icon_back_pressed = 2130837639;
	public final static int browser_forward_disabled = 2130837528;
	public final static int button_sub_action_dark_touch = 2130837571;
	public final static int browser_back_disabled = 2130837524;
	public final static int shadow_bottom = 2130837731;
	public final static int indicator_code_lock_drag_direction_red_up = 2130837705;
	public final static int button_action_dark_touch = 2130837563;
	/**
	 * Each music control (pause, play, next, previous) has normal, pressed and selector entries.
	 * icon_music_name stands alone.
	 */
	public final static int icon_music_pause_normal = 2130837686;
	public final static int tag_default_bg_selector = 2130837748;
	public final static int btn_code_lock_default_holo = 2130837537;
	public final static int button_action_dark = 2130837561;
	public final static int icon_music_next_selector = 2130837685;
	public final static int keypad_delete = 2130837710;
	public final static int common_button_blue_selector = 2130837633;
	/**
	 * Back and forward in the browser each have normal, pressed, disabled and selector entries,
	 * while refresh has no disabled entry.
	 */
	public final static int browser_back_pressed = 2130837526;
	public final static int icon_music_previous_normal = 2130837692;
	public final static int seach_icon_seach = 2130837726;
	public final static int icon_music_next_pressed = 2130837684;
	public final static int button_sub_action_touch = 2130837573;
	public final static int button_action_touch = 2130837565;
	public final static int keypad_back = 2130837709;
	public final static int seach_searchbar = 2130837727;
	public final static int button_action_selector = 2130837564;
	public final static int icon_music_pause_pressed = 2130837687;
	public final static int icon_music_pause_selector = 2130837688;
	public final static int browser_progress = 2130837532;
	public final static int common_icon_back_normal = 2130837638;
	public final static int search_icon_clear_selector = 2130837728;
	public final static int tag_default_bg_press = 2130837747;
	public final static int indicator_code_lock_drag_direction_green_up = 2130837704;
	public final static int tag_default_bg_normal = 2130837746;
	public final static int icon_music_play_selector = 2130837691;
	public final static int icon_music_play_pressed = 2130837690;
	public final static int btn_common_back = 2130837539;
	public final static int button_sub_action_dark_selector = 2130837570;
	public final static int icon_music_previous_selector = 2130837694;
	public final static int icon_music_next_normal = 2130837683;
	public final static int button_sub_action_dark = 2130837569;
	public final static int seach_icon_clear_normal = 2130837724;
	public final static int icon_music_previous_pressed = 2130837693;
	public final static int btn_code_lock_touched_holo = 2130837538;
	public final static int browser_reflesh_pressed = 2130837534;
	public final static int browser_back_normal = 2130837525;
	public final static int browser_reflesh_normal = 2130837533;
	public final static int icon_music_play_normal = 2130837689;
	public final static int browser_forward_normal = 2130837529;
	public final static int browser_forward_pressed = 2130837530;
	public final static int indicator_code_lock_point_area_red_holo = 2130837708;
	/**
	 * None of the 63 constants in this class reuses another's value. Since they are compile-time
	 * constants, they can all appear as case labels in one switch.
	 */
	public final static int browser_forward_selector = 2130837531;
	public final static int icon_music_name = 2130837682;
	public final static int common_actionbar_bg = 2130837630;
	public final static int browser_back_selector = 2130837527;
	public final static int indicator_code_lock_point_area_default_holo = 2130837706;
}
