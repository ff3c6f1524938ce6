/*
 * Sorts singer lists in place by a letter key taken from the first character of each name: the
 * pinyin of a Chinese character via pinyin4j, otherwise that character uppercased. The key is
 * stored in each item's sortLetters before Collections.sort runs, and the same list object is
 * returned. sort handles plain SingerInfo items, sort1 the SingerMutilInfo wrappers.
 */
package io.zalsaza.listener.util.home;

import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SingerMutilInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Description : 工具类 字母排序转换.
 */
public class WordSortUtil {

    /**
     * 返回一个排序好的list
     *
     * @param list 歌手列表
     */
    public static List<SingerMutilInfo> sort1(List<SingerMutilInfo> list) {
        String[] rb = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            SingerMutilInfo s1 = list.get(i);
            SingerInfo s = s1.getSingerInfo();
            String name = s.getSingerName();
            //首字为汉字时取其拼音，否则取首字符，转为大写作为排序字母
            String[] rbs = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
            if (rbs != null) {
                rb[i] = rbs[0].toUpperCase();
            } else {
                // A name such as "adele" gets the key "A".
                rb[i] = "" + name.toUpperCase().charAt(0);
            }
            s1.sortLetters = rb[i];
        }
        PinyinComparator1 bbc = new PinyinComparator1();
        Collections.sort(list, bbc);
        return list;
    }
    public static List<SingerInfo> sort(List<SingerInfo> list) {
        String[] rb = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            SingerInfo s = list.get(i);
            String name = s.getSingerName();
            //首字为汉字时取其拼音，否则取首字符，转为大写作为排序字母
            String[] rbs = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
            if (rbs != null) {
                rb[i] = rbs[0].toUpperCase();
            } else {
                rb[i] = "" + name.toUpperCase().charAt(0);
            }
            s.sortLetters = rb[i];
        }
        PinyinComparator bbc = new PinyinComparator();
        Collections.sort(list, bbc);
        return list;
    }
    static class PinyinComparator implements Comparator<SingerInfo> {

        @Override
        public int compare(SingerInfo o1, SingerInfo o2) {
            if (o1.sortLetters.equals("@")
                    || o2.sortLetters.equals("#")) {
                return -1;
            } else if (o1.sortLetters.equals("#")
                    || o2.sortLetters.equals("@")) {
                return 1;
            } else {
                return o1.sortLetters.compareTo(o2.sortLetters);
            }
        }
    }

    static class PinyinComparator1 implements Comparator<SingerMutilInfo> {

        @Override
        public int compare(SingerMutilInfo o1, SingerMutilInfo o2) {
            if (o1.sortLetters.equals("@")
                    || o2.sortLetters.equals("#")) {
                return -1;
            } else if (o1.sortLetters.equals("#")
                    || o2.sortLetters.equals("@")) {
                return 1;
            } else {
                return o1.sortLetters.compareTo(o2.sortLetters);
            }
        }
    }
}
