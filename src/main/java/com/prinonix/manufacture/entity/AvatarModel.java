/*
 * Holds one avatar url, which starts as an empty string rather than null.
 */
package com.prinonix.manufacture.entity;

public final class AvatarModel {
    private String url="";

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
