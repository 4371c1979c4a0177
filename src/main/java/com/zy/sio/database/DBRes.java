/*
 * Carries an operation's result: id for inserts, maps for query rows.
 */
package com.zy.sio.database;

import java.util.ArrayList;
import java.util.HashMap;

public class DBRes {

	public long id;
	public ArrayList<HashMap> maps = new ArrayList<HashMap>();
	
}
