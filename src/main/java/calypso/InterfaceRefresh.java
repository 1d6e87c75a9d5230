/*
 * Contract for objects that reload their user, user group and device views.
 */
package calypso;

public interface InterfaceRefresh {
    public void refresUsers ();
    public void refreshUserGroups ();
    public void refreshDevices ();

}
