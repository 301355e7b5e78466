/*
 * Fetches the board list by posting an empty parameter map to the URL held in the
 * mc_forum_board_domain_url string resource, returning whatever doPostRequest gives back as text.
 */
package com.brasanix.forum.android.api;

import android.content.Context;

import com.brasanix.base.forum.android.util.MCResource;

import java.util.HashMap;

public abstract class BoardRestfulApiRequester extends BaseRestfulApiRequester {

	public static String getBoards(Context context) {
		HashMap<String, String> params = new HashMap<String, String>();
		
		return doPostRequest(MCResource.getInstance(context).getString(
				"mc_forum_board_domain_url"), params, context);
	}

}
