/*
 * Publishes fixed int identifiers for named strings as public static final fields, which callers
 * read directly; nothing changes after class initialisation. Most fields are compile-time
 * constants that the compiler copies into their users. Four fields are blank finals assigned in
 * the static block at the end, so users read those four from this class at run time. Values rise
 * in declaration order, so all of them are distinct.
 */
package app.resources.ids;

public final class StringIds {
  /**
   * The abc_ run starts at 0x7f0f0000 and goes up by one per field as far as
   * abc_font_family_title_material at 0x7f0f0013.
   */
  public static final int abc_action_bar_home_description = 0x7f0f0000;

  public static final int abc_action_bar_up_description = 0x7f0f0001;

  public static final int abc_action_menu_overflow_description = 0x7f0f0002;

  public static final int abc_action_mode_done = 0x7f0f0003;

  public static final int abc_activity_chooser_view_see_all = 0x7f0f0004;

  public static final int abc_activitychooserview_choose_application = 0x7f0f0005;

  public static final int abc_capital_off = 0x7f0f0006;

  public static final int abc_capital_on = 0x7f0f0007;

  public static final int abc_font_family_body_1_material = 0x7f0f0008;

  public static final int abc_font_family_body_2_material = 0x7f0f0009;

  public static final int abc_font_family_button_material = 0x7f0f000a;

  public static final int abc_font_family_caption_material = 0x7f0f000b;

  public static final int abc_font_family_display_1_material = 0x7f0f000c;

  public static final int abc_font_family_display_2_material = 0x7f0f000d;

  public static final int abc_font_family_display_3_material = 0x7f0f000e;

  public static final int abc_font_family_display_4_material = 0x7f0f000f;

  public static final int abc_font_family_headline_material = 0x7f0f0010;

  public static final int abc_font_family_menu_material = 0x7f0f0011;

  public static final int abc_font_family_subhead_material = 0x7f0f0012;

  public static final int abc_font_family_title_material = 0x7f0f0013;

  /**
   * The sequence jumps from 0x7f0f0013 to 0x7f0f001e here, so 0x7f0f0014 to 0x7f0f001d have no
   * field in this class.
   */
  public static final int abc_search_hint = 0x7f0f001e;

  public static final int abc_searchview_description_clear = 0x7f0f001f;

  public static final int abc_searchview_description_query = 0x7f0f0020;

  public static final int abc_searchview_description_search = 0x7f0f0021;

  public static final int abc_searchview_description_submit = 0x7f0f0022;

  public static final int abc_searchview_description_voice = 0x7f0f0023;

  public static final int abc_shareactionprovider_share_with = 0x7f0f0024;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0f0025;

  public static final int abc_toolbar_collapse_description = 0x7f0f0026;

  /**
   * The mr_ run starts at 0x7f0f0119 and, counting the four values set in the static block, stays
   * consecutive up to 0x7f0f012d.
   */
  public static final int mr_button_content_description = 0x7f0f0119;

  public static final int mr_cast_button_connected = 0x7f0f011a;

  public static final int mr_cast_button_connecting = 0x7f0f011b;

  public static final int mr_cast_button_disconnected = 0x7f0f011c;

  public static final int mr_chooser_searching = 0x7f0f011d;

  public static final int mr_chooser_title = 0x7f0f011e;

  public static final int mr_controller_album_art = 0x7f0f011f;

  public static final int mr_controller_casting_screen = 0x7f0f0120;

  public static final int mr_controller_close_description = 0x7f0f0121;

  /**
   * This is a blank final, like mr_controller_expand_group, mr_system_route_name and
   * mr_user_route_category_name. None of the four is a constant expression, so none is inlined
   * into callers and none can serve as a switch case label.
   */
  public static final int mr_controller_collapse_group;

  public static final int mr_controller_disconnect = 0x7f0f0123;

  public static final int mr_controller_expand_group;

  public static final int mr_controller_no_info_available = 0x7f0f0125;

  public static final int mr_controller_no_media_selected = 0x7f0f0126;

  public static final int mr_controller_pause = 0x7f0f0127;

  public static final int mr_controller_play = 0x7f0f0128;

  public static final int mr_controller_stop = 0x7f0f0129;

  public static final int mr_controller_stop_casting = 0x7f0f012a;

  public static final int mr_controller_volume_slider = 0x7f0f012b;

  public static final int mr_system_route_name;

  public static final int mr_user_route_category_name;

  /**
   * Only these last two values lie past the mr_ run: 0x7f0f016c and 0x7f0f0186.
   */
  public static final int search_menu_title = 0x7f0f016c;

  public static final int status_bar_notification_info_overflow = 0x7f0f0186;

  static {
    // The values 0x7f0f0122 and 0x7f0f0124 fill the slots on either side of
    // mr_controller_disconnect (0x7f0f0123), which keeps the mr_controller_ values without gaps.
    mr_controller_collapse_group = 0x7f0f0122;
    mr_controller_expand_group = 0x7f0f0124;
    // The two route-name fields take 0x7f0f012c and 0x7f0f012d, directly after
    // mr_controller_volume_slider at 0x7f0f012b.
    mr_system_route_name = 0x7f0f012c;
    mr_user_route_category_name = 0x7f0f012d;
  }
}
