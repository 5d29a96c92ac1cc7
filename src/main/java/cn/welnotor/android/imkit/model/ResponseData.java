/*
 * Generic holder for the fields s, m and c and a payload d of type T, each with a getter and
 * setter. toString prints all four, using the payload's own toString.
 */
package cn.welnotor.android.imkit.model;

public class ResponseData<T> {

    private boolean s;
    private String m;
    private String c;
    private T d;

    public boolean isS() {
        return s;
    }

    public void setS(boolean s) {
        this.s = s;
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

    public T getD() {
        return d;
    }

    public void setD(T d) {
        this.d = d;
    }

    @Override
    public String toString() {
        return "ResponseData{s=" + s + ", m=" + m + ", c=" + c + ", d=" + d + "}";
    }
}
