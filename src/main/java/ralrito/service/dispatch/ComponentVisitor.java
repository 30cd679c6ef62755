/*
 * Visitor over the UI component types, with one visit overload per component class that the
 * compiler picks by the argument's static type. A component receives the visitor through the
 * command-serialize attribute and calls visit with itself, as CustomComponent does.
 */
package ralrito.service.dispatch;

import ralrito.cdk.CustomComponent;
import ralrito.ui.Button;
import ralrito.ui.CheckBox;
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
 * This interface defines the methods that should be implemented by
 * classes that want to process/render the viewlet components in
 * specific ways.
 *
 */
public interface ComponentVisitor {

	/**
	 * Each overload receives exactly one component; handling of child components is left to the
	 * implementation.
	 */
	public void visit(Label label);

	public void visit(Panel panel);

	public void visit(Link link);

	public void visit(Menu menu);

	public void visit(Button button);

	public void visit(CheckBox checkBox);

	public void visit(DropDown dropDown);

	public void visit(Field field);

	public void visit(Password password);

	public void visit(FileUpload fileUpload);

	public void visit(Flow flow);

	public void visit(Image image);

	public void visit(ListBox listBox);

	public void visit(RadioButton radioButton);

	public void visit(Text text);

	public void visit(OrderedList orderedList);

	public void visit(Window window);

	public void visit(Tabs tabs);

	public void visit(Raw raw);

	/**
	 * CustomComponent calls this overload with itself, so every custom subclass arrives here
	 * rather than at a type-specific method.
	 */
	public void visit(CustomComponent customComponent);

}
