/*
 * Fills UpgradeDialog's view fields from a given root view by id, failing through
 * Utils.findRequiredViewAsType when a view is missing or has the wrong type. It keeps the target
 * so unbind can null those five fields, then clears its own reference, so a second unbind throws
 * IllegalStateException.
 */
package io.zalsaza.listener.util.home.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class UpgradeDialog_ViewBinding<T extends UpgradeDialog> implements Unbinder {
    /**
     * Null after unbind, which is what makes a repeated unbind fail.
     */
    protected T target;

    @UiThread
    public UpgradeDialog_ViewBinding(T target, View source) {
        this.target = target;

        // The string argument names the field for the exception message when the lookup fails.
        target.dialogUpgradeContent = Utils.findRequiredViewAsType(source, R.id.dialog_upgrade_content, "field 'dialogUpgradeContent'", TextView.class);
        target.dialogUpgradeYesBtb = Utils.findRequiredViewAsType(source, R.id.dialog_upgrade_yes_btb, "field 'dialogUpgradeYesBtb'", TextView.class);
        target.dialogUpgradeProgressBar = Utils.findRequiredViewAsType(source, R.id.dialog_upgrade_progressBar, "field 'dialogUpgradeProgressBar'", ProgressBar.class);
        target.dialogUpgradeText = Utils.findRequiredViewAsType(source, R.id.dialog_upgrade_text, "field 'dialogUpgradeText'", TextView.class);
        target.dialogUpgradeDownloadinglayout = Utils.findRequiredViewAsType(source, R.id.dialog_upgrade_downloadinglayout, "field 'dialogUpgradeDownloadinglayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling releases the views so the dialog no longer holds them after unbinding.
        target.dialogUpgradeContent = null;
        target.dialogUpgradeYesBtb = null;
        target.dialogUpgradeProgressBar = null;
        target.dialogUpgradeText = null;
        target.dialogUpgradeDownloadinglayout = null;

        this.target = null;
    }
}
