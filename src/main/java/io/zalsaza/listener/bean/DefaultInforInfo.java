/*
 * Empty bean class with no fields, constructors or methods.
 */
package io.zalsaza.listener.bean;

public class DefaultInforInfo {
}
