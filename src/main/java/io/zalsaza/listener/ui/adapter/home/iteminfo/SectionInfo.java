/*
 * Holds a section heading's text, fixed at construction and only read afterwards through its
 * getter.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

/**
 * 分组标题
 */

public class SectionInfo {

    private String sectionTitle;

    public SectionInfo(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }
}
