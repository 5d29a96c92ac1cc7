/*
 * Declares seven private String fields, all null at construction, and no constructor or accessors
 * of its own.
 */
package cn.welnotor.android.entity;

public class PersonInfoUpdate {
	
	private String result;
	
	private String gender;
	
	private String address;

	
	private String mobileStatus;
	private String mobileExist;
	private String emailStatus;
	private String emailExist;

}
