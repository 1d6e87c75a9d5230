package calypso;

import java.util.Vector;

/**
* This class represents the server object for the ServerTable
**/
public class JMSAEventLogServers
  {

  /**
  * A vector of values
  **/
  private Vector m_Details = new Vector(10);

  /**
  * Construction method
  * details The values to copy into this object
  **/
  public JMSAEventLogServers(Vector details)
    {
    // Copies the elements into a new Vector so later changes to the passed Vector's contents list
    // do not affect this object.
    for(int i=0; i<details.size(); i++)
      {
      m_Details.add(details.elementAt(i));
      }
      
    }

  /**
  * Save the server information. Not implemented.
  **/
  public void serialise()
    {
    }

  /**
  * Extract the server information from a line of data. Not implemented.
  **/
  public void deserialise(String data)
    {
    }

  /**
  * Get the value from the vector
  **/
  public String getValue(int value)
    {
    // Index must be within the copied details or elementAt throws; a null element throws on
    // toString.
    return (m_Details.elementAt(value).toString());
    }
  }
