package ralrito.service.dispatch;

import java.io.Serializable;

import ralrito.ui.Tierlet;

/**
 * Holds the CIDs, tierlet and redirect state of one conversation. clone derives the next state
 * from it.
 */
public final class ConversationState
        implements Cloneable, Serializable {

    /** Serial version UID */
   static final long serialVersionUID = -8389654870926798326L;

    /**
     * Non-idempotent transition state.
     */
    public static final byte STATE_INITIAL_REDIRECT = 1;

    /**
     * The initial redirection has taken place. Idempotent
     * cycles may proceed.
     */
    public static final byte STATE_READY = 3;

    /**
     * Signature CID state
     */
    private String signatureCID = null;


    /**
     * CID that refers to the previous state from which to
     * retrieve tierlet data. This is the state
     * from which the signatureCID state <tt>extends</tt>.
     */
    private String previousCID = null;


    /**
     * CID which is selected by the current request transition.
     */
    private String nextCID = null;

    /**
     * The object that contains the data and state of a Tierlet
     */
    private Tierlet tierlet = null;

    /**
     * Holds the initial query string
     */
    private String initialQueryString = null;

    /**
     * Holds conversation state
     */
    private byte state = 0;


    public ConversationState() {
        // New states start as STATE_READY, not 0.
        this.state = STATE_READY;
    }

    /** Sets signature CID state */
    public void setSignatureCID(String signatureCID) {
        this.signatureCID = signatureCID;
    }

    /** get the signatureCID state value */
    public String getSignatureCID() {
        return signatureCID;
    }

    public void setTierlet(Tierlet tierlet) {
        this.tierlet = tierlet;
    }

    public Tierlet getTierlet() {
        return tierlet;
    }

    /**
     * Accepts any byte and does not check it against the STATE_ constants.
     */
    public void setState(byte state) {
        this.state = state;
    }

    public byte getState() {
        return state;
    }

    public String getPreviousCID() {
        return previousCID;
    }

    public void setPreviousCID(String previousCID) {
        this.previousCID = previousCID;
    }

    public void setNextCID(String nextCID) {
        this.nextCID = nextCID;
    }

    public String getNextCID() {
        return nextCID;
    }

    public String getInitialQueryString() {
        return initialQueryString;
    }

    public void setInitialQueryString(String initialQueryString) {
        this.initialQueryString = initialQueryString;
    }

    public boolean hasPreviousCID() {
        return (previousCID != null);
    }

    /**
     * The copy is shallow: it shares the tierlet and keeps the signature CID, previous CID and
     * query string. Only state is reset to STATE_READY and nextCID is cleared.
     */
    public Object clone() {
        try {
            ConversationState copy = (ConversationState)super.clone();
            copy.state = STATE_READY;
            copy.nextCID = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because this class implements Cloneable.
            throw new InternalError();
        }
    }

    public String toString() {

        return "ConversationState{" +
               "signatureCID='" + signatureCID + "'" +
               ", previousCID='" + previousCID + "'" +
               ", nextCID='" + nextCID + "'" +
               ", tierlet=" + tierlet +
               ", initialQueryString='" + initialQueryString + "'" +
               ", state=" + state +
               "}";
    }
}
