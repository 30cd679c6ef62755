package ralrito.service.ui;

import java.io.PrintWriter;

import ralrito.cdk.RenderContext;

/**
 * The render context handed to a custom component: it holds the writer
 * of the page being rendered.
 */
public final class RenderContextImpl implements RenderContext {

    /**
     * Null until setWriter is called; getWriter returns null before that.
     */
    private PrintWriter writer = null;

    /**
     * Gets the PrintWriter to print HTML elements to.
     */
    public PrintWriter getWriter() {
        return writer;
    }

    /**
     * Sets the PrintWriter to print HTML elements to.
     *
     * @param writer writer of the page being rendered
     */
    public void setWriter(PrintWriter writer) {
        this.writer = writer;
    }
}
