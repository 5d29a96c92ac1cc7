/*
 * Appends text to a log file in the app's external files directory through one lazily created
 * instance. The constructor fixes the file path. writeFile copies a string's bytes onto the end of
 * the file it is given in 1024-byte chunks, creating that file first if it is absent.
 */
package cn.welnotor.android.test;

import cn.welnotor.android.app.CustomApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileLog {

	private static FileLog fl;
	private File file = null;

	private FileLog() {
		String path = CustomApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath() + "/WelnoTor_log.txt";
		file = new File(path);
	}

	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static FileLog getInstance() {
		if (fl == null) {
			fl = new FileLog();
		}
		return fl;
	}

	// 输入一个字符串，把字符串的内容输出到指定的文件中
	public void writeFile(String newStr, File file) {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(newStr.getBytes());
		FileOutputStream outputStream = null;
		try {
			if (!file.exists()) {

				file.createNewFile();
			}
			// Passing true opens the file in append mode, so earlier log text is kept and the new
			// bytes go after it.
			outputStream = new FileOutputStream(file, true);
			byte[] buff = new byte[1024];
			int len;
			while ((len = inputStream.read(buff)) != -1) {
				outputStream.write(buff, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
				if (outputStream != null) {

					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}


	public void printLog(String msg) {
	}

}
