package io.zalsaza.listener.event;

/**
 * The current track, its metadata or the play state changed.
 */
public class MetaChangedEvent {
}
