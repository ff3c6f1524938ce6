package io.zalsaza.listener.ui.adapter.home.iteminfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多布局使用
 */

public abstract class BaseMultiItemEntity implements MultiItemEntity {
}
