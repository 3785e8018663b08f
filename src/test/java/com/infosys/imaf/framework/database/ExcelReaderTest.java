/*
 * Reads rows from workbooks through ExcelReader.getData, whose columns are named by
 * data/definition.xml. The lowercase name login_validuser still finds the row. An empty iteration
 * gives the company row and iteration 2 gives the second row. A case and iteration with no row
 * raises IMAFException saying data not found.
 */
package com.infosys.imaf.framework.database;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.vo.MetadataVO;
import com.infosys.imaf.support.BehindLicence;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/** Test data rows, named and typed by data/definition.xml through XMLParser. */
public class ExcelReaderTest {

	@BeforeMethod
	public void freshMetadata() {
		BehindLicence.logging();
		BasePage.metadataVo = new MetadataVO();
	}

	@Test
	public void findsTheRowOfATestCaseAndIteration() throws Exception {
		HashMap<String, String> row = new ExcelReader().getData("data/TestData.xlsx", "login_validuser", "");
		assertEquals(row.get("Username"), "company");
		assertEquals(row.get("Password"), "s3cret");
		// The second lookup starts from a new MetadataVO, as every test here does.
		BasePage.metadataVo = new MetadataVO();
		row = new ExcelReader().getData("data/TestData.xlsx", "Login_ValidUser", "2");
		assertEquals(row.get("Username"), "second");
		// The iteration cell is numeric, and the value must come back as 2, not 2.0.
		assertEquals(row.get("Iteration"), "2", "an integer column has no decimals");
	}

	@Test
	public void rowsWithoutIterationOrTestCaseCells() throws Exception {
		File book = File.createTempFile("iterations", ".xlsx");
		try (Workbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(book)) {
			Sheet sheet = workbook.createSheet("Data");
			// Row 0 holds only a header, row 1 is a case with a numeric cell in column 1, row 2
			// has no case name, and row 3 is TC_B with text in column 2. The reader must pass over
			// rows 1 and 2 and return b-user under the column name definition.xml gives as
			// Username.
			sheet.createRow(0).createCell(0).setCellValue("TCName");
			Row second = sheet.createRow(1);
			second.createCell(0).setCellValue("TC_A");
			second.createCell(1).setCellValue(2);
			sheet.createRow(2).createCell(2).setCellValue("no test case");
			Row fourth = sheet.createRow(3);
			fourth.createCell(0).setCellValue("TC_B");
			fourth.createCell(2).setCellValue("b-user");
			workbook.write(out);
		}
		assertEquals(new ExcelReader().getData(book.getPath(), "TC_B", null).get("Username"), "b-user");
		book.delete();
	}

	@Test
	public void aMissingRowIsAnError() {
		IMAFException e = expectThrows(IMAFException.class,
				() -> new ExcelReader().getData("data/TestData.xlsx", "Login_ValidUser", "7"));
		assertTrue(e.getMessage().contains("data not found"), e.getMessage());
	}
}
