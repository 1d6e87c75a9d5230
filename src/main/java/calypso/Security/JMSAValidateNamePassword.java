package calypso.Security;

import calypso.JMSAConstants;

/**
 * Name and password rules shared by the user, group, server and device dialogs. Every check only
 * answers true or false; the callers show their own messages (309-321, 267, 312, 697).
 */
public class JMSAValidateNamePassword
{
	/**
	 * Names travel in the 30-byte NAME_SIZE fields of the protocol, two bytes per character, so a
	 * name holds 1 to 15 characters (NAME_LEN_MIN to NAME_LEN_MAX).
	 */
	public static boolean NameIsValid(String name)
	{
		// A null name throws NullPointerException. For example, "" fails and a 16-character name
		// fails.
		return name.length() >= JMSAConstants.NAME_LEN_MIN
			&& name.length() <= JMSAConstants.NAME_LEN_MAX;
	}

	/**
	 * User names follow the same 1 to 15 character rule, from the USERNAME limits (message 310).
	 */
	public static boolean UserNameIsValid(String name)
	{
		return name.length() >= JMSAConstants.USERNAME_LEN_MIN
			&& name.length() <= JMSAConstants.USERNAME_LEN_MAX;
	}

	/**
	 * Returns false when the name is the reserved ADMIN_USER (message 309). Case is ignored, as
	 * the duplicate-name checks of the user dialogs ignore it.
	 */
	public static boolean UserNameIsadmin(String name)
	{
		// The result is true for every name except ADMIN_USER, so callers refuse the name when
		// this is false.
		return !JMSAConstants.ADMIN_USER.equalsIgnoreCase(name);
	}

	/**
	 * True when both entries hold the same characters.
	 */
	public static boolean NewPasswordsAreSame(char[] password1, char[] password2)
	{
		// Different lengths return early, which also keeps the loop inside both arrays.
		if (password1.length != password2.length)
			return false;
		for (int i = 0; i < password1.length; i++)
		{
			if (password1[i] != password2[i])
				return false;
		}
		return true;
	}

	/**
	 * True when the two entries match and hold 6 to 15 characters (PASSWORD_LEN_MIN to
	 * PASSWORD_LEN_MAX), so a password fits the 30-byte PASSWORD_SIZE protocol field (message 312).
	 */
	public static boolean NewPasswordIsValid(char[] password1, char[] password2)
	{
		// For example, "abcde" twice is refused as too short, and "abcdef" twice is accepted.
		if (!NewPasswordsAreSame(password1, password2))
			return false;
		return password1.length >= JMSAConstants.PASSWORD_LEN_MIN
			&& password1.length <= JMSAConstants.PASSWORD_LEN_MAX;
	}
}
