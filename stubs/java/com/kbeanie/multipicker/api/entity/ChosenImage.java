/* Stand-in for Multipicker's ChosenImage (not served here): one picked image. */
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {
    private final String queryUri;
    private final String originalPath;

    public ChosenImage(String queryUri, String originalPath) {
        this.queryUri = queryUri;
        this.originalPath = originalPath;
    }

    /** getQueryUri: the content uri the image was picked as. */
    public String i() {
        return queryUri;
    }

    /** getOriginalPath: the file path the provider reports for it, or null. */
    public String h() {
        return originalPath;
    }
}
