/*
 * Contract a main window implements for tree, status bar and login updates.
 */
package calypso;

public interface InterfaceMainFrame {
    public void RefreshTree (int NodeID);
    public void setStatusBar(boolean var);
    public void setLogin();
}
