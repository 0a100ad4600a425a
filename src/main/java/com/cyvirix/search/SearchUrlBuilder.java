/*
 * Fluent builder for the search request URL. Setters only store values. build joins the endpoint,
 * the static login and password, and one parameter per field, adding the extension, category and
 * search-mode parameters only when they are set. Defaults are empty strings, sort type and sort
 * order 1, and start 0.
 */
package com.cyvirix.search;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SearchUrlBuilder {
    private String searchName = "";
    private String extension = "";
    private String category = "";
    private int sortType = 1;
    private int sortOrder = 1;
    private final int pageSize = 3;
    private int start = 0;

    /**
     * Only the search name is URL-encoded. UTF-8 is a charset every Java platform supports, so the
     * catch does not run in practice.
     */
    private String searchNameParam() {
        String result = "";
        try {
            result = "&searchName=" + URLEncoder.encode(searchName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Extension and category are appended as given, without encoding.
     */
    private String extensionParam() {
        return extension.isEmpty() ? "" : "&searchExtention=" + extension;
    }

    private String categoryParam() {
        return category.isEmpty() ? "" : "&searchCategory=" + category;
    }

    /**
     * Adds searchmode=3 when either filter is set. For example, extension "mp3" with no category
     * adds "&searchExtention=mp3&searchmode=3".
     */
    private String searchModeParam() {
        return extension.isEmpty() && category.isEmpty() ? "" : "&searchmode=3";
    }

    private String sortTypeParam() {
        return "&sortType=" + sortType;
    }

    private String sortOrderParam() {
        return "&sortOrder=" + sortOrder;
    }

    private String startParam() {
        return "&start=" + start;
    }

    public SearchUrlBuilder setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    public SearchUrlBuilder setSearchName(String searchName) {
        this.searchName = searchName;
        return this;
    }

    /**
     * Parameters are appended in a fixed order, and the login and password go in exactly as
     * stored.
     */
    public String build() {
        String url = "https://search.4shared.com/network/searchXml.jsp?login=" + FourSharedApi.login;
        url += "&password=" + FourSharedApi.password;
        url += searchNameParam();
        url += extensionParam();
        url += categoryParam();
        url += searchModeParam();
        url += sortTypeParam();
        url += sortOrderParam();
        url += startParam();
        url += "&origin=android2.5.13";
        url += "&internalCall=YOUR_INTERNAL_CALL_KEY";
        url += "&dlinks=1";

        return url;
    }

    public SearchUrlBuilder setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public SearchUrlBuilder setExtension(String extension) {
        this.extension = extension;
        return this;
    }

    public SearchUrlBuilder setStart(int start) {
        this.start = start;
        return this;
    }

    public SearchUrlBuilder setCategory(String category) {
        this.category = category;
        return this;
    }
}
