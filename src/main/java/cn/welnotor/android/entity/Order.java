/*
 * Holds one order row as thirteen String fields with getters and setters and no logic, so even the
 * cost, time and state values come in and go out as text.
 */
package cn.welnotor.android.entity;

public class Order {

	/**
	 * Each field is set to null explicitly, which matches Java's default for object fields, so an
	 * unset value reads back as null.
	 */
	private String id = null;
	private String ordNo = null;
	private String title = null;
	private String ordType = null;
	private String ordTypeName = null;
	private String ordTime = null;
	/**
	 * cost and costStr are stored separately; neither is computed from the other, and setting one
	 * does not change the other.
	 */
	private String cost = null;
	private String costStr = null;
	private String ordStateId = null;
	private String ordStateName = null;
	/**
	 * userButton and lawButton are plain strings; nothing in this class parses or checks them.
	 */
	private String userButton = null;
	private String lawButton = null;
	private String isInstalment = null;

	/**
	 * No-argument constructor that leaves every field null; the class declares no other
	 * constructor.
	 */
	public Order() {

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrdNo() {
		return ordNo;
	}

	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrdType() {
		return ordType;
	}

	public void setOrdType(String ordType) {
		this.ordType = ordType;
	}

	public String getOrdTypeName() {
		return ordTypeName;
	}

	public void setOrdTypeName(String ordTypeName) {
		this.ordTypeName = ordTypeName;
	}

	public String getOrdTime() {
		return ordTime;
	}

	public void setOrdTime(String ordTime) {
		this.ordTime = ordTime;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getCostStr() {
		return costStr;
	}

	public void setCostStr(String costStr) {
		this.costStr = costStr;
	}

	public String getOrdStateId() {
		return ordStateId;
	}

	public void setOrdStateId(String ordStateId) {
		this.ordStateId = ordStateId;
	}

	public String getOrdStateName() {
		return ordStateName;
	}

	public void setOrdStateName(String ordStateName) {
		this.ordStateName = ordStateName;
	}

	public String getUserButton() {
		return userButton;
	}

	public void setUserButton(String userButton) {
		this.userButton = userButton;
	}

	public String getLawButton() {
		return lawButton;
	}

	public void setLawButton(String lawButton) {
		this.lawButton = lawButton;
	}

	public String getIsInstalment() {
		return isInstalment;
	}

	public void setIsInstalment(String isInstalment) {
		this.isInstalment = isInstalment;
	}

}
