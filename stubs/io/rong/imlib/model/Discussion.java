// Stand-in for RongCloud's Discussion: a plain value of a discussion group's members.
package io.rong.imlib.model;

import java.util.List;

public class Discussion {
    private final List<String> memberIdList;

    public Discussion(List<String> memberIdList) {
        this.memberIdList = memberIdList;
    }

    public List<String> getMemberIdList() {
        return memberIdList;
    }
}
