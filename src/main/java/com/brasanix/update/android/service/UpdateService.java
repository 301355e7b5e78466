/*
 * Contract for getting the update offer to show, or null.
 */
package com.brasanix.update.android.service;

import android.content.Context;

import com.brasanix.update.android.model.UpdateModel;

public interface UpdateService {

	public UpdateModel getUpdateInfo(Context context);
	
}
