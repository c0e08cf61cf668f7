/* Part of the Paystack SDK stand-in (see PaystackSdk): what is to be charged. */
package co.paystack.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only card, amount and reference can be read back; putCustomField stores a plain metadata key,
 * unlike the Paystack SDK's custom_fields list.
 */
public class Charge {

    private Card card;
    private int amount;
    private String email;
    private String reference;
    private final JSONObject metadata = new JSONObject();

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public Charge putMetadata(String name, String value) throws JSONException {
        metadata.put(name, value);
        return this;
    }

    public Charge putCustomField(String name, String value) throws JSONException {
        metadata.put(name, value);
        return this;
    }
}
