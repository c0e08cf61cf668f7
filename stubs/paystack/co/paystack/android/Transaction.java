/* Part of the Paystack SDK stand-in (see PaystackSdk). */
package co.paystack.android;

public class Transaction {

    private final String reference;

    public Transaction(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }
}
