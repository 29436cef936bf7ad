// Stand-in for the support library's array map, whose class SimpleArrayMap locks on
package android.support.v4.util;

/**
 * Unlike the support library's ArrayMap, this stub does not implement Map.
 */
public class ArrayMap extends SimpleArrayMap {
}
