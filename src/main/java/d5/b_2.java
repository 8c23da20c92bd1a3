package d5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One promoted app of the cross-promo list: a() its name, b() its package, c() its icon url.
 */
public class b_2 {

    @SerializedName("app_name")
    @Expose
    private String name;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("icon_url")
    @Expose
    private String iconUrl;

    public String a() {
        return name;
    }

    public String b() {
        return packageName;
    }

    public String c() {
        return iconUrl;
    }
}
