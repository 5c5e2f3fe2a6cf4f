// Stand-in for the MaterialTabs library (it.neokree.materialtabs): a horizontal tab bar that marks the
// selected tab and tells each tab's listener when it is tapped.
// Written for this project from its callers; only what they use.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<MaterialTab> tabs = new ArrayList<MaterialTab>();
    private int selected = -1;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public MaterialTab newTab() {
        return new MaterialTab(this);
    }

    public void addTab(MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (selected < 0) {
            setSelectedNavigationItem(0);
        }
    }

    /** Marks the tab at position as selected, without calling any listener (the pager calls this). */
    public void setSelectedNavigationItem(int position) {
        if (selected >= 0) {
            tabs.get(selected).setSelected(false);
        }
        selected = position;
        MaterialTab tab = tabs.get(position);
        tab.setSelected(true);
        smoothScrollTo(tab.view.getLeft(), 0);
    }

    void onTabClicked(MaterialTab tab) {
        if (tab.position == selected) {
            if (tab.listener != null) {
                tab.listener.onTabReselected(tab);
            }
            return;
        }
        MaterialTab old = tabs.get(selected);
        setSelectedNavigationItem(tab.position);
        if (old.listener != null) {
            old.listener.onTabUnselected(old);
        }
        if (tab.listener != null) {
            tab.listener.onTabSelected(tab);
        }
    }
}
