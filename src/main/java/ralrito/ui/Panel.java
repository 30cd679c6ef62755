package ralrito.ui;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.service.ui.GridLayoutManager;
import ralrito.service.ui.InputList;
import ralrito.util.StringUtils;

/**
 * This class implements a widget container.
 *
 */
public class Panel extends Component {

    /**
     * The default layout to use with add operations that don't specify a layout
     */
    private static final Layout defaultLayout = new Layout();


    /**
     * A set, so component order is not kept here and duplicates are decided by each component's
     * equals and hashCode; positions live in the layout manager.
     */
    private Set components = new HashSet(11);
    private InputList fields = new InputList();
    private GridLayoutManager layoutManager = new GridLayoutManager();


    /**
     * Removes all components from this container.
     */
    public void clear() {
        // Removing through the iterator avoids ConcurrentModificationException; each component is
        // detached and dropped from the layout before registered inputs are cleared.
        Iterator iter = components.iterator();

        while (iter.hasNext()) {
            Component comp = (Component)iter.next();
            iter.remove();
            Attribute.setParent(comp, null);
            layoutManager.removeComponent(comp);
        }

        fields.clear();
    }

    /**
     * Adds a component to this container.
     * If an component does not have a layout applied to it, it will use default
     * constraints.
     *
     * @param comp a component
     */
    public Panel add(Component comp) {
        // The shared default layout is never modified because add clones it before validating.
        return add(comp, defaultLayout);
    }

    /**
     * Adds a component to this container with the specified constraints. The
     * given <code>Layout</code> is cloned and the clone is validated before use.
     *
     * @param comp a component
     * @param layout the layout of the inserted component
     */
    public Panel add(Component comp,
        Layout layout) {
        // Null components, null layouts and the panel itself are ignored silently. A component
        // already present is still passed to the layout manager again with the new layout.
        if ((comp != null) && (layout != null) && (comp != this)) {
            components.add(comp);
            Attribute.setParent(comp, this);
            // Cloning keeps validate from changing the caller's Layout or the shared default; for
            // example spans of 0 become 1 in the clone only.
            Layout l = (Layout)layout.clone();
            l.validate();
            layoutManager.addComponent(comp, l);
        }

        return this;
    }

    /**
     * Removes a component from this container.
     *
     * @param comp a component
     */
    public Component remove(Component comp) {
        // Parent and layout are reset only when the component was really in this panel, so a
        // component held by another panel stays attached there.
        if ((comp != null) && components.remove(comp)) {
            Attribute.setParent(comp, null);
            layoutManager.removeComponent(comp);
        }

        return comp;
    }

    /**
     * Replaces a component in this container with a new one. Use this method to
     * replace an old component, while still using the previous component's layout.
     *
     * @param replaceThis component to be replaced, may be null
     * @param withThis component to replace, may be null
     * @exception IllegalArgumentException if the object to replace is not found
     */
    public Panel replace(Component replaceThis,
        Component withThis)
        throws IllegalArgumentException {
        // A null or unknown component throws here, before anything is changed.
        if (!components.remove(replaceThis)) {
            throw new IllegalArgumentException("Object to replace cannot be found");
        }

        // The old layout must be read before removeComponent runs.
        Layout componentLayout = layoutManager.getComponentLayout(replaceThis);
        layoutManager.removeComponent(replaceThis);
        Attribute.setParent(replaceThis, null);
        // If withThis is null, add ignores it, leaving the old component removed with nothing in
        // its place.
        this.add(withThis, componentLayout);

        return this;
    }


    /**
     * Registers a data input object with this container.
     *
     * @param field the field handler
     */
    public void registerInput(Input field) {
        fields.registerInput(field);
    }

    /**
     * Unregisters a data input object with this container.
     *
     * @param field the field handler
     */
    public void unregisterInput(Input field) {
        fields.unregisterInput(field);
    }

    /**
     * Returns the data input object with the specified name.
     *
     * @param name name of data input object
     * @return the <code>Input</code> object with the specified name
     * or null if there is no such object
     */
    private Input getInput(String name) {
        // Directly registered inputs win. Children are searched in set order, which is
        // unspecified, so with duplicate names either child may answer.
        Input result = fields.getInput(name);

        if (result != null) {
            return result;
        }

        Iterator iter = components.iterator();

        while (iter.hasNext()) {
            Input field = Attribute.findInput((Component)iter.next(),
                    name);

            if (field != null) {
                result = field;
                break;
            }
        }

        return result;
    }

    /**
     * Returns the components in this panel.
     *
     * @return a set containing all components currently in this panel
     */
    public Set getComponents() {
        // A read-only view that still reflects later adds and removes.
        return Collections.unmodifiableSet(components);
    }

    /**
     * Returns all data input objects in this container and in child panels of this container.
     *
     * @return map containing all data input objects
     */
    private Map getInputs() {
        HashMap result = new HashMap(11);

        // Registered fields go in first, so a child input with the same name overwrites them.
        result.putAll(fields.getFieldMap());

        for (Iterator iter = components.iterator(); iter.hasNext();) {
            Component component = (Component)iter.next();

            Boolean hasInputs = Attribute.hasInputs(component);

            if (hasInputs.booleanValue()) {
                Map inputs = Attribute.getInputs(component);

                if (inputs != null) {
                    result.putAll(inputs);
                }
            }
        }

        return result;
    }

    /**
     * Returns whether at least one data input object is in this container.
     *
     * @return true if at least one data input object is in this container
     * or in one of the child panels, false otherwise
     */
    private boolean hasInputs() {
        if (fields.hasInputs()) {
            return true;
        }

        // Only Panel children are consulted here, while getInputs asks every child component.
        Iterator iter = components.iterator();
        Object obj;

        while (iter.hasNext()) {
            obj = iter.next();

            if ((obj instanceof Panel) && Attribute.hasInputs((Panel)obj)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Feature method for accessing class features.
     *
     * @param attributeName feature name
     */
    public Object getAttribute(String attributeName) {

        // Superclass attributes take precedence over the panel's own.
        Object attribute = super.getAttribute(attributeName);

        if (attribute != null) {
            return attribute;
        }

        if (attributeName.equals("object-layout-manager")) {
            return layoutManager;
        }

        else if (attributeName.equals("object-inputs")) {
            return getInputs();
        }

        else if (attributeName.equals("boolean-has-inputs")) {
            return hasInputs() ? Boolean.TRUE : Boolean.FALSE;
        }

        else {
            return null;
        }
    }

    /**
     * Feature method for setting properties of panels.
     *
     * @param attributeName feature name
     */
    public Object setAttribute(String attributeName, Object attribute) {

        if (StringUtils.isBlank(attributeName)) {
            return null;
        }

        if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor)attribute).visit(this);
            return null;
        }

        if (attributeName.equals("command-find-input")) {
            // Unlike the other commands this one returns a value; the attribute must be the input
            // name as a String.
            return getInput((String)attribute);
        }

        else {
            return super.setAttribute(attributeName, attribute);
        }
    }

    public String toString() {
        final StringBuffer sb = (new StringBuffer()).append("Panel{").append(
                "components=").append(components).append(", fields=").append(
                fields).append(
                ", layoutManager=").append(layoutManager).append("}");
        return sb.toString();
    }

    /**
     * Constructor.
     *
     */
    public Panel() {
        super();
        // Panels start with no padding and top-left alignment.
        setPadding(0);
        setAlignX(Layout.LEFT);
        setAlignY(Layout.TOP);
    }
}
