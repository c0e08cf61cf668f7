package app.data;

public abstract class PaymentInfo {

    public abstract String getDetails();
}
