package io.zalsaza.listener.event;

/**
 * Local media files were added or deleted.
 */
public class MediaUpdateEvent {
}
