/*
 * Copies three R.layout ids under package d5; each name must match a layout file's resource name,
 * or compilation fails.
 */
package d5;

import com.mellerex.android.R;

/**
 * Layout ids as constants, like Drawables; each points at the built resources' id.
 */
public final class Layouts {
    public static final int ad_unified = R.layout.ad_unified;
    public static final int ad_unified_dialog = R.layout.ad_unified_dialog;
    public static final int row_firstscreen_crosspromo = R.layout.row_firstscreen_crosspromo;
}
