/*
 * Implements the download operation by passing the URL, the destination file and a stored Android
 * context to a shared HTTP utility.
 */
package com.brasanix.android.service.impl;

import android.content.Context;

import com.brasanix.android.api.MCShareHttpClientUtil;
import com.brasanix.android.service.FileTransferService;

import java.io.File;

public class FileTransferServiceImpl implements FileTransferService {

	/**
	 * Kept from construction because the utility call needs a context on every download.
	 */
	private Context context;

	public FileTransferServiceImpl(Context context) {
		this.context = context;
	}

	@Override
	public void downloadFile(String url, File dest) {
		MCShareHttpClientUtil.downloadFile(url, dest, context);
	}

}
