package com.iu.application;

import android.content.Context;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import com.ZalteZa.BaseApplication;
import com.ZalteZa.view.WebImageView;
import com.iu.tech.R;
import com.umeng.a.f;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Application subclass. Its onCreate seeds the bundled college database, enables WebImageView
 * caching, starts JPush and the other setup calls, then launches the background data task.
 */
public class IUApplication extends BaseApplication {
	private static IUApplication instance = null;

	Context context;

	// gloable application context
	public static BaseApplication getBaseInstance() {
		return getInstance();
	}

	public static IUApplication getInstance() {
		if (instance == null) {
			instance = new IUApplication();
		}
		return instance;
	}
	
    @Override
    public void onCreate() {
        super.onCreate();

		// This must be set first. copyCollegeDatabase reads resources through it, and
		// DatabaseCopyTask reads it from another thread.
		context = this;
		instance = this;
		
		// 初始化数据文件
		copyCollegeDatabase();
		
        // Set memory and disk caching on/off for WebImageView instances.
        WebImageView.setMemoryCachingEnabled(true);
        WebImageView.setDiskCachingEnabled(true);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
		f.e(false);
		f.a(1800000L);
		f.d(false);
        startBackgroundTask();
    }
	
	/**
	 * Copies the raw resource into college.db only when no file exists at that path, so a database
	 * already on disk is never overwritten. Errors are printed and a partly written file is
	 * removed, and onCreate carries on either way.
	 */
	private void copyCollegeDatabase() {
		BufferedInputStream inputStream = null;
		BufferedOutputStream outBuff = null;
        String databaseFilename = context.getDatabasePath("college.db").getPath();
        File dbFile = new File(databaseFilename);
        // 如果文件不存在，则把资源文件中的文件读出到程序目录中
        if (!dbFile.exists()) {
			dbFile.getParentFile().mkdirs();
			try {
				inputStream = new BufferedInputStream(context.getResources().openRawResource(R.raw.college));
				outBuff = new BufferedOutputStream(new FileOutputStream(databaseFilename));
				
				// 写入文件
				byte[] buf = new byte[8192];
				int len;
				// read returns -1 at end of stream, so the loop stops there. Each pass writes only
				// the len bytes actually read, at most 8192.
				while ((len = inputStream.read(buf)) > 0) {
					outBuff.write(buf, 0, len);
				}

		        outBuff.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				dbFile.delete();
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					if (outBuff != null) {
						outBuff.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private static boolean startupTaskEnabled = true;

	private void startBackgroundTask() {
		// Runs on a new thread, so onCreate returns without waiting. It starts only after the copy
		// above has finished.
		if (startupTaskEnabled) {
			new Thread(new DatabaseCopyTask(this)).start();
		}
	}
	
}
