package nl.garnolin.donaldduck.domain;

public final class R {
    private R() {
    }

    public static final class anim {

        public static int fragment_fast_out_extra_slow_in = 2130772017;
    }

    public static final class animator {

        public static int fragment_close_enter = 2130837511;

        public static int fragment_close_exit = 2130837512;

        public static int fragment_fade_enter = 2130837513;

        public static int fragment_fade_exit = 2130837514;

        public static int fragment_open_enter = 2130837515;

        public static int fragment_open_exit = 2130837516;
    }

    public static final class attr {

        public static int alpha = 2130903093;


        public static int font = 2130903685;


        public static int fontProviderAuthority = 2130903688;


        public static int fontProviderCerts = 2130903689;


        public static int fontProviderFetchStrategy = 2130903691;


        public static int fontProviderFetchTimeout = 2130903692;


        public static int fontProviderPackage = 2130903693;


        public static int fontProviderQuery = 2130903694;


        public static int fontProviderSystemFontFamily = 2130903695;


        public static int fontStyle = 2130903697;


        public static int fontVariationSettings = 2130903699;


        public static int fontWeight = 2130903700;


        public static int lStar = 2130903877;


        public static int nestedScrollViewStyle = 2130904165;


        public static int queryPatterns = 2130904254;


        public static int shortcutMatchRequired = 2130904342;


        public static int ttcIndex = 2130904661;
    }

    public static final class color {

        public static int androidx_core_ripple_material_light = 2131034140;

        public static int androidx_core_secondary_text_default_material_light = 2131034141;

        public static int notification_action_color_filter = 2131035150;

        public static int notification_icon_bg_color = 2131035151;

        public static int ripple_material_light = 2131035165;

        public static int secondary_text_default_material_light = 2131035169;
    }

    public static final class dimen {

        public static int compat_button_inset_horizontal_material = 2131099761;

        public static int compat_button_inset_vertical_material = 2131099762;

        public static int compat_button_padding_horizontal_material = 2131099763;

        public static int compat_button_padding_vertical_material = 2131099764;

        public static int compat_control_corner_material = 2131099765;

        public static int compat_notification_large_icon_max_height = 2131099766;

        public static int compat_notification_large_icon_max_width = 2131099767;

        public static int notification_action_icon_size = 2131100763;

        public static int notification_action_text_size = 2131100764;

        public static int notification_big_circle_margin = 2131100765;

        public static int notification_content_margin_start = 2131100766;

        public static int notification_large_icon_height = 2131100767;

        public static int notification_large_icon_width = 2131100768;

        public static int notification_main_column_padding_top = 2131100769;

        public static int notification_media_narrow_margin = 2131100770;

        public static int notification_right_icon_size = 2131100771;

        public static int notification_right_side_padding_top = 2131100772;

        public static int notification_small_icon_background_padding = 2131100773;

        public static int notification_small_icon_size_as_large = 2131100774;

        public static int notification_subtext_size = 2131100775;

        public static int notification_top_pad = 2131100776;

        public static int notification_top_pad_large_text = 2131100777;
    }

    public static final class drawable {

        public static int notification_action_background = 2131165809;

        public static int notification_bg = 2131165810;

        public static int notification_bg_low = 2131165811;

        public static int notification_bg_low_normal = 2131165812;

        public static int notification_bg_low_pressed = 2131165813;

        public static int notification_bg_normal = 2131165814;

        public static int notification_bg_normal_pressed = 2131165815;

        public static int notification_icon_background = 2131165816;

        public static int notification_template_icon_bg = 2131165818;

        public static int notification_template_icon_low_bg = 2131165819;

        public static int notification_tile_bg = 2131165820;

        public static int notify_panel_notification_icon_bg = 2131165821;
    }

    public static final class id {

        public static int accessibility_action_clickable_span = 2131296272;

        public static int accessibility_custom_action_0 = 2131296273;

        public static int accessibility_custom_action_1 = 2131296274;

        public static int accessibility_custom_action_10 = 2131296275;

        public static int accessibility_custom_action_11 = 2131296276;

        public static int accessibility_custom_action_12 = 2131296277;

        public static int accessibility_custom_action_13 = 2131296278;

        public static int accessibility_custom_action_14 = 2131296279;

        public static int accessibility_custom_action_15 = 2131296280;

        public static int accessibility_custom_action_16 = 2131296281;

        public static int accessibility_custom_action_17 = 2131296282;

        public static int accessibility_custom_action_18 = 2131296283;

        public static int accessibility_custom_action_19 = 2131296284;

        public static int accessibility_custom_action_2 = 2131296285;

        public static int accessibility_custom_action_20 = 2131296286;

        public static int accessibility_custom_action_21 = 2131296287;

        public static int accessibility_custom_action_22 = 2131296288;

        public static int accessibility_custom_action_23 = 2131296289;

        public static int accessibility_custom_action_24 = 2131296290;

        public static int accessibility_custom_action_25 = 2131296291;

        public static int accessibility_custom_action_26 = 2131296292;

        public static int accessibility_custom_action_27 = 2131296293;

        public static int accessibility_custom_action_28 = 2131296294;

        public static int accessibility_custom_action_29 = 2131296295;

        public static int accessibility_custom_action_3 = 2131296296;

        public static int accessibility_custom_action_30 = 2131296297;

        public static int accessibility_custom_action_31 = 2131296298;

        public static int accessibility_custom_action_4 = 2131296299;

        public static int accessibility_custom_action_5 = 2131296300;

        public static int accessibility_custom_action_6 = 2131296301;

        public static int accessibility_custom_action_7 = 2131296302;

        public static int accessibility_custom_action_8 = 2131296303;

        public static int accessibility_custom_action_9 = 2131296304;

        public static int action_container = 2131296316;

        public static int action_divider = 2131296318;

        public static int action_image = 2131296319;

        public static int action_text = 2131296350;

        public static int actions = 2131296351;

        public static int async = 2131296377;

        public static int blocking = 2131296405;

        public static int chronometer = 2131296448;

        public static int dialog_button = 2131296557;

        public static int forever = 2131296646;

        public static int fragment_container_view_tag = 2131296649;

        public static int icon = 2131296696;

        public static int icon_group = 2131296698;

        public static int info = 2131296712;

        public static int italic = 2131296726;

        public static int line1 = 2131296761;

        public static int line3 = 2131296762;

        public static int normal = 2131296938;

        public static int notification_background = 2131296943;

        public static int notification_main_column = 2131296944;

        public static int notification_main_column_container = 2131296945;

        public static int right_icon = 2131297104;

        public static int right_side = 2131297105;

        public static int special_effects_controller_view_tag = 2131297171;

        public static int tag_accessibility_actions = 2131297227;

        public static int tag_accessibility_clickable_spans = 2131297228;

        public static int tag_accessibility_heading = 2131297229;

        public static int tag_accessibility_pane_title = 2131297230;

        public static int tag_on_apply_window_listener = 2131297232;

        public static int tag_on_receive_content_listener = 2131297233;

        public static int tag_on_receive_content_mime_types = 2131297234;

        public static int tag_screen_reader_focusable = 2131297235;

        public static int tag_state_description = 2131297236;

        public static int tag_transition_group = 2131297238;

        public static int tag_unhandled_key_event_manager = 2131297239;

        public static int tag_unhandled_key_listeners = 2131297240;

        public static int tag_window_insets_animation_callback = 2131297241;

        public static int text = 2131297242;

        public static int text2 = 2131297243;

        public static int time = 2131297262;

        public static int title = 2131297265;

        public static int view_tree_lifecycle_owner = 2131297357;

        public static int view_tree_on_back_pressed_dispatcher_owner = 2131297358;

        public static int view_tree_saved_state_registry_owner = 2131297359;

        public static int view_tree_view_model_store_owner = 2131297360;

        public static int visible_removing_fragment_view_tag = 2131297362;
    }

    public static final class integer {

        public static int status_bar_notification_info_maxnum = 2131361875;
    }

    public static final class layout {

        public static int custom_dialog = 2131492906;

        public static int notification_action = 2131493083;

        public static int notification_action_tombstone = 2131493084;

        public static int notification_template_custom_big = 2131493091;

        public static int notification_template_icon_group = 2131493092;

        public static int notification_template_part_chronometer = 2131493096;

        public static int notification_template_part_time = 2131493097;
    }

    public static final class string {

        public static int status_bar_notification_info_overflow = 2131952298;
    }

    public static final class style {

        public static int TextAppearance_Compat_Notification = 2132017782;

        public static int TextAppearance_Compat_Notification_Info = 2132017783;

        public static int TextAppearance_Compat_Notification_Line2 = 2132017785;

        public static int TextAppearance_Compat_Notification_Time = 2132017788;

        public static int TextAppearance_Compat_Notification_Title = 2132017790;

        public static int Widget_Compat_NotificationActionContainer = 2132018197;

        public static int Widget_Compat_NotificationActionText = 2132018198;
    }

    public static final class styleable {
        public static int[] Capability = new int[]{
            R.attr.queryPatterns,
            R.attr.shortcutMatchRequired
        };
        public static int Capability_queryPatterns = 0;
        public static int Capability_shortcutMatchRequired = 1;
        public static int[] ColorStateListItem = new int[]{
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            R.attr.alpha,
            R.attr.lStar
        };
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = new int[]{
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            2130903690,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily
        };
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] FontFamilyFont = new int[]{
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.font,
            R.attr.fontStyle,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            R.attr.ttcIndex
        };
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] Fragment = new int[]{
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag
        };
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int[] FragmentContainerView = new int[]{
            android.R.attr.name,
            android.R.attr.tag
        };
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int[] GradientColor = new int[]{
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        };
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] GradientColorItem = new int[]{
            android.R.attr.color,
            android.R.attr.offset
        };
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
    }
}
