/*
 * Eight public string fields, each returned unchanged by its getter. Nothing is parsed, so price,
 * start date and status stay text and read null until set.
 */
package app.upgrade.checklist;

/**
 * One of the user's package plans, as the checkout list shows it.
 */
public class CheckOption {

    /**
     * The serial number is a string, so comparing it as text puts "10" before "9".
     */
    public String serialNo;
    public String name;
    public String price;
    public String details;
    public String feedback;
    public String startDate;
    public String status;
    public String transactionId;

    public String getSerialNo() {
        return serialNo;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDetails() {
        return details;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
