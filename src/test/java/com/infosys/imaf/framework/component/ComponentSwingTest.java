/*
 * Drives the POM capture window end to end against a started device and a stub bank app. It
 * captures a screen, checks the component file and the object repository, and compares the same
 * screen before and after the Login id changes. It then captures from a start point that is not on
 * the screen and writes both component formats with no device manager. The object repository is
 * restored or removed in finally, and the generated component files and temporary app are deleted.
 */
package com.infosys.imaf.framework.component;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.util.ContentXMLParser;
import com.infosys.imaf.framework.util.FileManagement;
import com.infosys.imaf.framework.vo.UiComponentVO;
import com.infosys.imaf.support.BehindLicence;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.testng.annotations.Test;

/** The POM File creator window captures a screen and compares it with the repository. */
public class ComponentSwingTest {

	@Test
	public void captureThenCompareOnTheSameRepository() throws Exception {
		File repository = new File("platform/objectRepository.or");
		// Keeps the existing repository bytes, or null when there is no repository, so finally can
		// write them back exactly or delete the file this test created.
		byte[] kept = repository.exists() ? Files.readAllBytes(repository.toPath()) : null;
		File component = new File("platform/AndroidPhone/resource/components/Captured.json");
		File javaComponent = new File("platform/AndroidPhone/resource/components/Captured.java");
		File empty = new File("platform/AndroidPhone/resource/components/Empty.json");
		File changedApp = File.createTempFile("bankapp", ".xml");
		StringWriter log = new StringWriter();
		// The device is started before the try so that finally stops it even when begin or
		// invokeDriver throws.
		Process device = BehindLicence.startDevice();
		try {
			Properties properties = BehindLicence.begin("properties/test.properties");
			// Log output is collected in memory so the compare results can be checked by their
			// message text.
			Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), log));
			new BasePage().invokeDriver();
			ComponentSwing window = new ComponentSwing();
			// With the driver up, Start Server only readies the window.
			window.startButton.doClick();
			assertTrue(window.continueButton.isEnabled());
			window.textField.setText("Captured");
			window.continueButton.doClick();

			assertTrue(repository.exists());
			// Parsing by file name fills the static pageComponentList, which is then read under
			// the screen name Captured.
			new ComponentParser().parse(component.getName());
			HashMap<String, UiComponentVO> captured = ComponentParser.pageComponentList.get("Captured");
			assertEquals(captured.keySet(), new HashSet<String>(Arrays.asList("SampleBank", "Username", "Password", "RememberMe", "Login")));
			assertEquals(captured.get("Login").getComponentValue(), "//*[@text='Login']");
			String or = new String(Files.readAllBytes(repository.toPath()), StandardCharsets.UTF_8);
			assertTrue(or.contains("com.example.bankapp:id/btn_login_login"), or);

			window.textField.setText("Captured");
			window.compareButton.doClick();
			assertTrue(log.toString().contains("Element DO match for component Login"));
			assertFalse(log.toString().contains("DO NOT match"));

			// The screen changes: the Login button gets another id.
			Files.write(changedApp.toPath(), new String(Files.readAllBytes(new File("stubs/bankapp.xml").toPath()), StandardCharsets.UTF_8)
					.replace("id/btn_login_login", "id/btn_login_submit").getBytes(StandardCharsets.UTF_8));
			// The driver is quit and cleared before appLocation points at the edited copy and the
			// driver is invoked again, so the second compare runs against the changed screen.
			BasePage.mobileDriver.quitDriver();
			BasePage.mobileDriver = null;
			properties.setProperty("appLocation", changedApp.getAbsolutePath());
			new BasePage().invokeDriver();
			window.textField.setText("Captured");
			window.compareButton.doClick();
			assertTrue(log.toString().contains("Element DO NOT match for for component :Login"));

			// A start point that is not on the screen captures no component, in a file of valid JSON.
			window.capturePointField.setText("No such text");
			window.textField.setText("Empty");
			window.continueButton.doClick();
			// The file is read as generic JSON, so malformed output fails here; an empty
			// components array is the expected result.
			JsonElement file = new Gson().getAdapter(JsonElement.class).fromJson(new String(Files.readAllBytes(empty.toPath()), StandardCharsets.UTF_8));
			assertEquals(file.getAsJsonObject().getAsJsonArray("components").size(), 0);

			// Without a device manager, both frameworks write into the project's folder of the device type.
			String source = BasePage.devicePlatform.source();
			// The page source is read first, while the driver is still up, and clearing deviceMgmt
			// then takes the path with no device manager.
			BasePage.deviceMgmt = null;
			// Deleting the earlier capture means the existence check below proves that these
			// parser calls wrote the JSON file.
			component.delete();
			new ContentXMLParser(source, null).parser("Captured", "imaf", "AndroidPhone", false);
			new ContentXMLParser(source, null).parser("Captured", "Java", "AndroidPhone", false);
			assertTrue(component.exists() && javaComponent.exists());
			// getAbsolutePath must resolve platform to the same canonical folder the component
			// files were written under.
			assertEquals(new FileManagement().getAbsolutePath("platform"), new File("platform").getCanonicalPath());
			new BasePage().destroy();
		} finally {
			BehindLicence.stop(device);
			component.delete();
			javaComponent.delete();
			empty.delete();
			changedApp.delete();
			if (kept != null) {
				Files.write(repository.toPath(), kept);
			} else {
				repository.delete();
			}
		}
	}
}
