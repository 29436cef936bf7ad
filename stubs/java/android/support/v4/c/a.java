// Stand-in for the support library's array map, whose class the obfuscated map m locks on as android.support.v4.c.a
package android.support.v4.c;

public class a extends m {
}
