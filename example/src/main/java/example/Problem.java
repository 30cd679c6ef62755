/*
 * Shows every request parameter as a line "name: value", sorted by name so the order is stable.
 * When the error status parameter is present, it also sets the HTTP status from it.
 */
package example;

import java.util.Arrays;

import ralrito.ui.Label;
import ralrito.ui.Parameters;
import ralrito.ui.StatelessTierlet;
import ralrito.ui.Window;

/**
 * The error tierlet: it shows the <code>ralrito-error-*</code> parameters
 * and answers with the status code they name.
 */
public class Problem extends Window implements StatelessTierlet {

    public void create() {
        setTitle("Ralrito example: error");
    }

    public Result execute(Parameters parameters) {
        String[] names = parameters.getParameterNames();
        Arrays.sort(names);
        for (int index = 0; index < names.length; index++) {
            getContentPanel().add(new Label(names[index] + ": " + parameters.getParameterValue(names[index])));
        }
        String status = parameters.getParameterValue(Parameters.PARAM_ERROR_STATUS_CODE);
        // When the status parameter is absent, the response status is not touched here.
        if (status != null) {
            getTierletContext().getHttpServletResponse().setStatus(Integer.parseInt(status));
        }
        return Result.Done();
    }
}
