/*
 * Holds a list of detail values for a logged-in user, copied from the vector given at
 * construction; getValue returns any entry as text by position.
 */
package calypso;

import java.util.Vector;

/**
 * Holds the details of a logged in user.
 */

public class JMSAEventLogUsers {

   //--------------------------------------------------------------
   //------------Class Variables-----------------------------------
   //--------------------------------------------------------------

   private Vector m_Details=new Vector(10);

   //--------------------------------------------------------------
   //------------Class Constructors--------------------------------
   //--------------------------------------------------------------
   public JMSAEventLogUsers(Vector details){
      // Elements are copied into this object's own vector, so adding to or removing from the
      // caller's vector later does not change these details.
      for (int i=0;i<details.size();i++)
         m_Details.add(details.elementAt(i));
   }

   //--------------------------------------------------------------
   //------------Class Methods-------------------------------------
   //--------------------------------------------------------------

   public void serialise() {

   }

   public void deserialise(String data) {

   }

   public String getValue(int index){
      // An index outside the stored range throws ArrayIndexOutOfBoundsException, and a null entry
      // throws NullPointerException.
      return m_Details.elementAt(index).toString();
   }

}
