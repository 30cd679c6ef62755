/*
 * Maps three tierlet names to the classes that serve them. The constructor records each name with
 * its lifecycle type in the inherited name list and type table, and makeTierlet builds a new
 * instance for a known name. Home and Problem are registered as stateless, Form as conversational.
 */
import ralrito.exception.ViewletDispatchException;
import ralrito.service.dispatch.AbstractTierletFactory;
import ralrito.ui.Tierlet;

import example.Form;
import example.Home;
import example.Problem;

/**
 * The tierlet factory of the example application: it registers the
 * tierlets' names and types and makes them. It is the class the tierlet
 * compiler would generate.
 */
public class DefaultTierletFactory extends AbstractTierletFactory {

    public static final String HOME = "tierlet:demo/home";
    public static final String FORM = "tierlet:demo/form";
    public static final String PROBLEM = "tierlet:demo/problem";

    public DefaultTierletFactory() {
        register(HOME, TIERLET_TYPE_STATELESS);
        register(FORM, TIERLET_TYPE_CONVERSATIONAL);
        register(PROBLEM, TIERLET_TYPE_STATELESS);
    }

    private void register(String tierletName, String type) {
        tierletNames.add(tierletName);
        addTierletType(tierletName, type);
    }

    public boolean isStrict() {
        return true;
    }

    public Tierlet makeTierlet(String tierletName) throws ViewletDispatchException {
        if (HOME.equals(tierletName)) {
            return new Home();
        } else if (FORM.equals(tierletName)) {
            return new Form();
        } else if (PROBLEM.equals(tierletName)) {
            return new Problem();
        }
        // Any other name ends here, null included, because equals is always called on the
        // constants and never on the argument.
        throw new ViewletDispatchException("Tierlet \"" + tierletName + "\" is undefined");
    }
}
