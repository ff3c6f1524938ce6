/*
 * Subclasses the support-library FileProvider with no changes, giving it its own class name.
 */
package io.zalsaza.listener.util.home;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
