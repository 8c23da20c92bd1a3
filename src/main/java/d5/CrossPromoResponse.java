package d5;

import java.util.List;

/**
 * Holds the parsed cross-promo item list and version number.
 */
public class CrossPromoResponse{

    @d4.c_2("item_array")
    @d4.a_2
    public List<b_2> items = null;

    @d4.c_2("version_photo_outdg")
    @d4.a_2
    public  int version;

    public List<b_2> getItems() {
        return items;
    }

    public int getVersion() {
        return version;
    }
}
