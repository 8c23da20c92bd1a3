package com.mellerex.android.api;

import d4.a_2;
import d4.c_2;

/**
 * Fields are Integer, not int, so a key missing from the JSON stays null. Callers must check
 * before unboxing.
 */
public class VersionList {

    @c_2("healthm_version")
    @a_2
    private Integer healthmVersion;

    @c_2("healthw_version")
    @a_2
    private Integer healthwVersion;

    @c_2("photo_version")
    @a_2
    private Integer photoVersion;

    @c_2("video_version")
    @a_2
    private Integer videoVersion;

    /**
     * The JSON key uses the outdoingpht spelling; the getter below is named getOutDoingPhtVersion.
     */
    @c_2("outdoingpht_version")
    @a_2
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

    /**
     * Takes no argument, unlike the other setters.
     */
    public void setOutdoingpht_version() {
        this.outdoingpht_version = outdoingpht_version;
    }

    public Integer getVideoVersion() {
        return videoVersion;
    }

    public Integer getOutDoingPhtVersion() {
        return outdoingpht_version;
    }

    public void setVideoVersion(Integer videoVersion) {
        this.videoVersion = videoVersion;
    }
}
