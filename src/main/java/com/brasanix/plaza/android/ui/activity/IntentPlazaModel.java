/*
 * Carries what PlazaActivity needs from its opener, sent as a Serializable extra and cast back in
 * onCreate. The forum key, forum id and user id go to the app list request; the search types go to
 * every search.
 */
package com.brasanix.plaza.android.ui.activity;

import java.io.Serializable;

/**
 * What PlazaActivity is opened with (extra "plazaIntentModel"): the forum, the user and the search
 * types (baike types) the plaza searches.
 */
public class IntentPlazaModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private long forumId;

    private String forumKey;

    /**
     * Used for the app list, and for searches only when no delegate is set.
     */
    private long userId;

    /**
     * Held as given, not copied; null searches with no types named.
     */
    private int[] searchTypes;

    public long getForumId() {
        return forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public String getForumKey() {
        return forumKey;
    }

    public void setForumKey(String forumKey) {
        this.forumKey = forumKey;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int[] getSearchTypes() {
        return searchTypes;
    }

    public void setSearchTypes(int[] searchTypes) {
        this.searchTypes = searchTypes;
    }
}
