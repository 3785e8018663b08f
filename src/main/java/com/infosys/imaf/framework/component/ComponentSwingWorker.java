package com.infosys.imaf.framework.component;

import javax.swing.SwingWorker;

/**
 * The Class ComponentSwingWorker.
 */
public class ComponentSwingWorker extends SwingWorker<Integer, String> {

/**
 * Instantiates a new component swing worker.
 */
public ComponentSwingWorker() {
        super();

}

/**
 * (non-Javadoc).
 *
 * @return the integer
 * @throws Exception the exception
 * @see javax.swing.SwingWorker#doInBackground()
 */
@Override
protected Integer doInBackground() throws Exception {
	// Does no work, so running this worker yields null.
	return null;
}

}
