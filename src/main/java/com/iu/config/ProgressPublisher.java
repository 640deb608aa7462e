/*
 * Turns a cumulative byte count into a percent of the task's totalBytes and publishes it; for
 * example, 512 of 2048 bytes gives 25.
 */
package com.iu.config;

class ProgressPublisher implements PicUploader.ByteProgressListener {
	final PicUploader.UploadTask uploadTask;

	ProgressPublisher(PicUploader.UploadTask uploadTask) {
		this.uploadTask = uploadTask;
	}

	@Override
	public void onProgress(long bytesWritten) {
		Integer percent = (int)((float)bytesWritten / uploadTask.totalBytes * 100);
		uploadTask.publishPercent(percent);
	}
}
