/*
 * Builds the display name for a chat peer from the connection flag, the user type code and the two
 * candidate names.
 */
package cn.welnotor.android.oneservice.im.utils;

public class GetName {
    //控制用户名的显示
    //参数：是否是连接用户，用户类型，接口获取名称，本地获取名称
    public static String getName(boolean isClient, int isLawyer, String imid, String name) {
        if (!isClient) {
            name = imid + "（客户）";
        } else {
            if ("IBSO1".equals(imid) || "BISO6".equals(imid)) {
                return "好律师网";
            }
            if ("好律师客服".equals(imid)) {
                return "好律师客服";
            }
            if (isLawyer == 1 && !"好律师网".equals(imid)) {
                imid = imid + "（律师）";
            }
            if (isLawyer == 2) {
                imid = imid + "（法律执业者）";
            }
            // With type 3 the locally passed name is kept, so no suffix added to imid above
            // reaches the result.
            if (isLawyer != 3) {
                name = imid;
            }
        }

        return name;
    }
}
