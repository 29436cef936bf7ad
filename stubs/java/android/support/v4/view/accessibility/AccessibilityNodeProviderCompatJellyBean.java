// Stand-in for the support library's accessibility node provider bridge interface, which AccessibilityNodeProviderBridge implements
package android.support.v4.view.accessibility;

import android.os.Bundle;

import java.util.List;

class AccessibilityNodeProviderCompatJellyBean {
	interface AccessibilityNodeInfoBridge {
		Object createAccessibilityNodeInfo(int virtualViewId);

		List findAccessibilityNodeInfosByText(String text, int virtualViewId);

		boolean performAction(int virtualViewId, int action, Bundle arguments);
	}
}
