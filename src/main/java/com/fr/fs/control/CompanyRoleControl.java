package com.fr.fs.control;

public class CompanyRoleControl {

	/**
	 * Id of the default post that stands for all posts.
	 */
	public static final long POST_ALL_ID = 0;

	private static CompanyRoleControl crc;

	public static CompanyRoleControl getInstance() {
		if (crc == null) {
			crc = new CompanyRoleControl();
		}
		return crc;
	}

	public long getPostAllID() {
		return POST_ALL_ID;
	}
}
