/*
 * Base dialog for these network dialogs: it holds the in-progress and exit-requested flags that
 * subclasses share, plus a serializable data source used to look up device names by ID. Each
 * lookup builds the device object for the ID, deserializes it from that source and returns its
 * name, or "" when no data exists.
 */
package calypso.Network.Dialogs;

import calypso.JMSAConstants;
import calypso.JMSADeviceAMS;
import calypso.JMSADeviceAUP;
import calypso.JMSADeviceERM;
import calypso.JMSADialog;
import calypso.JMSADlgDataSource;
import calypso.JMSASerializableDatasource;
import calypso.JMSAServer;
import calypso.NoDataException;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JFrame;

public class JMSAPRODialog extends JMSADialog {
  JMSASerializableDatasource m_DataSource;
  /**
   * Subclasses set InProgress while an operation runs, and exitClicked records an exit request
   * that is acted on when the operation ends.
   */
  protected boolean InProgress = false;
  protected boolean exitClicked = false;
  
  public JMSAPRODialog(Frame p_SwingOwner, JMSADlgDataSource p_ds, Dimension dim, boolean isModal) {
    super(p_SwingOwner, p_ds, dim, isModal);
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    // The cast throws ClassCastException for any other data source type, while null passes through
    // unchanged.
    m_DataSource = (JMSASerializableDatasource)p_ds;
  }
  
  /**
   * Returns "" on NoDataException and logs that only in debug mode; any other exception reaches
   * the caller. The AUP, CIP and ERM lookups below follow the same pattern.
   */
  public String getAMSName(String amsid) {
    try {
      JMSADeviceAMS ams = new JMSADeviceAMS(m_DataSource, amsid);
      ams.deserialize();
      return ams.getName();
    } catch (NoDataException ndE) {
      if(JMSAConstants.getDebugOn()) {
        System.out.println("Could not get AMS Name : " + ndE);
      }
    }
    return "";
  }
  
  public String getAUPName(String aupid) {
    try {
      JMSADeviceAUP aup = new JMSADeviceAUP(m_DataSource,aupid);
      aup.deserialize();
      return aup.getName();
    } catch (NoDataException ndE) {
      if(JMSAConstants.getDebugOn()) {
        System.out.println("Could not get AUP Name : " + ndE);
      }
    }
    return "";
  }
  
  public String getCIPName(String cipid) {
    try {
      JMSAServer cip = new JMSAServer(m_DataSource,cipid);
      cip.deserialize();
      return cip.getName();
    } catch (NoDataException ndE) {
      if(JMSAConstants.getDebugOn()) {
        System.out.println("Could not get CIP Name : " + ndE);
      }
    }
    return "";
  }
  
  public String getERMName(String ermid) {
    try {
      JMSADeviceERM erm = new JMSADeviceERM(m_DataSource,ermid);
      erm.deserialize();
      return erm.getName();
    } catch (NoDataException ndE) {
      if(JMSAConstants.getDebugOn()) {
        System.out.println("Could not get ERM Name : " + ndE);
      }
    }
    return "";
  }
}
