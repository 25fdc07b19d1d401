/*
 * Groups attribute ids into one public int array per view, each followed by int constants that are
 * positions within that array. A caller pairs an array with its index constants to find one
 * attribute. The index constants must keep matching array order, since inserting or removing an id
 * shifts every later position.
 */
package com.drarivo.ui;

public final class StyleableIds {
	/**
	 * ArcFullView has three entries, so its indexes run 0 to 2. For example,
	 * ArcFullView_arc_full_view_progress_color = 2 selects the third id.
	 */
	public static final int[] ArcFullView = { 2130771970,
			2130771971, 2130771972 };
	public static final int ArcFullView_arc_full_view_stroke_width = 0;
	public static final int ArcFullView_arc_full_view_width = 1;
	public static final int ArcFullView_arc_full_view_progress_color = 2;
	public static final int[] CircleProgress = { 2130771975,
			2130771976, 2130771977, 2130771978, 2130771979, 2130771980 };
	public static final int CircleProgress_textColor = 0;
	public static final int CircleProgress_textSize = 1;
	public static final int CircleProgress_circleColor = 2;
	public static final int CircleProgress_barColor = 3;
	public static final int CircleProgress_rimColor = 4;
	public static final int CircleProgress_barRimWidth = 5;
	public static final int[] CircleRippleView = { 2130771981,
			2130771982, 2130771983 };
	public static final int CircleRippleView_cr_color = 0;
	/**
	 * Hex 0x00000001 and 0x00000002 are simply 1 and 2, the second and third entries of
	 * CircleRippleView.
	 */
	public static final int CircleRippleView_cr_scale = 0x00000001;
	public static final int CircleRippleView_cr_pressedDuration = 0x00000002;
	/**
	 * Entry 0 is the framework's android.R.attr.gravity, not an app id. That is why
	 * CircularProgressBar_android_gravity is 0 and the view's own attributes start at 1, ending
	 * with circular_round at 8 for the ninth entry.
	 */
	public static final int[] CircularProgressBar = { android.R.attr.gravity,
			2130771984, 2130771985, 2130771986,
			2130771987, 2130771988, 2130771989,
			2130771990, 2130771991 };
	public static final int CircularProgressBar_android_gravity = 0;
	public static final int CircularProgressBar_stroke_width = 1;
	public static final int CircularProgressBar_progress = 2;
	public static final int CircularProgressBar_marker_progress = 3;
	public static final int CircularProgressBar_progress_color = 4;
	public static final int CircularProgressBar_progress_background_color = 5;
	public static final int CircularProgressBar_thumb_visible = 6;
	public static final int CircularProgressBar_marker_visible = 7;
	public static final int CircularProgressBar_circular_round = 8;
	public static final int[] FlipImageView = { 2130771992,
			2130771993, 2130771994, 2130771995,
			2130771996, 2130771997, 2130771998 };
	public static final int FlipImageView_isAnimated = 0;
	public static final int FlipImageView_isFlipped = 1;
	public static final int FlipImageView_flipDrawable = 2;
	public static final int FlipImageView_flipDuration = 3;
	public static final int FlipImageView_flipInterpolator = 4;
	public static final int FlipImageView_flipRotations = 5;
	public static final int FlipImageView_reverseRotation = 6;
	/**
	 * Within every array here, the ids appear in ascending order.
	 */
	public static final int[] FlowLayout = { 2130771999,
			2130772000, 2130772001, 2130772002 };
	public static final int FlowLayout_horizontalSpacing = 0;
	public static final int FlowLayout_verticalSpacing = 1;
	public static final int FlowLayout_flowOrientation = 2;
	public static final int FlowLayout_debugDraw = 3;
	/**
	 * FlowLayout_LayoutParams is its own array, separate from FlowLayout. Its indexes restart at
	 * 0, so layout_newLine = 0 means the first entry of this array, not of FlowLayout.
	 */
	public static final int[] FlowLayout_LayoutParams = { 2130772003,
			2130772004, 2130772005 };
	public static final int FlowLayout_LayoutParams_layout_newLine = 0;
	public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
	public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
	public static final int[] LockPatternView = { 2130772006,
			2130772007, 2130772008 };
	public static final int LockPatternView_aspect = 0;
	public static final int LockPatternView_cancelDrawable = 1;
	public static final int LockPatternView_deleteDrawable = 2;
	/**
	 * RippleView has ten entries, so valid indexes are 0 through 9, with rv_zoomScale last at 9.
	 */
	public static final int[] RippleView = { 2130772009,
			2130772010, 2130772011, 2130772012,
			2130772013, 2130772014, 2130772015,
			2130772016, 2130772017, 2130772018 };
	public static final int RippleView_rv_alpha = 0;
	public static final int RippleView_rv_framerate = 1;
	public static final int RippleView_rv_rippleDuration = 2;
	public static final int RippleView_rv_zoomDuration = 3;
	public static final int RippleView_rv_color = 4;
	public static final int RippleView_rv_centered = 5;
	public static final int RippleView_rv_type = 6;
	public static final int RippleView_rv_ripplePadding = 7;
	public static final int RippleView_rv_zoom = 8;
	public static final int RippleView_rv_zoomScale = 9;
	public static final int[] SlidingDrawer = { 2130772020,
			2130772021, 2130772022, 2130772023,
			2130772024, 2130772025, 2130772026 };
	public static final int SlidingDrawer_handle = 0;
	public static final int SlidingDrawer_content = 1;
	public static final int SlidingDrawer_orientation_drawer = 2;
	public static final int SlidingDrawer_collapsedOffset = 3;
	public static final int SlidingDrawer_expandedOffset = 4;
	public static final int SlidingDrawer_allowSingleTap = 5;
	public static final int SlidingDrawer_animateOnClick = 6;
	/**
	 * TagEnhance has twelve entries. tag_view_tag_disable_text_color = 11 is the last valid index,
	 * and an index of 12 would fall outside the array.
	 */
	public static final int[] TagEnhance = { 2130772027,
			2130772028, 2130772029, 2130772030,
			2130772031, 2130772032, 2130772033,
			2130772034, 2130772035, 2130772036,
			2130772037, 2130772038 };
	public static final int TagEnhance_tag_view_gravity = 0;
	public static final int TagEnhance_tag_view_line_space = 1;
	public static final int TagEnhance_tag_view_tag_space = 2;
	public static final int TagEnhance_tag_view_tag_height = 3;
	public static final int TagEnhance_tag_view_tag_padding_left = 4;
	public static final int TagEnhance_tag_view_tag_padding_right = 5;
	public static final int TagEnhance_tag_view_tag_padding_top = 6;
	public static final int TagEnhance_tag_view_tag_padding_bottom = 7;
	public static final int TagEnhance_tag_view_tag_background = 8;
	public static final int TagEnhance_tag_view_tag_text_size = 9;
	public static final int TagEnhance_tag_view_tag_text_color = 10;
	public static final int TagEnhance_tag_view_tag_disable_text_color = 11;
	/**
	 * A single-entry array, so TagView_background = 0 is its only valid index.
	 */
	public static final int[] TagView = { 2130772039 };
	public static final int TagView_background = 0;
	/**
	 * ZMRippleView has four entries, indexed 0 to 3 in declaration order.
	 */
	public static final int[] ZMRippleView = { 2130772040,
			2130772041, 2130772042, 2130772043 };
	public static final int ZMRippleView_ripple_view_color = 0;
	public static final int ZMRippleView_ripple_view_alpha = 1;
	public static final int ZMRippleView_ripple_view_min_radius = 2;
	public static final int ZMRippleView_ripple_view_max_radius = 3;
}
