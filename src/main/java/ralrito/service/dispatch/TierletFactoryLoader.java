/*
 * Finds a class named DefaultTierletFactory by its unqualified name through Class.forName and
 * builds a fresh instance of it on each loadFactory call. If the class is missing, loadFactory
 * throws a ViewletDispatchException telling the user to run the tierlet compiler; instantiation
 * and access failures are wrapped unchanged.
 */
package ralrito.service.dispatch;

import java.io.Serializable;

import ralrito.exception.ViewletDispatchException;

public final class TierletFactoryLoader implements Serializable
{

    public static final String TIERLET_FACTORY_CLASS_NAME = "DefaultTierletFactory";

    public TierletFactoryLoader()
    {
    }

    public TierletFactory loadFactory() throws ViewletDispatchException
    {
        try
        {
            Class clazz = Class.forName(TIERLET_FACTORY_CLASS_NAME);
            // newInstance needs an accessible no-argument constructor; a class that does not
            // implement TierletFactory fails here with an unchecked ClassCastException instead of
            // a dispatch exception.
            return (TierletFactory) clazz.newInstance();
        } catch (ClassNotFoundException ex)
        {
            throw new ViewletDispatchException(
                    "Can not find class \"DefaultTierletFactory\". Tierlet compiler should be used against war file containing tierlets before deployment to the container");
        } catch (InstantiationException ex)
        {
            throw new ViewletDispatchException(ex);
        } catch (IllegalAccessException ex)
        {
            throw new ViewletDispatchException(ex);
        }
    }
}
