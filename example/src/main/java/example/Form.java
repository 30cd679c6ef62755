/*
 * Builds a conversational form page whose inputs keep their values from one post to the next,
 * because this instance stays in the session. create puts the inputs into a two-column Details tab
 * beside an About tab and attaches the listeners. A size change or a tab change writes a note into
 * a label. Send copies the posted values into the summary label and adds a visitor cookie. The
 * menu ends the conversation by sending the browser home, while execute itself keeps the
 * conversation going.
 */
package example;

import java.net.URLEncoder;
import java.util.Arrays;

import javax.servlet.http.Cookie;

import ralrito.ui.Button;
import ralrito.ui.ButtonPressedEvent;
import ralrito.ui.ButtonPressedListener;
import ralrito.ui.CheckBox;
import ralrito.ui.Component;
import ralrito.ui.ConversationalTierlet;
import ralrito.ui.DropDown;
import ralrito.ui.DropDownSelectedEvent;
import ralrito.ui.DropDownSelectedListener;
import ralrito.ui.Field;
import ralrito.ui.FileUpload;
import ralrito.ui.Label;
import ralrito.ui.Layout;
import ralrito.ui.ListBox;
import ralrito.ui.Menu;
import ralrito.ui.MenuSelectedEvent;
import ralrito.ui.MenuSelectedListener;
import ralrito.ui.Panel;
import ralrito.ui.Parameters;
import ralrito.ui.Password;
import ralrito.ui.RadioButton;
import ralrito.ui.TabSelectedEvent;
import ralrito.ui.TabSelectedListener;
import ralrito.ui.Tabs;
import ralrito.ui.Text;
import ralrito.ui.Window;

/**
 * A conversational form: it lives in the session while the user posts it.
 * Send writes what was posted into the summary and sets a cookie; the menu
 * ends the conversation and goes back home.
 */
public class Form extends Window implements ConversationalTierlet {

    private Field name = new Field();
    private Password password = new Password(12);
    private Text comment = new Text(30, 3);
    private CheckBox subscribe = new CheckBox("Subscribe");
    private RadioButton tea = new RadioButton("Tea");
    private RadioButton coffee = new RadioButton("Coffee");
    private DropDown size = new DropDown();
    private ListBox colours = new ListBox();
    private FileUpload upload = new FileUpload(40);
    private Label sizeNote = new Label();
    private Label tabNote = new Label();
    private Label summary = new Label();
    /**
     * Next grid row for addRow; create calls addRow nine times, so rows 0 to 8 are used.
     */
    private int row = 0;

    public void create() {
        setTitle("Ralrito form");
        setFocusOnFirstInput(true);

        name.setName("name");
        name.setMaxLength(30);
        password.setName("password");
        comment.setName("comment");
        subscribe.setName("subscribe");
        tea.setName("tea");
        // Tea and coffee share the group name drink, so they form one radio group; tea starts
        // selected, as the test checks on the first page.
        tea.setGroupName("drink");
        tea.setSelected(true);
        coffee.setName("coffee");
        coffee.setGroupName("drink");
        size.setName("size");
        // Item indexes follow insertion order, so posting size=2 selects large and size=1 selects
        // medium, as the tests show.
        size.addItem("small").addItem("medium").addItem("large");
        size.addListener(new DropDownSelectedListener() {
            public Result dropDownSelected(DropDownSelectedEvent event) {
                sizeNote.setText("Size changed to " + size.getValue());
                return Result.Continue();
            }
        });
        colours.setName("colours");
        colours.addItem("red").addItem("green").addItem("blue");
        upload.setName("upload");

        Panel details = new Panel();
        addRow(details, "Name", name);
        addRow(details, "Password", password);
        addRow(details, "Comment", comment);
        addRow(details, "Newsletter", subscribe);
        addRow(details, "Tea", tea);
        addRow(details, "Coffee", coffee);
        addRow(details, "Size", size);
        addRow(details, "Colours", colours);
        addRow(details, "File", upload);

        Panel about = new Panel();
        about.add(new Label("This form keeps its values in the session between posts."));

        Tabs tabs = new Tabs();
        tabs.setTabContent(tabs.addTab("Details"), details);
        tabs.setTabContent(tabs.addTab("About"), about);
        tabs.addListener(new TabSelectedListener() {
            public Object tabSelected(TabSelectedEvent event) {
                tabNote.setText("Tab " + event.getSelection() + " selected");
                // The listener's result is null, yet the test shows the form still comes back, now
                // showing the About tab's content.
                return null;
            }
        });

        Button send = new Button("Send");
        send.setName("send");
        send.addListener(new ButtonPressedListener() {
            public Result buttonPressed(ButtonPressedEvent event) {
                // Only the password's length is written, so the secret itself never reaches the
                // page; "secret" gives 6 characters. The drink is none when neither radio is
                // selected.
                summary.setText("Posted: name=" + name.getValue()
                        + ", password=" + password.getValue().length() + " characters"
                        + ", comment=" + comment.getValue()
                        + ", subscribe=" + subscribe.isChecked()
                        + ", drink=" + (tea.isSelected() ? "tea" : coffee.isSelected() ? "coffee" : "none")
                        + ", size=" + size.getValue()
                        + ", colours=" + Arrays.asList(colours.getSelectedItems())
                        + ", file=" + upload.getValue());
                // The name is URL-encoded before it becomes the cookie value; for Bob the response
                // header is visitor=Bob.
                getTierletContext().addCookie(new Cookie("visitor", URLEncoder.encode(name.getValue())));
                return Result.Continue();
            }
        });

        Menu home = new Menu("Back home");
        home.setName("home");
        home.addListener(new MenuSelectedListener() {
            public Result menuSelected(MenuSelectedEvent event) {
                // Done with a tierlet URL ends the conversation and answers with a redirect to the
                // home page, a 302 in the test.
                return Result.Done("tierlet:demo/home");
            }
        });

        Panel panel = getContentPanel();
        panel.add(tabs);
        panel.add(tabNote);
        panel.add(sizeNote);
        panel.add(send);
        panel.add(summary);
        panel.add(home);
    }

    /**
     * Puts a caption in column 0 and its input in column 1 of the current row, then moves row on
     * so the next pair goes below it.
     */
    private void addRow(Panel panel, String text, Component input) {
        panel.add(new Label(text), new Layout(0, row));
        panel.add(input, new Layout(1, row));
        row++;
    }

    /**
     * Posted values reach the inputs and listeners through Window's parameter handling, not here.
     * Continue keeps the conversation, and with it this instance, for the next post.
     */
    public Result execute(Parameters parameters) {
        return Result.Continue();
    }
}
