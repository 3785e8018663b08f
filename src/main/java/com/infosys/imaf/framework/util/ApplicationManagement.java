package com.infosys.imaf.framework.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Starts an outside program, such as the device tool named by toolPath.
 */
public class ApplicationManagement {

	/**
	 * Starts the program and gives it up to ten seconds to come up; it keeps running afterwards.
	 */
	public static void runApplication(String path) throws IOException, InterruptedException {
		Process process = new ProcessBuilder(path).inheritIO().start();
		process.waitFor(10, TimeUnit.SECONDS);
	}
}
