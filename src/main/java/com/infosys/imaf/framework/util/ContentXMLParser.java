/*
 * Turns a mobile page-source XML string into a component file plus object repository entries, or
 * checks it against the repository. The constructor loads or registers the project in the
 * repository. parser then stores its arguments and walks the XML through the recursive parse,
 * which passes each collected leaf to getNodeAttributes and stores the result in
 * newScrnComponentMap. In generate mode, capture turns that map into JSON or Java text, which
 * parser writes under ./platform together with the repository; in compare mode, compare checks the
 * map against the saved screen. The static isIOS flag picks the iOS or Android attribute set
 * throughout, and the static bStartPoint flag decides which leaves are collected.
 */
package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.OR.ObjectRepositoryCreator;
import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.core.DataProcessing;
import com.infosys.imaf.framework.exception.IMAFException;
import com.infosys.imaf.framework.reflections.ObjectReader;
import com.infosys.imaf.framework.vo.UiComponentVO;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.text.WordUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Framework class for XML Document parsing
 */

public class ContentXMLParser {

	/**
	 * Holds the page-source XML text itself, not a path: parser wraps it in a StringReader and
	 * parses it directly.
	 */
	String path = null;
	/**
	 * Label (iOS) or text (Android) of the leaf from which collection begins; null or empty
	 * collects from the first leaf.
	 */
	String startPoint = null;
	/**
	 * Static, so it applies to every instance; true selects value/label/name attributes and UIA
	 * page-source rules, false selects text/class/resource-id and Android rules. Nothing in this
	 * class changes it.
	 */
	public static boolean isIOS = true;
	/**
	 * Static collection gate read by parse; parser sets it before the walk and resets it to false
	 * after, so instances running at the same time share one flag.
	 */
	public static boolean bStartPoint = false;
	/**
	 * Buffer for the generated file text, started by parser, completed by capture and written by
	 * parser; it is not created in compare mode.
	 */
	StringBuffer componentString = null;
	String framework = null;
	/**
	 * Device type given to parser; keys the repository screen, and names the output folder when
	 * BasePage.deviceMgmt is unset.
	 */
	String deviceType = null;
	/**
	 * True in compare mode: parser builds no output and runs compare instead of capture.
	 */
	boolean isCompare = false;
	/**
	 * Screen name given to parser; used as the repository screen key, the output file base name
	 * and the key into BasePage.pageComponentList.
	 */
	String componentFileName = null;
	/**
	 * Repository model, created and loaded in the constructor and written back to
	 * ./platform/objectRepository.or after each generate run.
	 */
	ObjectRepositoryCreator orc = null;

	/**
	 * Captured leaves keyed by generated component name, each value being the map built by
	 * getNodeAttributes. It is created lazily by parse and never cleared, so repeated parser calls
	 * on one instance accumulate entries, and capture and compare need parse to have run at least
	 * once.
	 */
	HashMap<String, HashMap<String, Object>> newScrnComponentMap = null;

	/**
	 * Parameterized Constructor
	 * 
	 * @param filePath
	 * @throws IMAFException - Handles errors
	 */
	public ContentXMLParser(String filePath) throws IMAFException {
		// Delegates with no start point, so every leaf is collected.
		this(filePath, null);
	}

	/**
	 * Parameterized Constructor with start point
	 * 
	 * @param filePath
	 * @param strtNode
	 * @throws IMAFException - Handles errors
	 */
	public ContentXMLParser(String filePath, String strtNode) throws IMAFException {
		this.path = filePath;
		this.startPoint = strtNode;

		// orc is still null here in every new instance, so the repository is loaded on each
		// construction.
		if (orc == null) {
			orc = new ObjectRepositoryCreator();
			FileManagement fm = null;
			String orLocation = "./platform/";
			String orFileName = "objectRepository.or";
			String orPath = orLocation + orFileName;

			fm = new FileManagement();
			// Only this exact file name in the ./platform listing counts as an existing
			// repository.
			boolean isORExists = fm.getFileList(orLocation).contains(orFileName);

			String projectName = fm.getAbsolutePath(".");
			// The project name is the last backslash-separated segment of the working directory;
			// e.g. C:\work\demo gives "demo", while a path with no backslash gives the whole path,
			// since lastIndexOf returns -1 and adding 1 makes 0.
			projectName = projectName.substring(projectName.lastIndexOf("\\") + 1);
			if (isORExists) {
				String content = fm.read(orPath);

				JSONParser parse = new JSONParser();
				try {
					JSONObject json = (JSONObject) parse.parse(content);
					// The parsed repository JSON is handed to orc together with the project name.
					orc.loadProject(json, projectName);
				} catch (ParseException e) {

					// A malformed repository file fails the construction, so it is never
					// overwritten with an empty project.
					throw new IMAFException("ContentXMLParser : " + orPath + " : ParseException : " + e.getMessage());
				}

			} else {
				// With no repository file, the project is only registered in memory; the file
				// itself is first written at the end of a generate run in parser.
				orc.addProject(projectName);
			}
			fm = null;
		}

	}

	/**
	 * Manual run: reads an XML file, passes its text (not its path) to the constructor and
	 * generates an imaf component file for screen "Test" on device type "iPad".
	 */
	public static void main(String[] args) {
		try {
			String filePath = "C:\\Users\\sample_user\\Desktop\\HtmlContent.xml";
			FileManagement fm = new FileManagement();
			String content = fm.read(filePath);
			ContentXMLParser parser = new ContentXMLParser(content, null);
			parser.parser("Test", "imaf", "iPad", false);
			parser = null;
		} catch (IMAFException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entry Parser method
	 * 
	 * @throws IMAFException - Handles errors
	 */
	public boolean parser(String sFileName, String sFramework, String sDeviceType, boolean bInputCompare)
			throws IMAFException {
		// Returns true only when the walk and then either the file writing or the compare finish;
		// XML and parser-setup failures are rethrown as IMAFException.
		boolean status = false;

		this.framework = sFramework;
		this.deviceType = sDeviceType;
		this.isCompare = bInputCompare;
		this.componentFileName = sFileName;
		// The screen is registered under the device type before anything is captured, so capture
		// can add components to it.
		orc.addScreen(sDeviceType, sFileName);
		// For imaf the buffer starts with the metadata header and the opening of the components
		// array; for java it starts with a class header.
		if (sFramework != null && sFramework.equalsIgnoreCase("imaf") && !isCompare) {
			componentString = new StringBuffer(getMetadata(sFileName, isIOS));
			componentString.append(startComponentArray());
		} else if (sFramework != null && sFramework.equalsIgnoreCase("java") && !isCompare) {
			componentString = new StringBuffer(startJavaComponentClass(sFileName));
		}

		// Compare mode reads BasePage.pageComponentList; BasePage.BeforeMethod is run first when
		// that list is still null.
		if (isCompare && BasePage.pageComponentList == null) {
			BasePage bp = new BasePage();
			bp.BeforeMethod(null);
		}

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder = null;
		try {
			// Page source is parsed without resolving external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbFactory.setExpandEntityReferences(false);
			InputSource inputSource = new InputSource(new StringReader(this.path));
			dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(inputSource);
			// Only the element children of the document's first child are walked, so that node
			// must be the page's root element for anything to be captured.
			Node root = doc.getFirstChild();

			// A null or empty start point means every leaf is collected from the start. The walk
			// below clears the static flag afterwards, so the next parse begins unset.
			if (this.startPoint == null || (this.startPoint != null && this.startPoint.equalsIgnoreCase(""))) {
				bStartPoint = true;
			} else {
				// With a start point, nothing is collected until parse meets the leaf whose label
				// or text equals it.
				bStartPoint = false;
			}

			if (root != null) {
				NodeList nListParent = root.getChildNodes();
				for (int i = 0; i < nListParent.getLength(); i++) {
					Node nParentNode = nListParent.item(i);
					if (nParentNode.getNodeType() == Node.ELEMENT_NODE) {
						parse(nParentNode);
					}
				}
				// Runs only when a root was found; with no root the flag keeps the value set
				// above.
				bStartPoint = false;
			}

			// Section for execution
			if (!isCompare) {
				// Call to process the information which we got and convert into
				// object repository
				capture();
				// capture has already closed the array or class text, so the buffer is complete
				// here.
				FileManagement fm = new FileManagement();
				// e.g. screen "Login" with device type "android" gives
				// ./platform/android/resource/components/Login.json; every framework other than
				// imaf gets a .java file, and a BasePage.deviceMgmt device type takes precedence
				// over the argument.
				if (framework.equalsIgnoreCase("imaf")) {
					if (BasePage.deviceMgmt != null) {
						sFileName = "./platform/" + BasePage.deviceMgmt.getDeviceType()
								+ "/resource/components/" + sFileName + ".json";
					} else {
						sFileName = "./platform/" + deviceType
								+ "/resource/components/" + sFileName + ".json";
					}
				} else {
					sFileName = "./platform/" + (BasePage.deviceMgmt != null ? BasePage.deviceMgmt.getDeviceType() : deviceType)
							+ "/resource/components/" + sFileName + ".java";
				}
				fm.writeToFile(sFileName, componentString.toString());

				// The whole repository, including the components capture added for this screen, is
				// rewritten after every generate run.
				fm.writeToFile("./platform/objectRepository.or",
						this.orc.getFormattedJSON());
			} else {
				BasePage.log.info("Start of " + componentFileName + " screen for component compare");
				// Compare writes nothing to disk; it only logs matches and misses.
				compare();
			}
			status = true;

			dbFactory = null;
			dBuilder = null;
			inputSource = null;
			doc = null;
			root = null;
			// The buffer is dropped so the next call builds a fresh one.
			componentString = null;
		} catch (ParserConfigurationException e) {
			throw new IMAFException("XMLParser : " + e.getMessage());

		} catch (SAXException | IOException e) {
			throw new IMAFException("XMLParser : " + e.getMessage());
		}
		return status;
	}

	/**
	 * This forms the map to be populated to new screen Component Map
	 * 
	 * @param nNode
	 */
	public HashMap<String, Object> getNodeAttributes(Node nNode) {

		// Builds, for one leaf, a JSON object of its recognised attributes plus a chosen locator,
		// and returns a map with keys compObj, processAttributeType, processComponentName and
		// processComponentValue, or null for a null node. The three process values stay null when
		// no preferred attribute is non-empty.
		String attributeType = null, componentValue = null, processAttributeType = null, processComponentName = null,
				processComponentValue = null;
		JSONObject compObj = null;
		HashMap<String, Object> output = null;
		if (null != nNode) {
			// Process the required values required to create Component String
			UiComponentVO vo = new UiComponentVO();
			compObj = new JSONObject();

			// Only text, class, resource-id, name, label and value attributes are kept, matched
			// case-insensitively; each goes both into the value object and into compObj under its
			// own name.
			for (int i = 0; i < nNode.getAttributes().getLength(); i++) {
				Node attribute = nNode.getAttributes().item(i);
				if (attribute != null) {
					attributeType = attribute.getNodeName();
					if (attributeType != null && (attributeType.equalsIgnoreCase("text")
							|| attributeType.equalsIgnoreCase("class") || attributeType.equalsIgnoreCase("resource-id")
							|| attributeType.equalsIgnoreCase("name") || attributeType.equalsIgnoreCase("label")
							|| attributeType.equalsIgnoreCase("value"))) {
						componentValue = attribute.getNodeValue();

						Class[] paramTypes = new Class[1];
						paramTypes[0] = String.class;

						Class cls = vo.getClass();
						// Setter on the value object is picked by attribute name
						StringBuffer methodName = new StringBuffer("setAttribute");
						if (attributeType.equalsIgnoreCase("resource-id")) {
							methodName.append("Id");
						} else {
							// e.g. "text" calls setAttributeText and "label" calls
							// setAttributeLabel; "resource-id" is handled separately because
							// capitalizing it would give setAttributeResource-id.
							methodName.append(WordUtils.capitalize(attributeType));
						}
						Method method;
						try {
							method = cls.getDeclaredMethod(methodName.toString(), paramTypes);
							method.invoke(vo, componentValue);
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
						orc.addComponent(compObj, attributeType, componentValue);
					}
				}
			}

			// Get whatever found here
			if (isIOS) {
				System.out.println(
						"From app : " + vo.getAttributeLabel() + ":" + vo.getAttributeName() + ":" + vo.getAttributeValue());

				// iOS priority is value, then label, then name; e.g. an empty value with label
				// "Log in" gives type "label", name "LogIn" and value "Log in".
				if (!vo.getAttributeValue().equals("")) {
					processAttributeType = "value";
					processComponentName = formatComponentName(vo.getAttributeValue());
					processComponentValue = vo.getAttributeValue();
				} else if (!vo.getAttributeLabel().equals("")) {
					processAttributeType = "label";
					processComponentName = formatComponentName(vo.getAttributeLabel());
					processComponentValue = vo.getAttributeLabel();
				} else if (!vo.getAttributeName().equals("")) {
					processAttributeType = "name";
					processComponentName = formatComponentName(vo.getAttributeName());
					processComponentValue = vo.getAttributeName();
				}

			} else {
				System.out.println(
						"From app : " + vo.getAttributeClass() + ":" + vo.getAttributeId() + ":" + vo.getAttributeText());

				// Android priority is text, then resource-id, then class.
				if (!vo.getAttributeText().equals("")) {
					processAttributeType = "text";
					processComponentName = formatComponentName(vo.getAttributeText());
					processComponentValue = vo.getAttributeText();
				} else if (!vo.getAttributeId().equals("")) {

					// Only the part after the first slash is kept, e.g. "com.app:id/login_btn"
					// becomes "login_btn", with generated name "LoginBtn".
					int index = vo.getAttributeId().indexOf("/");
					if (index != -1) {
						vo.setAttributeId(vo.getAttributeId().substring(index + 1));
					}
					processAttributeType = "resource-id";
					processComponentName = formatComponentName(vo.getAttributeId());
					processComponentValue = vo.getAttributeId();
				} else if (!vo.getAttributeClass().equals("class")) {
					processAttributeType = "class";
					processComponentName = formatComponentName(vo.getAttributeClass());
					processComponentValue = vo.getAttributeClass();
				}
			}

			// set the generated name here as well
			orc.addComponent(compObj, "generated-name", processComponentName);
			output = new HashMap<String, Object>();
			output.put("compObj", compObj);
			output.put("processAttributeType", processAttributeType);
			output.put("processComponentName", processComponentName);
			output.put("processComponentValue", processComponentValue);

			System.out.println("Processed::NodeName=" + processAttributeType + ":NodeValue=" + processComponentValue
					+ ":generated-name:" + processComponentName);
			return output;
		}
		return output;
	}

	/**
	 * Walks the child nodes of parent and populates the new screen Component Map
	 * 
	 * @param parent
	 */
	private void parse(Node parent) {
		// Depth-first walk over parent's children: leaves are collected while bStartPoint is set,
		// and every other element is descended into unless it is a status bar, an activity
		// indicator or a hidden window.
		NodeList nList = parent.getChildNodes();
		String nameAttributeType = null;

		if (newScrnComponentMap == null) {
			newScrnComponentMap = new HashMap<String, HashMap<String, Object>>();
		}

		for (int temp = 0; temp < nList.getLength(); temp++) {
			Node nNode = nList.item(temp);
			// Leaf components: no children on Android, a single child on iOS (skipping hidden windows)
			if (nNode != null && nNode.getNodeType() == Node.ELEMENT_NODE
					&& ((!isIOS && !nNode.hasChildNodes()) || (isIOS && nNode.getChildNodes().getLength() == 1
							&& (!nNode.getNodeName().equalsIgnoreCase("uiawindow") || !nNode.getAttributes()
									.getNamedItem("visible").getNodeValue().equalsIgnoreCase("false"))))) {
				// Every leaf must carry this attribute, since the result of getNamedItem is
				// dereferenced directly.
				if (isIOS) { // UIA Page Source
					nameAttributeType = "label";
				} else { // Android Page Source
					nameAttributeType = "text";
				}

				if (nNode.getAttributes().getNamedItem(nameAttributeType).getNodeValue() != null
						&& !nNode.getAttributes().getNamedItem(nameAttributeType).getNodeValue().equalsIgnoreCase("")
						&& nNode.getAttributes().getNamedItem(nameAttributeType).getNodeValue().equals(startPoint)) {
					// Once set, the flag stays on for the rest of the walk, covering the matching
					// leaf itself and all leaves visited after it.
					bStartPoint = true;
				}

				if (bStartPoint) {
					HashMap<String, Object> output = getNodeAttributes(nNode);
					// Two leaves with the same generated name keep only the later one.
					newScrnComponentMap.put((String) output.get("processComponentName"), output);
				}
			} else if (nNode.getNodeType() == Node.ELEMENT_NODE
					&& !nNode.getNodeName().equalsIgnoreCase("uiastatusbar")
					&& !nNode.getNodeName().equalsIgnoreCase("uiaactivityindicator")
					&& (!nNode.getNodeName().equalsIgnoreCase("uiawindow")
							|| !nNode.getAttributes().getNamedItem("visible").getNodeValue().equalsIgnoreCase("false"))) {
				// Windows are checked through their visible attribute, which every uiawindow
				// element must have.
				parse(nNode);
			}
		}

	}

	/**
	 * Opens the JSON text with a .metadata object; e.g. "Login" on iOS gives {".metadata":{ "TC
	 * Name":"Login", "Description":"Component file for Login screen", "Certified" :"IOS"}, leaving
	 * the outer object open for the components array.
	 */
	private String getMetadata(String fileName, boolean isIOS) {
		StringBuffer metadata = new StringBuffer("{\".metadata\":{");
		metadata.append("\n");
		metadata.append("\t\"TC Name\":" + "\"");
		metadata.append(fileName);
		metadata.append("\",");
		metadata.append("\n");
		metadata.append("\t\"Description\":" + "\"Component file for " + fileName + " screen\",");
		if (isIOS) {
			metadata.append("\n\t\"Certified\" :" + "\"IOS\"},");
		} else {
			metadata.append("\n\t\"Certified\" :" + "\"Android\"},");
		}
		return metadata.toString();
	}

	/**
	 * Followed by the entries from capture and closed by endComponentArray.
	 */
	private String startComponentArray() {
		return "\n\t\"components\":[\n";
	}

	/**
	 * capture closes this class by appending "}".
	 */
	private String startJavaComponentClass(String sClassName) {
		return "public class " + sClassName + "{\n";
	}

	private String getComponentStructure(String type, String componentName, String componentValue) {
		StringBuffer componentdata = null;
		DataProcessing dp = null;
		if (!isCompare) {
			componentdata = new StringBuffer("\t\t{\n\t\t\t\"component\":");
			componentdata.append("\"");
			componentdata.append(componentName);
			componentdata.append("\",\n\t\t\t\"value\":\".*[@");
			componentdata.append(type);
			if (type != null && type.equalsIgnoreCase("resource-id")) {
				componentdata.append(",\'");
			} else {
				componentdata.append("=\'");
			}
			componentdata.append(componentValue);
			componentdata.append("']\"\n\t\t},\n");
		} else {
			componentdata = new StringBuffer(".*[@");
			componentdata.append(type);
			if (type != null && type.equalsIgnoreCase("resource-id")) {
				componentdata.append(",\'");
			} else {
				componentdata.append("=\'");
			}
			componentdata.append(componentValue);
			componentdata.append("']");
			dp = new DataProcessing();
			componentdata = new StringBuffer(dp.constructCompnentXpr(componentdata.toString()));
		}

		return componentdata.toString();
	}

	private String getJavaComponentStructure(String type, String componentName, String componentValue) {
		StringBuffer componentdata = null;
		if (!isCompare) {
			componentdata = new StringBuffer("\tprivate static final String ");
			componentdata.append(componentName);
			componentdata.append(" = \"//*[");
			if (type != null && type.equalsIgnoreCase("resource-id")) {
				componentdata.append("contains(@");
				componentdata.append(type);
				componentdata.append(",");
				componentdata.append("'");
				componentdata.append(componentValue);
				componentdata.append("')");
				componentdata.append("]\";\n");
			} else {
				componentdata.append("@");
				componentdata.append(type);
				componentdata.append("='");
				componentdata.append(componentValue);
				componentdata.append("']\";\n");
			}
		} else {
			componentdata = new StringBuffer("//*[");
			if (type != null && type.equalsIgnoreCase("resource-id")) {
				componentdata.append("contains(@");
				componentdata.append(type);
				componentdata.append(",");
				componentdata.append("'");
				componentdata.append(componentValue);
				componentdata.append("')");
				componentdata.append("]");
			} else {
				componentdata.append("@");
				componentdata.append(type);
				componentdata.append("='");
				componentdata.append(componentValue);
				componentdata.append("']");
			}
		}

		return componentdata.toString();
	}

	/**
	 * Closes the components array and the outer object opened by getMetadata.
	 */
	private String endComponentArray() {
		return "\t]\n}";
	}

	/**
	 * Builds a camel-case identifier: the text is lower-cased, words split on spaces, dots,
	 * hyphens and underscores are capitalized and joined, and quotes, colons and exclamation marks
	 * are dropped; e.g. "com.app.x" gives "ComAppX". The input must be non-null.
	 */
	private String formatComponentName(String componentName) {
		componentName = componentName.toLowerCase();
		componentName = WordUtils.capitalize(componentName, new char[] { ' ' }).replaceAll(" ", "");
		while (componentName.indexOf(".") != -1) {
			componentName = WordUtils.capitalize(componentName, new char[] { '.' }).replace(".", "");
		}
		componentName = WordUtils.capitalize(componentName, new char[] { '-' }).replaceAll("-", "");
		componentName = WordUtils.capitalize(componentName, new char[] { '_' }).replaceAll("_", "");
		componentName = componentName.replaceAll("'", "");
		componentName = componentName.replaceAll(":", "");
		componentName = componentName.replaceAll("!", "");
		componentName = componentName.replaceAll("-", "");

		return componentName;
	}

	/**
	 * Component Value match for Java vs Android/iOS
	 * 
	 * @param component
	 * @param componentName
	 * @param componentValue
	 * @return
	 */
	public boolean parseForComponentMap(String component, String componentName, String componentValue) {
		// Looks up componentName in this screen's entry of BasePage.pageComponentList and requires
		// an exact value match. When the name is unknown, any entry whose value contains
		// component, or is contained in it, counts as a match. Returns false when
		// componentFileName or the screen entry is missing.
		boolean status = false;
		if (componentFileName != null) {
			if (BasePage.pageComponentList != null && BasePage.pageComponentList.containsKey(componentFileName)) {
				HashMap<String, UiComponentVO> componentMap = BasePage.pageComponentList.get(componentFileName);
				UiComponentVO vo = componentMap.get(componentName);
				if (vo != null && vo.getComponentName() != null && vo.getComponentValue() != null) {
					if (vo.getComponentValue().equals(component)) {
						System.out.println("Value for Component " + vo.getComponentName() + " match");
						status = true;
					} else {
						System.out.println("Value for Component " + vo.getComponentName()
								+ " do not match. Old Value is " + vo.getComponentValue() + " New value is " + component);
						status = false;
					}
				} else {
					// HashMap iteration order decides which entry matches first when several
					// qualify.
					Iterator<String> it = componentMap.keySet().iterator();
					String key = null;
					while (it.hasNext()) {
						key = it.next().toString();
						vo = componentMap.get(key);
						if (vo != null && vo.getComponentValue() != null && (vo.getComponentValue().contains(component)
								|| component.contains(vo.getComponentValue()))) {
							status = true;
							break;
						}
					}
					if (status) {
						System.out.println("Value for Component " + componentName + " & Component value " + component
								+ ", found a match with component " + vo.getComponentName() + "/" + vo.getComponentValue());
					} else {
						System.out.println("Value for Component " + componentName + " do not match");
					}

				}
			}
		}
		return status;
	}

	/**
	 * Component Value match for Java vs Android/iOS
	 * 
	 * @param component
	 * @param componentName
	 * @param componentValue
	 * @return
	 */
	public boolean parseForJavaCompare(String component, String componentName, String componentValue) {
		// Matches the same way as parseForComponentMap, but the map comes from
		// ObjectReader.JavaReader on componentFileName, which must contain a dot; without one the
		// result is false.
		HashMap<String, UiComponentVO> componentMap = null;
		boolean status = false;
		int classIndex = componentFileName.lastIndexOf(".");
		if (classIndex != -1) {
			ObjectReader objectReader = new ObjectReader();
			if (componentMap == null) {
				componentMap = objectReader.JavaReader(componentFileName);
			}
			UiComponentVO vo = null;
			// Name missing, or no map: fall back to the two-way substring scan and return straight
			// away.
			if (componentMap == null || !componentMap.containsKey(componentName)) {
				if (componentMap != null) {
					Iterator<String> it = componentMap.keySet().iterator();
					String key = null;
					while (it.hasNext()) {
						key = it.next().toString();
						vo = componentMap.get(key);
						if (vo != null && vo.getComponentValue() != null && (vo.getComponentValue().contains(component)
								|| component.contains(vo.getComponentValue()))) {
							status = true;
							break;
						}
					}
				}
				if (status) {
					System.out.println("Value for Component " + componentName + " & Component value " + component
							+ ", found a match with component " + vo.getComponentName() + "/" + vo.getComponentValue());
				} else {
					System.out.println("Value for Component " + componentName + " and/or Component value " + component
							+ " do not match");
				}
				return status;
			}
			// Name present: the stored value must equal component exactly.
			vo = componentMap.get(componentName);
			if (vo != null && vo.getComponentName() != null && vo.getComponentValue() != null) {
				if (vo.getComponentValue().equals(component)) {
					System.out.println("Value for Component " + vo.getComponentName() + " match");
					status = true;
				} else {
					System.out.println("Value for Component " + vo.getComponentName()
							+ " do not match. Old Value is " + vo.getComponentValue() + " New value is " + component);
					status = false;
				}
			}
		}
		return status;
	}

	/**
	 * Turns newScrnComponentMap into repository entries and output text, skipping entries with a
	 * null or empty generated name. Entries are written in HashMap iteration order, not page
	 * order.
	 */
	public void capture() {
		String processComponentName = null, processComponentValue = null, processAttributeType = null;
		HashMap<String, Object> output = null;

		Iterator<String> keys = newScrnComponentMap.keySet().iterator();
		while (keys != null && keys.hasNext()) {
			String key = keys.next();
			if (null != key && newScrnComponentMap.containsKey(key)) {

				output = newScrnComponentMap.get(key);

				processAttributeType = (String) output.get("processAttributeType");
				processComponentName = (String) output.get("processComponentName");
				processComponentValue = (String) output.get("processComponentValue");

				if (processComponentName != null && !processComponentName.equalsIgnoreCase("")) {
					if (!isCompare) {
						// Each kept component's compObj is added under the screen registered in
						// parser.
						orc.addScreenComponent(deviceType, componentFileName, (JSONObject) output.get("compObj"));
						if (framework != null && framework.equalsIgnoreCase("imaf")) {

							componentString.append(
									getComponentStructure(processAttributeType, processComponentName, processComponentValue));
						} else if (framework != null && framework.equalsIgnoreCase("java")) {

							componentString.append(getJavaComponentStructure(processAttributeType, processComponentName,
									processComponentValue));
						}
					}

				}

			}
		}
		if (framework != null && framework.equalsIgnoreCase("imaf") && !isCompare) {
			// Drop the trailing comma of the last component entry, when one was written
			int index = componentString.lastIndexOf(",");
			// e.g. when no component was written, the last comma is the one after the metadata
			// object, which lies before the array opening, so it is kept.
			if (index > componentString.indexOf("\"components\":[")) {
				componentString.replace(index, index + 1, "");
			}
			componentString.append(endComponentArray());
		} else if (framework != null && framework.equalsIgnoreCase("java") && !isCompare) {
			// Closes the class header from startJavaComponentClass.
			componentString.append("}");
		}

	}

	// FUZZY INPUT SEARCH CHECK (FIC) START

	public void compare() {
		// Checks each captured component against the components saved for this screen, then logs
		// the saved ones that never fully matched. completeMatch holds one flag per saved
		// component, set true only when every compared attribute agrees.
		String orGenName = null, orText = null, orClass = null, orId = null;
		JSONObject obj = null;

		JSONArray objectRep = orc.getScreenComponents(deviceType, componentFileName);

		Iterator<String> keys = newScrnComponentMap.keySet().iterator();
		Boolean completeMatch[] = new Boolean[objectRep.size()];
		BasePage.log.info("Number of component for compare is " + completeMatch.length);
		for (int i = 0; i < completeMatch.length; i++) {
			completeMatch[i] = false;
		}

		while (keys != null && keys.hasNext()) {
			HashMap<String, Object> comp = null;
			boolean isElementFound = false;
			int counter = -1;
			String key = keys.next();
			// A leaf with no usable attribute is stored under a null key, which compare skips as
			// capture does.
			if (key == null) {
				continue;
			}

			for (int i = 0; objectRep != null && i < objectRep.size(); i++) {
				obj = (JSONObject) objectRep.get(i);

				// A saved component is picked when any of its values equals the key, normally its
				// generated-name; the first such entry wins. On iOS the or variables then hold
				// value, label and name; on Android they hold text, class and resource-id.
				if (obj.containsValue(key)) {
					orGenName = (String) obj.get("generated-name");
					if (isIOS) {
						orText = (String) obj.get("value");
						orClass = (String) obj.get("label");
						orId = (String) obj.get("name");
					} else {
						orText = (String) obj.get("text");
						orClass = (String) obj.get("class");
						orId = (String) obj.get("resource-id");
					}
					isElementFound = true;
					counter = i;
					break;
				}

			}

			if (isElementFound) {
				// The captured attributes and generated name are in the component's compObj.
				comp = (HashMap<String, Object>) newScrnComponentMap.get(key).get("compObj");
				// An attribute counts as differing only when both the captured and the saved value
				// are non-null, so a missing attribute on either side never fails the match.
				if (isElementFound && comp != null && comp.get("generated-name") != null && orGenName != null
						&& !comp.get("generated-name").equals(orGenName)) {
					isElementFound = false;
				}
				if (isIOS) {
					if (isElementFound && comp != null && comp.get("value") != null && orText != null
							&& !comp.get("value").equals(orText)) {
						isElementFound = false;
					}
					if (isElementFound && comp != null && comp.get("label") != null && orClass != null
							&& !comp.get("label").equals(orClass)) {
						isElementFound = false;
					}
					if (isElementFound && comp != null && comp.get("name") != null && orId != null
							&& !comp.get("name").equals(orId)) {
						isElementFound = false;
					}
				} else {
					if (isElementFound && comp != null && comp.get("text") != null && orText != null
							&& !comp.get("text").equals(orText)) {
						isElementFound = false;
					}
					if (isElementFound && comp != null && comp.get("class") != null && orClass != null
							&& !comp.get("class").equals(orClass)) {
						isElementFound = false;
					}
					if (isElementFound && comp != null && comp.get("resource-id") != null && orId != null
							&& !comp.get("resource-id").equals(orId)) {
						isElementFound = false;
					}
				}

				if (isElementFound) {
					BasePage.log.info("Element DO match for component " + key);
					completeMatch[counter] = true;
				} else {
					if (isIOS) {
						BasePage.log.info("Element DO NOT match for for component :" + key + " Old values generted-name="
								+ orGenName + ":text=" + orText + ":class=" + orClass + ":id=" + orId
								+ "New values generted-name=" + comp.get("generated-name") + ":text=" + comp.get("text")
								+ ":class=" + comp.get("class") + ":id=" + comp.get("resource-id"));
					} else {
						BasePage.log.info("Element DO NOT match for for component :" + key + " Old values generted-name="
								+ orGenName + ":text=" + orText + ":class=" + orClass + ":id=" + orId
								+ "New values generted-name=" + comp.get("generated-name") + ":value=" + comp.get("value")
								+ ":label=" + comp.get("label") + ":name=" + comp.get("name"));
					}
					// A later captured key that hits the same saved entry overwrites that entry's
					// earlier flag.
					completeMatch[counter] = false;
				}

			} else {
				// Try finding element in OR: search for a generated-name starting
				// with the key, shortening the key one character at a time
				String tempKey = key;
				// e.g. with key "LoginButton" and saved name "LoginBtn", the key shrinks to
				// "LoginB", which "LoginBtn" starts with, so a partial match is logged. Partial
				// matches are only logged and never set completeMatch.
				while (tempKey != null && tempKey.length() != 0) {
					for (int i = 0; !isElementFound && objectRep != null && i < objectRep.size(); i++) {
						obj = (JSONObject) objectRep.get(i);
						orGenName = (String) obj.get("generated-name");
						if (orGenName != null && orGenName.startsWith(tempKey)) {
							if (isIOS) {
								orText = (String) obj.get("value");
								orClass = (String) obj.get("label");
								orId = (String) obj.get("name");
								BasePage.log.info("Partial match found for component " + key
										+ " in OR with values generted-name=" + orGenName + ":value=" + orText
										+ ":label=" + orClass + ":name=" + orId);
							} else {
								orText = (String) obj.get("text");
								orClass = (String) obj.get("class");
								orId = (String) obj.get("resource-id");
								BasePage.log.info("Partial match found for component " + key
										+ " in OR with values generted-name=" + orGenName + ":text=" + orText
										+ ":class=" + orClass + ":id=" + orId);
							}
							isElementFound = true;
							break;
						}
					}
					if (!isElementFound) {
						tempKey = tempKey.substring(0, tempKey.length() - 1);
					} else {
						tempKey = null;
					}
				}
				if (!isElementFound) {
					BasePage.log.info("Element NOT found in OR for component : " + newScrnComponentMap.get(key));
				}
			}
		}

		StringBuffer message = null;
		// Every saved entry left false is listed; when all matched, message stays null and that
		// null is what gets logged.
		for (int i = 0; i < completeMatch.length; i++) {
			if (!completeMatch[i]) {
				if (message == null) {
					message = new StringBuffer("List of Component(s) not found on the screen " + System.lineSeparator());
				}
				message.append(objectRep.get(i));
				message.append(System.lineSeparator());
			}
		}
		BasePage.log.info(message);
		message = null;

	}

	// FUZZY INPUT SEARCH CHECK (FIC) END

}
