/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package com.cydavex.eilandroidapplications;

public final class ApplicationRoot {
}
