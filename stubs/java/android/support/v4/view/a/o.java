// Stand-in for the support library's accessibility node provider implementation that owns the bridge p, used as android.support.v4.view.a.o
package android.support.v4.view.a;

class o {
}
