/*
 * Copies string resource ids from the app's R class into constants of one final class that cannot
 * be instantiated, so code can name the strings that dependency libraries contribute from one
 * place. Each field holds its R.string id unchanged, and turning an id into text still needs a
 * Resources or Context. Every field name matches the R.string entry it copies, so removing or
 * renaming such a resource makes this class fail to compile.
 */
package app.resource;

import com.briroria.ruyuetripdriver.R;

/**
 * 存放各个依赖库的资源的id
 * <p>
 */
public final class StringRes2 {
    /**
     * The abc_ ids from here through abc_toolbar_collapse_description are AppCompat's strings for
     * action bars, menus, activity choosers and search views.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    /**
     * Labels for the modifier keys shown beside keyboard shortcuts in menus, plus the text placed
     * before them.
     */
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    /**
     * Hint and accessibility descriptions for the search view's field and its clear, query,
     * search, submit and voice buttons.
     */
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * Fields run in alphabetical order, so the app's own name sits among the library ids; keep
     * that order when adding one.
     */
    public static final int app_name = R.string.app_name;
    /**
     * brvah_ ids name texts for the load states complete, end, failed and loading.
     */
    public static final int brvah_load_complete = R.string.brvah_load_complete;
    public static final int brvah_load_end = R.string.brvah_load_end;
    public static final int brvah_load_failed = R.string.brvah_load_failed;
    public static final int brvah_loading = R.string.brvah_loading;
    /**
     * cube_ptr_ ids name pull-down-to-refresh prompts and last-update times counted in seconds,
     * minutes or hours ago.
     */
    public static final int cube_ptr_hours_ago = R.string.cube_ptr_hours_ago;
    public static final int cube_ptr_last_update = R.string.cube_ptr_last_update;
    public static final int cube_ptr_minutes_ago = R.string.cube_ptr_minutes_ago;
    public static final int cube_ptr_pull_down = R.string.cube_ptr_pull_down;
    public static final int cube_ptr_pull_down_to_refresh = R.string.cube_ptr_pull_down_to_refresh;
    public static final int cube_ptr_refresh_complete = R.string.cube_ptr_refresh_complete;
    public static final int cube_ptr_refreshing = R.string.cube_ptr_refreshing;
    public static final int cube_ptr_release_to_refresh = R.string.cube_ptr_release_to_refresh;
    public static final int cube_ptr_seconds_ago = R.string.cube_ptr_seconds_ago;
    public static final int lib_img = R.string.lib_img;
    public static final int lib_net = R.string.lib_net;
    public static final int ry_sp_save_channel_name = R.string.ry_sp_save_channel_name;
    public static final int ry_sp_save_device_id = R.string.ry_sp_save_device_id;
    /**
     * These last ids are copied the same way; no field adds a value of its own.
     */
    public static final int search_menu_title = R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

    /**
     * Private so the class serves only as a holder of constants.
     */
    private StringRes2() {
    }
}
