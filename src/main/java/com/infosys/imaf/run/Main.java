/*
 * Opens a JDBC connection to a spreadsheet through an ODBC URL, reads every row of one worksheet
 * and prints each row's Username and Password columns separated by a space.
 */
package com.infosys.imaf.run;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class Main{
	
	public static Connection getConnection() throws Exception
	{
	
	String driver = "com.jdedwards.jdbc.driver.Driver";
	// Loading the driver class by name lets its static setup register it with DriverManager before
	// the connection is requested.
	Class.forName(driver);
	String URL = "jdbc:odbc:Driver={Driver do Microsoft Excel(*.xls)};DBQ=D:/Data/workspace/eclipse/SampleProject/data/testdata.xls";
	return DriverManager.getConnection(URL);
}
	
	public static void main(String args[]) throws Exception
	{
		Connection conn = null;
		Statement stmt = null;		
		ResultSet rs = null;
		
		conn = getConnection();		
		stmt = conn.createStatement();
		
		
		
		String excelQuery = "select * from [Transfer$]";
         
		 rs = stmt.executeQuery(excelQuery);
			 while (rs.next()) {  
				 System.out.println(rs.getString("Username")+" "+rs.getString("Password"));
			 }
		 
	    rs.close();
	    stmt.close();
	    conn.close();

	}
}
