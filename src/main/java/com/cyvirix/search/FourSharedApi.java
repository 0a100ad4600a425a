package com.cyvirix.search;

import java.util.ArrayList;

/**
 * Static entry point only. The constructor throws so no instance can exist.
 */
public final class FourSharedApi {
    private static final String TAG = FourSharedApi.class.getName();

    static String login;
    static String password;

    private FourSharedApi() {
        throw new AssertionError();
    }

    /**
     * @param searchName
     *            a string query for 4shared files
     * @param ext
     *            simplify query using extension
     * @param sortType
     *            sort type
     * @param sortOrder
     *            sort order
     * @param start
     *            number from which results will be fetched
     * @return ArrayList<SearchResult>
     * */
    public static ArrayList search(String searchName, String ext, String category, int sortType, int sortOrder,
            int start) {
        // Any network or parse failure yields an empty list. If credentials were never set, both
        // go into the URL as "null".
        String url = new SearchUrlBuilder().setSearchName(searchName).setExtension(ext).setCategory(category)
                .setSortType(sortType).setSortOrder(sortOrder).setStart(start).build();
        return new SearchResultParser(url).parseFiles();
    }

    /***
     * Sets 4shared credentials
     * 
     * @param login
     *            4shared user login
     * @param password
     *            4shared user password
     */
    public static void setCredentials(String login, String password) {
        // Stored statically and used by every later search.
        FourSharedApi.login = login;
        FourSharedApi.password = password;
    }
}
