/*
 * Groups attribute identifiers into four arrays and gives, for each attribute, its position in its
 * group's array. Each index constant equals the position of that attribute's R$attr value in the
 * array. For example, MaxLayout_max_width is 4 and MaxLayout[4] is 2130903786, which is
 * R$attr.max_width. An index only fits its own array: ShapeImageView_siv_shape is 16, well past
 * the end of the seven-element BounceScrollView array.
 */
package com.velnovex.xiangji;

public final class R$styleable {
    /**
     * Array entries are in ascending order and the index constants are numbered 0 to n-1 in the
     * same order, so the last index plus one equals the array length; for BounceScrollView, 6 + 1
     * = 7.
     */
    public static final int BounceScrollView_bounceDelay = 0x00000000;
    public static final int BounceScrollView_damping = 0x00000001;
    public static final int BounceScrollView_disableBounce = 0x00000002;
    public static final int BounceScrollView_incrementalDamping = 0x00000003;
    public static final int BounceScrollView_nestedScrollingEnabled = 0x00000004;
    public static final int BounceScrollView_scrollOrientation = 0x00000005;
    public static final int BounceScrollView_triggerOverScrollThreshold = 0x00000006;
    public static final int Custom_Round_Image_View_left_bottom_radius = 0x00000000;
    public static final int Custom_Round_Image_View_left_top_radius = 0x00000001;
    public static final int Custom_Round_Image_View_radius = 0x00000002;
    public static final int Custom_Round_Image_View_right_bottom_radius = 0x00000003;
    public static final int Custom_Round_Image_View_right_top_radius = 0x00000004;
    public static final int MaxLayout_first_ratio_height = 0x00000000;
    public static final int MaxLayout_first_ratio_width = 0x00000001;
    public static final int MaxLayout_max_height = 0x00000002;
    public static final int MaxLayout_max_height_ratio = 0x00000003;
    public static final int MaxLayout_max_width = 0x00000004;
    public static final int MaxLayout_max_width_ratio = 0x00000005;
    public static final int ShapeImageView_border_color = 0x00000000;
    public static final int ShapeImageView_border_width = 0x00000001;
    public static final int ShapeImageView_corner_radius = 0x00000002;
    public static final int ShapeImageView_is_circle = 0x00000003;
    public static final int ShapeImageView_is_oval = 0x00000004;
    public static final int ShapeImageView_is_touch_select_mode_enabled = 0x00000005;
    public static final int ShapeImageView_selected_border_color = 0x00000006;
    public static final int ShapeImageView_selected_border_width = 0x00000007;
    public static final int ShapeImageView_selected_mask_color = 0x00000008;
    /**
     * Indices 9 to 16 select the eight consecutive values 2130904344 to 2130904351 at the end of
     * the ShapeImageView array.
     */
    public static final int ShapeImageView_siv_border_color = 0x00000009;
    public static final int ShapeImageView_siv_border_size = 0x0000000a;
    public static final int ShapeImageView_siv_round_radius = 0x0000000b;
    public static final int ShapeImageView_siv_round_radius_leftBottom = 0x0000000c;
    public static final int ShapeImageView_siv_round_radius_leftTop = 0x0000000d;
    public static final int ShapeImageView_siv_round_radius_rightBottom = 0x0000000e;
    public static final int ShapeImageView_siv_round_radius_rightTop = 0x0000000f;
    public static final int ShapeImageView_siv_shape = 0x00000010;
    public static final int[] BounceScrollView = {
            2130903163, 2130903409, 2130903429, 2130903591,
            2130903858, 2130904289, 2130904596
    };
    public static final int[] Custom_Round_Image_View = {
            2130903719, 2130903720, 2130904195, 2130904215,
            2130904216
    };
    public static final int[] MaxLayout = {
            2130903513, 2130903514, 2130903784, 2130903785,
            2130903786, 2130903787
    };
    /**
     * The 17 entries cover indices 0x0 to 0x10. Inserting an element anywhere but the end shifts
     * every later index constant, so the array and its constants have to change together.
     */
    public static final int[] ShapeImageView = {
            2130903156, 2130903157, 2130903389, 2130903607,
            2130903608, 2130903609, 2130904317, 2130904318,
            2130904319, 2130904344, 2130904345, 2130904346,
            2130904347, 2130904348, 2130904349, 2130904350,
            2130904351
    };

    /**
     * The private constructor keeps this holder of static arrays and indices from being
     * instantiated.
     */
    private R$styleable() {
    }
}
