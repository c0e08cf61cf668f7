/*
 * Reply model pairing a list of T items with an integer code.
 */
package h.b.a.packages;

import java.util.List;

public class ListResponse<T> {
    public List<T> items;
    public int code;

    public List<T> getItems() {
        return items;
    }

    public int getCode() {
        return code;
    }
}
