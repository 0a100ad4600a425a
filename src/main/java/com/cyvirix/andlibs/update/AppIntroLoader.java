/*
 * Fetches the app-intro XML for the device language and picks the first app the user has not yet
 * been shown enough times. It runs on its own thread, started by NewAppIntroDialog. It sets the
 * dialog's title, collects AppIntroInfo records in feed order, and finally stores its pick in the
 * dialog's info field. That field stays null if nothing qualifies.
 */
package com.cyvirix.andlibs.update;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

class AppIntroLoader implements Runnable {
    final NewAppIntroDialog dialog;

    /**
     * Apps in feed order. Only this loader's thread touches this list.
     */
    private ArrayList infos;

    AppIntroLoader(NewAppIntroDialog dialog) {
        this.dialog = dialog;
        infos = new ArrayList();
    }

    /**
     * Returns the first app whose stored view count, keyed by its market URL, is below its
     * showcount. For example, with showcount 2 an app already viewed twice is skipped and the next
     * one is tried. Returns null when every app is used up.
     */
    private AppIntroInfo nextUnseenInfo() {
        AppIntroInfo result = null;
        for (int i = 0; i < infos.size(); i++) {
            AppIntroInfo info = (AppIntroInfo) infos.get(i);
            int viewCount = dialog.prefs.getInt("NEW_APP_INTRO_DIALOG_TAG-" + info.marketUrl, 0);
            if (viewCount < info.showCount) {
                result = info;
                break;
            }
        }
        return result;
    }

    public void run() {
        try {
            // The dialog's url gets "?locale=" plus the default locale's language code, for
            // example "?locale=en".
            URLConnection connection = new URL(dialog.url + "?locale=" + Locale.getDefault().getLanguage())
                    .openConnection();
            // Only the connect step is limited to 3 seconds. No read timeout is set here.
            connection.setConnectTimeout(3000);
            connection.connect();
            XmlPullParserFactory f = XmlPullParserFactory.newInstance();
            XmlPullParser parser = f.newPullParser();
            InputStream in = connection.getInputStream();
            parser.setInput(in, "utf-8");
            int eventType = parser.getEventType();
            AppIntroInfo curElement = null;
            String tag = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        // A new record starts at each <appinfo>, and the text events that follow
                        // fill in its fields.
                        if (tag.equals("appinfo")) {
                            curElement = new AppIntroInfo(dialog);
                        }
                        break;
                    case XmlPullParser.TEXT:
                        // Text goes to the field named by the most recent start tag. dialog_title
                        // is stored on the dialog itself, not on the current record.
                        if (tag.equals("dialog_title")) {
                            dialog.title = parser.getText();
                        } else if (tag.equals("title")) {
                            curElement.title = parser.getText();
                        } else if (tag.equals("content")) {
                            curElement.content = parser.getText();
                        } else if (tag.equals("icon")) {
                            curElement.iconUrl = parser.getText();
                        } else if (tag.equals("marketUrl")) {
                            curElement.marketUrl = parser.getText();
                        } else if (tag.equals("showcount")) {
                            // A showcount that is not an integer throws, which ends the parse and
                            // keeps the records already committed.
                            curElement.showCount = Integer.valueOf(parser.getText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = parser.getName();
                        // Only a closing </appinfo> adds the record to the list.
                        if (endTag.equals("appinfo")) {
                            infos.add(curElement);
                            curElement = null;
                        }
                        // The text that follows a closing tag belongs to no field.
                        tag = "";
                        break;
                }
                eventType = parser.next();
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failed download and picks from whatever was parsed.
        dialog.info = nextUnseenInfo();
    }
}
