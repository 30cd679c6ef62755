package ralrito.service.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ralrito.service.Attribute;
import ralrito.ui.Button;
import ralrito.ui.Component;
import ralrito.ui.DropDown;
import ralrito.ui.Input;
import ralrito.ui.Menu;
import ralrito.ui.Panel;
import ralrito.util.StringUtils;

/**
 * Applies submitted request parameters to the inputs inside one panel and collects the results of
 * the controls' EXECUTE commands.
 */
public final class ParameterHandler implements Serializable {

    static final long serialVersionUID = -8389654870926798326L;
    public static final String TAB_SELECT_SCRIPT = "vtr_select_tab";
    public static final String MENU_SELECT_SCRIPT = "vtr_select_menu";
    public static final String DROPDOWN_CHANGE_SCRIPT = "vtr_change_dropdown";

    /**
     * The suffix of the hidden parameter that a Drop Down writes into when 
     * it is changed using a script.
     */
    public static final String DROPDOWN_SUBMISSION_SOURCE_SUFFIX = "-ss";

    public static final String PARAM_ERROR_TIERLET_URL = "ralrito-error-tierlet-url";
    public static final String PARAM_ERROR_STATUS_CODE = "ralrito-error-status-code";
    public static final String PARAM_ERROR_REQUEST_URL = "ralrito-error-request-url";
    public static final String PARAM_ERROR_EXCEPTION_CLASS_NAME = "ralrito-error-exception-class-name";
    public static final String PARAM_ERROR_EXCEPTION_STRING = "ralrito-error-exception-string";
    public static final String PARAM_ERROR_EXCEPTION_STACKTRACE = "ralrito-error-exception-stacktrace";
    public static final String DROP_DOWN_SUBMIT_SOURCE_PARAMETER_VALUE = "ss";

    private Panel container = null;

    public ParameterHandler(Panel container) {
        if (container == null) {
            // A handler without a panel has no inputs to match parameters against.
            throw new IllegalArgumentException("Panel is null");
        }
        this.container = container;
    }

    /**
     * Map values must be String[]. Plain inputs are set during the scan, while menus, buttons and
     * script-changed drop downs are only executed afterwards, once every value from the request
     * has been assigned.
     */
    public List process(Map paramMap) {
        List executeResult = new ArrayList(10);
        Map controlsToProcess = new HashMap(11);
        Map inputsToProcess = Attribute.getInputs(this.container);

        // Determines which Inputs are present and set their values properly.
        Iterator iter = paramMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            // Parameter names are matched in lower case.
            String paramName = ((String) entry.getKey()).toLowerCase();
            String[] paramValues = (String[]) entry.getValue();

            processParameter(inputsToProcess, controlsToProcess, paramMap,
                    paramName, paramValues);
        }

        // Inputs not present in the parameter set are assumed to have no values in their DATA.
        iter = inputsToProcess.values().iterator();
        while (iter.hasNext()) {
            Component comp = (Component) iter.next();
            // Runs after the scan because the scan removes every matched input from this map.
            comp.setAttribute("command-no-data", null);
        }

        // Control values must be set and their EXECUTE command must be executed.
        iter = controlsToProcess.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Input control = (Input) entry.getKey();
            control.setValues((String[]) entry.getValue());

            List inputResults = Attribute.getExecuteResult((Component) control);
            if (inputResults != null) {
                executeResult.addAll(inputResults);
            }
        }

        return executeResult;
    }

    private void processParameter(Map inputsToProcess, Map controlsToProcess,
            Map parameterMap, String paramName, String[] paramValues) {

        if (!paramName.startsWith("vlti-")) {
            return;
        }

        // Change the Radio Button parameters into value changes.
        if (paramName.startsWith("vlti-rb-")) {
            // A radio group parameter carries the name of the chosen button as its value; a
            // missing or blank value selects nothing.
            if ((paramValues.length == 0)
                    || (StringUtils.isBlank(paramValues[0]))) {
                return;
            }

            // The value is not lower-cased and must itself begin with "vlti-" or the recursive
            // call ignores it.
            String newParamName = paramValues[0];
            String[] newParamValues = { "selected" };
            processParameter(inputsToProcess, controlsToProcess, parameterMap,
                    newParamName, newParamValues);
            return;
        }

        Input input = (Input) inputsToProcess.get(paramName);
        // Unknown names, and a second parameter for an input already handled, are skipped.
        if (input == null) {
            return;
        }

        // Separate Drop Downs, Buttons and Menus from the rest.
        if (input instanceof DropDown) {
            DropDown dd = (DropDown) input;

            // We only notify dropdown select components if there is a listener.
            if (dd.selectedEventHandlerHasListeners()) {

                // The companion name is built from the drop down's own name and read from the raw
                // map, so it is not lower-cased.
                String submissionSourceParameterName = dd.getName()
                        + DROPDOWN_SUBMISSION_SOURCE_SUFFIX;
                String[] submissionSourceParameterValue = (String[]) parameterMap
                        .get(submissionSourceParameterName);

                // If the drop down hidden coordinate field in the form is present and 
                // contains the true value, then this Drop Down was changed by a script. 
                if (submissionSourceParameterValue != null
                        && submissionSourceParameterValue.length == 1
                        && submissionSourceParameterValue[0].equals("true")) {
                    // With anything other than exactly one value, a script-changed drop down is
                    // neither set nor queued, yet it is still removed below.
                    if (paramValues != null && paramValues.length == 1) {
                        // Appending the new value "ss" to signal that the value is changed by a script.
                        String[] newParamValues = new String[2];
                        newParamValues[0] = paramValues[0];
                        newParamValues[1] = DROP_DOWN_SUBMIT_SOURCE_PARAMETER_VALUE;
                        controlsToProcess.put(input, newParamValues);
                    }
                } else {
                    // Otherwise the user generated the change.
                    input.setValues(paramValues);
                }
            } else {
                input.setValues(paramValues);
            }
        } else if ((input instanceof Menu) || (input instanceof Button)) {
            // Menus and buttons are deferred so their commands run after all plain inputs are set.
            controlsToProcess.put(input, paramValues);
        } else {
            input.setValues(paramValues);
        }

        // Removes the just processed input so that it is not marked as having no data afterwards.
        inputsToProcess.remove(input.getName());
    }

    protected ParameterHandler() {
    }
}
