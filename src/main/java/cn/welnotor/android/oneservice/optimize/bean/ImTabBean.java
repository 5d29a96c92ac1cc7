/*
 * Holds the state a messaging tab reads: whether a lawyer is bound, whether related order or
 * cloud-reminder entries exist, the free-consult flag, a creation time, the free letter count, a
 * first-login flag, the two prompt texts and an identity code. It has no logic of its own. Three
 * boolean fields are reached through two accessor pairs each, one of them named with an extra
 * "Is". Code using either naming therefore reads and writes the same value.
 */
package cn.welnotor.android.oneservice.optimize.bean;

public class ImTabBean {
    private boolean isExist ;//是否有绑定律师
    private boolean isExistelevanceOrder ;//是否绑定律师后面是否存在律师信后发过来的消息，用户拒绝了
    private boolean isExistYTZOrder ;//云提醒 是否存在
    private boolean isResidueTimes;//免费咨询次数
    private long createServertime;//当前虚拟组创建时间
    private int times;//免费律师信次数
    private boolean isfirst;//第一次登录云提醒
    private String userPrompt;//用户提示
    private String lawyerPrompt;//律师提示
    private int identity;// 身份

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public boolean isExistelevanceOrder() {
        return isExistelevanceOrder;
    }

    public void setExistelevanceOrder(boolean existelevanceOrder) {
        isExistelevanceOrder = existelevanceOrder;
    }


    public boolean isExistYTZOrder() {
        return isExistYTZOrder;
    }

    public void setExistYTZOrder(boolean existYTZOrder) {
        isExistYTZOrder = existYTZOrder;
    }

    public boolean isResidueTimes() {
        return isResidueTimes;
    }

    public void setResidueTimes(boolean residueTimes) {
        isResidueTimes = residueTimes;
    }


    public long getCreateServertime() {
        return createServertime;
    }

    public void setCreateServertime(long createServertime) {
        this.createServertime = createServertime;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public boolean isIsfirst() {
        return isfirst;
    }

    public void setIsfirst(boolean isfirst) {
        this.isfirst = isfirst;
    }

    public String getUserPrompt() {
        return userPrompt;
    }

    public void setUserPrompt(String userPrompt) {
        this.userPrompt = userPrompt;
    }

    public String getLawyerPrompt() {
        return lawyerPrompt;
    }

    public void setLawyerPrompt(String lawyerPrompt) {
        this.lawyerPrompt = lawyerPrompt;
    }

    /**
     * Second accessor pair for isExist. setIsExist and setExist write the same field, so whichever
     * is called last decides the value.
     */
    public boolean isIsExist() {
        return isExist;
    }

    public void setIsExist(boolean exist) {
        isExist = exist;
    }

    /**
     * Same field as isExistelevanceOrder()/setExistelevanceOrder; both pairs always agree.
     */
    public boolean isIsExistelevanceOrder() {
        return isExistelevanceOrder;
    }

    public void setIsExistelevanceOrder(boolean existelevanceOrder) {
        isExistelevanceOrder = existelevanceOrder;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * Same field as isExistYTZOrder()/setExistYTZOrder; a value set through one pair is read back
     * through the other.
     */
    public boolean isIsExistYTZOrder() {
        return isExistYTZOrder;
    }

    public void setIsExistYTZOrder(boolean exist) {
        isExistYTZOrder = exist;
    }
}
