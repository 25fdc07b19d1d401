/*
 * Names view ids with fixed compile-time int constants, which callers read directly. Nothing here
 * looks up or checks them, and the field order is unrelated to the numeric order of the values.
 */
package com.drarivo.ui;

/**
 * Because the fields are static final int literals, javac copies them into each caller, so an
 * edited value needs those callers recompiled.
 */
public final class ViewIds {
    public final static int progress_bar = 2131558437;
    public final static int txt_back_text = 2131558429;
    public final static int right = 2131558415;
    public final static int tag_enhance_box = 2131558521;
    public final static int right_action_area = 2131558430;
    public final static int action_bar = 2131558425;
    public final static int center = 2131558413;
    public final static int img_music_note = 2131558502;
    public final static int btn_commit = 2131558431;
    public final static int vertical = 2131558405;
    public final static int search_area = 2131558434;
    /**
     * No two of the 43 ids share a value, so they can all serve as distinct case labels in a
     * single switch over a view id.
     */
    public final static int btn_browser_back = 2131558594;
    public final static int btn_browser_refresh = 2131558596;
    public final static int img_icon = 2131558428;
    public final static int search = 2131558435;
    public final static int back_arrow = 2131558427;
    public final static int rectangle = 2131558407;
    public final static int img_music_next = 2131558506;
    public final static int simpleRipple = 2131558408;
    public final static int btn_back = 2131558426;
    public final static int btn_browser_forward = 2131558595;
    public final static int content_container = 2131558436;
    public final static int bottomUp = 2131558409;
    public final static int web_view = 2131558456;
    public final static int footer = 2131558593;
    public final static int container = 2131558440;
    public final static int topDown = 2131558412;
    public final static int horizontal = 2131558404;
    public final static int img_music_prev = 2131558504;
    public final static int view_content = 2131558500;
    public final static int left = 2131558414;
    public final static int leftToRight = 2131558410;
    public final static int rightToLeft = 2131558411;
    public final static int y = 2131558402;
    public final static int none = 2131558400;
    public final static int x = 2131558401;
    public final static int doubleRipple = 2131558406;
    public final static int img_music_play_pause = 2131558505;
    public final static int z = 2131558403;
    public final static int box_music_info = 2131558501;
    public final static int txt_music_name = 2131558503;
    public final static int txt_right_title = 2131558432;
    /**
     * Adding an id here means choosing a value not already used above, to keep every case label
     * unique.
     */
    public final static int txt_title = 2131558433;
}
