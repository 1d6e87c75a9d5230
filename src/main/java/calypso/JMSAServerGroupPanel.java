/*
 * Shows one server group as its name above a scrolling list of the servers associated with it, on
 * a white fixed-size panel. load(int) builds a JMSAServerGroup from an id through m_DataSource,
 * deserializes it and fills the display. load(Object) fills the display from an object that is
 * already built. This class sets m_DataSource only in initialisePanel, so that call must come
 * before load(int).
 */
package calypso;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class JMSAServerGroupPanel extends JMSAPanel
{
   JMSAPanelDataSource m_DataSource;

   JPanel jPanel1 = new JPanel();
   JLabel jlblServerGroupName = new JLabel();
   JList jlstUsers = new JList( new DefaultListModel() );
   JScrollPane jspUsers = new JScrollPane();
   JLabel jlblServers = new JLabel();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   GridLayout gridLayout1 = new GridLayout();

   public JMSAServerGroupPanel(JMSAPanelDataSource dataSource)
   {
      super(dataSource);

      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         // If jbInit fails partway, the error is only printed and the panel stays as far as it
         // got.
         e.printStackTrace();
      }
   }

   void jbInit() throws Exception
   {
      jspUsers.setBorder(BorderFactory.createEtchedBorder());
      jlstUsers.setBounds(new Rectangle(8, 34, 260, 132));
      jPanel1.setBackground(Color.white);
      jPanel1.setMaximumSize(new Dimension(268, 435));
      jPanel1.setMinimumSize(new Dimension(268, 435));
      jPanel1.setPreferredSize(new Dimension(268, 435));
      jPanel1.setLayout(gridBagLayout1);
      jlblServerGroupName.setBackground(Color.white);
      jlblServerGroupName.setHorizontalAlignment(SwingConstants.CENTER);
      jlblServerGroupName.setHorizontalTextPosition(SwingConstants.CENTER);
      this.setBackground(Color.white);
      this.setLayout(gridLayout1);
      jlblServers.setBackground(Color.white);
      jlblServers.setText(JMSAStringTable.getString(135));
      this.add(jPanel1, null);
      // The GridBag grid is one column: row 0 holds the group name, row 1 the servers label, and
      // row 2 the scroll pane. Only row 2 has weight 1.0 and fill BOTH, so it takes all extra
      // space.
      jPanel1.add(jlblServerGroupName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 6, 0, 7), 260, 17));
      jPanel1.add(jlblServers, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 6, 0, 7), 137, 0));
      jPanel1.add(jspUsers, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 6, 7, 7), 0, 255));
      jspUsers.getViewport().add(jlstUsers, null);
   }

   //abstract
   public void load(int id)
   {
      try
      {
         // Casts the panel data source to JMSASerializableDatasource; a data source that does not
         // implement that interface throws here and ends in the catch below.
         JMSAServerGroup serverGroup = new JMSAServerGroup((JMSASerializableDatasource)m_DataSource,id);
         serverGroup.deserialize();
         loadObject(serverGroup);
      }
      catch(Exception e)
      {
         // Any failure while loading is only printed, so the panel keeps whatever it showed
         // before.
         System.err.println("Cannot load table data in JMSAServerGroupPanel.  "+e);
      }
   }

   //abstract
   public void load(Object userGroup )
   {
      // The cast is outside any try block, so passing something that is not a JMSAServerGroup
      // throws a ClassCastException to the caller.
      loadObject( (JMSAServerGroup) userGroup);
   }

   private void loadObject(JMSAServerGroup userGroup)
   {
      try
      {
         jlblServerGroupName.setText(userGroup.getName());

         Vector associatedServerProxies = new Vector(0);
         DefaultListModel lm = (DefaultListModel)jlstUsers.getModel();
         // Each element is itself a Vector row, and column 0 of that row is what the list shows.
         associatedServerProxies = userGroup.getAssociatedServers();

         // The list is cleared before refilling, so servers from a previously loaded group do not
         // remain.
         lm.removeAllElements();

         for(int i =0; i < associatedServerProxies.size(); i++)
         {
            lm.addElement( ((Vector)associatedServerProxies.get(i)).get(0) );
         }

      }
      catch(Exception e)
      {
         System.err.println("Cannot load table data in JMSAServerGroupPanel.  "+e);
      }
   }

   public void initialisePanel(JMSAPanelDataSource dataSource)
   {
      m_DataSource = dataSource;
   }

}
