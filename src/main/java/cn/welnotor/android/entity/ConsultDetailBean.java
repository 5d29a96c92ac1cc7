/*
 * List-based holder, extending Result, for a consult head plus user replies, user pursue entries
 * and lawyer replies. A new instance starts with an empty OwnConsultReplyHead and three empty
 * ArrayLists, so the getters return non-null values unless a setter stores null.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.entity.xin.Result;

import java.util.ArrayList;
import java.util.List;

public class ConsultDetailBean extends Result {
    private OwnConsultReplyHead consult;
    private List<LawyerReply> userReply = new ArrayList<LawyerReply>();
    private List<UserPursue> userPursue = new ArrayList<UserPursue>();
    private List<LawyerReply> lawyerReply = new ArrayList<LawyerReply>();

    /**
     * The constructor runs after the field initializers, so consult starts as a fresh
     * OwnConsultReplyHead rather than null.
     */
    public ConsultDetailBean() {
        userPursue = new ArrayList<UserPursue>();
        consult = new OwnConsultReplyHead();
    }

    public List<LawyerReply> getLawyerReply() {
        return lawyerReply;
    }

    public void setLawyerReply(List<LawyerReply> lawyerReply) {
        this.lawyerReply = lawyerReply;
    }

    public List<LawyerReply> getUserReply() {
        return userReply;
    }

    public void setUserReply(List<LawyerReply> userReply) {
        this.userReply = userReply;
    }

    public OwnConsultReplyHead getConsult() {
        return consult;
    }

    public void setConsult(OwnConsultReplyHead consult) {
        this.consult = consult;
    }

    public List<UserPursue> getUserPursue() {
        return userPursue;
    }

    public void setUserPursue(List<UserPursue> userPursue) {
        this.userPursue = userPursue;
    }

}
