/*
 * Checked exception carrying an optional message, with no fields or behaviour of its own.
 */
package calypso;

public class NoDataException extends Exception 
{
   public NoDataException ()
   {
      super ();
   }

   public NoDataException (String s )
   {
      super (s);
   }
}
