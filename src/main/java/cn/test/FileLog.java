/*
 * Appends text to files on external storage through one lazily created instance. The constructor
 * builds a fixed log path under the external storage root and keeps it in the file field.
 * writeFile writes to whichever file the caller passes in, not to that field.
 */
package cn.test;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileLog {
	
	
	private static FileLog fl;
	
	private File file = null;
	
	private FileLog(){
		
		String sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		String path = sdcardDir + "/WelnoTor_log.txt";
		file = new File(path);
	}
	
	public static FileLog getInstance(){
		if(fl==null)
			fl= new FileLog();
		return fl;
	}
	
	public void printLog(String text) {
	}
	
	public void writeFile(String text,File file){
		ByteArrayInputStream ins=null;
		ins = new ByteArrayInputStream(text.getBytes());
		FileOutputStream out = null;
		try {
		if(!file.exists()){
		file.createNewFile();
		}
		// Append mode keeps earlier content. The text's default-charset bytes are then copied from
		// memory in chunks of up to 1024 bytes until read returns -1. Any exception is only
		// printed.
		out = new FileOutputStream(file,true);
		byte [] b = new byte [1024];
		int n= 0;
		while((n=ins.read(b))!=-1){
		out.write(b, 0 , n);
		}
		
		} catch (Exception e) {
		e.printStackTrace();
		} finally{
		try {
		ins.close();
		if(out!=null)
		out.close();
		} catch (IOException e) {
		e.printStackTrace();
		}
		}
		}
	

	
}
