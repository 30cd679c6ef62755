package ralrito.service.ui;

import java.io.Serializable;
import java.util.Iterator;

import ralrito.cdk.CustomComponent;
import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.ui.Button;
import ralrito.ui.CheckBox;
import ralrito.ui.Component;
import ralrito.ui.DropDown;
import ralrito.ui.Field;
import ralrito.ui.FileUpload;
import ralrito.ui.Flow;
import ralrito.ui.Image;
import ralrito.ui.Label;
import ralrito.ui.Link;
import ralrito.ui.ListBox;
import ralrito.ui.Menu;
import ralrito.ui.OrderedList;
import ralrito.ui.Panel;
import ralrito.ui.Password;
import ralrito.ui.RadioButton;
import ralrito.ui.Raw;
import ralrito.ui.Tabs;
import ralrito.ui.Text;
import ralrito.ui.Window;

/**
 * StyleFactoryRefresher is a visitor class that visits the components
 * without rendering them. This lets the style classes of the components
 * be re-created in the ComponentStyleClassFactory.
 * 
 */

public final class StyleFactoryRefresher implements ComponentVisitor,
        Serializable {

    static final long serialVersionUID = -8389654870926798326L;
    private ComponentStyleClassFactory styleFactory = null;

    public void visit(Button button) {
        refreshFactory(button);
    }

    public void visit(CheckBox checkBox) {
        refreshFactory(checkBox);
    }

    public void visit(CustomComponent comp) {
        refreshFactory(comp);
    }

    public void visit(DropDown dropDown) {
        refreshFactory(dropDown);
    }

    public void visit(Field field) {
        refreshFactory(field);
    }

    public void visit(FileUpload fileUpload) {
        refreshFactory(fileUpload);
    }

    /**
     * The Flow's own style is refreshed before its children's.
     */
    public void visit(Flow flow) {
        refreshFactory(flow);

        // Propagate the visitor to the content of the Flow.

        Iterator iter = Attribute.getComponentList(flow).iterator();
        Component comp = null;

        while (iter.hasNext()) {
            comp = (Component) iter.next();
            // Children go back through Attribute.serialize with this visitor, so their styles are
            // refreshed too.
            Attribute.serialize(comp, this);
        }
    }

    public void visit(Image image) {
        refreshFactory(image);

    }

    public void visit(Label label) {
        refreshFactory(label);
    }

    public void visit(Link link) {
        refreshFactory(link);
    }

    public void visit(ListBox listBox) {
        refreshFactory(listBox);
    }

    public void visit(Menu menu) {
        refreshFactory(menu);
    }

    public void visit(OrderedList orderedList) {

        refreshFactory(orderedList);

        // Propagate the visitor to the items of OL.

        Iterator iter = Attribute.getComponentList(orderedList).iterator();
        Component comp = null;

        while (iter.hasNext()) {
            comp = (Component) iter.next();
            Attribute.serialize(comp, this);
        }
    }

    public void visit(Password password) {
        // Intentionally left blank.
    }

    public void visit(Panel panel) {
        // Propagate the visiting to the contained components.
        refreshFactory(panel);

        LayoutManager layoutManager = Attribute.getLayoutManager(panel);
        // Rows may have different column counts, so each row is sized separately.
        int numRows = layoutManager.getNumberOfRows();
        int numColumns = 0;

        // visit each cell in each row
        Component comp = null;
        for (int row = 0; row < numRows; row++) {
            numColumns = layoutManager.getNumberOfColumns(row);
            for (int column = 0; column < numColumns; column++) {
                // The layout manager takes the column first, then the row; empty cells return null
                // and are skipped.
                comp = layoutManager.getComponent(column, row);
                if (comp != null) {
                    Attribute.serialize(comp, this);
                }
            }
        }
    }

    public void visit(RadioButton radioButton) {
        refreshFactory(radioButton);
    }

    public void visit(Tabs tabPanel) {
        // Intentionally left blank.
    }

    public void visit(Text text) {
        refreshFactory(text);
    }

    public void visit(Window window) {
        // Only the content panel is walked; the window's own style is not refreshed.
        visit(window.getContentPanel());
    }

    /**
     * Refreshes any style information that may have been sent to the client.
     * 
     * @param window
     *            the window that contains all the components are refreshed.
     */
    public void refreshStyles(Window window) {
        // Entry point that walks the whole component tree of the window.
        this.visit(window);
    }

    protected StyleFactoryRefresher() {
    }

    /**
     * Creates a StyleFactoryRefresher that uses the given ComponentStyleClassFactory 
     * to retrieve all styles with.
     * 
     * @param styleFactory
     *            the ComponentStyleClassFactory that refreshes styles.
     */

    public StyleFactoryRefresher(ComponentStyleClassFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void visit(Raw raw) {
        refreshFactory(raw);
    }

    private void refreshFactory(Component comp) {
        // The returned classes are discarded; both the leaf and cell classes are requested only so
        // the factory re-creates them.
        styleFactory.getLeafStyleClass(Attribute.getComponentStyle(comp));
        styleFactory.getCellStyleClass(Attribute.getComponentStyle(comp));
    }

}
