/*
 * A fixed test user with a set name, password and priority 1, and a single rights entry built in
 * the constructor.
 */
package calypso.Network;

import calypso.JMSAUserInterface;

import java.util.Vector;

public class JMSAUserTrial implements JMSAUserInterface
{
	String usernamedt ="Testing";
	String passworddt ="testingthis";
	int prioritydt = 1;
	String serverEIDdt = "89898098098989898";
	String accessrightdt ="1";
	String accessmodedt = "1";

	String m_Name, m_Password;
	int m_PriorityLevel;
	Vector m_userRights;

	public JMSAUserTrial()
	{
		m_Name=usernamedt;
		m_Password=passworddt;
		m_userRights=new Vector(0);
		Vector m_UR=new Vector(0);
		m_PriorityLevel= prioritydt;
		//Right=1
		//mode=1
		m_UR.add(serverEIDdt);
		m_UR.add(accessrightdt);
		m_UR.add(accessmodedt);
		// Each element of m_userRights is itself a Vector holding server EID, access right and
		// access mode, in that order.
		m_userRights.add(m_UR);
	}

 	public String getName()
	{
		return m_Name;
	}
 	public String getPassword()
	{
		return m_Password;
	}

	public int getPriorityLevel()
	{
		return m_PriorityLevel;
	}

	public Vector getUserRights()
	{
		return m_userRights;
	}
}
