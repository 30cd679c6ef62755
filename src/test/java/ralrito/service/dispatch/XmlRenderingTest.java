/*
 * Renders a Label to an XML fragment and wraps it in a frame document. It then runs the document
 * through a transformer borrowed from a TransformerPool and checks the resulting HTML for the
 * title, cell attributes and styled text. The second test checks that shrinking the pool while
 * transformers are borrowed keeps them from being handed out again.
 */
package ralrito.service.dispatch;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

import ralrito.ui.Color;
import ralrito.ui.Label;

public class XmlRenderingTest {

    @Test
    public void componentXmlIsTransformedIntoHtml() throws Exception {
        Label label = new Label();
        label.setForeground(Color.Navy);
        label.setHeight(20);
        // Navy is expected as the hex value 000080. The test never sets padding or alignment, so
        // the pdng 2 and alignx left in the fragment are the label's own values.
        String xml = label.render(null, null, new StringBuffer()).toString();
        assertTrue(xml, xml.indexOf("<foreground>000080</foreground><pdng>2</pdng><height>20</height>"
                + "<alignx>left</alignx>") >= 0);

        TransformerPool pool = new TransformerPool(1);
        Transformer transformer = pool.borrowTransformer();
        StringWriter html = new StringWriter();
        // The &amp; in the title is XML escaping, so the parsed title text holds a plain
        // ampersand. The output is expected to carry it escaped again.
        transformer.transform(new StreamSource(new StringReader("<frame><title>Hi &amp; bye</title><panel><row><column><label>"
                + xml + "<text>Hello</text></label></column></row></panel></frame>")), new StreamResult(html));
        pool.releaseTransformer(transformer);
        String page = html.toString();
        assertTrue(page, page.indexOf("<title>Hi &amp; bye</title>") >= 0);
        assertTrue(page, page.indexOf("height=\"20\" align=\"left\"") >= 0);
        assertTrue(page, page.indexOf("<span style=\"color:#000080;") >= 0);
        assertTrue(page, page.indexOf(">Hello</span>") >= 0);
    }

    @Test
    public void shrinkingThePoolDropsBorrowedTransformers() throws Exception {
        TransformerPool pool = new TransformerPool(2);
        Transformer first = pool.borrowTransformer();
        Transformer second = pool.borrowTransformer();
        // The size drops to zero while both transformers are out. Releasing them afterwards is
        // expected not to return them to the pool, so the next borrow gives a different object,
        // checked by identity.
        pool.setPoolSize(0);
        pool.releaseTransformer(first);
        pool.releaseTransformer(second);

        Transformer next = pool.borrowTransformer();
        assertNotSame(first, next);
        assertNotSame(second, next);
    }
}
