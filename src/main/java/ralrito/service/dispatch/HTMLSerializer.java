/*
 * Renders a component tree as an HTML page by acting as a visitor. visit(Window) writes the
 * document head, the inline style classes, the stylesheet and script references and the body, then
 * passes the window's content panel to Attribute.serialize, which calls back into the matching
 * visit method for each component. Panels become tables whose cells recurse into their children,
 * flows and ordered lists recurse over their component lists, and the other visits write one
 * element or a filler. All output goes through the single XMLWriter, so markup appears in the
 * order the visits run. Attribute values are printed as passed, so each caller encodes them first.
 */
package ralrito.service.dispatch;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import ralrito.cdk.CustomComponent;
import ralrito.service.Attribute;
import ralrito.service.ui.ComponentStyleClassFactory;
import ralrito.service.ui.ComponentUtils;
import ralrito.service.ui.LayoutManager;
import ralrito.service.ui.RenderContextImpl;
import ralrito.service.ui.StyleClass;
import ralrito.service.ui.StyleFactoryRefresher;
import ralrito.ui.AbstractInput;
import ralrito.ui.Button;
import ralrito.ui.CheckBox;
import ralrito.ui.Component;
import ralrito.ui.DropDown;
import ralrito.ui.Field;
import ralrito.ui.FileUpload;
import ralrito.ui.Flow;
import ralrito.ui.Image;
import ralrito.ui.Label;
import ralrito.ui.Layout;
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
import ralrito.ui.TierletContext;
import ralrito.ui.Window;
import ralrito.util.ObjectUtils;
import ralrito.util.StringUtils;
import ralrito.util.ViewletNameFormat;
import ralrito.util.XMLEncoder;

/**
 * HTML serializer: Takes a RalriTo component tree and translates it
 * to a html page.
 */
public final class HTMLSerializer implements ComponentVisitor, Serializable {
	private final static long serialVersionUID = -8389654870926798326L;

	/**
	 * Terminates each onLoad statement so the window's own handler can follow the focus call.
	 */
	private static final String SEMICOLON = ";";

	/**
	 * These four fields are set only by the four-argument constructor; the no-argument constructor
	 * leaves them null, and the visit methods dereference them.
	 */
	private ComponentStyleClassFactory styleFactory = null;
	private TierletContext tierletContext = null;
	private TierletDataFormatParameters formatParameters = null;
	private XMLWriter xmlWriter = null;

	HTMLSerializer() {
	}
	
	/**
	 * Construct an HTMLSerializer instance.
	 *
	 * @param printWriter <code>PrintWriter</code> to write to.
	 * @param tierletContext Context information.
	 * @param styleFactory Stylefactory to use.
	 * @param formatParameters The ralrito data format parameters.
	 */
	public HTMLSerializer(
		PrintWriter printWriter,
		TierletContext tierletContext,
		ComponentStyleClassFactory styleFactory,
		TierletDataFormatParameters formatParameters)
	{
		// Output goes to the given PrintWriter; this class never flushes or closes it, so that is
		// left to the code that owns the writer.
		this.xmlWriter = new XMLWriter(printWriter);
		this.styleFactory = styleFactory;
		this.tierletContext = tierletContext;
		this.formatParameters = formatParameters;
	}

	/**
	 * Extended <code>PrintWriter</code> providing XML and HTML formatting functions.
	 *
	 * <p>
	 * The XMLWriter provides convenience routines for printing attributes.
	 * Attribute values are written as given, without encoding. The inherited <code>print()</code>
	 * or <code>println()</code> methods should be used for all other content. 
	 * </p>
	 */
	private final static class XMLWriter extends PrintWriter {
		/**
		 * Print an XML formatted attribute with text value of the form ( <i>attr_name="attr_value"</i>).
		 *
		 * <p>
		 * Prepends the attribute with a blank, otherwise treating it as defined by <code>PrintWriter</code>.
		 * </p>
		 *
		 * @param attrName Attribute name to print.
		 * @param attrValue Attribute value to print.
		 */
		public void printAttribute(String attrName, String attrValue) {
			// A skipped attribute writes nothing, not even its leading blank, so the tag stays
			// well formed.
			if (StringUtils.isNull(attrValue)) {
				// Do not output empty attributes
				return;
			}
			// The leading blank separates the attribute from the tag name or the previous
			// attribute, e.g. "<input" then type "text" gives <input type="text".
			print(" " + attrName + "=\"");
			print(attrValue);
			print("\"");
		}

		/**
		 * Print an XML formatted attribute with a numeric value.
		 *
		 * <p>
		 * Forwards the call by converting the value to a string.
		 * </p>
		 *
		 * @param attrName Attribute name to print.
		 * @param attrValue Attribute value to print.
		 */
		public void printAttribute(String attrName, int attrValue) {
			// For example, 20 becomes the string "20" and is printed as size="20".
			printAttribute(attrName, Integer.toString(attrValue));
		}

		/**
		 * Print an XML formatted attribute with text value stored as a <code>StringBuffer</code>.
		 *
		 * <p>
		 * Forwards the call to <code>printAttribute(String, String)</code>
		 * </p>
		 *
		 * @param attrName Attribute name to print.
		 * @param attrValue Attribute value to print.
		 */
		public void printAttribute(String attrName, StringBuffer attrValue) {
			// The null check must come before toString, which would otherwise throw on a null
			// buffer.
			if (ObjectUtils.isNull(attrValue)) {
				// Do not output empty attributes
				return;
			}
			printAttribute(attrName, attrValue.toString());
		}

		public String toString() {
			return "XMLWriter{}";
		}

		XMLWriter(Writer out) {
			// Autoflush is off, so println does not flush the underlying writer.
			super(out, false);
		}

		XMLWriter(OutputStream out) {
			super(out, false);
		}
	} 

	public void visit(Tabs tabPanel) {
		// Tab panels produce no output.
	}

	public void visit(Window window) {
		// Refreshed first because the two loops below read the factory's cell and leaf style
		// classes, and later visits ask the same factory for class names.
		StyleFactoryRefresher refresher =
				new StyleFactoryRefresher(styleFactory);
		refresher.refreshStyles(window);

		println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">");
		println("<html>");
		println("<head>");
		print("<title>");
		print(XMLEncoder.encode(window.getTitle(), true));
		println("</title>");

		println("<style type=\"text/css\">");
		println("<!--");

		// Cell classes are written before leaf classes, each as one CSS rule through
		// printStyleClass.
		for (Iterator it = styleFactory.getCellStyleClasses().iterator();
			 it.hasNext(); ) {
			printStyleClass((StyleClass) it.next());
		}
		for (Iterator it = styleFactory.getLeafStyleClasses().iterator();
			 it.hasNext(); ) {
			printStyleClass((StyleClass) it.next());
		}

		println("-->");
		println("</style>");

		// Each path is written as given into href, without encoding.
		for (Iterator it = window.getStylePaths().iterator();
			 it.hasNext(); ) {
			println("<link href=\""
				+ it.next()
				+ "\" rel=\"stylesheet\" type=\"text/css\">");
		}

		for (Iterator it = window.getScriptPaths().iterator();
			 it.hasNext(); ) {
			println("<script type=\"text/javascript\" src=\""
				+ it.next()
				+ "\"></script>");
		}

		// Each inline script is wrapped in HTML comment markers; every element is cast to String,
		// so a non-String entry throws ClassCastException.
		for (Iterator it = window.getScripts().iterator();
			 it.hasNext();
			) {
			println("<script language=\"javascript\" type=\"text/javascript\">");
			println("<!--");
			println((String) it.next());
			println("-->");
			println("</script>");
		}

		println("</head>");

		// reference to the viewtierjs script
		println(
			"<script type=\"text/javascript\" language=\"JavaScript\""
				+ " src=\""
				+ makeAbsoluteRalritoJSPath()
				+ "\">");
		// A line with a blank sits between the tags, so the script element is written as an open
		// and close pair rather than an empty tag.
		println(" ");
		println("</script>");

		// body
		print("<body");

		// For example, with focus-on-first-input set and onLoad "init()", the attribute becomes
		// "vtr_focus_first_input();init();"; an onLoad already ending in ";" gets no second one.
		if (window.isFocusOnFirstInput()
			|| !StringUtils.isBlank(window.getOnLoad())) {
			StringBuffer onLoad = new StringBuffer(50);

			if (window.isFocusOnFirstInput()) {
				onLoad.append("vtr_focus_first_input();");
			}

			if (!StringUtils.isBlank(window.getOnLoad())) {
				onLoad.append(window.getOnLoad());

				if (!window.getOnLoad().endsWith(SEMICOLON)) {
					onLoad.append(SEMICOLON);
				}
			}
			printAttribute("onLoad", onLoad.toString());
		}

		if (!StringUtils.isBlank(window.getOnUnload())) {
			printAttribute("onUnload", window.getOnUnload());
		}
		println(">");

		// With an action URL the content is wrapped in a post form so its inputs are submitted
		// there; with a null URL the same content is rendered with no form.
		if (formatParameters.getTierletActionUrl() != null) {
			print("<form method=\"post\"");
			printAttribute("action", formatParameters.getTierletActionUrl());
			println(">");
			// serialize dispatches back into this visitor, so the whole tree is written here,
			// between the form tags.
			Attribute.serialize(window.getContentPanel(), this);
			println("</form>");
		} else {
			Attribute.serialize(window.getContentPanel(), this);
		}

		println("</body>");
		println("</html>");
	}

	/**
	 * The class and the style's event handlers are printed before href.
	 */
	public void visit(Link link) {
		print("<a");
		printLeafClassAttribute(link);
		// For example, url "/home" with URL context "/app" and parameters {id=7} gives
		// "/app/home?id=7", which is then encoded.
		printAttribute("href",
				XMLEncoder.encode(normalizeMenuCommand(link.getUrl())
						+ normalizeMenuProperties(link.getParameters()), false));
		// Title and target are written only when non-blank.
		if (!StringUtils.isBlank(link.getTitle())) {
			printAttribute("title", XMLEncoder.encode(link.getTitle()));
		}
		if (!StringUtils.isBlank(link.getTarget())) {
			printAttribute("target", XMLEncoder.encode(link.getTarget()));
		}
		print(">");
		print(XMLEncoder.encode(link.getText()));
		print("</a>");
	}

	public void visit(Menu menu) {
		print("<a href=\"\"");
		printLeafClassAttribute(menu);

		// If the style already defines onClick, printLeafClassAttribute has printed it above, so
		// the default handler is added only when none exists, which keeps the attribute from
		// appearing twice.
		Map handlers = Attribute.getComponentStyle(menu).getEventHandles();

		if ((handlers == null) || (handlers.get("onClick") == null)) {
			printAttribute("onClick",
					"return vtr_select_menu('" + menu.getName()
					+ "');");
		}

		print(">");
		print(XMLEncoder.encode(menu.getText()));
		print("</a>");
		// The hidden input carries the menu's name as both id and name.
		print("<input");
		printAttribute("type", "hidden");
		printAttribute("id", XMLEncoder.encode(menu.getName(), true));
		printAttribute("name", XMLEncoder.encode(menu.getName(), true));
		print("/>");
	}

	public void visit(Panel panel) {
		LayoutManager layoutManager = Attribute.getLayoutManager(panel);

		int numRows = layoutManager.getNumberOfRows();

		// A layout with no rows writes nothing at all, not even an empty table.
		if (numRows <= 0) {
			return;
		}
		print(
			"<table cellspacing=\"0\" hspace=\"0\" vspace=\"0\" border=\"0\" "
				+ "cellpadding=\"0\" ");

		// Only a root panel, one without a parent, is centred by the table itself; nested panels
		// sit in a cell that carries its own align.
		if ((panel.getParent() == null)
			&& (panel.getAlignX() == Layout.CENTER)) {
			printAttribute("align", "center");
		}

		if (panel.getWidth() > 0) {
			// A relative panel width always prints 100%, whatever its number; cells use
			// printWidthAttribute instead, so a relative cell width of 50 prints "50%".
			if (panel.widthIsRelative()) {
				printAttribute("width", "100%");
			} else {
				printAttribute("width", Integer.toString(panel.getWidth()));
			}
		}

		if (panel.getHeight() > 0) {
			printAttribute("height", panel.getHeight());
		}
		println(">");

		// Rows that the layout reports as invisible are skipped entirely, while each visible row
		// asks for its own column count, so rows may differ in length.
		for (int i = 0; i < numRows; i++) {
			if (!layoutManager.rowIsVisible(i)) {
				// skip invisible rows
				continue;
			}
			println("<tr>");
			int numColumns = layoutManager.getNumberOfColumns(i);

			for (int j = 0; j < numColumns; j++) {
				print("<td");

				// The layout is indexed by column first, then row.
				Component comp = layoutManager.getComponent(j, i);

				// A position with no component gets a bare empty cell with no class or alignment.
				if (comp != null) {
					printAttribute(
						"class",
						styleFactory.getCellStyleClass(
							Attribute.getComponentStyle(comp)));

					// render cell layout
					Layout layout = layoutManager.getComponentLayout(comp);

					// Spans are written only when larger than one cell, since one is the HTML
					// default.
					if (layout.spanX > 1) {
						printAttribute("colspan", layout.spanX);
					}

					if (layout.spanY > 1) {
						printAttribute("rowspan", layout.spanY);
					}
					printAttribute(
						"align", ComponentUtils.horAlignToString(
							comp.getAlignX()));
					printAttribute(
						"valign", ComponentUtils.vertAlignToString(
							comp.getAlignY()));

					if (comp.getHeight() > 0) {
						printAttribute("height", comp.getHeight());
					}

					if (comp.getWidth() > 0) {
						printWidthAttribute(comp);
					}
					println(">");

					// An invisible component keeps its cell and attributes, and only its content
					// is replaced by a filler, so the table grid keeps its shape.
					if (comp.isVisible()) {
						// Only visible components have their contents rendered.
						Attribute.serialize(comp, this);
					} else {
						// Fill in cell.
						print("<font size=\"1\">&nbsp;</font>");
					}
				} else {
					println(">");
				}
				println("</td>");
			}
			println("</tr>");
		}
		println("</table>");
	}

	/**
	 * For example, width 30 prints "30%" when relative and "30" when absolute.
	 */
	private void printWidthAttribute(Component comp) {
		printAttribute(
			"width",
			Integer.toString(comp.getWidth())
				+ (comp.widthIsRelative() ? "%" : ""));
	}

	public void visit(Label label) {
		if (StringUtils.isBlank(label.getText())) {
			// Do not render contents of this cell if the text is empty.

			// Fill in cell.
			print("<font size=\"1\">&nbsp;</font>");
		} else {
			String tag;
			String labelText;
			// A wrap length of 0 keeps the text as is in a span; any other length wraps the text
			// to that width and uses pre so the inserted line breaks are shown.
			int labelWrapLength = Attribute.getWrapLength(label);

			if (labelWrapLength == 0) {
				tag = "span";
				labelText = label.getText();
			} else {
				tag = "pre";
				labelText = StringUtils.wrap(label.getText(), labelWrapLength);
			}
			print("<" + tag);
			// Labels get only a class, not the style's event handlers, because
			// printLeafClassAttribute is not used here.
			printAttribute(
				"class",
				styleFactory.getLeafStyleClass(
					Attribute.getComponentStyle(label)));
			print(">");
			print(XMLEncoder.encode(labelText, true));
			print("</" + tag + ">");
		}
	}

	public void visit(Button button) {
		print("<input");
		// A submit input, so pressing it posts the enclosing form with its name and text.
		printAttribute("type", "submit");
		printAttribute("id", XMLEncoder.encode(button.getName(), true));
		printAttribute("name", XMLEncoder.encode(button.getName(), true));
		printAttribute("value", XMLEncoder.encode(button.getText(), false));
		printDisabled(button);
		printLeafClassAttribute(button);
		print("/>");
	}

	public void visit(Field field) {
		// Editable fields become text inputs; read-only ones show their value as styled text or a
		// filler when blank.
		if (field.isEditable()) {
			print("<input");
			printAttribute("type", "text");
			printAttribute("name", XMLEncoder.encode(field.getName(), true));
			printAttribute(
				"value", XMLEncoder.encode(field.getValue(), false));
			printAttribute("maxlength", field.getMaxLength());
			printAttribute("size", field.getVisibleLength());
			printLeafClassAttribute(field);
			printDisabled(field);

			print("/>");
		} else {
			String tag;

			// If contents is blank, render a filler instead
			if (StringUtils.isBlank(field.getValue())) {
				print("<font size=\"1\">&nbsp;</font>");
			} else {
				tag = "span";
				print("<" + tag);
				printAttribute(
					"class",
					styleFactory.getLeafStyleClass(
						Attribute.getComponentStyle(field)));
				print(">");
				print(XMLEncoder.encode(field.getValue(), true));
				print("</" + tag + ">");
			}
		}
	}

	/**
	 * Editable passwords become password inputs with an empty value.
	 */
	public void visit(Password password) {
		if (password.isEditable()) {
			print("<input");
			printAttribute("type", "password");
			printAttribute("id", XMLEncoder.encode(password.getName(), true));
			printAttribute(
				"name", XMLEncoder.encode(password.getName(), true));
			// the secret itself is never written into the page
			printAttribute("value", "");
			printAttribute("maxlength", password.getMaxLength());
			printAttribute("size", password.getVisibleLength());
			printDisabled(password);
			printLeafClassAttribute(password);

			print("/>");
		} else {
			// A read-only password shows one asterisk per character, e.g. "abc" shows "***".
			if (!StringUtils.isBlank(password.getValue())) {
				String tag;

				tag = "span";
				print("<" + tag);
				printAttribute(
						"class",
						styleFactory.getLeafStyleClass(Attribute
								.getComponentStyle(password)));
				print(">");

				// Mask every character of the value
				int l = password.getValue().length();
				for (int i = 0; i < l; i++)
					print("*");

				print("</" + tag + ">");
			} else
			// If contents is blank, render a filler instead
			{
				print("<font size=\"1\">&nbsp;</font>");
			}
		}
	}

	public void visit(FileUpload fileUpload) {
		// File inputs are always written as editable controls; there is no read-only branch.
		print("<input");
		printAttribute("type", "file");
		printAttribute("id", XMLEncoder.encode(fileUpload.getName(), true));
		printAttribute("name", XMLEncoder.encode(fileUpload.getName(), true));
		printAttribute(
			"value", XMLEncoder.encode(fileUpload.getValue(), false));
		printAttribute("maxlength", fileUpload.getMaxLength());
		printAttribute("size", fileUpload.getVisibleLength());
		printDisabled(fileUpload);
		printLeafClassAttribute(fileUpload);

		print("/>");
	}

	public void visit(DropDown dropDown) {
		int selection = dropDown.getSelection();
		String tag;

		if (dropDown.isEditable()) {
			print("<select");
			printAttribute("id", XMLEncoder.encode(dropDown.getName(), true));
			printAttribute("name", XMLEncoder.encode(dropDown.getName(), true));

			if (dropDown.selectedEventHandlerHasListeners()) {
				printAttribute(
					"onChange",
					"return vtr_change_dropdown('" + dropDown.getName()
						+ "');");
			}
			printDisabled(dropDown);
			printLeafClassAttribute(dropDown);
			print(">");

			int count = dropDown.getItemCount();

			// Option values are item indices, not item texts, so the submitted value is the
			// position; only the option whose index equals the selection is marked, and a
			// selection matching no index marks none.
			for (int i = 0; i < count; i++) {
				print("<option");
				printAttribute("value", Integer.toString(i));

				if (i == selection) {
					printAttribute("selected", "true");
				}
				print(">");
				print(XMLEncoder.encode(dropDown.getItem(i), false));
				print("</option>");
			}
			print("</select>");

			// The hidden input named after the drop-down plus "-ss" is written only when listeners
			// exist, the same condition as the onChange handler above.
			if (dropDown.selectedEventHandlerHasListeners()) {
				print("<input");
				printAttribute("type", "hidden");
				printAttribute(
					"name", XMLEncoder.encode(dropDown.getName(), true)
						+ "-ss");

				print("/>");
			}
		} else {
			tag = "span";
			print("<" + tag);
			printAttribute(
				"class",
				styleFactory.getLeafStyleClass(
					Attribute.getComponentStyle(dropDown)));
			print(">");
			// The read-only form shows only the selected item's text.
			print(XMLEncoder.encode(dropDown.getItem(selection), true));
			print("</" + tag + ">");
		}
	}

	public void visit(ListBox listBox) {
		if (listBox.isEditable()) {
			print("<select");
			printAttribute("multiselect", "true");
			printAttribute("id", XMLEncoder.encode(listBox.getName(), true));
			printAttribute("name", XMLEncoder.encode(listBox.getName(), true));
			printAttribute("size", listBox.getVerticalSize());

			// The bare multiple flag lets the browser submit more than one option; each option is
			// marked selected on its own.
			if (listBox.getMultiSelect()) {
				print(" multiple ");
			}
			printDisabled(listBox);
			printLeafClassAttribute(listBox);

			print(">");

			int count = listBox.getItemCount();

			for (int i = 0; i < count; i++) {
				print("<option");
				printAttribute("value", Integer.toString(i));

				if (listBox.isSelected(i)) {
					printAttribute("selected", "true");
				}
				print(">");
				print(XMLEncoder.encode(listBox.getItem(i), true));
				print("</option>");
			}
			print("</select>");
		}
	}

	/**
	 * The value goes between the textarea tags, encoded; a read-only text uses pre so its line
	 * breaks are kept.
	 */
	public void visit(Text text) {
		if (text.isEditable()) {
			print("<textarea");
			printAttribute("id", XMLEncoder.encode(text.getName(), true));
			printAttribute("name", XMLEncoder.encode(text.getName(), true));
			printAttribute("cols", Integer.toString(text.getColumns()));
			printAttribute("rows", Integer.toString(text.getRows()));

			if (!text.isWrap()) {
				printAttribute("wrap", "off");
			}
			printDisabled(text);
			printLeafClassAttribute(text);
			print("/>");

			print(XMLEncoder.encode(text.getValue(), false));
			print("</textarea>");
		} else {
			// If contents is blank, render a filler instead
			if (StringUtils.isBlank(text.getValue())) {
				print("<font size=\"1\">&nbsp;</font>");
			} else {
				String tag = "pre";
				print("<" + tag);
				printAttribute(
					"class",
					styleFactory.getLeafStyleClass(
						Attribute.getComponentStyle(text)));
				print(">");
				print(XMLEncoder.encode(text.getValue(), true));
				print("</" + tag + ">");
			}
		}
	}

	public void visit(Image image) {
		print("<img");
		printLeafClassAttribute(image);
		printAttribute("src", XMLEncoder.encode(image.getUrl(), false));

		if (!StringUtils.isBlank(image.getComment())) {
			printAttribute("alt", XMLEncoder.encode(image.getComment(), true));
		}

		// A size of 0 is still written, as width or height 0; only negative sizes are left out.
		if (image.getSizeX() >= 0) {
			printAttribute("width", image.getSizeX());
		}

		if (image.getSizeY() >= 0) {
			printAttribute("height", image.getSizeY());
		}
		printAttribute("align", "absmiddle");
		print("/>");
	}

	public void visit(Flow flow) {
		Iterator iter;
		Component comp;
		boolean hasVisibleComponents = false;

		// Visible children are written one after another with no wrapper element.
		for (
			iter = Attribute.getComponentList(flow).iterator(); iter.hasNext();
			) {
			comp = (Component) iter.next();
			if (comp.isVisible()) {
				Attribute.serialize(comp, this);
				hasVisibleComponents = true;
			}
		}

		// The filler appears only when no child was visible, so an empty flow still takes space.
		if (!hasVisibleComponents) {
			// Fill in flow.
			print("<font size=\"1\">&nbsp;</font>");
		}
	}

	public void visit(OrderedList orderedList) {
		Iterator iter;
		Component comp;
		String tagName;

		// UNORDERED gives a bulleted list; any other order value gives a numbered one.
		if (orderedList.getOrder() == OrderedList.UNORDERED) {
			tagName = "ul";
		} else {
			tagName = "ol";
		}

		print("<" + tagName);
		printLeafClassAttribute(orderedList);
		print(">");

		// Each child is wrapped in a list item and serialized, whether or not it is visible,
		// unlike the flow above.
		for (iter = Attribute.getComponentList(orderedList).iterator();
			 iter.hasNext();
			) {
			print("<li>");
			comp = (Component) iter.next();
			Attribute.serialize(comp, this);

			print("</li>");
		}
		print("</" + tagName + ">");
	}

	public void visit(CheckBox checkBox) {
		if (checkBox.isEditable()) {
			print("<input");
			printAttribute("type", "checkbox");
			printAttribute("id", XMLEncoder.encode(checkBox.getName(), true));
			printAttribute(
				"name", XMLEncoder.encode(checkBox.getName(), true));
			// The submitted value is always "checked"; it is sent only when the box is ticked.
			printAttribute("value", "checked");

			if (checkBox.isChecked()) {
				printAttribute("checked", "true");
			}
			printDisabled(checkBox);
			printLeafClassAttribute(checkBox);

			print("/>");
		} else {
			// A read-only check box shows On or Off as text.
			String displayValue = checkBox.isChecked() ? "On" : "Off";
			String tag = "span";
			print("<" + tag);
			printAttribute(
				"class",
				styleFactory.getLeafStyleClass(
					Attribute.getComponentStyle(checkBox)));
			print(">");
			print(displayValue);
			print("</" + tag + ">");
		}
	}

	public void visit(RadioButton radioButton) {
		if (radioButton.isEditable()) {
			print("<input");
			printAttribute("type", "radio");
			// Id and name both come from the radio group attribute, so buttons in one group share
			// a name, and the button's own name in value tells which one was chosen.
			printAttribute(
				"id", XMLEncoder.encode(
					(String) radioButton.getAttribute("string-radio-group"),
					true));
			printAttribute(
				"name", XMLEncoder.encode(
					(String) radioButton.getAttribute("string-radio-group"),
					true));
			printAttribute("value", XMLEncoder.encode(radioButton.getName(),
				true));

			if (radioButton.isSelected()) {
				printAttribute("checked", "true");
			}
			printDisabled(radioButton);
			printLeafClassAttribute(radioButton);

			print("/>");
		} else {
			String displayValue = radioButton.isSelected() ? "On" : "Off";
			String tag = "span";
			print("<" + tag);
			printAttribute(
				"class",
				styleFactory.getLeafStyleClass(
					Attribute.getComponentStyle(radioButton)));
			print(">");
			print(displayValue);
			print("</" + tag + ">");
		}
	}

	public void visit(Raw raw) {
		// Content is written verbatim, with no encoding.
		print(raw.getContent());
	}

	public void visit(CustomComponent comp) {
		// The render context gets the same XMLWriter, so the custom component's output lands at
		// the current position in the page.
		RenderContextImpl context = new RenderContextImpl();

		context.setWriter(xmlWriter);
		comp.render(context);
	}

	/**
	 * Writes the leaf class, then every event handler from the component's style.
	 */
	private void printLeafClassAttribute(Component component) {
		printAttribute(
			"class",
			styleFactory.getLeafStyleClass(
				Attribute.getComponentStyle(component)));

		printEventHandleAttributes(component);
	}

	/**
	 * Print event handles.
	 *
	 * Each event handle of the component's style is written as an attribute.
	 *
	 * @param component component whose event handles are printed.
	 */
	private void printEventHandleAttributes(Component component) {
		// Each entry becomes an attribute with the key as name and the value as text, unencoded;
		// both are cast to String.
		Map handlers = Attribute.getComponentStyle(component).getEventHandles();

		if (handlers != null) {
			Iterator iterator = handlers.entrySet().iterator();

			for (; iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				printAttribute(
					(String) entry.getKey(),
					(String) entry.getValue());
			}
		}
	}

	private void printStyleClass(StyleClass styleClass) {
		// For example, a class named c1 with value color:red is written as ".c1 {color:red}".
		println(
			"." + styleClass.name + " {" + styleClass.value
				+ "}");
	}

	private void printAttribute(String attrName, String attrValue) {
		xmlWriter.printAttribute(attrName, attrValue);
	}

	private void printAttribute(String attrName, int attrValue) {
		// The int is converted here, so the writer's String overload decides whether to skip it.
		xmlWriter.printAttribute(attrName, Integer.toString(attrValue));
	}

	private void printAttribute(String attrName, StringBuffer attrValue) {
		// Returns before toString, which would throw on null.
		if (attrValue == null) {
			// Do not output empty attributes
			return;
		}
		xmlWriter.printAttribute(attrName, attrValue.toString());
	}

	private void print(String toPrint) {
		xmlWriter.print(toPrint);
	}

	private void print(StringBuffer toPrint) {
		xmlWriter.print(toPrint.toString());
	}

	private void println(String toPrint) {
		xmlWriter.println(toPrint);
	}

	/**
	 * Make absolute path to viewtierjs.<extension>.
	 *
	 * @return JavaScript path including application context.
	 */
	private String makeAbsoluteRalritoJSPath() {
		// A blank URL context contributes nothing to the path.
		String tierletUrlContext = formatParameters.getTierletUrlContext();
		String ralritoJSContextPath =
			(StringUtils.isBlank(tierletUrlContext)
				? ""
				: tierletUrlContext);
		String tierletPath = formatParameters.getTierletPath();
		// The prefix keeps the tierlet path up to and including its last slash, e.g. context
		// "/app", path "/tier/main" and extension "vt" give "/app/tier/viewtierjs.vt"; a path
		// without a slash gives no prefix.
		int slashPosition = tierletPath.lastIndexOf('/');
		String ralritoJSPathPrefix =
			(slashPosition >= 0
				? tierletPath.substring(0, slashPosition + 1)
				: "");

		return ralritoJSContextPath
			+ ralritoJSPathPrefix
			+ "viewtierjs."
			+ formatParameters.getTierletUrlExtension();
	}

	/**
	 * Checks whether the supplied "method" expression is actually a tierlet name,
	 * and if that's the case, tries to resolve it to an URL.
	 *
	 * @param url menu url
	 *
	 * @return normalized content.
	 */
	private String normalizeMenuCommand(final String url) {
		// A tierlet name is resolved to a path only when a context is present; otherwise it is
		// returned unchanged.
		if (ViewletNameFormat.isTierletName(url)) {
			return (tierletContext != null)
				? tierletContext.tierletNameToPath(url)
				: url;
		} else if (url.startsWith("/")) {
			return formatParameters.getTierletUrlContext() + url;
		} else {
			return url;
		}
	}

	/**
	 * Normalize menu properties into a query string.
	 *
	 * Parameter values are not escaped.
	 *
	 * @param properties parameters to append, may be null.
	 *
	 * @return the query string, or an empty string if there are no parameters.
	 */
	private String normalizeMenuProperties(
		final Properties properties) {
		StringBuffer result = new StringBuffer(10);

		if (properties != null) {
			Enumeration enumeration = properties.propertyNames();

			// The "?" is written only when at least one property name exists, so empty or null
			// properties give an empty string.
			if (enumeration.hasMoreElements()) {
				result.append('?');
			}
			for (; enumeration.hasMoreElements();) {
				String propName = (String) enumeration.nextElement();
				// Values are trimmed, e.g. {a=1, b= x } gives "?a=1&b=x", with names in the order
				// propertyNames returns them.
				String propValue = properties.getProperty(propName).trim();

				result.append(propName).append('=').append(propValue);

				// The "&" goes only between pairs, never after the last one.
				if (enumeration.hasMoreElements()) {
					result.append('&');
				}
			}
		}
		return result.toString();
	}

	private void printDisabled(AbstractInput input) {
		if (input.isDisabled()) {
			// Written as a bare flag with surrounding blanks, not as a name="value" pair.
			xmlWriter.print(" disabled ");
		}
	}

	public String toString() {
		return "HTMLSerializer{" + "styleFactory=" + styleFactory + ", tierletContext=" + tierletContext + ", formatParameters=" + formatParameters + ", xmlWriter=" + xmlWriter + "}";
	}

}
