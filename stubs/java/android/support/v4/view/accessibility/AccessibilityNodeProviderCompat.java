// Stand-in for the support library's accessibility node provider, which AccessibilityNodeProviderBridge forwards to
package android.support.v4.view.accessibility;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityNodeProviderCompat {
	public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
		return null;
	}

	/**
	 * Empty list here; the support library returns null.
	 */
	public List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
		return new ArrayList<AccessibilityNodeInfoCompat>();
	}

	public boolean performAction(int virtualViewId, int action, Bundle arguments) {
		return false;
	}

	/** The provider implementation that owns the bridge. */
	static class AccessibilityNodeProviderJellyBeanImpl {
	}
}
