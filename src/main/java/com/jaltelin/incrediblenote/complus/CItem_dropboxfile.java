/*
 * Describes one remote file entry, with its size and modification time kept both as numbers and as
 * display strings, plus its paths and a deletion flag.
 */
package com.jaltelin.incrediblenote.complus;

public class CItem_dropboxfile{
	public long milliseconds;
	public String fileName;
	public long filebyte;
	public String filesize;
	public String modified;
	public String path;
    public String parentPath;
    public String DELETE_YN;

	/**
	 * Each value is stored as given, so nothing keeps filebyte consistent with filesize or
	 * milliseconds consistent with modified.
	 */
	public CItem_dropboxfile(long milliseconds, String fileName, long filebyte, String filesize, String modified, String path, String parentPath, String DELETE_YN){
		this.milliseconds = milliseconds;
		this.fileName = fileName;
		this.filebyte = filebyte;
		this.filesize = filesize;
		this.modified = modified;
		this.path = path;
        this.parentPath = parentPath;
        this.DELETE_YN = DELETE_YN;
	}
}
