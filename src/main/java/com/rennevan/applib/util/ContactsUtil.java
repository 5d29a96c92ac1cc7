/*
 * Reads names and phone numbers from the device contacts or the SIM card through a
 * ContentResolver. It keeps only rows whose number passes ValidateUtil.isPhone, and joins the kept
 * numbers into one delimited string.
 */
package com.rennevan.applib.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.rennevan.applib.entity.PhoneContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录工具类
 */
public class ContactsUtil {

	/**
	 * The two index constants are positions in this projection, so their values must match its
	 * order.
	 */
	private static final String[] PHONES_PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER };

	private static final int PHONES_DISPLAY_NAME_INDEX = 0;

	private static final int PHONES_NUMBER_INDEX = 1;

	/**
	 * 获取通讯录内容list
	 * 
	 * @param mContactsType
	 *            为1时，从系统通讯录中获取；为2时，从SIM卡的通讯录中获取
	 * @return 联系人列表
	 */
	public static List<PhoneContact> getPhoneContacts(Context context, int mContactsType) {
		List<PhoneContact> plist = new ArrayList<PhoneContact>();
		Cursor phoneCursor = null;
		Uri uri = null;
		ContentResolver resolver = context.getContentResolver();

		// 联系人的Uri
		if (mContactsType == 1) {
			uri = Phone.CONTENT_URI;
		}
		// SIM卡的Uri
		else if (mContactsType == 2) {
			uri = Uri.parse("content://icc/adn");
		}

		// 得到手机通讯录联系人信息
		phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null, null);
		// A null cursor from the query gives an empty list rather than an error.
		if (phoneCursor != null) {
			// 循环遍历手机通讯录联系人，取得号码和姓名
			while (phoneCursor.moveToNext()) {
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);

				// 号码为空或不是有效手机号时，跳过此次循环
				if (TextUtils.isEmpty(phoneNumber) || !ValidateUtil.isPhone(phoneNumber)) {
					continue;
				}

				// 得到联系人名称
				String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
				// 将电话号码和联系人名称装入PhoneContact中
				PhoneContact p = new PhoneContact();
				p.setName(contactName);
				p.setPhone(phoneNumber);
				plist.add(p);
			}
			phoneCursor.close();
		}
		return plist;
	}

	/**
	 * 拼接所有联系人的手机号，以token分隔，并去掉最后一个字符
	 */
	public static String getPostString(List<PhoneContact> contacts, String token) {
		String str = "";
		int size = contacts.size();
		for (int i = 0; i < size; i++) {
			str += contacts.get(i).getPhone() + token;
		}
		if (str.length() == 0) {
			return str;
		}
		// Only the last character is dropped: numbers "123" and "456" with token "," build
		// "123,456," and return "123,456". An empty list returns the empty string at once.
		return str.substring(0, str.length() - 1);
	}
}
