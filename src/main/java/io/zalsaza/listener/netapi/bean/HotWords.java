/*
 * Holds the list of hot search words as plain strings.
 */
package io.zalsaza.listener.netapi.bean;

import java.util.List;

public class HotWords {
    private List<String> hotWord;

    public List<String> getHotWord() {
        return hotWord;
    }
}
