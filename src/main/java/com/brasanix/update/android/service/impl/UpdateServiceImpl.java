/*
 * Fetches update information from the server, parses it with UpdateServiceImplHelper and checks it
 * against the stored download status. A parsed model with no stored record is saved with status
 * DOWNLOAD_APK_NO_EXIST. The model is returned only when the status is DOWNLOAD_APK_EXIST,
 * DOWNLOAD_APK_NO_EXIST or DOWN_INIT; otherwise the result is null.
 */
package com.brasanix.update.android.service.impl;

import android.content.Context;

import com.brasanix.update.android.api.UpdateRestfulApiRequester;
import com.brasanix.update.android.constant.MCUpdateConstant;
import com.brasanix.update.android.db.UpdateStatusDBUtil;
import com.brasanix.update.android.model.UpdateModel;
import com.brasanix.update.android.service.UpdateService;
import com.brasanix.update.android.service.impl.helper.UpdateServiceImplHelper;

public class UpdateServiceImpl implements UpdateService{
	
    private UpdateStatusDBUtil dbUtil;
    
    private Context mContext;
    
	public UpdateServiceImpl(Context ctx) {
	    this.mContext = ctx;
		dbUtil = new UpdateStatusDBUtil(ctx);
	}
 
	/**
	 * The context parameter is ignored; the request uses the context given to the constructor.
	 */
	@Override
	public UpdateModel getUpdateInfo(Context context) {
		
		// 与服务器交换参数
		String jsonStr = UpdateRestfulApiRequester.getUpdateInfo(mContext);
		
		UpdateModel updateModel = UpdateServiceImplHelper.getUpdateInfo(jsonStr);
		
		UpdateModel updateDBModel = null;
		if(updateModel!=null){
		    int status = dbUtil.getUpdateStatus(updateModel);
		    // Saving on first sight means later calls find a stored status for this update.
		    if(status == MCUpdateConstant.DOWNLOAD_APK_NO_EXIST){
		        dbUtil.saveOrUpdate(updateModel, MCUpdateConstant.DOWNLOAD_APK_NO_EXIST);
		    }
		    if(status == MCUpdateConstant.DOWNLOAD_APK_EXIST || status == MCUpdateConstant.DOWNLOAD_APK_NO_EXIST || status == MCUpdateConstant.DOWN_INIT){
		        updateDBModel = updateModel;
		    }
		}
		
		return updateDBModel;
	}

}
