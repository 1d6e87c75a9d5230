package calypso;

import java.util.Vector;

/**
 * Holds one system event's column values in their given order.
 */
public class JMSAEventLogSystems {

    private Vector m_Details = new Vector (10);

    public JMSAEventLogSystems(Vector det) {
        // Copies the elements, so later changes to det do not affect this object; a null det
        // throws.
        for(int i = 0; i < det.size(); ++i) {
            m_Details.add(det.elementAt(i));
        }
    }



    public void serialise() {

    }


    public void deserialise(String event_guid) {

    }
    /**
     * Returns the specific value
     *@param col - Column index
     *@return Value in col
     */
    
    public String getValue(int col) {
        // Throws if col is out of range or the element is null.
        return m_Details.elementAt(col).toString();
    }
}
