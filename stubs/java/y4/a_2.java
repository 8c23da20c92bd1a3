/* Stand-in for Multipicker's ImagePickerCallback (not served here). */
package y4;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public interface a_2 {
    void onImagesChosen(List<ChosenImage> images);

    void onError(String message);
}
