/*
 * Empty serializable type, used as the header payload of MineMultiInfo rows.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

import java.io.Serializable;

public class MineHeaderInfo implements Serializable {
}
