/*
 * Builds display labels from a member type. Types 1 and 2 add a lawyer or legal practitioner
 * title, and any other type adds nothing.
 */
package cn.welnotor.android.oneservice.live.utils;

public class LiveGetName {

    public static String getName(int memberType, String userName) {
        String result = userName;
        if(memberType==1){
            result += "  律师";
        }
        if(memberType==2){
            result += "  法律执业者";
        }
        if(memberType==3){
            result += "";
        }
        return result;
    }


    /**
     * Returns an empty string for any type other than 1 or 2.
     */
    public static String getNameOrg(int memberType) {
        String result = "";
        if(memberType==1){
            result += "律师";
        }
        if(memberType==2){
            result += "法律执业者";
        }
        return result;
    }
}
