// Stand-in for the support library's accessibility node provider, which p forwards to as android.support.v4.view.a.k
package android.support.v4.view.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class k {
	public a a(int virtualViewId) {
		return null;
	}

	public List a(String text, int virtualViewId) {
		return new ArrayList<a>();
	}

	public boolean a(int virtualViewId, int action, Bundle arguments) {
		return false;
	}
}
