package com.cyvirix.search;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

class SearchResultParser {
    private Element root;
    private Element resultFiles;

    public SearchResultParser(String url) {
        SAXBuilder builder = new SAXBuilder();
        // external entities of the downloaded document are never loaded
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        // On a JDOM or I/O failure both fields stay null, and parseFiles treats that as no
        // results.
        try {
            root = builder.build(url).getRootElement();
            resultFiles = root.getChild("result-files");
        } catch (JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * applyDdHash runs last because it reads both the name and the direct link, which has already
     * been rewritten.
     */
    private SearchResult parseItem(Element item) {
        SearchResult sr = new SearchResult();
        sr.name = getName(item);
        sr.description = getDescription(item);
        sr.downloadsCount = getDownloadsCount(item);
        sr.uploadDateFormat = getUploadDateFormat(item);
        sr.uploadDate = getUploadDate(item);
        sr.url = getUrl(item);
        sr.previewUrl = getPreviewUrl(item);
        sr.flashPreviewUrl = getFlashPreviewUrl(item);
        sr.directLink = getDirectLink(item);
        sr.user = getUser(item);
        sr.profileUrl = getProfileUrl(item);
        sr.size = getSize(item);
        sr.virusScanResult = getVirusScanResult(item);
        applyDdHash(sr);
        return sr;
    }

    /**
     * Commas are removed before parsing, so "1,234" gives 1234. An absent or empty child gives 0,
     * and any other non-digit text throws NumberFormatException.
     */
    private Integer getIntChild(Element item, String name) {
        String text = getChildText(item, name).replace(",", "");
        return text.isEmpty() ? 0 : Integer.valueOf(text);
    }

    /**
     * Changes only a non-empty direct link that already has a query string. It appends, as the dd
     * parameter, the hex MD5 of a fixed prefix, a fixed word and the lowercased name.
     */
    private void applyDdHash(SearchResult sr) {
        String password = "not_mine";
        if (!TextUtils.isEmpty(sr.directLink)) {
            if (sr.directLink.contains("?")) {
                try {
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    String text = "mobile_" + password + sr.name.toLowerCase();
                    // getBytes uses the platform default charset, so a non-ASCII name is hashed as
                    // that encoding's bytes.
                    md.update(text.getBytes(), 0, text.getBytes().length);
                    String hashed = HashUtils.toHex(md);
                    sr.directLink += "&dd=" + hashed;
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String getName(Element item) {
        return getChildText(item, "name");
    }

    /**
     * Null guard for every getter: a missing child yields "", so no getter returns null.
     */
    private String getChildText(Element item, String name) {
        Element nameEl = item.getChild(name);
        return nameEl != null ? nameEl.getText() : "";
    }

    private String getDescription(Element item) {
        return getChildText(item, "description");
    }

    private int getDownloadsCount(Element item) {
        return getIntChild(item, "downloads-count");
    }

    private String getUploadDateFormat(Element item) {
        return getChildText(item, "upload-date-format");
    }

    private String getUploadDate(Element item) {
        return getChildText(item, "upload-date");
    }

    private String getUrl(Element item) {
        // replace changes every occurrence of "http:", not only the scheme at the start.
        return getChildText(item, "url").replace("http:", "https:");
    }

    private String getPreviewUrl(Element item) {
        return getChildText(item, "preview-url").replace("http:", "https:");
    }

    private String getFlashPreviewUrl(Element item) {
        return getChildText(item, "flash-preview-url").replace("http:", "https:");
    }

    private String getDirectLink(Element item) {
        return getChildText(item, "direct-link").replace("http:", "https:");
    }

    private String getUser(Element item) {
        return getChildText(item, "user");
    }

    private String getProfileUrl(Element item) {
        return getChildText(item, "profile-url").replace("http:", "https:");
    }

    private String getSize(Element item) {
        return getChildText(item, "size");
    }

    private String getVirusScanResult(Element item) {
        return getChildText(item, "virusScanResult");
    }

    /**
     * Returns a new list on each call. It is empty if the constructor failed or the document has
     * no result-files element.
     */
    public ArrayList parseFiles() {
        ArrayList results = new ArrayList();
        if (resultFiles != null) {
            List<Element> items = resultFiles.getChildren("file");
            for (Element item : items) {
                SearchResult sr = parseItem(item);
                results.add(sr);
            }
        }
        return results;
    }
}
