/*
 * Helpers for the framework's file work: reading a text file whole, listing test-data files,
 * making run folders, writing, resolving, deleting and checking paths. Failures surface through
 * BasePage.log, a printed stack trace or IMAFException, depending on the method. createDirectory
 * falls back to the current run's log folder.
 */
package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.base.BasePage;
import com.infosys.imaf.framework.exception.IMAFException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileManagement {
	/**
	 * Used for reading the file to String variable
	 * 
	 * @param sPath
	 *            : Test script file path
	 * @return : File content
	 * @throws IMAFException
	 */
	public String read(String sPath) throws IMAFException {
		String sComplete = null;
		try {
			try (BufferedReader br = new BufferedReader(new FileReader(sPath))) {
				StringBuilder sb = new StringBuilder();
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					// A separator follows every line, the last included, so lines "a" and "b" read
					// as "a", separator, "b", separator.
					sb.append(System.lineSeparator());
					line = br.readLine();
				}
				sComplete = sb.toString();
			}
		} catch (FileNotFoundException e) {
			sComplete = null;
			BasePage.log.fail(
					"FileManagement : Test script File " + sPath + " Not Found");
			throw new IMAFException(
					"FileManagement : Test script File " + sPath + " Not Found");
		} catch (IOException e) {
			sComplete = null;
			throw new IMAFException("FileManagement : I/O Exception thrown");
		}
		return sComplete;
	}

	public List<String> getFileList(String folderPath) {
		List<String> results = new ArrayList<String>();
		try {
			// listFiles returns null for a path that is not a readable directory; the
			// NullPointerException is caught below and the list gathered so far is returned.
			File[] files = new File(folderPath).listFiles();
			for (File file : files) {
				if (file.isFile()) {
					if (file != null && file.getName() != null
							&& (file.getName().contains(".json") || file.getName().contains(".or"))) {
						results.add(file.getName());
					}
				} else if (file.isDirectory()) {
					List<String> subDirectoryFiles = getFileList(folderPath + "/" + file.getName());
					for (int j = 0; j < subDirectoryFiles.size(); j++) {
						if (subDirectoryFiles.get(j) != null
								&& (subDirectoryFiles.get(j).contains(".json")
										|| subDirectoryFiles.get(j).contains(".or"))) {
							// Subfolder names become prefixes, giving paths like "sub/deep/x.json"
							// relative to folderPath.
							results.add(file.getName() + "/" + subDirectoryFiles.get(j));
						}
					}
				}
			}
		} catch (NullPointerException e) {
		}
		return results;
	}

	public void createDirectory(String path, String dirName)
	{
		if(path != null && dirName != null)
		{
			// Joined without a separator, so path must end with one, e.g. "./logs/" + "run1".
			path = path + dirName;
		}
		else
		{
			path = "./logs/" + BasePage.executionVo.getRunName();
		}
		File f = new File(path);
		if(!f.isDirectory())
		{
			// mkdir makes only the last level; the parent must already exist.
			f.mkdir();
		}
	}
	
	public void createFile(String filePath)
	{
		File f = new File(filePath);
		// Only a File object is built; FileWriter below creates the file or truncates an existing
		// one.
		if (!f.isFile())
			f = new File(filePath);
	}
	
	public void writeToFile(String filePath, String content)
	{
		try {
			createFile(filePath);
			BufferedWriter bwr = new BufferedWriter(new FileWriter(new File(filePath)));
			bwr.write(content);
			bwr.flush();
		    bwr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getAbsolutePath(String path)
	{
		File f = new File(path);
		try {
			// Resolves "." and ".." segments; on failure the input is returned unchanged.
			path = f.getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return path;
	}
	
	public void deleteFile(String path)
	{
		File f = new File(path); 
		if(f!=null && f.exists())
		{
			f.delete();
		}
		else
		{
			BasePage.log.warn("deleteFile : " + path +" not found");
		}
	}
	
	public boolean isExists(String path)
	{
		File f = new File(path); 
		return f.exists();
	}
	
}
