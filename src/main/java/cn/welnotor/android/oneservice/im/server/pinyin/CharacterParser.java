/*
 * Uses the platform's ICU transliterator, available from API level 24, built once and shared by
 * all callers.
 */
package cn.welnotor.android.oneservice.im.server.pinyin;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音(小写, 无声调, 不分隔), 其他字符原样保留
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator;

    private CharacterParser() {
        // The rules run in order: Han to Latin, then accents stripped to plain ASCII, then
        // lower-case.
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Lower");
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSpelling(String text) {
        if (text == null) {
            return null;
        }
        // Removes the spaces the Han step puts between syllables, so "张三" goes from "zhang san" to
        // "zhangsan".
        return transliterator.transliterate(text).replace(" ", "");
    }
}
