/*
 * Stand-in for the PanelList library (sysu.zyb.panellistlibrary, not served by Maven): the frame
 * of a table. It holds the content ListView from the layout file; setAdapter hands itself to the
 * AbstractPanelListAdapter, which builds the title, header row, header column and content into it.
 */
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelListLayout extends FrameLayout {

    public PanelListLayout(Context context) {
        super(context);
    }

    public PanelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AbstractPanelListAdapter adapter) {
        adapter.initAdapter();
    }
}
