/*
 * Uploads the pictures in SelectedPics.paths as one multipart POST and reports progress and the
 * result. uploadPictures builds an UploadTask, whose constructor copies each path through
 * PicFiles.copyPath. onPreExecute shows a progress dialog, and doInBackground sends every file as
 * a "photo[]" part through ProgressEntity. Each counted byte total goes to ProgressPublisher,
 * which turns it into a percent for the dialog. The response text then reaches
 * UploadResultHandler, which hands the parsed "data" object to the JsonCallback set here.
 */
package com.iu.config;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.multi.pic.PicFiles;
import com.multi.pic.SelectedPics;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PicUploader extends com.ZalteZa.d.BaseApi {
	public interface PercentCallback {
		void onPercent(Integer percent);
	}

	public interface ResultCallback {
		void onResult(String result);
	}

	public interface JsonCallback {
		void onUploaded(JSONObject data);
	}

	public interface ByteProgressListener {
		void onProgress(long bytes);
	}

	/**
	 * Read by UploadResultHandler when the response arrives. Set it with setJsonCallback before
	 * the upload finishes, or the uploaded data is not forwarded.
	 */
	JsonCallback resultListener;

	public PicUploader(Context context) {
		super(context);
	}

	public void uploadPictures() {
		// A null or empty selection stops here with a toast, so UploadTask's constructor never
		// sees a null path list.
		if (SelectedPics.paths == null || SelectedPics.paths.size() == 0) {
			Toast.makeText(hostContext, "您未选择任何图片，无法上传!", Toast.LENGTH_LONG).show();
			return;
		}

		final UploadTask uploadTask = new UploadTask();
		uploadTask.setResultListener(new UploadResultHandler(this));
		uploadTask.execute();
	}

	public void setJsonCallback(JsonCallback resultListener) {
		this.resultListener = resultListener;
	}

	// Multipart entity that reports the number of bytes written
	public class ProgressEntity extends MultipartEntity {
		private final ByteProgressListener progressListener;

		public ProgressEntity(HttpMultipartMode mode, ByteProgressListener listener) {
			super(mode);
			this.progressListener = listener;
		}

		public ProgressEntity(HttpMultipartMode mode, String boundary, Charset charset,
				ByteProgressListener listener) {
			super(mode, boundary, charset);
			this.progressListener = listener;
		}

		public ProgressEntity(ByteProgressListener listener) {
			super();
			this.progressListener = listener;
		}

		@Override
		public void writeTo(OutputStream outstream) throws IOException {
			super.writeTo(new ProgressOutputStream(outstream, progressListener));
		}

		public class ProgressOutputStream extends FilterOutputStream {
			private final ByteProgressListener listener;
			/**
			 * Running total for this stream. writeTo wraps a fresh stream on each call, so the
			 * count starts at 0 for every write of the entity.
			 */
			private long bytesWritten;

			public ProgressOutputStream(OutputStream out,
					ByteProgressListener listener) {
				super(out);
				this.listener = listener;
				bytesWritten = 0;
			}

			@Override
			public void write(int oneByte) throws IOException {
				out.write(oneByte);
				this.bytesWritten += 1;
				listener.onProgress(bytesWritten);
			}

			@Override
			public void write(byte[] buffer, int offset, int length)
					throws IOException {
				out.write(buffer, offset, length);
				this.bytesWritten += length;
				// Bulk writes report only when the running total is a multiple of 5. With
				// 4096-byte writes, the totals 4096, 8192, 12288, 16384, 20480 leave remainders 1,
				// 2, 3, 4, 0, so every fifth write is reported.
				if (bytesWritten % 5 == 0) {
					listener.onProgress(bytesWritten);
				}
			}
		}
	}

	public class UploadTask extends AsyncTask<Void, Integer, String> {

		/**
		 * Set in doInBackground before the request runs; ProgressPublisher divides by it.
		 */
		long totalBytes;

		private String tag = UploadTask.class.getSimpleName();
		private String charset = "UTF-8";
		private String uploadUrl = com.ZalteZa.d.ApiQuery.serverUrl()
				+ ApiPaths.uploadPicturePath;
		private com.iu.dialog.ProgressDialog progressDialog;
		private List<String> picPaths = SelectedPics.paths;
		private ResultCallback resultCallback;
		private PercentCallback percentListener;

		public UploadTask() {
			charset = "UTF-8";
			// The selection is read once here, so later changes to SelectedPics.paths do not alter
			// this task's file list.
			picPaths = new ArrayList<String>();
			for (int i = 0; i < SelectedPics.paths.size(); i++) {
				picPaths.add(PicFiles.copyPath(SelectedPics.paths.get(i)));
			}
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so this exception stops
			// the upload before any dialog or request.
			if (!URLUtil.isNetworkUrl(uploadUrl)) {
				throw new IllegalArgumentException("unvalid url for post!");
			}

			this.progressDialog = new com.iu.dialog.ProgressDialog(hostContext);
			progressDialog.setMessage("正在上传图片:0%");
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			BasicHttpContext httpContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(uploadUrl);
			try {
				HttpMultipartMode mode = HttpMultipartMode.BROWSER_COMPATIBLE;
				ProgressEntity multipartEntity = new ProgressEntity(mode, null, Charset.forName(charset), new ProgressPublisher(UploadTask.this));

				for (String picPath : picPaths) {
					File file = new File(picPath);
					Log.i("file_size", file.length() + "bytes");
					multipartEntity.addPart(
							"photo[]", new FileBody(new File(picPath)));
				}

				// Taken once all parts are added, so the percentage's denominator covers every
				// file.
				totalBytes = multipartEntity.getContentLength();
				httpPost.setEntity(multipartEntity);
				HttpResponse response = httpClient.execute(httpPost,
						httpContext);
				// On IOException the task yields null, which onPostExecute still passes on to the
				// result callback.
				return EntityUtils.toString(response.getEntity());
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}

		// Lets ProgressPublisher report progress from outside the task
		void publishPercent(Integer percent) {
			// publishProgress is protected in AsyncTask, so this wrapper lets ProgressPublisher, a
			// separate class, post percentages.
			publishProgress(percent);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			if (percentListener != null)
				percentListener.onPercent(progress[0]);
			// The listener sees every percentage, but the dialog text changes only at multiples of
			// 5: 37 is skipped, 40 is shown.
			if (progress[0] % 5 == 0) {
				progressDialog.setMessage("正在上传图片:" + progress[0] + "%");
			}
		}

		@Override
		protected void onPostExecute(String result) {
			finishUpload(result);
		}

		protected void finishUpload(String result) {
			Log.d(tag, result + "");
			if (resultCallback != null) {
				resultCallback.onResult(result);
			}
			progressDialog.cancel();
		}

		public void setPercentListener(PercentCallback percentListener) {
			this.percentListener = percentListener;
		}

		public void setResultListener(ResultCallback resultListener) {
			this.resultCallback = resultListener;
		}
	}
}
