/*
 * Builds an .xls workbook at the path named by Main's JDBC URL, runs Main with its output
 * captured, and checks the printed Transfer rows. A second test checks the error Main raises when
 * the workbook is missing.
 */
package com.infosys.imaf.run;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.SQLException;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.testng.annotations.Test;

/** run.Main reads the Transfer sheet through the JDBC driver it names. */
public class MainTest {

	/** The workbook Main's URL names; on this machine the path is relative to the working directory. */
	private static final File BOOK = new File("D:/Data/workspace/eclipse/SampleProject/data/testdata.xls");

	@Test
	public void printsEachTransferRow() throws Exception {
		// On a system without drive letters, "D:" is a relative folder, so the whole tree is made
		// under the working directory.
		BOOK.getParentFile().mkdirs();
		try (Workbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(BOOK)) {
			// A sheet other than Transfer, so the output shows that Main reads only Transfer.
			workbook.createSheet("Login").createRow(0).createCell(0).setCellValue("Other");
			Sheet sheet = workbook.createSheet("Transfer");
			// Neither the header row nor the Amount column appears in the expected output, and
			// "pa]ss" must come out unchanged.
			String[][] rows = { { "Username", "Password", "Amount" }, { "company", "s3cret", "100" }, { "second", "pa]ss", "" } };
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					row.createCell(c).setCellValue(rows[r][c]);
				}
			}
			workbook.write(out);
		}
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, so everything Main prints is in the buffer once main returns.
		System.setOut(new PrintStream(printed, true));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(console);
			// Removes the whole "D:" tree made above, workbook included.
			FileUtils.deleteDirectory(new File("D:"));
		}
		// Splits on any line break, so the check holds for both \n and \r\n.
		assertEquals(printed.toString().trim().split("\\R"), new String[] { "company s3cret", "second pa]ss" });
	}

	@Test
	public void aMissingWorkbookIsAnError() {
		// Depends on there being no workbook at BOOK; the other test deletes its copy in its
		// finally block.
		SQLException e = expectThrows(SQLException.class, () -> Main.main(new String[0]));
		assertTrue(e.getMessage().contains("testdata.xls"), e.getMessage());
	}
}
