package d5;

import java.util.List;

/**
 * Holds the parsed cross-promo item list and version number.
 */
public class CrossPromoResponse{

    @com.google.gson.annotations.SerializedName("item_array")
    @com.google.gson.annotations.Expose
    public List<b_2> items = null;

    @com.google.gson.annotations.SerializedName("version_photo_outdg")
    @com.google.gson.annotations.Expose
    public  int version;

    public List<b_2> getItems() {
        return items;
    }

    public int getVersion() {
        return version;
    }
}
