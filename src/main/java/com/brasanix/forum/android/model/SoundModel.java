/*
 * Sound attached to a heartbeat message through HeartMsgModel's soundModel. The path is write-only
 * here, while the length can be read back.
 */
package com.brasanix.forum.android.model;

/**
 * A sound clip: its path and its length in seconds.
 */
public class SoundModel extends BaseModel {

    private static final long serialVersionUID = 7745120966331502178L;

    private String soundPath;
    private int soundTime;

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public int getSoundTime() {
        return soundTime;
    }

    public void setSoundTime(int soundTime) {
        this.soundTime = soundTime;
    }
}
