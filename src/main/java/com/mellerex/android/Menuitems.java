/*
 * Holds one popup row's title and drawable resource id, which ListPopupWindowAdapter reads; both
 * are fixed at construction.
 */
package com.mellerex.android;

/**
 * One row of the settings popup: its title and its icon's drawable id.
 */
public class Menuitems {

    private String title;
    private int icon;

    public Menuitems(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
