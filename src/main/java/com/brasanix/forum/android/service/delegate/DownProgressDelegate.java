/*
 * Callback that receives a download's total length and its current progress length.
 */
package com.brasanix.forum.android.service.delegate;

public interface DownProgressDelegate {

    public void setProgress(int curLen);
    
    public void setMax(int fileLen);
}
