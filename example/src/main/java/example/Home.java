/*
 * Renders the stateless home page. create builds a fixed set of components, and execute reads the
 * action and name parameters to choose the result. The redirect and later actions answer with a
 * Done that points back at this page, and fail throws so the error page takes over. Otherwise the
 * greeting is filled in, and the cache action adds a day of client caching.
 */
package example;

import java.util.Properties;

import ralrito.ui.Color;
import ralrito.ui.Field;
import ralrito.ui.Flow;
import ralrito.ui.Font;
import ralrito.ui.Image;
import ralrito.ui.Label;
import ralrito.ui.Link;
import ralrito.ui.OrderedList;
import ralrito.ui.Panel;
import ralrito.ui.Parameters;
import ralrito.ui.Raw;
import ralrito.ui.StatelessTierlet;
import ralrito.ui.Window;

/**
 * The home page, a stateless tierlet. It greets the visitor named by the
 * parameter <code>name</code>; the parameter <code>action</code> makes it
 * redirect (<code>redirect</code>), redirect after five seconds
 * (<code>later</code>), let the page be cached (<code>cache</code>) or fail
 * (<code>fail</code>).
 */
public class Home extends Window implements StatelessTierlet {

    private Label greeting = new Label();

    public void create() {
        setTitle("Ralrito example");
        Panel panel = getContentPanel();

        Label heading = new Label("Ralrito example");
        heading.setFont(new Font(Font.SansSerif, Font.Bold, 24));
        heading.setForeground(Color.Navy);
        panel.add(heading);
        panel.add(greeting);

        Label verse = new Label("Every request becomes calls on a tierlet, and its components come back as HTML.");
        // The test shows the verse inside a pre element, broken into lines of at most 30
        // characters, such as "Every request becomes calls on".
        verse.setPreserveFormatting(30);
        panel.add(verse);

        Properties properties = new Properties();
        properties.setProperty("topic", "components");
        panel.add(new Link("Open the form", "tierlet:demo/form", properties));

        // The image path is built from the servlet context path so it resolves wherever the
        // application is deployed; at the root it becomes /images/ralrito.svg.
        String contextPath = getTierletContext().getHttpServletRequest().getContextPath();
        panel.add(new Image(contextPath + "/images/ralrito.svg", "Ralrito", 48, 48));

        OrderedList pages = new OrderedList(OrderedList.ORDEREDAN);
        pages.add("this page").add("a form that lives in the session").add("an error page");
        panel.add(pages);

        Flow flow = new Flow();
        flow.add(new Label("Served by")).add(new VersionBadge());
        panel.add(flow);

        Field server = new Field();
        server.setMaxLength(80);
        server.setValue(getTierletContext().getServletContext().getServerInfo());
        server.setEditable(false);
        panel.add(server);

        panel.add(new Raw() {
            public StringBuffer getContent() {
                return new StringBuffer("<hr>");
            }
        });
    }

    public Result execute(Parameters parameters) {
        String action = parameters.getParameterValue("action");
        if ("redirect".equals(action)) {
            Parameters next = new Parameters();
            next.addParameter("name", "redirected visitor");
            // The parameters are carried into the redirect URL: the test gets a 302 whose Location
            // ends with name=redirected+visitor.
            return Result.Done("tierlet:demo/home", next);
        } else if ("later".equals(action)) {
            // The number is a delay in seconds: the page is rendered with status 200 and a Refresh
            // header of 5;URL=/example/home.vhtm.
            return Result.Done("tierlet:demo/home", 5);
        } else if ("fail".equals(action)) {
            throw new IllegalStateException("Home was asked to fail");
        }

        String name = parameters.getParameterValue("name");
        // Without a name parameter the greeting label is left unchanged.
        if (name != null) {
            greeting.setText("Hello, " + name + "!");
        }

        Result result = Result.Done();
        if ("cache".equals(action)) {
            // The test reads this as a Cache-control header of max-age=86400, one day in seconds.
            result.setClientCacheSeconds(Result.CACHE_SECONDS_DAY);
        }
        return result;
    }
}
