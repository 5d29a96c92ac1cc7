/*
 * Has two public fields, status and picUrl, which are read and written directly with no accessors.
 */
package cn.welnotor.android.entity;

public class ZipEntity {

	public boolean status;
	public String picUrl;
}
