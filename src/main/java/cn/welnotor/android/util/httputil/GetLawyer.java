/*
 * Plain data holder with two boolean flags and a nested ExtVo2Bean that carries a third, each read
 * and written through a getter and setter pair; the booleans start false and extVo2 starts null.
 */
package cn.welnotor.android.util.httputil;

public class GetLawyer {

    /**
     * Stays null until setExtVo2 is called, so getExtVo2 can return null.
     */
    private ExtVo2Bean extVo2;
    private boolean isYuYin;
    private boolean isShiPin;

    public ExtVo2Bean getExtVo2() {
        return extVo2;
    }

    public void setExtVo2(ExtVo2Bean extVo2) {
        this.extVo2 = extVo2;
    }

    public boolean isIsYuYin() {
        return isYuYin;
    }

    public void setIsYuYin(boolean isYuYin) {
        this.isYuYin = isYuYin;
    }

    public boolean isIsShiPin() {
        return isShiPin;
    }

    public void setIsShiPin(boolean isShiPin) {
        this.isShiPin = isShiPin;
    }

    public static class ExtVo2Bean {

        private boolean isLawyer;

        public boolean isIsLawyer() {
            return isLawyer;
        }

        public void setIsLawyer(boolean isLawyer) {
            this.isLawyer = isLawyer;
        }
    }
}
