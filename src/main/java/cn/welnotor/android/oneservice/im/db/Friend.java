/*
 * Extends the IM SDK's user record with a remark name and its spelling, which CharacterParser
 * derives at construction. It also carries two sort fields that the caller must fill in.
 * PinyinComparator orders Friends by the letters field, so a Friend whose letters were never set
 * falls into the "#" group at the end.
 */
package cn.welnotor.android.oneservice.im.db;

import android.net.Uri;
import android.text.TextUtils;

import cn.welnotor.android.oneservice.im.server.pinyin.CharacterParser;
import io.rong.imlib.model.UserInfo;

/**
 * 好友: IM 用户信息加上备注名和用于排序的拼音
 */
public class Friend extends UserInfo {
    private String displayName;
    private String nameSpelling;
    private String displayNameSpelling;
    private String letters;

    /**
     * With this constructor, displayName and its spelling both stay null, so isExitsDisplayName
     * returns false.
     */
    public Friend(String userId, String name, Uri portraitUri) {
        super(userId, name, portraitUri);
    }

    public Friend(String userId, String name, Uri portraitUri, String displayName) {
        super(userId, name, portraitUri);
        this.displayName = displayName;
        // The spelling is lower-case with spaces removed, and a null displayName gives a null
        // spelling.
        this.displayNameSpelling = CharacterParser.getInstance().getSpelling(displayName);
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * 是否有备注名
     */
    public boolean isExitsDisplayName() {
        return !TextUtils.isEmpty(displayName);
    }

    public String getNameSpelling() {
        return nameSpelling;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public String getDisplayNameSpelling() {
        return displayNameSpelling;
    }

    public String getLetters() {
        return letters;
    }

    /**
     * Read by PinyinComparator, where a null value is treated as "#" and any value starting with
     * "#" sorts after all others.
     */
    public void setLetters(String letters) {
        this.letters = letters;
    }
}
