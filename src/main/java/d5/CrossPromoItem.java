/*
 * Gson fills the three private fields by reflection from the JSON keys named in SerializedName,
 * and a key missing from the JSON leaves its field null. @Expose matters only to a Gson built to
 * exclude fields without it. There are no setters, so instances are read-only once parsed.
 */
package d5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One promoted app of the cross-promo list: its name, its package and its icon url.
 */
public class CrossPromoItem {

    @SerializedName("app_name")
    @Expose
    private String name;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("icon_url")
    @Expose
    private String iconUrl;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
