/*
 * Orders friends by their letters field, ignoring case. Every null value and every value starting
 * with "#" is placed after all others. The comparator keeps no state, so one shared instance
 * serves all sorts.
 */
package cn.welnotor.android.oneservice.im.server.pinyin;

import java.util.Comparator;

import cn.welnotor.android.oneservice.im.db.Friend;

/**
 * 按拼音首字母排序好友, "#" 排在最后
 */
public class PinyinComparator implements Comparator<Friend> {
    private static PinyinComparator instance;

    public static synchronized PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(Friend o1, Friend o2) {
        String l1 = o1.getLetters() == null ? "#" : o1.getLetters();
        String l2 = o2.getLetters() == null ? "#" : o2.getLetters();
        boolean other1 = l1.startsWith("#");
        boolean other2 = l2.startsWith("#");
        // Example: "A" against "#" returns -1, so "A" comes first, while two "#" values fall
        // through to the plain comparison.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return l1.compareToIgnoreCase(l2);
    }
}
