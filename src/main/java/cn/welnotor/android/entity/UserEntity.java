/*
 * Holds the state of one user as mutable fields with getters and setters and no logic: identity,
 * contact data, third-party ids, session tokens and flags. Booleans default to false and ints and
 * longs to 0 until set, so an unset id reads 0 rather than null.
 */
package cn.welnotor.android.entity;

public class UserEntity {

	private int id;
	/**
	 * token and imToken are independent Strings; setting one never updates the other.
	 */
	private String token;
	private String mobile;
	private String nickName;
	private String email;
	/**
	 * password is stored and returned as the same String, with no transformation in this class.
	 */
	private String password;
	/**
	 * isLawyer and isOrg keep the is prefix in the field name, so their accessors are getIsLawyer,
	 * setIsLawyer, getIsOrg and setIsOrg, while the separate login flag uses isLogin.
	 */
	private boolean isLawyer;
	/**
	 * thirdqqId, thirdsinaId and thirdwxId are separate nullable Strings, and snsBound is a String
	 * that this class never recomputes from them.
	 */
	private String thirdqqId;
	private String thirdsinaId;
	private String thirdwxId;
	private boolean login;
	private String snsBound;
	private String uuid;
	private String headPortrait;
	private boolean isOrg;
	private String ettixtle;
	private String etcontent;
	private String filekey;
	/**
	 * time is a primitive long, so it reads 0 until setTime is called.
	 */
	private long time;
	private String m;
	private String c;
	private String script;
	private String result;
	/**
	 * areaId is an int that reads 0 when unset, whereas sendMessageLawyerId is held as a String.
	 */
	private int areaId;
	private String imToken;
	private String sendMessageLawyerId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean getIsLawyer() {
		return isLawyer;
	}

	public void setIsLawyer(boolean isLawyer) {
		this.isLawyer = isLawyer;
	}

	public String getThirdqqId() {
		return thirdqqId;
	}

	public void setThirdqqId(String thirdqqId) {
		this.thirdqqId = thirdqqId;
	}

	public String getThirdsinaId() {
		return thirdsinaId;
	}

	public void setThirdsinaId(String thirdsinaId) {
		this.thirdsinaId = thirdsinaId;
	}

	public String getThirdwxId() {
		return thirdwxId;
	}

	public void setThirdwxId(String thirdwxId) {
		this.thirdwxId = thirdwxId;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public String getSnsBound() {
		return snsBound;
	}

	public void setSnsBound(String snsBound) {
		this.snsBound = snsBound;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public boolean getIsOrg() {
		return isOrg;
	}

	public void setIsOrg(boolean isOrg) {
		this.isOrg = isOrg;
	}

	public String getEttixtle() {
		return ettixtle;
	}

	public void setEttixtle(String ettixtle) {
		this.ettixtle = ettixtle;
	}

	public String getEtcontent() {
		return etcontent;
	}

	public void setEtcontent(String etcontent) {
		this.etcontent = etcontent;
	}

	public String getFilekey() {
		return filekey;
	}

	public void setFilekey(String filekey) {
		this.filekey = filekey;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getImToken() {
		return imToken;
	}

	public void setImToken(String imToken) {
		this.imToken = imToken;
	}

	public String getSendMessageLawyerId() {
		return sendMessageLawyerId;
	}

	public void setSendMessageLawyerId(String sendMessageLawyerId) {
		this.sendMessageLawyerId = sendMessageLawyerId;
	}
}
