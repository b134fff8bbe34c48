/*
 * Base for sampled series, holding the distance and time that each sample subclass sets.
 */
package com.lanbeza.active.vm.base.analysis;

import com.lanbeza.active.vm.base.Base;

public class Analysis extends Base {

	public static final int NA = -999;

	public float distance;
	public long time;

	public Analysis() {
	}

	public Analysis(String s) {
		super(s);
	}
}
