package io.zalsaza.listener.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: launches the app from its launcher activity on the host, then walks the steps
 * given in the system property "steps" (see README), printing each screen and writing screenshots
 * to target/screens. Its name doesn't end in Test, so a plain "mvn test" leaves it out.
 */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() {
        AppHost host = new AppHost();
        host.launchApp();
        host.report("launch");
        host.waitForWork();
        host.run(System.getProperty("steps", ""));
    }
}
