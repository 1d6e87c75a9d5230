/*
 * Fills a one-column event-log table from a set of numeric event-type keys. loadData(int[]) maps
 * each key to a query on a switch, login or system event object over the table's datasource. It
 * turns every returned record into one line by joining its values with leading spaces, passing
 * certain value positions through JMSAUtility.getHex depending on the key. All lines are then
 * sorted as strings and stored in m_Data. The cell and record getters return that whole line for a
 * row, while the no-argument and date-range loadData variants only reset the sort indices.
 */
package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTLoginEvent;
import calypso.LogEvents.JMSAMTSwitchEvent;
import calypso.LogEvents.JMSAMTSystemEvents;
import calypso.Utilities.JMSAUtility;

import java.util.Collections;
import java.util.Vector;

/**
* This class represents the event log tablemodel for All events
**/
public class JMSAEventLogAllTableModel extends JMSAAbstractEvAllTableModel
  {
  /**
  * Construct the object.
  *
  **/  
  public JMSAEventLogAllTableModel(JMSATableDataSource tabledatasource)
    {
    super(tabledatasource);
    }


  /**
  * Define the names of the columns.
  * Create and define the column headers.
  *
  **/  
  protected void initialiseColumns()
    {
    // One column, so every row's text appears in column 0.
    m_ColumnNames = new String[1];
    m_ColumnNames[0] = JMSAStringTable.getString(229);
    }


  /**
  * Return a record at the specified index.
  **/
  protected Object getRecordInternally(int row)
    {
    // Rows past the end give null; a negative row is not checked and makes Vector.get throw.
    if (row < m_Data.size())
      {
      return m_Data.get(row);
      }
    
    return null;
    }


  /**
  * Return the value in the specified cell.
  * The whole row is a single string.
  **/
  protected Object getValueInternally(int row, int column)
    {
    // The column argument is ignored; rows past the end show as an empty string rather than null.
    if (row < m_Data.size())
      {
      return m_Data.get(row);
      }
    return "";
    }


  /**
  * Load the table data.
  * No implementation for generic table model.
  **/
  public void loadData()
  {    }


  /**
  * Load the table data for the given event type ids.
  * Each entry becomes one sorted line of text.
  **/
  public void loadData(int[] ikeys)
    {
    try
      {
      // Load data from datasource
      m_Data = new Vector(0);
      Vector vData = new Vector(0);
	    
	    // Keys are processed in array order, but the final sort mixes their lines; a key given
	    // twice adds its entries twice.
	    for (int i=0;i<ikeys.length;i++)
	      {
	      int iKey = ikeys[i];
	      Vector vAllData = new Vector(0);
	      String sKey =  "";
        // get vector of table entries based on type id
				switch(iKey)
				  {
 				  // Keys 1, 2, 4 and 9 query switch events; 3, 5, 8, 10 and 11 query login events;
 				  // 6, 7 and 12 to 19 query system events. Keys 2 and 9 make the same call but are
 				  // formatted differently below.
 				  case 1:
				    vAllData = (new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource)).getSwitchByUser(true);
				    break;
				  case 2:
				    vAllData = (new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource)).getSwitchFailed(true);
				    break;
				  case 3:
				    vAllData = (new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource,true)).getUserLogins();
				    break;
				  case 4:
				    vAllData = (new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource)).getSwitchByServer(true);
				    break;
				  case 5:
				    vAllData = (new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource,true)).getLoginsFailed();
				    break;
				  case 6:
				    vAllData = (new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource)).getAllDevicesAdded();
				    break;
				  case 7:
				    vAllData = (new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource)).getAllDevicesRemoved();
				    break;
				  case 8:
				    vAllData = (new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource,true)).getAdminAUPLogins();
				    break;
				  case 9:
				    vAllData = (new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource)).getSwitchFailed(true);
				    break;
				  case 10:
				    vAllData = (new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource,"OctoWare Admin")).getMSALogins();
				    break;
				  case 11:
				    vAllData = (new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource,true)).getMSAFailedLogins();
				    break;
				  case 12:
				    vAllData = (new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource)).getNewUser();
				    break;
				  case 13:
				    vAllData = (new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource)).getUserModified();
				    break;
				  case 14:
				    vAllData = (new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource)).getUserDeleted();
				    break;
				  case 15:
				    vAllData = (new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource)).getServerModified();
				    break;
				  case 16:
				    vAllData = (new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource)).getDevicesModified();
				    break;
				  case 17:
				    vAllData = (new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource)).getSystemDatabaseMerge();
				    break;
				  case 18:
				    vAllData = (new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource)).getUserDatabaseMerge();
				    break;
				  case 19:
				    vAllData = (new JMSAMTSystemEvents((JMSASerializableDatasource) m_DataSource)).getPassChanged();
				    break;
				  // An unknown key leaves vAllData empty and adds no lines.
				  default:
				    break;

				  }
				  
				  // output the vector with all the entries associated with a given id
				  // building one line per entry, with key fields shown as hex
				  for (int k=0;k<vAllData.size();k++)
				    {
				    JMSAlogDatasource ldata = ( JMSAlogDatasource ) vAllData.elementAt(k);
            // Each value is cast to String, so a non-String value throws and, through the outer
            // catch, abandons the whole load.
            Vector vData2 = ldata.getValues();
				    // Every value is prefixed with a space, so a record with values "a" and "b"
				    // becomes " a b", leading space included.
				    sKey="";
				    for (int j=0;j<vData2.size();j++)
				      {
				      // For keys 0 and 3 the value at position 6 goes through getHex; the branches
				      // below do the same for other keys at the positions they test.
				      if ((iKey == 0) || (iKey == 3))
				        {
				        if (j==6)
					        {
					        String temp = JMSAUtility.getHex((String)vData2.elementAt(j));
					        sKey=sKey + " " + temp;
					        }
					      else
					        {
					        sKey = sKey + " " + (String)vData2.elementAt(j);
					        }
					      }
					    else if ((iKey==16) || (iKey==15))
					      {
				        if ((j==2) || (j==5) )
					        {
					        String temp = JMSAUtility.getHex((String)vData2.elementAt(j));
					        sKey=sKey + " " + temp;
					        }
					      else
					        {
					        sKey = sKey + " " + (String)vData2.elementAt(j);
					        }
					      }
					    else if ((iKey==13) || (iKey==14) || (iKey==12))
					      {
				        if (j==4) 
					        {
					        String temp = JMSAUtility.getHex((String)vData2.elementAt(j));
					        sKey=sKey + " " + temp;
					        }
					      else
					        {
					        sKey = sKey + " " + (String)vData2.elementAt(j);
					        }
					      }
					    else if ((iKey==6) || (iKey==7))
					      {
				        if (j==2) 
					        {
					        String temp = JMSAUtility.getHex((String)vData2.elementAt(j));
					        sKey=sKey + " " + temp;
					        }
					      else
					        {
					        sKey = sKey + " " + (String)vData2.elementAt(j);
					        }
					      }
					    else if (iKey==19)
					      {
				        if (j==5) 
					        {
					        String temp = JMSAUtility.getHex((String)vData2.elementAt(j));
					        sKey=sKey + " " + temp;
					        }
					      else
					        {
					        sKey = sKey + " " + (String)vData2.elementAt(j);
					        }
				        }
				      else if ((iKey==11) || (iKey==5))
				        {
				        if (j==3)
					        {
					        String temp = JMSAUtility.getHex((String)vData2.elementAt(j));
					        sKey=sKey + " " + temp;
					        }
					      else
					        {
					        sKey = sKey + " " + (String)vData2.elementAt(j);
					        }
				        }
				      else if ((iKey==2) || (iKey==9))
				        {
				        // For key 2 the first test is true for every position, so all values go
				        // through getHex; for key 9 only positions 2 and 4 do.
				        if ((iKey==2) || (j==2) || (j==4))
					        {
					        String temp = JMSAUtility.getHex((String)vData2.elementAt(j));
					        sKey=sKey + " " + temp;
					        }
					      else
					        {
					        sKey = sKey + " " + (String)vData2.elementAt(j);
					        }
				        }
					    else 
					      {
					      sKey = sKey + " " + (String)vData2.elementAt(j);
					      }
					    }
            
				    // end of loop
				    vData.addElement(sKey);
				    }
	        }
          	    
	    if (vData.size() != 0)
	      {
	      // Sorting is by plain String order of the whole line, so entries of different keys
	      // interleave according to their text.
	      Collections.sort(vData);
	      m_Data=vData;
        }
      
      // Runs even when no lines were found, once m_Data holds the new data.
      resetSortIndices();
	    }
      
    catch(Exception ex)
      {
      // Failures are only printed, and the caller gets no signal that loading stopped.
      System.err.println("Cannot load table data in JMSAEventLogAllTableModel. " + ex.toString());
      }
    }


  /**
  * Load the table data with constraints.
  * No implementation for generic table model.
  **/
  public void loadData(int[] keys, String sFrom, String sTo)
    {
    // The keys and range strings are ignored; only the sort indices are reset, and m_Data keeps
    // whatever was loaded before.
    try
      {
      resetSortIndices();
      }
    catch(Exception ex)
      {
      System.err.println("Cannot load table data in JMSAEventLogUsersTableModel_FailedLogins.");
      }
    }


  /**
  * Return the index of the record specified.
  * The method use by sub-classes to return the index in the table model of a serialisable item.
  **/
  public int getRecordIndex(Object record)
    {
    // Returns 0 for any record, whether or not it is in m_Data.
    return 0;
    }


}
