// Stand-in for the MaterialTabs library (it.neokree.materialtabs): the callbacks of a tab bar.
// Written for this project from its callers; only what they use.
package it.neokree.materialtabs;

public interface MaterialTabListener {

    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
