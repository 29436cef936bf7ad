package android.support.v4.view.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards each call to provider a and converts every node it returns through a(). A missing node
 * gives null.
 */
class p implements w {
   final o b;
   final k a;

   p(o outer, k provider) {
      this.b = outer;
      this.a = provider;
   }

   @Override
   public Object a(int id) {
      a node = this.a.a(id);
      Object result;
      if(node == null) {
         result = null;
      } else {
         result = node.a();
      }

      return result;
   }

   @Override
   public List a(String text, int id) {
      // The provider must return a non-null list, and each element is cast to a.
      List nodes = this.a.a(text, id);
      List result = new ArrayList<>();
      int size = nodes.size();

      for(int index = 0; index < size; ++index) {
         result.add(((a)nodes.get(index)).a());
      }

      return result;
   }

   @Override
   public boolean a(int id, int action, Bundle arguments) {
      return this.a.a(id, action, arguments);
   }
}
