/*
 * Holds a username and password pair plus a validity flag that starts true; isEmpty is true only
 * when both strings are empty.
 */
package com.cyvirix.fshareddownloader;

public class Account
{
	final String username;
	final private String password;
	boolean valid = true;

	public Account(String id, String password)
	{
		this.username = id;
		this.password = password;
	}

	public final String getUsername()
	{
		return username;
	}

	public final String getPassword()
	{
		return password;
	}

	public boolean isEmpty()
	{
		return username.equals("") && password.equals("");
	}
}
