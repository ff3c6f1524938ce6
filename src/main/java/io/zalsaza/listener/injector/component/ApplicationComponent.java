package io.zalsaza.listener.injector.component;

import io.zalsaza.listener.respository.interfaces.Repository;

/**
 * Application-wide objects, built by hand in ListenerApp.
 */
public interface ApplicationComponent {

    Repository repository();
}
