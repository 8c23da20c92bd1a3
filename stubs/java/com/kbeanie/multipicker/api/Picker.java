/* Stand-in for Multipicker's Picker, beside its ImagePicker stand-in: the request code it uses. */
package com.kbeanie.multipicker.api;

public interface Picker {
    int PICK_IMAGE_DEVICE = 3111;
}
