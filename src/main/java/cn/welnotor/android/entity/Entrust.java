/*
 * Serializable record of an order. Every field, including the id, time, state, price, count and
 * remaining date, is stored as a String. The accessors pass values through unchanged, with no
 * parsing or validation. The class does not extend Result and does not override equals, so two
 * instances compare equal only when they are the same object.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class Entrust implements Serializable {

    /**
     * A String id, unlike the long ids of the contract entities, so comparisons must use equals
     * rather than ==.
     */
    private String id;
    private String ordNo;
    private String title;
    private String ordTime;
    private String ordStateId;
    private String ctype;
    private String ordTypename;
    private String urgent;
    private String lawcount;
    /**
     * price, lawcount, urgent and surplusDate are plain text. A caller that needs a number or date
     * must parse it and handle null or non-numeric values; for example, Integer.parseInt(null)
     * throws NumberFormatException.
     */
    private String price;
    private String surplusDate;
    private String ordType;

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

    public String getOrdTime() {
        return ordTime;
    }

    public void setOrdTime(String ordTime) {
        this.ordTime = ordTime;
    }

    public String getOrdStateId() {
        return ordStateId;
    }

    public void setOrdStateId(String ordStateId) {
        this.ordStateId = ordStateId;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getOrdTypename() {
        return ordTypename;
    }

    public void setOrdTypename(String ordTypename) {
        this.ordTypename = ordTypename;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getLawcount() {
        return lawcount;
    }

    public void setLawcount(String lawcount) {
        this.lawcount = lawcount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSurplusDate() {
        return surplusDate;
    }

    public void setSurplusDate(String surplusDate) {
        this.surplusDate = surplusDate;
    }

    public String getOrdType() {
        return ordType;
    }

    public void setOrdType(String ordType) {
        this.ordType = ordType;
    }
}
