package ralrito.service.dispatch;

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
import ralrito.ui.OrderedList;
import ralrito.ui.Panel;
import ralrito.ui.Password;
import ralrito.ui.RadioButton;
import ralrito.ui.Text;
import ralrito.ui.Window;

/**
 * An interface that should be implemented by all serializers.
 */
public interface Serializer {

  /**
   * Makes serialization of a <code>Label</code> UIComponent.
   *
   * @param label a label to serialize
   */
  public void serialize(Label label);

  /**
   * Makes serialization of a <code>Panel</code> UIComponent.
   *
   * @param panel a panel to serialize
   */
  public void serialize(Panel panel);

  /**
   * Makes serialization of a <code>Link</code> UIComponent.
   *
   * @param link a link to serialize
   */
  public void serialize(Link link);
  
  /**
   * Makes serialization of a <code>Button</code> UIComponent.
   *
   * @param button a button to serialize
   */
  public void serialize(Button button);
  
  /**
   * Makes serialization of a <code>CheckBox</code> UIComponent.
   *
   * @param checkBox a checkbox to serialize
   */
  public void serialize(CheckBox checkBox);
  
  /**
   * Makes serialization of a <code>DropDown</code> UIComponent.
   *
   * @param dropDown a dropdown list to serialize
   */
  public void serialize(DropDown dropDown);
  
  /**
   * Makes serialization of a <code>Field</code> UIComponent.
   *
   * @param field a field to serialize
   */
  public void serialize(Field field);

  /**
   * Makes serialization of a <code>Password</code> UIComponent.
   *
   * @param password a password field to serialize
   */
  public void serialize(Password password);

  /**
   * Makes serialization of a <code>FileUpload</code> UIComponent.
   *
   * @param fileUpload a file upload component to serialize
   */
  public void serialize(FileUpload fileUpload);

  /**
   * Makes serialization of a <code>Flow</code> UIComponent.
   *
   * @param flow a flow to serialize
   */
  public void serialize(Flow flow);
  
  /**
   * Makes serialization of a <code>Image</code> UIComponent.
   *
   * @param image an image to serialize
   */
  public void serialize(Image image);
  
  /**
   * Makes serialization of a <code>ListBox</code> UIComponent.
   *
   * @param listBox a list box to serialize
   */
  public void serialize(ListBox listBox);

  /**
   * Makes serialization of a <code>RadioButton</code> UIComponent.
   *
   * @param radioButton a radio button to serialize
   */
  public void serialize(RadioButton radioButton);

  /**
   * Makes serialization of a <code>Text</code> UIComponent.
   *
   * @param text a text field to serialize
   */
  public void serialize(Text text);

  /**
   * Makes serialization of a <code>OrderedList</code> UIComponent.
   *
   * @param orderedList an ordered list to serialize
   */
  public void serialize(OrderedList orderedList);

  /**
   * Makes serialization of a <code>Window</code> UIComponent.
   *
   * @param window a window to serialize
   */
  public void serialize(Window window);

}
