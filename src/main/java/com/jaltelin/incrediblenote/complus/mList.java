package com.jaltelin.incrediblenote.complus;

/**
 * A row of the sort screen's list: the folder or note id and the name shown.
 */
public class mList {

	public int id;
	public String name;

	public mList(int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
