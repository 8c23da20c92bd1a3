/*
 * Holds the version numbers that Gson reads from the version JSON, one Integer for each key named
 * in the SerializedName annotations. A field stays null when its key is missing from the response.
 * Callers that unbox a getter into an int therefore need a null check first.
 */
package com.mellerex.android.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionList {

    @SerializedName("healthm_version")
    @Expose
    private Integer healthmVersion;

    @SerializedName("healthw_version")
    @Expose
    private Integer healthwVersion;

    @SerializedName("photo_version")
    @Expose
    private Integer photoVersion;

    @SerializedName("video_version")
    @Expose
    private Integer videoVersion;

    /**
     * Read from the JSON key outdoingpht_version and returned by getOutDoingPhtVersion, whose name
     * is spelled differently from its setter's.
     */
    @SerializedName("outdoingpht_version")
    @Expose
    private Integer outdoingpht_version;

    public Integer getHealthmVersion() {
        return healthmVersion;
    }

    public void setHealthmVersion(Integer healthmVersion) {
        this.healthmVersion = healthmVersion;
    }

    public Integer getHealthwVersion() {
        return healthwVersion;
    }

    public void setHealthwVersion(Integer healthwVersion) {
        this.healthwVersion = healthwVersion;
    }

    public Integer getPhotoVersion() {
        return photoVersion;
    }

    public void setPhotoVersion(Integer photoVersion) {
        this.photoVersion = photoVersion;
    }

    public void setOutdoingpht_version(Integer outdoingpht_version) {
        this.outdoingpht_version = outdoingpht_version;
    }

    public Integer getVideoVersion() {
        return videoVersion;
    }

    /**
     * May be null, like every getter here, when the response had no outdoingpht_version key.
     */
    public Integer getOutDoingPhtVersion() {
        return outdoingpht_version;
    }

    public void setVideoVersion(Integer videoVersion) {
        this.videoVersion = videoVersion;
    }
}
