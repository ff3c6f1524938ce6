/*
 * Empty bean class; it declares no fields, constructors or methods.
 */
package io.zalsaza.listener.bean;

public class MusicMenuItem {
}
