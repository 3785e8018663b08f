/*
 * Parses an XML file with the platform DOM parser and turns each column element's name and type
 * attributes into a DatabaseVO, keyed by the element's position in document order. The path is
 * fixed at construction, and each call to parser reads the file again.
 */
package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.vo.DatabaseVO;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the test data definition (data/definition.xml): each column element, in order, names
 * and types the workbook column of the same 0-based index.
 */
public class XMLParser {

	private String path = null;

	public XMLParser(String path) {
		this.path = path;
	}

	public HashMap<Integer, DatabaseVO> parser() throws IMAFException {
		HashMap<Integer, DatabaseVO> map = new HashMap<Integer, DatabaseVO>();
		try {
			// getElementsByTagName finds column elements at any depth, so nesting does not change
			// the numbering, and a file with no column elements gives an empty map.
			NodeList columns = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path))
					.getElementsByTagName("column");
			for (int i = 0; i < columns.getLength(); i++) {
				Element column = (Element) columns.item(i);
				DatabaseVO vo = new DatabaseVO();
				vo.setName(column.getAttribute("name"));
				vo.setType(column.getAttribute("type"));
				map.put(i, vo);
			}
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new IMAFException("XMLParser : parser : " + e.getMessage());
		}
		return map;
	}
}
