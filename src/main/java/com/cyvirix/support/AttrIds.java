/*
 * Empty holder class that declares no constants.
 */
package com.cyvirix.support;

public final class AttrIds {
}
