package android.support.v4.view.accessibility;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards each call to the provider and converts every node it returns through getImpl(). A
 * missing node gives null.
 */
class AccessibilityNodeProviderBridge implements AccessibilityNodeProviderCompatJellyBean.AccessibilityNodeInfoBridge {
   final AccessibilityNodeProviderCompat.AccessibilityNodeProviderJellyBeanImpl outer;
   final AccessibilityNodeProviderCompat provider;

   AccessibilityNodeProviderBridge(AccessibilityNodeProviderCompat.AccessibilityNodeProviderJellyBeanImpl outer, AccessibilityNodeProviderCompat provider) {
      this.outer = outer;
      this.provider = provider;
   }

   @Override
   public Object createAccessibilityNodeInfo(int id) {
      // Only the wrapper's underlying object crosses the bridge.
      AccessibilityNodeInfoCompat node = this.provider.createAccessibilityNodeInfo(id);
      Object result;
      if(node == null) {
         result = null;
      } else {
         result = node.getImpl();
      }

      return result;
   }

   @Override
   public List findAccessibilityNodeInfosByText(String text, int id) {
      // The provider must return a non-null list, and each element is cast to AccessibilityNodeInfoCompat.
      List nodes = this.provider.findAccessibilityNodeInfosByText(text, id);
      // Results go into a new list, so the provider's list is left as it was returned.
      List result = new ArrayList<>();
      int size = nodes.size();

      for(int index = 0; index < size; ++index) {
         result.add(((AccessibilityNodeInfoCompat)nodes.get(index)).getImpl());
      }

      return result;
   }

   @Override
   public boolean performAction(int id, int action, Bundle arguments) {
      // The call passes straight through with no conversion, and the provider's answer is returned
      // as is.
      return this.provider.performAction(id, action, arguments);
   }
}
