/*
 * Declares an empty class with no fields or methods.
 */
package io.zalsaza.listener.ui.custom;

public class PayTypeDialog {

}
