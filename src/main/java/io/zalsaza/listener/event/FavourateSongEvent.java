package io.zalsaza.listener.event;

/**
 * The favourite state of the current song changed.
 */
public class FavourateSongEvent {
}
