/*
 * Interface for syncing the share site list; its implementation runs the network fetch and the
 * database write on the calling thread.
 */
package com.brasanix.android.service;

import com.brasanix.android.model.MCShareSiteModel;

import java.util.List;

public interface MCShareSyncSiteService {

    /**
     * Fetches the share sites from the share service at domainUrl and keeps them in the ShareSite
     * table for the current user, language and country. Returns them; when the service cannot be
     * reached, the list kept before (empty when none).
     */
    List<MCShareSiteModel> addOrUpdateSite(String appKey, String domainUrl, String lan, String cty);
}
