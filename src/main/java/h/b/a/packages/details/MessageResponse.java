/*
 * Reply model with an integer code and a message, returned by checkoutPackage.
 */
package h.b.a.packages.details;

public class MessageResponse {
    public int code;
    public String message;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
