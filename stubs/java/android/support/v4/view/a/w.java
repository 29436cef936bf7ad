// Stand-in for the support library's accessibility node provider bridge interface, which the obfuscated p implements as android.support.v4.view.a.w
package android.support.v4.view.a;

import android.os.Bundle;

import java.util.List;

interface w {
	Object a(int virtualViewId);

	List a(String text, int virtualViewId);

	boolean a(int virtualViewId, int action, Bundle arguments);
}
