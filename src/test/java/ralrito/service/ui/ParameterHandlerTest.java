/*
 * Feeds a map of posted parameters, each name mapped to a String array, into a ParameterHandler
 * for a panel. It checks the state of the components afterwards and the list of listener results
 * that process returns.
 */
package ralrito.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import ralrito.ui.CheckBox;
import ralrito.ui.DropDown;
import ralrito.ui.DropDownSelectedEvent;
import ralrito.ui.DropDownSelectedListener;
import ralrito.ui.Panel;
import ralrito.ui.RadioButton;
import ralrito.ui.Tierlet;
import ralrito.ui.ValueChangedEvent;
import ralrito.ui.ValueChangedListener;

public class ParameterHandlerTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * panel and an empty post map.
     */
    private final Panel panel = new Panel();
    private final Map post = new HashMap();

    /**
     * A new handler is built on each call, but the post map is the same one, so entries put in
     * earlier in a test are still posted by later calls.
     */
    private List process() {
        return new ParameterHandler(panel).process(post);
    }

    @Test
    public void radioGroupSelectsThePostedButtonOnly() {
        RadioButton first = new RadioButton("first");
        RadioButton second = new RadioButton("second");
        first.setSelected(true);
        panel.add(first).add(second);
        // The radio group's attribute value is the parameter name, and the posted value is the
        // name of the chosen button. The test expects the previously selected button to be
        // cleared.
        post.put(first.getAttribute("string-radio-group"), new String[] {second.getName()});

        process();

        assertFalse(first.isSelected());
        assertTrue(second.isSelected());
    }

    @Test
    public void dropDownChangedByScriptCallsItsListener() {
        final Tierlet.Result done = Tierlet.Result.Done();
        DropDown dropDown = new DropDown();
        dropDown.addItem("a").addItem("b");
        dropDown.addListener(new DropDownSelectedListener() {
            public Tierlet.Result dropDownSelected(DropDownSelectedEvent event) {
                return done;
            }
        });
        panel.add(dropDown);
        post.put(dropDown.getName(), new String[] {"1"});

        // Posting only a new index changes the selection from 0 to 1, but the listener's result is
        // not expected in the returned list.
        assertTrue(process().isEmpty());
        assertEquals(1, dropDown.getSelection());

        post.put(dropDown.getName(), new String[] {"0"});
        // The extra "-ss" flag marks the change as made by script. With it, the listener's result
        // is expected as the only entry of the returned list, as the very same object.
        post.put(dropDown.getName() + "-ss", new String[] {"true"});
        List results = process();

        assertEquals(0, dropDown.getSelection());
        assertEquals(1, results.size());
        assertSame(done, results.get(0));
    }

    @Test
    public void checkBoxLeftOutOfThePostIsUnchecked() {
        CheckBox checkBox = new CheckBox("agree");
        checkBox.setChecked(true);
        CheckBox untouched = new CheckBox("news");
        final List changes = new ArrayList();
        untouched.addListener(new ValueChangedListener() {
            public Tierlet.Result valueChanged(ValueChangedEvent event) {
                changes.add(event);
                return null;
            }
        });
        panel.add(checkBox).add(untouched);

        // Neither box appears in the post. The box that was checked is expected to become
        // unchecked, and the box that was never checked is expected to raise no value change
        // event.
        process();

        assertFalse(checkBox.isChecked());
        assertTrue(changes.isEmpty());
    }
}
