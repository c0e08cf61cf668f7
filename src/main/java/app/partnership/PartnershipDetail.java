/*
 * Plain holder of a title and a count, read through getters; the public fields are written
 * directly.
 */
package app.partnership;

public class PartnershipDetail {

    public String title;

    public int count;

    public String getTitle() {
        return title;
    }


    public int getCount() {
        return count;
    }

}
