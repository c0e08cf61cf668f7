/*
 * Pairs a PayDetails2 plan with a count; both public fields are read back through getters.
 */
package app.partnership;

public class PartnershipResult {

    public PayDetails2 plan;

    public int count;

    public PayDetails2 getPlan() {
        return plan;
    }

    public int getCount() {
        return count;
    }
}
