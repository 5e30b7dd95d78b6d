/*
 * Holds one fixed integer constant per named string entry, for the rest of the program to pass
 * around as identifiers; the class carries no state or behavior beyond these values.
 */
package com.shuyu.gsyvideoplayer;

/**
 * Being final, with only a private constructor, the class cannot be subclassed or instantiated, so
 * its fields are reached only statically, as in R$string.no_url.
 */
public final class R$string {
    /**
     * Each field is a compile-time constant, so Java inlines its value into every class that reads
     * it; changing a number here does not reach already-compiled callers until they are rebuilt.
     * All values in this class are distinct.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Values rise in declaration order but are not contiguous: from 2131820570 above to 2131820648
     * here is a gap of 78, so no id can be derived from another by adding an offset.
     */
    public static final int ijkplayer_dummy = 2131820648;
    public static final int jump_ad = 2131820657;
    public static final int no_net = 2131820731;
    public static final int no_url = 2131820732;
    public static final int search_menu_title = 2131820845;
    public static final int status_bar_notification_info_overflow = 2131820848;
    public static final int tips_not_wifi = 2131820849;
    public static final int tips_not_wifi_cancel = 2131820850;
    public static final int tips_not_wifi_confirm = 2131820851;

    /**
     * The empty private constructor is the only constructor.
     */
    private R$string() {
    }
}
