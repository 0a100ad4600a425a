/*
 * Thread that downloads and parses the update descriptor for an UpdateChecker and copies the root
 * element's attributes into it. It sets the checker's status to INITIALING first. Status becomes
 * INITIALIZED if every step succeeds and INITIALIZE_FAILED on any exception.
 */
package com.cyvirix.andlibs.update;

import java.io.StringReader;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

final class UpdateCheckThread extends Thread {
    final UpdateChecker checker;

    UpdateCheckThread(UpdateChecker checker) {
        super();
        this.checker = checker;
    }

    public void run() {
        checker.status = UpdateStatus.INITIALING;
        try {
            SAXBuilder sb = new SAXBuilder();
            // external entities of the downloaded document are never loaded
            sb.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            Element rootElement = sb.build(checker.url).getRootElement();
            // A missing or non-numeric version_code throws and marks the check as failed.
            // force_update is true only for the text "true", in any letter case.
            checker.versionCode = Integer.valueOf(rootElement.getAttributeValue("version_code"));
            checker.forceUpdate = Boolean.valueOf(rootElement.getAttributeValue("force_update"));
            checker.marketUrl = rootElement.getAttributeValue("market_url");
            checker.title = rootElement.getAttributeValue("title");
            checker.message = rootElement.getAttributeValue("message");
            // Written last, after the plain fields, so a reader that sees INITIALIZED through the
            // volatile status also sees their values.
            checker.status = UpdateStatus.INITIALIZED;
        } catch (Exception e) {
            checker.status = UpdateStatus.INITIALIZE_FAILED;
        }
        super.run();
    }
}
