// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served
// by any registry here): the interface the checked-in binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
