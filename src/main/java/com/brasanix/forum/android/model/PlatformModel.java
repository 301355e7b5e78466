/*
 * Holds a platform's numeric id and an image string as a plain mutable bean. Each getter returns
 * the value last set, or 0 and null before any setter runs.
 */
package com.brasanix.forum.android.model;

public class PlatformModel {

    private long platformId;
    private String platformImage;
    
    public long getPlatformId() {
        return platformId;
    }
    public void setPlatformId(long platformId) {
        this.platformId = platformId;
    }
    public String getPlatformImage() {
        return platformImage;
    }
    public void setPlatformImage(String platformImage) {
        this.platformImage = platformImage;
    }
}
