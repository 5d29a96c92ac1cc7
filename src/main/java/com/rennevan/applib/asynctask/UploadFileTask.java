/*
 * Uploads one local file to a URL as a multipart/form-data POST on a background AsyncTask and
 * reports progress and outcome to an optional UploadFileListener. Callers set the file path, the
 * upload URL, an optional timeout and the listener, then call start(). start() cancels any live
 * task and runs a new one with the current URL. The worker streams the file in 1 KB chunks and
 * publishes progress after each chunk. It then writes the closing boundary and reads the whole
 * response as text. The outcome travels through the shared fields errorCode and returnValue, which
 * onPostExecute turns into onError or onFinished; a cancelled task ends in onCancel instead.
 */
package com.rennevan.applib.asynctask;

import android.os.AsyncTask;

import com.rennevan.applib.common.Common;
import com.rennevan.applib.config.HttpConfig;
import com.rennevan.applib.log.LogUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.UUID;

public class UploadFileTask{
	
	private static final String TAG = "UploadFileTask";
	
	/**
	 * Codes passed to UploadFileListener.onError.
	 */
	public static final int ERROR_TIMEOUT=0;
	public static final int ERROR_FILENOTFOUND=1;
	public static final int ERROR_IO=2;
	
	/**
	 * Task created by the latest start(); isRunning and cancel act only on this one. A new task is
	 * built on every start because an AsyncTask can execute only once.
	 */
	private AsyncTask<String, Integer, Boolean> mTask;
	private UploadFileListener mUploadFileListener;
	/**
	 * Server response body, set only when the upload was not cancelled and the response was read;
	 * handed to onFinished.
	 */
	private String returnValue;
	
	//以下是请求数据体的分界字符串和结束字符串，用来处理文本参数
	private static final String PREFIX = "--";  
	private static final String LINE_END = "\r\n";  
	/**
	 * Generated once when the class loads, so every upload in the process uses the same boundary;
	 * it appears in the Content-Type header and before and after the file part.
	 */
	private static final String BOUNDARY=UUID.randomUUID().toString();
	
	private String uploadUrl;//上传的url
	private String filepath;//文件路径
	
	//错误标识
	private int errorCode;
	
	//连接超时时间
	private int timeout=HttpConfig.TIMEOUT_UPLOADFILE;
	
	/**
	 * 设置文件路径
	 * @param filepath
	 */
	public void setFilePath(String filepath){
		this.filepath=filepath;
	}
	
	/**
	 * 设置参数，需要在doInBackground执行前设置
	 * @param mUploadFileListener
	 */
	public void setUploadFileListener(UploadFileListener mUploadFileListener){
		this.mUploadFileListener=mUploadFileListener;
	}
	
	/**
	 * 设置超时时长
	 * @param timeout
	 */
	public void setTimeout(int timeout){
		this.timeout=timeout;
	}
	
	/**
	 * 返回上传的地址
	 * @return
	 */
	public String getUploadUrl(){
		return uploadUrl;
	}
	
	/**
	 * 设置上传地址
	 * @param uploadUrl
	 */
	public void setUploadUrl(String uploadUrl){
		this.uploadUrl=uploadUrl;
	}
	
	/**
	 * 是否运行中
	 * @return
	 */
	public boolean isRunning(){
		// Checks only the cancelled flag, not whether the task has already finished.
		if(mTask!=null&&!mTask.isCancelled()){
			return true;
		}
		
		return false;
	}
	
	/**
	 * 取消任务
	 */
	public void cancel(){
		if(mTask!=null){
			// Passing true interrupts the worker thread; the upload loop also checks isCancelled()
			// and stops writing, and AsyncTask then calls onCancelled instead of onPostExecute.
			mTask.cancel(true);
		}
	}
	
	/**
	 * 开始执行任务
	 */
	public void start(){
		
		// A still-live previous task is cancelled before mTask is reassigned, because after
		// reassignment cancel() could no longer reach it.
		if(isRunning()){
			cancel();
		}

		mTask=new AsyncTask<String, Integer, Boolean>() {

			@Override
			protected Boolean doInBackground(String... params) {
				File file=new File(filepath);
				
				// A missing file fails before any connection is opened, giving ERROR_FILENOTFOUND.
				if(!file.exists()){
					errorCode=UploadFileTask.ERROR_FILENOTFOUND;
					return false;
				}
				
				// Total used for progress; e.g. a 2500-byte file is read as 1024, 1024 and 452
				// bytes, so getPercent is called with sums 1024, 2048 and 2500 against 2500.
				int fileSize=(int)file.length();
				
				HttpURLConnection conn = null; 
				DataOutputStream outStream = null;
				InputStream fin = null;
				InputStream in=null;
				
				try {
					
					URL url = new URL(params[0]);
					
					conn = (HttpURLConnection) url.openConnection();
					
					conn.setDoInput(true);      //输入
					conn.setDoOutput(true);     //输出
					conn.setUseCaches(false); 	//不使用缓存
					conn.setRequestMethod("POST");   //POST模式
					// The same timeout, in milliseconds, applies to connecting and to each read.
					conn.setReadTimeout(timeout);  //设置读取的超时时间
					conn.setConnectTimeout(timeout); //设置连接的超时时间
					conn.setRequestProperty("Connection", "Keep-Alive"); 
					conn.setRequestProperty("Charset", "UTF-8"); 
					// This boundary must match the one written around the file part, or the server
					// cannot split the body.
					conn.setRequestProperty("Content-Type", "multipart/form-data"+";"+"boundary="+BOUNDARY);
					
					outStream= new DataOutputStream(conn.getOutputStream()) ;
					
					//-----文件参数-----//
					//文件参数名
					String name="up_file";
					
					//组装文件请求参数头
					StringBuffer fileSb=new StringBuffer();
	                // Part header: --boundary and CRLF, then Content-Disposition with field
	                // up_file and the file's own name, then Content-Type, then a blank line (two
	                // CRLFs) before the raw bytes.
	                fileSb.append(PREFIX);
	                fileSb.append(BOUNDARY);
	                fileSb.append(LINE_END);
	                //从第二行开始传递文件参数(文件参数[图片、表情、文本...etc])
	                fileSb.append("Content-Disposition: form-data; name=\"").append(name).append("\"");
	                fileSb.append(";filename=\"").append(file.getName()).append("\"");
	                fileSb.append(LINE_END);
	                fileSb.append("Content-Type: application/octet-stream; charset=UTF-8");
	                fileSb.append(LINE_END);
	                fileSb.append(LINE_END);
	                
	                //将参数头的信息写入到输出流中
	                outStream.write(fileSb.toString().getBytes("UTF-8"));
	                
	                //读取文件数据，运行中时将数据写入到输出流中
	                fin=new FileInputStream(file);
	                byte[] buffer=new byte[1024];
                    int len=-1;
                    int sum=0;
                    
                    // The file is read to the end even after cancellation, but chunks and progress
                    // are only sent while the task is not cancelled.
                    while((len=fin.read(buffer))!=-1){
                    	sum+=len;
                    	if(!isCancelled()){
                    		outStream.write(buffer, 0, len);
                    		
                    		publishProgress(Common.getPercent(sum, fileSize));
                    	}
                    }
                    
                    // Closing delimiter: a CRLF ending the file data, then --boundary-- and CRLF
                    // ending the body; skipped when cancelled.
                    if(!isCancelled()){
                    	//写入文件结尾数据
                    	outStream.writeBytes(LINE_END);
                    	outStream.writeBytes(PREFIX+BOUNDARY+PREFIX+LINE_END);
	    	            outStream.flush();
                    }
	                
                    // The response is read only if not cancelled, and is decoded as UTF-8.
                    if(!isCancelled()){
                    	//读取服务器返回的内容
	    	            in=conn.getInputStream(); 
	                    int ch;  
	                    StringBuffer sb=new StringBuffer();  
	                    
	                    InputStreamReader reader=new InputStreamReader(in, "UTF-8");
	                    // Reads one char at a time until end of stream, so the whole body is held
	                    // in memory as returnValue.
	                    while((ch=reader.read())!=-1){
	                        sb.append((char)ch);
	                    }
	                    
	                    returnValue=sb.toString();
                    }
                    
				} catch (SocketTimeoutException e) {//处理超时异常
					// This catch must stay before the IOException catch; SocketTimeoutException is
					// a subclass and would otherwise be reported as ERROR_IO.
					LogUtil.log(TAG+"-doInBackground-SocketTimeoutException-e>" + e.getMessage());
					errorCode=ERROR_TIMEOUT;
					return false;
				} catch (IOException e) {//处理IO异常
					LogUtil.log(TAG+"-doInBackground-IOException-e>" + e.getMessage());
					errorCode=ERROR_IO;
					return false;
				} finally {
					
					// A failing close returns false from finally, which overrides an earlier
					// return true and turns a completed upload into ERROR_IO.
					try {
						
						// Each resource is closed only if it was opened, since an exception can
						// occur before any of them is assigned.
						if(fin!=null){
							fin.close();
						}
						
						if(outStream!=null){   //关闭文件写入流
		    	            outStream.close();
		    	        }
						
						if(in!=null){
							in.close();
						}
						
						if(conn!=null){
			    	        conn.disconnect();
			    	    }
	        		} catch (IOException e) {
	        			LogUtil.log(TAG+"-doInBackground-IOException-e>" + e.getMessage());
	        			errorCode=ERROR_IO;
	        			return false;
	        		}
				}
				return true;
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
				if(mUploadFileListener!=null){
					mUploadFileListener.onPrepare();
				}
			}
			
			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				
				// result is doInBackground's return value; errorCode is read only when it is
				// false, which is the only case where doInBackground set it.
				if(result){
					if(mUploadFileListener!=null){
						mUploadFileListener.onFinished(returnValue);
					}
				}else{
					if(mUploadFileListener!=null){
						mUploadFileListener.onError(errorCode);
					}
				}
			}
			
			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
				
				if(mUploadFileListener!=null){
					mUploadFileListener.onUpdate(values[0]);
				}
			}
			
			@Override
			protected void onCancelled() {
				// Runs on the main thread in place of onPostExecute once the task is cancelled, so
				// a cancelled upload does not reach onFinished or onError.
				super.onCancelled();
				
				if(mUploadFileListener!=null){
					mUploadFileListener.onCancel();
				}
			}

		};
		
		// The URL is fixed as params[0] here; filepath and timeout are read from the fields only
		// when the worker runs.
		mTask.execute(uploadUrl);
		
	}
	
	/**
	 * 文件上传监听器
	 *
	 */
	public interface UploadFileListener {
		
		public void onPrepare();
		
		/**
		 * Called once per chunk sent, with the value Common.getPercent returned.
		 */
		public void onUpdate(int progress);
		
		public void onCancel();
		
		public void onError(int errorCode);
		
		public void onFinished(String result);
		
	}

}
