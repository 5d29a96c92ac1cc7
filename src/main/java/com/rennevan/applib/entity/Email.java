package com.rennevan.applib.entity;

import java.util.List;

public class Email {

	private List<String> filePaths;
	private String type;
	private List<Object> toAddresses;
	private List<Object> ccAddresses;
	private List<Object> bccAddresses;
	private String subject;
	private String text;
	private String dialogTitle;

	public List<String> getFilePaths() {
		return filePaths;
	}

	public void setFilePaths(List<String> filePaths) {
		this.filePaths = filePaths;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<Object> getToAddresses() {
		return toAddresses;
	}

	public void setToAddresses(List<Object> toAddresses) {
		this.toAddresses = toAddresses;
	}

	public List<Object> getCcAddresses() {
		return ccAddresses;
	}

	public void setCcAddresses(List<Object> ccAddresses) {
		this.ccAddresses = ccAddresses;
	}

	public List<Object> getBccAddresses() {
		return bccAddresses;
	}

	public void setBccAddresses(List<Object> bccAddresses) {
		this.bccAddresses = bccAddresses;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDialogTitle() {
		return dialogTitle;
	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}
}
