/*
 * Abstract IDevicePlatformAction base with no members; subclasses implement the actions.
 */
package com.infosys.imaf.framework.deviceplatform.implementation;

public abstract class PlatformDeviceConnect implements IDevicePlatformAction {

}
