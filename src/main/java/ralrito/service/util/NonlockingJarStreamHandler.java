package ralrito.service.util;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * A URLStreamHandler that prevents maintaining hold
 * on a jar file accessed through a classloader.
 */
public final class NonlockingJarStreamHandler extends URLStreamHandler
{
    /**
     * Constructs and initialises a connection to the requested URL.
     */
    protected URLConnection openConnection (URL url) throws IOException
    {
        // A fresh URL built from the string gets the default handler for its protocol, so opening
        // it does not come back into this handler.
        URL conURL = new URL(url.toString());
        URLConnection con = conURL.openConnection();
        // With caching off, each connection opens its own copy of the jar rather than a shared one
        // that stays open.
        con.setUseCaches(false);
        return con;
    }
}
