// Stand-in for TagContainerLayout of the androidtagview library, which no registry serves here.
// The app only finds it in its layouts, so it is a plain container of its child views.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TagContainerLayout extends LinearLayout {

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
