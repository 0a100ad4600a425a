/*
 * States of an update check. UpdateCheckThread moves the status through them.
 */
package com.cyvirix.andlibs.update;

public enum UpdateStatus {
    NONE, INITIALIZED, INITIALING, INITIALIZE_FAILED
}
