/*
 * Declares a tools class that has no fields or methods.
 */
package io.zalsaza.listener.netapi.tools;

public class ParameterCreater {
}
