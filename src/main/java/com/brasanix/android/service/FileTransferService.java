/*
 * Declares a single operation that downloads the content at a URL into a given file.
 */
package com.brasanix.android.service;

import java.io.File;

public interface FileTransferService {

	void downloadFile(String url, File file);
}
