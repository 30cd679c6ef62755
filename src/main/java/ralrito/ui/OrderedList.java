package ralrito.ui;

import java.util.ArrayList;
import java.util.List;

import ralrito.service.dispatch.ComponentVisitor;
import ralrito.service.ui.ComponentUtils;

/**
 * Models a HTML list.
 *
 */
public class OrderedList extends Component {

    private static final String TAG_NAME_LIST = "list";
    private static final String TAG_NAME_ITEM = "list-item";
    
    /**
     * Types form the contiguous range 0 to 5; the range check in setOrder and the switch in
     * getOrderAsString must both change if a type is added.
     */
    public static final int UNORDERED = 0;
    public static final int ORDEREDUA = 1;
    public static final int ORDEREDLA = 2;
    public static final int ORDEREDUR = 3;
    public static final int ORDEREDLR = 4;
    public static final int ORDEREDAN = 5;

    private static final String STRING_UNORDERED = "unordered";
    private static final String STRING_ORDEREDUA = "orderedua";
    private static final String STRING_ORDEREDLA = "orderedla";
    private static final String STRING_ORDEREDUR = "orderedur";
    private static final String STRING_ORDEREDLR = "orderedlr";
    private static final String STRING_ORDEREDAN = "orderedan";

    private List components = new ArrayList(11);
    private int orderingType = UNORDERED;

    /**
     * Sets the ordering type of this list.
     *
     * @param type the ordering type of this list
     */
    public final void setOrder(int type) {
        // Out-of-range values fall back silently, so setOrder(9) stores UNORDERED.
        if (type < UNORDERED || type > ORDEREDAN) type = UNORDERED;
        this.orderingType = type;
    }

    public int getOrder() {
        return orderingType;
    }

    /**
     * Adds a list item.
     *
     * @param item a component
     */
    public OrderedList add(Component item) {
        // Null items and items already present by equals are ignored; insertion order is kept.
        if ((item != null) && (!components.contains(item))) {
            components.add(item);
        }

        return this;
    }

    /**
     * Adds a plain text list item.
     *
     * @param text the text
     */
    public OrderedList add(String text) {
        // The text is wrapped in a new Label, which stores null as an empty string.
        return add(new Label(text));
    }

    /**
     * Removes a list item.
     *
     * @param item a component
     */
    public Component remove(Component item) {
        if ((item != null)) {
            // Removes the first equal element and returns the argument even when it was not
            // present.
            components.remove(item);
        }

        return item;
    }

    /**
     * Returns the order of this list as text.
     *
     * @return the ordering type name
     */
    private String getOrderAsString() {
        // Any type the switch does not match maps to "unordered".
        String orderingString = STRING_UNORDERED;

        switch (orderingType) {
        case (UNORDERED):
            orderingString = STRING_UNORDERED;
            break;

        case (ORDEREDUA):
            orderingString = STRING_ORDEREDUA;
            break;

        case (ORDEREDLA):
            orderingString = STRING_ORDEREDLA;
            break;

        case (ORDEREDUR):
            orderingString = STRING_ORDEREDUR;
            break;

        case (ORDEREDLR):
            orderingString = STRING_ORDEREDLR;
            break;

        case (ORDEREDAN):
            orderingString = STRING_ORDEREDAN;
            break;
        }

        return orderingString;
    }

    /**
     * Feature method for setting properties of lists.
     *
     * @param attributeName feature name
     * @param attributeValue feature object
     */
    public Object setAttribute(String attributeName, Object attributeValue) {

        // The parent is stored first so getParent returns the new panel before it is passed on to
        // the children. A null name throws NullPointerException here.
        if (attributeName.equals("object-parent-panel")) {
            super.setAttribute(attributeName, attributeValue);
            ComponentUtils.setChildrenParent(components, getParent());
            return null;
        }

        if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor)attributeValue).visit(this);

            return null;
        }

        else {
            return super.setAttribute(attributeName, attributeValue);
        }
    }

    /**
     * Feature method for accessing class features.
     *
     * @param featureName feature name
     */
    public Object getAttribute(String featureName) {

        Object attribute = super.getAttribute(featureName);

        if (attribute != null) {
            return attribute;
        }

        // Returns the live list, so callers adding to it skip the null and duplicate checks in
        // add.
        if (featureName.equals("object-component-list")) {
            return components;
        }

        return null;
    }


    /**
      * Constructor
      */
    public OrderedList() {
        setOrder(OrderedList.UNORDERED);
    }

    /**
      * Constructor
      * @param componentItems Array of list items
      */
    public OrderedList(Component[] componentItems) {
        this();

        // A null array throws NullPointerException; null entries are skipped by add.
        for (int i = 0; i < componentItems.length; i++) {
            add(componentItems[i]);
        }
    }

    /**
      * Constructor
      * @param order Order of the list
      */
    public OrderedList(int order) {
        // Does not chain to this(), but the field initializer already defaults to UNORDERED.
        setOrder(order);
    }
}
