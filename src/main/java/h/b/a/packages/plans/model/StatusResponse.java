/*
 * Reply model with an integer code and a message, returned by deletePackage.
 */
package h.b.a.packages.plans.model;

public class StatusResponse {
    public int code;
    public String message;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
