/* Stand-in for Multipicker's ChosenImage, beside its ImagePicker stand-in: one picked image. */
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {
    private final String queryUri;
    private final String originalPath;

    public ChosenImage(String queryUri, String originalPath) {
        this.queryUri = queryUri;
        this.originalPath = originalPath;
    }

    /** The content uri the image was picked as. */
    public String getQueryUri() {
        return queryUri;
    }

    /** The file path the provider reports for it, or null. */
    public String getOriginalPath() {
        return originalPath;
    }
}
