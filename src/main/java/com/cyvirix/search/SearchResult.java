package com.cyvirix.search;

/**
 * One file of a search result page, as SearchResultParser reads it.
 */
public class SearchResult {
    /**
     * Fields the parser leaves unset keep Java defaults: null strings, downloadsCount 0.
     */
    public String name;
    public String description;
    public int downloadsCount;
    public String uploadDateFormat;
    public String uploadDate;
    public String url;
    public String previewUrl;
    public String flashPreviewUrl;
    /**
     * The file's download link, with the dd hash appended when it has a query.
     */
    public String directLink;
    public String user;
    public String profileUrl;
    public String size;
    public String virusScanResult;
}
