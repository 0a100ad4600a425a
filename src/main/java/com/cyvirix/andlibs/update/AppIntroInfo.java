/*
 * Mutable record for one promoted app from the intro feed. AppIntroLoader fills it one field at a
 * time as the matching text arrives.
 */
package com.cyvirix.andlibs.update;

class AppIntroInfo {
    public String iconUrl;
    public String marketUrl;
    public String title;
    public int showCount;
    public String content;
    final NewAppIntroDialog dialog;

    AppIntroInfo(NewAppIntroDialog dialog) {
        this.dialog = dialog;
    }
}
