/*
 * Table model that lists AMS device records in two columns: the name, and the EID shown in hex.
 * loadData asks a proxy for a list of entries and uses element 1 of each entry as an ID. It builds
 * and deserializes one JMSADeviceAMS per ID, then replaces m_Data and resets the sort indices. The
 * subtype overload chooses which proxy class supplies the list. Rows are read through
 * getRecordInternally and getValueInternally, which return null or "" for rows past the end and
 * for elements that are not AMS records.
 */
package calypso;

import calypso.Utilities.JMSAUtility;
import calypso.proxies.JMSADeviceAMS16x64Proxy;
import calypso.proxies.JMSADeviceAMS4x16Proxy;
import calypso.proxies.JMSADeviceAMS8x32Proxy;

import java.util.Vector;

public class JMSAAMSTableModel extends JMSAAbstractTableModel {


  public JMSAAMSTableModel(JMSATableDataSource datasource){
    super(datasource);
  }

    protected void initialiseColumns(){

        m_ColumnNames = new String[2];
        m_ColumnNames[0] = JMSAStringTable.getString(4);
        m_ColumnNames[1] = JMSAStringTable.getString(5);

    }


    /**
     * Returns null for a row at or past the data size, or for an element that is not a
     * JMSADeviceAMS.
     */
    protected Object getRecordInternally(int row){

        if (row < m_Data.size()){
            Object returnThis = (m_Data.get(row));
            if (returnThis instanceof JMSADeviceAMS) return returnThis;
        }
        return null;
    }

    /**
     * Column 0 gives the name and column 1 the EID in hex. Any other column, an out-of-range row
     * or a non-AMS element gives "".
     */
    protected Object getValueInternally(int rowindex, int columnindex){

        if (rowindex < m_Data.size()){

            Object thisObject = m_Data.get(rowindex);
            if (thisObject instanceof JMSADeviceAMS){
                switch (columnindex){
                    case 0:{return((JMSADeviceAMS)thisObject).getName();}
                    case 1:{return new String (JMSAUtility.getHex(((JMSADeviceAMS)thisObject).getEID()));}
                }
            }
        }
        return "";

    }

    public void loadData(){

        try{

            // This base record is created only so that proxyList can be called on it.
            Vector Proxies = new JMSADeviceAMS ((JMSASerializableDatasource)m_DataSource).proxyList();
            Vector DataVector = new Vector(0);
            for (int i=0; i<Proxies.size(); i++){
                Vector Proxy = (Vector)Proxies.get(i);
                JMSADeviceAMS ams = new JMSADeviceAMS ((JMSASerializableDatasource)m_DataSource, (String)Proxy.get(1));
                ams.deserialize();
                DataVector.add(ams);
            }
            // m_Data is replaced only after every record has loaded. If any record fails, the old
            // data and sort indices stay as they were.
            m_Data = DataVector;
            resetSortIndices();

        }catch (Exception e) {
            System.err.println("Cannot load table data in JMSAAMSTableModel.");
            e.printStackTrace();
        }
        finally{
        }
    }

    public void loadData(int subType){ // this overloaded method passes required subtype

        try{
          JMSADeviceAMS proxySpecialization=null;
          // Subtypes 15, 25, 26 and 27 select a proxy. Any other value leaves proxySpecialization
          // null, so proxyList throws a NullPointerException, which is caught below and leaves
          // m_Data unchanged.
          switch(subType) {
              case 15:
                  proxySpecialization=new JMSADeviceAMS((JMSASerializableDatasource)m_DataSource);
                  break;
              case 25:
                  proxySpecialization= new JMSADeviceAMS8x32Proxy((JMSASerializableDatasource)m_DataSource);
                  break;
              case 26:
                  proxySpecialization=new JMSADeviceAMS16x64Proxy((JMSASerializableDatasource)m_DataSource);
                  break;
              case 27:
                  proxySpecialization=new JMSADeviceAMS4x16Proxy((JMSASerializableDatasource)m_DataSource);
                  break;

          }

          Vector Proxies = proxySpecialization.proxyList();
          Vector DataVector = new Vector(0);
          for (int i=0; i<Proxies.size(); i++){
            Vector Proxy = (Vector)Proxies.get(i);
            // Whichever proxy supplied the list, each row is built as a plain JMSADeviceAMS.
            JMSADeviceAMS ams = new JMSADeviceAMS ((JMSASerializableDatasource)m_DataSource, (String)Proxy.get(1));
            ams.deserialize();
            DataVector.add(ams);
          }
          m_Data = DataVector;
          resetSortIndices();
        }catch (Exception e) {
          System.err.println("Cannot load table data in JMSAAMSTableModel.");
          e.printStackTrace();
        }
        finally{
        }
      }

    /**
     * Finds the first row whose name compares equal to the record's name. It returns -1 for a
     * record that is not a JMSADeviceAMS, or when no row matches. Every stored element is cast to
     * JMSADeviceAMS.
     */
    public int getRecordIndex(Object record){

        if(record instanceof JMSADeviceAMS){
            String thisrecordName = ((JMSADeviceAMS)record).getName();
            for (int i = 0, n=m_Data.size(); i<n; i++){
                if (((JMSADeviceAMS)m_Data.get(i)).getName().compareTo(thisrecordName)==0){
                  return i;
              }
            }
        }else{
            return -1;
        }
        return -1;
    }

}
