/*
 * Package detail reply: an integer code and a PackageInfo data object.
 */
package h.b.a.packages.details;

public class PackageDetailResponse {
    public PackageInfo data;

    public int code;

    public int getCode() {
        return code;
    }

    public PackageInfo getData() {
        return data;
    }
}
