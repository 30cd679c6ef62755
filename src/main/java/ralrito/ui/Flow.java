package ralrito.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ralrito.service.dispatch.ComponentVisitor;
import ralrito.service.ui.ComponentUtils;

/**
 * Implements a component based on a container. The Flow component wraps a List
 * of components and provides an access mechanism as the foundation for building
 * higher-order containers. Developers may decide to use the Flow container
 * directly in certain circumstances.
 *
 */
public class Flow extends Component {
    /**
     * The internal component List, which the Flow class manages
     */
    private List components = makeEmptyComponentList();

    /**
     * Adds a component to the tail end of the component chain of this
     * container. Null components and components already in the container
     * are ignored.
     *
     * @param component the component to add to the chain
     * @return the instance of the container the add method is used with, enabling
     *         the developer to chain additional method calls after add
     */
    public Flow add(Component component) {
        // Nulls and components already present (as judged by contains) are skipped, so add never
        // creates a duplicate.
        if (component != null && !components.contains(component))
            components.add(component);

        return this;
    }

    /**
     * Removes a given object from the component chain managed by this
     * instance of the container.
     *
     * @param component the object to be removed
     * @return the component
     */
    public Component remove(Component component) {
        // This removes the first match only. Null is returned as is and changes nothing.
        if (component != null)
            components.remove(component);

        return component;
    }

    /**
     * Clears the component List of all components.  This method should be used
     * when the developer wants to use the container for an entirely different
     * purpose.
     *
     * @return this instance with its components list cleared
     */
    public Flow clear() {
        // clear component list
        components = makeEmptyComponentList();

        return this;
    }

    /**
     * Replace an object in this container with another object.
     *
     * @param replaceThis object existing in the component list
     * @param withThis object to replace with
     * @return this instance
     * @throws IllegalArgumentException if the object to replace is not found
     */
    public Flow replace(Component replaceThis, Component withThis)
            throws IllegalArgumentException {
        // get index of the object being replaced
        int replaceIndex = components.indexOf(replaceThis);
        // replace does not apply add's null and duplicate checks to withThis.
        if (replaceIndex < 0)
            throw new IllegalArgumentException("Object to replace cannot be found");

        // replace item in index
        components.set(replaceIndex, withThis);

        return this;
    }

    /**
     * Set component attribute.
     *
     * @param attributeName attribute name
     * @param attributeValue attribute value, the type depends on attribute name
     */
    public Object setAttribute(String attributeName, Object attributeValue) {
        // set parent for any contained objects
        if (attributeName.equals("object-parent-panel")) {
            // The parent is stored on this Flow first, because the children then receive it
            // through getParent().
            super.setAttribute(attributeName, attributeValue);

            // Children get the same parent panel as this Flow, not the Flow itself.
            ComponentUtils.setChildrenParent(components, getParent());

            return null;

        // compile components into a panel
        } else if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor)attributeValue).visit(this);

            return null;
        }

        return super.setAttribute(attributeName, attributeValue);
    }

    /**
     * Get internal component features (used by ComponentFactory).
     *
     * @param featureName internal feature name; supported types:
     *
     * <ol>
     *   <li> object-component-list
     *   <li> command-component-style (inherited from Component)
     *   <li> string-component-id (inherited from Component)
     *   <li> integer-component-id (inherited from Component)
     * </ol>
     *
     * @return <code>null</code> if component does not have the specified feature;
     *         an <code>Object</code> component feature otherwise
     */
    public Object getAttribute(String featureName) {
        // get component style or component ID
        Object attribute = super.getAttribute(featureName);
        // Component keys are resolved first and shadow any key of the same name here.
        if (attribute != null)
            return attribute;

        // return collection of components
        if (featureName.equals("object-component-list"))
            return components;

        // Unknown keys yield null, as in Component.
        return null; // return null if feature not defined for this component
    }

    /**
     * Removes all the components from the internal list.
     */
    public final void reset( ){
        // This empties the current list in place, so earlier views from getComponents also become
        // empty. clear() instead swaps in a new list and leaves old views showing the old
        // contents.
        components.clear();
    }

    /**
     * Read-only access of components.
     *
     * @return list of child components
     */
    public List getComponents() {
        // The view is read-only but live over the list current at call time, not a copy.
        return Collections.unmodifiableList(components);
    }

    /**
     * Create empty component list.
     */
    private static List makeEmptyComponentList() {
        // Each new list starts with room for 11 components.
        return new ArrayList(11);
    }
}
