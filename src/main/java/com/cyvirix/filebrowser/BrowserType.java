/*
 * Kinds of file browser the factory can build; LOCAL is the only one.
 */
package com.cyvirix.filebrowser;

public enum BrowserType {
	LOCAL,
}
