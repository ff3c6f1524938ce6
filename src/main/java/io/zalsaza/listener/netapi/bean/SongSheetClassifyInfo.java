/*
 * Holds one classification group: a group name and its child types, each with an id, a name and a
 * photo.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only ChildsBean is Serializable. A single child can be serialized, but serializing the group
 * with its list throws NotSerializableException.
 */
public class SongSheetClassifyInfo {
    private String typeName;
    private List<ChildsBean> childs;

    public String getTypeName() {
        return typeName;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public static class ChildsBean implements Serializable {
        private String songTypeId;
        private String typeName;
        private String typePhoto;

        public String getSongTypeId() {
            return songTypeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypePhoto() {
            return typePhoto;
        }
    }
}
