/*
 * Loads the plaza's app list and keyword search results as model lists, hiding the request and the
 * parsing behind two calls.
 */
package com.brasanix.plaza.android.service;

import com.brasanix.plaza.android.service.model.PlazaAppModel;
import com.brasanix.plaza.android.service.model.SearchModel;

import java.util.List;

/**
 * The plaza's apps and its search. A failed request gives a list of one model carrying the error
 * code; the first model of a result page carries the paging fields.
 */
public interface PlazaService {

    List<PlazaAppModel> getPlazaApps(String forumKey, long forumId, long userId);

    /**
     * searchTypes may be null, which searches with no types named.
     */
    List<SearchModel> searchList(String keyword, int[] searchTypes, long userId, int page,
            int pageSize);
}
