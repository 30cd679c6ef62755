/*
 * Exposes a validate method with an empty body and reportLicenceViolation, which always throws an
 * IllegalStateException saying where the licence file should be placed.
 */
package ralrito.service.dispatch;

import java.io.Serializable;

public final class StateProcessor implements Serializable
{

    static final long serialVersionUID = -8389654870926798326L;


    public void validate()
    {
    }

    public void reportLicenceViolation()
    {
        char dot = '.';
        throw new IllegalStateException("89Viewlets licence invalid, expired or missing. Licence file should be in the system classpath or placed in the root of viewlet" + dot + "jar");
    }


}
