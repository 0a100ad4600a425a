/*
 * Declares a class with no fields or methods.
 */
package com.cyvirix.andlibs.update;

class EmptyHolder {

}
