package calypso.Network;

/**
 * <p>
 * This exception is thrown to indicate a fault within the Network specific domain. This may
 * include subnet or network timeouts; invalid packet data.
*/

public class NetworkException extends Exception
	{
	public NetworkException(String msg)
		{
		super(msg);
		} //constructor
	public NetworkException()
		{
		super();
		} //constructor

	} //end class
