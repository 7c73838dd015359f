/*
 * Holds the display settings of a survey: an image string and four Boolean flags for the header,
 * the welcome page, the end page and going back to a previous page. Each flag is a boxed Boolean
 * that stays null until it is set, so callers that unbox it must handle null. Each flag's getter
 * and setter share the flag's name.
 */
package com.dormedor.surveeysdk.data;

public class Template {
    private String image;

    private Boolean showHeader;
    private Boolean showWelcomePage;
    private Boolean showEndPage;
    private Boolean seePreviousPage;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Boolean showHeader() {
        return showHeader;
    }

    public void showHeader(Boolean showHeader) {
        this.showHeader = showHeader;
    }

    public Boolean showWelcomePage() {
        return showWelcomePage;
    }

    public void showWelcomePage(Boolean showWelcomePage) {
        this.showWelcomePage = showWelcomePage;
    }

    public Boolean showEndPage() {
        return showEndPage;
    }

    public void showEndPage(Boolean showEndPage) {
        this.showEndPage = showEndPage;
    }

    public Boolean seePreviousPage() {
        return seePreviousPage;
    }

    public void seePreviousPage(Boolean seePreviousPage) {
        this.seePreviousPage = seePreviousPage;
    }
}
