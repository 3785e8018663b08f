/*
 * Stand-in for the JDBC driver com.jdedwards.jdbc.driver.Driver (run.Main), which no package
 * registry serves. It takes "jdbc:odbc:" URLs whose DBQ= names an Excel workbook, reads every
 * sheet with POI into an in-memory H2 database in MSSQLServer mode (row 0 gives the column names,
 * the sheet name and "$" the table name, so [Transfer$] works) and hands back H2's connection.
 */
package com.jdedwards.jdbc.driver;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class Driver implements java.sql.Driver {

	private static final Pattern WORKBOOK = Pattern.compile("DBQ=([^;]+)", Pattern.CASE_INSENSITIVE);

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Matcher matcher = WORKBOOK.matcher(url);
		if (!matcher.find()) {
			throw new SQLException("The URL names no workbook (DBQ=): " + url);
		}
		File book = new File(matcher.group(1).trim());
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:;MODE=MSSQLServer");
		try (Workbook workbook = WorkbookFactory.create(book, null, true)) {
			for (Sheet sheet : workbook) {
				load(connection, sheet);
			}
		} catch (IOException | InvalidFormatException | RuntimeException e) {
			connection.close();
			throw new SQLException("Cannot read the workbook " + book + ": " + e, e);
		}
		return connection;
	}

	/** A table named after the sheet, with the columns of its first row and a row a later row. */
	private void load(Connection connection, Sheet sheet) throws SQLException {
		Row header = sheet.getRow(0);
		if (header == null || header.getLastCellNum() < 1) {
			return;
		}
		DataFormatter formatter = new DataFormatter();
		int columns = header.getLastCellNum();
		StringBuilder create = new StringBuilder("CREATE TABLE ").append(quote(sheet.getSheetName() + "$")).append(" (");
		StringBuilder insert = new StringBuilder("INSERT INTO ").append(quote(sheet.getSheetName() + "$")).append(" VALUES (");
		for (int c = 0; c < columns; c++) {
			String name = formatter.formatCellValue(header.getCell(c));
			create.append(c == 0 ? "" : ", ").append(quote(name.isEmpty() ? "F" + (c + 1) : name)).append(" VARCHAR");
			insert.append(c == 0 ? "?" : ", ?");
		}
		try (Statement statement = connection.createStatement()) {
			statement.execute(create.append(")").toString());
		}
		try (PreparedStatement statement = connection.prepareStatement(insert.append(")").toString())) {
			for (int r = 1; r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				if (row == null) {
					continue;
				}
				for (int c = 0; c < columns; c++) {
					String value = formatter.formatCellValue(row.getCell(c));
					statement.setString(c + 1, value.isEmpty() ? null : value);
				}
				statement.executeUpdate();
			}
		}
	}

	/** A name from the workbook as a bracketed identifier. */
	private static String quote(String name) {
		return "[" + name.replace("]", "]]") + "]";
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:odbc:");
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
