/*
 * Keeps reusable XSLT Transformers made from one Templates object. That object is compiled at
 * construction from the stylesheet text produced by TransformerSource.makeStringBuffer. Callers
 * borrow a transformer and hand it back through releaseTransformer. Idle transformers wait on a
 * stack, and borrowed pooled ones are tracked in a set. setPoolSize grows or shrinks the pool;
 * when the stack is empty, borrowing makes an untracked transformer that is not added to the pool
 * on release.
 */
package ralrito.service.dispatch;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/*
 * Pool of transformers created from a single compiled XSLT template
 */
public final class TransformerPool implements Serializable
{
    static final long serialVersionUID = -8389654870926798326L;
    /**
     * Target size last given to setPoolSize, never below zero.
     */
    private int transformerPoolSize = 0;
    private Stack availableTransformers = null;
    private HashSet allocatedTransformers = null;
    private Templates templates = null;

    private void initTemplates() throws TransformerConfigurationException
    {
        // The stylesheet text is encoded with the platform default charset before parsing.
        ByteArrayInputStream bais = new ByteArrayInputStream(TransformerSource.makeStringBuffer().toString().getBytes());
        Source xsltSource = new StreamSource(bais);
        templates = TransformerFactory.newInstance().newTemplates(xsltSource);
    }

    public synchronized Transformer borrowTransformer() throws TransformerConfigurationException
    {
        if (availableTransformers.empty())
        {
            return makeTransformer();
        } else
        {
            Transformer borrowed = (Transformer) availableTransformers.pop();
            allocatedTransformers.add(borrowed);
            return borrowed;
        }
    }

    public void releaseTransformer(Transformer returned)
    {
        if (returned != null)
        {
            // Parameters are cleared before reuse, so the next borrower starts with none set.
            returned.clearParameters();
            synchronized (this)
            {
                // Only transformers recorded as borrowed go back on the stack; any other is
                // dropped.
                if (allocatedTransformers.remove(returned))
                {
                    availableTransformers.push(returned);
                }
            }
        }
    }

    private Transformer makeTransformer() throws TransformerConfigurationException
    {
        return templates.newTransformer();
    }

    private void addTransformersToPool(int number) throws TransformerConfigurationException
    {
        for (int counter = 0; counter < number; counter++)
        {
            availableTransformers.push(makeTransformer());
        }
    }

    public synchronized void setPoolSize(int sizeToSet) throws TransformerConfigurationException
    {
        // Example: a pool of 3 with 1 idle and 2 borrowed, set to 0, gives delta -3. One pop
        // brings delta to -2, then two borrowed entries are forgotten, so their later releases are
        // ignored.
        sizeToSet = Math.max(0, sizeToSet);
        int delta = sizeToSet - transformerPoolSize;
        transformerPoolSize = sizeToSet;
        if (delta == 0)
        {
            return;
        } else if (delta > 0)
        {
            addTransformersToPool(delta);
            return;
        } else
        {
            while (delta < 0 && !availableTransformers.empty())
            {
                availableTransformers.pop();
                delta++;
            }
            if (delta < 0)
            {
                Iterator iter = allocatedTransformers.iterator();
                while (iter.hasNext() && delta++ < 0)
                {
                    iter.next();
                    iter.remove();
                }
            }
        }
    }

    /**
     * Leaves the templates and both collections null, so only the sized constructor gives a
     * working pool.
     */
    protected TransformerPool()
    {

    }

    public TransformerPool(int size) throws TransformerConfigurationException
    {
        initTemplates();
        availableTransformers = new Stack();
        allocatedTransformers = new HashSet(89);
        // Runs last because filling the pool needs the templates and the stack to exist.
        setPoolSize(size);
    }

}
