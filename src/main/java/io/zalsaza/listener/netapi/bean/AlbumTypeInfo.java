/*
 * Holds two lists of BaseTypeInfo options, areas and factions; either may be null when never set,
 * and toString prints each list through the list's own toString.
 */
package io.zalsaza.listener.netapi.bean;

import java.util.List;

public class AlbumTypeInfo {
    private List<BaseTypeInfo> albumArea;
    private List<BaseTypeInfo> albumFaction;

    /**
     * Returns the stored list itself, so changes to it show here.
     */
    public List<BaseTypeInfo> getAlbumArea() {
        return albumArea;
    }

    public void setAlbumArea(List<BaseTypeInfo> albumArea) {
        this.albumArea = albumArea;
    }

    public List<BaseTypeInfo> getAlbumFaction() {
        return albumFaction;
    }

    public void setAlbumFaction(List<BaseTypeInfo> albumFaction) {
        this.albumFaction = albumFaction;
    }

    @Override
    public String toString() {
        return "AlbumTypeInfo{" +
                "albumArea=" + albumArea +
                ", albumFaction=" + albumFaction +
                '}';
    }
}
