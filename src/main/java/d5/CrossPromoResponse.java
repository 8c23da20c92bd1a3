/*
 * Gson model of a cross-promotion reply: the item list comes from item_array and stays null when
 * that key is absent, and version is an integer.
 */
package d5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrossPromoResponse{

    @SerializedName("item_array")
    @Expose
    public List<CrossPromoItem> items = null;

    @SerializedName("version_photo_outdg")
    @Expose
    public  int version;

    public List<CrossPromoItem> getItems() {
        return items;
    }

    public int getVersion() {
        return version;
    }
}
