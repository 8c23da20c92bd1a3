/*
 * Copies R.id values into constants under the same names, so code in package d5 refers to view ids
 * through Ids instead of the app's R class. Each constant reads its id at class initialisation.
 * Removing or renaming a view id in a layout breaks compilation here until the matching constant
 * changes too. The names keep their resource spelling, including the paired _dialog variants.
 */
package d5;

import com.mellerex.android.R;

/**
 * View ids as constants, like Drawables; each points at the built resources' id.
 */
public final class Ids {
    public static final int close_ad_popup = R.id.close_ad_popup;
    public static final int imageCrossPromoFirst = R.id.imageCrossPromoFirst;
    public static final int popup_appinstall_app_icon = R.id.popup_appinstall_app_icon;
    public static final int popup_appinstall_app_icon_dialog = R.id.popup_appinstall_app_icon_dialog;
    public static final int popup_appinstall_body = R.id.popup_appinstall_body;
    public static final int popup_appinstall_body_dialog = R.id.popup_appinstall_body_dialog;
    public static final int popup_appinstall_call_to_action = R.id.popup_appinstall_call_to_action;
    public static final int popup_appinstall_call_to_action_dialog = R.id.popup_appinstall_call_to_action_dialog;
    public static final int popup_appinstall_headline = R.id.popup_appinstall_headline;
    public static final int popup_appinstall_headline_dialog = R.id.popup_appinstall_headline_dialog;
    public static final int popup_appinstall_image = R.id.popup_appinstall_image;
    public static final int popup_appinstall_image_dialog = R.id.popup_appinstall_image_dialog;
    public static final int tvCrossPromoFirst = R.id.tvCrossPromoFirst;
    public static final int urlLayout = R.id.urlLayout;
}
