// Replacement for androidx.viewbinding.ViewBinding (library not served by Maven Central): the type
// every generated binding class implements, giving its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
