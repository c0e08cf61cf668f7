/*
 * Reply to buyExamPin, whose result object carries the message text.
 */
package h.b.a.result;

public class ExamPinResponse {
    public ErrorMessage result;

    public ErrorMessage getResult() {
        return result;
    }
}
