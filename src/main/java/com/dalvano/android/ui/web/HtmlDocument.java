/*
 * Builds one complete HTML page string from a fixed head fragment, given at construction, plus a
 * headline and body that can be set or replaced at any time before toHtml is called.
 */
package com.dalvano.android.ui.web;

public final class HtmlDocument {
    private String headline;
    private String body;
    private final String headHtml;

    public HtmlDocument(String headHtml) {

        this.headHtml = headHtml;
    }

    public final String toHtml() {

        // A null headline leaves out the h1 element entirely. A null body likewise renders as
        // nothing inside the content div.
        String headlineBlock = headline != null ? "<h1>" + headline + "</h1>" : "";

        return "<html><head>"
                + headHtml
                + "</head>"
                +
                "<body>"
                +
                "<div class=\"content\">"
                +
                headlineBlock
                +
                (body != null ? body : "")
                +
                "</div>"
                +
                "</body>"
                +
                "</html>";
    }

    public final void setBody(String content) {
        this.body = content;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }
}
