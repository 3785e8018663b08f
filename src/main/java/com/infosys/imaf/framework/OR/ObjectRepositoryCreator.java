package com.infosys.imaf.framework.OR;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.infosys.imaf.framework.util.FileManagement;

import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ObjectRepositoryCreator {

	// root JSONObject
	JSONObject root = null;

	// overall project array list 
	JSONArray projectAObj = null;

	// project json object
	JSONObject project = null;

	// platform array list within a project
	// end list with Ap for AndroidPhone
	JSONArray apAObj = null;

	// end list with At for AndroidTab
	JSONArray atAObj = null;

	// end list with iphone for iPhone
	JSONArray iphoneAObj = null;

	// end list with ipad for iPad
	JSONArray ipadAObj = null;

	
	public static void main(String args[]) {
		ObjectRepositoryCreator jc = new ObjectRepositoryCreator();

		// add the project in JSONObject; project template
		jc.addProject("eribank");

		// adds the screen in the platform
		jc.addScreen("AndroidPhone", "Login");
		
		//adding same screen again
		jc.addScreen("AndroidPhone", "Login");
		
		// adds another screen in the platform
		jc.addScreen("AndroidPhone", "HomePage");
		
		
		JSONObject obj = new JSONObject();
		jc.addComponent(obj, "name", "username1");
		jc.addComponent(obj, "text", "username1");
		jc.addComponent(obj, "hint", "username1");
		jc.addComponent(obj, "id", "username1");

		jc.addScreenComponent("AndroidPhone", "Login", obj);
		
		
		HashMap<String, String> map = new HashMap<>();
		map.put("name", "username2");
		map.put("text", "username2");
		map.put("hint", "username2");
		map.put("id", "username2");
		
		obj = new JSONObject();
		obj = jc.addComponents(obj, map);
		
		jc.addScreenComponent("AndroidPhone", "HomePage", obj);
		
		
		jc.addProject("ally");

		// These go to ally's AndroidTab because addProject just repointed the platform fields.
		jc.addScreen("AndroidTab", "Login2");
		jc.addScreen("AndroidTab", "HomPage2");
		
		//add the existing project details in a loaded form
		jc.loadProject(jc.root, "eribank");
		
		map = new HashMap<>();
		map.put("name", "username3");
		map.put("text", "username3");
		map.put("hint", "username3");
		map.put("id", "username3");
		
		obj = new JSONObject();
		obj = jc.addComponents(obj, map);
		
		// loadProject switched the fields back to eribank, whose AndroidTab has no HomPage2
		// screen.
		jc.addScreenComponent("AndroidTab", "HomPage2", obj);
		
		
		System.out.println(jc.getFormattedJSON());
		
		FileManagement fm = new FileManagement();
		
		// The file list is checked before writing, so this reports whether the file already
		// existed.
		System.out.println("Does OR file exists? "+fm.getFileList("./resource").contains("objectRepository.json"));
		
		fm.writeToFile("objectRepository", jc.getFormattedJSON());
		
		fm.getAbsolutePath("./resource/objectRepository.json");
	}

	// initializes the JSONObject which is to be written
	// projects array list is the overall list of different project which are accessed
	private JSONObject basicStructure() {
		root = new JSONObject();
		projectAObj = new JSONArray();
		root.put("projects", projectAObj);

		return root;
	}

	// adds the project in JSONObject; project template
	// fills the basic template for different platform of a project
	public JSONObject addProject(String projectName) {
		//creates the root if it is not created yet
		if (root == null) {
			root = basicStructure();
		}
		JSONObject projectsObj = null;
		// Existing projects come back as the inner "project" object, while new ones come back as
		// the {"project": ...} wrapper.
		projectsObj = getProject(projectName);

		if(projectsObj == null){
			// contains different types of platforms where each platform will
			// have it's own screens
			JSONArray platformAObj = new JSONArray();

			// add different platforms array list within platform array list and
			// locally within class also
			apAObj = addPlatform(platformAObj, "AndroidPhone");
			// The order of these four calls matters, because loadProject reads the platforms back
			// by index 0 to 3.
			atAObj = addPlatform(platformAObj, "AndroidTab");
			iphoneAObj = addPlatform(platformAObj, "iPhone");
			ipadAObj = addPlatform(platformAObj, "iPad");

			project = new JSONObject();
			// add different platform covering all components of the application
			project.put("components", platformAObj);
			project.put("name", projectName);
			// The type is set to the project name.
			project.put("type", projectName);

			projectsObj = new JSONObject();
			projectsObj.put("project", project);

			// add this project in overall array list
			projectAObj.add(projectsObj);
		}
		else{
			// The platform fields are left alone here, so later screens still go to the last
			// created or loaded project.
			System.out.println("Project '"+projectName+"' already exists in the repository");
		}
		return projectsObj;
	}

	//retrieves the project based on the project name
	//if not found then null value is returned
	public JSONObject getProject(String projectName){
		//first time if no project is added then projectAObj will be null
		if(projectAObj != null){
			int numberOfProjects = projectAObj.size();
			for (int i=0; i<numberOfProjects; i++){
				// This overwrites the project field on every pass, so after a miss it holds the
				// last project scanned.
				project = (JSONObject) projectAObj.get(i);
				project = (JSONObject) project.get("project");
				System.out.println("project name = "+project.get("name"));
				// Names match case-insensitively, so "Eribank" finds "eribank".
				if(project.get("name").toString().equalsIgnoreCase(projectName)){
					return project;
				}
			}
		}
		else{
			return null;
		}
		return null;
	}

	//Used to load an existing project, if it already exists in
	//the object repository.
	//if not new project will be created
	public void loadProject(JSONObject root, String projectName) {
		//loads this root in class
		this.root = root;
		//loads the saved objects into projects array
		projectAObj = (JSONArray) this.root.get("projects");
		//gets the content of the project from projects array
		project = getProject(projectName);

		//if project exists then loads the existing objects
		//else creates the new project  
		if(project !=null){
			//loads all platforms of a project
			apAObj = (JSONArray)((JSONObject)((JSONArray)project.get("components")).get(0)).get("AndroidPhone");
			// These indexes follow addProject's platform order; in any other order the key lookups
			// return null.
			atAObj = (JSONArray)((JSONObject)((JSONArray)project.get("components")).get(1)).get("AndroidTab");
			iphoneAObj = (JSONArray)((JSONObject)((JSONArray)project.get("components")).get(2)).get("iPhone");
			ipadAObj = (JSONArray)((JSONObject)((JSONArray)project.get("components")).get(3)).get("iPad");
		}
		else{
			// creates the new project
			addProject(projectName);
		}
	}

	// adds the platform whether AndroidPhone, AndroidTab, iPhone and iPad at the
	// same level within the free form of JSON
	public JSONArray addPlatform(JSONArray platformAObj, String platformName) {
		JSONArray screenArray = new JSONArray();
		JSONObject obj = new JSONObject();
		obj.put(platformName, screenArray);
		platformAObj.add(obj);
		return screenArray;
	}

	// returns the platform JSONArray
	private JSONArray getPlatform(String platformName) {
		// Platform names match case-insensitively; an unknown name returns null.
		switch (platformName.toLowerCase()) {
		case "androidphone":
			return apAObj;
		case "androidtab":
			return atAObj;
		case "iphone":
			return iphoneAObj;
		case "ipad":
			return ipadAObj;
		}
		return null;
	}

	// adds the screen in the relative platform
	public void addScreen(String platform, String screenName) {
		// get the relative platform as per the given platform name
		JSONArray tempArray = getPlatform(platform);
		// hold a temp of the screen
		JSONArray screenArray = new JSONArray();
		// add the screen 
		JSONObject obj = new JSONObject();
		// Each screen is a single-key object {screenName: [components]} in the platform array.
		obj.put(screenName, screenArray);
		
		//checks whether any screen entry of the platform already has this screen
		boolean containsScreen = false;
		// Duplicates are found by key only, so re-adding a screen keeps its existing components.
		for (int i = 0; tempArray != null && i < tempArray.size(); i++) {
			if(((JSONObject)tempArray.get(i)).containsKey(screenName)){
				containsScreen = true;
				break;
			}
		}
		
		//the screen is only added if the platform does not contain it yet
		if(containsScreen){
			System.out.println("Contains screen, hence component details not added");
		}
		else{
			System.out.println("Does not Contain screen, component details added");
			tempArray.add(obj);
		}
	}

	// adds the component details of the single component along with the
	// properties and its values
	// parameter key tells about the property of component
	// parameter value tells about the value of component
	public JSONObject addComponent(JSONObject compObj, String key, String value) {
		// A null compObj is returned unchanged.
		if (compObj != null) {
			compObj.put(key, value);
		}

		return compObj;
	}
	
	/**
	 * putAll overwrites any property already present with the map's value.
	 */
	private JSONObject addComponents(JSONObject compObj, HashMap<String, String> value) {
		if(compObj != null){
			compObj.putAll(value);
		}
		
		return compObj;
	}

	// adds the component details of the fill components in the screen
	// parameter compObj is the object is which component key value pair are filled
	public void addScreenComponent(String platform, String screenName, JSONObject compObj) {
		JSONArray tempArray = getPlatform(platform);
		// There is no break, so every entry with this screen key receives the component.
		for (int i = 0; tempArray != null && i < tempArray.size(); i++) {
			JSONObject ja = (JSONObject)tempArray.get(i);
			 if(ja.containsKey(screenName)){
				//the component is checked whether it is a duplicate or not
				 boolean isObjectExists = false;
				 JSONArray jaa = (JSONArray)ja.get(screenName);
				for(int j=0; jaa != null && j<jaa.size(); j++){
					JSONObject obj = (JSONObject)jaa.get(j);
					// JSONObject equality is map equality, so a component with the same keys and
					// values is skipped whatever the insertion order.
					if(compObj !=null && obj != null && compObj.equals(obj)){
						isObjectExists = true;
						break;
					}
				}
				
				if(!isObjectExists){
					isObjectExists = false;
					jaa.add(compObj);
				}
			}
		}
	}

	//retrieves the JSON file in formatted and readable form
	public String getFormattedJSON(){
		// Gson writes the JSONObject as a map; a null root prints as "null".
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(root);
	}

	//returns the component of the screen 
	public JSONArray getScreenComponents(String platform,String screenName){
		JSONArray jaa = null;
		JSONArray tempArray = getPlatform(platform);
		
		// There is no break, so the last matching entry wins; the result is null when the platform
		// or screen is absent.
		for (int i = 0; tempArray != null && i < tempArray.size(); i++) {
			JSONObject ja = (JSONObject)tempArray.get(i);
			if(ja.containsKey(screenName)){
				 jaa = (JSONArray)ja.get(screenName);
			}
		}
		return jaa;
	}
}
