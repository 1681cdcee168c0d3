package com.jaltelin.incrediblenote.common;

/**
 * A row of the file chooser: the shown name, the detail line, the file type
 * ("FOLDER", "FOLDER_PARENT", "FILE_TEXT" or another) and the file's path.
 */
public class Option implements Comparable<Option> {

	private String name;
	private String data;
	private String path;
	private String fileType;

	public Option(String name, String data, String path, String fileType) {
		this.name = name;
		this.data = data;
		this.path = path;
		this.fileType = fileType;
	}

	public String getName() {
		return name;
	}

	public String getData() {
		return data;
	}

	public String getPath() {
		return path;
	}

	public String getFileType() {
		return fileType;
	}

	@Override
	public int compareTo(Option o) {
		return this.name.toLowerCase().compareTo(o.getName().toLowerCase());
	}
}
