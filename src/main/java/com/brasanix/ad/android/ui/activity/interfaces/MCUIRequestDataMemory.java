/*
 * Callback that MCRequestDataManager.getAdData posts its result to; the list is never null and is
 * empty when the request failed.
 */
package com.brasanix.ad.android.ui.activity.interfaces;

import com.brasanix.ad.android.model.AdModel;

import java.util.List;

/**
 * Receives the ads of one request, on the main thread.
 */
public interface MCUIRequestDataMemory {

    public void saveAdToMemory(List<AdModel> adList);
}
