/*
 * A mutable holder for one essay link, used for rows of every school level despite the juniorHigh
 * field names; both fields are null until set.
 */
package zuo.wen.xinxin.entity;

/**
 * One essay row: its link and its title.
 */
public class Grade {

    private String juniorHighHref;
    private String juniorHighTitle;

    public String getJuniorHighHref() {
        return juniorHighHref;
    }

    public void setJuniorHighHref(String juniorHighHref) {
        this.juniorHighHref = juniorHighHref;
    }

    public String getJuniorHighTitle() {
        return juniorHighTitle;
    }

    public void setJuniorHighTitle(String juniorHighTitle) {
        this.juniorHighTitle = juniorHighTitle;
    }
}
