package ralrito.ui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ralrito.util.StringUtils;

/**
 * <code>Parameters</code> maintains request parameters for {@link Tierlet#execute executing} tierlet.
 */
public final class Parameters implements Serializable {

    /**
     * Serialized Parameters objects carry this value, so changing it stops previously serialized
     * instances from being read back.
     */
    static final long serialVersionUID = -5426273907331328121L;

    /**
     * Tierlet error status code event parameter name.
     */
    public static final String PARAM_ERROR_STATUS_CODE = "ralrito-error-status-code";

    /**
     * Original request URL event parameter name.
     */
    public static final String PARAM_ERROR_REQUEST_URL = "ralrito-error-request-url";

    /**
     * Original requested tierlet url parameter name.
     */
    public static final String PARAM_ERROR_TIERLET_URL = "ralrito-error-tierlet-url";

    /**
     * Error exception class name parameter name.
     */
    public static final String PARAM_ERROR_EXCEPTION_CLASS_NAME = "ralrito-error-exception-class-name";

    /**
     * Error exception toString() parameter name.
     */
    public static final String PARAM_ERROR_EXCEPTION_STRING = "ralrito-error-exception-string";

    /**
     * Error exception stacktrace parameter name.
     */
    public static final String PARAM_ERROR_EXCEPTION_STACKTRACE = "ralrito-error-exception-stacktrace";

    /**
     * Maps each name to a String[] of its values in the order they were added; addParameter never
     * stores an empty array or a blank value.
     */
    private Map parameters = null;

    /**
     * Return <code>Parameters</code> object's size.
     *
     * @return a <code>int</code> containing the number of parameters in this object.
     */
    public int size () {

        return parameters.size ();
    }

    /**
     * Return a parameter <code>parameterName</code> first value.
     * Same as <code>getParameterValues(parameterName)[0]</code>.
     *
     * @param parameterName A parameter name.
     * @return Parameter value or null if no value exists for given parameter.
     */
    public String getParameterValue (final String parameterName) {

        validateParameterName (parameterName);

        String[] paramValues = getParameterValues (parameterName);

        // The length check covers arrays supplied through the map constructor, which bypasses
        // addParameter and may hold empty arrays.
        if (paramValues != null && paramValues.length > 0)

            return paramValues[0];

        return null;
    }

    /**
     * Return an array of all parameter values for parameter <code>parameterName</code>.
     *
     * @param parameterName A parameter name.
     * @return An array of Strings containing all parameter values of <code>parameterName</code> or null if no parameter by that name exists.
     */
    public String[] getParameterValues (final String parameterName) {

        validateParameterName (parameterName);

        // Values supplied through the map constructor must be String[]; any other value type makes
        // this cast throw ClassCastException.
        return (String[]) parameters.get (parameterName);
    }

    /**
     * Return an array of parameter names; the array is empty if no parameters are defined.
     *
     * @return An array of parameter names.
     */
    public String[] getParameterNames () {

        // Names come out in HashMap iteration order, which is unspecified and can change as
        // parameters are added or removed.
        Set keySet = parameters.keySet ();

        String[] result = new String[keySet.size ()];

        int counter = 0;

        for (Iterator i = keySet.iterator (); i.hasNext (); )

            result[counter++] = (String) i.next ();

        return result;
    }

    /**
     * Adds parameter value to existing parameter, or creates a new parameter.
     * If parameter value for a parameter already exists the new value is added,
     * thus turning parameter to multi-valued parameter.
     *
     * @param parameterName Parameter name.
     * @param parameterValue Parameter value.
     */
    public void addParameter (final String parameterName, final String parameterValue) {

        validateParameterName (parameterName);

        validateParameterValue (parameterName, parameterValue);

        String[] newValues = null;

        if (parameters.containsKey (parameterName)) {

            String[] oldValues = (String[]) parameters.get (parameterName);

            // A new array is built each time, so arrays returned earlier by getParameterValues
            // keep their old contents; adding "b" to ["a"] stores a fresh ["a", "b"].
            newValues = new String[oldValues.length + 1];

            System.arraycopy (oldValues, 0, newValues, 0, oldValues.length);

            newValues[oldValues.length] = parameterValue;

            parameters.put (parameterName, newValues);

        } else {

            newValues = new String[1];

            newValues[0] = parameterValue;
        }

        parameters.put (parameterName, newValues);
    }

    /**
     * Adds integer parameter value to existing parameter, or creates a new parameter.
     * If parameter value for a parameter already exists the new value is added,
     * thus turning parameter to multi-valued parameter.
     *
     * @param parameterName Parameter name.
     * @param parameterValue Parameter value.
     */
    public void addParameter (final String parameterName, final int parameterValue) {

        // The int is stored as its decimal string, so -5 becomes "-5" and is returned as a String.
        addParameter (parameterName, Integer.toString (parameterValue));
    }

    /**
     * Checks if there is a parameter set by that name and returns
     * <code>true</code> if such parameter exists or <code>false</code> if the
     * parameter doesn't exit.
     *
     * @param paramName Name of parameter.
     * @return <code>true</code> if parameter exists, <code>false</code> if parameter doesn't exist.
     */
    public boolean isParameterPresent (final String paramName) {

        validateParameterName (paramName);

        return parameters.containsKey (paramName);
    }

    /**
     * Removes parameter from this object.
     *
     * @param paramName Name of parameter.
     */
    public void removeParameter (final String paramName) {

        validateParameterName (paramName);

        parameters.remove (paramName);
    }

    /**
     * Every public method that takes a name calls this first, so no null or blank key is ever read
     * or written.
     */
    private void validateParameterName (final String name) {

        if (StringUtils.isNull (name) || StringUtils.isBlank (name))

            throw new IllegalArgumentException ("Parameter name is null or blank");
    }

    /**
     * Values get the same rule as names, so a stored value is never null or blank.
     */
    private void validateParameterValue (final String name, final String value) {

        if (StringUtils.isNull (value) || StringUtils.isBlank (value))

            throw new IllegalArgumentException ("Value of parameter \"" + name + "\" is null or blank");
    }

    /**
     * Return a <code>Map</code> of parameters. Used by framework.
     *
     * @return A <code>Map</code> of parameters.
     */
    public Map getParametersMap () {

        // Returns the live map, not a copy; changes made through it skip name and value
        // validation.
        return parameters;
    }

    public String toString () {

        return "Parameters{" +
                "parameters=" + parameters +
                "}";
    }

    /**
     * Create new empty parameters.
     */
    public Parameters () {

        parameters = new HashMap (89);
    }

    /**
     * Creates new parameters from <code>parametersMap</code> Map.
     *
     * @param parametersMap Map of parameters (name as key, value as Map value).
     * @throws IllegalArgumentException If <code>parametersMap</code> is null.
     */
    public Parameters (final Map parametersMap) {

        super ();

        if (parametersMap == null) {

            throw new IllegalArgumentException ("ParameterUtils constructor can not accept null parameters map");
        }

        // Copies the entries, so later changes to parametersMap do not show here, but the value
        // arrays themselves are shared with the caller's map.
        parameters = new HashMap (parametersMap);
    }
}
