package com.infosys.imaf.license;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;

/**
 * The machine is licensed when one of its MAC addresses is in MachineInfo.MACIDS or its host
 * name is in MachineInfo.COMPUTER_NAME.
 */
public class Licensing {

	public boolean isLicenseValid() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				byte[] mac = interfaces.nextElement().getHardwareAddress();
				if (mac != null && Arrays.asList(MachineInfo.MACIDS).contains(format(mac))) {
					return true;
				}
			}
			return Arrays.asList(MachineInfo.COMPUTER_NAME).contains(InetAddress.getLocalHost().getHostName());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Writes a MAC address as MachineInfo does, e.g. "02-00-00-00-00-0A".
	 */
	private String format(byte[] mac) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mac.length; i++) {
			sb.append(i == 0 ? "" : "-").append(String.format("%02X", mac[i]));
		}
		return sb.toString();
	}
}
