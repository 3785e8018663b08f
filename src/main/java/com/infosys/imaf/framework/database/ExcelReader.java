/*
 * Looks up one test case's row in an Excel workbook and returns its cells as a map from column
 * name to text. getData first loads column definitions from ./data/definition.xml through
 * XMLParser, keyed by column index. It then scans each sheet, skipping row 0, and matches column 0
 * against the test-case name, ignoring case, and column 1 against the iteration number. Every cell
 * of the matching row is converted by getCellValue using that column's definition and stored under
 * the definition's name. The map is also saved on BasePage.metadataVo, and later calls return that
 * saved map instead. main runs one such lookup from the TestDataFile property.
 */
package com.infosys.imaf.framework.database;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.util.XMLParser;
import com.infosys.imaf.framework.vo.DatabaseVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * <p>
 * <strong>Class Description : </strong> Read the data from Excel file
 * </p>
 * <hr>
 */
public class ExcelReader
{

    /**
     * <p>
     * Entry method
     * </p>
     * <hr>
     *
     * @param args
     *            java.lang.String[]
     *
     * @throws IMAFException
     */
    public static void main(String[] args) throws IMAFException
    {
        ExcelReader excelobj;
        excelobj = new ExcelReader();
        try
        {
            BasePage.log.debug("Does property exists? " + BasePage.gp.isPropertyExists("standalone"));
            // The standalone check only logs; it does not change which lookup runs below.
            if (!(BasePage.gp.isPropertyExists("standalone")) || !Boolean.valueOf(BasePage.gp.getValue("standalone")))
            {
                BasePage.log.debug(BasePage.gp.isPropertyExists("standalone") + "");
            }

            // An empty iteration is read by getData as 0.0, so this selects the row whose
            // iteration cell is missing, blank or zero.
            excelobj.getData("./data/" + BasePage.gp.getValue("TestDataFile"),
                    "TC_005_Transfer_ScheduledTransfer", "");
        }
        catch (IMAFException e)
        {
            // Rethrows with a class prefix; only the message text of the caught exception is
            // carried over.
            throw new IMAFException("ExcelReader : " + e.getMessage());
        }
    }

    /**
     * <p>
     * Used to get data from excel
     * </p>
     * <hr>
     *
     * @param excelFilePath
     *            String
     *
     * @param testcase
     *            String
     *
     * @param iteration
     *            String
     *
     * @return java.util.HashMap<String,String> - testData
     * @throws IMAFException
     */

    public HashMap<String, String> getData(String excelFilePath, String testcase, String iteration) throws IMAFException
    {
        // Result map; it is replaced by the stored metadata map when the reuse branch below fires.
        HashMap<String, String> map = new HashMap<>();

        // local variable declare section
        Iterator<Cell> cellIterator;
        Iterator<Row> iterator;
        Cell cell;
        DatabaseVO vo;
        Row nextRow;
        Sheet sheet;
        Workbook workbook;
        XMLParser xml;
        String cellValue;
        String testCaseName = null;
        String tempIterationNumber = null;
        boolean status = false;
        int iCounter = 0;
        int numberOfSheets;
        int i = 0;
        double iterationNumber = 0;
        Cell testCaseCell = null;
        Cell iterationCell = null;
        HashMap<Integer, DatabaseVO> xmlMap = new HashMap<>();

        xml = null;
        workbook = null;
        FileInputStream inputStream = null;

        try
        {
            // A null or empty iteration defaults to "0.0", which parses to 0 and so matches rows
            // whose iteration cell is missing or blank.
            if ((iteration == null) || (iteration.equalsIgnoreCase("")))
            {
                iteration = "0.0";
            }

            xml = new XMLParser("./data/definition.xml");

            // Maps column index to definition. Every cell copied from a matching row must have an
            // entry with a name, or the lookup throws.
            xmlMap = xml.parser();
            inputStream = new FileInputStream(new File(excelFilePath));
            workbook = WorkbookFactory.create(inputStream);
            numberOfSheets = workbook.getNumberOfSheets();

            for (i = 0; i < numberOfSheets; i++)
            {
                sheet = workbook.getSheetAt(i);
                // get all rows in the sheet
                iterator = sheet.iterator();
                // Per-sheet state is reset here, but status is not, so a match on one sheet stops
                // the scan of later sheets.
                cellValue = null;
                testCaseName = null;
                tempIterationNumber = null;
                testCaseCell = null;
                iterationCell = null;
                iCounter = 0;
                iterationNumber = 0;
                while (iterator.hasNext())
                {
                    // get next row
                    nextRow = iterator.next();
                    // Row 0 is the header row and is never matched.
                    if (nextRow.getRowNum() > 0)
                    {
                        // Column 0 is created as blank when absent, so getCellValue never receives
                        // null here; its definition is consulted only for numeric values.
                        testCaseCell = nextRow.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                        vo = xmlMap.get(testCaseCell.getColumnIndex());
                        testCaseName = getCellValue(testCaseCell, iCounter, vo);
                        // Without a creation policy a missing iteration cell comes back as null,
                        // which leaves iterationNumber at 0.
                        iterationCell = nextRow.getCell(1);
                        iterationNumber = 0;
                        if (iterationCell != null)
                        {
                            vo = xmlMap.get(iterationCell.getColumnIndex());
                            tempIterationNumber = getCellValue(iterationCell, iCounter, vo);
                            if ((tempIterationNumber == null) || (tempIterationNumber.equalsIgnoreCase("")))
                            {
                                iterationNumber = 0;
                            }
                            else
                            {
                                // Numeric iteration cells arrive as text such as "2" (integer
                                // column) or "2.00" (decimal column); both parse to 2.0 and match
                                // a requested "2".
                                iterationNumber = Double.parseDouble(tempIterationNumber);
                            }
                        }

                        BasePage.log.debug("Expected Values testcase = " + testcase + ",iteration" + iteration
                                + " : Actual Values testCaseName=" + testCaseName + ",iterationNumber=" + iterationNumber);
                        // A row matches only when the names are equal ignoring case, the
                        // iterations are numerically equal, and metadataVo exists with no test
                        // data yet. With metadataVo null nothing can match, and the call ends in
                        // the not-found exception.
                        if ((testCaseName != null) && (testcase != null) && (testCaseName.equalsIgnoreCase(testcase))
                                && (iterationNumber == Double.parseDouble(iteration))
                                && (BasePage.metadataVo != null) && ((BasePage.metadataVo.getTestData() == null)
                                        || (BasePage.metadataVo.getTestData().isEmpty())))
                        {
                            BasePage.log.debug("ExcelReader : getData : Record Found in excel database");
                            status = true;

                            // Only cells present in the row are visited, so absent cells get no
                            // key in the map.
                            cellIterator = nextRow.cellIterator();
                            cell = null;

                            while (cellIterator.hasNext())
                            {
                                cell = cellIterator.next();
                                vo = xmlMap.get(cell.getColumnIndex());
                                if ((vo == null) || (vo.getName() == null))
                                {
                                    throw new IMAFException("The column at index " + cell.getColumnIndex()
                                            + " is not defined in ./data/definition.xml file");
                                }
                                cellValue = getCellValue(cell, iCounter, vo);

                                BasePage.log.debug("cell.getColumnIndex() is " + cell.getColumnIndex() + " : vo :"
                                        + vo + " : vo.getName() " + vo.getName());
                                // If two columns share a definition name, the later cell
                                // overwrites the earlier value.
                                map.put(vo.getName(), cellValue);
                                iCounter++;
                            }
                            // Saving the map makes later calls take the reuse branch below instead
                            // of matching rows.
                            BasePage.metadataVo.setTestData(map);
                            // Exits only this sheet's row loop; the sheet loop keeps going and
                            // relies on the status check below.
                            break;
                        }
                        // Test data already loaded earlier is reused from the metadata store
                        if ((BasePage.metadataVo != null) && (BasePage.metadataVo.getTestData() != null)
                                && (!BasePage.metadataVo.getTestData().isEmpty()))
                        {
                            // When data is already stored, no row can match above, so the first
                            // data row reached returns the stored map whatever testcase and
                            // iteration were requested.
                            BasePage.log.debug("ExcelReader : getData : Record Found in metadata store : "
                                    + BasePage.metadataVo.getTestData());
                            map = BasePage.metadataVo.getTestData();
                            status = true;
                            break;
                        }
                    }
                    // Once an earlier sheet has set status, this ends each later sheet's scan at
                    // its first row.
                    if (status)
                    {
                        break;
                    }
                }
            }

            // Raised when no row matched on any sheet, including a workbook that holds only header
            // rows.
            if (!status)
            {
                throw new IMAFException(
                        "ExcelReader : getData : data not found in excel for testcase " + testcase + " and iteration "
                                + iteration);
            }

            inputStream.close();
        }
        catch (IOException | InvalidFormatException e)
        {
            // Only I/O and format errors are wrapped here; the IMAFExceptions thrown above pass
            // through unchanged, and the finally block still closes the stream.
            throw new IMAFException("ExcelReader : getData : " + e.getMessage());
        }
        finally
        {
            // Runs on every exit path; after the explicit close above, this second close has no
            // further effect.
            IOUtils.closeQuietly(inputStream);
        }
        return map;
    }

    /**
     * <p>
     * Used to get cell value
     * </p>
     * <hr>
     *
     * @param cell
     *            org.apache.poi.ss.usermodel.Cell
     *
     * @param counter
     *            int
     *
     * @param vo
     *            com.infosys.imaf.framework.vo.DatabaseVO
     *
     * @return java.lang.String
     */
    private String getCellValue(Cell cell, int counter, DatabaseVO vo)
    {
        // Find the cell value based on the Cell data's type
        String cellValue;
        NumberFormat format;

        cellValue = null;

        // Blank, error and other cell types fall to default and return null. So do formulas whose
        // cached result is boolean, blank or error.
        switch (cell.getCellType())
        {
            case Cell.CELL_TYPE_STRING:
                cellValue = cell.getStringCellValue();
                break;
            case Cell.CELL_TYPE_BOOLEAN:
                cellValue = Boolean.toString(cell.getBooleanCellValue());
                break;
            case Cell.CELL_TYPE_NUMERIC:

                // Integer columns truncate by cast: 3.9 becomes "3" and -3.9 becomes "-3".
                if (vo.getType().equalsIgnoreCase("integer"))
                {
                    cellValue = Integer.toString((int) cell.getNumericCellValue());
                }
                else if (vo.getType().equalsIgnoreCase("date") || HSSFDateUtil.isCellDateFormatted(cell))
                {
                    // A column typed "date", or any cell Excel formats as a date, is written in
                    // MM/dd/yyyy form.
                    cellValue = new SimpleDateFormat("MM/dd/yyyy").format(cell.getDateCellValue());
                }
                else
                {
                    // Other numbers get exactly two decimals and no grouping, in the default
                    // locale: 1234.5 becomes "1234.50" where the locale uses a point.
                    format = DecimalFormat.getInstance();
                    format.setGroupingUsed(false);
                    format.setMinimumFractionDigits(2);
                    format.setMaximumFractionDigits(2);
                    cellValue = format.format(cell.getNumericCellValue());
                }
                break;
            case Cell.CELL_TYPE_FORMULA:
                // Formulas use the result last cached in the file; nothing is recalculated here.
                switch (cell.getCachedFormulaResultType())
                {
                    case Cell.CELL_TYPE_NUMERIC:

                        if (vo.getType().equalsIgnoreCase("integer"))
                        {
                            cellValue = Integer.toString((int) cell.getNumericCellValue());
                        }
                        else if (vo.getType().equalsIgnoreCase("date") || HSSFDateUtil.isCellDateFormatted(cell))
                        {
                            cellValue = new SimpleDateFormat("MM/dd/yyyy").format(cell.getDateCellValue());
                        }
                        else
                        {
                            format = DecimalFormat.getInstance();
                            format.setGroupingUsed(false);
                            format.setMinimumFractionDigits(2);
                            format.setMaximumFractionDigits(2);
                            cellValue = format.format(cell.getNumericCellValue());
                        }
                        break;
                    case Cell.CELL_TYPE_STRING:
                        cellValue = cell.getRichStringCellValue().getString();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // Each non-null result has its leading and trailing whitespace removed, so "  abc " yields
        // "abc".
        if (cellValue != null)
        {
            cellValue = cellValue.trim();
        }
        return cellValue;
    }
}
