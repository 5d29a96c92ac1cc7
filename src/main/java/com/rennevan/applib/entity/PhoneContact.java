/*
 * Holds a contact's name and phone number as two mutable strings.
 */
package com.rennevan.applib.entity;

public class PhoneContact {

	private String phone;
	private String name;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
