/*
 * Holds the values for laying out paged output: page and row counts, a start and an end index, and
 * title, subtitle and footer text. Each field has a plain getter and setter with no checks.
 * Nothing here ties startIndex to endIndex or the counts to each other. The ints start at 0 and
 * the strings at null.
 */
package unnamed;

public class PageLayout {

    private int pageCount;

    private int rowCount;

    private int startIndex;

    private int endIndex;

    private String title;

    private String subtitle;

    private String footer;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(final int startIndex) {
        this.startIndex = startIndex;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(final String footer) {
        this.footer = footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(final int endIndex) {
        this.endIndex = endIndex;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(final int rowCount) {
        this.rowCount = rowCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }
}
