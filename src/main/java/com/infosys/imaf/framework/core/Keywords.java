package com.infosys.imaf.framework.core;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * <strong>API Description : </strong>Contains the keywords for this frameworks
 * and maps them to the respective API in the framework
 * </p>
 * <hr>
 */

public final class Keywords
{
    /**
     * Holds the shared instance returned by getInstance; created on its first call.
     */
    private static Keywords keywords;
    /**
     * Static and shared by every instance. getMethod returns null for every keyword until a
     * Keywords object has been constructed.
     */
    private static Map<String, String> action = null;

    /**
     * <p>
     * Constructor to load the keyword to API mappings
     * </p>
     * <hr>
     */
    public Keywords()
    {
        // Only the first construction fills the map; later constructions reuse it unchanged.
        if (action == null)
        {
            action = new HashMap<String, String>();
            // Keys are all lower case and the lookup is case-sensitive, so callers must pass
            // keywords in lower case.
            action.put("backspace", "backspace");
            action.put("capturescreen", "captureScreenShot");
            action.put("checkbox", "checkbox");
            action.put("clear", "clear");
            action.put("console", "console");
            action.put("exists", "isExist");
            action.put("execute", "Execute");
            action.put("get", "getText");
            action.put("getattribute", "getAttribute");
            action.put("hidekeypad", "dismissKeypad");
            action.put("list", "list");
            action.put("radiobutton", "radioButton");
            action.put("screenassertion", "screenAssertion");
            action.put("scroll", "scroll");
            action.put("set", "setText");
            action.put("setattribute", "setAttribute");
            action.put("setcontext", "setContext");
            action.put("setorientation", "setOrientation");
            action.put("source", "source");
            action.put("swipe", "swipe");
            action.put("switchto", "switchTo");
            action.put("tap", "submit");
            action.put("tapxy", "tapxy");
            action.put("validate", "validateFromStore");
            action.put("wait", "wait");
            action.put("waitonproperty", "waitOnProperty");

        }
    }

    /**
     * <p>
     * Method to return the instance
     * </p>
     * <hr>
     * 
     * @return com.infosys.imaf.framework.core.Keywords
     */
    public static Keywords getInstance()
    {
        // Creating the instance is what fills the keyword map.
        if (keywords == null)
        {
            keywords = new Keywords();
        }
        return keywords;
    }

    /**
     * <p>
     * Method to return the API of the specific keyword
     * </p>
     * <hr>
     * 
     * @param sKeyword - Keyword
     * 
     * @return java.lang.String
     */
    public static String getMethod(String sKeyword)
    {
        // Returns null for a null or unknown keyword, and for any keyword before the map exists.
        if ((action != null) && (action.containsKey(sKeyword)))
        {
            return action.get(sKeyword);
        }
        else
        {
            return null;
        }
    }

}
